/*
 * Declares the queries over stored cities, forecast rows and forecast reports as abstract members.
 * On top of them it builds two multi-step operations and a set of alias methods. Members marked
 * suspend are called from coroutines, members that return LiveData hand their results to
 * observers, and the rest return their result directly to the caller. selectInCategory chains a
 * synchronous lookup, a category-wide clear and a single select. Those three steps must run in
 * that order for the chosen city to be the one left selected in its category.
 */
package app.weather.dao

import androidx.lifecycle.LiveData
import projection.ForecastDate
import projection.ForecastMasterChildPair
import projection.LocationCoordinates
import projection.NonInterestedLocationCount
import weather.model.City
import weather.model.NotificationRecord
import weather.model.WeatherForecast
import weather.model.WeatherSnapshot

/**
 * Reads of the stored cities, their forecasts and the forecast reports; LocationDaoImpl runs the
 * SQL. Category 1 is Qatar's own cities, 0 the worldwide ones the user may add.
 */
abstract class LocationDao {
    /**
     * A null result means no stored city has this id.
     */
    abstract suspend fun findLocationById(id: Long): City?
    abstract suspend fun countLocations(): Int
    abstract suspend fun getAllLocations(): List<City>
    abstract fun observeLocationsByCategory(categoryId: Long): LiveData<List<City>>
    abstract fun observeSelectedLocation(categoryId: Long): LiveData<City?>
    abstract suspend fun getForecastsBefore(timestamp: Long): List<ForecastMasterChildPair>
    abstract fun setLocationSelected(locationId: Long): Int
    abstract fun observeNonInterestedLocationCount(): LiveData<NonInterestedLocationCount>
    /**
     * interested is an Int flag, not a Boolean; setUninterested passes 0, and updateInterest
     * forwards any value the caller gives.
     */
    abstract fun setLocationInterested(locationId: Long, interested: Int)
    abstract fun observeCurrentLocationCoordinates(): LiveData<LocationCoordinates?>
    abstract fun deleteLocation(locationId: Long): Int
    /**
     * The non-suspending twin of findLocationById. selectInCategory is not suspend and so can only
     * call this one.
     */
    abstract fun findLocationByIdSync(id: Long): City?
    abstract suspend fun findFallbackLocation(): City?
    abstract suspend fun searchUnassignedLocations(searchQuery: String): List<City>
    abstract fun observeInterestedLocations(categoryId: Long): LiveData<List<City>>
    abstract suspend fun getCurrentLocation(): City?
    abstract fun observeCurrentLocation(): LiveData<City?>
    abstract fun observeForecastDates(locationId: Long): LiveData<List<ForecastDate>>
    /**
     * Takes the category as Int, unlike the Long of the observe methods; getSelected and getCityAt
     * both forward here.
     */
    abstract suspend fun getFirstInterestedLocation(categoryId: Int): City?
    abstract suspend fun getFirstCategoryLocation(): City?
    abstract fun observeForecastHours(forecastMasterId: Long, locationId: Long, startTime: Long, endTime: Long): LiveData<List<WeatherSnapshot>>
    abstract fun observeForecastReportDates(language: String): LiveData<List<Long>>
    abstract fun observeForecastReports(date: Long, language: String, category: Int): LiveData<List<NotificationRecord>>
    abstract fun observeForecastMasters(locationId: Long, startDate: Long): LiveData<List<WeatherForecast>>
    abstract fun observeForecastMasterOnDate(locationId: Long, date: Long): LiveData<WeatherForecast?>
    abstract fun observeUncategorizedInterestedLocations(): LiveData<List<City>>
    abstract suspend fun deleteForecastChildren(ids: List<Long>): Int
    abstract suspend fun deleteForecastMasters(ids: List<Long>): Int
    abstract fun clearCategorySelection(categoryId: Long): Int

    /** Takes a city off the user's list (the Impl runs this in one transaction). */
    open fun setUninterested(locationId: Long) {
        // Only the flag changes here, so the city's row and its forecasts stay stored.
        setLocationInterested(locationId, 0)
    }

    /**
     * Makes the city the one selected in its category (category_id), the category's others
     * unselected; an unknown id changes nothing (the Impl runs this in one transaction).
     */
    open fun selectInCategory(cityId: Long) {
        // The lookup is synchronous because this method is not suspend. On an unknown id the elvis
        // return leaves before the clear, so no row is touched.
        val city = findLocationByIdSync(cityId) ?: return
        // City.isQatar is passed as the category id, so only the city's own category is cleared.
        // Clearing first is what leaves the chosen city as the single selected one; in the other
        // order the clear would also unselect it.
        clearCategorySelection(city.isQatar)
        setLocationSelected(cityId)
    }

    // The names the callers use.
    suspend fun count(): Int = countLocations()
    suspend fun allCities(): List<City> = getAllLocations()
    suspend fun findById(id: Long): City? = findLocationById(id)
    /**
     * getLastLocation and currentCity are two names for the same getCurrentLocation call, as
     * getSelected and getCityAt are for getFirstInterestedLocation.
     */
    suspend fun getLastLocation(): City? = getCurrentLocation()
    suspend fun currentCity(): City? = getCurrentLocation()
    suspend fun getSelected(categoryId: Int): City? = getFirstInterestedLocation(categoryId)
    suspend fun getCityAt(categoryId: Int): City? = getFirstInterestedLocation(categoryId)
    /**
     * Forwards to getFirstCategoryLocation, which takes no category, not to getSelected.
     */
    suspend fun getSelectedCity(): City? = getFirstCategoryLocation()
    suspend fun searchLocations(query: String): List<City> = searchUnassignedLocations(query)
    suspend fun getStalePairs(timestamp: Long): List<ForecastMasterChildPair> = getForecastsBefore(timestamp)
    /**
     * These take lists of row ids, unlike ForecastDao's deleteMasters and deleteChildren, which
     * take a city id.
     */
    suspend fun deleteMasters(ids: List<Long>): Int = deleteForecastMasters(ids)
    suspend fun deleteChildren(ids: List<Long>): Int = deleteForecastChildren(ids)
    /**
     * Forwards to the uncategorized list, not to observeLocationsByCategory.
     */
    fun locations(): LiveData<List<City>> = observeUncategorizedInterestedLocations()
    fun nonInterestedCount(): LiveData<NonInterestedLocationCount> = observeNonInterestedLocationCount()
    fun observeLocation(): LiveData<LocationCoordinates?> = observeCurrentLocationCoordinates()
    fun cityLiveData(): LiveData<City?> = observeCurrentLocation()
    fun updateInterest(locationId: Long, interested: Int) = setLocationInterested(locationId, interested)
    fun setSelectedCity(locationId: Long): Int = setLocationSelected(locationId)
    fun delete(locationId: Long): Int = deleteLocation(locationId)
}
