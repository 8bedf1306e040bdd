package fifa.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import databinding.ListItemFifaStadiumBinding
import app.imageloader.ImageLoader
import app.weather.api.FifaStadium
import qa.applab.qweather.R
import units.toFahrenheit
import units.toKelvin
import app.weather.util.AppState
import app.weather.util.getFormattedString
import app.weather.util.getWeatherConditionCode
import app.weather.util.getWeatherLineIcon
import kotlin.math.roundToInt

/**
 * RecycleView adapter class for managing the list of stadiums.
 */
class FifaStadiumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * ViewHolder class for managing each stadium list item.
     */
    inner class ViewHolder(val binding: ListItemFifaStadiumBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A list of stadiums to be shown.
     */
    var stadiums: ArrayList<FifaStadium>? = null

    /**
     * A click handler function that opens a stadium details page.
     */
    var onStadiumClick: ((FifaStadium?)->Unit)? = null

    /**
     * A click handler function that requests directions to a stadium.
     */
    var onDetailsClick: ((FifaStadium?)->Unit)? = null

    /**
     * Function for creating a new ViewHolder instance.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            ListItemFifaStadiumBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_fifa_stadium, parent, false)
            )
        )
    }

    /**
     * Function for populating ViewHolder data for a particular position on the list.
     *
     * An item is populated every time it is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // Rows are filled every time they are bound, so recycled holders and data changes always
        // show the current contents.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            // A null list skips filling the row. A position outside the list throws, because get
            // comes before the safe call.
            stadiums?.get(holder.adapterPosition)?.let { stadium ->

                // Locate the temperature unit
                val temperatureUnit = with(AppState.selectedIndexLiveData.value) {
                    // The unit index runs 0 = Celsius, 1 = Fahrenheit, 2 = Kelvin; a null or any
                    // other index falls back to Celsius.
                    when (this) {
                        0 -> getFormattedString(R.string.main_side_menu_unit_c)
                        1 -> getFormattedString(R.string.main_side_menu_unit_f)
                        2 -> getFormattedString(R.string.main_side_menu_unit_k)
                        else -> getFormattedString(R.string.main_side_menu_unit_c)
                    }
                }

                // Every text and font picks Arabic only when the locale is exactly "ar"; any other
                // value, including null, uses English.
                holder.binding.apply {

                    // Set the stadium image from the assets directory
                    ImageLoader.loadImage(ivFifaStadiumImage,
                        "file:///android_asset/images/${stadium.imageFileName!!}".toUri(),
                        16
                    )

                    // Load the stadium name based on the language selected
                    tvFifaStadiumTitle.text = when (AppState.localeLiveData.value) {
                        "ar" -> stadium.nameAr
                        else -> stadium.nameEn
                    }

                    // Set the appropriate font based on the selected language
                    tvFifaStadiumTitle.typeface = ResourcesCompat.getFont(
                        tvFifaStadiumTitle.context,
                        when (AppState.localeLiveData.value) {
                            "ar" -> R.font.cairo_bold
                            else -> R.font.sf_ui_display_medium
                        }
                    )

                    // Set the on-click listener to invoke the click handler passed by a parent
                    ivFifaStadiumPin.setOnClickListener { onDetailsClick?.invoke(stadium) }

                    // Load the stadium location name based on the language selected
                    tvFifaStadiumLocation.text = when (AppState.localeLiveData.value) {
                        "ar" -> stadium.locationAr
                        else -> stadium.locationEn
                    }

                    // Set the appropriate font based on the selected language
                    tvFifaStadiumLocation.typeface = ResourcesCompat.getFont(
                        tvFifaStadiumLocation.context,
                        when (AppState.localeLiveData.value) {
                            "ar" -> R.font.cairo_regular
                            else -> R.font.sf_ui_display_regular
                        }
                    )

                    // Set the static "Current Weather" constant as the label
                    tvFifaStadiumCurrentWeatherLabel.text =
                        getFormattedString(R.string.label_current_weather)

                    // Set the appropriate font based on the selected language
                    tvFifaStadiumCurrentWeatherLabel.typeface = ResourcesCompat.getFont(
                        tvFifaStadiumCurrentWeatherLabel.context,
                        when (AppState.localeLiveData.value) {
                            "ar" -> R.font.cairo_regular
                            else -> R.font.sf_ui_display_regular
                        }
                    )

                    // Set the current weather temperature in the appropriate unit selected
                    tvFifaStadiumCurrentTemp.text = "%d${temperatureUnit}"
                        .format(
                            when (AppState.selectedIndexLiveData.value) {
                                // Each unit branch must match the unit label chosen above. With 1,
                                // for example, 20.0 converts through toFahrenheit and is rounded;
                                // the rendered text depends on what that function returns.
                                0 -> stadium.tempCurrent
                                1 -> stadium.tempCurrent?.toFahrenheit()
                                // A null tempCurrent gives null to the %d format, so the text
                                // begins with "null" followed by the unit.
                                2 -> stadium.tempCurrent?.toKelvin()
                                else -> stadium.tempCurrent
                            }?.roundToInt()
                        )

                    // Set the appropriate font based on the selected language
                    tvFifaStadiumCurrentTemp.typeface = ResourcesCompat.getFont(
                        tvFifaStadiumCurrentTemp.context,
                        when (AppState.localeLiveData.value) {
                            "ar" -> R.font.cairo_bold
                            else -> R.font.sf_ui_display_bold
                        }
                    )

                    // Set the current weather conditions icon
                    getWeatherLineIcon(
                        stadium.iconCode,
                        getWeatherConditionCode(stadium.weatherEn)
                    )
                        ?.let { ImageLoader.loadImage(ivFifaStadiumWeatherIcon, it) }

                    // Set the current weather conditions text in the selected language
                    tvFifaStadiumCurrentWeather.text = when (AppState.localeLiveData.value) {
                        "ar" -> stadium.weatherAr
                        else -> stadium.weatherEn
                    }

                    // Set the appropriate font based on the selected language
                    tvFifaStadiumCurrentWeather.typeface = ResourcesCompat.getFont(
                        tvFifaStadiumCurrentWeather.context,
                        when (AppState.localeLiveData.value) {
                            "ar" -> R.font.cairo_regular
                            else -> R.font.sf_ui_display_medium
                        }
                    )

                    // Set the text direction according to the locale selected
                    ivFifaStadiumDetails.layoutDirection =
                        AppState.localeOrdinals[AppState.currentLocale]!!

                    // Set the on-click listener to invoke the click handler passed by a parent
                    root.setOnClickListener { onStadiumClick?.invoke(stadium) }
                }
            }
        }
    }

    /**
     * [RecyclerView.Adapter] method for reporting the size of the list to the parent.
     */
    override fun getItemCount() = stadiums?.size ?: 0

}
