package app.weather.api

/**
 * One <field> of a report block: its title attribute and its text.
 */
class ReportField {
    /**
     * Both properties stay null until the parser sets them.
     */
    var title: String? = null
    var value: String? = null
}
