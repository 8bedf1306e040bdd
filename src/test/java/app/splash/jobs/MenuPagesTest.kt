/*
 * Robolectric tests that open the main screen's side-menu pages and read what they show: the news
 * list with its second page and article, the pages loaded into web views, reports, activities, and
 * the notification centre. A test starts the main screen in one of two ways. direct() builds
 * MainActivity for user 7 in English with the server's device table and the preferences seeded to
 * match. The other way is LauncherRun.start(). The helpers click a menu entry, find its fragment
 * by tag, and poll the main looper with real sleeps while pages load off the main thread. They
 * then collect the TextView texts a RecyclerView has laid out. stop() runs after every test and
 * tears down whatever was started, so no activity, launcher run or HostState carries into the next
 * test.
 */
package app.splash.jobs

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import java.time.Duration
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.weather.util.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import device.DeviceStandIn
import server.StandInServerRule
import start.LauncherRun
import weather.model.City
import start.linkRequest

/** The pages the side menu opens (jobs 9, 12, 13, 16, 17), each read as the user sees it. */
@RunWith(RobolectricTestRunner::class)
class MenuPagesTest {
    /**
     * The rule's server answers the app's requests during each test; tests reach its tables
     * through standIn.server, for example to seed devices or inspect stored contact messages.
     */
    @get:Rule val standIn = StandInServerRule()

    /**
     * This stays null in tests that start through LauncherRun.start(), because only direct()
     * builds a controller; stop() uses safe calls so those tests skip the lifecycle teardown.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Set either by direct() or by the test from LauncherRun.start(). Reading it before either has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    /** The main screen built directly, for user 7 (a device the stand-in knows as user 7) in English. */
    private fun direct() {
        HostState.reset()
        // Maps this device's id to user_id "7" on the server, matching the user_id 7 written to
        // preferences below, so the server and the app agree on which user is asking.
        standIn.server.devices[DeviceStandIn.ANDROID_ID] = mutableMapOf("user_id" to "7")
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so language and user are stored before setup() creates
        // the activity that reads them; apply() would write in the background.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("lang", "en").putLong("user_id", 7).commit()
        AppState.setLocale("en")
        app.getSharedPreferences("location_permissions", Context.MODE_PRIVATE).edit().putBoolean("granted", false).commit()
        // setup() drives the activity through create, start, resume and visible, so its menu
        // bindings exist when open() clicks them.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller!!.get()
    }

    @After
    fun stop() {
        // The activity is torn down in lifecycle order: pause, then stop, then destroy.
        controller?.pause()?.stop()?.destroy()
        LauncherRun.close()
        HostState.reset()
    }

    /** Clicks a menu entry and returns the page it put under tag. */
    private fun open(entry: View, tag: String): Fragment {
        entry.performClick()
        // With Robolectric's paused main looper, the click's posted work, such as the fragment
        // transaction, only runs when the looper is idled; a virtual second covers delayed posts
        // too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The !! makes the test fail at once with a NullPointerException if the click put no
        // fragment under that tag.
        return main.supportFragmentManager.findFragmentByTag(tag)!!
    }

    /** Idles the main looper (the pages load on IO threads) until done() holds. */
    private fun waitFor(done: () -> Boolean) {
        // The 20-second deadline is real wall-clock time, not looper time. On timeout the loop
        // just ends without failing, and the caller's following assertion reports the problem.
        val deadline = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The real sleep lets the IO threads make progress between idles; idling alone never
            // advances them.
            Thread.sleep(20)
        }
        // One last idle runs main-thread work posted after done() turned true, such as the adapter
        // notification that lays out new rows.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks the view tree depth-first in child order. A TextView, including a Button, contributes
     * its text; any other leaf contributes nothing. For example, a row holding a title TextView
     * and an ImageView yields just the title.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the list's rows once it shows at least n rows. */
    private fun rows(page: Fragment, list: Int, n: Int): List<String> {
        val view = page.requireView().findViewById<RecyclerView>(list)
        waitFor { (view.adapter?.itemCount ?: 0) >= n }
        // An explicit measure and layout at 480 by 4000 px makes the RecyclerView attach rows for
        // the items it now holds. texts() only sees attached children, so the tall height lets
        // many rows show at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 4000)
        return texts(view)
    }

