/*
 * Returns the full weekday name for a Date, read in timeZone, which must be assigned first. It
 * returns null while timeZone or the date is null.
 */
package app.dateformat

import qa.applab.qweather.R
import app.weather.util.AppState
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A no-frills day-name formatter.
 */
class DayNameFormatter : DateFormatter {
    var timeZone: TimeZone? = null
    override fun format(date: Date?): String? {
        if (timeZone != null && date != null) {
            val localeO = AppState.pendingRequests[AppState.currentLocale]
            val res = localeO!!
            val cal = Calendar.getInstance(timeZone!!)
            cal.time = date
            // DAY_OF_WEEK runs from SUNDAY as 1 to SATURDAY as 7, matching the resource numbering.
            // A Sunday maps to day_1 and a Wednesday to day_4.
            val weekday = cal[Calendar.DAY_OF_WEEK]
            return when (weekday) {
                Calendar.SUNDAY -> res.getString(R.string.day_1)
                Calendar.MONDAY -> res.getString(R.string.day_2)
                Calendar.TUESDAY -> res.getString(R.string.day_3)
                Calendar.WEDNESDAY -> res.getString(R.string.day_4)
                Calendar.THURSDAY -> res.getString(R.string.day_5)
                Calendar.FRIDAY -> res.getString(R.string.day_6)
                Calendar.SATURDAY -> res.getString(R.string.day_7)
                else -> throw IllegalStateException("Invalid day: $weekday")
            }
        } else {
            return null
        }
    }

}
