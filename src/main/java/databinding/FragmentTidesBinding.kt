/*
 * Gives the tides screen typed access to its views, with the root ConstraintLayout as the only
 * constructor argument. Each property initializer calls find in declaration order while the
 * constructor runs, so a layout lacking any of these ids fails with a NullPointerException from
 * bind rather than later. The two tide rows are nested TideRowBinding objects bound from child
 * views, and tidalGraph is a TidalGraphView found the same way as the stock widgets. inflate, bind
 * and the constructor run in that order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import qa.applab.qweather.R
import qa.applab.qweather.ui.tides.TidalGraphView

/** Binding of fragment_tides, the tides screen. */
class FragmentTidesBinding private constructor(@JvmField val tidesScreen: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = tidesScreen

    /**
     * Searches below tidesScreen by id and turns a miss into an exception naming the resource. For
     * example, a layout without tidalGraph reports that id's full resource name.
     */
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(tidesScreen, id)
        ?: throw NullPointerException("Missing required view with ID: " + tidesScreen.resources.getResourceName(id))

    @JvmField val guideline0: Guideline = find(R.id.guideline0)
    @JvmField val guideline1: Guideline = find(R.id.guideline1)
    @JvmField val guideline2: Guideline = find(R.id.guideline2)
    @JvmField val btnBack: ImageView = find(R.id.btnBack)
    @JvmField val titleText: TextView = find(R.id.titleText)
    @JvmField val locationNameText: TextView = find(R.id.locationNameText)
    @JvmField val dateText: TextView = find(R.id.dateText)
    @JvmField val tabViewBackdrop: View = find(R.id.tabViewBackdrop)
    @JvmField val tabView: RecyclerView = find(R.id.tabView)
    @JvmField val climateImage: ImageView = find(R.id.climateImage)
    @JvmField val temperatureText: TextView = find(R.id.temperatureText)
    @JvmField val climateText: TextView = find(R.id.climateText)
    @JvmField val tideIconImage: ImageView = find(R.id.tideIconImage)
    @JvmField val tideHeightRangeText: TextView = find(R.id.tideHeightRangeText)
    /**
     * find returns the row's root view, which TideRowBinding.bind then wraps. The high and low
     * rows are both bound by the same TideRowBinding type.
     */
    @JvmField val highTideView: TideRowBinding = TideRowBinding.bind(find(R.id.highTideView))
    @JvmField val lowTideView: TideRowBinding = TideRowBinding.bind(find(R.id.lowTideView))
    @JvmField val verticalDividerView: View = find(R.id.verticalDividerView)
    @JvmField val graphViewContainer: HorizontalScrollView = find(R.id.graphViewContainer)
    @JvmField val tidalGraph: TidalGraphView = find(R.id.tidalGraph)
    @JvmField val tideBackgroundImage: ImageView = find(R.id.tideBackgroundImage)
    @JvmField val btnMeters: View = find(R.id.btnMeters)
    @JvmField val btnFeet: View = find(R.id.btnFeet)
    @JvmField val meterLabel: TextView = find(R.id.meterLabel)
    @JvmField val feetLabel: TextView = find(R.id.feetLabel)
    @JvmField val progressBar: ProgressBar = find(R.id.progressBar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTidesBinding {
            val root = inflater.inflate(R.layout.fragment_tides, parent, false)
            // Adds the view only after inflating it unattached, so the returned root is the tides
            // layout itself. A null parent is skipped by the safe call.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentTidesBinding = FragmentTidesBinding(rootView as ConstraintLayout)
    }
}
