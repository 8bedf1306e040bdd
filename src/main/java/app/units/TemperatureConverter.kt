package app.units

import units.celsiusToFahrenheit
import units.celsiusToKelvin
import units.metersPerSecondToKilometersPerHour
import units.metersPerSecondToKnots
import units.metersPerSecondToMilesPerHour

/**
 * Unit conversions for the values the server sends: temperatures in Celsius, wind speeds in m/s.
 * A null speed stays null.
 */
object TemperatureConverter {

    /**
     * Temperatures take no null. Java callers passing null get a NullPointerException at the call.
     */
    @JvmStatic
    fun toFahrenheit(celsius: Double): Double = celsius.celsiusToFahrenheit()

    @JvmStatic
    fun toKelvin(celsius: Double): Double = celsius.celsiusToKelvin()

    /**
     * For example, 10 m/s is 36 km/h. The same null rule applies to knots and miles per hour.
     */
    @JvmStatic
    fun toKilometersPerHour(metersPerSecond: Double?): Double? = metersPerSecond?.metersPerSecondToKilometersPerHour()

    @JvmStatic
    fun toKnots(metersPerSecond: Double?): Double? = metersPerSecond?.metersPerSecondToKnots()

    @JvmStatic
    fun toMilesPerHour(metersPerSecond: Double?): Double? = metersPerSecond?.metersPerSecondToMilesPerHour()
}
