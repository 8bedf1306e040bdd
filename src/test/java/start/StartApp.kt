package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import qa.applab.qweather.service.WeatherSyncService
import qa.applab.qweather.ui.tutorial.TutorialActivity
import server.StandInServer
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=start.StartApp`): runs the program in Robolectric with the server
 * stand-in, from the launcher activity through each activity and service it starts, as the system would (on a first
 * run the user skips the tutorial), into the main screen, and leaves what the user then sees in
 * target/start/screen.png and its visible texts in target/start/screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    private val server = StandInServer.start()

    @After
    fun stop() {
        app.splash.jobs.HostState.reset()
        System.clearProperty("qweather.server")
        server.stop()
    }

    @Test
    fun launcherReachesTheMainScreen() {
        app.splash.jobs.HostState.reset()
        System.setProperty("qweather.server", server.url())
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown: Activity? = null
        val notified = HashSet<ConnectivityManager.NetworkCallback>()
        while (intent != null) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            // The system tells each new network callback about the network the device is on.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).networkCallbacks.filter { notified.add(it) }.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            shown = activity
            intent = null
            val deadline = System.currentTimeMillis() + 60000
            while (intent == null && System.currentTimeMillis() < deadline) {
                shadowOf(app).nextStartedService?.let {
                    if (it.component?.className == WeatherSyncService::class.java.name)
                        Robolectric.buildService(WeatherSyncService::class.java, it).create().startCommand(0, 1)
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                Thread.sleep(20)
                if (activity is TutorialActivity) activity.binding.btnSkip.performClick()
                intent = shadowOf(activity).nextStartedActivity
                if (intent == null && activity.javaClass.name == MAIN && System.currentTimeMillis() > deadline - 55000) break
            }
        }
        val root = shown!!.window.decorView
        val dir = File("target/start").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = StringBuilder(shown.javaClass.name).append('\n')
        visibleTexts(root, texts)
        File(dir, "screen.txt").writeText(texts.toString())
        assertEquals(MAIN, shown.javaClass.name)
    }

    private fun visibleTexts(view: View, out: StringBuilder) {
        if (!view.isShown || view.alpha == 0f) return
        if (view is TextView && view.text.isNotEmpty()) out.append(view.text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
    }

    private companion object {
        const val MAIN = "qa.applab.qweather.ui.main.MainActivity"
    }
}
