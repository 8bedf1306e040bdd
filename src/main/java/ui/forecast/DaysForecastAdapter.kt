/*
 * Draws a horizontal strip of day tabs from nullable forecast items. Each bound tab shows its day
 * in the device's time zone and turns red when its date matches the day of selectedTimeMillis. A
 * tap is reported through onItemClick. Callers set items, selectedTimeMillis and onItemClick, then
 * refresh the adapter.
 */
package ui.forecast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.MonthDayFormatter
import app.weather.util.dateToYyyymmdd
import model.RawForecastItem
import qa.applab.qweather.R
import java.util.Date
import java.util.TimeZone

/**
 * The days forecast's row of day tabs; the tab of the day holding [selectedTimeMillis] is
 * highlighted and a tap hands the tab's position and day to [onItemClick].
 */
class DaysForecastAdapter : RecyclerView.Adapter<DaysForecastAdapter.DayViewHolder>() {
    var items: List<RawForecastItem?>? = null
    var selectedTimeMillis: Long? = null
    var onItemClick: ((Int, RawForecastItem) -> Unit)? = null
    private val dayFormatter = MonthDayFormatter().apply { timeZone = TimeZone.getDefault() }

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.forecast_day_tab_item, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val item = items!![position]
        holder.item = item
        holder.text.text = item?.let { dayFormatter.format(Date(it.epochTimeMillis)) }
        // Both sides are yyyyMMdd days, so a selection at any time of the day marks its tab; a
        // null item or no selection leaves the tab unmarked.
        val selected = item != null && selectedTimeMillis?.let { Date(it).dateToYyyymmdd() } == item.date
        holder.text.setTextColor(
            ResourcesCompat.getColor(holder.text.resources, if (selected) R.color.appRedColor else R.color.black700, null)
        )
    }

    inner class DayViewHolder(val text: TextView) : RecyclerView.ViewHolder(text), View.OnClickListener {
        var item: RawForecastItem? = null

        init {
            text.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position is read at tap time, and a tab bound to a null item ignores taps.
            item?.let { onItemClick?.invoke(bindingAdapterPosition, it) }
        }
    }
}
