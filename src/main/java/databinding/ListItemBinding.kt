/*
 * Binds a list row whose root is a LinearLayout with three required children. bind checks them in
 * a nested chain, and the mutable id always holds the id last looked up, so the single throw at
 * the end names whichever child was missing. For example, with text found but indicator absent, id
 * is R.id.indicator when it throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import qa.applab.qweather.R

/** Binding of list_item, one row of the tides screen's area and date lists. */
class ListItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val text: TextView,
    @JvmField val indicator: View,
    @JvmField val extra: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ListItemBinding {
            val root = inflater.inflate(R.layout.list_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ListItemBinding {
            var id = R.id.text
            val text = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (text != null) {
                id = R.id.indicator
                val indicator = ViewBindings.findChildViewById<View>(rootView, id)
                if (indicator != null) {
                    id = R.id.extra
                    val extra = ViewBindings.findChildViewById<View>(rootView, id)
                    if (extra != null) return ListItemBinding(rootView as LinearLayout, text, indicator, extra)
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
