/*
 * Mutable holder that groups forecasts under a label and a key, listing snapshots per forecast;
 * every field starts null.
 */
package app.weather.api

import weather.model.WeatherForecast
import weather.model.WeatherSnapshot

class ForecastGroup {
    var label: String? =  null
    var key: WeatherForecast? =  null
    var items: List<WeatherForecast>? =  null
    var itemsByKey: Map<WeatherForecast, List<WeatherSnapshot>>? =  null
}
