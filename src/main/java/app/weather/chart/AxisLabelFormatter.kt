/*
 * Turns a 1-based label index into x-axis text for the rainfall fragment's interval, counting from
 * a fixed start date. The text is one day, a month name or a day range. It reads the fragment's
 * interval, daysPerBucket and dayCount, so computeSeries must have set them first.
 */
package app.weather.chart

import android.content.res.Resources
import app.weather.util.AppState
import dates.formatDate
import qa.applab.qweather.R
import java.util.Calendar
import java.util.Locale

class AxisLabelFormatter(private val fragment: DailyWeatherRainfallFragment) : (Int) -> String {
    override fun invoke(labelIndex: Int): String {
        val cal = Calendar.getInstance(Locale.US)
        cal.set(Calendar.YEAR, 2021)
        cal.set(Calendar.MONTH, Calendar.NOVEMBER)
        cal.set(Calendar.DAY_OF_MONTH, 1)

        return when (fragment.interval) {
            2 -> {
                cal.add(Calendar.DAY_OF_MONTH, labelIndex - 1)
                "${formatDate(cal.time)}"
            }

            // Only two month names are mapped, and any later index gives an empty label, which
            // matches computeSeries' two 30-day points.
            1 -> {
                cal.add(Calendar.MONTH, labelIndex - 1)

                val resources = AppState.pendingRequests.get("en") as Resources

                "${
                    when(cal.get(Calendar.MONTH)){
                        Calendar.NOVEMBER-> resources.getString(R.string.month_11)
                        Calendar.DECEMBER-> resources.getString(R.string.month_12)
                        else -> ""
                    }
                }"
            }

            else -> {
                val labelStartIndex = labelIndex - 1
                cal.add(Calendar.DAY_OF_MONTH, labelStartIndex * fragment.daysPerBucket)
                val label = "${formatDate(cal.time)}"

                // The last range stops at the final day. With 7 days per bucket and dayCount 10,
                // index 2 starts 7 days in, then advances 10-7-1 = 2, so it ends 9 days in.
                val advance = if (labelIndex * fragment.daysPerBucket > fragment.dayCount)
                    fragment.dayCount - labelStartIndex * fragment.daysPerBucket - 1
                else fragment.daysPerBucket - 1

                cal.add(Calendar.DAY_OF_MONTH, advance)
                "$label - ${formatDate(cal.time)}"
            }
        }
    }
}
