/*
 * Fills the Home screen's current-weather area from City values it observes. Each onChanged stores
 * the value in weather, then calls bindWeather and bindTime, which read that shared field rather
 * than a parameter. bindWeather writes the name, temperature, a computed feels-like value, icon,
 * description, humidity and wind, then posts a TaskRunnable on the UI thread. Property
 * initializers touch fragment.binding and cast fragment.activity to MainActivity, so the observer
 * must be built after the binding exists and while the fragment is attached to that activity.
 */
package home

import androidx.lifecycle.Observer
import app.dateformat.FullDateTimeFormatter
import app.weather.TemperatureFormatter
import qa.applab.qweather.lib.WindParametersView
import qa.applab.qweather.ui.main.MainActivity
import app.weather.util.AppState
import app.weather.util.animateScaleOut
import app.weather.util.getTimeZoneWithOffset
import app.weather.util.getWeatherIcon
import ui.TaskRunnable
import units.convert
import weather.model.City
import java.util.Date
import java.util.Locale
import kotlin.math.exp

class CurrentWeatherObserver(val fragment: HomeFragment) : Observer<City?> {

    var weather: City? = null
    /**
     * City id of the last bind that set an icon; lets bindWeather skip the scale animation when
     * the same city is bound again.
     */
    var lastIconId: Long? = null

    private val dateFormatter = FullDateTimeFormatter()
    @JvmField val temperatureGauge = TemperatureFormatter(fragment.binding.temperatureText)
    @JvmField val feelsLikeGauge = TemperatureFormatter(fragment.binding.realFeelText)
    private val activity = fragment.activity as MainActivity

    override fun onChanged(value: City?) {
        weather = value
        bindWeather()
        bindTime()
    }

    fun bindWeather() {
        if (weather != null)
        {
            val locale = AppState.currentLocale
            // Temperature, humidity and wind speed come from minLatitude, minLongitude and
            // elevation; if any is null, no feels-like value is shown.
            val temp = (weather?.minLatitude)?.toDouble()
            val humidity = weather?.minLongitude?.toDouble()
            val windSpeed = weather?.elevation?.toDouble()

            fragment.binding.cityNameText.text = when {
                locale == "en" -> weather?.name
                locale == "ar" -> weather?.nameAr
                else -> weather?.name
            }
            temperatureGauge.maxTemperature = temp
            temperatureGauge.updateText()

            if (temp != null && humidity != null && windSpeed != null) {
                // Apparent temperature T + 0.33·e − 0.7·wind − 4, with e from humidity and T.
                // Example: T=30, humidity 50, wind converting to 0 gives e≈21.1 and about 33.0. If
                // convert returns null, the wind term is 0.
                feelsLikeGauge.maxTemperature =
                        temp + 0.33 * (humidity / 100 * 6.105 * exp(17.27 * temp / (237.7 + temp))) - 0.7 * (convert(
                            windSpeed
                        ) ?: 0.0) - 4
            } else {
                feelsLikeGauge.maxTemperature = null
            }
            feelsLikeGauge.updateText()

            val iconDescription = weather?.weatherIconCode
            var cityId = weather?.cityId

            if (iconDescription != null) {
                val iconId = getWeatherIcon(iconDescription, weather?.zoneId)

                // The same city as last time sets the icon directly; a first bind or a city change
                // animates it in. A null icon id becomes resource 0.
                if (lastIconId != null && cityId == lastIconId) {
                    fragment.binding.weatherImage.setImageResource(iconId ?: 0)
                } else {
                    animateScaleOut(
                        fragment.binding.weatherImage, iconId ?: 0
                    )
                }
                lastIconId = weather?.cityId
            }
            fragment.binding.weatherDescriptionText.text = when {
                locale == "en" -> weather?.weatherEn
                locale == "ar" -> weather?.weatherAr
                else -> weather?.weatherEn
            }
            // Locale.US keeps Western digits: 55.4 shows as "55%", and a null humidity as "--".
            fragment.binding.humidityText.text = humidity?.let { "%.0f%%".format(Locale.US, it) } ?: "--"

            WindParametersView.update(
                fragment.binding.windParametersView,
                weather?.elevation,
                weather?.population,
                null
            )

            activity.runOnUiThread(
                TaskRunnable(
                    this,
                    weather,
                    4
                )
            )
        } else
        {
            // With no city, the icon is cleared and the runnable is posted with null.
            fragment.binding.weatherImage.setImageResource(0)
            activity.runOnUiThread(
                TaskRunnable(
                    this,
                    null,
                    9
                )
            )
        }
    }

    fun bindTime() {
        if (weather != null)
        {
            dateFormatter.timeZone = getTimeZoneWithOffset(weather!!.utcOffset)
            fragment.binding.dateText.text = dateFormatter.format3(Date())
        } else
        {
            // With no city, the formatter keeps whatever time zone it last had.
            fragment.binding.dateText.text = dateFormatter.format3(Date())
        }
    }
}
