package start

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import qa.applab.qweather.service.WeatherSyncService
import qa.applab.qweather.ui.tutorial.TutorialActivity

/**
 * The README's start as the user meets it (the start command and the job tests that begin there): the launcher
 * activity and, as the system would, each activity and service it starts (the splash, its sync service, on a first
 * run the tutorial, which the user skips), until the main screen shows.
 */
object LauncherRun {
    /**
     * Kept between start and close, so close can tear down all that start opened.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val services = ArrayList<ServiceController<WeatherSyncService>>()

    /** Runs the start into the main screen and returns the last activity shown (the main screen). */
    fun start(): Activity {
        // Reset first, so no state of an earlier run reaches this one.
        app.splash.jobs.HostState.reset()
        val app = RuntimeEnvironment.getApplication()
        // The manifest's launcher activity; a null intent ends the loop, and shown!! below then
        // throws.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown: Activity? = null
        val notified = HashSet<ConnectivityManager.NetworkCallback>()
        while (intent != null) {
            // Each activity is built from the class its intent names, with that intent, and runs
            // through resume.
            val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
            controllers.add(controller)
            val activity = controller.get()
            // The system tells each new network callback about the network the device is on.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            // The notified set keeps any callback from hearing onAvailable twice across
            // activities.
            shadowOf(connectivity).networkCallbacks.filter { notified.add(it) }.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            shown = activity
            intent = null
            val deadline = System.currentTimeMillis() + 60000
            while (intent == null && System.currentTimeMillis() < deadline) {
                // Only WeatherSyncService starts are run; other service starts are popped and
                // dropped.
                shadowOf(app).nextStartedService?.let {
                    if (it.component?.className == WeatherSyncService::class.java.name)
                        services.add(Robolectric.buildService(WeatherSyncService::class.java, it).create().startCommand(0, 1))
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                Thread.sleep(20)
                // Skip is clicked every round until the tutorial starts the next activity.
                if (activity is TutorialActivity) activity.binding.btnSkip.performClick()
                intent = shadowOf(activity).nextStartedActivity
                // The main screen starts nothing further, so after 5 s (60000 − 55000) on it the
                // loop ends instead of waiting the full 60 s.
                if (intent == null && activity.javaClass.name == MAIN && System.currentTimeMillis() > deadline - 55000) break
            }
        }
        return shown!!
    }

    /**
     * Destroys the activities and services the start opened, so their observers of the app-wide LiveData and their
     * work leave with the test.
     */
    fun close() {
        // Reversed, so each activity closes before the one that started it.
        controllers.asReversed().forEach { it.pause().stop().destroy() }
        controllers.clear()
        services.forEach { it.destroy() }
        services.clear()
        app.splash.jobs.HostState.reset()
    }

    const val MAIN = "qa.applab.qweather.ui.main.MainActivity"
}
