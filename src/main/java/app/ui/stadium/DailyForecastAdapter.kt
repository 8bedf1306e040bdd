/*
 * Binds a JSONArray of daily forecast objects to RecyclerView rows and shows at most 16 of them.
 * Each bind reads the unit index and locale from AppState at that moment. It formats the entry's
 * timestamp as a day-month label, converts the maximum and minimum temperatures, picks a semibold
 * font and loads a condition icon with Glide. Because items is a public var, a caller that
 * replaces it must also notify the adapter so the rows refresh.
 */
package app.ui.stadium

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.units.TemperatureConverter
import app.weather.util.AppState
import app.weather.util.getFormattedString
import app.weather.util.getWeatherConditionCode
import app.weather.util.getWeatherLineIcon
import org.json.JSONArray
import pa.DailyForecastItemBinding
import qa.applab.qweather.R
import app.dateformat.DayMonthFormatter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.min

class DailyForecastAdapter(
    var items: JSONArray
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on each use, so the label follows the unit that the values are converted to.
     */
    private val unitSuffix: String get() = when (AppState.selectedIndexLiveData.value) {
        // Index 0 is Celsius, 1 is Fahrenheit and 2 is Kelvin; any other value, null included,
        // falls back to the Celsius label.
        0 -> getFormattedString(R.string.main_side_menu_unit_c)
        1 -> getFormattedString(R.string.main_side_menu_unit_f)
        2 -> getFormattedString(R.string.main_side_menu_unit_k)
        else -> getFormattedString(R.string.main_side_menu_unit_c)
    }

    init {
        val now: Date = Calendar.getInstance().time
    }

    /**
     * Built once and shared by every bind: it uses the device time zone and abbreviated names, and
     * it leaves out the year.
     */
    private val dateFormatter: DayMonthFormatter = DayMonthFormatter().apply {
        timeZone = TimeZone.getDefault()
        setAbbreviated(true)
        setWithYear(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.daily_forecast_wather_item, parent, false)
        val binding = DailyForecastItemBinding.bind(view)
        return DailyForecastViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DailyForecastViewHolder, as
        // there is a single view type.
        val viewHolder = holder as DailyForecastViewHolder
        val item = items.optJSONObject(position)

        val context = viewHolder.binding.root.context
        // Only the exact tag "ar" selects the Cairo font; any other locale, null included, gets SF
        // UI Display.
        val fontRes = if (AppState.localeLiveData.value == "ar")
            R.font.cairo_semibold else R.font.sf_ui_display_semibold
        val typeface = ResourcesCompat.getFont(context, fontRes)

        viewHolder.binding.apply {
            dayText.typeface = typeface
            // The timestamp is in seconds, so it is scaled to the milliseconds Date expects, e.g.
            // 86400 becomes 86400000.
            dayText.text = dateFormatter.format(Date(item.optLong("timestamp") * 1000))

            maxTempText.typeface = typeface
            // Under index 0, or any index other than 1 and 2, the value is shown unconverted with
            // the Celsius label.
            var maxTemp = item.optDouble("temperature_max")
            when (AppState.selectedIndexLiveData.value) {
                1 -> maxTemp = TemperatureConverter.toFahrenheit(maxTemp)
                2 -> maxTemp = TemperatureConverter.toKelvin(maxTemp)
            }
            // %.0f rounds to a whole number, so 23.6 is shown as "24" followed by the unit suffix.
            maxTempText.text = String.format("%.0f%s", maxTemp, unitSuffix)

            minTempText.typeface = typeface
            var minTemp = item.optDouble("temperature_min")
            when (AppState.selectedIndexLiveData.value) {
                1 -> minTemp = TemperatureConverter.toFahrenheit(minTemp)
                2 -> minTemp = TemperatureConverter.toKelvin(minTemp)
            }
            minTempText.text = String.format("%.0f%s", minTemp, unitSuffix)

            // Glide.with on the view ties the request to that view, and the placeholder shows
            // until the icon loads.
            Glide.with(climaticStatusImage).load(
                getWeatherLineIcon(
                    item.optString("weather_icon"),
                    getWeatherConditionCode(item.optString("weather_type"))
                )
            ).placeholder(R.drawable.wind_map_loading).into(climaticStatusImage)
        }
    }

    /**
     * Rows past the sixteenth are never shown, even when the array holds more entries.
     */
    override fun getItemCount(): Int = min(items.length(), 16)

    inner class DailyForecastViewHolder(
        val binding: DailyForecastItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
