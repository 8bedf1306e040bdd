/*
 * Checks that NewsDateFormat.format reads server times as GMT and that MonthDayFormatter prints
 * the month name in the language AppState is set to.
 */
package app.news

import app.dateformat.MonthDayFormatter
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NewsDateFormatTest {
    @Test
    fun serverTimesAreReadAsGmt() {
        // 14:30 GMT on 5 March 2024 is 1709649000000 ms after the epoch; reading the time in
        // another zone would shift it by that zone's offset.
        assertEquals(1709649000000L, NewsDateFormat.format.parse("2024-03-05 14:30:00")!!.time)
    }

    @Test
    fun itemDateIsShownInTheChosenLanguage() {
        val formatter = MonthDayFormatter().apply { timeZone = TimeZone.getTimeZone("Asia/Qatar") }
        // 22:30 GMT on 5 March is already 6 March in Doha.
        val date = NewsDateFormat.format.parse("2024-03-05 22:30:00")
        AppState.setLocale("en")
        assertEquals("March 6", formatter.format(date))
        AppState.setLocale("ar")
        assertEquals("مارس 6", formatter.format(date))
    }
}
