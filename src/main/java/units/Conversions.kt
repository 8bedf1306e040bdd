package units

// Temperatures arrive in Celsius and wind speeds in m/s; these give the other units the
// settings offer (temperature: 0 Celsius, 1 Fahrenheit, 2 Kelvin; wind: 0 km/h, 1 knots,
// 2 m/s, 3 mph).

fun Double.celsiusToFahrenheit(): Double = this * 9 / 5 + 32

/**
 * For example, 25 °C is 298.15 K, and 25 * 9 / 5 + 32 = 77 °F.
 */
fun Double.celsiusToKelvin(): Double = this + 273.15

fun Double.toFahrenheit(): Double = celsiusToFahrenheit()

fun Double.toKelvin(): Double = celsiusToKelvin()

fun Double.metersPerSecondToKilometersPerHour(): Double = this * 3.6

/**
 * For example, 10 m/s is 36 km/h, 19.4384 knots or 22.3694 mph.
 */
fun Double.metersPerSecondToKnots(): Double = this * 1.94384

fun Double.metersPerSecondToMilesPerHour(): Double = this * 2.23694
