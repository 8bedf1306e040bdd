/*
 * Checks that LorneRixViewModel's location follows the city marked currently here in the database,
 * which is the second city stored rather than the first.
 */
package lornerix

import android.os.Looper
import app.weather.util.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import projection.LocationCoordinates
import weather.model.City

@RunWith(RobolectricTestRunner::class)
class LorneRixViewModelTest {
    private fun city(id: Long, lat: Double, lon: Double) = City().apply {
        cityId = id; name = "City $id"; isQatar = 1; latitude = lat; longitude = lon
    }

    @Test
    fun windMapFollowsTheCityMarkedCurrentlyHere() {
        // The writes run on an IO thread and finish before the view model is built.
        runBlocking(Dispatchers.IO) {
            AppState.database.forecastDao().insertCities(listOf(city(1, 25.28, 51.52), city(2, 25.17, 51.6)))
            AppState.database.forecastDao().setCurrentlyHere(2)
        }
        val location = LorneRixViewModel().location
        location.observeForever { }
        // Up to 200 rounds of idling the main looper and sleeping 10 ms give a background load
        // time to post its value. Once a value is there, the remaining rounds skip the sleep.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (location.value != null) return@repeat
            Thread.sleep(10)
        }
        assertEquals(LocationCoordinates(2, 25.17, 51.6), location.value)
    }
}
