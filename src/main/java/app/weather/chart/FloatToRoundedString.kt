/*
 * Formats a float as a whole number in US locale; 12.6 gives "13".
 */
package app.weather.chart

import java.util.Locale

internal object FloatToRoundedString : Function1<Float, String> {

    override fun invoke(value: Float): String {
        return String.format(Locale.US, "%.0f", value)
    }
}
