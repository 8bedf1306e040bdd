package ui.stations

import app.weather.api.LabelledText

/**
 * Writes one reading as its value and unit ("31 °C", "12 kt"); signs that belong to the number
 * ("°", "%") follow it with no space, and a reading with no unit is its value alone.
 */
class DefaultUnitFormatter : (LabelledText) -> CharSequence {
    override fun invoke(reading: LabelledText): CharSequence {
        // labelAr carries the value here and label the unit.
        val value = reading.labelAr ?: ""
        val unit = reading.label ?: return value
        // trim drops the space left by an empty unit, so "12" with unit "" gives "12".
        return if (unit == "°" || unit == "%") "$value$unit" else "$value $unit".trim()
    }

    companion object {
        val instance = DefaultUnitFormatter()
    }
}
