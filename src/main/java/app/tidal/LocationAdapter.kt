/*
 * Renders ForecastReport entries as RecyclerView rows, labelled with name or nameAr according to
 * AppState.currentLocale. The indicator shows only on the entry equal to selectedLocation. Taps
 * reach onLocationSelected through LocationViewHolder, which keeps the bound report and this
 * adapter.
 */
package app.tidal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import app.weather.api.ForecastReport
import qa.applab.qweather.R
import app.weather.util.AppState
import databinding.ListItemBinding

class LocationAdapter(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var locations:List<ForecastReport>? = null

    var selectedLocation:ForecastReport? = null

    var onLocationSelected:((ForecastReport) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemBinding.inflate(inflater,parent,false)
        return LocationViewHolder(binding)
    }

    override fun getItemCount(): Int = locations?.size?:0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LocationViewHolder).also {
            val z = locations?.get(position)
            it.location = z
            it.adapter = this
            // A null entry leaves the recycled row's previous text and indicator in place.
            if(z!=null) {
                val currentLocale = AppState.currentLocale
                // With any other locale neither branch runs, so the row keeps the text from its
                // previous binding.
                if (currentLocale == "en")
                    it.binding.text.text = z.name
                else if (currentLocale == "ar")
                    it.binding.text.text = z.nameAr
                // The match uses ForecastReport's equals, so it depends on how that type defines
                // equality.
                it.binding.indicator.visibility = if (z == it.adapter?.selectedLocation)
                    View.VISIBLE
                else
                    View.INVISIBLE
            }
            // Read again here so the typeface is applied even when the entry is null.
            val currentLocale = AppState.currentLocale
            if (currentLocale == "en")
                it.binding.text.typeface = ResourcesCompat.getFont(it.binding.root.context, R.font.sf_ui_display_semibold)
            else if (currentLocale == "ar")
                it.binding.text.typeface = ResourcesCompat.getFont(it.binding.root.context, R.font.cairo_regular)

        }
    }


}
