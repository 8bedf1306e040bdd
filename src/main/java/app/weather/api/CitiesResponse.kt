package app.weather.api

/*
 * Class:         CitiesResponse
 * Inherits from: Nothing
 * Description:   A response from the cities web service.
 */
class CitiesResponse {
    /**
     * Both fields start null until set.
     */
    var status: String? = null
    var cities: List<CityInfo>? = null
}
