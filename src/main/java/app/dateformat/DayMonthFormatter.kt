/*
 * Renders a Date as day, month name and optionally year. It chooses full or abbreviated month
 * names, and a pattern with or without the year, from the object in AppState.pendingRequests under
 * AppState.currentLocale. timeZone and the two setters configure an instance. format reads all
 * three on every call, so a change takes effect on the next call. The chosen pattern is kept in a
 * field that each call overwrites.
 */
package app.dateformat

import qa.applab.qweather.R
import app.weather.util.AppState
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DayMonthFormatter : DateFormatter {
    var timeZone: TimeZone? = null
    /**
     * False by default, so full month_N names are used unless setAbbreviated(true) is called.
     */
    private var abbreviated = false
    private var withYear = true
    /**
     * Holds the pattern of the most recent format call. It is reassigned before each use and is
     * read nowhere else in this class.
     */
    private var pattern = ""

    fun setAbbreviated(abbreviated:Boolean) {
        this.abbreviated = abbreviated
    }

    /**
     * Sets if to show day-month-year or day-month.
     *
     * @param withYear True to show day-month-year.
     */
    fun setWithYear(withYear:Boolean) {
        this.withYear = withYear
    }


    override fun format(date: Date?): String? {
        // Both the time zone and the date are checked here.
        return if (timeZone != null && date != null) {
            @Suppress("NAME_SHADOWING") val localeO =
                AppState.pendingRequests[AppState.currentLocale]
            val res = localeO!!
            // withYear picks month_day_format_dmy or month_day_format_dm. The year is passed to
            // String.format either way, and Java's formatter ignores extra arguments that no
            // specifier consumes.
            pattern = if (withYear) {
                res.getString(R.string.month_day_format_dmy)
            } else {
                res.getString(R.string.month_day_format_dm)
            }
            // Fields are read in timeZone. For example, an instant at 23:00 UTC on 31 January,
            // read in a zone two hours ahead, yields day 1 and February.
            val now = Calendar.getInstance(timeZone!!)
            // Only a non-null date reaches this assignment.
            now.time = date
            // MONTH is zero-based, so JANUARY is 0 and maps to month_1. Setting abbreviated swaps
            // in month_N_abbreviation.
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
            val year = now[Calendar.YEAR]
            // Argument order is day, month, year, the reverse of MonthDayFormatter's
            // month-then-day order. The resource patterns must place their specifiers to match.
            String.format(
                Locale.US,
                pattern,
                day,
                month,
                year
            )
        } else {
            null
        }
    }

}
