/*
 * Runs changeLanguage on an IO coroutine, then checks the server's device record and the messaging
 * topics. The record must hold the new language with the token unchanged, and the topic must have
 * moved from the en one to the ar one.
 */
package app.ui.clicks

import android.os.Looper
import app.QWeather
import device.DeviceStandIn
import firebase.FirebaseMessagingStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class LanguageChangeTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun sendsTheNewLanguageAndSwapsThePushTopic() {
        // The token and the server's device record agree before the call. The topic set is reset
        // so the assertion sees only what changeLanguage leaves.
        QWeather.firebaseToken = "token-2"
        standIn.server.devices[DeviceStandIn.ANDROID_ID] = mutableMapOf("language" to "en", "device" to "token-2")
        FirebaseMessagingStandIn.topics.clear()
        FirebaseMessagingStandIn.topics.add("Qweather_en")
        var done = false
        GlobalScope.launch(Dispatchers.IO) { changeLanguage("ar"); done = true }
        val deadline = System.currentTimeMillis() + 15000
        // Polls for up to 15 seconds. Each pass sleeps 20 ms and then idles the main looper, so
        // any work the coroutine hands to the main thread can run.
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("ar", standIn.server.devices[DeviceStandIn.ANDROID_ID]!!["language"])
        assertEquals("token-2", standIn.server.devices[DeviceStandIn.ANDROID_ID]!!["device"])
        assertEquals(setOf("Qweather_ar"), FirebaseMessagingStandIn.topics)
    }
}
