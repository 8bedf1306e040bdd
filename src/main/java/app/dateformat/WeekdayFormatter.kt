/*
 * Formats a Date in one of two ways, chosen by the constructor's variant. Variant 0 yields only
 * the abbreviated weekday name. Any other value yields the full weekday name with a 12-hour time
 * and AM/PM marker through the full_day_time_format pattern. timeZone is private here and is set
 * through setTimeZone, which must receive a non-null zone before format returns anything but null.
 * Both branches fetch strings from the object in AppState.pendingRequests under
 * AppState.currentLocale.
 */
package app.dateformat

import qa.applab.qweather.R
import app.weather.util.AppState
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats a date as an abbreviated weekday (variant 0), or otherwise as a full
 * weekday with the time.
 */
class WeekdayFormatter (private val variant:Int) : DateFormatter {

    private var timeZone: TimeZone? = null
    override fun format(date: Date?): String? {
        // variant is fixed at construction, so one instance always takes the same branch. Every
        // non-zero value, negative or positive, takes the else branch.
        return when (variant) {
            0 // Abbreviated weekday
            -> if (timeZone != null && date != null) {
                @Suppress("NAME_SHADOWING") val localeO =
                    AppState.pendingRequests[AppState.currentLocale]
                val res = localeO!!
                val now = Calendar.getInstance(timeZone!!)
                now.time = date
                // DAY_OF_WEEK numbers SUNDAY as 1, so a Tuesday, value 3, maps to
                // day_3_abbreviation. This when is the branch's result.
                when (val dayOfWeek = now[Calendar.DAY_OF_WEEK]) {
                    Calendar.SUNDAY -> res
                        .getString(R.string.day_1_abbreviation)
                    Calendar.MONDAY -> res
                        .getString(R.string.day_2_abbreviation)
                    Calendar.TUESDAY -> res
                        .getString(R.string.day_3_abbreviation)
                    Calendar.WEDNESDAY -> res
                        .getString(R.string.day_4_abbreviation)
                    Calendar.THURSDAY -> res
                        .getString(R.string.day_5_abbreviation)
                    Calendar.FRIDAY -> res
                        .getString(R.string.day_6_abbreviation)
                    Calendar.SATURDAY -> res
                        .getString(R.string.day_7_abbreviation)
                    else -> throw IllegalStateException("Invalid day: $dayOfWeek")
                }
            } else {
                null
            }

            else // Day, time with minutes
            -> if (timeZone != null && date != null) {
                @Suppress("NAME_SHADOWING") val localeO =
                    AppState.pendingRequests[AppState.currentLocale]
                val res = localeO!!
                val pattern = res.getString(R.string.full_day_time_format)
                val now = Calendar.getInstance(timeZone!!)
                now.time = date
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
                    else -> throw IllegalStateException("Invalid day: $day")
                }
                // HOUR runs 0 to 11, so midnight and noon are shown as 12. For example, 12:45
                // reads as HOUR 0, becomes 12, and pairs with date_pm.
                var hour = now[Calendar.HOUR]
                if (hour == 0) {
                    hour = 12
                }
                val minutes = now[Calendar.MINUTE]
                val ampm = when (val amPm = now[Calendar.AM_PM]) {
                    Calendar.AM -> res
                        .getString(R.string.date_am)
                    Calendar.PM -> res
                        .getString(R.string.date_pm)
                    else -> throw IllegalStateException("Invalid am/pm: $amPm")
                }
                // Arguments go in as weekday, hour, minute, marker, with no date parts.
                String.format(
                    Locale.US,
                    pattern,
                    dayOfWeek,
                    hour,
                    minutes,
                    ampm
                )
            } else {
                null
            }
        }
    }

    /**
     * Passing null makes every later format call return null.
     */
    fun setTimeZone(tz: TimeZone?) {
        timeZone = tz
    }
}
