/*
 * Drives CityAdapter with one search result. Binding fills the row's name and country, and a tap
 * has the adapter report onSaving true and then false and pass the city to onCityAdded. The test
 * then reads the uncategorized kept locations from the app database to check that the city was
 * stored.
 */
package app.location

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.weather.util.AppState
import cities.CityAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.model.City

/** Adding a city found by the search: a tap keeps it, and it joins the manage locations list. */
@RunWith(RobolectricTestRunner::class)
class CityAdapterTest {
    @Test
    fun tappedCityIsKept() {
        val parent = FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        val added = mutableListOf<String?>()
        val saving = mutableListOf<Boolean>()
        val adapter = CityAdapter().apply {
            items = listOf(City().apply { cityId = 2988507; name = "Paris"; nameAr = "باريس"; countryName = "France" })
            // The tap's work runs on this main-thread scope, so nothing is reported until the main
            // looper is idled below.
            scope = CoroutineScope(Dispatchers.Main)
            onCityAdded = { added += it.name }
            onSaving = { saving += it }
        }
        val row = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals("Paris", row.nameText.text.toString())
        assertEquals("France", row.countryText.text.toString())

        row.itemView.performClick()
        var tries = 0
        // The loop tries up to 300 rounds of 10 ms, about three seconds; on a timeout the
        // assertion below fails with an empty list.
        while (added.isEmpty() && tries++ < 300) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("Paris"), added)
        // onSaving is told true and then false, once each, around the save.
        assertEquals(listOf(true, false), saving)
        val kept = runBlocking(Dispatchers.IO) { AppState.database.locationDao().observeUncategorizedInterestedLocations() }
        // The empty observer makes the list active, so its value can be polled in the loop below.
        kept.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        tries = 0
        while (kept.value == null && tries++ < 300) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("Paris"), kept.value!!.map { it.name })
    }
}
