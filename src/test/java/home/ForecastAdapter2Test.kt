/*
 * Checks ForecastAdapter2's city tabs by creating and binding holders by hand in a FrameLayout
 * parent. items, selectedCityId, showSelection, showAddButton and the app-wide
 * AppState.currentLocale decide each tab's text and colour. onItemSelected receives a city's id,
 * and layoutListener receives the add tab's clicks.
 */
package home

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
import weather.model.City

@RunWith(RobolectricTestRunner::class)
class ForecastAdapter2Test {
    @Test
    fun cityTabsHighlightTheSelectedCityAndEndWithTheAddTab() {
        val app = RuntimeEnvironment.getApplication()
        val doha = City().apply { cityId = 1; name = "Doha"; nameAr = "الدوحة" }
        val paris = City().apply { cityId = 2; name = "Paris"; nameAr = "باريس" }
        val opened = mutableListOf<Long>()
        var added = 0
        val adapter = ForecastAdapter2().apply {
            items = listOf(doha, paris); selectedCityId = 2
            onItemSelected = { opened.add(it) }
            layoutListener = { added++ }
        }
        assertEquals(2, adapter.itemCount)
        adapter.showAddButton = true
        // showAddButton adds one position after the cities, so two cities give three items.
        assertEquals(3, adapter.itemCount)

        val parent = FrameLayout(app)
        val tabs = (0 until 3).map { adapter.onCreateViewHolder(parent, 0).also { h -> adapter.onBindViewHolder(h, it) } }
        // A tab counts as highlighted when its text colour is appRedColor.
        fun TextView.isRed() = currentTextColor == ResourcesCompat.getColor(resources, R.color.appRedColor, null)
        assertEquals(listOf("Doha", "Paris", "+"), tabs.map { it.text.text.toString() })
        // Only Paris, whose id 2 matches selectedCityId, is red.
        assertEquals(listOf(false, true, false), tabs.map { it.text.isRed() })
        adapter.showSelection = false
        // The flag takes effect only on the next bind, so the Paris tab is rebound.
        adapter.onBindViewHolder(tabs[1], 1)
        assertEquals(false, tabs[1].text.isRed())

        tabs[0].text.performClick()
        tabs[2].text.performClick()
        // Clicking the add tab reports no id; instead it calls layoutListener once.
        assertEquals(listOf(1L), opened)
        assertEquals(1, added)

        AppState.currentLocale = "ar"
        // AppState.currentLocale is shared by all tests, so it is set back to English even if the
        // assert fails.
        try {
            adapter.onBindViewHolder(tabs[0], 0)
            assertEquals("الدوحة", tabs[0].text.text.toString())
        } finally {
            AppState.currentLocale = "en"
        }
    }
}
