/*
 * Renders a Date as abbreviated month name, day of month and year, using the
 * abbreviated_date_format pattern and month names fetched from the object stored in
 * AppState.pendingRequests under AppState.currentLocale. The caller must assign timeZone before
 * calling format. A Calendar in that zone splits the date into fields, so the output shows the
 * local date there. format returns null until both the zone and the date are non-null.
 */
package app.dateformat

import qa.applab.qweather.R
import app.weather.util.AppState
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AbbreviatedDateFormatter : DateFormatter {
    var timeZone: TimeZone? = null

    override fun format(date: Date?): String? {
        return if (timeZone != null && date != null) {
            @Suppress("NAME_SHADOWING") val localeO =
                AppState.pendingRequests[AppState.currentLocale]
            // The !! throws NullPointerException when AppState.pendingRequests has no entry for
            // AppState.currentLocale.
            val res = localeO!!
            val pattern = res.getString(R.string.abbreviated_date_format)
            val now = Calendar.getInstance(timeZone!!)
            now.time = date
            // Calendar.MONTH counts from zero, so a March date gives 2 and maps to
            // month_3_abbreviation.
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
                else -> throw IllegalStateException("Invalid month: $month")
            }
            val day = now[Calendar.DAY_OF_MONTH]
            val year = now[Calendar.YEAR]
            // Arguments go in as month name, day, then year as a String. The pattern's third slot
            // must therefore take a string conversion, or the formatter throws.
            String.format(
                Locale.US,
                pattern,
                month,
                day,
                year.toString()
            )
        } else {
            null
        }
    }

}
