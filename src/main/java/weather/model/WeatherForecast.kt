package weather.model

/**
 * Mutable forecast holder; nullable fields stay null when the source gives no value, and the Long
 * and Int fields default to zero.
 */
class WeatherForecast {
    var forecastStart: Long = 0
    var forecastEnd: Long = 0
    var forecastUpdated: Long = 0
    var forecastDays: Int = 0
    var highTemperature: Double? = null
    var lowTemperature: Double? = null
    var highCode: Int? = null
    var lowCode: Int? = null
    var rainChance: Double? = null
    var snowChance: Double? = null
    var cloudCover: Double? = null
    var moonPhase: Int? = null
    var sunrise: Double? = null
    var sunset: Double? = null
    var tideHigh: Double? = null
    var tideLow: Double? = null
    var dayName: String? = null
    var dayNameAr: String? = null
    var dayIcon: String? = null
    var dayTimestamp: Long = 0
}
