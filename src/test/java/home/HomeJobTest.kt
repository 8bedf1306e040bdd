package home

import home.HomeRun
import home.HomeRun.idleUntil
import home.HomeRun.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        System.setProperty("qweather.server", server.url())
    }

    @After
    fun stop() {
        HomeRun.close()
        System.clearProperty("qweather.server")
        server.stop()
    }

    @Test
    fun homeShowsTheTappedCityWithItsDaysAndMarineReportsInTheChosenUnit() {
        val (main, home) = HomeRun.startHome()
        assertEquals(listOf("Doha", "Al Wakrah", "Al Khor", "Dukhan", "Mesaieed"), texts(home.binding.rvCities))
        HomeRun.selectFirstCity(home)
        assertEquals("Doha", home.binding.cityNameText.text.toString())
        assertTrue(home.binding.temperatureText.text.endsWith("°C") && home.binding.realFeelText.text.endsWith("°C"))
        assertTrue(home.binding.weatherDescriptionText.text.isNotEmpty() && home.binding.humidityText.text.endsWith("%"))
        assertTrue(texts(home.binding.rvDailyForecast).filter { it.endsWith("°C") }.size >= 6)
        assertTrue(texts(home.binding.rvHourly).contains("Hot during daytime, mild at night"))
        assertEquals(listOf("Seasonal", "Wind Map", "Hourly Forecast", "Rain Radar", "Tides"), texts(home.binding.buttonsLayout))
        home.binding.forecastTabView.binding.marineForecastText.performClick()
        main.binding.btnTempFahrenheit.performClick()
        idleUntil { texts(home.binding.rvHourly).contains("Clear to partly cloudy") }
        assertTrue(texts(home.binding.rvHourly).contains("Clear to partly cloudy"))
        val daily = texts(home.binding.rvDailyForecast)
        assertTrue(daily.filter { it.endsWith("°F") }.size >= 6 && daily.none { it.endsWith("°C") })
    }
}
