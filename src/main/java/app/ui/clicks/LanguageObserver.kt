/*
 * Re-localizes the main screen each time the observed locale value changes. It looks up that
 * locale's resources and layout direction in AppState's maps, then sets text, typeface and
 * direction across the side menu, the unit pickers and the notification dialog. Next it hands the
 * locale to the activity's localization delegate and its screens, and applies per-language text
 * sizes and divider drawables. Last, it starts the server upload and topic swap in a background
 * coroutine and asks WidgetUtils to update all widgets.
 */
package app.ui.clicks

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.widget.WidgetUtils
import app.weather.util.AppState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity

/**
 * Keeps the main activity so each locale change can reach its binding, its localization delegate
 * and its locale and refresh methods. It is registered as an Observer of a String locale.
 */
class LanguageObserver(val activity: MainActivity) : Observer<String> {
    override fun onChanged(locale: String) {
        // The !! makes a locale with no entry in localeResources or layoutDirections throw before
        // any view is touched, so a new language needs an entry in both maps.
        val resourcesArray: Resources = AppState.localeResources[locale]!!
        val localeLayout = AppState.layoutDirections[locale]!!
        val binding = activity.binding
        // This test is true unless locale is "ar", so "en" and any other locale such as "fr" get
        // SF UI Display semibold and only "ar" gets Cairo.
        val menuFont = ResourcesCompat.getFont(activity, if (locale == "en" || locale != "ar") R.font.sf_ui_display_semibold else R.font.cairo_regular)
        // This test reduces to locale == "ar", as does the test on each of the next two fonts, so
        // all four fonts switch family on that one value.
        val labelFont = ResourcesCompat.getFont(activity, if (locale != "en" && locale == "ar") R.font.cairo_regular else R.font.sf_ui_display_light)
        val titleFont = ResourcesCompat.getFont(activity, if (locale != "en" && locale == "ar") R.font.cairo_bold else R.font.sf_ui_display_heavy)
        val bodyFont = ResourcesCompat.getFont(activity, if (locale != "en" && locale == "ar") R.font.cairo_regular else R.font.sf_ui_display_medium)
        // The root, the side menu and its content all take the locale's direction, so an Arabic
        // layout mirrors the whole menu.
        binding.root.layoutDirection = localeLayout
        binding.sideMenu.layoutDirection = localeLayout
        binding.sideMenuContent.layoutDirection = localeLayout
        binding.homeText.text = resourcesArray.getString(R.string.main_side_menu_home)
        binding.homeText.typeface = menuFont
        binding.changeLanguageText.text = resourcesArray.getString(R.string.main_side_menu_change_language)
        binding.changeLanguageText.typeface = menuFont
        // The language is set before the callback is posted, so code run by onLanguageChanged
        // already reads the new value from delegate.language.
        val delegate = activity.localizationDelegate
        delegate.language = locale
        // Posting runs the callback later on the handler's thread, not inside this observer call.
        // The handler is lateinit, so it must be assigned before the first change reaches this
        // line.
        delegate.handler.post { delegate.onLanguageChanged?.invoke(locale) }
        binding.unitsSwitcherText.text = resourcesArray.getString(R.string.main_side_menu_units_switcher)
        binding.unitsSwitcherText.typeface = menuFont
        // Section labels such as this one use the label font, while the unit options under them
        // use the menu font.
        binding.temperatureLabel.text = resourcesArray.getString(R.string.weather_stations_temperature)
        binding.temperatureLabel.typeface = labelFont
        binding.temperatureUnitsLayout.layoutDirection = localeLayout
        binding.temperatureUnitsGroup.layoutDirection = localeLayout
        binding.celsiusText.text = resourcesArray.getString(R.string.main_side_menu_unit_c)
        binding.celsiusText.typeface = menuFont
        binding.fahrenheitText.text = resourcesArray.getString(R.string.main_side_menu_unit_f)
        binding.fahrenheitText.typeface = menuFont
        binding.kelvinText.text = resourcesArray.getString(R.string.main_side_menu_unit_k)
        binding.kelvinText.typeface = menuFont
        binding.windLabel.text = resourcesArray.getString(R.string.forecast_wind)
        binding.windLabel.typeface = labelFont
        binding.windUnitsLayout.layoutDirection = localeLayout
        binding.windUnitsGroup.layoutDirection = localeLayout
        binding.kmhText.text = resourcesArray.getString(R.string.kilometers_per_hour_abbreviation)
        binding.kmhText.typeface = menuFont
        binding.knotsText.text = resourcesArray.getString(R.string.knots_abbreviation)
        binding.knotsText.typeface = menuFont
        binding.metersPerSecondText.text = resourcesArray.getString(R.string.meters_per_second_abbreviation)
        binding.metersPerSecondText.typeface = menuFont
        binding.mphText.text = resourcesArray.getString(R.string.mph_abbreviation)
        binding.mphText.typeface = menuFont
        binding.tidesLabel.text = resourcesArray.getString(R.string.home_tides)
        binding.tidesLabel.typeface = labelFont
        binding.tidesUnitsLayout.layoutDirection = localeLayout
        binding.tidesUnitsGroup.layoutDirection = localeLayout
        binding.meterText.text = resourcesArray.getString(R.string.meter_abbreviation)
        binding.meterText.typeface = menuFont
        binding.feetText.text = resourcesArray.getString(R.string.feet_abbreviation)
        binding.feetText.typeface = menuFont
        binding.exploreText.text = resourcesArray.getString(R.string.main_side_menu_explore_qweather)
        binding.exploreText.typeface = menuFont
        binding.newsText.text = resourcesArray.getString(R.string.main_side_menu_news)
        binding.newsText.typeface = menuFont
        binding.rainfallText.text = resourcesArray.getString(R.string.main_side_menu_rainfall_predictions)
        binding.rainfallText.typeface = menuFont
        binding.activitiesText.text = resourcesArray.getString(R.string.main_side_menu_activities)
        binding.activitiesText.typeface = menuFont
        binding.lorneRixText.text = resourcesArray.getString(R.string.main_side_menu_wind_map)
        binding.lorneRixText.typeface = menuFont
        binding.weatherStationsText.text = resourcesArray.getString(R.string.main_side_menu_weather_stations)
        binding.weatherStationsText.typeface = menuFont
        binding.notificationCenterText.text = resourcesArray.getString(R.string.main_side_menu_notification_center)
        binding.notificationCenterText.typeface = menuFont
        binding.reportsText.text = resourcesArray.getString(R.string.main_side_menu_reports)
        binding.reportsText.typeface = menuFont
        binding.manageLocationText.text = resourcesArray.getString(R.string.main_side_menu_manage_location)
        binding.manageLocationText.typeface = menuFont
        binding.aboutUsText.text = resourcesArray.getString(R.string.main_side_menu_about_us)
        binding.aboutUsText.typeface = menuFont
        binding.contactUsText.text = resourcesArray.getString(R.string.main_side_menu_contact_us)
        binding.contactUsText.typeface = menuFont
        binding.termsText.text = resourcesArray.getString(R.string.terms_title)
        binding.termsText.typeface = menuFont
        binding.shareAppText.text = resourcesArray.getString(R.string.main_side_menu_share_app)
        binding.shareAppText.typeface = menuFont
        binding.notificationOverlay.layoutDirection = localeLayout
        binding.notificationLayout.layoutDirection = localeLayout
        binding.notificationHeader.layoutDirection = localeLayout
        binding.notificationContent.layoutDirection = localeLayout
        // Only the typefaces of the notification title and message are set here, because
        // showNotification writes their text for each notification.
        binding.notificationTitle.typeface = titleFont
        binding.notificationMessage.typeface = bodyFont
        binding.notificationActions.layoutDirection = localeLayout
        binding.okButton.text = resourcesArray.getString(R.string.ok)
        binding.okButton.typeface = titleFont
        binding.shareButton.text = resourcesArray.getString(R.string.share)
        binding.shareButton.typeface = titleFont
        binding.networkErrorText.text = resourcesArray.getString(R.string.err_network_unavailable)
        // For "en" and "ar" this body font is replaced below by each family's regular weight.
        binding.networkErrorText.typeface = bodyFont
        // The activity's own locale, screens and views are updated only after every side-menu and
        // dialog text above is in the new language.
        activity.applyLocale(locale)
        activity.localizeScreens(locale)
        activity.refreshViews()
        val dividers = listOf(binding.firstDivider, binding.secondDivider, binding.thirdDivider)
        // Wind unit abbreviations use 15sp in English and 12sp in Arabic (unit 2 is
        // TypedValue.COMPLEX_UNIT_SP). A locale other than "en" or "ar" skips both branches, so
        // its text sizes, divider backgrounds and error-text font stay as they were.
        if (locale == "en") {
            binding.kmhText.setTextSize(2, 15f)
            binding.knotsText.setTextSize(2, 15f)
            binding.metersPerSecondText.setTextSize(2, 15f)
            binding.mphText.setTextSize(2, 15f)
            for (divider in dividers) {
                divider.setBackgroundResource(R.drawable.side_menu_divider)
            }
            binding.networkErrorText.typeface = ResourcesCompat.getFont(activity, R.font.sf_ui_display_regular)
        } else if (locale == "ar") {
            binding.kmhText.setTextSize(2, 12f)
            binding.knotsText.setTextSize(2, 12f)
            binding.metersPerSecondText.setTextSize(2, 12f)
            binding.mphText.setTextSize(2, 12f)
            for (divider in dividers) {
                divider.setBackgroundResource(R.drawable.side_menu_divider_ar)
            }
            binding.networkErrorText.typeface = ResourcesCompat.getFont(activity, R.font.cairo_regular)
        }
        // GlobalScope ties the upload and the topic swap to no lifecycle, so they go on running
        // after this callback returns and after the activity is gone.
        GlobalScope.launch { changeLanguage(locale) }
        // Widgets are updated at once, without waiting for the upload launched above to finish.
        WidgetUtils.updateAllWidgets(activity)
    }
}
