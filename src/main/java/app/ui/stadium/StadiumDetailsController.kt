/*
 * Holds state for the stadium details screen. This covers the location JSON, flags for which
 * forecast sections have data, the expand toggle and MapHelper. It also covers the description
 * line limits, a refresh action and the unit label. Unlike the adapter's suffix, the unit label is
 * fixed when the controller is built. setSectionsVisibility shows or hides each title and content
 * pair together.
 */
package app.ui.stadium

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import l4.MapHelper
import app.weather.util.AppState
import app.weather.util.getFormattedString
import org.json.JSONObject
import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity
import java.util.Calendar
import java.util.TimeZone

class StadiumDetailsController(
    val activity: StadiumActivity
) {
    /**
     * This must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationJson: JSONObject

    var hasDailyData = false
    var hasHourlyData = false
    var hasAlerts = false
    var hasCurrentData = false
    var latitude = 0.0

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings, and the
     * children run on the main thread.
     */
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    val expandToggle = ExpandToggleListener()
    val mapHelper = MapHelper(activity)
    val collapsedLines = 3
    /**
     * Int.MAX_VALUE effectively removes the line limit when the description is expanded.
     */
    val expandedLines = Int.MAX_VALUE
    /**
     * Each invocation launches a new coroutine through the activity, which requests the weather
     * data again.
     */
    val refreshAction = { activity.launchCoroutine { activity.viewModel.getWeatherData() } }
    val unitLabel: String

    init {
        val now = Calendar.getInstance().time
        val timeZone = TimeZone.getDefault()
        // Evaluated once, so a later unit change is not reflected in this label.
        unitLabel = when (AppState.selectedIndexLiveData.value) {
            0 -> getFormattedString(R.string.main_side_menu_unit_c)
            1 -> getFormattedString(R.string.main_side_menu_unit_f)
            2 -> getFormattedString(R.string.main_side_menu_unit_k)
            else -> getFormattedString(R.string.main_side_menu_unit_c)
        }
    }

    /**
     * Every flag defaults to false, so a call hides any section it does not name; for example,
     * setSectionsVisibility(dailyVisible = true) shows only the daily section.
     */
    fun setSectionsVisibility(
        dailyVisible: Boolean = false,
        hourlyVisible: Boolean = false,
        alertsVisible: Boolean = false,
        currentVisible: Boolean = false
    ) {
        val b = activity.binding

        // Hidden sections use GONE rather than INVISIBLE, so they take up no space in the layout.
        if (dailyVisible) {
            b.dailyTitle.visibility = View.VISIBLE
            b.dailyContent.visibility = View.VISIBLE
        } else {
            b.dailyTitle.visibility = View.GONE
            b.dailyContent.visibility = View.GONE
        }

        if (hourlyVisible) {
            b.hourlyTitle.visibility = View.VISIBLE
            b.hourlyContent.visibility = View.VISIBLE
        } else {
            b.hourlyTitle.visibility = View.GONE
            b.hourlyContent.visibility = View.GONE
        }

        if (alertsVisible) {
            b.alertsTitle.visibility = View.VISIBLE
            b.alertsContent.visibility = View.VISIBLE
        } else {
            b.alertsTitle.visibility = View.GONE
            b.alertsContent.visibility = View.GONE
        }

        if (currentVisible) {
            b.currentTitle.visibility = View.VISIBLE
            b.currentContent.visibility = View.VISIBLE
        } else {
            b.currentTitle.visibility = View.GONE
            b.currentContent.visibility = View.GONE
        }
    }


}
