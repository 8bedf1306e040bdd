package weather.model

import org.json.JSONObject
import p9.f0
import app.weather.util.parseOffsetMinutes

/**
 * The no-arg constructor leaves every field at its default, so only the JSON constructor fills the
 * values.
 */
class City() {
    var cityId: Long = 0
    var isQatar: Long = 0
    var name: String? = null
    var nameAr: String? = null
    var zoneId: Int = 0
    var minLatitude: Double? = null
    var maxLatitude: Double? = null
    var minLongitude: Double? = null
    var maxLongitude: Double? = null
    var elevation: Double? = null
    var population: Int? = null
    var utcOffset: Int = 0
    var selected: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var countryCode: String? = null
    var countryNameEn: String? = null
    var countryNameAr: String? = null
    var country: String? = null
    var countryName: String? = null
    var countryNameArabic: String? = null
    var regionId: Int = 0
    var timeZoneOffset: Int = 0
    var cityTimestamp: Long = 0
    var rank: Int = 0

    /**
     * Throws if "city_id", "latitude", "longitude" or "utc_offset" is missing or not convertible,
     * and the other keys are optional.
     */
    constructor(cityJSON: JSONObject) : this() {
        this.cityId = cityJSON.getLong("city_id")
        this.name = cityJSON.optString("name")
        // Falls back to the English name when "name_ar" is absent, so nameAr is never null here.
        this.nameAr = cityJSON.optString("name_ar", null) ?: this.name
        this.country = f0(cityJSON.optString("country")).toString()
        this.countryName = f0(cityJSON.optString("country_name")).toString()
        this.countryNameArabic = f0(cityJSON.optString("country_name_ar")).toString()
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
