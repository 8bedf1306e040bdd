package app.news

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.rainfall.RainfallFragment
import app.weather.util.AppState
import lornerix.LorneRixFragment
import qa.applab.qweather.R

/**
 * Keeps a page in the chosen language: once [observe] is called, each language posted to
 * [AppState.localeLiveData] sets the page's layout direction, and its texts and fonts where it has
 * any. Observes on the view lifecycle, so it is called from onViewCreated.
 */
class NewsLoader(private val fragment: Fragment) : Observer<String> {

    /**
     * The view lifecycle drops this observer when the view is destroyed, so each new view needs
     * this call again.
     */
    fun observe() {
        AppState.localeLiveData.observe(fragment.viewLifecycleOwner, this)
    }

    override fun onChanged(value: String) {
        // Both lookups throw for a language that has no entry in these maps.
        val resources = AppState.localizedResources[value]!!
        val direction = AppState.localeOrdinals[value]!!
        // A fragment of any other type is left unchanged, with no error.
        when (fragment) {
            is NewsMasterFragment -> with(fragment.binding) {
                root.layoutDirection = direction
                // The back arrow points to the start edge, so it is mirrored right-to-left.
                btnBack.scaleX = if (direction == View.LAYOUT_DIRECTION_RTL) -1f else 1f
                titleText.text = resources.getString(R.string.news_weather_news)
                // Arabic titles use Cairo bold, and every other language uses SF display bold.
                titleText.typeface = ResourcesCompat.getFont(
                    fragment.requireContext(),
                    if (value == "ar") R.font.cairo_bold else R.font.sf_ui_display_bold,
                )
                // The rows are bound again, as their titles and fonts follow the language.
                fragment.adapter.refresh()
            }
            is RainfallFragment -> with(fragment.binding) {
                root.layoutDirection = direction
                // The back arrow points to the start edge, so it is mirrored right-to-left.
                btnBack.scaleX = if (direction == View.LAYOUT_DIRECTION_RTL) -1f else 1f
                // Fetched once here because the title uses it. It follows the same language rule
                // as the news page.
                val typeface = ResourcesCompat.getFont(
                    fragment.requireContext(),
                    if (value == "ar") R.font.cairo_bold else R.font.sf_ui_display_bold,
                )
                titleText.text = resources.getString(R.string.rain_radar_title)
                titleText.typeface = typeface
                textLoading.text = resources.getString(R.string.webpages_loading)
            }
            is LorneRixFragment -> with(fragment.binding) {
                // This page has no texts to swap, so only its direction and back arrow follow the
                // language.
                root.layoutDirection = direction
                btnBack.scaleX = if (direction == View.LAYOUT_DIRECTION_RTL) -1f else 1f
            }
        }
    }
}
