/*
 * Checks ForecastAdapter's two kinds of row: a day row with weekday, date, description and
 * temperatures, and a see-more row that follows the days when showSeeMore is set. Each holder is
 * made for the view type the adapter reports at its position and is bound by hand. A day row's
 * click goes to onDayClick with that day, and the see-more row's click goes to onSeeMoreClick.
 */
package home

import android.widget.FrameLayout
import android.widget.TextView
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qa.applab.qweather.R
import weather.model.WeatherForecast

@RunWith(RobolectricTestRunner::class)
class ForecastAdapterTest {
    @Test
    fun daysShowTheirNameDateAndTemperaturesAndOpenOnClick() {
        val app = RuntimeEnvironment.getApplication()
        // Loads AppState's localized resources before any row is bound.
        AppState.loadLocalizedResources(app)
        val day = WeatherForecast().apply {
            // forecastUpdated is the date as a yyyymmdd number, 15 March 2024, which is a Friday.
            forecastUpdated = 20240315; dayName = "Sunny"; lowTemperature = 20.0; highTemperature = 31.0
        }
        val clicked = mutableListOf<WeatherForecast>()
        var seeMore = 0
        val adapter = ForecastAdapter().apply {
            days = listOf(day); tempUnit = 1; showSeeMore = true
            onDayClick = { clicked.add(it) }
            onSeeMoreClick = { seeMore++ }
        }
        // One day plus the see-more row gives two items.
        assertEquals(2, adapter.itemCount)
        val parent = FrameLayout(app)
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
        fun text(id: Int) = row.itemView.findViewById<TextView>(id).text.toString()
        assertEquals("Fri", text(R.id.dayText))
        assertEquals("Mar 15", text(R.id.dateText))
        assertEquals("Sunny", text(R.id.climaticStatusText))
        // With tempUnit 1 the values are in Fahrenheit: 20 °C is 68 °F, and 31 °C is 87.8 °F,
        // shown rounded to 88.
        assertEquals("68°", text(R.id.maxTempText))
        assertEquals("88°F", text(R.id.minTempText))
        row.itemView.performClick()
        assertEquals(listOf(day), clicked)

        // Position 1 reports the see-more view type, so this holder gets the see-more layout.
        val more = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)).also { adapter.onBindViewHolder(it, 1) }
        assertEquals(app.getString(R.string.home_see_more_days), more.itemView.findViewById<TextView>(R.id.seeMoreText).text.toString())
        more.itemView.performClick()
        assertEquals(1, seeMore)
    }
}
