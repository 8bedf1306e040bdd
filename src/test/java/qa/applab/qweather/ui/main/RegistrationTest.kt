package qa.applab.qweather.ui.main

import android.os.Looper
import app.QWeather
import app.weather.util.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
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
    fun registersTheDeviceAndKeepsItsUserId() {
        AppState.setLocale("ar")
        QWeather.UUID = "device-1"
        val job = GlobalScope.launch(Dispatchers.IO) { registerDevice() }
        val deadline = System.currentTimeMillis() + 15000
        while (AppState.preferences.getLong("user_id", 0L) == 0L && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        job.cancel()
        assertNotEquals(0L, AppState.preferences.getLong("user_id", 0L))
        val device = server.devices[QWeather.UUID]!!
        assertEquals("stand-in-fcm-token", device["device"])
        assertEquals("ar", device["language"])
    }
}
