/*
 * Runs LocationSearchLiveData and LocationManagerViewModel against StandInServerRule's server and
 * the app database. A search with text returns server matches, minus cities already kept. An empty
 * search lists stored cities whose interested flag is 0. The manager lists cities with interested
 * 1 until updateLocationInterest sets the flag to 0. Values are read by observing forever and
 * idling the main looper while polling.
 */
package app.location

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.weather.util.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule
import weather.model.City

/** The add screen's search and the manage locations list, through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
class LocationSearchTest {
    @get:Rule val standIn = StandInServerRule()

    /**
     * Attaches an empty observer so the LiveData is active. It then idles the main looper and
     * checks the value up to 300 times, with 10 ms pauses, and returns null if nothing arrives in
     * about three seconds.
     */
    private fun <T> LiveData<T>.await(): T? {
        observeForever { }
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (value != null) return value
            Thread.sleep(10)
        }
        return value
    }

    private fun city(id: Long, name: String, interested: Int) = City().apply {
        // interested 1 marks a kept city and 0 one that is only stored; cityTimestamp is set from
        // the id, so Paris (1) is older than Cairo (2).
        cityId = id; this.name = name; nameAr = name; this.interested = interested; cityTimestamp = id
    }

    @Test
    fun searchFindsServerCitiesButNotSavedOnes() {
        assertEquals(listOf("London"), LocationSearchLiveData("lon").await()!!.map { it.name })

        // a city the user already keeps is not offered again
        runBlocking(Dispatchers.IO) { AppState.database.forecastDao().insertCity(city(2643743, "London", 1)) }
        assertTrue(LocationSearchLiveData("lon").await()!!.isEmpty())
    }

    @Test
    fun aSearchRunsAgainWhenItsScreenComesBack() {
        val search = LocationSearchLiveData("lon")
        val screen = Observer<List<City>> { }
        search.observeForever(screen)
        var tries = 0
        while (search.value == null && tries++ < 300) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("London"), search.value!!.map { it.name })
        // Removing the only observer makes the search inactive; observing again below reruns it,
        // now with London stored as kept.
        search.removeObserver(screen)

        runBlocking(Dispatchers.IO) { AppState.database.forecastDao().insertCity(city(2643743, "London", 1)) }
        search.observeForever(screen)
        tries = 0
        // Waits for the rerun to replace the London result with an empty list.
        while (search.value!!.isNotEmpty() && tries++ < 300) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(search.value!!.isEmpty())
    }

    @Test
    fun emptySearchListsTheStoredCitiesNotKept() {
        runBlocking(Dispatchers.IO) {
            AppState.database.forecastDao().insertCities(listOf(city(1, "Paris", 0), city(2, "Cairo", 1)))
        }
        // Paris has interested 0 and is listed; Cairo has 1 and is left out.
        assertEquals(listOf("Paris"), LocationSearchLiveData("").await()!!.map { it.name })
    }

    @Test
    fun keptCitiesAreListedAndLeaveWhenNoLongerKept() {
        runBlocking(Dispatchers.IO) {
            AppState.database.forecastDao().insertCities(listOf(city(1, "Paris", 1), city(2, "Cairo", 1)))
        }
        val viewModel = LocationManagerViewModel()
        assertEquals(listOf("Paris", "Cairo"), viewModel.locations.await()!!.map { it.name })

        // Sets Paris's interested flag to 0, which drops it from the kept list the view model
        // observes.
        viewModel.updateLocationInterest(city(1, "Paris", 1), 0)
        var tries = 0
        while (viewModel.locations.value!!.size != 1 && tries++ < 300) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("Cairo"), viewModel.locations.value!!.map { it.name })
        // weatherState reports a count of 1 once only Cairo is kept.
        assertEquals(1, viewModel.weatherState.await()!!.count)
    }
}
