package app.ui.clicks

import android.os.Looper
import app.QWeather
import firebase.FirebaseMessagingStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LanguageChangeTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        System.setProperty("qweather.server", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("qweather.server")
    }

    @Test
    fun sendsTheNewLanguageAndSwapsThePushTopic() {
        QWeather.UUID = "device-2"
        QWeather.firebaseToken = "token-2"
        server.devices["device-2"] = mutableMapOf("language" to "en", "device" to "token-2")
        FirebaseMessagingStandIn.topics.clear()
        FirebaseMessagingStandIn.topics.add("Qweather_en")
        var done = false
        GlobalScope.launch(Dispatchers.IO) { changeLanguage("ar"); done = true }
        val deadline = System.currentTimeMillis() + 15000
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("ar", server.devices["device-2"]!!["language"])
        assertEquals("token-2", server.devices["device-2"]!!["device"])
        assertEquals(setOf("Qweather_ar"), FirebaseMessagingStandIn.topics)
    }
}
