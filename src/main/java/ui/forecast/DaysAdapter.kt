package ui.forecast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.DaysForecastItemBinding
import model.RawForecastItem

/**
 * The days forecast's list of days: each row shows the day's temperature, its real feel and its
 * low and high.
 */
class DaysAdapter : RecyclerView.Adapter<ForecastViewHolder>() {
    var items: List<RawForecastItem?>? = null

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ForecastViewHolder(DaysForecastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ForecastViewHolder, position: Int) {
        val item = items!![position]
        holder.itemPosition = position
        holder.temperatureView.maxTemperature = item?.temperature
        holder.temperatureView.updateText()
        holder.feelsView.maxTemperature = item?.realFeelTemperature
        holder.feelsView.updateText()
        holder.highLowView.maxTemperature = item?.maxTemperature
        holder.highLowView.minTemperature = item?.minTemperature
        holder.highLowView.updateText()
    }
}
