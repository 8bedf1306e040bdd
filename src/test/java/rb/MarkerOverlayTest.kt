/*
 * Checks that MarkerOverlay.draw sets an icon on a map marker that had none. The map comes from
 * the shadowed SupportMapFragment. The overlay is given a view, that map's marker and a labelled
 * state. The test reads the marker's recorded icon before and after the call.
 */
package rb

import android.os.Looper
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import maps.MapStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A stadium marker shows its drawn bubble (icon and name) as the map marker's icon. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MapStandIn.ShadowSupportMapFragment::class])
class MarkerOverlayTest {

    @Test
    fun drawSetsTheRenderedBubbleAsMarkerIcon() {
        val fragment = SupportMapFragment()
        var map: GoogleMap? = null
        fragment.getMapAsync { map = it }
        // getMapAsync posts its answer to the main looper, so map stays null until the looper is
        // idled here.
        shadowOf(Looper.getMainLooper()).idle()
        val overlay = MarkerOverlay().apply {
            rootView = View(RuntimeEnvironment.getApplication())
            marker = map!!.addMarker(MarkerOptions().position(LatLng(25.42, 51.49)))!!
            state = MarkerState().apply { label = "Lusail Stadium"; hasLabel = true }
        }
        val shown = MapStandIn.mapOf(fragment).markers.single()
        assertNull(shown.icon)
        overlay.draw()
        // The shadow records "bitmap" for any icon factory call that is neither the default marker
        // nor a single float or int.
        assertEquals("bitmap", shown.icon)
    }
}
