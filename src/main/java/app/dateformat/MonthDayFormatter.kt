/*
 * Renders a Date as month name followed by day of month through the month_day_format pattern, with
 * no year. The month name is full by default and abbreviated after setAbbreviated(true). timeZone
 * must be assigned before use, and format returns null when the zone or the date is null. The
 * pattern and names are fetched on each call from the object in AppState.pendingRequests under
 * AppState.currentLocale.
 */
package app.dateformat

import qa.applab.qweather.R
import app.weather.util.AppState
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MonthDayFormatter : DateFormatter {
    var timeZone: TimeZone? = null
    /**
     * Read on every format call, so changing it affects the next call on the same instance.
     */
    private var abbreviated = false

    fun setAbbreviated(abbreviated:Boolean) {
        this.abbreviated = abbreviated
    }

    override fun format(date: Date?): String? {
        return if (date != null && timeZone != null) {
            @Suppress("NAME_SHADOWING") val localeO =
                AppState.pendingRequests[AppState.currentLocale]
            val res = localeO!!
            val pattern = res.getString(R.string.month_day_format)
            // Fields come from a Calendar in timeZone, so the same instant can fall on different
            // days: 02:00 UTC on 1 March is still the last day of February in a zone five hours
            // behind.
            val now = Calendar.getInstance(timeZone!!)
            now.time = date
            // MONTH is zero-based, so JULY is 6 and maps to month_7 or month_7_abbreviation.
            val month = when (val month = now[Calendar.MONTH]) {
                Calendar.JANUARY -> res.getString(
                    if (abbreviated) R.string.month_1_abbreviation else R.string.month_1
                )
                Calendar.FEBRUARY -> res.getString(
                    if (abbreviated) R.string.month_2_abbreviation else R.string.month_2
                )
                Calendar.MARCH -> res.getString(
                    if (abbreviated) R.string.month_3_abbreviation else R.string.month_3
                )
                Calendar.APRIL -> res.getString(
                    if (abbreviated) R.string.month_4_abbreviation else R.string.month_4
                )
                Calendar.MAY -> res.getString(
                    if (abbreviated) R.string.month_5_abbreviation else R.string.month_5
                )
                Calendar.JUNE -> res.getString(
                    if (abbreviated) R.string.month_6_abbreviation else R.string.month_6
                )
                Calendar.JULY -> res.getString(
                    if (abbreviated) R.string.month_7_abbreviation else R.string.month_7
                )
                Calendar.AUGUST -> res.getString(
                    if (abbreviated) R.string.month_8_abbreviation else R.string.month_8
                )
                Calendar.SEPTEMBER -> res.getString(
                    if (abbreviated) R.string.month_9_abbreviation else R.string.month_9
                )
                Calendar.OCTOBER -> res.getString(
                    if (abbreviated) R.string.month_10_abbreviation else R.string.month_10
                )
                Calendar.NOVEMBER -> res.getString(
                    if (abbreviated) R.string.month_11_abbreviation else R.string.month_11
                )
                Calendar.DECEMBER -> res.getString(
                    if (abbreviated) R.string.month_12_abbreviation else R.string.month_12
                )
                else -> throw IllegalStateException("Invalid month: $month")
            }
            val day = now[Calendar.DAY_OF_MONTH]
            // Only month and day are passed, month first. This return exits format directly with
            // the formatted text.
            return String.format(
                Locale.US,
                pattern,
                month,
                day
            )
        } else {
            null
        }
    }

}
