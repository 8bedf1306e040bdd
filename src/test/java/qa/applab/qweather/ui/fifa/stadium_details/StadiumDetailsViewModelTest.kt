/*
 * Runs StadiumDetailsViewModel against a local server whose URL is put in the qweather.server
 * system property. It calls the view model first with no stadium, then with one. The finally block
 * always clears the property and stops the server, so later tests are not pointed at it.
 */
package qa.applab.qweather.ui.fifa.stadium_details

import app.weather.api.FifaStadium
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

/** The details screen gets the stadium's weather from the server. */
@RunWith(RobolectricTestRunner::class)
class StadiumDetailsViewModelTest {

    @Test
    fun weatherOfTheShownStadium() {
        val server = StandInServer.start()
        System.setProperty("qweather.server", server.url())
        try {
            val viewModel = StadiumDetailsViewModel(RuntimeEnvironment.getApplication())
            runBlocking { viewModel.getWeatherData() }
            // no stadium, no request
            assertNull(viewModel.weather.value)
            viewModel.stadium = FifaStadium().apply { latitude = 25.421; longitude = 51.49 }
            runBlocking { viewModel.getWeatherData() }
            // getDouble throws if current_weather or its temperature is missing, so this passes
            // only when the answer holds a numeric temperature.
            assertNotNull(viewModel.weather.value!!.getJSONObject("current_weather").getDouble("temperature"))
        } finally {
            System.clearProperty("qweather.server")
            server.stop()
        }
    }
}