    /** The user drags the list up, a swipe at a time, until its last row shows. */
    private fun scrollToEnd(list: RecyclerView) {
        // The loop makes at most 20 swipes. Each one first idles 500 ms of looper time so a fling
        // or page load can settle, and it returns as soon as the list cannot scroll further down.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (!list.canScrollVertically(1)) return
            val x = list.width / 2f
            val t = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, list.height * 0.8f, 0))
            // Eight moves go 16 ms apart, each 7.5% of the height higher: from 80% at the down
            // event to 0.8 − 0.075·8 = 20%. The up event at 144 ms (16·9) ends the drag there.
            // Dragging the finger upward scrolls the content toward the end.
            for (i in 1..8) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, x, list.height * (0.8f - 0.075f * i), 0))
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 144, MotionEvent.ACTION_UP, x, list.height * 0.2f, 0))
        }
    }

    /** The rows a list shows on the screen once it holds n items. */
    private fun shown(page: Fragment, id: Int, n: Int): List<String> {
        val list = page.requireView().findViewById<RecyclerView>(id)
        waitFor { (list.adapter?.itemCount ?: 0) >= n }
        // Unlike rows(), this relies on the activity's own layout pass; the idle lets the list lay
        // out the items that just arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return texts(list)
    }

    /** The user scrolls a list to its end; once it holds all total items, the rows shown at its end. */
    private fun scrolledToTheEnd(page: Fragment, id: Int, total: Int): List<String> {
        val list = page.requireView().findViewById<RecyclerView>(id)
        // The first scroll reaches the end of page one and makes the list ask for the next page.
        // The wait needs the item count to equal total exactly. The second scroll brings the rows
        // appended below into view.
        scrollToEnd(list)
        waitFor { list.adapter!!.itemCount == total }
        scrollToEnd(list)
        return texts(list)
    }

    /**
     * findViewById returns null if the id is not in this page's view, and that only surfaces as an
     * exception where the result is used.
     */
    private fun webView(page: Fragment, id: Int) = page.requireView().findViewById<WebView>(id)

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun newsListsTheNewestFirstLoadsTheNextPageAndOpensTheArticle() {
        main = LauncherRun.start() as MainActivity
        val news = open(main.binding.btnNews, "NewsMasterFragment")
        // The first page holds 10 items. Since the list reaches 14 after the scroll, the second
        // page adds 4.
        val first = shown(news, R.id.newsListView, 10)
        assertEquals("Temperatures rising", first.first())
        // Scrolled to the end, the list asks for page 2, which ends with the oldest article.
        val end = scrolledToTheEnd(news, R.id.newsListView, 14)
        assertTrue(end.toString(), end.contains("Cold wave expected this week"))
        val list = news.requireView().findViewById<RecyclerView>(R.id.newsListView)
        // Scrolling back to position 0 makes child 0 the newest article before it is clicked;
        // after the idle, the last fragment in the manager is the article page.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = main.supportFragmentManager.fragments.last()
        // The article is loaded as HTML data with a base URL rather than as a URL, so the check
        // reads lastLoadDataWithBaseURL.data.
        val loaded = shadowOf(webView(detail, R.id.newsDetailView)).lastLoadDataWithBaseURL
        assertEquals("<p>Daytime highs near 38 degrees.</p>", loaded.data)
    }

    @Test
    fun webPagesLoadTheirUrls() {
        direct()
        val radar = open(main.binding.btnRainfallPredictions, "RainfallFragment")
        assertEquals("https://web.example/pages/radar-map", shadowOf(webView(radar, R.id.webView)).lastLoadedUrl)
        main.onRefresh()
        val about = open(main.binding.btnAboutUs, "AboutFragment")
        assertEquals("https://service.example/pages/aboutus-en", shadowOf(webView(about, R.id.aboutWebView)).lastLoadedUrl)
        main.onRefresh()
        val terms = open(main.binding.btnTerms, "TermsFragment")
        assertEquals("https://service.example/pages/terms-en", shadowOf(webView(terms, R.id.webView)).lastLoadedUrl)
        main.onRefresh()
        // The city is inserted and marked as current on Dispatchers.IO, and the test blocks until
        // that finishes, so the row exists before the wind page reads it. Its latitude 25.28 and
        // longitude 51.52 reappear in the expected URL below.
        runBlocking(Dispatchers.IO) {
            AppState.database.forecastDao().insertCity(City().apply { cityId = 5; name = "Doha"; isQatar = 1; latitude = 25.28; longitude = 51.52 })
            AppState.database.forecastDao().setCurrentlyHere(5)
        }
        val wind = open(main.binding.btnLorneRix, "LorneRixFragment")
        // The wind page loads its URL only after reading the city, so the test waits until a URL
        // has been loaded.
        waitFor { shadowOf(webView(wind, R.id.webView)).lastLoadedUrl != null }
        assertEquals("https://backend.forecast-service.example/lornerix?zoom=10&lat=25.28&lon=51.52&lang=en", shadowOf(webView(wind, R.id.webView)).lastLoadedUrl)
        main.binding.chatButton.performClick()
        // Robolectric does not start activities on its own. The chat button's intent is taken from
        // nextStartedActivity and used to build ChatbotActivity, which then loads its page.
        val chat = Robolectric.buildActivity(qa.applab.qweather.ui.chatbot.ChatbotActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("https://chat.example/", shadowOf(chat.binding.webView).lastLoadedUrl)
        // The chatbot's own host stays in the page; another host goes to the system.
        val client = shadowOf(chat.binding.webView).webViewClient
        // false means the WebView loads the link itself. true means the client handled it, here by
        // starting an activity whose data is the link, which the next line reads back.
        assertFalse(client.shouldOverrideUrlLoading(chat.binding.webView, linkRequest("https://chat.example/help")))
        assertTrue(client.shouldOverrideUrlLoading(chat.binding.webView, linkRequest("https://other.example/page")))
        assertEquals("https://other.example/page", shadowOf(chat).nextStartedActivity.dataString)
    }

    @Test
    fun reportsShowTheDailyAndMonthlyReport() {
        direct()
        val reports = open(main.binding.btnReports, "ReportFragment")
        val web = webView(reports, R.id.reportWebView)
        // The report HTML arrives after a load off the main thread. Switching to the monthly tab
        // then replaces the data in the same WebView, and one idle is enough to see it.
        waitFor { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Daily report"))
        reports.requireView().findViewById<View>(R.id.monthlyReportTab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Monthly climate report"))
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun activitiesShowOutdoorLoadTheNextPageThenMarine() {
        main = LauncherRun.start() as MainActivity
        val city = runBlocking(Dispatchers.IO) {
            // Every row of locations gets temperature 31, whatever city is selected. The selected
            // city is then read back so its weatherAr can be compared below.
            AppState.database.openHelper.writableDatabase.execSQL("UPDATE locations SET temperature = ?", arrayOf<Any?>(31.0))
            AppState.database.locationDao().getSelectedCity()!!
        }
        val page = open(main.binding.btnActivities, "ActivitiesFragment")
        assertTrue(shown(page, R.id.activitiesListView, 10).containsAll(listOf("Jogging", "Cycling")))
        // The header shows the selected city's temperature, and in Arabic its Arabic weather.
        assertTrue(page.requireView().findViewById<TextView>(R.id.temperatureText).text.startsWith("31"))
        // After the locale changes, the idle lets the page react. The locale is then set back to
        // English so the later rows compare in English.
        AppState.setLocale("ar")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(city.weatherAr, page.requireView().findViewById<TextView>(R.id.climateText).text.toString())
        AppState.setLocale("en")
        // Scrolled to the end, the list asks for page 2 of outdoor activities.
        assertTrue(scrolledToTheEnd(page, R.id.activitiesListView, 13).contains("Kite flying"))
        page.requireView().findViewById<View>(R.id.marineTab).performClick()
        // rows() waits for at least three items and lays the list out at 480 by 4000 px, so all
        // three marine rows are attached.
        assertTrue(rows(page, R.id.activitiesListView, 3).containsAll(listOf("Fishing", "Swimming", "Sailing")))
    }

    @Test
    fun notificationCentreGroupsByMonthAndSharesAnImage() {
        direct()
        val page = open(main.binding.btnNotificationCenter, "NotificationsFragment")
        // User 7's first page: everyone's "Rain" and their own "Strong wind", both under February; not user 8's "Dust".
        val shown = rows(page, R.id.listView, 3)
        assertTrue(shown.toString(), shown.containsAll(listOf("Rain", "Strong wind")) && "Dust" !in shown)
        assertTrue(shown.toString(), shown.any { it.contains("February") })
        // nextStartedActivity removes the intent it returns, so this drains earlier intents; the
        // next one read is then the share button's.
        while (shadowOf(main).nextStartedActivity != null) Unit
        page.requireView().findViewById<View>(R.id.btnShare).performClick()
        var share: android.content.Intent? = null
        // The share intent can come after further looper work, so the test polls. Each poll
        // consumes an intent, and the loop stops at the first non-null one.
        waitFor { share = shadowOf(main).nextStartedActivity; share != null }
        assertEquals(qa.applab.qweather.ui.share.ShareActivity::class.java.name, share!!.component!!.className)
        assertEquals("image/jpeg", share!!.getStringExtra("image_type"))
    }
}
