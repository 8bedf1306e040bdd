package app.draromex

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.weather.TemperatureFormatter
import app.weather.util.AppState
import app.weather.util.yyyymmddToDate
import qa.applab.qweather.R
import weather.model.City
import weather.model.WeatherForecast

/**
 * The detailed forecast's header texts: the city's name (btnDay), the day shown (btnDate), the
 * day's weather label (dateText) and its high and low (highLowTempText). The observers set city,
 * forecast and date, then call update; as the app's locale observer it re-writes them in the new
 * language.
 */
class DateTabState(val fragment: DraroMexFragment) : Observer<String> {
    @JvmField var city: City? = null
    @JvmField var forecast: WeatherForecast? = null
    @JvmField var date: Long? = null

    override fun onChanged(value: String) {
        update(value)
    }

    /**
     * Only "ar" counts as Arabic; any other locale takes the Latin font and the English names.
     */
    fun update(locale: String) {
        val views = fragment.binding.fragmentDraroMex
        val arabic = locale == "ar"
        val font = ResourcesCompat.getFont(
            views.root.context,
            if (arabic) R.font.cairo_regular else R.font.sf_ui_display_semibold
        )
        views.btnDay.typeface = font
        views.btnDate.typeface = font
        views.dateText.typeface = font
        // In Arabic the plain name is shown when nameAr is null.
        city?.let { views.btnDay.text = if (arabic) it.nameAr ?: it.name else it.name }
        date?.let { views.btnDate.text = fragment.eventBus.format(yyyymmddToDate(it)) }
        // With no forecast yet, the name and date are still written, but the label and the high
        // and low keep their old text.
        val day = forecast ?: return
        views.dateText.text = (if (arabic) day.dayNameAr else day.dayName) ?: "--"
        // min_temp is read into highTemperature and max_temp into lowTemperature.
        TemperatureFormatter(views.highLowTempText).apply {
            maxTemperature = day.lowTemperature
            minTemperature = day.highTemperature
            // Unit 0 is used until the temperature unit has a value.
            unit = AppState.temperatureUnit.value ?: 0
            format = "%s° / %s°%s"
            updateText()
        }
    }
}
