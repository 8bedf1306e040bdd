/*
 * Each bind stores the tab's yyyyMMdd day in its holder, so a tap reports that day without reading
 * the position again. The adapter never changes days or selectedDate itself; the highlight moves
 * only when the caller sets selectedDate and the rows are bound again.
 */
package app.ui.forecast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.MonthDayFormatter
import app.weather.util.yyyymmddToDate
import qa.applab.qweather.R
import java.util.TimeZone

/**
 * The day tabs above the Home report cards: one tab per report date (yyyyMMdd), the one equal to
 * selectedDate highlighted; a tap hands its date to listener.
 */
class ForecastDayTabAdapter : RecyclerView.Adapter<ForecastDayTabAdapter.DayTabViewHolder>() {
    @JvmField var days: List<Long>? = null
    @JvmField var selectedDate: Long? = null
    var listener: ((Long) -> Unit)? = null
    @JvmField val dayFormatter = MonthDayFormatter().apply {
        timeZone = TimeZone.getDefault()
        setAbbreviated(true)
    }

    /**
     * A null days list gives no tabs.
     */
    override fun getItemCount() = days?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayTabViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.forecast_day_tab_item, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: DayTabViewHolder, position: Int) {
        val day = days!![position]
        holder.day = day
        holder.text.text = dayFormatter.format(yyyymmddToDate(day))
        // A null selectedDate matches no day, so no tab is highlighted.
        val selected = day == selectedDate
        holder.text.setTextColor(
            ResourcesCompat.getColor(holder.text.resources, if (selected) R.color.appRedColor else R.color.black700, null)
        )
        // Resource 0 clears the background, so a recycled holder that last showed the selected tab
        // loses its highlight.
        holder.text.setBackgroundResource(if (selected) R.drawable.home_tab_selected_bg else 0)
    }

    inner class DayTabViewHolder(val text: TextView) : RecyclerView.ViewHolder(text), View.OnClickListener {
        /**
         * Set on every bind, so a recycled holder reports the day it now shows.
         */
        var day = 0L

        init {
            text.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            listener?.invoke(day)
        }
    }
}
