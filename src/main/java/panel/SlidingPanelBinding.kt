package panel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import qa.applab.qweather.R

/** Binding of sliding_panel. */
class SlidingPanelBinding private constructor(@JvmField val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    @JvmField val panel: View = find(R.id.panel)
    @JvmField val toggle: View = find(R.id.toggle)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SlidingPanelBinding {
            val root = inflater.inflate(R.layout.sliding_panel, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SlidingPanelBinding = SlidingPanelBinding(rootView as FrameLayout)
    }
}
