package app.weather.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun synchronizeForecastReports() {
    val cities = withContext(Dispatchers.IO) {
        GetForecastReportsCoroutine()
    } ?: return
    WebService.getForecastDao().deleteAllReports()
    cities.forEach { WebService.syncCityForecasts(it) }
}
