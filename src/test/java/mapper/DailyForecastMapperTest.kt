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
import weather.model.City
import weather.model.WeatherForecast
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DailyForecastMapperTest {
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
        val items = DailyForecastMapper(City().apply { cityId = 1 })
        assertEquals(listOf(25.0, 30.0), items.map { it?.temperature })
        assertEquals(Date().dateToYyyymmdd(), items[0]?.date)
        assertEquals(emptyList<Any>(), DailyForecastMapper(null))
    }
}
