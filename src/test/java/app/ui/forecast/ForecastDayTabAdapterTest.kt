/*
 * Checks that ForecastDayTabAdapter shows each day as a short month-and-day label. The selected
 * day is coloured red and the others grey, and a tapped day's date is reported to listener.
 */
package app.ui.forecast

import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qa.applab.qweather.R

@RunWith(RobolectricTestRunner::class)
class ForecastDayTabAdapterTest {
    @Test
    fun theSelectedDayIsHighlightedAndATapPicksADay() {
        val app = RuntimeEnvironment.getApplication()
        // Localized resources are loaded into AppState before the adapter binds any label.
        AppState.loadLocalizedResources(app)
        val picked = mutableListOf<Long>()
        val adapter = ForecastDayTabAdapter().apply {
            days = listOf(20240315L, 20240316L)
            selectedDate = 20240316L
            listener = { picked.add(it) }
        }
        // Each item view is itself the TextView. It is created and bound before its text and
        // colour are read.
        val tabs = (0..1).map { i ->
            adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, i) }.itemView as TextView
        }
        assertEquals(listOf("Mar 15", "Mar 16"), tabs.map { it.text.toString() })
        // Colours are compared as resolved ints from the resources, so changing the colour values
        // keeps the test valid.
        val red = ResourcesCompat.getColor(app.resources, R.color.appRedColor, null)
        val grey = ResourcesCompat.getColor(app.resources, R.color.black700, null)
        assertEquals(listOf(grey, red), tabs.map { it.currentTextColor })
        // Tapping the unselected day reports only that date.
        tabs[0].performClick()
        assertEquals(listOf(20240315L), picked)
    }
}
