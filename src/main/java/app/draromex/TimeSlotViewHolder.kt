/*
 * Holds the day and click callback that TimeSlotAdapter copies on each bind, and reports that day
 * when the row is clicked.
 */
package app.draromex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.FullDateFormatter
import databinding.TimeSlotItemBinding

class TimeSlotViewHolder(val binding: TimeSlotItemBinding)
    : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    var formatter: FullDateFormatter? = null
    var time = 0L
    var selectedTime = 0L
    var onTimeClick: ((time: Long) -> Unit)? = null

    override fun onClick(view: View?) {
        // When no callback has been set, the click does nothing.
        onTimeClick?.invoke(time)
    }
}
