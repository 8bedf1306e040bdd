package app.ui.forecast

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.weather.util.AppState
import weather.model.City
import qa.applab.qweather.R

/**
 * The days forecast's city tab: one tab naming [selectedItem] in the app's language, none while no
 * city is chosen.
 */
class TabAdapter : RecyclerView.Adapter<TabAdapter.CityViewHolder>() {
    var selectedItem: City? = null

    /**
     * Changing selectedItem does not notify the list, so call notifyDataSetChanged afterwards.
     */
    override fun getItemCount() = if (selectedItem == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CityViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.forecast_day_tab_item, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val city = selectedItem
        // Any language other than "ar" shows the English name. city is non-null whenever a row
        // exists.
        holder.text.text = if (AppState.currentLocale == "ar") city?.nameAr else city?.name
    }

    class CityViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
