package weather.model

/**
 * Plain mutable holder whose fields all start at zero or null, so callers can tell unset numeric
 * fields apart only through the nullable ones.
 */
class WeatherSnapshot {
    var startTime: Long = 0
    var endTime: Long = 0
    var updatedAt: Long = 0
    var dayCode: Int = 0
    var temperature: Double? = null
    var minTemperature: Double? = null
    var maxTemperature: Double? = null
    var humidity: Int = 0
    var pressure: Double? = null
    var windSpeed: Double? = null
    var windGust: Double? = null
    var uvIndex: Double? = null
    var weatherCode: Int = 0
    var summary: String? = null
    var summaryAr: String? = null
    var iconName: String? = null
    var cacheTime: Long = 0
}
