package home

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.weather.util.AppState
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.service.WeatherSyncService
import qa.applab.qweather.ui.main.MainActivity
import sa.SyncFlags

/** The job tests' way in: the DB synced from the stand-in server, MainActivity started, Doha tapped on Home. */
object HomeRun {
    private var controller: ActivityController<MainActivity>? = null

    /** Destroys the main screen, so its observers of the app-wide LiveData leave with the test. */
    fun close() {
        // The activity goes back through pause and stop before destroy, which is the lifecycle
        // order from resumed.
        controller?.pause()?.stop()?.destroy()
        controller = null
        // HostState is reset here and again in startHome, so no test starts with another test's
        // host state.
        app.splash.jobs.HostState.reset()
    }

    fun idleUntil(done: () -> Boolean) {
        // Polls for at most 30 s, idling the main looper between checks. The sleep gives
        // background threads time to work. A timeout does not fail the test; the caller's
        // assertions report it.
        val deadline = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs whatever was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The non-empty texts shown under v, in layout order. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the sync service the splash starts, then opens the main screen on Home. */
    fun startHome(): Pair<MainActivity, HomeFragment> {
        app.splash.jobs.HostState.reset()
        val app = RuntimeEnvironment.getApplication()
        // commit() rather than apply() writes the language before the service and activity read
        // it.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("lang", "en").commit()
        AppState.setLocale("en")
        AppState.localeLiveData.value = "en"
        app.getSharedPreferences("location_permissions", Context.MODE_PRIVATE).edit().putBoolean("granted", false).commit()
        var done = false
        // The listener is added before the service starts so its completion cannot be missed. It
        // is removed afterwards so it does not outlive this start.
        val listener: (SyncFlags) -> Unit = { if (it.completed) done = true }
        WeatherSyncService.listeners.add(listener)
        // startCommand is given flags 0 and startId 1.
        Robolectric.buildService(WeatherSyncService::class.java).create().startCommand(0, 1)
        idleUntil { done }
        WeatherSyncService.listeners.remove(listener)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller!!.get()
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        // City tabs fill in asynchronously after setup, so the test waits for the first one.
        idleUntil { home.binding.rvCities.childCount > 0 }
        return main to home
    }

    /** Taps the first city tab (Doha) and waits for its day list. */
    fun selectFirstCity(home: HomeFragment) {
        home.binding.rvCities.getChildAt(0).performClick()
        idleUntil { home.binding.cityNameText.text.isNotEmpty() && home.binding.rvDailyForecast.childCount > 0 }
    }
}
