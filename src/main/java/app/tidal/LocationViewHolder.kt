/*
 * Holds one location row. The click listener, set once, sends the bound report to the adapter's
 * onLocationSelected and ignores taps made before binding.
 */
package app.tidal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weather.api.ForecastReport
import databinding.ListItemBinding

class LocationViewHolder(
    val binding:ListItemBinding
): RecyclerView.ViewHolder(binding.root) {

    var location: ForecastReport? = null
    var adapter: LocationAdapter? = null

    init {
        binding.extra.visibility = View.GONE
        binding.root.setOnClickListener{
            location?.let{ adapter?.onLocationSelected?.invoke(it) }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
