/*
 * Wraps one hourly forecast JSON object. It converts 12-hour labels to 24-hour "HH:00" text,
 * supplies defaults for the type and icon, and formats the temperature in the parser's current
 * unit. The unit is read on each access, so the text follows any later change to the parser.
 */
package app.weather.data

import java.util.Locale
import org.json.JSONObject

class HourlyForecast(
    private val parser: WeatherDataParser,
    val json: JSONObject
) {
    /**
     * "12AM" maps to "00:00" and "12PM" maps to "12:00". Any other string, such as "13:30", is
     * returned unchanged.
     */
    val time: String
        get() = when (val timeStr = json.opt("time") as? String) {
            "1AM"  -> "01:00"
            "2AM"  -> "02:00"
            "3AM"  -> "03:00"
            "4AM"  -> "04:00"
            "5AM"  -> "05:00"
            "6AM"  -> "06:00"
            "7AM"  -> "07:00"
            "8AM"  -> "08:00"
            "9AM"  -> "09:00"
            "10AM" -> "10:00"
            "11AM" -> "11:00"
            "12AM" -> "00:00"
            "12PM" -> "12:00"
            "1PM"  -> "13:00"
            "2PM"  -> "14:00"
            "3PM"  -> "15:00"
            "4PM"  -> "16:00"
            "5PM"  -> "17:00"
            "6PM"  -> "18:00"
            "7PM"  -> "19:00"
            "8PM"  -> "20:00"
            "9PM"  -> "21:00"
            "10PM" -> "22:00"
            "11PM" -> "23:00"
            // Reached when the key is absent or its value is not a string, because the safe cast
            // yields null.
            null   -> "--:--"
            else   -> timeStr
        }

    val weatherType: String
        get() = (json.opt("weather_type") as? String) ?: "Clear"

    val weatherIcon: String
        get() = (json.opt("weather_icon") as? String) ?: "01d"

    val temperatureText: String
        get() {
            // A missing or non-numeric value becomes 0.0, which shows as "0°C" in the default
            // unit.
            val temp = json.optDouble("temperature", 0.0)

            // For example, a temperature of 25 gives "77°F" for unit 1 and "298 K" for unit 2.
            return when (parser.temperatureUnit) {
                1 -> {
                    String.format(Locale.US, "%.0f°F", temp * 9.0 / 5.0 + 32.0)
                }

                2 -> {
                    String.format(Locale.US, "%.0f K", temp + 273.0)
                }

                else -> {
                    String.format(Locale.US, "%.0f°C", temp)
                }
            }
        }
}
