/*
 * Binds the days forecast screen, rooted at a ConstraintLayout, and requires every listed child
 * view to exist. Each field calls find while the object is built, in declaration order. A missing
 * view therefore throws during bind and names the first absent id. inflate builds the layout and
 * routes it through the same bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import qa.applab.qweather.R
import qa.applab.qweather.lib.WindParametersView

/** Binding of fragment_days_forecast_new (the days forecast screen). */
class DaysForecastBinding private constructor(@JvmField val rootLayout: ConstraintLayout) : ViewBinding {
    /**
     * rootLayout is also a public field, so Java callers can read it directly as well as through
     * getRoot.
     */
    override fun getRoot(): ConstraintLayout = rootLayout

    /**
     * findChildViewById searches below rootLayout but not rootLayout itself, and a null result
     * becomes a NullPointerException carrying the id's resource name. find can run during
     * initialization because rootLayout is a constructor property, set before any field
     * initializer runs.
     */
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootLayout, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(id))

    @JvmField val backBtn: ImageView = find(R.id.backBtn)
    @JvmField val locationText: TextView = find(R.id.locationText)
    @JvmField val cityName: TextView = find(R.id.cityName)
    @JvmField val arrowIcon: ImageView = find(R.id.arrowIcon)
    @JvmField val forecastLayout: LinearLayout = find(R.id.forecastLayout)
    @JvmField val todayLabel: TextView = find(R.id.todayLabel)
    @JvmField val dayName: TextView = find(R.id.dayName)
    @JvmField val dateText: TextView = find(R.id.dateText)
    @JvmField val climateImage: ImageView = find(R.id.climateImage)
    @JvmField val temperatureText: TextView = find(R.id.temperatureText)
    @JvmField val feelsText: TextView = find(R.id.feelsText)
    @JvmField val description: TextView = find(R.id.description)
    @JvmField val humidityText: TextView = find(R.id.humidityText)
    @JvmField val windParametersView: WindParametersView = find(R.id.windParametersView)
    @JvmField val tabView: RecyclerView = find(R.id.tabView)
    @JvmField val tabPager: RecyclerView = find(R.id.tabPager)
    @JvmField val hourlyLayout: LinearLayout = find(R.id.hourlyLayout)
    @JvmField val hourlyList: RecyclerView = find(R.id.hourlyList)
    @JvmField val dailyLayout: LinearLayout = find(R.id.dailyLayout)
    @JvmField val daysTitle: TextView = find(R.id.daysTitle)
    @JvmField val dailyList: RecyclerView = find(R.id.dailyList)
    @JvmField val daysListView: RecyclerView = find(R.id.daysListView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DaysForecastBinding {
            val root = inflater.inflate(R.layout.fragment_days_forecast_new, parent, false)
            // inflate above passed the parent only for LayoutParams. A null parent skips attaching
            // even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DaysForecastBinding = DaysForecastBinding(rootView as ConstraintLayout)
    }
}
