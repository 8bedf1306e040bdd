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
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val seeMore = rv.getChildAt(rv.childCount - 1)
        assertEquals(listOf("See more days"), texts(seeMore))
        seeMore.performClick()
        idleUntil { (main.supportFragmentManager.findFragmentByTag("DaysForecast") as DaysForecastFragment?)?.binding?.daysListView?.childCount ?: 0 > 0 }
        val page = main.supportFragmentManager.findFragmentByTag("DaysForecast") as DaysForecastFragment
        assertEquals("Days Forecast", page.binding.daysTitle.text.toString())
        val days = page.binding.daysListView
        assertEquals(7, days.childCount)
        assertTrue((0 until days.childCount).all { texts(days.getChildAt(it)).first().endsWith("°C") })
    }
}
