package home

import app.weather.api.WeatherService
import app.weather.util.AppState
import kotlinx.coroutines.CoroutineScope
import weather.model.City

/**
 * Loads the forecasts of the city the device is in (the location marked "currently here") from the
 * server and stores them, so Home can show them; a failed request stores nothing.
 */
class FetchForecastCoroutine(val city: City) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result returns before the database is touched, so earlier forecasts stay as they
        // were.
        val forecasts = WeatherService.getForecasts(city.cityId) ?: return
        AppState.database.forecastDao().insertForecasts(listOf(forecasts))
    }
}
