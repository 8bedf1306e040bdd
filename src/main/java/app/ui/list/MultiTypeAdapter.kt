/*
 * Feeds a RecyclerView with one of two row kinds, chosen once by the constructor's viewType:
 * calendar day cells when it equals CalendarCellHolder.VIEW_TYPE, weather-station parameter rows
 * otherwise. The caller sets items, and extra, before the list binds. Parameter binding reads unit
 * choices from AppState live data and converts each ReportData item's value and unit text in
 * place. It then joins the items into the value text and picks an icon, a name and fonts from the
 * title and the language code. Calendar binding draws the day number and highlights the cell equal
 * to extra.
 */
package app.ui.list

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.res.ResourcesCompat

import app.weather.api.ReportData

import app.weather.util.AppState

import calendar.DailyMonthlyCalendarCellBinding

import app.weather.util.isValueKey

import ui.stations.DefaultUnitFormatter
import ui.stations.ParameterViewHolder
import ui.stations.WindUnitFormatter

import databinding.WeatherStationParameterItemBinding

import qa.applab.qweather.R

import java.util.Locale

/**
 * viewType fixes the row kind for the whole adapter, so one adapter never mixes calendar cells and
 * parameter rows, and items must hold elements of the matching type.
 */
class MultiTypeAdapter(val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; null counts as empty, and elements are cast only at bind time, so a
     * wrong element type throws ClassCastException there.
     */
    var items: List<Any>? = null
    /**
     * Read by both branches: cast to String? as the parameter rows' language code, or compared
     * with each CalendarCellData to mark the selected day.
     */
    var extra: Any? = null
    var spare: Any? = null

    override fun getItemCount() : Int {
        return items?.size ?: 0
    }

    /**
     * The viewType argument is ignored; the constructor's viewType alone decides which binding is
     * inflated, with attachToParent false as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(this.viewType) {
            CalendarCellHolder.VIEW_TYPE -> {
                val binding = DailyMonthlyCalendarCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CalendarCellHolder(this, binding)
            }
            else -> {
                val binding = WeatherStationParameterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ParameterViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // Each bind rewrites the bound ReportData's items in place, so a later bind of the
            // same object sees converted labels and values, and the unit filters below match only
            // labels still in their raw form.
            viewType != CalendarCellHolder.VIEW_TYPE -> {
                val holder = holder as ParameterViewHolder
                // A null element leaves parameter null; the safe calls then bind an empty value, a
                // null name and the warning icon.
                holder.parameter = items?.get(position) as ReportData?
                holder.label = extra as String?
                val resources = AppState.pendingRequests[AppState.currentLocale]!! as Resources
                // Runs before the unit filters, so items labelled "degree" show "°" and never
                // match the "°C" filter.
                holder.parameter?.items?.forEach {
                    p -> p.label = if(p.label == "degree") "°" else p.label
                }

                // Rows alternate background by the holder's position parity, so even and odd ones
                // get different colours; any other remainder leaves the previous background in
                // place.
                when(holder.bindingAdapterPosition % 2) {
                    0 -> holder.binding.root.setBackgroundColor(ResourcesCompat.getColor(resources,R.color.black100,null))
                    1 -> holder.binding.root.setBackgroundColor(ResourcesCompat.getColor(resources,R.color.white,null))
                }

                holder.binding.parameterNameText.text = holder.parameter?.title

                // Temperatures arrive in Celsius and are converted to the selected unit
                holder.parameter?.items?.filter {
                    it.label == "°C"
                }?.forEach {
                    // Choice 0 keeps Celsius, 1 gives Fahrenheit (20 becomes 20*9/5+32 = 68) and 2
                    // gives Kelvin (20 becomes 293.15), each through roundHalfUp and the
                    // temperature format. A missing or non-numeric value becomes NaN. Only choice
                    // 0 formats with Locale.US; the others use the default locale.
                    val value = when(AppState.selectedIndexLiveData.value) {
                        0 -> resources.getString(R.string.temperature_value_format).format(Locale.US, holder.roundHalfUp(it.labelAr?.toDoubleOrNull() ?: Double.NaN))

                        1 -> resources.getString(R.string.temperature_value_format).format(holder.roundHalfUp((((it.labelAr?.toDoubleOrNull() ?: Double.NaN) * 9) / 5) + 32))
                        2 -> resources.getString(R.string.temperature_value_format).format(holder.roundHalfUp((((it.labelAr?.toDoubleOrNull() ?: Double.NaN) + 273.15))))
                        else -> it.labelAr
                    }

                    // The label follows the same choice, so a null or unknown choice leaves both
                    // the value and its "°C" label as they were.
                    val label = when(AppState.selectedIndexLiveData.value) {
                        0 -> "°C"
                        1 -> "°F"
                        2 -> "K"
                        else -> it.label
                    }

                    // Written back only after both are computed, because the when blocks above
                    // read the raw value and label.
                    it.labelAr = value
                    it.label = label
                }

                // Wind speeds in m/s are normalised to knots before applying the selected unit
                holder.parameter?.items?.filter {
                    it.label == "kt" || it.label == "ms"
                }?.forEach {
                    // Example: "10" m/s becomes 10 * 1.94384 = 19.4384 knots, formatted with
                    // Locale.US and relabelled "kt", so the unit switch below starts from knots; a
                    // non-numeric value keeps its text but is still relabelled.
                    if(it.label == "ms") {
                        it.labelAr = it.labelAr?.toDoubleOrNull()?.let { it1 ->
                            resources.getString(R.string.temperature_value_format).format(Locale.US, it1 * 1.94384)
                        } ?: it.labelAr
                        it.label = "kt"
                    }

                    when(AppState.scrollPositionLiveData.value) {
                        0 -> {
                            it.label = resources.getString(R.string.kilometers_per_hour_abbreviation)
                            it.labelAr = resources.getString(R.string.temperature_value_format).format(Locale.US,(it.labelAr?.toDoubleOrNull() ?: Double.NaN) * 1.852)
                        }

                        1 -> it.label = resources.getString(R.string.knots_abbreviation)
                        2 -> {
                            it.label = resources.getString(R.string.meters_per_second_abbreviation)
                            it.labelAr = resources.getString(R.string.temperature_value_format).format(Locale.US,(it.labelAr?.toDoubleOrNull() ?: Double.NaN) / 1.944)
                        }
                        3 -> {
                            it.label = resources.getString(R.string.mph_abbreviation)
                            it.labelAr = resources.getString(R.string.temperature_value_format).format(Locale.US,(it.labelAr?.toDoubleOrNull() ?: Double.NaN) * 1.151)
                        }
                    }
                }

                holder.parameter?.items?.filter {
                    it.label == "m"
                }?.forEach {
                    // Distances arrive in metres: choice 0 only swaps in the localized metre
                    // label, choice 1 converts with one decimal (100 m becomes "328.1"), and any
                    // other choice keeps the raw "m".
                    when(AppState.tabIndexLiveData.value) {
                        0 -> {
                            it.label = resources.getString(R.string.meter_abbreviation)
                        }
                        1 -> {
                            it.label = resources.getString(R.string.feet_abbreviation)
                            it.labelAr = ("%.1f").format(Locale.US,(it.labelAr?.toDoubleOrNull() ?: Double.NaN) * 3.281)
                        }
                    }
                }

                // Wind direction rows use the labelAr of the first item labelled "text"; when
                // there is none or it is null, all items are joined through WindUnitFormatter with
                // joinToString's default ", " separator.
                val valueStr = if(holder.parameter?.title?.contains("WindDirection") == true) {
                    val dirStr = holder.parameter?.items?.filter {
                        it.label == "text"
                    }?.firstOrNull()
                        ?.labelAr
                        ?: holder.parameter?.items?.joinToString(
                            transform = WindUnitFormatter.instance
                        )

                    dirStr
                }
                else {
                    // Other rows join every item through DefaultUnitFormatter; null items give a
                    // null valueStr, which the TextView shows as empty.
                    holder.parameter?.items?.joinToString(
                        transform = DefaultUnitFormatter.instance
                    )
                }

                // True when any item's label passes isValueKey, which turns the value text
                // right-to-left; null items leave it null and the text left-to-right.
                val valueInverted = holder.parameter?.items?.map { it.label }
                    ?.any { it?.isValueKey() == true }

                Log.d("WeatherParameterVH","value = $valueStr")
                holder.binding.parameterValueText.text = valueStr
                holder.binding.parameterValueText.textDirection = if(valueInverted == true) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR

                // Known titles replace the name set above with a localized string and set an icon;
                // matching here is exact, unlike the contains check used for the wind direction
                // value.
                when(holder.parameter?.title) {
                    "WIND_GUST_SPEED" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_wind_gust_speed)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_wind_gust_speed)
                    }
                    "Wave Height" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_wave_height)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_wave_height)
                    }
                    "Pressure" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_pressure)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_pressure)
                    }
                    "Heat Index" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_heat_index)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_heat_index)
                    }
                    "WindDirection" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_wind_direction)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_wind_direction)
                    }
                    "Visibility" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_visibility)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_visibility)
                    }
                    "Air Temperature" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_air_temperature)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_air_temperature)
                    }
                    "Humidity" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_humidity)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_humidity)
                    }
                    "Wave Direction" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_wave_direction)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_wave_direction)
                    }
                    "Pressure Sea Level" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_pressure_sea_level)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_pressure_sea_level)
                    }
                    "TotalRain" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_rain)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_total_rain)
                    }
                    "Water Temperature" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_water_temperature)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_water_temperature)
                    }
                    "Current Speed" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_current_speed)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_current_speed)
                    }
                    "WindSpeed" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_wind)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_wind_speed)
                    }
                    "Current Direction" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_current_direction)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_current_direction)
                    }
                    "Temperature" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_air_temp)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_temperature)
                    }
                    "Air Humidity" -> {
                        holder.binding.parameterIcon.setImageResource(R.drawable.weather_station_air_humidity)
                        holder.binding.parameterNameText.text = resources.getString(R.string.weather_stations_air_humidity)
                    }
                    else -> {
                        // Unknown titles get the warning icon and the raw title as their name.
                        holder.binding.parameterIcon.setImageResource(R.drawable.notification_icon_warning)
                        holder.binding.parameterNameText.text = holder.parameter?.title
                    }
                }

                // Fonts follow the language code from extra; any other code leaves whatever
                // typefaces a recycled view already had.
                when(holder.label) {
                    "en" -> {
                        holder.binding.parameterNameText.typeface = ResourcesCompat.getFont(holder.binding.root.context, R.font.sf_ui_display_medium)
                        holder.binding.parameterValueText.typeface = ResourcesCompat.getFont(holder.binding.root.context,R.font.sf_ui_display_bold)
                    }
                    "ar" -> {
                        holder.binding.parameterNameText.typeface = ResourcesCompat.getFont(holder.binding.root.context,R.font.cairo_regular)
                        holder.binding.parameterValueText.typeface = ResourcesCompat.getFont(holder.binding.root.context,R.font.cairo_regular)
                    }
                }
            }
            else -> {
                val holder = holder as CalendarCellHolder
                // Calendar cells need non-null items whose elements are CalendarCellData; items!!
                // throws otherwise.
                val data = items!![position] as CalendarCellData
                holder.cellData = data

                // Unlike the parameter rows, the font here comes from AppState.currentLocale, and
                // any locale other than "en" or "ar" throws IllegalStateException while binding.
                val typeFace: Typeface? = when(AppState.currentLocale) {
                    "en" -> ResourcesCompat.getFont(holder.binding.root.context,R.font.sf_ui_display_bold)
                    "ar" -> ResourcesCompat.getFont(holder.binding.root.context,R.font.cairo_bold)
                    else -> throw IllegalStateException("Illegal locale: ${AppState.currentLocale}");
                }
                holder.binding.dateCellText.typeface = typeFace
                holder.binding.dateCellText.text = data.day.toString()

                // Data-class equality compares day and month, so a separate instance with the same
                // values still matches; both branches set background, text colour and elevation so
                // a recycled cell never keeps the other state.
                if(data == holder.adapter.extra) {
                    val color = ResourcesCompat.getColor(holder.binding.root.resources, R.color.fifa_red, null)

                    holder.binding.dateCellText.setBackgroundColor(Color.WHITE)
                    holder.binding.dateCellText.setTextColor(color)
                    // 2 dp converted to pixels, for example 2 * 3.0 = 6 px at density 3.
                    holder.binding.dateCellText.elevation = (2 * holder.binding.root.resources.displayMetrics.density)
                }
                else {
                    holder.binding.dateCellText.setBackgroundColor(Color.TRANSPARENT)
                    holder.binding.dateCellText.elevation = 0f
                    holder.binding.dateCellText.setTextColor(Color.WHITE)
                }
            }
        }
    }

}
