/*
 * Wraps a day row's binding: min and max temperature formatters are made once here, while the day,
 * click callback and both date formatters are open fields the caller sets.
 */
package home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.DateFormatter
import app.weather.TemperatureFormatter
import databinding.HomeForecastItemBinding
import weather.model.WeatherForecast

/**
 * One day of the Home day list; a click on the row hands its day to onItemClick.
 */
class ForecastViewHolder(val binding: HomeForecastItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    var selectedItem: WeatherForecast? = null
    var onItemClick: ((WeatherForecast) -> Unit)? = null
    var primaryFormatter: DateFormatter? = null
    var secondaryFormatter: DateFormatter? = null
    val minTemp = TemperatureFormatter(binding.minTempText)
    val maxTemp = TemperatureFormatter(binding.maxTempText)

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A click does nothing unless both the day and the callback are set.
        selectedItem?.let { onItemClick?.invoke(it) }
    }
}
