/*
 * Fetches reports on the IO dispatcher. Only a non-null result clears the stored reports, after
 * which each city is synced.
 */
package app.weather.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun synchronizeForecastReports() {
    val cities = withContext(Dispatchers.IO) {
        getForecastReports()
    } ?: return
    WeatherService.forecastDao.deleteAllReports()
    cities.forEach { WeatherService.syncCityForecasts(it) }
}
