/*
 * Follows Home's tiles from a started main screen to the pages they open, which are found in the
 * fragment manager by tag. DraroMex serves the hourly and detailed forecast, and Tides and
 * Seasonal serve their tiles; the share button starts ShareActivity instead. Every step waits with
 * idleUntil, which pumps the main looper, because the pages load and bind asynchronously;
 * idleUntil { true } pumps it just once. Texts are read through HomeRun.texts, which collects the
 * non-empty TextView texts under a view in layout order, so a row's first entry is its first
 * label.
 */
package home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.draromex.DraroMexFragment
import app.tidal.TidesFragment
import home.HomeRun.idleUntil
import home.HomeRun.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.ui.share.ShareActivity
import season.SeasonFragment
import server.StandInServerRule
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Home's tiles and share button, from the main screen with Doha tapped: detailed forecast, tides, seasonal, share. */
@RunWith(RobolectricTestRunner::class)
class HomeTilesJobTest {
    @get:Rule val standIn = StandInServerRule()

    @After
    fun stop() {
        HomeRun.close()
    }

    /**
     * A RecyclerView created here has no size, so it is measured and laid out at 1080×400 before
     * its children are read. The rows returned are whatever fits in that height.
     */
    private fun RecyclerView.rows(): List<List<String>> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 400)
        return (0 until childCount).map { texts(getChildAt(it)) }
    }

    @Test
    fun hourlyForecastTileOpensTheCitysHoursWithTheirParameters() {
        val (main, home) = HomeRun.startHome()
        HomeRun.selectFirstCity(home)
        home.binding.hourlyForecastButton.root.performClick()
        // The page may not exist yet, so a missing fragment or view counts as showing no texts.
        idleUntil { (main.supportFragmentManager.findFragmentByTag("DraroMex")?.view?.let { texts(it) } ?: emptyList()).contains("Now") }
        val shown = texts(main.supportFragmentManager.findFragmentByTag("DraroMex")!!.requireView())
        // The page's first label is the city that was tapped on Home.
        assertEquals("Doha", shown.first())
        // the hour now, then the day's later three-hour slots (as many as the hour leaves), each with its wind
        val sheet = (main.supportFragmentManager.findFragmentByTag("DraroMex") as DraroMexFragment).binding.bottomSheetListView
        val rows = (0 until sheet.childCount).map { texts(sheet.getChildAt(it)) }
        // Every row must show a wind speed in km/h, and the first row must be the current hour.
        assertTrue(rows.isNotEmpty() && "Now" in rows[0] && rows.all { row -> row.any { it.endsWith("km/h") } })
    }

    @Test
    fun aTappedDayOpensTheDetailedForecastOnItAndAnotherDateCanBePicked() {
        val (main, home) = HomeRun.startHome()
        HomeRun.selectFirstCity(home)
        // the app's days are GMT dates; tomorrow is the day list's second row
        val day = { n: Long -> LocalDate.now(ZoneOffset.UTC).plusDays(n).format(DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy", Locale.US)) }
        val tomorrow = home.binding.rvDailyForecast.getChildAt(1)
        // The day row starts with the first three letters of the weekday.
        assertEquals(day(1).take(3), texts(tomorrow).first())
        tomorrow.performClick()
        // The page counts as loaded once a km/h value is shown.
        idleUntil { main.supportFragmentManager.findFragmentByTag("DraroMex")?.view?.let { texts(it).any { t -> t.endsWith("km/h") } } == true }
        val page = main.supportFragmentManager.findFragmentByTag("DraroMex") as DraroMexFragment
        val b = page.binding.fragmentDraroMex
        val hours = { texts(page.binding.bottomSheetListView) }
        assertEquals(listOf("Doha", day(1)), listOf(b.btnDay.text.toString(), b.btnDate.text.toString()))
        // A later day has no Now row but a full day of hours, with at least six showing wind.
        assertTrue(hours().none { it == "Now" } && hours().count { it.endsWith("km/h") } >= 6)

        // the date list shows its dates (today to the day after tomorrow) side by side; the last is picked
        b.btnDate.performClick()
        // Scrolling to position 2 makes the list attach the last date, so it is among the children
        // read below.
        b.hfTabLayout.scrollToPosition(2)
        idleUntil { b.hfTabLayout.childCount > 1 }
        val dates = (0 until b.hfTabLayout.childCount).map { b.hfTabLayout.getChildAt(it) }
        assertTrue(dates.size > 1)
        // The children are the last dates.size of the three days starting today; with two shown,
        // they are tomorrow and the day after.
        assertEquals((3L - dates.size until 3L).map(day), dates.map { texts(it).single() })
        val before = hours()
        dates.last().performClick()
        // Waits until the hour list differs from the one shown before the pick.
        idleUntil { hours() != before }
        assertEquals(day(2), b.btnDate.text.toString())
        assertTrue(hours() != before && hours().count { it.endsWith("km/h") } >= 6)
    }

    @Test
    fun tidesTileShowsTheAreasTidesAndSwitchesToFeet() {
        val (main, home) = HomeRun.startHome()
        HomeRun.selectFirstCity(home)
        home.binding.tidesButton.root.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("Tides")?.view != null }
        val b = (main.supportFragmentManager.findFragmentByTag("Tides") as TidesFragment).binding
        // The tide heights are bound after the page's view exists, so the test waits again, this
        // time for text.
        idleUntil { b.highTideView.heightText.text.isNotEmpty() }
        // Metres are picked first, so the heights below are compared in metres.
        b.btnMeters.performClick()
        idleUntil { true }
        // the high and low tides shown are those of the day in the graph, in the unit chosen
        fun extremes(unit: String, perMetre: Double) = b.tidalGraph.values!!.map { it.decimalValue * perMetre }
            .let { day -> listOf(day.max(), day.min()).map { String.format(Locale.US, "%.2f%s", it, unit) } }
        fun shown() = listOf(b.highTideView.heightText.text, b.lowTideView.heightText.text).map { it.toString() }
        // the current height lies between the day's low and high
        fun current() = b.tideHeightRangeText.text.removeSuffix("m").toString().toDouble()
            .let { h -> b.tidalGraph.values!!.let { day -> h >= day.minOf { it.decimalValue } && h <= day.maxOf { it.decimalValue } } }

        // today at the first area: its high and low tides, the current height between them, a graph of the day's hours
        assertEquals("Doha Port", b.locationNameText.text.toString())
        assertTrue(b.dateText.text.startsWith("Today"))
        // The graph holds one value per hour of the day.
        assertEquals(24, b.tidalGraph.values!!.size)
        assertEquals(extremes("m", 1.0), shown())
        // The high tide's time is on the hour and in 12-hour form, such as 3:00PM.
        assertTrue((b.highTideView.label as TextView).text.matches(Regex("\\d+:00(AM|PM)")))
        assertTrue(current())

        // the area picker lists the areas; another area shows its own tides today, with its current height
        b.locationNameText.performClick()
        idleUntil { true }
        // Each area row's first text is the area's name, and the names come in the server's order.
        assertEquals(listOf("Doha Port", "Ras Laffan", "Mesaieed"), b.tabView.rows().map { it[0] })
        b.tabView.getChildAt(1).performClick()
        idleUntil { true }
        assertEquals("Ras Laffan", b.locationNameText.text.toString())
        assertTrue(b.dateText.text.startsWith("Today"))
        assertEquals(extremes("m", 1.0), shown())
        assertTrue(current())

        // the date picker lists the five days the server sends; the next day shows its own tides
        b.dateText.performClick()
        idleUntil { true }
        // Five rows, one for each date the server sends.
        assertEquals(5, b.tabView.rows().size)
        b.tabView.getChildAt(1).performClick()
        idleUntil { true }
        // The next day is shown by its own label rather than Today.
        assertTrue(!b.dateText.text.startsWith("Today") && b.dateText.text.isNotBlank())
        assertEquals(extremes("m", 1.0), shown())

        // feet: 3.2808 ft a metre
        b.btnFeet.performClick()
        idleUntil { true }
        // Each metre value is multiplied by 3.2808 before formatting, so 1.00 m shows as 3.28ft.
        assertEquals(extremes("ft", 3.2808), shown())
    }

    @Test
    fun seasonalTileShowsTheSeasonInTheChosenLanguage() {
        val (main, home) = HomeRun.startHome()
        // The seasonal tile is opened without a city being tapped first.
        home.binding.seasonalButton.root.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("Seasonal")?.view != null }
        val season = main.supportFragmentManager.findFragmentByTag("Seasonal") as SeasonFragment
        val b = season.binding
        idleUntil { b.signNameText.text.isNotEmpty() }
        val shown = { listOf(b.signNameText.text, b.seasonNameText.text, b.seasonDaysText.text, b.seasonDateText.text, b.seasonInfoText.text).map { it.toString() } }
        // uiModel holds what the page bound, so the shown texts are compared with the model rather
        // than with fixed strings.
        val m = season.uiModel!!
        // The sign is one of five, depending on the day the test runs.
        assertTrue(m.sign in listOf("Al Balda", "Al Shabt", "Al Sarayat", "Al Qaiz", "Al Wasm"))
        assertEquals(listOf(m.sign, m.starName, "${m.duration}", m.startDate, m.description), shown())
        assertTrue(b.seasonImage.drawable != null && b.signIconImage.drawable != null)

        // the menu's Arabic switch shows the same season in Arabic
        main.binding.btnLangArabic.performClick()
        // The language switch is asynchronous, so the test waits until the sign name is the Arabic
        // one.
        idleUntil { shown()[0] == m.signAr }
        // The duration and start date are the same in both languages.
        assertEquals(listOf(m.signAr, m.starNameAr, "${m.duration}", m.startDate, m.descriptionAr), shown())
    }

    @Test
    fun homeShareButtonOpensThePreviewOfTheScreenshotAndTheChooser() {
        val (main, home) = HomeRun.startHome()
        HomeRun.selectFirstCity(home)
        home.binding.btnShare.performClick()
        var next: Intent? = null
        idleUntil {
            next = shadowOf(main).nextStartedActivity
            // Other activities may be started first, so the queue is drained until the
            // ShareActivity intent appears.
            while (next != null && next!!.component?.className != ShareActivity::class.java.name) next = shadowOf(main).nextStartedActivity
            next != null
        }
        // The screenshot is passed as a content URI under image_uri.
        val uri = next!!.getParcelableExtra<Uri>("image_uri")!!
        assertTrue(uri.toString().startsWith("content://"))
        // The share screen is built from the very intent Home started, so it gets the same URI.
        val share = Robolectric.buildActivity(ShareActivity::class.java, next).setup().get()
        idleUntil { share.binding.image.drawable != null }
        share.binding.btnShare.performClick()
        idleUntil { shadowOf(share).peekNextStartedActivity() != null }
        val chooser = shadowOf(share).nextStartedActivity
        // The share button opens a chooser wrapping an ACTION_SEND intent whose stream is the
        // screenshot's URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(uri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
