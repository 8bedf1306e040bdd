package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.weather.util.AppState
import qa.applab.qweather.R
import weather.model.City

/**
 * A row of city tabs (Home's cities of the chosen category, the detailed forecast's city picker).
 * The city whose id is [selectedCityId] (0 for none) is highlighted unless [showSelection] is off;
 * a tap on a city hands its id to [onItemSelected]. With [showAddButton] a last "+" tab follows the
 * cities and goes to [layoutListener].
 */
class ForecastAdapter2 : RecyclerView.Adapter<ForecastAdapter2.TabViewHolder>() {
    @JvmField var items: List<City>? = null
    @JvmField var showAddButton = false
    @JvmField var selectedCityId = 0L
    var showSelection = true
    var onItemSelected: ((Long) -> Unit)? = null
    var layoutListener: (() -> Unit)? = null

    /** Home's name for [onItemSelected]. */
    var dateListener: ((Long) -> Unit)?
        get() = onItemSelected
        set(value) {
            onItemSelected = value
        }

    /** Redraws every tab, e.g. after [selectedCityId] changed. */
    fun refresh() = notifyDataSetChanged()

    /**
     * The "+" tab takes the one position past the last city.
     */
    override fun getItemCount() = (items?.size ?: 0) + if (showAddButton) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TabViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.forecast_day_tab_item, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        // getOrNull gives null for that extra position, and for every position when items is null.
        // A null city draws "+".
        val city = items?.getOrNull(position)
        // Kept on the holder so a click reports the city bound last, not the one first inflated.
        holder.city = city
        holder.text.text = when {
            city == null -> "+"
            AppState.currentLocale == "ar" -> city.nameAr
            else -> city.name
        }
        val selected = showSelection && city != null && city.cityId == selectedCityId
        holder.text.setTextColor(
            ResourcesCompat.getColor(holder.text.resources, if (selected) R.color.appRedColor else R.color.black700, null)
        )
        // Resource 0 clears the background. A recycled holder may have drawn a selected tab
        // before.
        holder.text.setBackgroundResource(if (selected) R.drawable.home_tab_selected_bg else 0)
    }

    inner class TabViewHolder(val text: TextView) : RecyclerView.ViewHolder(text), View.OnClickListener {
        var city: City? = null

        init {
            text.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val city = city
            // A null city means the "+" tab.
            if (city != null) onItemSelected?.invoke(city.cityId) else layoutListener?.invoke()
        }
    }
}
