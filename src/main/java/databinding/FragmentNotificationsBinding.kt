/*
 * Wraps an inflated notifications layout. The root ConstraintLayout is the constructor parameter,
 * and each child field is resolved by find as the property initializers run in declaration order
 * during construction. inflate builds the hierarchy, optionally adds it to a parent, and passes it
 * to bind, which casts the root and constructs the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import qa.applab.qweather.R

/** Binding of fragment_notifications. */
class FragmentNotificationsBinding private constructor(@JvmField val layout: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = layout

    /**
     * Throws instead of returning null, with the id's resource name in the message. Because the
     * initializers run in declaration order, bind stops at the first missing view in that order.
     */
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(layout, id)
        ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

    @JvmField val safeAreaTopGuideline: Guideline = find(R.id.safeAreaTopGuideline)
    @JvmField val backBtn: ImageView = find(R.id.backBtn)
    @JvmField val title: TextView = find(R.id.title)
    @JvmField val btnShare: ImageView = find(R.id.btnShare)
    @JvmField val listView: RecyclerView = find(R.id.listView)
    @JvmField val emptyView: TextView = find(R.id.emptyView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationsBinding {
            val root = inflater.inflate(R.layout.fragment_notifications, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentNotificationsBinding = FragmentNotificationsBinding(rootView as ConstraintLayout)
    }
}

