package qa.applab.qweather.service

import app.weather.util.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sa.SyncFlags
import server.StandInServerRule
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WeatherSyncServiceTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun syncFillsTheDatabaseFromTheServer() {
        val done = CountDownLatch(1)
        var errors = true
        val listener: (SyncFlags) -> Unit = { if (it.completed) { errors = it.hasErrors; done.countDown() } }
        WeatherSyncService.listeners.add(listener)
        val service = Robolectric.buildService(WeatherSyncService::class.java).create().startCommand(0, 1).get()
        assertTrue(done.await(60, TimeUnit.SECONDS))
        WeatherSyncService.listeners.remove(listener)
        // Its run over, the service stops itself. A run left by an earlier test may have been the
        // one that completed, so this waits for this service's own run as long as for the first.
        val deadline = System.currentTimeMillis() + 60000
        while (shadowOf(service).stopSelfId != 1 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(1, shadowOf(service).stopSelfId)

        assertFalse(errors)
        runBlocking(Dispatchers.IO) {
            // the five Qatar cities and the two world cities the server offers
            assertEquals(7, AppState.database.locationDao.allCities().size)
            assertEquals("الدوحة", AppState.database.forecastDao.getCity(290030)!!.nameAr)
            // seven days for each city, and the hours still to come
            AppState.database.query("SELECT COUNT(*), COUNT(DISTINCT location_id) FROM forecast_master", null).use {
                it.moveToFirst()
                assertEquals(7 * 7, it.getInt(0))
                assertEquals(7, it.getInt(1))
            }
            AppState.database.query("SELECT COUNT(*) FROM forecast_child WHERE location_id = ?", arrayOf<Any?>(290030L)).use {
                it.moveToFirst()
                assertTrue(it.getInt(0) > 0)
            }
        }
    }
}
