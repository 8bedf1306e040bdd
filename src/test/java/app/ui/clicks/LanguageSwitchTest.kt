/*
 * Tests MainLocalizationDelegate's language switching. Switch tasks carry the time of their
 * request and act only when it equals lastChangeTime. The English button in the inflated
 * localization layout changes the language once, even when it is clicked twice.
 */
package app.ui.clicks

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import binding.LocalizationBinding
import locations.SwitcherClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
    @Test
    fun onlyTheLatestSwitchRequestChangesTheLanguage() {
        val delegate = MainLocalizationDelegate(RuntimeEnvironment.getApplication())
        val chosen = ArrayList<String>()
        delegate.onLanguageChanged = { chosen += it }
        // With lastChangeTime at 2, tasks stamped 1 are stale and must not call onLanguageChanged.
        delegate.lastChangeTime = 2L

        LocaleSwitchTask(1L, delegate).run()
        LocaleSwitchTaskEn(1L, delegate).run()
        assertEquals(emptyList<String>(), chosen)

        // Once its stamp matches, LocaleSwitchTask reports ar.
        LocaleSwitchTask(2L, delegate).run()
        assertEquals(listOf("ar"), chosen)
    }

    @Test
    fun englishButtonSwitchesBackOnceAfterTheSlide() {
        val context = RuntimeEnvironment.getApplication()
        val delegate = MainLocalizationDelegate(context).apply {
            binding = LocalizationBinding.bind(LayoutInflater.from(context).inflate(R.layout.localization, null))
            // A main-looper handler lets the click schedule work that idleFor runs later.
            handler = Handler(Looper.getMainLooper())
            language = "ar"
        }
        val chosen = ArrayList<String>()
        delegate.onLanguageChanged = { chosen += it }
        val english = SwitcherClickListener(delegate, 11)

        english.onClick(delegate.binding.btnEnglish)
        english.onClick(delegate.binding.btnEnglish)
        // Advancing 400 ms runs the delayed switch. The second click must not add a second en.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf("en"), chosen)
    }
}
