package dates

import app.ui.list.CalendarCellData
import java.util.Calendar
import java.util.Locale

/** The calendar cells of one month of the tournament year (2022). */
object MonthDates {
    /** One cell per day of the month; month is zero-based as in Calendar (10 is November). */
    fun forMonth(month: Int): ArrayList<CalendarCellData> {
        // Only day 1 is set, and that is enough here; the time of day stays as
        // Calendar.getInstance left it.
        val calendar = Calendar.getInstance(Locale.US).apply { set(2022, month, 1) }
        // Month 10 gives 30 cells and month 1 gives 28, because the year is fixed.
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return ArrayList((1..days).map { CalendarCellData(it, month) })
    }
}
