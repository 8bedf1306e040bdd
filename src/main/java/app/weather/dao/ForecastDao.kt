package app.weather.dao

import app.weather.api.ForecastGroup
import weather.model.City
import weather.model.NotificationRecord
import weather.model.WeatherForecast
import weather.model.WeatherSnapshot

/**
 * Writes of cities, forecasts (a day row in forecast_master, its hours in forecast_child) and
 * reports; WeatherDaoImpl runs the SQL.
 */
abstract class ForecastDao {
    abstract fun insertForecast(forecasts: ForecastGroup)
    abstract fun insertChild(snapshot: WeatherSnapshot): Long
    abstract fun insertMaster(weather: WeatherForecast): Long
    abstract fun insertLocation(location: City): Long
    abstract fun resetFlags()
    abstract fun selectLocation(cityId: Long): Int
    abstract fun deleteFlagged()
    abstract fun deleteChildren(cityId: Long): Int
    abstract fun deleteMasters(cityId: Long): Int
    abstract fun countSelected(): Int
    abstract fun getLocation(cityId: Long): City?
    abstract suspend fun fetchLocation(cityId: Long): City?
    abstract fun getFirstInCategory(category: Long): City?
    abstract suspend fun insertReport(report: NotificationRecord): Long
    abstract suspend fun setCurrentlyHere(cityId: Long): Int
    abstract suspend fun clearCurrentlyHere(): Int
    abstract suspend fun deleteReports()

    /** Stores the cities (the Impl runs this in one transaction). */
    open fun insertLocations(locations: List<City>) {
        // An empty list stores nothing.
        for (location in locations) {
            insertLocation(location)
        }
    }

    /** Stores the forecasts of several cities (the Impl runs this in one transaction). */
    open fun insertForecasts(groups: List<ForecastGroup>) {
        for (group in groups) {
            saveForecast(group)
        }
    }

    /**
     * Replaces a city's stored forecasts by the group's: each day row is inserted, then its hours
     * with the new day row's id as their forecast_master_id.
     */
    fun saveForecast(group: ForecastGroup) {
        // items wins when it is non-null, even if empty; with both items and itemsByKey null,
        // nothing is deleted or stored.
        val days = group.items ?: group.itemsByKey?.keys?.toList() ?: return
        // forecastEnd serves as the city id here; distinct clears each city once, and all clearing
        // finishes before any insert, so new rows are never deleted.
        days.map { it.forecastEnd }.distinct().forEach { cityId ->
            deleteMasters(cityId)
            deleteChildren(cityId)
        }
        for (day in days) {
            val masterId = insertMaster(day)
            // Hours come from itemsByKey even when the days came from items; a day missing there
            // gets no hours.
            for (hour in group.itemsByKey?.get(day).orEmpty()) {
                // The new day row id goes into updatedAt before the insert, tying each hour to its
                // day.
                hour.updatedAt = masterId
                insertChild(hour)
            }
        }
    }

    // The names the callers use.
    fun getCity(cityId: Long): City? = getLocation(cityId)
    fun insertCity(city: City): Long = insertLocation(city)
    fun insertCities(cities: List<City>) = insertLocations(cities)
    fun insertForecastGroup(forecasts: ForecastGroup) = insertForecast(forecasts)
    suspend fun insert(report: NotificationRecord): Long = insertReport(report)
    suspend fun deleteAllReports() = deleteReports()
    suspend fun clearForecasts(): Int = clearCurrentlyHere()
    suspend fun deleteCityForecasts(cityId: Long): Int = setCurrentlyHere(cityId)
}
