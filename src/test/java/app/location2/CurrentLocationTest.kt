/*
 * Starts a location fetch through MainViewModel, with a LocationFetchModule bound to a
 * PermissionActivity, while FusedLocationStandIn supplies the device fixes. The test waits until
 * the nearest city's id is stored in the widgets preferences under current_location_id and no
 * location callback is left registered.
 */
package app.location2

import android.content.Context
import android.os.Looper
import app.ui.clicks.MainViewModel
import com.google.android.gms.location.LocationRequest
import location.FusedLocationStandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule

/** The device location is turned into the nearest city, stored as "currently here". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocationStandIn::class])
class CurrentLocationTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun anAccurateFixBecomesTheNearestCityAndStopsUpdates() {
        // a coarse fix is skipped, the accurate one near Al Wakrah is looked up
        FusedLocationStandIn.setFixes(FusedLocationStandIn.fix(25.0, 51.0, 2000f), FusedLocationStandIn.fix(25.17, 51.60, 20f))
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val module = LocationFetchModule(activity, LocationRequest.Builder(1000L).build())
        MainViewModel(RuntimeEnvironment.getApplication()).startLocationFetch(module)

        val prefs = activity.getSharedPreferences("widgets", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 10000
        // Both conditions must hold: the id is stored and the updates have stopped. The loop gives
        // up after 10 seconds and leaves the asserts to fail.
        while ((!prefs.contains("current_location_id") || FusedLocationStandIn.callbacks.isNotEmpty()) &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(290031L, prefs.getLong("current_location_id", 0))
        // With no callback left registered, the updates were stopped once the city was found.
        assertEquals(0, FusedLocationStandIn.callbacks.size)
    }
}
