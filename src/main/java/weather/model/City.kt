package weather.model

import org.json.JSONObject
import app.weather.util.parseOffsetMinutes

/**
 * The no-arg constructor leaves every field at its default, so only the JSON constructor fills the
 * values.
 */
class City() {
    @JvmField var cityId: Long = 0
    @JvmField var isQatar: Long = 0
    @JvmField var name: String? = null
    @JvmField var nameAr: String? = null
    @JvmField var zoneId: Int = 0
    @JvmField var minLatitude: Double? = null
    @JvmField var maxLatitude: Double? = null
    @JvmField var minLongitude: Double? = null
    @JvmField var maxLongitude: Double? = null
    @JvmField var elevation: Double? = null
    @JvmField var population: Int? = null
    @JvmField var utcOffset: Int = 0
    @JvmField var selected: Int = 0
    @JvmField var latitude: Double = 0.0
    @JvmField var longitude: Double = 0.0
    @JvmField var countryCode: String? = null
    @JvmField var countryNameEn: String? = null
    @JvmField var countryNameAr: String? = null
    @JvmField var country: String? = null
    @JvmField var countryName: String? = null
    @JvmField var countryNameArabic: String? = null
    @JvmField var regionId: Int = 0
    @JvmField var timeZoneOffset: Int = 0
    @JvmField var cityTimestamp: Long = 0
    @JvmField var rank: Int = 0

    /**
     * Throws if "city_id", "latitude", "longitude" or "utc_offset" is missing or not convertible,
     * and the other keys are optional.
     */
    constructor(cityJSON: JSONObject) : this() {
        this.cityId = cityJSON.getLong("city_id")
        this.name = cityJSON.optString("name")
        // Falls back to the English name when "name_ar" is absent, so nameAr is never null here.
        this.nameAr = cityJSON.optString("name_ar", null) ?: this.name
        this.country = cityJSON.optString("country").trim()
        this.countryName = cityJSON.optString("country_name").trim()
        this.countryNameArabic = cityJSON.optString("country_name_ar").trim()
        this.latitude = cityJSON.getDouble("latitude")
        this.longitude = cityJSON.getDouble("longitude")
        val utcOffsetHours = cityJSON.getString("utc_offset")
        // The text offset is turned into minutes by parseOffsetMinutes before it is stored.
        this.utcOffset = parseOffsetMinutes(utcOffsetHours)
        // The flag is 1 only when the converted country value equals "QA" exactly, so case and
        // spacing matter.
        this.isQatar = if (this.country == "QA") 1L else 0L
        // A newly parsed city always starts unselected.
        this.selected = 0
    }
}
