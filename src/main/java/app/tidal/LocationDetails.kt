package app.tidal

import weather.model.WeatherForecast

/**
 * Plain holder of values; every field starts null until assigned.
 */
class LocationDetails {
    var weather: WeatherForecast? = null
    var name: String? = null

    var currentHeight:Int? = null
    var hoursLeftTillNextGreatest:Int? = null

}
