/*
 * Clicks two ModeClickListener constants on a bare view, drains the main looper, and then checks
 * the indices they left in the shared AppState live data.
 */
package app.stadium

import android.os.Looper
import android.view.View
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The menu's unit buttons post their choice (Kelvin is temperature unit 2). */
@RunWith(RobolectricTestRunner::class)
class ModeClickListenerTest {
    @Test
    fun unitButtonsPostTheirChoice() {
        val view = View(RuntimeEnvironment.getApplication())
        ModeClickListener.CLICK_THIRD.onClick(view)
        ModeClickListener.CLICK_SECOND.onClick(view)
        // Idling the main looper runs any posted value changes before the assertions read them.
        // Without this step, the LiveData could still hold its earlier values.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, AppState.selectedIndexLiveData.value)
        assertEquals(1, AppState.tabIndexLiveData.value)
    }
}
