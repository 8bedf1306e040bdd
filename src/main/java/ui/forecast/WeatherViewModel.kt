/*
 * Builds a chain of LiveData values from one time trigger. Setting a timestamp on timeTrigger
 * feeds CurrentWeatherMapper to produce currentWeather. DailyForecastMapper derives the daily list
 * from currentWeather, while HourlyForecastMapper maps the trigger directly. Each mapped value is
 * computed only while it has an active observer.
 */
package ui.forecast

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import mapper.CurrentWeatherMapper
import mapper.DailyForecastMapper
import mapper.HourlyForecastMapper
import weather.model.City
import model.RawForecastItem
import model.RawHourlyItem

class WeatherViewModel : ViewModel() {
    val timeTrigger = MutableLiveData<Long?>()
    val repository = CoroutineScope(Dispatchers.Default)

    /**
     * The cast relies on LiveData.map returning a MediatorLiveData and throws if it returns
     * another type.
     */
    val currentWeather: MediatorLiveData<City?> =
        timeTrigger.map(CurrentWeatherMapper) as MediatorLiveData<City?>
    val dailyForecast: MediatorLiveData<List<RawForecastItem?>> =
        currentWeather.map(DailyForecastMapper) as MediatorLiveData<List<RawForecastItem?>>
    val hourlyForecast: MediatorLiveData<List<RawHourlyItem?>> =
        timeTrigger.map(HourlyForecastMapper) as MediatorLiveData<List<RawHourlyItem?>>
}
