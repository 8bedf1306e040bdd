/*
 * Inflates a row of wind icons and texts, wraps them in a binding, and reads text size and color
 * from XML attributes. update stores the new speed, direction and unit on the view, then restyles
 * and refills the three texts from that stored state. It converts the speed into the chosen unit
 * and hides the pieces whose value is null. Strings come from a Resources object that AppState
 * holds for the current locale, and a font is picked for "en" or "ar".
 */
package qa.applab.qweather.lib

import app.units.TemperatureConverter
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import app.weather.util.AppState
import app.weather.util.getWindDirectionName
import pa.ChatbotBinding
import qa.applab.qweather.R
import java.util.Locale

class WindParametersView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var binding: ChatbotBinding
    var textColor: Int = -16777216
    var textSize: Float? = null
    var windSpeed: Double? = null
    var windDirection: Int? = null
    /**
     * Unit code read by update: 0 is km/h, 1 is knots, 2 shows windSpeed as stored with the m/s
     * label, and 3 is mph; any other code shows NaN and no unit text.
     */
    var speedUnit: Int = 0
        private set

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.wind_parameters_view, this, false)
        this.addView(view)

        // Builds the exception that names a view ID the layout lacks; each lookup below throws it,
        // so construction fails unless all five views exist.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val windDirectionIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.windDirectionIcon)
            ?: throw missingView(R.id.windDirectionIcon)
        val windDirectionText = ViewBindings.findChildViewById<TextView>(view, R.id.windDirectionText)
            ?: throw missingView(R.id.windDirectionText)
        val windSpeedIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.windSpeedIcon)
            ?: throw missingView(R.id.windSpeedIcon)
        val windSpeedText = ViewBindings.findChildViewById<TextView>(view, R.id.windSpeedText)
            ?: throw missingView(R.id.windSpeedText)
        val windSpeedUnitText = ViewBindings.findChildViewById<TextView>(view, R.id.windSpeedUnitText)
            ?: throw missingView(R.id.windSpeedUnitText)
        this.binding = ChatbotBinding(
            view as LinearLayout,
            windDirectionIcon,
            windDirectionText,
            windSpeedIcon,
            windSpeedText,
            windSpeedUnitText
        )
        
        val displayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WindParametersView)
        // The attribute is read in pixels and divided by density to give the sp value that
        // setTextSize expects; with density 2 and no attribute, 28 px becomes 14.
        this.textSize = typedArray.getDimension(1, 14 * density) / density
        // Uses the same default as textColor's initializer when the attribute is absent.
        this.textColor = typedArray.getColor(0, -16777216)
        typedArray.recycle()
    }

    fun getContentView(): View = this.binding.chatbotRoot as LinearLayout

    private fun getWindDirectionView(): TextView = this.binding.windDirectionText as TextView

    private fun getWindSpeedUnitView(): TextView = this.binding.windSpeedUnitText as TextView

    private fun getWindSpeedView(): TextView = this.binding.windSpeedText as TextView

    companion object {
        // A value of -1 leaves the current wind speed or direction unchanged
        fun update(
            view: WindParametersView,
            windSpeed: Double? = -1.0,
            windDirection: Int? = -1,
            speedUnit: Int? = null
        ) {
            // Unlike the -1 default, an explicit null clears the value, and its views are hidden
            // below; a null speedUnit keeps the current unit.
            var currentWindSpeed = view.windSpeed
            view.windSpeed = if (windSpeed != -1.0) windSpeed else currentWindSpeed
            var currentWindDirection = view.windDirection
            view.windDirection = if (windDirection != -1) windDirection else currentWindDirection
            view.speedUnit = speedUnit ?: view.speedUnit

            // The !! throws if AppState has no entry for the current locale, and the cast expects
            // that entry to be Resources.
            val currentLanguage = AppState.pendingRequests[AppState.currentLocale]!! as Resources

            val allTextViews = mutableListOf<TextView>()
            allTextViews.add(view.getWindDirectionView())
            allTextViews.add(view.getWindSpeedView())
            allTextViews.add(view.getWindSpeedUnitView())

            for (textView in allTextViews) {
                textView.setTextColor(view.textColor)
            }

            // Skipped only if textSize was set to null, because init always sets it.
            if (view.textSize != null) {
                for (textView in allTextViews) {
                    textView.setTextSize(view.textSize!!.toFloat())
                }
            }

            if (view.windSpeed != null) {
                view.getWindSpeedView().setVisibility(View.VISIBLE)
                // Locale.US keeps a dot as the decimal separator under any locale; 3.456 shows as
                // "3.46".
                view.getWindSpeedView().setText(String.format(
                    Locale.US,
                    "%.2f",
                    when (view.speedUnit) {
                        0 -> TemperatureConverter.toKilometersPerHour(view.windSpeed)
                        1 -> TemperatureConverter.toKnots(view.windSpeed)
                        2 -> view.windSpeed
                        3 -> TemperatureConverter.toMilesPerHour(view.windSpeed)
                        else -> Double.NaN
                    }
                ))
                view.getWindSpeedUnitView().setVisibility(View.VISIBLE)
                view.getWindSpeedUnitView().setText(when (view.speedUnit) {
                    0 -> currentLanguage.getString(R.string.kilometers_per_hour_abbreviation)
                    1 -> currentLanguage.getString(R.string.knots_abbreviation)
                    2 -> currentLanguage.getString(R.string.meters_per_second_abbreviation)
                    3 -> currentLanguage.getString(R.string.mph_abbreviation)
                    else -> null
                })
                (view.binding.windSpeedIcon as ImageView).setVisibility(View.VISIBLE)
            } else {
                // Hides the speed text, the speed icon and the direction text as well; the
                // direction block below runs next and shows the direction again when it is
                // non-null, so the two blocks must stay in this order.
                for (textView in listOf(view.getWindSpeedView(), view.getWindDirectionView(), view.binding.windSpeedIcon as ImageView)) {
                    textView.setVisibility(View.GONE)
                }
            }

            if (view.windDirection != null) {
                view.getWindDirectionView().setVisibility(View.VISIBLE)
                view.getWindDirectionView().setText(getWindDirectionName(view.windDirection))
                (view.binding.windDirectionIcon as ImageView).setVisibility(View.VISIBLE)
            } else {
                for (textView in listOf(view.getWindDirectionView(), view.binding.windDirectionIcon as ImageView)) {
                    textView.setVisibility(View.GONE)
                }
            }
            
            // Locales other than "en" and "ar" keep the typeface the texts already have.
            if (AppState.currentLocale == "en") {
                for (item in allTextViews) {
                    item.typeface = ResourcesCompat.getFont(item.context, R.font.sf_ui_display_semibold)
                }
            } else if (AppState.currentLocale == "ar") {
                for (textView in allTextViews) {
                    textView.setTypeface(ResourcesCompat.getFont(textView.context, R.font.cairo_regular))
                }
            }
        }
    }
}
