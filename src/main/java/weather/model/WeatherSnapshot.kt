/*
 * Holds one weather reading as public mutable fields with no aliases: time range and update time,
 * three temperatures, humidity as an Int, pressure, wind, UV index, a weather code, English and
 * Arabic summaries, an icon name and a cache time.
 */
package weather.model

class WeatherSnapshot {
    @JvmField var startTime: Long = 0
    @JvmField var endTime: Long = 0
    @JvmField var updatedAt: Long = 0
    @JvmField var dayCode: Int = 0
    @JvmField var temperature: Double? = null
    @JvmField var minTemperature: Double? = null
    @JvmField var maxTemperature: Double? = null
    @JvmField var humidity: Int = 0
    @JvmField var pressure: Double? = null
    @JvmField var windSpeed: Double? = null
    @JvmField var windGust: Double? = null
    @JvmField var uvIndex: Double? = null
    @JvmField var weatherCode: Int = 0
    @JvmField var summary: String? = null
    @JvmField var summaryAr: String? = null
    @JvmField var iconName: String? = null
    @JvmField var cacheTime: Long = 0
}
