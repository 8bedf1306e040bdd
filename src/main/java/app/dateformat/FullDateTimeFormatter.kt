/*
 * Renders a Date as weekday, abbreviated month, day, year and a 12-hour clock time with a
 * localized AM or PM marker, all placed into the full_date_time_format pattern. Resources come
 * from the object in AppState.pendingRequests under AppState.currentLocale. Every field is read
 * from one Calendar set to timeZone, which the caller must assign first. format returns null when
 * the zone or the date is null.
 */
package app.dateformat

import qa.applab.qweather.R
import app.weather.util.AppState
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A full-day, full-time formatter: weekday, abbreviated month, day, year and time.
 */
class FullDateTimeFormatter : DateFormatter {
    var timeZone: TimeZone? = null

    override fun format(date: Date?): String? {
        return if (timeZone != null && date != null) {
            @Suppress("NAME_SHADOWING") val localeO =
                AppState.pendingRequests[AppState.currentLocale]

            // The !! throws NullPointerException when no entry is stored for the current locale,
            // so that entry must exist before formatting.
            val res = localeO!!
            val pattern = res.getString(R.string.full_date_time_format)
            val cal = Calendar.getInstance(timeZone!!)
            cal.time = date
            val dayOfWeek: String = when (val day = cal[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> res.getString(R.string.day_1)
                Calendar.MONDAY -> res.getString(R.string.day_2)
                Calendar.TUESDAY -> res.getString(R.string.day_3)
                Calendar.WEDNESDAY -> res.getString(R.string.day_4)
                Calendar.THURSDAY -> res.getString(R.string.day_5)
                Calendar.FRIDAY -> res.getString(R.string.day_6)
                Calendar.SATURDAY -> res.getString(R.string.day_7)
                else -> throw IllegalStateException("Invalid day: $day")
            }
            val monthName: String = when (val month = cal[Calendar.MONTH]) {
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
                else -> throw IllegalStateException("Invalid month: $month")
            }
            val day = cal[Calendar.DAY_OF_MONTH]
            val year = cal[Calendar.YEAR]
            // Calendar.HOUR runs 0 to 11 within each half day, so midnight and noon both read as 0
            // and are shown as 12. For example, 00:05 gives 12, 5 and date_am, while 13:30 gives
            // 1, 30 and date_pm.
            var hour = cal[Calendar.HOUR]
            if (hour == 0) {
                // 12 AM / 12 PM
                hour = 12
            }
            // MINUTE is passed as a plain Int. Whether 5 shows as 05 depends on the pattern's
            // specifier.
            val minute = cal[Calendar.MINUTE]
            val amPm: String = when (val amPm = cal[Calendar.AM_PM]) {
                Calendar.AM -> res
                    .getString(R.string.date_am)
                Calendar.PM -> res
                    .getString(R.string.date_pm)
                else -> throw IllegalStateException("Invalid value for AM_PM: $amPm")
            }
            // Seven arguments go in a fixed order: weekday, month, day, year, hour, minute,
            // marker. The pattern must consume them in that order or use explicit argument
            // indexes.
            String.format(
                Locale.US,
                pattern,
                dayOfWeek,
                monthName,
                day,
                year,
                hour,
                minute,
                amPm
            )
        } else {
            null
        }
    }

}
