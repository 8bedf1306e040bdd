package app.draromex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.callbacks.WindowInsetsHandler
import app.weather.util.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import transforms.DayKeyFunctions
import weather.model.City
import weather.model.WeatherForecast
import weather.model.WeatherSnapshot

/**
 * The detailed forecast's state: the category's cities and the one selected in it, the day
 * (yyyyMMdd) picked, the dates that have hours, the day's forecast and its hours. The category is
 * the one of the device's current city, as on Home (1 Qatar when there is none).
 */
class TemperatureUpdateCoroutine : ViewModel() {

    /** The selected city and day, changed in place by the two observers of [locationAndDate]. */
    class LocationAndDate {
        @JvmField var location: City? = null
        @JvmField var date: Long? = null
    }

    /**
     * Parent of scope; cancelling it in onCleared stops any database work still pending.
     */
    private val job = Job()

    /** Database writes run here, off the main thread; cancelled with the view model. */
    val scope = CoroutineScope(Dispatchers.IO + job)

    /** The day the screen was opened on (its arguments). */
    val requestedDate = MutableLiveData<Long>()

    /** The day shown: the requested one first, then the one picked (or today, for a new city). */
    val selectedDate = MediatorLiveData<Long>().apply {
        // Each new requested day replaces the picked one; a pick stays until the next request.
        addSource(requestedDate) { value = it }
    }

    /**
     * Empty until the database read in init posts it, so cities and selectedCity have no value
     * before that.
     */
    private val category = MutableLiveData<Long>()

    /** The cities of the category the user keeps: the city tabs. */
    val cities: LiveData<List<City>> = category.switchMap(DayKeyFunctions.LOCATIONS)

    @JvmField
    val selectedCity: LiveData<City?> = category.switchMap(DayKeyFunctions.DAY_DATA)

    /** The name the hourly query (WindowInsetsHandler kind 7) reads the city by. */
    @JvmField
    val city: LiveData<City?> = selectedCity

    /** The dates (yyyyMMdd) of the selected city that have hourly forecasts: the date tabs. */
    val dates: LiveData<List<Long>> = selectedCity.switchMap { city ->
        if (city == null) MutableLiveData(emptyList())
        else AppState.getDatabase().locationDao().observeForecastDates(city.cityId).map { rows -> rows.map { it.date } }
    }

    @JvmField
    val locationAndDate = LocationAndDate()

    /**
     * Both observers change the shared locationAndDate in place, so the forecast sees the latest
     * city and day together.
     */
    private val locationAndDateLiveData = MediatorLiveData<LocationAndDate>().apply {
        addSource(selectedCity, LocationDateObserver(this@TemperatureUpdateCoroutine, this))
        addSource(selectedDate, LocationDateLongObserver(this@TemperatureUpdateCoroutine, this))
    }

    /** The selected city's forecast of the selected day; null while either is missing. */
    val forecast: LiveData<WeatherForecast?> = locationAndDateLiveData.switchMap { state ->
        val location = state.location
        val date = state.date
        if (location == null || date == null) MutableLiveData(null)
        else AppState.getDatabase().locationDao().observeForecastMasterOnDate(location.cityId, date)
    }

    private val hourlyQuery = WindowInsetsHandler(this, 7)

    /** The hours of that day (local midnight to midnight in the city's zone). */
    @Suppress("UNCHECKED_CAST")
    val hourly: LiveData<List<WeatherSnapshot>> = forecast.switchMap { day ->
        hourlyQuery.apply(day) as LiveData<List<WeatherSnapshot>>?
    }

    init {
        // The current-location read runs on the IO dispatcher, and postValue hands the result to
        // the main thread.
        scope.launch {
            val current = AppState.getDatabase().locationDao().getCurrentLocation()
            // Without a current location, category 1 is used.
            category.postValue(current?.isQatar ?: 1L)
        }
    }

    override fun onCleared() {
        // After this the scope takes no new work.
        job.cancel()
    }
}
