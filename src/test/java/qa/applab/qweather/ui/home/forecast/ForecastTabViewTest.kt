/*
 * Builds a ForecastTabView with an empty attribute set and clicks its tabs. Each click reports its
 * report type to the callback. The picked tab's text turns red and the other turns grey, and
 * forecastReportType keeps the last pick.
 */
package qa.applab.qweather.ui.home.forecast

import androidx.core.content.res.ResourcesCompat
import app.ui.forecast.ForecastReportType
import app.ui.forecast.ForecastTabCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qa.applab.qweather.R

@RunWith(RobolectricTestRunner::class)
class ForecastTabViewTest {
    @Test
    fun pickingATabSelectsItAndReportsItsType() {
        val app = RuntimeEnvironment.getApplication()
        val view = ForecastTabView(app, Robolectric.buildAttributeSet().build())
        val picked = mutableListOf<ForecastReportType>()
        view.callback = object : ForecastTabCallback {
            override fun onForecastReportTypeSelected(view: ForecastTabView, type: ForecastReportType) {
                picked.add(type)
            }
        }
        // Marine maps to OFFSHORE and aviation to INSHORE, so the three clicks report OFFSHORE,
        // INSHORE, OFFSHORE.
        view.binding.marineForecastText.performClick()
        view.binding.aviationForecastText.performClick()
        view.binding.marineForecastText.performClick()

        assertEquals(listOf(ForecastReportType.OFFSHORE, ForecastReportType.INSHORE, ForecastReportType.OFFSHORE), picked)
        // The expected colours come from the app's resources and theme; after the last click,
        // marine should be red and aviation grey.
        val red = ResourcesCompat.getColor(app.resources, R.color.appRedColor, app.theme)
        val grey = ResourcesCompat.getColor(app.resources, R.color.black700, app.theme)
        assertEquals(red, view.binding.marineForecastText.currentTextColor)
        assertEquals(grey, view.binding.aviationForecastText.currentTextColor)
        assertEquals(ForecastReportType.OFFSHORE, view.forecastReportType)
    }
}
