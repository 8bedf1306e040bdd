package app.dateformat

import java.util.Date

/**
 * A date formatter; formats a date in a human-friendly way.
 *
 * @see FullDateTimeFormatter
 * @see AbbreviatedDateFormatter
 */
interface DateFormatter {
    /**
     * Returns null when the date is null or, in the formatters shown, when no time zone is set.
     */
    fun format(date: Date?): String?

    /** [format] under the name most callers use. */
    fun format3(date: Date?): String? = format(date)
}
