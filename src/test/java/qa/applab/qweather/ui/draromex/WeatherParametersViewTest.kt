/*
 * Checks one DraroMex weather slot inflated from the root layout. Bound to a snapshot, it shows
 * the temperature in the chosen unit along with the summary. Bound to null, it turns invisible and
 * clears its temperature text. A later snapshot makes it visible again.
 */
package qa.applab.qweather.ui.draromex

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qa.applab.qweather.R
import qa.applab.qweather.databinding.FragmentDraroMexRootBinding
import weather.model.WeatherSnapshot

@RunWith(RobolectricTestRunner::class)
class WeatherParametersViewTest {

    @Test
    fun slotShowsSnapshotInUnitAndHidesWhenCleared() {
        val app = RuntimeEnvironment.getApplication()
        // AppState's localized resources are loaded before the view is inflated or bound.
        AppState.loadLocalizedResources(app)
        // inflated as the main screen inflates it, under the app's theme
        val binding = FragmentDraroMexRootBinding.inflate(LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)), null, false)
        val slot = binding.fragmentDraroMex.weather5
        // With unit 1, the 20° snapshot shows as 20 × 9/5 + 32 = 68, with °F.
        slot.temperatureTextHelper.unit = 1
        slot.bind(WeatherSnapshot().apply { temperature = 20.0; summary = "Sunny" })
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals("68°F", slot.temperatureText.text.toString())
        assertEquals("Sunny", slot.summaryText.text.toString())

        slot.bind(null)
        assertEquals(View.INVISIBLE, slot.visibility)
        assertEquals("", slot.temperatureText.text.toString())

        // the next forecast for the slot shows it again
        slot.bind(WeatherSnapshot().apply { temperature = 21.0; summary = "Clear" })
        assertEquals(View.VISIBLE, slot.visibility)
    }
}
