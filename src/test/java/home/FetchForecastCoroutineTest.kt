/*
 * Runs FetchForecastCoroutine for city 290030 against the responses of StandInServerRule. It then
 * counts, with raw SQL on the open database, the forecast_master rows stored for that location.
 * The fetch takes a CoroutineScope and is awaited in runBlocking on the IO dispatcher, so the
 * count runs only after the fetch returns.
 */
package home

import app.weather.util.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServerRule
import weather.model.City

/** Home asks for the forecasts of the city the device is in; they are stored for that city. */
@RunWith(RobolectricTestRunner::class)
class FetchForecastCoroutineTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun storesTheCurrentCitysForecasts() {
        val fetch = FetchForecastCoroutine(City().apply { cityId = 290030 })
        runBlocking(Dispatchers.IO) { fetch(CoroutineScope(Dispatchers.IO)) }
        // Queries the table directly rather than through a DAO, so the check does not depend on
        // any DAO query.
        val stored = AppState.database.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM forecast_master WHERE location_id = ?", arrayOf<Any?>(290030L))
            .use { it.moveToFirst(); it.getInt(0) }
        assertTrue("days stored: $stored", stored > 0)
    }
}
