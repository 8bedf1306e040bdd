package app.listeners

/**
 * Formats an axis value as the preceding one (`value − 1`).
 */
object PreviousDayFormatter: (Int) -> String {
    /**
     * Shows the value one lower, e.g. 5 becomes "4".
     */
    override fun invoke(value: Int): String {
        return (value - 1).toString()
    }
}
