package app.ui.forecast

/**
 * The row shown in the report list while there are no forecast reports: its text and the
 * language ("en" or "ar") that picks its font.
 */
class EmptyPlaceholder {
    /**
     * A null text leaves the row's text view empty.
     */
    @JvmField var text: String? = null
    @JvmField var language: String? = null
}
