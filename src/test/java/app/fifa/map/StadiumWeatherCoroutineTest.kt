package app.fifa.map

import app.weather.api.WeatherService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The map's bottom sheet asks the server for the tapped stadium's weather. */
@RunWith(RobolectricTestRunner::class)
class StadiumWeatherCoroutineTest {

    @Test
    fun tappedStadiumWeatherOrNullWhenUnreachable() {
        val server = StandInServer.start()
        // Points the app's weather calls at the local server started above. The finally block
        // clears it, so later tests don't inherit it.
        System.setProperty("qweather.server", server.url())
        try {
            val answer = runBlocking { StadiumWeatherCoroutine(25.652, 51.487, WeatherService.http)() }
            assertNotNull(answer!!.getJSONObject("Response").getJSONObject("result").getJSONObject("current_weather").getString("weather_type"))
            // Stopping the server makes the second call fail, which shows that a failure gives
            // null.
            server.stop()
            // with the server gone the failure is caught and gives null
            assertNull(runBlocking { StadiumWeatherCoroutine(25.652, 51.487, WeatherService.http)() })
        } finally {
            System.clearProperty("qweather.server")
            // Stops the server also when an assertion throws before the first stop.
            server.stop()
        }
    }
}
