package app.draromex

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.DetailedForecastItemBinding
import weather.model.City
import weather.model.WeatherSnapshot

/**
 * One row of the detailed forecast: the forecast period it shows, the city whose UTC offset gives
 * the row's local time, and the units chosen when it was bound.
 */
class DraroMexItemViewHolder(val binding: DetailedForecastItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var data: WeatherSnapshot? = null
    /**
     * Reading location before a bind sets it throws UninitializedPropertyAccessException.
     */
    lateinit var location: City
    var windSpeedUnit = 0
    var temperatureUnit = 0
    var isNow = false

    fun loadFont(fontRes: Int): Typeface? = ResourcesCompat.getFont(binding.root.context, fontRes)

    /**
     * Does the same lookup as loadFont; the face is bold only if the resource passed in is.
     */
    fun loadBoldFont(fontRes: Int): Typeface? = loadFont(fontRes)

    /** The value followed by its unit, e.g. "31°C" or "60%". */
    fun formatWithUnit(value: String, unit: String): String = value + unit
}
