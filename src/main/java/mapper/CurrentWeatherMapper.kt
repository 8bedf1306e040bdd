package mapper

import app.weather.util.AppState
import weather.model.City

/**
 * The days forecast's current weather: the city Home shows (AppState.repository) while a time is
 * chosen; no time gives no city.
 */
object CurrentWeatherMapper : (Long?) -> City? {
    /**
     * Only whether a time is given matters; its value is ignored.
     */
    override fun invoke(timeMillis: Long?): City? = if (timeMillis == null) null else AppState.repository
}
