package app.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weather.TemperatureFormatter
import app.weather.util.AppState
import qa.applab.qweather.R
import qa.applab.qweather.databinding.LocationItemBinding
import weather.model.City
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The saved cities, each with its country, current temperature and local time, followed by one
 * row that opens the add screen.
 */
class LocationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null or empty shows only the add row.
     */
    var items: List<City>? = null
    var onAddClick: (() -> Unit)? = null

    /** Temperature unit chosen in the menu (0 °C, 1 °F, 2 K); a change redraws every row. */
    var unitMode = 0

    class CityHolder(val binding: LocationItemBinding) : RecyclerView.ViewHolder(binding.root)
    class AddHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A full redraw, because a unit change affects every row.
     */
    fun refresh() = notifyDataSetChanged()

    /**
     * One extra row for the add row; null items give a count of 1.
     */
    override fun getItemCount(): Int = (items?.size ?: 0) + 1

    // The add row always comes last.
    override fun getItemViewType(position: Int): Int = if (position < (items?.size ?: 0)) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) return CityHolder(LocationItemBinding.inflate(inflater, parent, false))
        val view = inflater.inflate(R.layout.location_add_item, parent, false)
        // Reads onAddClick at click time, so a handler assigned later still applies.
        view.setOnClickListener { onAddClick?.invoke() }
        return AddHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add row has nothing to bind.
        if (holder !is CityHolder) return
        // Only positions below the item count reach here as city rows, so items is not null.
        val city = items!![position]
        // Only the exact locale "ar" shows the Arabic names.
        val arabic = AppState.currentLocale == "ar"
        holder.binding.nameText.text = if (arabic) city.nameAr else city.name
        holder.binding.countryText.text = if (arabic) city.countryNameArabic else city.countryName
        // The city's current temperature is kept in its minLatitude field.
        TemperatureFormatter(holder.binding.temperatureText).apply {
            unit = unitMode
            maxTemperature = city.minLatitude
            updateText()
        }
        holder.binding.timeText.text = localTime(city, Calendar.getInstance())
        // A row left open by a swipe is shown closed again.
        holder.binding.swipeContent.translationX = 0f
    }

    companion object {
        /** The time of day at the city, from its UTC offset in minutes. */
        fun localTime(city: City, now: Calendar): String {
            // Shifting a UTC calendar by the offset gives the city's wall time without the
            // device's zone. 12:00 UTC with offset 180 shows 15:00; with -330 it shows 06:30.
            val zoned = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            zoned.timeInMillis = now.timeInMillis + city.utcOffset * 60_000L
            // Locale.US keeps the digits ASCII whatever the app locale.
            return String.format(Locale.US, "%02d:%02d", zoned.get(Calendar.HOUR_OF_DAY), zoned.get(Calendar.MINUTE))
        }
    }
}
