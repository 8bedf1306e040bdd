/*
 * Connects an inflated notification_content tree to typed fields for its four child views. inflate
 * builds the tree detached, adds it to the parent only when asked, and passes the root to bind.
 * bind looks up every id first, then either throws naming the first one not found or casts the
 * found views, in id order, into the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import qa.applab.qweather.R

/** Binding of notification_content, one notification of the notification history. */
class NotificationContentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val contentText: TextView,
    @JvmField val dateText: TextView,
    @JvmField val notificationImage: ImageView,
    @JvmField val titleText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationContentBinding {
            val root = inflater.inflate(R.layout.notification_content, parent, false)
            // With attachToParent true but a null parent, the ?. call skips addView and raises no
            // error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NotificationContentBinding {
            val ids = intArrayOf(R.id.contentText, R.id.dateText, R.id.notificationImage, R.id.titleText)
            val views = ids.map { ViewBindings.findChildViewById<View>(rootView, it) }
            // indexOf(null) picks the earliest absent view by its position in ids. For example, if
            // only dateText is absent, missing is 1 and the message names R.id.dateText.
            val missing = views.indexOf(null)
            if (missing >= 0) {
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ids[missing]))
            }
            // The casts read views by position, so ids and these indexes must stay in the same
            // order.
            return NotificationContentBinding(
                rootView as ConstraintLayout, views[0] as TextView, views[1] as TextView,
                views[2] as ImageView, views[3] as TextView,
            )
        }
    }
}
