/*
 * Renders a Date as full weekday name, abbreviated month name, day of month and year through the
 * full_date_format pattern. Names and pattern come from the object stored in
 * AppState.pendingRequests under AppState.currentLocale. timeZone must be assigned before format
 * is called, because all fields come from a Calendar in that zone. A null zone or date makes
 * format return null without reading AppState.
 */
package app.dateformat

import qa.applab.qweather.R
import app.weather.util.AppState
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FullDateFormatter : DateFormatter {
    var timeZone: TimeZone? = null

    override fun format(date: Date?): String? {
        return if (timeZone != null && date != null) {
            @Suppress("NAME_SHADOWING") val localeO =
                AppState.pendingRequests[AppState.currentLocale]
            // The !! throws NullPointerException if no entry exists for the current locale.
            val res = localeO!!
            val pattern = res.getString(R.string.full_date_format)
            val now = Calendar.getInstance(timeZone!!)
            now.time = date
            // Weekday names use the full day_N set. DAY_OF_WEEK numbering starts with SUNDAY as 1,
            // so a Friday gives day_6.
            val dayOfWeek: String = when (val day = now[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> res
                    .getString(R.string.day_1)
                Calendar.MONDAY -> res
                    .getString(R.string.day_2)
                Calendar.TUESDAY -> res
                    .getString(R.string.day_3)
                Calendar.WEDNESDAY -> res
                    .getString(R.string.day_4)
                Calendar.THURSDAY -> res
                    .getString(R.string.day_5)
                Calendar.FRIDAY -> res
                    .getString(R.string.day_6)
                Calendar.SATURDAY -> res
                    .getString(R.string.day_7)
                else -> throw IllegalStateException("Illegal day: $day")
            }
            // Only abbreviated month names are used here. MONTH is zero-based, so December, value
            // 11, gives month_12_abbreviation.
            val month = when (val month = now[Calendar.MONTH]) {
                Calendar.JANUARY -> res
                    .getString(R.string.month_1_abbreviation)
                Calendar.FEBRUARY -> res
                    .getString(R.string.month_2_abbreviation)
                Calendar.MARCH -> res
                    .getString(R.string.month_3_abbreviation)
                Calendar.APRIL -> res
                    .getString(R.string.month_4_abbreviation)
                Calendar.MAY -> res
                    .getString(R.string.month_5_abbreviation)
                Calendar.JUNE -> res
                    .getString(R.string.month_6_abbreviation)
                Calendar.JULY -> res
                    .getString(R.string.month_7_abbreviation)
                Calendar.AUGUST -> res
                    .getString(R.string.month_8_abbreviation)
                Calendar.SEPTEMBER -> res
                    .getString(R.string.month_9_abbreviation)
                Calendar.OCTOBER -> res
                    .getString(R.string.month_10_abbreviation)
                Calendar.NOVEMBER -> res
                    .getString(R.string.month_11_abbreviation)
                Calendar.DECEMBER -> res
                    .getString(R.string.month_12_abbreviation)
                else -> throw IllegalStateException("Illegal month: $month")
            }
            val day = now[Calendar.DAY_OF_MONTH]
            val year = now[Calendar.YEAR]
            // Arguments are passed as weekday, month, day, year. Day and year stay Int, so the
            // pattern needs numeric specifiers for them, and Locale.US fixes how those numbers are
            // rendered.
            String.format(
                Locale.US,
                pattern,
                dayOfWeek,
                month,
                day,
                year
            )
        } else {
            null
        }
    }

}
