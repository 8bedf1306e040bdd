/*
 * Holds one days-forecast row's binding plus per-row state: the City, the hourly entry, a date
 * formatter and the row position. Three TemperatureFormatter instances wrap the row's temperature,
 * feels-like and high/low text views.
 */
package ui.forecast

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.DaysForecastItemBinding
import app.dateformat.FullDateFormatter
import weather.model.City
import weather.model.WeatherForecast
import app.weather.TemperatureFormatter

class ForecastViewHolder(val binding: DaysForecastItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var forecastData: City? = null
    var windFormatter: FullDateFormatter? = null
    var hourData: WeatherForecast? = null
    var itemPosition: Int = 0

    val temperatureView: TemperatureFormatter = TemperatureFormatter(binding.temperatureText as TextView)
    val feelsView: TemperatureFormatter = TemperatureFormatter(binding.feelsText as TextView)
    val highLowView: TemperatureFormatter = TemperatureFormatter(binding.highLowText as TextView)
}
