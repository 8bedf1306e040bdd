package app.ui.forecast

/**
 * Which marine report the Home screen shows: the inshore (near the coast) or the offshore one.
 */
enum class ForecastReportType {
    /**
     * Declared first, so INSHORE has ordinal 0 and OFFSHORE ordinal 1.
     */
    INSHORE,
    OFFSHORE,
}
