/*
 * Holds one city as a mutable record of public fields, and builds it from a JSON city object.
 * Several fields have a second property name that reads and writes the same backing field, so
 * climate and zoneId, or windSpeed and elevation, are one value under two names. The JSON
 * constructor fills identity, names, country and coordinates and turns the UTC offset string into
 * minutes. It fills the current-weather fields only when a current_weather object is present.
 */
package weather.model

import org.json.JSONObject
import json.JsonExt
import app.weather.util.extractIconCode
import app.weather.util.getWeatherConditionCode
import app.weather.util.getWindDirectionIndex
import app.weather.util.parseOffsetMinutes

class City() {
    @JvmField var cityId: Long = 0
    @JvmField var isQatar: Long = 0
    @JvmField var name: String? = null
    @JvmField var nameAr: String? = null
    @JvmField var climate: Int = 0
    /**
     * zoneId stores into climate, so writing either one changes both. Each get/set property below
     * likewise shares the field declared just above it.
     */
    var zoneId: Int get() = climate; set(value) { climate = value }
    @JvmField var temperature: Double? = null
    /**
     * For example, setting minLatitude overwrites temperature, and setting maxLatitude overwrites
     * realFeelTemperature.
     */
    var minLatitude: Double? get() = temperature; set(value) { temperature = value }
    @JvmField var realFeelTemperature: Double? = null
    var maxLatitude: Double? get() = realFeelTemperature; set(value) { realFeelTemperature = value }
    @JvmField var humidity: Double? = null
    var minLongitude: Double? get() = humidity; set(value) { humidity = value }
    @JvmField var precipitation: Double? = null
    var maxLongitude: Double? get() = precipitation; set(value) { precipitation = value }
    @JvmField var windSpeed: Double? = null
    var elevation: Double? get() = windSpeed; set(value) { windSpeed = value }
    @JvmField var windDirection: Int? = null
    var population: Int? get() = windDirection; set(value) { windDirection = value }
    @JvmField var utcOffset: Int = 0
    @JvmField var interested: Int = 0
    @JvmField var latitude: Double = 0.0
    @JvmField var longitude: Double = 0.0
    @JvmField var weatherEn: String? = null
    @JvmField var weatherAr: String? = null
    @JvmField var weatherIconCode: String? = null
    @JvmField var countryCode: String? = null
    var country: String? get() = countryCode; set(value) { countryCode = value }
    @JvmField var countryNameEn: String? = null
    var countryName: String? get() = countryNameEn; set(value) { countryNameEn = value }
    @JvmField var countryNameAr: String? = null
    var countryNameArabic: String? get() = countryNameAr; set(value) { countryNameAr = value }
    /**
     * regionId shares selected, timeZoneOffset shares flag, and cityTimestamp shares insertedAt,
     * so none of these pairs can hold two different values.
     */
    @JvmField var selected: Int = 0
    var regionId: Int get() = selected; set(value) { selected = value }
    @JvmField var flag: Int = 0
    var timeZoneOffset: Int get() = flag; set(value) { flag = value }
    @JvmField var insertedAt: Long = 0
    var cityTimestamp: Long get() = insertedAt; set(value) { insertedAt = value }
    /**
     * rank has no alias and is not set by the JSON constructor, so a parsed city keeps 0.
     */
    @JvmField var rank: Int = 0

    constructor(cityJSON: JSONObject) : this() {
        this.cityId = cityJSON.getLong("city_id")
        // optString without a fallback gives an empty string rather than null when name is
        // missing.
        this.name = cityJSON.optString("name")
        // A null fallback gives null for a missing name_ar, so nameAr falls back to the English
        // name.
        this.nameAr = cityJSON.optString("name_ar", null) ?: this.name
        // country writes through its alias into countryCode, which the isQatar test below reads.
        // All three country values are trimmed.
        this.country = cityJSON.optString("country").trim()
        this.countryName = cityJSON.optString("country_name").trim()
        this.countryNameArabic = cityJSON.optString("country_name_ar").trim()
        // getDouble and getString throw when latitude, longitude or utc_offset is missing, as
        // getLong does for city_id, so those keys are required.
        this.latitude = cityJSON.getDouble("latitude")
        this.longitude = cityJSON.getDouble("longitude")
        val utcOffsetHours = cityJSON.getString("utc_offset")
        this.utcOffset = parseOffsetMinutes(utcOffsetHours)
        // isQatar is 1 only for an exact, already trimmed "QA" code.
        this.isQatar = if (this.country == "QA") 1L else 0L
        this.interested = 0
        // The current weather, when the response carries it, fills the current-weather columns.
        cityJSON.optJSONObject("current_weather")?.let { current ->
            this.temperature = JsonExt.optDouble(current, "temperature")
            this.humidity = JsonExt.optDouble(current, "humidity")
            // windSpeed is filled from the wind_power key.
            this.windSpeed = JsonExt.optDouble(current, "wind_power")
            // Wind direction is stored as the index that getWindDirectionIndex returns for the
            // wind_direction value, not as the raw number.
            this.windDirection = getWindDirectionIndex(JsonExt.optDouble(current, "wind_direction"))
            this.weatherEn = current.optString("weather_type", null)
            this.weatherAr = current.optString("weather_type_ar", null)
            this.weatherIconCode = extractIconCode(current.optString("weather_icon"))
            // The weather's condition code (the sky style and icon variant key), as the forecasts get theirs.
            this.zoneId = getWeatherConditionCode(this.weatherEn)
        }
    }
}
