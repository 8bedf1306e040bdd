/*
 * Checks LocationAdapter's rows: each saved city gets a CityHolder, and one trailing add row
 * follows with view type 1. Rows are created and bound by hand through the row helper. The
 * temperature text follows unitMode, the name follows AppState.currentLocale, and localTime shifts
 * a UTC calendar by the city's utcOffset in minutes.
 */
package app.location

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.weather.util.AppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import qa.applab.qweather.R
import weather.model.City
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class LocationAdapterTest {
    /**
     * This parent only gives the created rows an activity context.
     */
    private val parent = FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get())

    private fun city(name: String, nameAr: String, offsetMinutes: Int) = City().apply {
        this.name = name; this.nameAr = nameAr; countryName = "Country"; countryNameArabic = "دولة"; utcOffset = offsetMinutes
    }

    /**
     * Creates the holder for the position's own view type and binds it, as RecyclerView would;
     * with two cities, position 2 yields the add row.
     */
    private fun LocationAdapter.row(position: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent, getItemViewType(position)).also { onBindViewHolder(it, position) }

    /**
     * AppState.currentLocale outlives each test, so it is set back to English after every run,
     * including the one switched to Arabic.
     */
    @After
    fun english() { AppState.currentLocale = "en" }

    @Test
    fun savedCitiesThenTheAddRow() {
        var opened = 0
        val adapter = LocationAdapter().apply {
            items = listOf(city("Paris", "باريس", 60).apply { minLatitude = 20.0 }, city("Tokyo", "طوكيو", 540))
            onAddClick = { opened++ }
        }
        // Two cities plus the add row.
        assertEquals(3, adapter.itemCount)
        val paris = adapter.row(0) as LocationAdapter.CityHolder
        assertEquals("Paris", paris.binding.nameText.text.toString())
        // The temperature text shows minLatitude: 20.0 in Celsius is 20°C, and with unitMode 1 it
        // becomes 20 × 9/5 + 32 = 68°F.
        assertEquals("20°C", paris.binding.temperatureText.text.toString())
        // the menu's unit redraws the rows in it
        adapter.unitMode = 1
        assertEquals("68°F", (adapter.row(0) as LocationAdapter.CityHolder).binding.temperatureText.text.toString())

        AppState.currentLocale = "ar"
        val tokyo = adapter.row(1) as LocationAdapter.CityHolder
        assertEquals("طوكيو", tokyo.binding.nameText.text.toString())

        val add = adapter.row(2).itemView as TextView
        assertEquals(parent.context.getString(R.string.location_manager_title_add_new_locations), add.text.toString())
        add.performClick()
        assertEquals(1, opened)
        // with no cities yet the list holds just the add row
        assertTrue(LocationAdapter().itemCount == 1 && LocationAdapter().getItemViewType(0) == 1)
    }

    @Test
    fun localTimeFollowsTheCityOffset() {
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(2024, 0, 1, 22, 30) }
        // 22:30 UTC plus 180 minutes is 01:30 the next day; 22:30 minus 330 minutes is 17:00 the
        // same day.
        assertEquals("01:30", LocationAdapter.localTime(city("Doha", "الدوحة", 180), now))
        assertEquals("17:00", LocationAdapter.localTime(city("New York", "نيويورك", -330), now))
    }
}
