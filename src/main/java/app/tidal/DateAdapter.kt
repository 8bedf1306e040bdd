/*
 * Turns a list of date values into RecyclerView rows. Each row shows its value formatted by
 * FullDateFormatter in the device time zone, shows the indicator only when the value equals
 * selectedDate, and takes its typeface from AppState.currentLocale. Taps reach onDateSelected
 * through DateViewHolder, which keeps the bound value and a reference back to this adapter.
 */
package app.tidal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import app.dateformat.FullDateFormatter
import qa.applab.qweather.R
import app.weather.util.AppState
import app.weather.util.splitYyyymmdd
import databinding.ListItemBinding
import java.util.Calendar
import java.util.TimeZone

class DateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dates:List<Long>? = null

    var onDateSelected:((Long) -> Unit)? = null

    var selectedDate:Long? = null

    val dateFormatter = FullDateFormatter()

    init {
        dateFormatter.timeZone = TimeZone.getDefault()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemBinding.inflate(inflater,parent,false)
        return DateViewHolder(binding)
    }

    override fun getItemCount(): Int = dates?.size?:0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DateViewHolder).also {
            val z = dates?.get(position)
            it.date = z
            // Stored so the holder's click listener reads onDateSelected at tap time, which picks
            // up any later reassignment.
            it.adapter = this
            if(z!=null) {
                val mbddhhmm = splitYyyymmdd(z)
                val cal = Calendar.getInstance()
                cal.set(Calendar.YEAR, mbddhhmm[0]);
                // splitYyyymmdd gives a 1-based month while Calendar months start at 0, so month 1
                // becomes index 0; hour and minute keep the current time.
                cal.set(Calendar.MONTH, mbddhhmm[1] - 1);
                cal.set(Calendar.DAY_OF_MONTH, mbddhhmm[2]);
                it.binding.text.text = it.adapter?.dateFormatter?.format(cal.time)
                it.binding.indicator.visibility = if (z == it.adapter?.selectedDate)
                    View.VISIBLE
                else
                    View.INVISIBLE
            }
            val currentLocale = AppState.currentLocale
            // Locales other than these two keep whatever typeface the recycled view last had.
            if (currentLocale == "en")
                it.binding.text.typeface = ResourcesCompat.getFont(it.binding.root.context, R.font.sf_ui_display_semibold)
            else if (currentLocale == "ar")
                it.binding.text.typeface = ResourcesCompat.getFont(it.binding.root.context, R.font.cairo_regular)

        }
    }


}
