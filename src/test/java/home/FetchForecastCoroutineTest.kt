package home

import app.weather.util.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import weather.model.City

/** Home asks for the forecasts of the city the device is in; they are stored for that city. */
@RunWith(RobolectricTestRunner::class)
class FetchForecastCoroutineTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        System.setProperty("qweather.server", server.url())
    }

    @After
    fun stop() {
        System.clearProperty("qweather.server")
        server.stop()
    }

    @Test
    fun storesTheCurrentCitysForecasts() {
        val fetch = FetchForecastCoroutine(City().apply { cityId = 290030 })
        runBlocking(Dispatchers.IO) { fetch(CoroutineScope(Dispatchers.IO)) }
        val stored = AppState.database.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM forecast_master WHERE location_id = ?", arrayOf<Any?>(290030L))
            .use { it.moveToFirst(); it.getInt(0) }
        assertTrue("days stored: $stored", stored > 0)
    }
}
