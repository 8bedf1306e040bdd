/*
 * Robolectric tests for the stadium screens: the list and map, the details screen with its links,
 * the wind rose, diurnal weeks, monthly normals, and the daily charts. Before each test, the unit
 * index, scroll position and locale in AppState are set. open() builds the activity with intent
 * extra "index" 0 and idles the shared main-looper shadow. Only the list-and-map test starts a
 * StandInServer. It points the app at that server through the "qweather.server" system property
 * and shadows SupportMapFragment with MapStandIn, then clears the property and stops the server in
 * finally.
 */
package qa.applab.qweather.ui.fifa

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.weather.chart.DailyWeatherHumidityFragment
import app.weather.chart.DailyWeatherTemperatureFragment
import app.weather.util.AppState
import databinding.ListItemFifaStadiumBinding
import fifa.map.FifaListFragment
import maps.MapStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import qa.applab.qweather.lib.WindRoseView
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity
import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity
import qa.applab.qweather.ui.telvitor.TelviTorActivity
import server.StandInServer
import java.time.Duration

/**
 * Jobs 22-26 (move into src/test/java when the stadium screens enter the build): each screen started
 * with the first stadium of the stadiums.json asset, as the stadium details screen starts it.
 */
@RunWith(RobolectricTestRunner::class)
class StadiumScreensTest {
    /**
     * This one shadow of the main looper is shared by every test; each action that posts work is
     * followed by idling it.
     */
    private val main = shadowOf(Looper.getMainLooper())

    @Before
    fun appState() {
        // What MainActivity sets from the settings before any of these screens opens.
        AppState.selectedIndexLiveData.value = 0
        // Set before every test, so each screen starts from these values whatever an earlier test
        // left in AppState.
        AppState.scrollPositionLiveData.value = 0
        AppState.localeLiveData.value = "en"
    }

    private fun <T : android.app.Activity> open(c: Class<T>): T =
        Robolectric.buildActivity(c, Intent(RuntimeEnvironment.getApplication(), c).putExtra("index", 0)).setup().get()
            .also { main.idle() }

    @Test
    @Config(shadows = [MapStandIn.ShadowSupportMapFragment::class])
    fun stadiumListAndMap() {
        val server = StandInServer.start()
        // The property is set before the activity is built, so its first load already goes to this
        // server. finally clears it and stops the server even if an assertion fails.
        System.setProperty("qweather.server", server.url())
        try {
            val a = Robolectric.buildActivity(StadiumsActivity::class.java).setup().get()
            // Ten rounds of 300 ms of looper time plus 200 ms of real sleep give the background
            // load about two seconds of real time to deliver the four stadiums.
            repeat(10) { main.idleFor(Duration.ofMillis(300)); Thread.sleep(200) }
            val list = a.supportFragmentManager.fragments.single() as FifaListFragment
            assertEquals(4, list.adapter.itemCount)
            a.binding.ctvMap.performClick()
            main.idle()
            assertEquals("FifaMapFragment", a.supportFragmentManager.fragments.single().javaClass.simpleName)
            a.binding.ctvList.performClick()
            repeat(3) { main.idleFor(Duration.ofMillis(300)) }
            // The === check shows that switching back reuses the same list fragment rather than
            // building a new one.
            assertTrue(a.supportFragmentManager.fragments.single() === list)
            val row = ListItemFifaStadiumBinding.bind(list.binding.rvFifaStadiums.getChildAt(0))
            assertEquals("Al Bayt Stadium", row.tvFifaStadiumTitle.text.toString())
            a.binding.ctvMap.performClick()
            main.idle()
            assertEquals("FifaMapFragment", a.supportFragmentManager.fragments.single().javaClass.simpleName)
        } finally {
            System.clearProperty("qweather.server")
            server.stop()
        }
    }

    @Test
    fun detailsTextsAndLinks() {
        val a = open(StadiumActivity::class.java)
        assertEquals("Al Bayt Stadium", a.binding.nameText.text.toString())
        assertEquals("About", a.binding.aboutTitle.text.toString())
        // The stadium image loads asynchronously. The loop idles and sleeps for up to 10 real
        // seconds until the drawable is set, and the assertion after it reports a timeout.
        val deadline = System.currentTimeMillis() + 10000
        while (a.binding.stadiumImage.drawable == null && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(a.binding.stadiumImage.drawable)
        val links = listOf(a.binding.windRoseButton, a.binding.diurnalButton, a.binding.normalsButton, a.binding.chartsButton)
        // Each click is followed at once by nextStartedActivity, which removes the intent it
        // returns, so the list of intents keeps the order of the buttons.
        val opened = links.map { it.performClick(); shadowOf(a).nextStartedActivity }
        assertEquals(listOf(WindRoseChartActivity::class.java, DiurnalChartActivity::class.java, DailyMonthlyNormalsActivity::class.java,
            TelviTorActivity::class.java).map { it.name }, opened.map { it.component!!.className })
        // drop(1) leaves out the wind rose intent; the diurnal, normals and charts intents each
        // carry index 0.
        assertTrue(opened.drop(1).all { it.getIntExtra("index", -1) == 0 })
    }

    @Test
    fun windRoseStepsThroughItsTables() {
        val a = open(WindRoseChartActivity::class.java)
        assertEquals("Al Bayt Stadium", a.binding.stadiumNameText.text.toString())
        a.binding.nextButton.performClick()
        assertEquals(1, a.stadiumIndex)
        // A rose laid out and drawn before its values are set draws its empty rings.
        val rose = WindRoseView(a, null)
        rose.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        rose.layout(0, 0, 300, 300)
        rose.draw(Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun diurnalWeeks() {
        val a = open(DiurnalChartActivity::class.java)
        val first = a.binding.tvType.text.toString()
        a.binding.ivNext.performClick()
        assertEquals(1, a.weekPos)
        assert(first != a.binding.tvType.text.toString())
    }

    @Test
    fun monthlyNormalsRowsAndMonths() {
        val a = open(DailyMonthlyNormalsActivity::class.java)
        // The first month shown has 30 date cells. Clicking the December tab and idling rebuilds
        // the cells to 31.
        assertEquals(16, a.parameterAdapter.itemCount)
        assertEquals(30, a.dateCellAdapter.itemCount)
        a.binding.monthTabTextDecember.performClick()
        main.idle()
        assertEquals(31, a.dateCellAdapter.itemCount)
    }

    @Test
    fun dailyChartsCycleAndDraw() {
        val a = open(TelviTorActivity::class.java)
        // Five rounds of 200 ms of looper time plus 100 ms of real sleep let the daily data load;
        // it holds 61 entries.
        repeat(5) { main.idleFor(Duration.ofMillis(200)); Thread.sleep(100) }
        assertEquals(61, a.dailyData!!.length())
        // Each click of the next button replaces the single fragment: first with the temperature
        // chart, then with the humidity chart.
        a.binding.nextButton.performClick()
        main.idle()
        val temperature = a.supportFragmentManager.fragments.single() as DailyWeatherTemperatureFragment
        assertNotNull(temperature.chartModel)
        a.binding.nextButton.performClick()
        main.idle()
        val humidity = a.supportFragmentManager.fragments.single() as DailyWeatherHumidityFragment
        assertNotNull(humidity.chart)
        assertEquals("Lowest RH", humidity.binding.lowRhLabel.text.toString())
        // After two clicks of the next button and one of the previous button, graphType reads 2.
        a.binding.previousButton.performClick()
        assertEquals(2, a.graphType)
    }
}
