/*
 * Holds one forecast period as public mutable fields. Each get/set property reads and writes the
 * field declared just above it. Pairs such as minTemp and highTemperature, or visibility and
 * sunrise, are therefore one stored value, and a number written through one name is read back
 * through the other.
 */
package weather.model

class WeatherForecast {
    @JvmField var forecastStart: Long = 0
    @JvmField var forecastEnd: Long = 0
    @JvmField var forecastUpdated: Long = 0
    @JvmField var forecastDays: Int = 0
    @JvmField var minTemp: Double? = null
    /**
     * highTemperature returns minTemp and lowTemperature returns maxTemp, so a value set as
     * highTemperature is the one read as minTemp.
     */
    var highTemperature: Double? get() = minTemp; set(value) { minTemp = value }
    @JvmField var maxTemp: Double? = null
    var lowTemperature: Double? get() = maxTemp; set(value) { maxTemp = value }
    @JvmField var sunriseTime: Int? = null
    /**
     * highCode and lowCode share the Int? fields sunriseTime and sunsetTime, while sunrise and
     * sunset share the Double? fields visibility and uvIndex.
     */
    var highCode: Int? get() = sunriseTime; set(value) { sunriseTime = value }
    @JvmField var sunsetTime: Int? = null
    var lowCode: Int? get() = sunsetTime; set(value) { sunsetTime = value }
    @JvmField var precipitation: Double? = null
    var rainChance: Double? get() = precipitation; set(value) { precipitation = value }
    @JvmField var humidity: Double? = null
    var snowChance: Double? get() = humidity; set(value) { humidity = value }
    @JvmField var windSpeed: Double? = null
    var cloudCover: Double? get() = windSpeed; set(value) { windSpeed = value }
    @JvmField var windDirection: Int? = null
    var moonPhase: Int? get() = windDirection; set(value) { windDirection = value }
    @JvmField var visibility: Double? = null
    var sunrise: Double? get() = visibility; set(value) { visibility = value }
    @JvmField var uvIndex: Double? = null
    var sunset: Double? get() = uvIndex; set(value) { uvIndex = value }
    @JvmField var realFeelTemperature: Double? = null
    var tideHigh: Double? get() = realFeelTemperature; set(value) { realFeelTemperature = value }
    /**
     * tideLow and the day name, icon and timestamp fields below have no alias and are stored only
     * once.
     */
    @JvmField var tideLow: Double? = null
    @JvmField var dayName: String? = null
    @JvmField var dayNameAr: String? = null
    @JvmField var dayIcon: String? = null
    @JvmField var dayTimestamp: Long = 0
}
