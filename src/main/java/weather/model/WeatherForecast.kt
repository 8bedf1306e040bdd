package weather.model

/**
 * Mutable forecast holder; nullable fields stay null when the source gives no value, and the Long
 * and Int fields default to zero.
 */
class WeatherForecast {
    @JvmField var forecastStart: Long = 0
    @JvmField var forecastEnd: Long = 0
    @JvmField var forecastUpdated: Long = 0
    @JvmField var forecastDays: Int = 0
    @JvmField var highTemperature: Double? = null
    @JvmField var lowTemperature: Double? = null
    @JvmField var highCode: Int? = null
    @JvmField var lowCode: Int? = null
    @JvmField var rainChance: Double? = null
    @JvmField var snowChance: Double? = null
    @JvmField var cloudCover: Double? = null
    @JvmField var moonPhase: Int? = null
    @JvmField var sunrise: Double? = null
    @JvmField var sunset: Double? = null
    @JvmField var tideHigh: Double? = null
    @JvmField var tideLow: Double? = null
    @JvmField var dayName: String? = null
    @JvmField var dayNameAr: String? = null
    @JvmField var dayIcon: String? = null
    @JvmField var dayTimestamp: Long = 0
}
