/*
 * Calls the app's own fetchers and WeatherService methods directly against the server from
 * StandInServerRule and checks what they parse. The areas covered are cities and forecasts, the
 * XML feeds, news, device registration, notifications and contact, reports, activities and app
 * version, location updates, and stored forecast reports. Tests that read Room tables run on
 * Dispatchers.IO. One test swaps WeatherService.http for a client that records each request's
 * thread, and restores it in a finally block.
 */
package app.weather.api

import android.os.Looper
import app.weather.util.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServerRule

/** Each endpoint family once through the app's own fetchers, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerEndpointsTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun citiesAndForecasts() = runBlocking(Dispatchers.IO) {
        val cities = getCities()!!
        assertEquals("Doha", cities.first().name)
        assertTrue(cities.any { it.name == "London" && it.utcOffset == 0 })
        // A search for "par" matches only Paris among the offered cities.
        assertEquals(listOf("Paris"), SearchCitiesFetcher("par").fetch()!!.map { it.name })
        val forecast = WeatherService.getForecasts(290030)!!
        assertEquals(7, forecast.items!!.size)
        assertEquals("+03:00", forecast.label)
        // an unknown city is answered 404, which the parser turns into null
        assertNull(WeatherService.getForecasts(1))
    }

    @Test
    fun xmlFeeds() = runBlocking {
        val reports = getForecastReports()!!
        assertEquals(listOf("Inshore Forecast", "Offshore Forecast"), reports.map { it.title })
        assertEquals("English day 1", reports[0].blocks!![0].title)
        assertEquals(3, WeatherStationsFetcher().fetch()!!.areas!!.size)
        // BuoyStationsFetch is constructed and then invoked as a function, and its parsed result
        // is read.
        assertEquals("Temperature", BuoyStationsFetch()()!!.areas!![0].reports!![0].title)
        val tides = HourlyTideLoader.load()!!.reports!!
        assertEquals("Doha Port", tides[0].name)
        // The first tide station parses to 120 entries.
        assertEquals(120, tides[0].entries!!.size)
    }

    @Test
    fun newsPagesAndItem() = runBlocking {
        // The fetcher is invoked with the runBlocking scope. The last item of page 2 is the
        // article MenuPagesTest expects at the end of the news list.
        val page = NewsPageCoroutine(2)(this)!!
        assertEquals(2L, page.expiresAt)
        assertEquals("Cold wave expected this week", page.items!!.last().title)
        assertEquals("Fog advisory for the morning", fetchNewsContent("2")!!.getString("title"))
        // An unknown news id yields null, not an exception.
        assertNull(fetchNewsContent("99"))
    }

    @Test
    fun userDeviceNotificationsAndContact() = runBlocking {
        val userId = RegisterDeviceFetcher("token-1", "udid-1").fetch()!!
        // Registering again with the same udid but a new token returns the same user id, so the
        // server keys devices by udid.
        assertEquals(userId, RegisterDeviceFetcher("token-2", "udid-1").fetch())
        uploadDeviceLanguage("udid-1", "ar", "token-2")
        assertEquals("ar", standIn.server.devices["udid-1"]!!["language"])

        // The rows mix StringPair month headings with SeasonRecord items: the first row is the
        // "February" heading, and the last SeasonRecord carries "Strong wind".
        val rows = NotificationsCoroutine(7, 1, "en")(this)!!
        assertEquals("February", (rows[0] as StringPair).first)
        assertEquals("Strong wind", (rows.filterIsInstance<SeasonRecord>()).last().second)

        assertTrue(SendQueryFetcher(userId, "Hello", "A question", "me@mail.example").fetch())
        // An invalid email makes the fetch return false. single() then proves that only the valid
        // message was stored, since it throws on zero or several entries.
        assertFalse(SendQueryFetcher(userId, "Hello", "A question", "not an email").fetch())
        assertEquals("A question", standIn.server.contactMessages.single()["message"])
    }

    @Test
    fun deviceAndActivityRequestsMadeOnTheMainThreadRunOffIt() = runBlocking {
        val threads = mutableListOf<Thread>()
        val http = WeatherService.http
        // The interceptor appends the current thread for each request. The finally block puts the
        // original client back, so later tests use it even if a call throws.
        WeatherService.http = http.newBuilder().addInterceptor { threads += Thread.currentThread(); it.proceed(it.request()) }.build()
        try {
            WeatherService.registerDevice("token-1", "udid-1")
            WeatherService.uploadLanguage("udid-1", "ar", "token-1")
            WeatherService.ActivitiesFetch(1, "marine")
        } finally {
            WeatherService.http = http
        }
        assertEquals("ar", standIn.server.devices["udid-1"]!!["language"])
        // Three calls make three requests, and none of them ran on the main looper's thread, even
        // though runBlocking runs this test body on the test thread.
        assertEquals(3, threads.size)
        assertFalse(threads.contains(Looper.getMainLooper().thread))
    }

    @Test
    fun reportsSeasonActivitiesAndVersion() = runBlocking {
        // The second report returned has a key containing "Monthly".
        assertTrue(ReportsCoroutine()(this)!![1]!!.key!!.contains("Monthly"))
        val season = SeasonalDataFetcher().fetch()!!
        assertNotNull(season.largeIconBitmap)
        val marine = WeatherService.ActivitiesFetch(1, "marine")!!
        assertEquals(listOf("Fishing", "Swimming", "Sailing"), marine.items!!.map { it.code }.take(3))
        assertEquals(true, checkAppVersion().response!!.getJSONObject("Response").getBoolean("status"))
    }

    @Test
    fun locationUpdateStoresTheNearestCity() = runBlocking(Dispatchers.IO) {
        // Coordinates near Al Khor return that city's id, 290032, and store the city, which the
        // next line reads back.
        assertEquals(290032L, WeatherService.updateLocation(25.68, 51.50))
        assertEquals("Al Khor", AppState.database.forecastDao.getCity(290032)!!.name)
        // no city within reach: the server answers city_id 0
        assertNull(WeatherService.updateLocation(0.0, 0.0))
    }

    @Test
    fun forecastReportsAreStoredPerDayAndLanguage() = runBlocking(Dispatchers.IO) {
        WeatherService.synchronizeForecastReports()
        // two reports, two days, four fields each, in each language; inshore is category 0
        AppState.database.query("SELECT COUNT(*), COUNT(DISTINCT date), SUM(category = 0) FROM forecast_reports WHERE language = ?", arrayOf<Any?>("ar")).use {
            it.moveToFirst()
            assertEquals(16, it.getInt(0))
            assertEquals(2, it.getInt(1))
            assertEquals(8, it.getInt(2))
        }
    }
}
