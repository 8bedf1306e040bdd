/*
 * A compound view with two text tabs that mirrors a ForecastReportType. Setting forecastReportType
 * clears both tabs and then highlights the matching one; a click sets the type and then reports it
 * to callback. The layout is inflated and bound once in init, and the view itself listens for
 * clicks on both tabs. aviationForecastText stands for INSHORE and marineForecastText for
 * OFFSHORE, both for highlighting and for the labels set in updateLocale.
 */
package qa.applab.qweather.ui.home.forecast

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import databinding.ForecastTabBinding
import qa.applab.qweather.R
import app.ui.forecast.ForecastReportType
import app.ui.forecast.ForecastReportType.INSHORE
import app.ui.forecast.ForecastReportType.OFFSHORE
import app.ui.forecast.ForecastTabCallback
import app.weather.util.AppState

class ForecastTabView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    View.OnClickListener {
    val binding: ForecastTabBinding

    /**
     * When this is null, clicks still move the highlight but nothing is notified.
     */
    var callback: ForecastTabCallback? = null

    /**
     * The setter repaints the tabs on every assignment, even when the value is unchanged. Null
     * only logs an error and leaves both tabs as they were.
     */
    var forecastReportType: ForecastReportType? = null
        set(value) {
            field = value
            when (value) {
                null -> Log.e("ForecastTabView", "forecastReportType is null")
                OFFSHORE -> {
                    // de-select inshore, select offshore
                    deselectAllTabs()
                    selectTab(binding.marineForecastText)
                }

                INSHORE -> {
                    // de-select offshore, select inshore
                    deselectAllTabs()

                    selectTab(binding.aviationForecastText)
                }
            }
        }

    init {
        // The layout is inflated against this view for its layout params but not attached; the
        // addView below attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.home_floating_tab, this, false)
        binding = ForecastTabBinding.bind(view)
        this@ForecastTabView.addView(view)
        binding.aviationForecastText.setOnClickListener(this@ForecastTabView)
        binding.marineForecastText.setOnClickListener(this@ForecastTabView)
    }

    /**
     * Labels both tabs in the app's current language.
     */
    fun updateLocale() {
        // This falls back to the context's own resources when no localized set is stored for the
        // current language.
        val resources = AppState.localizedResources[AppState.currentLanguage] ?: context.resources
        binding.aviationForecastText.text = resources.getString(R.string.home_inshore)
        binding.marineForecastText.text = resources.getString(R.string.home_offshore)
    }

    fun selectTab(textView: TextView) {
        textView.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                R.color.appRedColor,
                context.theme
            )
        )
        // A selected tab gets red text and the selected background.
        textView.setBackgroundResource(R.drawable.home_tab_selected_bg)
    }

    fun deselectTab(textView: TextView) {
        textView.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                R.color.black700,
                context.theme
            )
        )
        // Resource id 0 clears the background.
        textView.setBackgroundResource(0)
    }

    /**
     * Both tabs are cleared before one is selected, so exactly one tab stays highlighted after an
     * INSHORE or OFFSHORE assignment.
     */
    fun deselectAllTabs() {
        deselectTab(binding.aviationForecastText)
        deselectTab(binding.marineForecastText)
    }

    /**
     * The property is set before the callback runs, so the highlight has already changed when the
     * listener hears of the new type. A null view or any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.aviationForecastText -> {
                // de-select Offshore, select Inshore
                forecastReportType = INSHORE
                callback?.onForecastReportTypeSelected(this, INSHORE)
            }

            R.id.marineForecastText -> {
                // de-select Inshore, select Offshore
                forecastReportType = OFFSHORE
                callback?.onForecastReportTypeSelected(this, OFFSHORE)
            }
        }
    }
}
