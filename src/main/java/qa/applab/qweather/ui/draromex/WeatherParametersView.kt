package qa.applab.qweather.ui.draromex

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.weather.TemperatureFormatter
import app.weather.util.AppState
import weather.model.WeatherSnapshot

/**
 * One three-hour slot of the detailed forecast: the snapshot's temperature (through
 * temperatureTextHelper, whose unit the fragment's observers set) above its summary in the app
 * language. bind(null) clears the slot and hides it until a snapshot is bound again.
 */
class WeatherParametersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val temperatureText = TextView(context)
    val summaryText = TextView(context)
    lateinit var temperatureTextHelper: TemperatureFormatter

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Small enough for a one-word summary ("Thunder") to fit an eighth of the screen's width.
        summaryText.textSize = 11f
        addView(temperatureText)
        addView(summaryText)
        // The formatter writes into temperatureText, so the unit set on it shows in this slot.
        temperatureTextHelper = TemperatureFormatter(temperatureText)
    }

    fun bind(snapshot: WeatherSnapshot?) {
        temperatureTextHelper.maxTemperature = snapshot?.temperature
        // The text only changes on updateText, so it must follow every value change.
        temperatureTextHelper.updateText()
        summaryText.text = if (AppState.currentLocale == "ar") snapshot?.summaryAr else snapshot?.summary
        // INVISIBLE rather than GONE keeps the slot's space, so the other slots of the row do not
        // shift.
        visibility = if (snapshot == null) INVISIBLE else VISIBLE
    }
}
