/*
 * Mutable holder for a label and its Ar variant, both nullable.
 */
package app.weather.api

class LabelledText {
    var label: String? = null
    var labelAr: String? = null
}
