/*
 * Binds activities_fragment. The constructor takes the root, and each property initializer below
 * looks up one child view with find. Building the binding therefore checks every view in
 * declaration order and fails on the first one absent. inflate never attaches through the inflater
 * and adds the root itself when asked.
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

/** Binding of activities_fragment. */
class ActivitiesFragmentBinding private constructor(@JvmField val rootLayout: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootLayout

    /**
     * Throws NullPointerException naming the missing id. It relies on rootLayout, which as a
     * constructor property is set before any initializer below runs.
     */
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootLayout, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(id))

    @JvmField val safeAreaTopGuideline: Guideline = find(R.id.safeAreaTopGuideline)
    @JvmField val btnBack: ImageView = find(R.id.btnBack)
    @JvmField val titleText: TextView = find(R.id.titleText)
    @JvmField val dateText: TextView = find(R.id.dateText)
    @JvmField val loationNameText: TextView = find(R.id.loationNameText)
    @JvmField val climateImage: ImageView = find(R.id.climateImage)
    @JvmField val temperatureText: TextView = find(R.id.temperatureText)
    @JvmField val climateText: TextView = find(R.id.climateText)
    @JvmField val outdoorTab: TextView = find(R.id.outdoorTab)
    @JvmField val marineTab: TextView = find(R.id.marineTab)
    @JvmField val activitiesListView: RecyclerView = find(R.id.activitiesListView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitiesFragmentBinding {
            val root = inflater.inflate(R.layout.activities_fragment, parent, false)
            // With a null parent, attachToParent is ignored instead of throwing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        // Throws ClassCastException if the root isn't a ConstraintLayout; every view lookup then
        // runs while the binding is constructed.
        @JvmStatic
        fun bind(rootView: View): ActivitiesFragmentBinding = ActivitiesFragmentBinding(rootView as ConstraintLayout)
    }
}

