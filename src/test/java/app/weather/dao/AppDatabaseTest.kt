/*
 * Exercises the app's Room database through AppState.database's two DAOs, with Robolectric
 * supplying the application that opens it. Suspend DAO calls go through io, which blocks the test
 * on the IO dispatcher. LiveData queries are read with await, which observes the query and pumps
 * the main looper until a value arrives. Each test inserts its own cities, forecasts or reports
 * and reads them back through the other DAO, so inserts and queries are checked together.
 */
package app.weather.dao

import android.os.Looper
import androidx.lifecycle.LiveData
import app.QWeather
import app.weather.api.ForecastGroup
import app.weather.util.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.store.AppDatabase
import weather.model.City
import weather.model.NotificationRecord
import weather.model.WeatherForecast
import weather.model.WeatherSnapshot

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are getters rather than stored values, so each use reads the DAO of whatever database
     * AppState holds at that moment.
     */
    private val locations get() = AppState.database.locationDao()
    private val forecasts get() = AppState.database.forecastDao()

    /**
     * isQatar carries the city's category, and interested is always 1 here.
     */
    private fun city(id: Long, name: String, category: Long, insertedAt: Long) = City().apply {
        cityId = id; this.name = name; isQatar = category; interested = 1; cityTimestamp = insertedAt
    }

    /** The DAOs' blocking calls run off the main thread, as in the app. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * observeForever gives the LiveData an active observer, without which the query does not emit.
     * The loop idles the main looper up to 200 times with 10 ms sleeps, about two seconds, and
     * returns the first non-null value. If none arrives, it returns the last value, which may be
     * null.
     */
    private fun <T> LiveData<T>.await(): T? {
        observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (value != null) return value
            Thread.sleep(10)
        }
        return value
    }

    @Test
    fun applicationStartsWithTheDatabaseOpen() {
        assertTrue(app is QWeather)
        assertEquals(0, io { locations.count() })
        assertTrue(AppState.database.isOpen)
        // The file under AppDatabase.NAME already exists once the application has started, before
        // any test writes to it.
        assertTrue(app.getDatabasePath(AppDatabase.NAME).exists())
        assertEquals(setOf("en", "ar"), QWeather.localizedResources.keys)
    }

    @Test
    fun citiesAreSavedAndReadBack() = io {
        // Al Wakrah is inserted first but has the later timestamp and the higher id, so the read
        // order below is not insertion order.
        forecasts.insertCities(listOf(city(2, "Al Wakrah", 1, 20), city(1, "Doha", 1, 10)))

        assertEquals(2, locations.count())
        assertEquals(listOf("Doha", "Al Wakrah"), locations.allCities().map { it.name })
        assertEquals("Al Wakrah", forecasts.getCity(2)?.name)
        // An id that was never stored gives null rather than an error.
        assertNull(forecasts.getCity(3))
    }

    @Test
    fun selectedAndCurrentlyHereCity() {
        io {
            forecasts.insertCities(listOf(city(1, "Doha", 1, 10), city(2, "Al Khor", 1, 20), city(3, "Paris", 0, 30)))
            forecasts.clearForecasts()
            forecasts.deleteCityForecasts(2)
            assertEquals(2L, locations.getLastLocation()?.cityId)
            locations.setSelectedCity(3)
            assertEquals(1, forecasts.countSelected())
            assertEquals(1L, locations.getCityAt(1)?.cityId)
        }
        // observeLocation and locations return LiveData, so they are read outside io, where await
        // can idle the main looper.
        assertEquals(2L, locations.observeLocation().await()?.locationId)
        assertEquals(listOf(3L), locations.locations().await()?.map { it.cityId })
    }

    @Test
    fun forecastDaysAndHoursOfACity() {
        // forecastEnd holds the city id 1 that the queries below filter on. forecastUpdated holds
        // the day as a yyyymmdd number, and dayTimestamp holds the time that staleness is judged
        // by.
        val day = WeatherForecast().apply { forecastEnd = 1; forecastUpdated = 20240315; dayTimestamp = 1000 }
        // The hours get cacheTime 1009 and 1012, and the time windows below select between them.
        val hours = listOf(9, 12).map { h -> WeatherSnapshot().apply { endTime = 1; dayCode = h; cacheTime = 1000L + h } }
        io { forecasts.insertForecasts(listOf(ForecastGroup().apply { items = listOf(day); itemsByKey = mapOf(day to hours) })) }

        // Only days after 20240314 are returned, so 20240315 is kept.
        val days = locations.observeForecastMasters(1, 20240314).await()!!
        assertEquals(listOf(20240315L), days.map { it.forecastUpdated })
        // forecastStart is read back from the stored row and serves as the master id that the
        // hours are stored under.
        val masterId = days[0].forecastStart
        assertEquals(listOf(9, 12), locations.observeForecastHours(masterId, 1, 0, 2000).await()?.map { it.dayCode })
        // Raising the lower bound to 1010 drops hour 9, whose cacheTime of 1009 falls below it,
        // and keeps hour 12 at 1012.
        assertEquals(listOf(12), locations.observeForecastHours(masterId, 1, 1010, 2000).await()?.map { it.dayCode })
    }

    @Test
    fun reportsByDateLanguageAndCategory() {
        fun report(date: Long, lang: String, category: Int, title: String) = NotificationRecord().apply {
            recordTime = date; recordSource = lang; recordType = category; recordTitle = title
        }
        io {
            forecasts.insert(report(20240315, "en", 1, "Inshore"))
            forecasts.insert(report(20240315, "en", 2, "Offshore"))
            forecasts.insert(report(20240315, "ar", 1, "ساحلي"))
            forecasts.insert(report(20240316, "en", 1, "Next day"))
        }

        // Date, language and category together keep one of the four reports. The other English
        // report of 20240315 has category 2, the Arabic one has another language, and the last has
        // another date.
        assertEquals(listOf("Inshore"), locations.observeForecastReports(20240315, "en", 1).await()?.map { it.recordTitle })
        // Two English reports share 20240315, but that date appears once, and the dates come back
        // in ascending order.
        assertEquals(listOf(20240315L, 20240316L), locations.observeForecastReportDates("en").await())

        io { forecasts.deleteAllReports() }
        // After every report is deleted, the query emits an empty list rather than null, so await
        // returns it at once.
        assertEquals(emptyList<Long>(), locations.observeForecastReportDates("en").await())
    }

    @Test
    fun forecastsOlderThanADayAreCleanedUp() {
        // The cutoff is now - 86,400 = 113,600. The first day's stamp of 110,000 is below it, and
        // the second's 200,000 is not.
        val now = 200_000L
        io {
            val days = listOf(20240314L to now - 90_000, 20240315L to now).associate { (date, stamp) ->
                WeatherForecast().apply { forecastEnd = 1; forecastUpdated = date; dayTimestamp = stamp } to
                    listOf(WeatherSnapshot().apply { endTime = 1; dayCode = 6; cacheTime = stamp })
            }
            forecasts.insertForecastGroup(ForecastGroup().apply { items = days.keys.toList(); itemsByKey = days })

        // getStalePairs returns master and child ids together, so both tables can be pruned from
        // one query.
        val stale = locations.getStalePairs(now - 86_400)
        assertEquals(1, stale.size)
        // Each delete returns the number of rows it removed: one master here, and below its one
        // hour.
        assertEquals(1, locations.deleteMasters(stale.map { it.masterId }))
        assertEquals(1, locations.deleteChildren(stale.map { it.childId }))
        assertTrue(locations.getStalePairs(now - 86_400).isEmpty())
        }
        // Read after io has ended, the only surviving day is the later one, and the lower date
        // bound of 0 lets every remaining day through.
        assertEquals(listOf(20240315L), locations.observeForecastMasters(1, 0).await()?.map { it.forecastUpdated })
    }
}
