package ui.forecast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.DaysForecastItemBinding
import app.dateformat.FullDateFormatter
import model.RawForecastItem
import weather.model.City
import java.util.Date

/**
 * The days forecast's list of days of [currentCity]: each row shows the day's name and date (in the
 * city's time zone, set on [timeFormatter]), its temperature, its real feel and its low and high.
 */
class DaysAdapter : RecyclerView.Adapter<ForecastViewHolder>() {
    var items: List<RawForecastItem?>? = null
    var currentCity: City? = null
    val timeFormatter = FullDateFormatter()

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ForecastViewHolder(DaysForecastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ForecastViewHolder, position: Int) {
        // items must be set before the count goes above zero. A null entry still binds a row, with
        // a blank day and empty temperatures.
        val item = items!![position]
        holder.itemPosition = position
        holder.binding.dayText.text = item?.let { timeFormatter.format(Date(it.epochTimeMillis)) }
        holder.temperatureView.maxTemperature = item?.temperature
        // Each view redraws only on updateText, so call it after every value is set.
        holder.temperatureView.updateText()
        holder.feelsView.maxTemperature = item?.realFeelTemperature
        holder.feelsView.updateText()
        // Set on every bind because holders are recycled and may come from another row.
        holder.highLowView.format = "%s° / %s°%s"
        holder.highLowView.maxTemperature = item?.maxTemperature
        holder.highLowView.minTemperature = item?.minTemperature
        holder.highLowView.updateText()
    }
}
