package app.locale.observers

import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule

/** The stadiums come from the stadiums.json asset and get their live weather from the standIn.server. */
@RunWith(RobolectricTestRunner::class)
class LoadStadiumsTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun stadiumsWithLiveWeather() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = StadiumViewModel(app)
        runBlocking { LoadStadiums(viewModel, app) }
        // Loading finishes asynchronously on the main looper. The loop idles it until stadiums
        // appear or 20 seconds pass.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.stadiums.value!!.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val stadiums = viewModel.stadiums.value!!
        // The asset's order is kept, and each index matches its position.
        assertEquals(listOf("Al Bayt Stadium", "Al Janoub Stadium", "Lusail Stadium", "Khalifa International Stadium"), stadiums.map { it.nameEn })
        assertEquals("استاد البيت", stadiums[0].nameAr)
        assertEquals(25.652, stadiums[0].latitude!!, 1e-9)
        assertEquals(listOf(0, 1, 2, 3), stadiums.map { it.index })
        // the random placeholder condition is replaced by the server's reading for every stadium
        assertTrue(stadiums.all { it.iconCode != null && it.weatherAr?.endsWith(" Ar") == false })

        // the minute refresh fetches the readings again and keeps the user's location
        val live = stadiums[2].tempCurrent
        // -99 can only be gone if the refresh rewrote the reading.
        stadiums[2].tempCurrent = -99.0
        // The location passed in is kept as currentLocation.
        runBlocking { viewModel.addOrUpdateStadiumWeather(LatLng(25.3, 51.5), null) }
        assertEquals(live!!, viewModel.stadiums.value!![2].tempCurrent!!, 1e-9)
        assertEquals(25.3, viewModel.currentLocation.value!!.latitude, 1e-9)
    }
}
