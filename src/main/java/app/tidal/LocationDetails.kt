package app.tidal

import weather.model.WeatherForecast

/**
 * Plain holder of values; every field starts null until assigned.
 */
class LocationDetails {
    @JvmField var weather: WeatherForecast? = null
    var name: String? = null

    var currentHeight:Int? = null
    var hoursLeftTillNextGreatest:Int? = null

    // The inputs of the details header: its language, temperature unit and speed unit.
    @JvmField var locale: String? = null
    @JvmField var unit: Int? = null
    @JvmField var maxValue: Int? = null

}
