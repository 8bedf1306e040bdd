/*
 * Wraps one daily forecast JSON object and formats its minimum and maximum temperatures, which are
 * stored as Celsius, in the unit that the shared parser holds. Unit 1 is Fahrenheit, unit 2 adds
 * 273 for Kelvin, and any other value keeps Celsius, each rounded with %.0f. The maximum text
 * shows only a degree sign or a bare number, while the minimum text carries the unit suffix.
 */
package app.weather.data

import java.util.Locale
import org.json.JSONObject

class DailyForecast(
    val parser: WeatherDataParser,
    val json: JSONObject
) {
    /**
     * Falls back to "Clear" when the key is absent or not a string.
     */
    val weatherType: String
        get() = (json.opt("weather_type") as? String) ?: "Clear"

    /**
     * Missing or non-numeric values become 0.
     */
    var timestamp: Long = json.optLong("timestamp", 0)
        private set

    val tempMin: Double = json.optDouble("temperature_min", 0.0)
    val tempMax: Double = json.optDouble("temperature_max", 0.0)

    /**
     * For example, tempMax 20 gives "68°" when the unit is 1 (20*9/5+32) and "293" when the unit
     * is 2.
     */
    val maxTemperatureText: String
        get() = when (parser.temperatureUnit) {
            1 -> {
                String.format(Locale.US, "%.0f°", tempMax * 9.0 / 5.0 + 32.0)
            }

            2 -> {
                String.format(Locale.US, "%.0f", tempMax + 273.0)
            }

            else -> {
                String.format(Locale.US, "%.0f°", tempMax)
            }
        }

    val minTemperatureText: String
        get() = when (parser.temperatureUnit) {
            1 -> {
                String.format(Locale.US, "%.0f°F", tempMin * 9.0 / 5.0 + 32.0)
            }

            2 -> {
                String.format(Locale.US, "%.0f K", tempMin + 273.0)
            }

            else -> {
                String.format(Locale.US, "%.0f°C", tempMin)
            }
        }
}
