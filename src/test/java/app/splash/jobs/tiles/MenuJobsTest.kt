/*
 * Drives side-menu jobs from MainActivity against StandInServerRule's server. It covers the
 * contact form's checks and sending, including the toast when the server can't be reached. It also
 * covers manage locations, with a swipe delete and a searched city added, and weather stations,
 * with markers on the map and one station's readings. Before and after each test the shared state
 * is reset through HostState and the locale is set to English, and a test's main screen is
 * destroyed afterwards. runUntil does the waiting, idling the main looper until a condition holds.
 */
package app.splash.jobs.tiles

import android.content.Context
import android.os.Looper
import android.view.View
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.contact.ContactFragment
import app.location.AddNewLocationsFragment
import app.location.LocationManagerFragment
import app.splash.jobs.HostState
import app.weather.util.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import weather.model.City
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import qa.applab.qweather.R
import org.robolectric.annotation.Config
import maps.MapStandIn
import ui.stations.WeatherStationsFragment
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.SupportMapFragment
import org.robolectric.shadows.ShadowAlertDialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import qa.applab.qweather.ui.main.MainActivity
import server.StandInServer
import server.StandInServerRule
import start.LauncherRun

/** Side menu jobs started from the main screen: contact, manage locations, weather stations. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    @get:Rule val standIn = StandInServerRule()

    /**
     * Resets what earlier tests left in the shared state (HostState: a locale post never delivered, the view-model
     * factory), then sets the locale again so this run's switches arrive.
     */
    private fun unstickLocale() {
        HostState.reset()
        AppState.localeLiveData.value = AppState.currentLocale
    }

    @Before
    fun start() {
        unstickLocale()
        // The lang preference and the live locale both start as English, and the idle delivers the
        // posted change before the test begins.
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("lang", "en").commit()
        AppState.setLocale("en")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stop() {
        // The main screen leaves with the test, so its observers of the app-wide LiveData don't act in the next one.
        controller?.pause()?.stop()?.destroy()
        LauncherRun.close()
        unstickLocale()
    }

    /**
     * Only main() sets this; the contact test starts through LauncherRun and leaves it null, so
     * stop() skips it.
     */
    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    private fun main(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Stored before setup, so the activity starts with granted false in location_permissions.
        app.getSharedPreferences("location_permissions", Context.MODE_PRIVATE).edit().putBoolean("granted", false).commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller!!.get()
        // Runs the work the start posted to the main looper before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Idles the main looper every 20 ms until done holds, for at most 20 seconds; on a timeout it
     * returns quietly and leaves the check to the caller's assertion.
     */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun contactChecksTheFormAndSendsTheMessage() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)
        val main = LauncherRun.start() as MainActivity
        // Waits until a user id is stored; that id is sent with the message below.
        runUntil { prefs.getLong("user_id", 0L) != 0L }
        // The user answers the location question the main screen asks on a first run.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        main.binding.btnContactUs.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val contact = main.supportFragmentManager.findFragmentByTag("ContactFragment") as ContactFragment
        val b = contact.binding
        // The contacts list has rows before anything is sent.
        assertTrue(b.contactsListView.adapter!!.itemCount > 0)
        b.emailInput.setText("sara@mail.example")
        b.messageInput.setText("Rain in Doha?")
        b.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With the subject empty, its error shows, the valid email raises none, and nothing
        // reaches the server.
        assertEquals(View.VISIBLE, b.subjectErrorText.visibility)
        assertEquals(View.GONE, b.emailErrorText.visibility)
        assertTrue(standIn.server.contactMessages.isEmpty())
        // the user leaves the app for a moment and comes back to send
        main.supportFragmentManager.beginTransaction().setMaxLifecycle(contact, Lifecycle.State.STARTED).commitNow()
        main.supportFragmentManager.beginTransaction().setMaxLifecycle(contact, Lifecycle.State.RESUMED).commitNow()
        b.subjectInput.setText("Forecast")
        b.btnSubmit.performClick()
        // The dialog showing marks the send as done.
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.GONE, b.subjectErrorText.visibility)
        assertEquals(1, standIn.server.contactMessages.size)
        val sent = standIn.server.contactMessages[0]
        assertEquals("sara@mail.example", sent["email"])
        assertEquals("Forecast", sent["subject"])
        assertEquals("Rain in Doha?", sent["message"])
        // The message carries the stored user id as text.
        assertEquals(prefs.getLong("user_id", 0L).toString(), sent["id"])
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A sent message clears the message field.
        assertEquals("", b.messageInput.text.toString())

        // the server unreachable: the network-error toast, and the message stays for a retry
        val down = StandInServer.start()
        System.setProperty("qweather.server", down.url())
        down.stop()
        b.emailInput.setText("sara@mail.example")
        b.subjectInput.setText("Forecast")
        b.messageInput.setText("Still raining?")
        b.btnSubmit.performClick()
        runUntil { ShadowToast.getLatestToast() != null }
        assertEquals(main.getString(R.string.splash_dialog_net_error_desc), ShadowToast.getTextOfLatestToast())
        // The unsent text stays in the field, and the working server still holds only the first
        // message.
        assertEquals("Still raining?", b.messageInput.text.toString())
        assertEquals(1, standIn.server.contactMessages.size)
    }

    /**
     * Reads the texts of the attached rows' nameText views; mapNotNull skips rows without one,
     * such as the add row.
     */
    private fun RecyclerView.names() = (0 until childCount).mapNotNull {
        getChildAt(it).findViewById<android.widget.TextView>(qa.applab.qweather.R.id.nameText)?.text?.toString()
    }

    @Test
    fun manageLocationsListsDeletesAndAddsASearchedCity() {
        runBlocking(Dispatchers.IO) {
            // Both cities are kept (interested 1), with timestamps 1 and 2 in the order the list
            // shows them.
            AppState.database.forecastDao().insertCities(listOf(
                City().apply { cityId = 1; name = "Paris"; nameAr = "Paris"; interested = 1; cityTimestamp = 1 },
                City().apply { cityId = 2; name = "Cairo"; nameAr = "Cairo"; interested = 1; cityTimestamp = 2 }))
        }
        val main = main()
        main.binding.btnManageLocation.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = main.supportFragmentManager.findFragmentByTag("LocationManagerFragment") as LocationManagerFragment
        val list = manager.binding.locationListView
        // The rows arrive after the database read, so the test waits for both.
        runUntil { list.names().size == 2 }
        assertEquals(listOf("Paris", "Cairo"), list.names())

        // a long swipe to the left on the first row asks, and deleting removes it
        val t = SystemClock.uptimeMillis()
        // The swipe runs through the middle of the first row, from 2 px inside the right edge to
        // past the left edge. It goes through dispatchTouchEvent, so the list's own touch
        // listeners see it.
        val y = list.getChildAt(0).let { (it.top + it.bottom) / 2f }
        val w = list.width.toFloat()
        for ((dt, action, x) in listOf(Triple(0, MotionEvent.ACTION_DOWN, w - 2), Triple(300, MotionEvent.ACTION_MOVE, w / 2),
                Triple(400, MotionEvent.ACTION_MOVE, -w), Triple(500, MotionEvent.ACTION_UP, -w)))
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming deletes Paris; the wait covers the list's update.
        runUntil { list.names() == listOf("Cairo") }
        assertEquals(listOf("Cairo"), list.names())

        // the last row opens the add screen; a search without a match says so, a found city is kept
        list.getChildAt(list.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val add = main.supportFragmentManager.findFragmentByTag("AddNewLocationsFragment") as AddNewLocationsFragment
        add.binding.search.setText("zzzz")
        add.binding.searchCity.performClick()
        // zzzz matches no city, so the no-results text appears.
        runUntil { add.binding.noResultsText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, add.binding.noResultsText.visibility)
        add.binding.search.setText("lon")
        add.binding.searchCity.performClick()
        val found = add.binding.locationsListRecyclerView
        // Reads cityName from each attached search row.
        val cityNames = { (0 until found.childCount).map { found.getChildAt(it).findViewById<android.widget.TextView>(qa.applab.qweather.R.id.cityName).text.toString() } }
        runUntil { cityNames().isNotEmpty() }
        assertEquals(listOf("London"), cityNames())
        found.getChildAt(0).performClick()
        // Tapping London keeps it, closes the add screen and adds it after Cairo in the list.
        runUntil { list.names().size == 2 }
        assertEquals(listOf("Cairo", "London"), list.names())
        assertTrue(main.supportFragmentManager.findFragmentByTag("AddNewLocationsFragment") == null)
    }

    @Test
    @Config(shadows = [MapStandIn.ShadowSupportMapFragment::class])
    fun weatherStationsShowTheirMarkersAndAStationsReadings() {
        SupportMapFragment() // the map stand-in gives the app the Play services version first
        val main = main()
        main.binding.btnWeatherStations.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val stations = main.supportFragmentManager.findFragmentByTag("WeatherStationsFragment") as WeatherStationsFragment
        // MapStandIn.mapOf gives the map behind the SupportMapFragment in mapContainer, with its
        // shown markers and a way to click one.
        val map = MapStandIn.mapOf(stations.binding.mapContainer.getFragment<Fragment>() as SupportMapFragment)
        runUntil { map.shownMarkers().size == 3 }
        assertEquals(listOf("Doha International Airport", "Al Khor Station", "Dukhan Station"), map.shownMarkers().map { it.title })
        assertEquals(25.2731, map.shownMarkers()[0].position.latitude, 1e-6)
        // Clicking the airport marker fills the sheet with that station's readings.
        assertTrue(map.clickMarker(map.shownMarkers()[0]))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = stations.binding.content
        val list = sheet.stationList
        // The sheet's list is measured and laid out by hand at 1080 × 2000, so its rows exist as
        // children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        assertEquals("Doha International Airport", sheet.stationNameText.text.toString())
        // Each row's texts in view order: the label first, then the value.
        val readings = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertEquals(listOf("Temperature", "Humidity", "Wind speed", "Wind direction"), readings.map { it[0] })
        // Temperature is shown with " °C" and wind speed with " KT".
        assertTrue(readings[0][1].endsWith(" °C") && readings[2][1].endsWith(" KT"))

        // the buoys tab puts the buoys on the map instead
        sheet.buoyLabel.performClick()
        runUntil { map.shownMarkers().size == 2 }
        assertEquals(listOf("North Buoy", "East Buoy"), map.shownMarkers().map { it.title })
    }

    /**
     * Collects texts depth first in child order; any TextView counts, buttons included, and other
     * leaf views add nothing.
     */
    private fun texts(v: View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString())
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
