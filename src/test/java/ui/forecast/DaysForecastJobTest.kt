/*
 * Starts the app's home screen through HomeRun, picks the first city and opens the DaysForecast
 * fragment from the last item of the daily forecast list. It then checks the fragment's title,
 * seven rows from today's UTC date, and the day tabs naming the same dates.
 */
package ui.forecast

import android.os.Looper
import home.HomeRun
import home.HomeRun.idleUntil
import home.HomeRun.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class DaysForecastJobTest {
    @get:Rule val standIn = StandInServerRule()

    @After
    fun stop() {
        HomeRun.close()
    }

    @Test
    fun seeMoreDaysOpensTheListOfTheCitysDays() {
        val (main, home) = HomeRun.startHome()
        HomeRun.selectFirstCity(home)
        val rv = home.binding.rvDailyForecast
        // The last item is expected to be the See more entry, so scrolling to it makes it the last
        // laid-out child.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        // Idling lets the scroll's layout pass run before the child is read.
        shadowOf(Looper.getMainLooper()).idle()
        val seeMore = rv.getChildAt(rv.childCount - 1)
        assertEquals(listOf("See more days"), texts(seeMore))
        seeMore.performClick()
        // Waits until the tagged fragment exists and its list has rows; a missing fragment,
        // binding or list counts as 0.
        idleUntil { (main.supportFragmentManager.findFragmentByTag("DaysForecast") as DaysForecastFragment?)?.binding?.daysListView?.childCount ?: 0 > 0 }
        val page = main.supportFragmentManager.findFragmentByTag("DaysForecast") as DaysForecastFragment
        assertEquals("Days Forecast", page.binding.daysTitle.text.toString())
        // a row a day from today (the app's days are GMT dates): its name and date, then its temperatures
        val today = LocalDate.now(ZoneOffset.UTC)
        val days = page.binding.daysListView
        val rows = (0 until days.childCount).map { texts(days.getChildAt(it)) }
        // Each row's first text must be today plus 0 to 6 days, written as full weekday, short
        // month, day and year.
        assertEquals((0L..6L).map { today.plusDays(it).format(DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy", Locale.US)) }, rows.map { it.first() })
        // The second text must end in °C, and the last must be a range such as 24° / 31°C.
        assertTrue(rows.all { it[1].endsWith("°C") && it.last().matches(Regex("\\d+° / \\d+°C")) })
        // the day tabs name the same days
        val tabs = page.binding.tabView
        assertTrue(tabs.childCount >= 3)
        // Tab i must read today plus i days as full month and day, for every tab present.
        assertEquals((0L until tabs.childCount).map { today.plusDays(it).format(DateTimeFormatter.ofPattern("MMMM d", Locale.US)) },
            (0 until tabs.childCount).map { texts(tabs.getChildAt(it)).single() })
    }
}
