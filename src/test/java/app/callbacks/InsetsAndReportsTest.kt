/*
 * Covers two uses of WindowInsetsHandler: applying system bar insets to the share screen's
 * guidelines, and mapping a report tab index to a loaded report. The second test starts its own
 * server and points the app at it through the qweather.server property, which stop undoes.
 */
package app.callbacks

import android.content.Intent
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.ui.share.ShareActivity
import reports.ReportViewModel
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class InsetsAndReportsTest {
    private var server: StandInServer? = null

    /**
     * Runs after each test; server stays null for tests that never start one.
     */
    @After
    fun stop() {
        System.clearProperty("qweather.server")
        server?.stop()
    }

    @Test
    fun shareScreenGuidelinesFollowTheSystemBars() {
        val share = Robolectric.buildActivity(ShareActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShareActivity::class.java)).setup().get()
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build()
        // Top inset 24 becomes the top guideline's begin and bottom inset 48 the bottom
        // guideline's end, and the insets come back consumed.
        val result = WindowInsetsHandler(share, 13).onApplyWindowInsets(share.window.decorView, insets)
        assertEquals(WindowInsetsCompat.CONSUMED, result)
        assertEquals(24, (share.binding.safeTop.layoutParams as ConstraintLayout.LayoutParams).guideBegin)
        assertEquals(48, (share.binding.safeBottom.layoutParams as ConstraintLayout.LayoutParams).guideEnd)
    }

    @Test
    fun reportTabMapsToTheLoadedReportOrNothing() {
        server = StandInServer.start()
        System.setProperty("qweather.server", server!!.url())
        val vm = ReportViewModel()
        val deadline = System.currentTimeMillis() + 20000
        // Waits up to 20 seconds for the reports to load, draining the main looper each round.
        while (vm.reports == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        val tab = WindowInsetsHandler(vm, 10)
        val first = tab.apply(0) as app.weather.api.TextPair
        assertEquals(vm.reports!![0]!!.key, first.key)
        // Index 2 and a negative index both fall outside and give null.
        assertNull(tab.apply(2))
        assertNull(tab.apply(-1))
    }
}
