/*
 * Checks TemperatureConverter's Celsius conversions and its nullable metre-per-second wind
 * conversions against fixed values, within 1e-9.
 */
package app.units

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TemperatureConverterTest {

    @Test
    fun convertsCelsius() {
        assertEquals(68.0, TemperatureConverter.toFahrenheit(20.0), 1e-9)
        // −40 is where the Celsius and Fahrenheit scales meet, so the output equals the input.
        assertEquals(-40.0, TemperatureConverter.toFahrenheit(-40.0), 1e-9)
        assertEquals(293.15, TemperatureConverter.toKelvin(20.0), 1e-9)
    }

    @Test
    fun convertsWindSpeedInMetersPerSecond() {
        assertEquals(36.0, TemperatureConverter.toKilometersPerHour(10.0)!!, 1e-9)
        // The speed functions return nullable results, and null input gives null.
        assertEquals(19.4384, TemperatureConverter.toKnots(10.0)!!, 1e-9)
        assertEquals(22.3694, TemperatureConverter.toMilesPerHour(10.0)!!, 1e-9)
        assertNull(TemperatureConverter.toKnots(null))
    }
}
