/*
 * Shows one row per forecast snapshot for a selected day, with an extra leading row built from the
 * City itself when that day is today and headerData is set. Callers set forecast, items,
 * headerData, the unit codes and currentDay, then notify. Setting currentDay also rereads today's
 * date, so getItemCount and onBindViewHolder agree on whether the leading row exists.
 * onBindViewHolder shifts the position past that row and picks a snapshot, or refills the shared
 * nowItem. It copies state onto the holder, then writes converted and rounded values, a three-hour
 * time label, an icon, and locale-driven fonts and directions into the binding.
 */
package app.draromex

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weather.util.AppState
import app.weather.util.dateToYyyymmdd
import app.weather.util.getWeatherLineIcon
import app.weather.util.getWindDirectionName
import databinding.DetailedForecastItemBinding
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.floor
import qa.applab.qweather.R
import units.celsiusToFahrenheit
import units.celsiusToKelvin
import units.metersPerSecondToKilometersPerHour
import units.metersPerSecondToKnots
import units.metersPerSecondToMilesPerHour
import weather.model.City
import weather.model.WeatherSnapshot as ForecastDailySnapshot
import weather.model.WeatherForecast

class DraroMexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every bind runs inside forecast?.let, so while this is null onBindViewHolder leaves the row
     * untouched.
     */
    var forecast: City? = null
    /**
     * Holds a yyyymmdd value that is compared with today to decide both the extra row and the
     * isNow flag.
     */
    var currentDay = 0L
        set(value) {
            field = value
            // Refreshing here keeps the comparison current across midnight, as long as currentDay
            // is set again before the notify.
            today = Date().dateToYyyymmdd()
        }
    // Today's yyyymmdd, read when currentDay is set, which callers follow with a notify.
    private var today = Date().dateToYyyymmdd()
    /**
     * Rows after the optional leading row map one-to-one onto this list.
     */
    var items: List<ForecastDailySnapshot>? = null
    var headerData: WeatherForecast? = null
    /**
     * Codes read in onBindViewHolder: 0 km/h, 1 knots, 2 m/s, 3 mph; any other value throws while
     * binding.
     */
    var windSpeedUnit = 0
    /**
     * Codes read in onBindViewHolder: 0 Celsius, 1 Fahrenheit, 2 Kelvin; any other value throws
     * while binding.
     */
    var temperatureUnit = 0
    /**
     * One instance is shared by every bind of the leading row and is overwritten from the City
     * each time, so it never holds values of its own.
     */
    val nowItem = ForecastDailySnapshot()

    /**
     * One extra leading row appears only while headerData is set and the selected day equals
     * today's yyyymmdd as read when the day was set, so the count changes only with a notify.
     */
    override fun getItemCount() =
        (if (headerData != null && today == currentDay) 1 else 0) +
                (items?.size ?: 0)

    /**
     * There is a single view type; the inflated view is not attached here, since RecyclerView
     * attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DraroMexItemViewHolder(
            DetailedForecastItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.detailed_forecast_bottom_sheet_item,
                    parent,
                    false
                )
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DraroMexItemViewHolder).apply {
            val isNow = today == currentDay
            // With the leading row present, position 0 gives -1 and takes the nowItem branch,
            // while position 3 gives 2 and reads items[2]; without it the position is used
            // unchanged.
            val adjustedPosition =
                position - if (headerData != null && isNow) 1 else 0
            this@DraroMexAdapter.forecast?.let { city ->
                val localWeatherData =
                    if (adjustedPosition >= 0)
                        // When items is null this yields null and the bind falls through to the
                        // log at the end.
                        this@DraroMexAdapter.items?.get(adjustedPosition)
                    else {
                        // The row before the list items is filled from the location itself
                        nowItem.run {
                            // The City fields are copied into the snapshot slots that the code
                            // below reads: windGust becomes the temperature, maxTemperature the
                            // wind speed, minTemperature the humidity and humidity the wind
                            // direction input.
                            summary = city.weatherEn
                            summaryAr = city.weatherAr
                            maxTemperature = city.elevation
                            humidity = (city.population ?: 0)
                            windGust = city.minLatitude
                            minTemperature = city.minLongitude
                            weatherCode = city.zoneId
                            temperature = city.maxLongitude
                            uvIndex = city.maxLatitude
                            iconName = city.weatherIconCode
                            cacheTime = city.cityTimestamp
                        }
                        nowItem
                    }
                if (localWeatherData != null) {
                    // The holder keeps its own copies of the row data, location, units and isNow
                    // flag for use by its own code.
                    data = localWeatherData
                    location = city
                    windSpeedUnit = this@DraroMexAdapter.windSpeedUnit
                    temperatureUnit = this@DraroMexAdapter.temperatureUnit
                    this.isNow = isNow
                    // Throws if the current locale has no resources entry; the same applies to the
                    // locale maps read further down.
                    val resources = AppState.localeResources[AppState.currentLocale]!!
                    binding.run {
                        // Only "en" and "ar" are accepted here, so any other locale throws before
                        // any text is written.
                        val font = loadFont(
                            when (AppState.currentLocale) {
                                "en" ->
                                    R.font.sf_ui_display_semibold

                                "ar" ->
                                    R.font.cairo_regular

                                else ->
                                    throw IllegalStateException("Illegal locale: ${AppState.currentLocale}")
                            }
                        )
                        // The four values are cleared first, so a recycled view shows an empty
                        // field rather than the previous row's value when that field is null.
                        temperatureValue.text = null
                        windSpeedText.text = null
                        humidityValue.text = null
                        windDirectionText.text = null
                        // The windGust slot is what this row displays as its temperature; the
                        // Celsius value is converted only for units 1 and 2.
                        if (localWeatherData.windGust != null) {
                            val temperature = localWeatherData.windGust!!
                            val units = when (temperatureUnit) {
                                0 ->
                                    resources.getString(R.string.main_side_menu_unit_c)

                                1 ->
                                    resources.getString(R.string.main_side_menu_unit_f)

                                2 ->
                                    resources.getString(R.string.main_side_menu_unit_k)

                                else ->
                                    throw IllegalStateException("Unknown temperature unit: $temperatureUnit")
                            }
                            // The converted value is rounded to a whole number and passed as text
                            // to formatWithUnit together with the unit string chosen above.
                            temperatureValue.text =
                                formatWithUnit(
                                    when (temperatureUnit) {
                                        0 ->
                                            temperature

                                        1 ->
                                            temperature.celsiusToFahrenheit()

                                        2 ->
                                            temperature.celsiusToKelvin()

                                        else ->
                                            throw IllegalStateException("Unknown temperature unit: $temperatureUnit")
                                    }.run {
                                        // Rounds half down: 21.5 gives 21 and 21.6 gives 22. floor
                                        // rounds toward negative infinity, so for a negative value
                                        // such as -2.7 the difference is 0.3 and the result is -3.
                                        floor(this).toInt().let {
                                            if (this - it <= 0.5)
                                                it
                                            else
                                                it + 1
                                        }.toString()
                                    },
                                    units
                                )
                            temperatureValue.typeface = font
                        } else {
                            Log.e("DraroMexItemVH", "Temperature is null")
                        }
                        // The maxTemperature slot is displayed as wind speed and is treated as
                        // metres per second, because unit 2 passes it through unconverted.
                        if (localWeatherData.maxTemperature != null) {
                            val windSpeed = localWeatherData.maxTemperature!!
                            val units =
                                when (windSpeedUnit) {
                                    2 ->
                                        resources.getString(R.string.meters_per_second_abbreviation)

                                    3 ->
                                        resources.getString(R.string.mph_abbreviation)

                                    0 ->
                                        resources.getString(R.string.kilometers_per_hour_abbreviation)

                                    1 ->
                                        resources.getString(R.string.knots_abbreviation)

                                    else ->
                                        throw IllegalStateException("Illegal wind speed unit: $windSpeedUnit")
                                }
                            // Locale.US keeps the decimal point as "." in every locale; with unit
                            // 2 and a value of 5.0 the text is "5.00" followed by a space and the
                            // unit string.
                            windSpeedText.text =
                                "${
                                    when (windSpeedUnit) {
                                        2 ->
                                            windSpeed

                                        3 ->
                                            windSpeed.metersPerSecondToMilesPerHour()

                                        0 ->
                                            windSpeed.metersPerSecondToKilometersPerHour()

                                        1 ->
                                            windSpeed.metersPerSecondToKnots()

                                        else ->
                                            throw IllegalStateException("Illegal wind speed unit: $windSpeedUnit")
                                    }.run {
                                        String.format(Locale.US, "%.2f", this)
                                    }
                                } $units"
                            windSpeedText.typeface = font
                        } else {
                            Log.e("DraroMexItemVH", "Wind speed is null")
                        }
                        if (localWeatherData.minTemperature != null) {
                            // toInt truncates toward zero, then the same half-down step applies:
                            // 64.7 gives 65 and 64.5 gives 64, while -3.7 becomes -3 and then
                            // stays at -3.
                            val humidity = localWeatherData.minTemperature!!.toInt().run {
                                if (localWeatherData.minTemperature!! - this <= 0.5)
                                    this
                                else
                                    this + 1
                            }
                            humidityValue.text = formatWithUnit(humidity.toString(), "%")
                            humidityValue.typeface = font
                        } else {
                            Log.e("DraroMexItemVH", "Humidity is null")
                        }
                        windDirectionText.typeface = font
                        // The humidity slot is passed to getWindDirectionName, and its result is
                        // given to setText.
                        windDirectionText.setText(getWindDirectionName(localWeatherData.humidity))
                        val cal = Calendar.getInstance(AppState.gmtZone)
                        // cacheTime is in seconds and is multiplied by 1000 for milliseconds;
                        // starting in the GMT zone and adding the location's utcOffset in minutes
                        // makes HOUR_OF_DAY the local hour.
                        cal.timeInMillis = localWeatherData.cacheTime * 1000
                        location.run {
                            cal.run {
                                add(Calendar.MINUTE, utcOffset)
                                // Example: a cacheTime of 0 with a utcOffset of 180 gives 03:00,
                                // so the hour is 3.
                                val hour = get(Calendar.HOUR_OF_DAY)
                                // Label of the three-hour slot the local hour falls into
                                val units = resources.run {
                                    val am = getString(R.string.date_am)
                                    val pm = getString(R.string.date_pm)
                                    // Neighbouring ranges share their end values and the first
                                    // match wins, so hour 2 gives the 12 am label, hour 5 gives 3
                                    // am, hour 3 gives 3 am and hour 23 gives 9 pm.
                                    when (hour) {
                                        in 0..2 ->
                                            String.format(Locale.US, "%d%s", 12, am)

                                        in 2..5 ->
                                            String.format(Locale.US, "%d%s", 3, am)

                                        in 5..8 ->
                                            String.format(Locale.US, "%d%s", 6, am)

                                        in 8..11 ->
                                            String.format(Locale.US, "%d%s", 9, am)

                                        in 11..14 ->
                                            String.format(Locale.US, "%d%s", 12, pm)

                                        in 14..17 ->
                                            String.format(Locale.US, "%d%s", 3, pm)

                                        in 17..20 ->
                                            String.format(Locale.US, "%d%s", 6, pm)

                                        in 20..23 ->
                                            String.format(Locale.US, "%d%s", 9, pm)

                                        else ->
                                            ""
                                    }
                                }
                                timeText.text = units
                                timeText.typeface =
                                    loadBoldFont(
                                        when (AppState.currentLocale) {
                                            "en" ->
                                                R.font.circularstd_bold

                                            "ar" ->
                                                R.font.cairo_bold

                                            else ->
                                                R.font.circularstd_bold
                                        }
                                    )
                                // The now label replaces the time label at adapter position 0
                                // whenever the selected day is today, whether that row comes from
                                // nowItem or from the first list item.
                                if (adapterPosition == 0 && this@apply.isNow) {
                                    nowText.visibility = View.VISIBLE
                                    timeText.visibility = View.GONE
                                    nowText.text = resources.getString(R.string.days_forecast_now)
                                    nowText.typeface = loadFont(
                                        when (AppState.currentLocale) {
                                            "en" ->
                                                R.font.sf_ui_display_semibold

                                            "ar" ->
                                                R.font.cairo_regular

                                            else ->
                                                R.font.sf_ui_display_semibold
                                        }
                                    )
                                } else {
                                    // Both visibilities are set in each branch, so a recycled view
                                    // never keeps the other state.
                                    nowText.visibility = View.GONE
                                    timeText.visibility = View.VISIBLE
                                }
                            }
                        }

                        localWeatherData.run {
                            // For the leading row, iconName and weatherCode come from the City's
                            // weatherIconCode and zoneId.
                            val weatherIcon = getWeatherLineIcon(iconName, weatherCode)
                            if (weatherIcon != null) {
                                binding.weatherIcon.setImageResource(weatherIcon)
                            } else {
                                Log.e("DraroMexItemVH", "Null weather icon")
                            }
                        }
                        // The layout direction, time text direction and gravity are all looked up
                        // by the current locale and throw if that locale is missing from a map.
                        val direction =
                            AppState.localeOrdinals[AppState.currentLocale]!!
                        val textDirection =
                            AppState.localeCodes[AppState.currentLocale]!!
                        val gravity =
                            AppState.localeLabels[AppState.currentLocale]!!
                        root.layoutDirection = direction
                        timeText.textDirection = textDirection
                        // The numeric fields are forced left-to-right so that digits and unit
                        // symbols keep their order in an Arabic layout, while their gravity still
                        // follows the locale.
                        temperatureValue.textDirection = View.TEXT_DIRECTION_LTR
                        temperatureValue.gravity = gravity
                        humidityValue.textDirection = View.TEXT_DIRECTION_LTR
                        humidityValue.gravity = gravity
                        windDirectionText.textDirection = View.TEXT_DIRECTION_LTR
                        windDirectionText.gravity = gravity
                    }
                } else {
                    Log.e(
                        "DraroMexAdapter",
                        "Unable to bind adapter. Either data or location is null at $adjustedPosition"
                    )
                }
            }
        }
    }
}
