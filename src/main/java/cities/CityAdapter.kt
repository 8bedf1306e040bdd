package cities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.weather.util.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qa.applab.qweather.R
import weather.model.City

/**
 * Cities found by the add screen's search. A tap saves the city as one the user keeps, on [scope],
 * then reports it to [onCityAdded].
 */
class CityAdapter : RecyclerView.Adapter<CityAdapter.CityHolder>() {
    /**
     * While null the list shows no rows, since getItemCount gives 0.
     */
    var items: List<City>? = null
    var scope: CoroutineScope? = null
    var onCityAdded: ((City) -> Unit)? = null

    /** Told true when a save starts and false when it ends. */
    var onSaving: ((Boolean) -> Unit)? = null

    class CityHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.cityName)
        val countryText: TextView = view.findViewById(R.id.cityCountry)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityHolder =
        CityHolder(LayoutInflater.from(parent.context).inflate(R.layout.city_search_item, parent, false))

    override fun onBindViewHolder(holder: CityHolder, position: Int) {
        // items is non-null whenever a row is bound, because the count is 0 while it is null.
        val city = items!![position]
        // Only the locale "ar" shows the Arabic names; every other locale shows name and
        // countryName.
        val arabic = AppState.currentLocale == "ar"
        holder.nameText.text = if (arabic) city.nameAr else city.name
        holder.countryText.text = if (arabic) city.countryNameArabic else city.countryName
        // Set on every bind, so a recycled row saves the city it now shows.
        holder.itemView.setOnClickListener { add(city) }
    }

    /** Stores the city with its kept flag set; the sync then fetches its forecasts. */
    fun add(city: City) {
        // With no scope set a tap does nothing, and onSaving is not told either.
        val scope = scope ?: return
        onSaving?.invoke(true)
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Both fields are set before the insert so the stored row carries the kept
                    // flag and save time.
                    city.interested = 1
                    city.cityTimestamp = System.currentTimeMillis()
                    AppState.database.forecastDao().insertCity(city)
                }
            } finally {
                // Runs even when the insert throws or the job is cancelled, so the saving state
                // always ends.
                onSaving?.invoke(false)
            }
            // Reached only after the insert returned; a failed insert skips the callback.
            onCityAdded?.invoke(city)
        }
    }
}
