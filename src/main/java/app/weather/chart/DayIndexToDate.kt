package app.weather.chart

import dates.formatDate
import java.util.Calendar
import java.util.Locale

// Formats a 1-based day index as the date counted from 1 November 2021.
internal object DayIndexToDate : Function1<Number, String> {

    override fun invoke(i: Number): String {
        val index = i.toInt()
        return formatDate(Calendar.getInstance(Locale.US).apply {
            set(Calendar.YEAR, 2021)
            set(Calendar.MONTH, Calendar.NOVEMBER)
            set(Calendar.DAY_OF_MONTH, 1)
            // Index 1 maps to 1 November 2021 itself, and index 31 maps to 1 December. Calendar
            // rolls over month and year boundaries.
            add(Calendar.DAY_OF_MONTH, index - 1)
        }.time)
    }
}
