package app.listeners

import java.util.Locale

/**
 * Formats a float axis value as a whole number (`%.0f`, US locale).
 */
object RoundedFloatFormatter: (Float) -> String {
    /**
     * Locale.US keeps ASCII digits whatever the device locale; 3.5 rounds half up to "4".
     */
    override fun invoke(value: Float): String {
        return String.format(Locale.US, "%.0f", value)
    }
}
