package app.activities

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import qa.applab.qweather.R
import app.weather.util.AppState
import app.weather.util.getWeatherIcon
import java.util.Date
import java.util.TimeZone

// A delegate class to handle localization changes for the ActivitiesFragment
class ActivitiesLocalizationDelegate (
    val fragment: ActivitiesFragment
) : Observer<String?> { // The class implements the Observer interface for the locale LiveData

    // This method is called when the LiveData it observes emits a new value
    // Specifically, this method observes the user's preferred language.
    override fun onChanged(value: String?) {
        // Launch a coroutine on the viewModelScope, which ensures that the coroutine is
        // canceled when the ViewModel is cleared.
        fragment.viewModel.viewModelScope.launch {
            // Load the city information from the database if it hasn't been initialized
            val city = fragment.forecast ?: fragment.run {
                // The city is read once and cached on the fragment; later locale changes reuse it
                // and skip the database.
                forecast = AppState.database.locationDao().getSelectedCity()
                return@run forecast
            }

            // Look up the resources of the new locale in AppState
            val localeResources = AppState.pendingRequests[value]!!

            // Update the adapter to the new locale
            fragment.adapter.apply {
                // The adapter receives the locale as extra, so its items can render in that
                // language.
                extra = value
                notifyDataSetChanged()
            }

            // Update the temperature text helper and trigger an update
            fragment.temperatureTextHelper.run {
                // The city's temperature is passed as maxTemperature; if no city is stored, null
                // is passed.
                maxTemperature = city?.temperature
                updateText()
            }

            // Format the current date and update the date text
            fragment.dateFormatter.timeZone = TimeZone.getDefault()
            fragment.binding.dateText.text = fragment.dateFormatter.format(Date())

            // Update the UI text based on the new locale
            fragment.binding.titleText.text = localeResources.getString(R.string.activities_title)
            fragment.binding.outdoorTab.text =localeResources.getString(R.string.activities_tab_outdoor)
            fragment.binding.marineTab.text = localeResources.getString(R.string.activities_tab_marine)

            // Update the layout and fonts based on the selected locale (English)
            if (value == "en") {
                fragment.binding.rootLayout.layoutDirection = View.LAYOUT_DIRECTION_LTR
                fragment.binding.climateText.text = city?.weatherEn
                // With both parts present this gives "name - country"; a missing part appears as
                // "null".
                fragment.binding.loationNameText.text = listOf(city?.name, city?.countryName).joinToString(" - ")
                fragment.binding.run {
                    titleText.typeface =ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_ui_display_bold)
                    outdoorTab.typeface =ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_ui_display_bold)
                    marineTab.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_ui_display_bold)
                    dateText.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_ui_display_bold)
                    temperatureText.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_ui_display_bold)

                    climateText.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_ui_display_bold)
                    loationNameText.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_ui_display_bold)
                }
            }
            // Update the layout and fonts based on the selected locale (Arabic)
            else if (value == "ar") {
                fragment.binding.rootLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
                fragment.binding.climateText.text = city?.weatherAr
                // Joined with the default ", " separator rather than the " - " used for English.
                fragment.binding.loationNameText.text = listOf(city?.nameAr, city?.countryNameArabic).joinToString()
                fragment.binding.run {
                    titleText.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.cairo_regular)
                    outdoorTab.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.cairo_regular)
                    marineTab.typeface =ResourcesCompat.getFont(fragment.requireContext(), R.font.cairo_regular)
                    dateText.typeface =ResourcesCompat.getFont(fragment.requireContext(), R.font.cairo_regular)
                    temperatureText.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.cairo_regular)
                    climateText.typeface =ResourcesCompat.getFont(fragment.requireContext(), R.font.cairo_regular)
                    loationNameText.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.cairo_regular)
                }
            }

            // Any failure while resolving or setting the icon is logged so that it does not cancel
            // the rest of this coroutine; a null icon becomes resource 0.
            try {
                // Set weather icon for the climate image
                fragment.binding.climateImage.setImageResource(
                    getWeatherIcon(
                        city?.weatherIconCode, city?.run { zoneId }
                    ) ?: 0)
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }
    }
}
