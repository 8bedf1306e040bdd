package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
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
    /**
     * JUnit makes one instance per test, so each test starts its own server, stopped in stop().
     */
    private val server = StandInServer.start()

    @After
    fun stop() {
        // Activities and services are torn down before the server URL is cleared and the server
        // stops.
        LauncherRun.close()
        System.clearProperty("qweather.server")
        server.stop()
    }

    @Test
    fun launcherReachesTheMainScreen() {
        System.setProperty("qweather.server", server.url())
        val shown = LauncherRun.start()
        val root = shown.window.decorView
        val dir = File("target/start").apply { mkdirs() }
        // createBitmap throws on a zero width or height, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 is ignored.
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The first line names the activity shown.
        val texts = StringBuilder(shown.javaClass.name).append('\n')
        visibleTexts(root, texts)
        File(dir, "screen.txt").writeText(texts.toString())
        assertEquals(LauncherRun.MAIN, shown.javaClass.name)
    }

    private fun visibleTexts(view: View, out: StringBuilder) {
        // isShown is false when any ancestor is hidden; a hidden or fully transparent view is
        // skipped with all its children.
        if (!view.isShown || view.alpha == 0f) return
        // Covers every TextView subclass, buttons included; empty texts are left out.
        if (view is TextView && view.text.isNotEmpty()) out.append(view.text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
    }
}
