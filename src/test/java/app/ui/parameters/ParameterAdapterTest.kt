/*
 * Binds three ParameterRow items through ParameterAdapter, with AppState set to unit 1 for both
 * temperature and speed. It then checks the name and value text each row shows.
 */
package app.ui.parameters

import android.widget.FrameLayout
import android.widget.TextView
import app.weather.util.AppState
import localization.PeriodLabelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qa.applab.qweather.R

@RunWith(RobolectricTestRunner::class)
class ParameterAdapterTest {
    /**
     * A label provider that ignores the locale and always returns the given text.
     */
    private fun label(text: String) = object : PeriodLabelProvider<CharSequence> {
        override fun getLabel(locale: String): CharSequence = text
    }

    @Test
    fun valuesAreShownInTheChosenUnits() {
        val app = RuntimeEnvironment.getApplication()
        AppState.loadLocalizedResources(app)
        AppState.temperatureUnit.value = 1
        AppState.speedUnit.value = 1
        val adapter = ParameterAdapter().apply {
            items = listOf(
                ParameterRow(label("Tides"), value = 30f, valueFormatMode = 2, unitType = 1),
                ParameterRow(label("Wind Map"), value = 10f, valueFormatMode = 1, unitType = 2),
                ParameterRow(label("Seasonal"), label("kt"), value = 2.5f, valueFormatMode = 2),
            )
        }
        val parent = FrameLayout(app)
        val texts = (0 until adapter.itemCount).map { i ->
            val holder = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }
            holder.itemView.findViewById<TextView>(R.id.parameter_name_text).text.toString() + ": " +
                holder.itemView.findViewById<TextView>(R.id.parameter_value_text).text.toString()
        }
        // Tides: unitType 1 turns 30 °C into 86 °F, and mode 2 keeps one decimal. Wind Map:
        // unitType 2 turns 10 m/s into 19.4384 kt, which mode 1 shows as 19. Seasonal has no
        // unitType, so 2.5 is shown as given with its own kt label.
        assertEquals(listOf("Tides: 86.0 (°F)", "Wind Map: 19 (kt)", "Seasonal: 2.5 (kt)"), texts)
    }
}
