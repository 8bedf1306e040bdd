/*
 * Formats axis values as rounded whole numbers with US-style digits.
 */
package app.weather.chart

import java.util.Locale

object IntegerLabelFormatter : (Float) -> String {
    override fun invoke(floatValue: Float): String {
        return String.format(Locale.US, "%.0f", floatValue)
    }
}
