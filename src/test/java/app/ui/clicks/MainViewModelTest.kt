/*
 * Checks that constructing MainViewModel reads the saved unit indices and language from the "app"
 * preferences into AppState. It also checks that each unit button listener constant sets one
 * AppState index.
 */
package app.ui.clicks

import android.content.Context
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The units and language chosen in the menu come back on the next start. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @Test
    fun restoresTheSavedUnitsAndLanguage() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the values are stored before MainViewModel reads them.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit()
            .putInt("temperature", 2).putInt("speed", 3).putInt("tide", 1).putString("lang", "ar").commit()

        // Only construction is needed. The restored values are read from AppState, not from the
        // model.
        MainViewModel(app)

        // The keys map as follows: temperature to selectedIndexLiveData, speed to
        // scrollPositionLiveData, tide to tabIndexLiveData, and lang to currentLocale.
        assertEquals(2, AppState.selectedIndexLiveData.value)
        assertEquals(3, AppState.scrollPositionLiveData.value)
        assertEquals(1, AppState.tabIndexLiveData.value)
        assertEquals("ar", AppState.currentLocale)
    }

    @Test
    fun unitButtonsPublishTheUnitTheyStandFor() {
        val view = android.view.View(RuntimeEnvironment.getApplication())
        SelectionClickListener.TWO.onClick(view) // Fahrenheit
        ButtonClickListener.ZERO.onClick(view) // miles per hour
        ButtonClickListener.TWO.onClick(view) // feet
        // Listeners from different enums write the same three AppState fields, so the last click
        // on each field decides its value. The second batch then moves every field to a new value.
        assertEquals(1, AppState.selectedIndexLiveData.value)
        assertEquals(3, AppState.scrollPositionLiveData.value)
        assertEquals(1, AppState.tabIndexLiveData.value)

        ButtonClickListener.ONE.onClick(view) // Celsius
        ToggleClickListener.ZERO.onClick(view) // metres per second
        SelectionClickListener.ONE.onClick(view) // metres
        assertEquals(0, AppState.selectedIndexLiveData.value)
        assertEquals(2, AppState.scrollPositionLiveData.value)
        assertEquals(0, AppState.tabIndexLiveData.value)
    }
}
