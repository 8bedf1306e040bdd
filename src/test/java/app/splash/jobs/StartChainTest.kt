/*
 * Runs a first start from SplashActivity against a StandInServer until the splash starts its next
 * screen. The test runs the splash's sync service itself, because Robolectric doesn't run started
 * services. The push extras on the launch intent are expected to arrive in NotificationHolder.
 */
package app.splash.jobs

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.ui.clicks.NotificationHolder
import app.ui.clicks.PushNotification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.service.WeatherSyncService
import qa.applab.qweather.ui.tutorial.TutorialActivity
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    /**
     * The server is started in the test rather than by a rule, so stop() can clear the server
     * property and stop it even when the test fails.
     */
    private var server: StandInServer? = null

    @After
    fun stop() {
        System.clearProperty("qweather.server")
        server?.stop()
    }

    /** Idles the main looper, running the sync service the splash starts, until done() holds. */
    private fun runUntil(app: Application, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60000
        while (!done() && System.currentTimeMillis() < deadline) {
            // nextStartedService takes each started intent off the queue, so each sync start is
            // built and given startCommand once; intents for other services are dropped.
            shadowOf(app).nextStartedService?.let {
                if (it.component?.className == WeatherSyncService::class.java.name)
                    Robolectric.buildService(WeatherSyncService::class.java, it).create().startCommand(0, 1)
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun firstStartSyncsAndOpensTheTutorialWithThePushHandedOn() {
        server = StandInServer.start()
        // The server's address is handed to the app through this system property.
        System.setProperty("qweather.server", server!!.url())
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(app, SplashActivity::class.java).putExtra("ntype", "Warning")
            .putExtra("title", "Wind").putExtra("body", "Strong wind at sea").putExtra("item_id", "3")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        var next: Intent? = null
        runUntil(app) { next = shadowOf(splash).nextStartedActivity; next != null }

        assertEquals(TutorialActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getBooleanExtra("is_from_splash", false))
        assertTrue(splash.isFinishing)
        // The constructor order here is title, body, ntype and item id, taken from the launch
        // extras.
        assertEquals(PushNotification("Wind", "Strong wind at sea", "Warning", "3"), NotificationHolder.pushNotifications.value)
    }
}
