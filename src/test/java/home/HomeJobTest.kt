/*
 * Runs the app end to end on Robolectric against StandInServerRule. HomeRun syncs the database and
 * starts MainActivity on Home, LauncherRun starts the launcher flow, and idleUntil pumps the main
 * looper until a screen shows what the test waits for. Assertions read the texts under Home's
 * views, so they check what a user would see. The @After hook closes both runners, because their
 * activities observe app-wide LiveData and would otherwise reach into the next test.
 */
package home

import android.Manifest
import android.content.Context
import device.DeviceStandIn
import home.HomeRun
import home.HomeRun.idleUntil
import home.HomeRun.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import location.FusedLocationStandIn
import server.StandInServerRule
import start.LauncherRun

@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    @get:Rule val standIn = StandInServerRule()

    @After
    fun stop() {
        HomeRun.close()
        LauncherRun.close()
    }

    @Test
    fun homeShowsTheTappedCityWithItsDaysAndMarineReportsInTheChosenUnit() {
        val (main, home) = HomeRun.startHome()
        // The five city tabs of the synced data, in tab order.
        assertEquals(listOf("Doha", "Al Wakrah", "Al Khor", "Dukhan", "Mesaieed"), texts(home.binding.rvCities))
        HomeRun.selectFirstCity(home)
        assertEquals("Doha", home.binding.cityNameText.text.toString())
        // Celsius is the unit before the menu is touched.
        assertTrue(home.binding.temperatureText.text.endsWith("°C") && home.binding.realFeelText.text.endsWith("°C"))
        assertTrue(home.binding.weatherDescriptionText.text.isNotEmpty() && home.binding.humidityText.text.endsWith("%"))
        // At least six day rows carry a Celsius temperature.
        assertTrue(texts(home.binding.rvDailyForecast).filter { it.endsWith("°C") }.size >= 6)
        assertTrue(texts(home.binding.rvHourly).contains("Hot during daytime, mild at night"))
        assertEquals(listOf("Seasonal", "Wind Map", "Hourly Forecast", "Rain Radar", "Tides"), texts(home.binding.buttonsLayout))
        // Switching to the marine tab replaces the hourly text with the marine report, and the
        // Fahrenheit button then redraws Home.
        home.binding.forecastTabView.binding.marineForecastText.performClick()
        main.binding.btnTempFahrenheit.performClick()
        // Both changes arrive asynchronously, so the test waits for the marine report text before
        // it reads the lists.
        idleUntil { texts(home.binding.rvHourly).contains("Clear to partly cloudy") }
        assertTrue(texts(home.binding.rvHourly).contains("Clear to partly cloudy"))
        val daily = texts(home.binding.rvDailyForecast)
        // Every day row now uses °F, and none is left in °C.
        assertTrue(daily.filter { it.endsWith("°F") }.size >= 6 && daily.none { it.endsWith("°C") })
    }

    @Test
    @Config(shadows = [FusedLocationStandIn::class])
    fun theDevicesLocationBecomesTheCurrentLocationTab() {
        val app = RuntimeEnvironment.getApplication()
        // Granting both permissions lets the app ask for a location without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // a fix near Al Wakrah, accurate enough to be looked up
        FusedLocationStandIn.setFixes(FusedLocationStandIn.fix(25.17, 51.60, 20f))
        val (_, home) = HomeRun.startHome()
        val widgets = app.getSharedPreferences("widgets", Context.MODE_PRIVATE)
        // The looked-up location id must be written to the widgets preferences, and the tab must
        // have its label, before the tab is tapped.
        idleUntil { widgets.contains("current_location_id") && home.binding.tabLabel.text.isNotEmpty() }
        home.binding.currentLocationTab.performClick()
        // The tab opens the city that the fix was matched to.
        idleUntil { home.binding.cityNameText.text.toString() == "Al Wakrah" }
        assertEquals("Al Wakrah", home.binding.cityNameText.text.toString())
        assertTrue(home.binding.temperatureText.text.endsWith("°C"))
    }

    @Test
    fun theMainScreenRegistersTheDeviceWithItsLanguage() {
        LauncherRun.start()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)
        // user_id stays 0 until the registration response has been stored.
        idleUntil { prefs.getLong("user_id", 0L) != 0L }
        // The stand-in keeps the device under the device's own ANDROID_ID, and the user id it gave is stored.
        val device = standIn.server.devices[DeviceStandIn.ANDROID_ID]!!
        // The server's record holds the id as a string, so the stored long is compared as text.
        assertEquals(device["user_id"], prefs.getLong("user_id", 0L).toString())
        assertEquals("stand-in-fcm-token", device["device"])
        assertEquals("en", device["language"])
    }
}
