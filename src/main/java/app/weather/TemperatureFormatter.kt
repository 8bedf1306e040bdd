/*
 * Writes a maximum temperature, and optionally a minimum, into a TextView in Celsius, Fahrenheit
 * or Kelvin. The strings come from the Resources stored in AppState.pendingRequests under the
 * current locale. Setting the fields only stores values, and the text changes only when refresh or
 * updateText runs.
 */
package app.weather

import android.content.res.Resources
import android.widget.TextView
import qa.applab.qweather.R
import app.weather.util.AppState
import kotlin.math.floor

class TemperatureFormatter(private val textView: TextView) {

    var maxTemperature: Double? = null
    var minTemperature: Double? = null

    /**
     * 0 is Celsius, 1 is Fahrenheit and 2 is Kelvin; any other value makes updateText throw.
     */
    var unit: Int = 0

    var showUnit = true

    /**
     * When a minimum is set, this receives the maximum, the minimum and the unit letter as three
     * arguments. Otherwise it receives the single maximum, already wrapped in the unit string or
     * in "%s°" when showUnit is false.
     */
    var format: String = "%s"

    /** Shows the values again, e.g. in a unit just set. */
    fun refresh() = updateText()

    fun updateText() {
        val locale = AppState.currentLocale
        // The cast throws if no Resources is stored for this locale.
        val resources = AppState.pendingRequests[locale] as Resources
        val formatString =
            when (unit) {
                0 -> if (showUnit) resources.getString(R.string.temperature_celsius) else "%s°"
                1 -> if (showUnit) resources.getString(R.string.temperature_fahrenheit) else "%s°"
                2 -> if (showUnit) resources.getString(R.string.temperature_kelvin) else "%s°"
                else -> throw Exception("Invalid temperature unit")
            }
        val suffix = when (unit) {
            0 -> "C"
            1 -> "F"
            2 -> "K"
            else -> throw Exception("Invalid temperature unit")
        }
        val maxValue = maxTemperature?.let {
            String.format(
                resources.getString(R.string.temperature_value_format),
                roundValue(
                    when (unit) {
                        0 -> it
                        // Stored values are Celsius: 20 becomes 68 °F, or 293.15 K, which rounding
                        // then turns into 293.
                        1 -> it * 9 / 5 + 32
                        2 -> it + 273.15
                        else -> throw Exception("Invalid temperature unit")
                    }
                )
            )
        } ?: resources.getString(R.string.temperature_null)
        val minValue = minTemperature?.let {
            String.format(
                resources.getString(R.string.temperature_value_format),
                roundValue(
                    when (unit) {
                        0 -> it
                        1 -> it * 9 / 5 + 32
                        2 -> it + 273.15
                        else -> throw Exception("Invalid temperature unit")
                    }
                )
            )
        } ?: resources.getString(R.string.temperature_null)
        val value = minTemperature?.let {
            String.format(
                format,
                maxValue, minValue, suffix
            )
        } ?: String.format(
            format,
            String.format(formatString, maxValue)
        )
        // Without a maximum the view is cleared, even when a minimum is set.
        textView.text = maxTemperature?.let { value } ?: ""
    }

    // Rounds up only when the fractional part exceeds one half.
    private fun roundValue(input: Double): Double {
        // Worked: 21.5 gives 21 and 21.6 gives 22, while -0.5 gives -1 because the fraction is
        // measured from floor.
        return if ((input - floor(input)) <= 0.5) {
            floor(input)
        } else {
            floor(input) + 1
        }
    }
}
