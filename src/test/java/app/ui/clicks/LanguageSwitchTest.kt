package app.ui.clicks

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
    @Test
    fun onlyTheLatestSwitchRequestChangesTheLanguage() {
        val delegate = MainLocalizationDelegate(RuntimeEnvironment.getApplication())
        val chosen = ArrayList<String>()
        delegate.onLanguageChanged = { chosen += it }
        delegate.lastChangeTime = 2L

        LocaleSwitchTask(1L, delegate).run()
        LocaleSwitchTaskEn(1L, delegate).run()
        assertEquals(emptyList<String>(), chosen)

        LocaleSwitchTask(2L, delegate).run()
        assertEquals(listOf("ar"), chosen)
    }
}
