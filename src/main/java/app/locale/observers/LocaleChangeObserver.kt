/*
 * Reapplies localized strings, fonts, icon mirroring and layout direction to one of five screen
 * types each time the locale LiveData in AppState emits a locale code. Each public constructor
 * ties the owner to a kind code. Both observe and applyLocale switch on that code and cast owner
 * back to the matching type, and the casts hold only because the primary constructor is private. A
 * screen builds the observer with itself and calls observe. LiveData then calls onChanged, which
 * forwards the code to applyLocale. Text and drawables come from the Resources objects in
 * AppState.pendingRequests, and layout direction comes from AppState.localeOrdinals, both keyed by
 * locale code.
 */
package app.locale.observers

import android.transition.TransitionManager
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.weather.util.AppState
import home.HomeFragment
import app.news.NewsDetailFragment
import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity
import qa.applab.qweather.ui.share.ShareActivity
import season.SeasonFragment
import androidx.core.content.res.ResourcesCompat
import app.util.ViewStyler
import qa.applab.qweather.lib.WindParametersView

/**
 * Single observer for locale changes across several activities and fragments.
 * Reapplies localized texts, fonts and layout direction to its owner.
 */
class LocaleChangeObserver private constructor(
    val owner: Any,
    val kind: Int,
) : Observer<String> {

    /**
     * Each secondary constructor fixes kind to the code for its owner's type, so code outside the
     * class cannot build an observer whose kind and owner disagree.
     */
    constructor(fragment: SeasonFragment) : this(fragment, SEASON)

    constructor(activity: StadiumsActivity) : this(activity, STADIUMS)

    constructor(activity: ShareActivity) : this(activity, SHARE_ACTIVITY)

    constructor(fragment: HomeFragment) : this(fragment, HOME_FRAGMENT)

    constructor(fragment: NewsDetailFragment) : this(fragment, NEWS_DETAIL)

    /**
     * Kind codes read by observe and applyLocale. The values only need to be distinct; any other
     * value would match no branch and the observer would do nothing.
     */
    private companion object {
        const val HOME_FRAGMENT = 1
        const val NEWS_DETAIL = 2
        const val SEASON = 3
        const val SHARE_ACTIVITY = 4
        const val STADIUMS = 0
    }

    /**
     * LiveData calls this on the main thread with each emitted code. It also calls it with the
     * current value when the owner becomes active, so a freshly registered screen is localized at
     * once.
     */
    override fun onChanged(newLocale: String) {
        applyLocale(newLocale)
    }

    /**
     * Registers this observer with the locale LiveData. Fragments register against their view
     * lifecycle owner, so delivery stops when the view, and with it the binding used by
     * applyLocale, is destroyed. getViewLifecycleOwner throws if the fragment has no view yet, so
     * fragments must call this only after their view is created.
     */
    fun observe() {
        when (kind) {
            HOME_FRAGMENT ->
                AppState.localeLiveData.observe((owner as HomeFragment).getViewLifecycleOwner(), this)

            SEASON -> AppState.localeLiveData.observe((owner as SeasonFragment).getViewLifecycleOwner(), this)

            NEWS_DETAIL ->
                AppState.localeLiveData.observe((owner as NewsDetailFragment).getViewLifecycleOwner(), this)

            // Activities are lifecycle owners themselves, so updates arrive while the activity is
            // at least started and stop when it is destroyed.
            STADIUMS -> AppState.localeLiveData.observe(owner as StadiumsActivity, this)
            SHARE_ACTIVITY -> AppState.localeLiveData.observe(owner as ShareActivity, this)
        }
    }

    /**
     * Updates every locale-sensitive view of the owner in place. Most font and mirroring choices
     * test locale == "en" || locale != "ar", which is true for any code except "ar". For example,
     * "fr" gets sf_ui_display_semibold and "ar" gets cairo_regular. Each !! lookup throws
     * NullPointerException when the code has no entry in AppState.pendingRequests or
     * AppState.localeOrdinals.
     */
    fun applyLocale(locale: String) {
        when (kind) {
            HOME_FRAGMENT -> {
                // strings is a Resources object for the emitted locale. getString and getDrawable
                // called on it resolve against that locale, not against the fragment's own
                // configuration.
                val strings = AppState.pendingRequests[locale]!!
                val direction = AppState.localeOrdinals[locale]!!
                val fragment = owner as HomeFragment
                fragment.binding.run {
                    // The root gets the new direction first, so children that inherit their
                    // direction flip with it.
                    rootView.setLayoutDirection(direction)
                    // Mirrors the header icon horizontally for "ar" and leaves it unmirrored for
                    // every other code.
                    ivHeaderIcon.scaleX = if (locale == "en" || locale != "ar") 1f else -1f
                    tvTitle.text = strings.getString(R.string.home_title)
                    tvTitle.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_semibold
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    tabsLayout.layoutDirection = direction
                    tabsContainer.layoutDirection = direction
                    qatarTab.layoutDirection = direction
                    tvQatar.text = strings.getString(R.string.home_qatar)
                    tvQatar.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_semibold
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    worldwideTab.layoutDirection = direction
                    tvWorldwide.text = strings.getString(R.string.home_worldwide)
                    tvWorldwide.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_semibold
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    currentLocationTab.layoutDirection = direction
                    currentLocationRow.layoutDirection = direction
                    tvCurrentLocation.text = strings.getString(R.string.home_current_location)
                    tvCurrentLocation.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_semibold
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    locationInfoLayout.layoutDirection = direction
                    tabLabel.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_semibold
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    tvWeatherReport.text = strings.getString(R.string.home_weather_report)
                    tvWeatherReport.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.circularstd_bold
                        } else {
                            R.font.cairo_bold
                        },
                    )
                    rvCities.layoutDirection = direction
                    // notifyDataSetChanged makes the adapter rebind every row, so visible rows
                    // pick up the new locale. The safe call skips this when no adapter is set yet.
                    rvCities.adapter?.notifyDataSetChanged()
                    weatherLayout.layoutDirection = direction
                    weatherDetailsLayout.layoutDirection = direction
                    weatherDescriptionText.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_regular
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    realFeelText.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_text_regular
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    temperatureText.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_bold
                        } else {
                            R.font.cairo_bold
                        },
                    )
                    cityNameText.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_semibold
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    buttonsLayout.layoutDirection = direction
                    dateText.typeface = ResourcesCompat.getFont(
                        rootView.context,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_text_medium
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    // Each button controller rebinds after the layouts around the buttons already
                    // have their new direction.
                    fragment.seasonalButtonController.bind()
                    fragment.lorneRixButtonController.bind()
                    fragment.hourlyForecastButtonController.bind()
                    fragment.rainRadarButtonController.bind()
                    fragment.tidesButtonController.bind()
                    WindParametersView.update(windParametersView)
                    forecastLayout.layoutDirection = direction
                    forecastHeader.layoutDirection = direction
                    forecastScroll.layoutDirection = direction
                    // 17 and 66 are View.FOCUS_LEFT and View.FOCUS_RIGHT
                    val scrollDirection = when (locale) {
                        "en" -> 17
                        "ar" -> 66
                        else -> throw IllegalStateException("Unknown locale: $locale")
                    }
                    // For "en", fullScroll jumps to the left edge, and for "ar" to the right edge,
                    // which is where content starts in each direction. Any other code has already
                    // thrown just above. Every view update after this point is then skipped for
                    // that code.
                    forecastScroll.fullScroll(scrollDirection)
                    forecastContainer.layoutDirection = direction
                    rvDailyForecast.layoutDirection = direction
                    rvDailyForecast.adapter?.notifyDataSetChanged()
                    // Picks the LTR or RTL background variant by the same rule as the fonts. The
                    // drawable is loaded through the locale's Resources with no theme.
                    rvDailyForecast.background = ResourcesCompat.getDrawable(
                        strings,
                        if (locale == "en" || locale != "ar") {
                            R.drawable.home_day_forecast_background_ltr
                        } else {
                            R.drawable.home_day_forecast_background_rtl
                        },
                        null,
                    )
                    forecastTabsLayout.layoutDirection = direction
                    forecastTabView.updateLocale()
                    hourlyLayout.layoutDirection = direction
                    rvHourly.layoutDirection = direction
                    rvHourly.adapter?.notifyDataSetChanged()
                    bottomLayout.layoutDirection = direction
                    fragment.scheduleLayout()
                    // Inside this block, homeFragment and labelProvider are members of the tab
                    // controller. iconTint and textDirection are read from the same maps with the
                    // same key as strings and direction above, so they hold the same values. The
                    // tab views set earlier are assigned again here, with a font loaded through
                    // homeFragment's context.
                    with(fragment.tabController) {
                        val iconTint = AppState.pendingRequests[locale]!!
                        val textDirection = AppState.localeOrdinals[locale]!!
                        // This when throws IllegalStateException for codes other than "en" and
                        // "ar". Such codes have already thrown at the scroll step, so in practice
                        // only those two reach this point.
                        val activeFont = ResourcesCompat.getFont(
                            homeFragment.requireContext(),
                            when (locale) {
                                "en" -> R.font.sf_ui_display_semibold
                                "ar" -> R.font.cairo_regular
                                else -> throw IllegalStateException("Illegal language code: $locale")
                            },
                        )
                        homeFragment.binding.tabsLayout.layoutDirection = textDirection
                        homeFragment.binding.tabsContainer.layoutDirection = textDirection
                        homeFragment.binding.qatarTab.layoutDirection = textDirection
                        homeFragment.binding.worldwideTab.layoutDirection = textDirection
                        homeFragment.binding.currentLocationTab.layoutDirection = textDirection
                        homeFragment.binding.tvQatar.apply {
                            text = iconTint.getString(R.string.home_qatar)
                            typeface = activeFont
                        }
                        homeFragment.binding.tvWorldwide.apply {
                            text = iconTint.getString(R.string.home_worldwide)
                            typeface = activeFont
                        }
                        homeFragment.binding.tvCurrentLocation.apply {
                            text = iconTint.getString(R.string.home_current_location)
                            typeface = activeFont
                        }
                        homeFragment.binding.tabLabel.typeface = activeFont
                        // Both location icons are reloaded through the locale's Resources and
                        // mirrored for "ar", the same rule the header icon uses.
                        homeFragment.binding.ivCurrentLocationTab.apply {
                            setImageDrawable(
                                ResourcesCompat.getDrawable(iconTint, R.drawable.home_tab_icon_current_location, null),
                            )
                            scaleX = if (locale == "en" || locale != "ar") 1f else -1f
                        }
                        homeFragment.binding.ivCurrentLocation.apply {
                            setImageDrawable(
                                ResourcesCompat.getDrawable(iconTint, R.drawable.ic_current_location_icon, null),
                            )
                            scaleX = if (locale == "en" || locale != "ar") 1f else -1f
                        }
                        // The controller's label is set again only after all tab views have their
                        // new text, font and direction.
                        setLabel(labelProvider)
                    }
                    // The gauges and time and weather bindings are refreshed. feelsLikeGauge
                    // receives the localized template before updateText runs, so its redrawn text
                    // uses the new wording. temperatureGauge keeps its existing format and is only
                    // redrawn.
                    fragment.locationChangeHandler.apply {
                        temperatureGauge.updateText()
                        feelsLikeGauge.format = strings.getString(R.string.home_feels_like_template)
                        feelsLikeGauge.updateText()
                        bindTime()
                        bindWeather()
                    }
                    // After the rebind, the city list scrolls to the first item whose regionId is
                    // 1. For example, with regionIds [3, 5, 1] it scrolls to index 2. When no item
                    // matches, or items is null, no scroll happens.
                    val activeCity = fragment.tabAdapter.items
                        ?.firstOrNull { it.regionId == 1 }
                    if (activeCity != null) {
                        // indexOf looks up the element that firstOrNull just returned, so it
                        // cannot be -1. The null check covers items being read a second time.
                        val cityIndex = fragment.tabAdapter.items?.indexOf(activeCity)
                        if (cityIndex != null) {
                            rvCities.scrollToPosition(cityIndex)
                        }
                    }
                }
            }

            // Same pattern as the home branch. Every font is loaded through
            // fragment.requireContext, which throws IllegalStateException if the fragment is not
            // attached to a context.
            SEASON -> {
                val strings = AppState.pendingRequests[locale]!!
                val direction = AppState.localeOrdinals[locale]!!
                val fragment = owner as SeasonFragment
                fragment.binding.run {
                    // Sets the root direction first so children that inherit it flip before the
                    // row-level assignments below.
                    rootView.setLayoutDirection(direction)
                    tvTitle.text = strings.getString(R.string.seasonal_title)
                    tvTitle.typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_bold
                        } else {
                            R.font.cairo_bold
                        },
                    )
                    headerLayout.layoutDirection = direction
                    seasonCard.layoutDirection = direction
                    detailsLayout.layoutDirection = direction
                    signNameText.typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_regular
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    seasonRow.layoutDirection = direction
                    tvSeasonLabel.text = strings.getString(R.string.season_season)
                    tvSeasonLabel.typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_regular
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    seasonNameText.typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_medium
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    daysRow.layoutDirection = direction
                    tvDaysLabel.text = strings.getString(R.string.season_number_of_days)
                    tvDaysLabel.typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_semibold
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    seasonDaysText.typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_medium
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    tvStartLabel.text = strings.getString(R.string.season_starting_from)
                    tvStartLabel.typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_semibold
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    seasonDateText.typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_medium
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    aboutLayout.layoutDirection = direction
                    tvAboutTitle.text = strings.getString(R.string.season_about_the_season)
                    tvAboutTitle.typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_semibold
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    seasonInfoText.typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_light
                        } else {
                            R.font.cairo_regular
                        },
                    )
                    // The fragment's own updateUi runs only after all static labels, fonts and
                    // directions on the season screen are set.
                    fragment.updateUi()
                }
            }

            // Strings and direction here are keyed by AppState.currentLocale, and a missing entry
            // throws NullPointerException. Mirroring and fonts follow the locale argument.
            NEWS_DETAIL -> {
                val strings = AppState.pendingRequests[AppState.currentLocale]!!
                val direction = AppState.localeOrdinals[AppState.currentLocale]!!
                val fragment = owner as NewsDetailFragment
                fragment.binding.run {
                    root.setLayoutDirection(direction)
                    // The back button is mirrored for "ar" and left unmirrored for any other code.
                    btnBack.scaleX = if (locale == "en" || locale != "ar") 1f else -1f
                    (titleText as TextView).text = strings.getString(R.string.news_weather_news)
                    (titleText as TextView).typeface = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_bold
                        } else {
                            R.font.cairo_bold
                        },
                    )
                }
            }

            // Fonts in this branch test locale == "ar" directly. That gives the same split as the
            // other branches: Cairo for "ar" and the SF fonts for every other code.
            STADIUMS -> {
                val strings = AppState.pendingRequests[AppState.currentLocale]!!
                val direction = AppState.localeOrdinals[AppState.currentLocale]!!
                val activity = owner as StadiumsActivity
                activity.binding.run {
                    root.setLayoutDirection(direction)
                    tvLoading.text = strings.getString(R.string.wind_map_loading)
                    tvLoading.typeface = ResourcesCompat.getFont(
                        activity,
                        if (locale == "ar") {
                            R.font.cairo_regular
                        } else {
                            R.font.sf_ui_display_medium
                        },
                    )
                    btnMenu.scaleX = if (locale == "en" || locale != "ar") 1f else -1f
                    tvTitle.text = strings.getString(R.string.fifa_stadiums)
                    tvTitle.typeface = ResourcesCompat.getFont(
                        activity,
                        if (locale == "ar") {
                            R.font.cairo_bold
                        } else {
                            R.font.sf_ui_display_bold
                        },
                    )
                    ViewStyler.applyStyle(clFifaStadiumSwitch, 16)
                    // The delayed transition has to start before the layout params change below.
                    // Only then does the next layout pass of clFifaStadiumSwitch animate the
                    // background into its new place.
                    TransitionManager.beginDelayedTransition(clFifaStadiumSwitch)
                    // The background covers half the switch width. horizontalBias 1f pins it to
                    // one end when selectedTab is 2, and 0f pins it to the other end for any other
                    // value.
                    activity.switchLayoutParams.matchConstraintPercentWidth = 0.5f
                    activity.switchLayoutParams.horizontalBias = if (activity.selectedTab == 2) 1f else 0f
                    // Reassigning layoutParams requests a new layout, which applies the changed
                    // percent and bias. The params object is the one the activity holds, so later
                    // changes on the activity side act on the same instance.
                    vSwitchBg.layoutParams = activity.switchLayoutParams
                    ViewStyler.applyStyle(vSwitchBg, 16)
                    // The two switch labels get localized text and the regular Cairo or semibold
                    // SF font by the same "ar" test.
                    ctvMap.text = strings.getString(R.string.label_map)
                    ctvMap.typeface = ResourcesCompat.getFont(
                        activity,
                        if (locale == "ar") {
                            R.font.cairo_regular
                        } else {
                            R.font.sf_ui_display_semibold
                        },
                    )
                    ctvList.text = strings.getString(R.string.label_list)
                    ctvList.typeface = ResourcesCompat.getFont(
                        activity,
                        if (locale == "ar") {
                            R.font.cairo_regular
                        } else {
                            R.font.sf_ui_display_semibold
                        },
                    )
                    // The stadium container gets the locale's direction last, after the switch is
                    // restyled.
                    flFifaStadiums.layoutDirection = direction
                }
            }

            // Strings and direction are keyed by AppState.currentLocale, so a missing entry throws
            // NullPointerException before any view changes.
            SHARE_ACTIVITY -> {
                val strings = AppState.pendingRequests[AppState.currentLocale]!!
                val direction = AppState.localeOrdinals[AppState.currentLocale]!!
                val activity = owner as ShareActivity
                activity.binding.run {
                    // One bold typeface is loaded once and shared by both buttons: Cairo for "ar"
                    // and SF for every other code.
                    val typeface = ResourcesCompat.getFont(
                        activity,
                        if (locale == "en" || locale != "ar") {
                            R.font.sf_ui_display_bold
                        } else {
                            R.font.cairo_bold
                        },
                    )
                    // The root and the scroll container both get the new direction, so the buttons
                    // and the scrolled content flip together.
                    root.layoutDirection = direction
                    btnCancel.text = strings.getString(R.string.cancel)
                    btnCancel.typeface = typeface
                    btnShare.text = strings.getString(R.string.share)
                    btnShare.typeface = typeface
                    scrollContainer.layoutDirection = direction
                }
            }
        }
    }
}
