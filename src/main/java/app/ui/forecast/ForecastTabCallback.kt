package app.ui.forecast

import qa.applab.qweather.ui.home.forecast.ForecastTabView

/**
 * Told when the user picks the inshore or offshore tab of a [ForecastTabView].
 */
interface ForecastTabCallback {
    /**
     * The view is passed so that one callback can serve several tab views.
     */
    fun onForecastReportTypeSelected(view: ForecastTabView, type: ForecastReportType)
}
