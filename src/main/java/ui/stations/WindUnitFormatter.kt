package ui.stations

import app.weather.api.LabelledText

/**
 * Writes one reading of a wind direction: degrees run into the number ("270°"), a compass point
 * or any other unit follows after a space.
 */
class WindUnitFormatter : (LabelledText) -> CharSequence {
    override fun invoke(reading: LabelledText): CharSequence {
        val value = reading.labelAr ?: ""
        return when (val unit = reading.label) {
            // An empty unit counts as none and adds no trailing space, so "270" stays "270".
            null, "" -> value
            "°", "degree" -> "$value°"
            else -> "$value $unit"
        }
    }

    companion object {
        val instance = WindUnitFormatter()
    }
}
