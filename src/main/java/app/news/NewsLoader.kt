package app.news

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.weather.util.AppState
import qa.applab.qweather.R

/**
 * Puts the news list in the chosen language: its direction, title and fonts, and the rows again,
 * whose titles follow the language too.
 */
class NewsLoader(private val fragment: NewsMasterFragment) : Observer<String> {

    /** Follows the locale while the fragment's view lives. */
    fun observe() {
        AppState.localeLiveData.observe(fragment.viewLifecycleOwner, this)
    }

    override fun onChanged(value: String) {
        val strings = AppState.pendingRequests[value] as Resources
        val context = fragment.requireContext()
        fragment.binding.root.layoutDirection = AppState.layoutDirectionByLocale[value]!!
        // The back arrow points to the start edge, which is the right in Arabic.
        fragment.binding.btnBack.scaleX = if (value == "ar") -1f else 1f
        fragment.binding.titleText.text = strings.getString(R.string.news_weather_news)
        fragment.binding.titleText.typeface = ResourcesCompat.getFont(context, if (value == "ar") R.font.cairo_bold else R.font.sf_ui_display_bold)
        fragment.binding.emptyText.typeface = ResourcesCompat.getFont(context, if (value == "ar") R.font.cairo_regular else R.font.sf_ui_display_regular)
        fragment.adapter.refresh()
    }
}
