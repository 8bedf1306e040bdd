package app.weather.api

/*
 * Class:         CityDetails
 * Inherits from: Nothing
 * Description:   Contains the details about a city and the forecast reports of the city.
 */
class CityDetails {
    var name: String? = null
    var nameArabic: String? = null
    var region: String? = null
    /**
     * Coordinates are nullable and stay null until set.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    var code: Int? = null
    /**
     * Null means no reports were set, which differs from an empty list.
     */
    var reports: List<ReportData>? = null
}
