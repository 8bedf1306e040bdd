/*
 * Holds a titled list of LabelledText items, with no behaviour.
 */
package app.weather.api

class ReportData {
    var title: String? = null
    var items: List<LabelledText>? = null
}
