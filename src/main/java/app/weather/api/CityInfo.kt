/*
 * Holds a city's id and name as nullable, mutable strings.
 */
package app.weather.api

class CityInfo {
    var id: String? = null
    var name: String? = null
}
