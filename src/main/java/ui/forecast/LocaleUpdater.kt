/*
 * Restyles one screen whenever AppState.localeLiveData emits a locale string. The constructor used
 * fixes mode and owner. register() subscribes with the owner's lifecycle, and each emission goes
 * through onChanged to applyLocale. In mode 0 it sets layout directions, rebinds the header, picks
 * fonts per locale, refreshes both lists and sets the city name from source. In the other mode it
 * sets margins, fonts and text sizes, the period label from source, and the legend and unit texts
 * chosen by the wind speed unit. source must hold the right type for the mode before an emission
 * arrives.
 */
package ui.forecast

import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import weather.model.City
import localization.PeriodLabelProvider
import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity
import androidx.core.content.res.ResourcesCompat
import app.imageloader.ImageLoader
import app.weather.util.AppState
import qa.applab.qweather.lib.WindParametersView

// mode 0 drives the days forecast fragment, any other mode the wind rose chart activity
class LocaleUpdater private constructor(
    val mode: Int,
    val owner: Any
) : Observer<String> {

    /**
     * In mode 0 this is cast to City?, and in the other mode to PeriodLabelProvider<*>?. A value
     * of another type throws ClassCastException. null leaves the city name empty, or gives the
     * period text without a label.
     */
    var source: Any? = null

    constructor(fragment: DaysForecastFragment) : this(0, fragment)
    constructor(activity: WindRoseChartActivity) : this(1, activity)

    /**
     * LiveData also delivers its latest value when the observer becomes active, so register() can
     * trigger applyLocale at once.
     */
    override fun onChanged(value: String) {
        applyLocale(value)
    }

    fun register() {
        when (mode) {
            // The fragment's viewLifecycleOwner ends observation when the view is destroyed.
            // Calling this before the fragment has a view throws.
            0 -> AppState.localeLiveData.observe((owner as DaysForecastFragment).viewLifecycleOwner, this)
            else -> AppState.localeLiveData.observe(owner as WindRoseChartActivity, this)
        }
    }

    /**
     * The three font helpers cast owner to WindRoseChartActivity, so they work only in the
     * activity mode. Any locale other than "en" or "ar" gets the English font. The !! throws if
     * the font cannot be loaded.
     */
    fun boldFont(locale: String): Typeface {
        val activity = owner as WindRoseChartActivity
        val font = if (locale == "en") R.font.sf_ui_display_bold
        else if (locale == "ar") R.font.cairo_bold else R.font.sf_ui_display_bold
        return ResourcesCompat.getFont(activity, font)!!
    }

    /**
     * For "ar" the medium weight maps to cairo_regular, the same font regularFont returns.
     */
    fun mediumFont(locale: String): Typeface {
        val activity = owner as WindRoseChartActivity
        val font = if (locale == "en") R.font.sf_ui_display_medium
        else if (locale == "ar") R.font.cairo_regular else R.font.sf_ui_display_medium
        return ResourcesCompat.getFont(activity, font)!!
    }

    fun regularFont(locale: String): Typeface {
        val activity = owner as WindRoseChartActivity
        val font = if (locale == "en") R.font.sf_ui_display_regular
        else if (locale == "ar") R.font.cairo_regular else R.font.sf_ui_display_regular
        return ResourcesCompat.getFont(activity, font)!!
    }

    /**
     * In mode 0, Resources and layout direction come from AppState.currentLocale, while fonts, the
     * arrow and the city name follow the locale argument. In the other mode, Resources come from
     * the argument and the layout direction comes from currentLocale.
     */
    fun applyLocale(locale: String) {
        when (mode) {
            0 -> {
                val config = AppState.pendingRequests[AppState.currentLocale] as Resources
                // The stored value is used as a View layout direction. The cast throws if
                // AppState.localeOrdinals has no entry for the current locale.
                val layoutDirection = AppState.localeOrdinals[AppState.currentLocale] as Int
                val frag = owner as DaysForecastFragment
                val binding = frag.binding
                val ctx = frag.requireContext()
                binding.rootLayout.layoutDirection = layoutDirection
                binding.hourlyLayout.layoutDirection = layoutDirection
                binding.dailyLayout.layoutDirection = layoutDirection
                binding.forecastLayout.layoutDirection = layoutDirection
                // The header is rebound after the containers take the new direction and before the
                // fonts are applied below.
                frag.presentClimateDisplayController.bind()

                binding.dayName.typeface = ResourcesCompat.getFont(ctx, if (locale == "en") R.font.sf_ui_display_medium else if (locale == "ar") R.font.cairo_regular else R.font.sf_ui_display_medium)
                binding.todayLabel.text = config.getString(R.string.forecast_today)
                binding.todayLabel.typeface = ResourcesCompat.getFont(ctx, if (locale == "en") R.font.circularstd_bold else if (locale == "ar") R.font.cairo_bold else R.font.circularstd_bold)
                binding.dateText.typeface = ResourcesCompat.getFont(ctx, if (locale == "en") R.font.sf_ui_display_medium else if (locale == "ar") R.font.cairo_regular else R.font.sf_ui_display_medium)
                binding.temperatureText.typeface = ResourcesCompat.getFont(ctx, if (locale == "en") R.font.circularstd_bold else if (locale == "ar") R.font.cairo_bold else R.font.circularstd_bold)
                binding.humidityText.typeface = ResourcesCompat.getFont(ctx, if (locale == "en") R.font.sf_ui_text_medium else if (locale == "ar") R.font.cairo_regular else R.font.sf_ui_text_medium)
                // This call passes only the view, unlike the call in ForecastPresenter.bind, which
                // also passes the data values.
                WindParametersView.update(binding.windParametersView)
                binding.feelsText.typeface = ResourcesCompat.getFont(ctx, if (locale == "en") R.font.sf_ui_display_light else if (locale == "ar") R.font.cairo_regular else R.font.sf_ui_display_light)
                binding.description.typeface = ResourcesCompat.getFont(ctx, if (locale == "en") R.font.sf_ui_display_bold else if (locale == "ar") R.font.cairo_bold else R.font.sf_ui_display_bold)

                binding.dailyList.layoutDirection = layoutDirection
                // notifyDataSetChanged rebinds every visible row, so row texts and fonts pick up
                // the new locale. A list without an adapter is skipped.
                binding.dailyList.adapter?.notifyDataSetChanged()
                binding.hourlyList.layoutDirection = layoutDirection
                binding.hourlyList.adapter?.notifyDataSetChanged()

                binding.daysTitle.text = config.getString(R.string.forecast_title_days_forecast)
                binding.daysTitle.typeface = ResourcesCompat.getFont(ctx, if (locale == "en") R.font.sf_ui_display_medium else if (locale == "ar") R.font.cairo_regular else R.font.sf_ui_display_medium)
                // A scaleX of -1 mirrors the arrow horizontally for the right-to-left "ar" layout.
                binding.arrowIcon.scaleX = if (locale == "en") 1f else if (locale == "ar") -1f else 0f
                binding.cityName.typeface = ResourcesCompat.getFont(ctx, if (locale == "en") R.font.circularstd_bold else if (locale == "ar") R.font.cairo_bold else R.font.circularstd_bold)
                // For any other locale, nameAr is used only when name is null.
                binding.cityName.text = when (locale) {
                    "en" -> (source as City?)?.name
                    "ar" -> (source as City?)?.nameAr
                    else -> (source as City?)?.name ?: (source as City?)?.nameAr
                }
            }
            else -> {
                val layoutDirection = AppState.localeOrdinals[AppState.currentLocale] as Int
                val config = AppState.pendingRequests[locale] as Resources
                val activity = owner as WindRoseChartActivity
                val binding = activity.binding

                binding.rootLayout.layoutDirection = layoutDirection
                (binding.headerLayout.layoutParams as LinearLayout.LayoutParams).topMargin = when (locale) {
                    "en" -> activity.dpToPx(20f).toInt()
                    "ar" -> activity.dpToPx(35f).toInt()
                    else -> throw IllegalStateException("Illegal locale: $locale")
                }
                (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = when (locale) {
                    "en" -> activity.dpToPx(244f).toInt()
                    "ar" -> activity.dpToPx(260f).toInt()
                    else -> throw IllegalStateException("Illegal locale: $locale")
                }

                ImageLoader.setImage(binding.stadiumImage, AppState.circleOutlineProvider)
                binding.stadiumsLabel.typeface = boldFont(locale)
                binding.stadiumsLabel.text = config.getString(R.string.fifa_stadiums)
                binding.legendTitle.typeface = mediumFont(locale)
                // Assigning textSize sets the size in sp. Each size block throws on an unknown
                // locale, as the margins do.
                binding.legendTitle.textSize = when (locale) {
                    "en" -> 16f
                    "ar" -> 13f
                    else -> throw IllegalStateException("Illegal locale: $locale")
                }
                binding.subtitle.typeface = regularFont(locale)
                binding.subtitle.textSize = when (locale) {
                    "en" -> 12f
                    "ar" -> 11f
                    else -> throw IllegalStateException("Illegal locale: $locale")
                }
                binding.titleText.typeface = boldFont(locale)
                binding.titleText.textSize = when (locale) {
                    "en" -> 18f
                    "ar" -> 14f
                    else -> throw IllegalStateException("Illegal locale: $locale")
                }
                binding.periodText.typeface = mediumFont(locale)
                // With a label such as "Jan", the text becomes the title, a newline, then "Jan
                // (yearRange)". Without a label it becomes the title, a newline, then
                // "(yearRange)".
                val periodLabel = (source as PeriodLabelProvider<*>?)?.getLabel(locale) as CharSequence?
                if (periodLabel == null) {
                    binding.periodText.text =
                        config.getString(R.string.lbl_month_period_title_dm) + "\n(" + activity.yearRange + ")"
                } else {
                    binding.periodText.text =
                        config.getString(R.string.lbl_month_period_title_dm) + "\n" + periodLabel + " (" + activity.yearRange + ")"
                }
                binding.periodText.textSize = when (locale) {
                    "en" -> 14f
                    "ar" -> 12f
                    else -> throw IllegalStateException("Illegal locale: $locale")
                }
                binding.windRoseLabel.typeface = boldFont(locale)
                // titleText gets its text here, after its font and size were set above.
                // windRoseLabel gets only a font in this method.
                binding.titleText.text = config.getString(R.string.wind_rose)

                // The unit code read here picks the string set: 0 km/h, 1 knots, 2 m/s, 3 mph. A
                // null or any other value makes legend1 throw IllegalStateException. This observer
                // watches only localeLiveData, so a later unit change does not rerun these
                // legends.
                val windSpeedUnit = AppState.scrollPositionLiveData.value
                binding.legend1.typeface = regularFont(locale)
                binding.legend1.text = when (windSpeedUnit) {
                    1 -> config.getString(R.string.wind_rose_legend_1_kt)
                    0 -> config.getString(R.string.wind_rose_legend_1_kmhr)
                    3 -> config.getString(R.string.wind_rose_legend_1_mph)
                    2 -> config.getString(R.string.wind_rose_legend_1_ms)
                    else -> throw IllegalStateException("Invalid wind speed unit: $windSpeedUnit")
                }
                binding.legend2.typeface = regularFont(locale)
                binding.legend2.text = when (windSpeedUnit) {
                    1 -> config.getString(R.string.wind_rose_legend_2_kt)
                    0 -> config.getString(R.string.wind_rose_legend_2_kmhr)
                    3 -> config.getString(R.string.wind_rose_legend_2_mph)
                    2 -> config.getString(R.string.wind_rose_legend_2_ms)
                    else -> throw IllegalStateException("Invalid wind speed unit: $windSpeedUnit")
                }
                binding.legend3.typeface = regularFont(locale)
                binding.legend3.text = when (windSpeedUnit) {
                    1 -> config.getString(R.string.wind_rose_legend_3_kt)
                    0 -> config.getString(R.string.wind_rose_legend_3_kmhr)
                    3 -> config.getString(R.string.wind_rose_legend_3_mph)
                    2 -> config.getString(R.string.wind_rose_legend_3_ms)
                    else -> throw IllegalStateException("Invalid wind speed unit: $windSpeedUnit")
                }
                binding.legend4.typeface = regularFont(locale)
                binding.legend4.text = when (windSpeedUnit) {
                    1 -> config.getString(R.string.wind_rose_legend_4_kt)
                    0 -> config.getString(R.string.wind_rose_legend_4_kmhr)
                    3 -> config.getString(R.string.wind_rose_legend_4_mph)
                    2 -> config.getString(R.string.wind_rose_legend_4_ms)
                    else -> throw IllegalStateException("Invalid wind speed unit: $windSpeedUnit")
                }
                binding.legend5.typeface = regularFont(locale)
                binding.legend5.text = when (windSpeedUnit) {
                    1 -> config.getString(R.string.wind_rose_legend_5_kt)
                    0 -> config.getString(R.string.wind_rose_legend_5_kmhr)
                    3 -> config.getString(R.string.wind_rose_legend_5_mph)
                    2 -> config.getString(R.string.wind_rose_legend_5_ms)
                    else -> throw IllegalStateException("Invalid wind speed unit: $windSpeedUnit")
                }
                binding.unitTitle.typeface = boldFont(locale)
                binding.unitSubtitle.typeface = boldFont(locale)
                binding.unit.typeface = regularFont(locale)
                binding.unit.text = when (windSpeedUnit) {
                    1 -> config.getString(R.string.knots_uppercase)
                    0 -> config.getString(R.string.kilometers_per_hour_abbreviation)
                    3 -> config.getString(R.string.mph_abbreviation)
                    2 -> config.getString(R.string.meters_per_second_abbreviation)
                    else -> throw IllegalStateException("Invalid wind speed unit: $windSpeedUnit")
                }

                // Forcing the compass to left-to-right keeps east and west on fixed sides when
                // rootLayout is right-to-left.
                binding.compass.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding.east.text = config.getString(R.string.wind_rose_east)
                binding.east.typeface = regularFont(locale)
                binding.west.text = config.getString(R.string.wind_rose_west)
                binding.west.typeface = regularFont(locale)
                binding.north.text = config.getString(R.string.wind_rose_north)
                binding.north.typeface = regularFont(locale)
                binding.south.text = config.getString(R.string.wind_rose_south)
                binding.south.typeface = regularFont(locale)
            }
        }
    }
}
