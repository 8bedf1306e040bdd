package app.weather.api

/**
 * One <block> of a forecast report: its title (which names the language, e.g. "English day 1")
 * and its fields.
 */
class CityGroup {
    /**
     * Both properties stay null until the parser sets them.
     */
    var title: String? = null
    var fields: List<ReportField>? = null
}
