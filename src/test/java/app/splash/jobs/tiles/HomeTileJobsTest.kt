package app.splash.jobs.tiles

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tidal.TidesFragment
import home.HomeFragment
import app.weather.util.AppState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.ui.main.MainActivity
import season.SeasonFragment
import server.StandInServer

/** Home tiles started from the main screen: tides and seasonal information. */
@RunWith(RobolectricTestRunner::class)
class HomeTileJobsTest {
    private lateinit var server: StandInServer

    /**
     * A locale posted by an earlier test whose looper was reset before delivering it leaves the
     * LiveData's pending value set, and later posts are dropped; clear it so this run's switches arrive.
     */
    private fun unstickLocale() {
        shadowOf(Looper.getMainLooper()).idle()
        val pending = androidx.lifecycle.LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        val notSet = androidx.lifecycle.LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }
        if (pending.get(AppState.localeLiveData) !== notSet.get(null)) pending.set(AppState.localeLiveData, notSet.get(null))
        AppState.localeLiveData.value = AppState.currentLocale
    }

    @Before
    fun start() {
        unstickLocale()
        server = StandInServer.start()
        System.setProperty("qweather.server", server.url())
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("lang", "en").commit()
        AppState.setLocale("en")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stop() {
        AppState.setLocale("en")
        unstickLocale()
        System.clearProperty("qweather.server")
        server.stop()
    }

    private fun main(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("location_permissions", Context.MODE_PRIVATE).edit().putBoolean("granted", false).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun home(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment

    private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    private fun RecyclerView.rows(): List<List<String>> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 400)
        return (0 until childCount).map { texts(getChildAt(it)) }
    }

    @Test
    fun tidesTileShowsTheAreasTidesAndSwitchesToFeet() {
        val main = main()
        home(main).binding.tidesButton.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tides = main.supportFragmentManager.findFragmentByTag("Tides") as TidesFragment
        val b = tides.binding
        runUntil { b.highTideView.heightText.text.isNotEmpty() }
        b.btnMeters.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // today at the first area: its high and low tides, the current height and a graph of the day's hours
        assertEquals("Doha Port", b.locationNameText.text.toString())
        assertTrue(b.dateText.text.startsWith("Today"))
        assertEquals(listOf("0.69m", "1.70m", "1:00PM", "0.50m"), listOf(b.tideHeightRangeText.text, b.highTideView.heightText.text,
            b.highTideView.label.let { (it as TextView).text }, b.lowTideView.heightText.text).map { it.toString() })
        assertEquals(24, b.tidalGraph.values!!.size)

        // the area picker lists the areas; another area shows its own tides
        b.locationNameText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Doha Port", "Ras Laffan", "Mesaieed"), b.tabView.rows().map { it[0] })
        b.tabView.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ras Laffan", b.locationNameText.text.toString())

        // the date picker lists the area's days; today is picked again
        b.dateText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, b.tabView.rows().size)
        b.tabView.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(b.dateText.text.startsWith("Today"))
        assertEquals(listOf("2.10m", "0.50m"), listOf(b.highTideView.heightText.text, b.lowTideView.heightText.text).map { it.toString() })

        // feet: 3.2808 ft a metre
        b.btnFeet.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("6.89ft", "1.64ft"), listOf(b.highTideView.heightText.text, b.lowTideView.heightText.text).map { it.toString() })
    }

    @Test
    fun seasonalTileShowsTheSeasonInTheChosenLanguage() {
        val main = main()
        home(main).binding.seasonalButton.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val season = main.supportFragmentManager.findFragmentByTag("Seasonal") as SeasonFragment
        val b = season.binding
        runUntil { b.signNameText.text.isNotEmpty() }
        assertTrue(b.signNameText.text.toString() in listOf("Al Balda", "Al Shabt", "Al Sarayat", "Al Qaiz", "Al Wasm"))
        val shown = { listOf(b.signNameText.text, b.seasonNameText.text, b.seasonDaysText.text, b.seasonDateText.text, b.seasonInfoText.text).map { it.toString() } }
        val m = season.uiModel!!
        assertEquals(listOf(m.sign, m.starName, "${m.duration}", m.startDate, m.description), shown())
        assertTrue(b.seasonImage.drawable != null && b.signIconImage.drawable != null)

        // the menu's Arabic switch shows the same season in Arabic
        main.binding.btnLangArabic.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf(m.signAr, m.starNameAr, "${m.duration}", m.startDate, m.descriptionAr), shown())
    }
}
