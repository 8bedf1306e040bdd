/*
 * Binds one forecast period and checks the row's local time and its values in the chosen units,
 * with unit choice 1 for both temperature and wind speed.
 */
package app.draromex

import android.widget.FrameLayout
import android.widget.TextView
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qa.applab.qweather.R
import weather.model.City
import weather.model.WeatherSnapshot

@RunWith(RobolectricTestRunner::class)
class DraroMexAdapterTest {
    @Test
    fun aPeriodShowsItsLocalTimeAndValuesInTheChosenUnits() {
        val app = RuntimeEnvironment.getApplication()
        AppState.loadLocalizedResources(app)
        // forecast_child columns as the DAO loads them: temperature, wind speed (m/s), humidity
        val period = WeatherSnapshot().apply {
            // 30 °C becomes 86 °F (30 × 9/5 + 32), 10 m/s becomes 19.44 kt (10 × 1.94384), and
            // 55.4 shows as 55%.
            windGust = 30.0; maxTemperature = 10.0; minTemperature = 55.4; cacheTime = 1710493200 // 09:00 UTC
        }
        val adapter = DraroMexAdapter().apply {
            // An offset of 180 turns 09:00 UTC into 12, shown with the afternoon marker.
            forecast = City().apply { utcOffset = 180 }
            currentDay = 20240315
            items = listOf(period)
            temperatureUnit = 1
            windSpeedUnit = 1
        }
        assertEquals(1, adapter.itemCount)
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, 0) }
        fun text(id: Int) = row.itemView.findViewById<TextView>(id).text.toString()
        assertEquals("86°F", text(R.id.temperatureValue))
        assertEquals("19.44 kt", text(R.id.windSpeedText))
        assertEquals("55%", text(R.id.humidityValue))
        assertEquals("12" + app.getString(R.string.date_pm), text(R.id.timeText))
    }
}
