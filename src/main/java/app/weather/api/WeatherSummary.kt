package app.weather.api

/*
 * Class:         WeatherSummary
 * Inherits from: Nothing
 * Description:   Holds a weather summary: its code, title, description and icon.
 */
class WeatherSummary {
    /**
     * All fields start null until filled in.
     */
    var code: String? = null
    var title: String? = null
    var description: String? = null
    var icon: String? = null
}
