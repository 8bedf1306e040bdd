/*
 * Holds one date row. Its click listener is set once and sends the currently bound date to the
 * adapter's onDateSelected; taps before any binding do nothing.
 */
package app.tidal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ListItemBinding

class DateViewHolder(
    val binding:ListItemBinding
): RecyclerView.ViewHolder(binding.root) {

    var date: Long? = null
    var adapter: DateAdapter? = null

    init {
        binding.extra.visibility = View.GONE
        binding.indicator.visibility = View.INVISIBLE
        binding.root.setOnClickListener{
            date?.let{ adapter?.onDateSelected?.invoke(it) }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
