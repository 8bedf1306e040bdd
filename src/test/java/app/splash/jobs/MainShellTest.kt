/*
 * Covers the screens after the splash: the tutorial started from the splash, and the main screen
 * with its Home fragment and side menu. HostState is reset before and after each test, because
 * many tests share one process in which the view-model factory, WorkManager and some LiveData keep
 * statics. The menu checks read the app preferences file: temperature 1 for Fahrenheit and lang
 * for the language.
 */
package app.splash.jobs

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.weather.util.AppState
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
import qa.applab.qweather.ui.main.MainActivity
import qa.applab.qweather.ui.tutorial.TutorialActivity
import server.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule val standIn = StandInServerRule()

    @Before
    fun start() {
        HostState.reset()
    }

    @After
    fun stop() {
        HostState.reset()
    }

    @Test
    fun tutorialFromSplashMarksItSeenAndOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        // The tutorial is launched as the splash would launch it, with is_from_splash set.
        val t = Robolectric.buildActivity(TutorialActivity::class.java, Intent(app, TutorialActivity::class.java).putExtra("is_from_splash", true)).setup().get()
        t.binding.btnSkip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("tutorial_shown", false))
        assertEquals(MainActivity::class.java.name, shadowOf(t).nextStartedActivity.component!!.className)
        assertTrue(t.isFinishing)
    }

    @Test
    fun mainScreenStartsWithHomeAndTheMenuSetsUnits() {
        val app = RuntimeEnvironment.getApplication()
        // This is written before the activity is built, so granted false is already stored when it
        // starts.
        app.getSharedPreferences("location_permissions", Context.MODE_PRIVATE).edit().putBoolean("granted", false).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // turned on its side, the screen is made again with the one Home it had
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val main = controller.get()
        assertEquals(1, main.supportFragmentManager.fragments.count { it is home.HomeFragment })
        // After onRefresh the side menu is visible; choosing reports below hides it again.
        main.onRefresh()
        assertTrue(main.menuVisible)
        main.binding.btnTempFahrenheit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Fahrenheit is stored as 1 under temperature.
        assertEquals(1, app.getSharedPreferences("app", Context.MODE_PRIVATE).getInt("temperature", -1))
        main.binding.btnLangArabic.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ar", app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("lang", null))
        assertEquals("ar", AppState.currentLocale)
        main.binding.btnReports.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("ReportFragment") != null)
        assertTrue(!main.menuVisible)
        main.binding.chatButton.performClick()
        assertEquals(qa.applab.qweather.ui.chatbot.ChatbotActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The activity is taken down so its observers of shared LiveData don't act in the next
        // test.
        controller.pause().stop().destroy()
    }
}
