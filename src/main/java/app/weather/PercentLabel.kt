package app.weather

import android.view.View
import android.widget.TextView

/**
 * encapsulates a percent label
 *
 * note this is not a ui element but references one internally
 */
class PercentLabel(private val label: TextView) {
    @JvmField
    var value: Double? = null

    @JvmField
    var format = "%s%%"
    fun update() {
        val actual: String = if (value != null) {
            // The label is made visible only once there is a value; a null value leaves its
            // visibility unchanged.
            label.visibility = View.VISIBLE
            String.format("%.0f", value)
        } else
            "--"
        // format must contain one %s. With the default format, 42.4 gives "42%" and null gives
        // "--%".
        val formatted = String.format(format, actual)
        label.text = formatted
    }

}
