/*
 * Loads StationsViewModel from the StandInServerRule server, switches tabs and checks that the
 * list swaps to buoys and back. A second test runs the default and wind unit formatters on
 * readings that hold the value in labelAr and the unit in label.
 */
package ui.stations

import android.os.Looper
import app.weather.api.LabelledText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule

/** The weather stations page's data: stations and buoys from the server, one tab at a time. */
@RunWith(RobolectricTestRunner::class)
class StationsViewModelTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun stationsThenBuoysWithTheirReadings() {
        val viewModel = StationsViewModel()
        viewModel.load()
        var tries = 0
        // Polls at most 500 times with 10 ms sleeps, about five seconds, running main-looper work
        // between sleeps so a posted value can land.
        while (viewModel.stations.value == null && tries++ < 500) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val stations = viewModel.stations.value!!
        assertTrue(stations.isNotEmpty())
        assertEquals("Doha Airport", stations.first().name)
        assertTrue(stations.first().reports!!.isNotEmpty())

        // Read straight after showTab with no idling, so each tab's list must be in place when
        // showTab returns.
        viewModel.showTab(1)
        assertEquals("Buoy North", viewModel.stations.value!!.first().name)
        viewModel.showTab(0)
        // Back on tab 0 the list must equal the one first loaded.
        assertEquals(stations, viewModel.stations.value)
    }

    @Test
    fun readingsAreWrittenWithTheirUnits() {
        fun reading(value: String, unit: String?) = LabelledText().apply { labelAr = value; label = unit }
        assertEquals("31°", DefaultUnitFormatter.instance(reading("31", "°")))
        assertEquals("12 kt", DefaultUnitFormatter.instance(reading("12", "kt")))
        assertEquals("7", DefaultUnitFormatter.instance(reading("7", null)))
        // The wind formatter writes the unit degree as °, and leaves a compass point with an empty
        // unit unchanged.
        assertEquals("270°", WindUnitFormatter.instance(reading("270", "degree")))
        assertEquals("NW", WindUnitFormatter.instance(reading("NW", "")))
    }
}
