/*
 * Formats one temperature with TemperatureFormatter into a fresh TextView for each case. The cases
 * check unit conversion, rounding, the optional unit suffix and null input.
 */
package app.weather

import android.widget.TextView
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TemperatureFormatterTest {
    private fun show(unit: Int, value: Double?, showUnit: Boolean = true): String {
        val app = RuntimeEnvironment.getApplication()
        AppState.loadLocalizedResources(app)
        val view = TextView(app)
        TemperatureFormatter(view).apply {
            this.unit = unit; this.showUnit = showUnit; maxTemperature = value; updateText()
        }
        return view.text.toString()
    }

    @Test
    fun temperaturesAreConvertedToTheChosenUnitAndRounded() {
        // 25.5 shows 25 and 25.6 shows 26, so a .5 value is not rounded up. −2.7 becomes −3.
        assertEquals("25°C", show(0, 25.5))
        assertEquals("26°C", show(0, 25.6))
        assertEquals("-3°C", show(0, -2.7))
        assertEquals("77°F", show(1, 25.0))
        assertEquals("298K", show(2, 25.0))
        // Without showUnit, only the degree sign stays. A null temperature gives empty text.
        assertEquals("30°", show(0, 30.2, showUnit = false))
        assertEquals("", show(0, null))
    }
}
