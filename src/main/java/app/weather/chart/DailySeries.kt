package app.weather.chart

import android.content.res.Resources
import app.weather.util.AppState
import dates.formatDate
import org.json.JSONArray
import qa.applab.qweather.R
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

/** Days averaged into one chart point: 7 for interval 0 (weeks), 30 for 1 (months), 1 for 2 (days). */
fun daysPerBucket(interval: Int) = when (interval) {
    0 -> 7
    1 -> 30
    else -> 1
}

/**
 * The key's values of the daily rows, averaged per bucket of the interval, as the rainfall page
 * does: interval 1 gives the two months, interval 0 one point per week with the last week ending
 * with the data, interval 2 one point per day. No interval chosen (-1) gives none.
 */
fun bucketSeries(rows: JSONArray?, key: String, interval: Int): FloatArray {
    if (rows == null || interval !in 0..2) return FloatArray(0)
    val days = daysPerBucket(interval)
    // Months always give two points, whatever the row count. For example, 60 rows in weeks give
    // (60 + 6) / 7 = 9 points, the last one averaging 4 days.
    val count = if (interval == 1) 2 else (rows.length() + days - 1) / days
    return FloatArray(count) { bucket ->
        val end = min((bucket + 1) * days, rows.length())
        var sum = 0f
        var n = 0
        for (i in bucket * days until end) {
            rows.optJSONObject(i)?.let {
                // A row missing the key adds 0 but still counts toward n.
                sum += it.optDouble(key, 0.0).toFloat()
                n++
            }
        }
        // A bucket with no row objects yields 0f / 0, which is NaN.
        sum / n
    }
}

/**
 * Label of a 1-based chart point counted from 1 November 2021: the day (interval 2), the month
 * (interval 1) or the first and last day of the week (interval 0), the last week ending with the data.
 */
fun dailyRangeLabel(labelIndex: Int, interval: Int, dayCount: Int): String {
    val cal = Calendar.getInstance(Locale.US)
    // Only the date is set; the time of day keeps the current clock.
    cal.set(2021, Calendar.NOVEMBER, 1)
    val days = daysPerBucket(interval)
    return when (interval) {
        2 -> {
            cal.add(Calendar.DAY_OF_MONTH, labelIndex - 1)
            formatDate(cal.time)
        }
        1 -> {
            cal.add(Calendar.MONTH, labelIndex - 1)
            val resources = AppState.pendingRequests[AppState.currentLocale] as Resources
            when (cal.get(Calendar.MONTH)) {
                Calendar.NOVEMBER -> resources.getString(R.string.month_11)
                Calendar.DECEMBER -> resources.getString(R.string.month_12)
                else -> ""
            }
        }
        else -> {
            cal.add(Calendar.DAY_OF_MONTH, (labelIndex - 1) * days)
            val label = formatDate(cal.time)
            // For example, with dayCount 60 and label 9: the start is 1 Nov + 56 days = 27 Dec,
            // then it moves 60 - 56 - 1 = 3 days to 30 Dec.
            cal.add(Calendar.DAY_OF_MONTH, min(labelIndex * days, dayCount) - (labelIndex - 1) * days - 1)
            "$label - ${formatDate(cal.time)}"
        }
    }
}

/** Converts Celsius values in place to the menu's unit: 0 Celsius, 1 Fahrenheit, 2 Kelvin. */
fun convertTemperatures(temps: FloatArray, unit: Int?) {
    for (i in temps.indices) {
        // Any unit outside 0..2, null included, throws on the first element; an empty array never
        // checks it.
        temps[i] = when (unit) {
            0 -> temps[i]
            // For example, 30 °C gives 86 °F.
            1 -> temps[i] * 9 / 5 + 32
            2 -> temps[i] + 273.15f
            else -> error("Invalid temperature format: $unit")
        }
    }
}
