/*
 * Checks that WeatherViewModel's dailyForecast shows only the chosen city's days from today on,
 * sorted by date, once its time trigger is set. The value is read straight after the trigger, with
 * no looper idling.
 */
package mapper

import app.weather.api.ForecastGroup
import app.weather.util.AppState
import app.weather.util.dateToYyyymmdd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.forecast.WeatherViewModel
import weather.model.City
import weather.model.WeatherForecast
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DaysForecastViewModelTest {
    /**
     * Builds one stored day. forecastEnd carries the city id, and forecastUpdated carries the date
     * offset from today in dateToYyyymmdd form. tideLow carries the value the view model reports
     * as temperature.
     */
    private fun day(cityId: Long, daysFromToday: Int, temperature: Double) = WeatherForecast().apply {
        forecastEnd = cityId
        forecastUpdated = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysFromToday) }.time.dateToYyyymmdd()
        tideLow = temperature
    }

    @Test
    fun daysOfTheCityFromTodayOnInOrder() {
        val groups = listOf(listOf(day(1, 2, 30.0), day(1, -1, 20.0), day(1, 0, 25.0)), listOf(day(2, 1, 10.0)))
        runBlocking(Dispatchers.IO) {
            AppState.database.forecastDao().insertForecasts(groups.map { ForecastGroup().apply { items = it } })
        }
        // The days forecast's view model: a chosen time gives the shown city and its days.
        AppState.repository = City().apply { cityId = 1 }
        val viewModel = WeatherViewModel()
        viewModel.dailyForecast.observeForever { }
        viewModel.timeTrigger.value = System.currentTimeMillis()
        val items = viewModel.dailyForecast.value!!
        // City 1 has days at −1, 0 and +2 with values 20, 25 and 30. Yesterday and city 2's day
        // are left out, which leaves 25 then 30.
        assertEquals(listOf(25.0, 30.0), items.map { it?.temperature })
        assertEquals(Date().dateToYyyymmdd(), items[0]?.date)
    }
}
