/*
 * Drives each widget provider, and both refresh paths, against StandInServerRule, then reads back
 * what was drawn. broadcastUpdate binds an id to a provider and hands it an update. waitFor and
 * drawn poll the shadow manager's view for that id while idling the main looper. Preferences
 * committed before a broadcast pick the city, unit and language. The last tests cover the refresh
 * receiver, the job the main screen schedules, and a server that never answers.
 */
package qa.applab.qweather.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.splash.jobs.HostState
import app.widget.WidgetIdStore
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import qa.applab.qweather.widget.large.Large1WidgetProvider
import qa.applab.qweather.widget.large2.Large2WidgetProvider
import qa.applab.qweather.widget.medium.Medium1WidgetProvider
import qa.applab.qweather.widget.medium2.Medium2WidgetProvider
import qa.applab.qweather.widget.small.SmallWidgetProvider
import server.StandInServerRule

/** Each widget provider through an APPWIDGET_UPDATE broadcast, drawing from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WidgetProvidersTest {
    @get:Rule val standIn = StandInServerRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * bindAppWidgetId ties an id to a provider, and getViewFor returns the view last applied to
     * that id, or null before the first update.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    /** Hands the provider declared in the manifest an APPWIDGET_UPDATE broadcast for widget [id]. */
    private fun broadcastUpdate(provider: Class<out AppWidgetProvider>, id: Int) {
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        // Fails unless the manifest declares this provider as a receiver for the update intent,
        // which the direct onReceive call below does not check.
        assertTrue(app.packageManager.queryBroadcastReceivers(intent, 0).any { it.activityInfo.name == provider.name })
        widgets.bindAppWidgetId(id, ComponentName(app, provider))
        // Robolectric hands an explicit broadcast to every receiver of the action, so it goes to the provider itself
        provider.getDeclaredConstructor().newInstance().onReceive(app, intent)
    }

    /** The widget's view once [done] holds; the updaters draw on a background coroutine. */
    private fun waitFor(id: Int, done: (View) -> Boolean): View {
        // Waits up to 20 s. Each pass checks the view, sleeps 50 ms for the background work, and
        // idles the main looper so its posts are applied.
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            widgets.getViewFor(id)?.let { if (done(it)) return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("widget $id not drawn in time")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Drawn once the second push (the data, then the spinner hidden last) has been applied. */
    private fun drawn(id: Int) = waitFor(id) {
        // Both conditions are needed, because the location text alone can match while the spinner
        // is still shown.
        it.text(R.id.location_text).isNotEmpty() && it.findViewById<View>(R.id.progress_bar).visibility == View.INVISIBLE
    }

    @Test
    fun smallWidgetShowsTheDefaultCitysCurrentWeather() {
        broadcastUpdate(SmallWidgetProvider::class.java, 1)
        val view = drawn(1)
        assertEquals("Doha", view.text(R.id.location_text))
        assertTrue(view.text(R.id.temperature_text).matches(Regex("-?\\d+°C")))
        assertTrue(view.text(R.id.weather_name_text).isNotEmpty())
    }

    @Test
    fun medium1WidgetShowsSixHours() {
        broadcastUpdate(Medium1WidgetProvider::class.java, 2)
        val view = drawn(2)
        assertEquals("00:00", view.text(R.id.time_1))
        assertEquals("15:00", view.text(R.id.time_6))
        assertTrue(view.text(R.id.temp_text_6).matches(Regex("-?\\d+°C")))
        assertTrue(view.text(R.id.humidity_text_1).matches(Regex("\\d+%")))
    }

    @Test
    fun medium2WidgetFollowsTheChosenCityAndUnit() {
        // commit() writes synchronously, so the first update already reads this city id and the
        // Fahrenheit setting, temperature 1.
        app.getSharedPreferences("widgets", Context.MODE_PRIVATE).edit().putLong("current_location_id", 2643743).commit()
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putInt("temperature", 1).commit()
        broadcastUpdate(Medium2WidgetProvider::class.java, 3)
        val view = drawn(3)
        assertEquals("London", view.text(R.id.location_text))
        assertTrue(view.text(R.id.temperature_text).matches(Regex("-?\\d+°F")))
    }

    @Test
    fun large1WidgetShowsFiveDaysInArabic() {
        // With lang set to ar, the city name comes out in Arabic. The date text doubles as the
        // failure message at the date assert.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("lang", "ar").commit()
        broadcastUpdate(Large1WidgetProvider::class.java, 4)
        val view = drawn(4)
        assertEquals("الدوحة", view.text(R.id.location_text))
        assertTrue(view.text(R.id.date_1), view.text(R.id.date_1).matches(Regex("\\S+, \\d+ \\S+ \\d{4}")))
        assertTrue(view.text(R.id.min_temp_day_5).matches(Regex("-?\\d+°C")))
    }

    @Test
    fun large2WidgetHidesTheDaysTheServerHasNot() {
        broadcastUpdate(Large2WidgetProvider::class.java, 5)
        val view = drawn(5)
        // Each day reads as a weekday abbreviation and a day number, and the maximum carries a
        // bare degree sign.
        assertTrue(view.text(R.id.date_7).matches(Regex("(Sun|Mon|Tue|Wed|Thu|Fri|Sat), \\d+")))
        assertTrue(view.text(R.id.weather_day_max_temp_7).matches(Regex("-?\\d+°")))
        // the stand-in forecasts seven days, so slots 8 to 10 stay hidden
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.weather_day_7).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.weather_day_8).visibility)
    }

    @Test
    fun refreshReceiverRedrawsEveryStoredWidget() {
        // The refresh receiver redraws the ids kept in these named stores; binding the ids gives
        // the redrawn views somewhere to land.
        WidgetIdStore(app, "small_widget_ids").add(intArrayOf(6))
        WidgetIdStore(app, "large_2_widget_ids").add(intArrayOf(7))
        widgets.bindAppWidgetId(6, ComponentName(app, SmallWidgetProvider::class.java))
        widgets.bindAppWidgetId(7, ComponentName(app, Large2WidgetProvider::class.java))
        app.sendBroadcast(Intent(app, WidgetUpdaterBroadcastReceiver::class.java))
        // Idling delivers the explicit broadcast before the views are polled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Doha", drawn(6).text(R.id.location_text))
        assertTrue(drawn(7).text(R.id.date_1).isNotEmpty())
    }

    @Test
    fun mainScreenSchedulesTheRefreshJobThatRedrawsEveryStoredWidget() {
        // HostState is reset at the start and end, so this test neither inherits nor leaves that
        // state.
        HostState.reset()
        app.getSharedPreferences("location_permissions", Context.MODE_PRIVATE).edit().putBoolean("granted", false).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // single() fails unless exactly one work item exists under the unique name. WorkManager
        // tags work with its worker class name, and ENQUEUED means the work has not run yet.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_update").get().single()
        assertTrue(work.tags.contains(WidgetUpdaterJob::class.java.name))
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // the main screen's own refresh is done before a widget is placed
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        WidgetIdStore(app, "medium_1_widget_ids").add(intArrayOf(9))
        widgets.bindAppWidgetId(9, ComponentName(app, Medium1WidgetProvider::class.java))
        // the job waits for a validated network, which the system reports to the callbacks
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The test fails here if the shadow connectivity manager reports no active network.
        val network = connectivity.activeNetwork!!
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, validated)
        // Setting the capabilities changes only what queries return. Each registered callback is
        // then told of the change, as the system would tell it.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, validated) }
        assertEquals("Doha", drawn(9).text(R.id.location_text))
        main.pause().stop().destroy()
        HostState.reset()
    }

    @Test
    fun noAnswerLeavesOnlyTheSpinnerHidden() {
        // a server that takes the request and closes without answering
        ServerSocket(0).use { silent ->
            System.setProperty("qweather.server", "http://127.0.0.1:${silent.localPort}")
            // ServerSocket(0) listens on a free port but accepts nothing yet, so the update's
            // request gets no answer.
            broadcastUpdate(SmallWidgetProvider::class.java, 8)
            // A visible spinner means the update has started and is waiting on the server.
            waitFor(8) { it.findViewById<View>(R.id.progress_bar).visibility == View.VISIBLE }
            // Accepting and closing at once ends the connection without an answer.
            silent.accept().close()
        }
        // After the failed request, the spinner is hidden again while the location stays hidden
        // and the temperature stays empty.
        val view = waitFor(8) { it.findViewById<View>(R.id.progress_bar).visibility == View.INVISIBLE }
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.location_text).visibility)
        assertEquals("", view.text(R.id.temperature_text))
    }
}
