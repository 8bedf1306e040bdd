/*
 * Mutable description of one sky look: color, visibility flags, flash, fog, alpha and lightness.
 */
package app.weather.effects

class SkyStyle {
    var type: Int = 0
    var color: Int = 0
    var flash: Boolean = false
    var sunVisible: Boolean = false
    var cloudsVisible: Boolean = false
    var particlesVisible: Boolean = false
    var fogEnabled: Boolean = false
    var fog: Double = 1.0
    var alpha: Double = 1.0
    var lightness: Double = 1.0
}
