/*
 * Restyles one of three screens whenever the app language changes. The private constructor pairs
 * kind with the matching target, observeLanguage registers this object on AppState.localeLiveData,
 * and each emission goes through onChanged and applyLanguage to the method for that screen. Those
 * methods read localized resources and layout directions from AppState maps keyed by language,
 * then set texts, fonts and directions on the target's binding, so that binding must already exist
 * when the first emission arrives.
 */
package app.ui.about

import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import app.location.AddNewLocationsFragment
import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity
import app.weather.util.AppState

/**
 * Wraps a fragment/activity and reacts to [AppState.localeLiveData] emissions by
 * mutating the relevant view bindings (text, typeface, layout direction, etc.)
 * in the appropriate language. Used by About, AddNewLocations and MonthlyNormals.
 */
class LanguageObserver private constructor(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {

    /**
     * Each public constructor fixes kind to 0, 1 or 2, so kind and the runtime class of target
     * always agree for the casts below.
     */
    constructor(fragment: AboutFragment) : this(0, fragment)
    constructor(fragment: AddNewLocationsFragment) : this(1, fragment)
    constructor(activity: DailyMonthlyNormalsActivity) : this(2, activity)

    /**
     * Emissions must be non-null Strings; anything else makes the cast throw.
     */
    override fun onChanged(lang: Any?) {
        applyLanguage(lang as String)
    }

    /**
     * Fragments register with their view lifecycle, so viewLifecycleOwner must already be
     * available; the activity registers as its own owner. LiveData hands its current value to the
     * observer once the owner is active, so the screen is styled without a direct call to
     * applyLanguage.
     */
    fun observeLanguage() {
        when (kind) {
            0 -> {
                val f = target as AboutFragment
                AppState.localeLiveData.observe(f.viewLifecycleOwner, this)
            }
            1 -> {
                val f = target as AddNewLocationsFragment
                AppState.localeLiveData.observe(f.viewLifecycleOwner, this)
            }
            else -> {
                // Any kind other than 0 or 1 is treated as the activity, and its month tabs are
                // refreshed right after registering.
                val a = target as DailyMonthlyNormalsActivity
                AppState.localeLiveData.observe(a, this)
                a.monthTabController.refreshTabs()
            }
        }
    }

    /**
     * In the two fragment branches lang must be a key of AppState.localizedResources and
     * localeOrdinals, or !! throws.
     */
    fun applyLanguage(lang: String) {
        when (kind) {
            0 -> applyAboutLanguage(lang)
            1 -> applyAddLocationsLanguage(lang)
            else -> applyMonthlyNormalsLanguage(lang)
        }
    }

    /**
     * The back icon and title text come from the resources for lang whatever its value; the title
     * font and loaded web page change only for en and ar, so any other language keeps the previous
     * font and page.
     */
    private fun applyAboutLanguage(lang: String) {
        val fragment = target as AboutFragment
        val resources = AppState.localizedResources[lang]!!
        val textDirection = AppState.localeOrdinals[lang]!!
        with(fragment.binding) {
            root.layoutDirection = textDirection
            btnBack.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.home_black, null))
            titleText.text = resources.getString(R.string.about_us_title)
            if (lang == "en") {
                titleText.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_ui_display_bold)
                webView.loadUrl("https://service.example/pages/aboutus-en")
            } else if (lang == "ar") {
                titleText.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.cairo_bold)
                webView.loadUrl("https://service.example/pages/aboutus-ar")
            }
        }
    }

    /**
     * Three lookups must all succeed for lang: resources, the layout direction for containers and
     * the text direction for the search field.
     */
    private fun applyAddLocationsLanguage(lang: String) {
        val fragment = target as AddNewLocationsFragment
        val resources = AppState.localizedResources[lang]!!
        val textDirection = AppState.localeOrdinals[lang]!!
        val editableDirection = AppState.localeCodes[lang]!!

        with(fragment.binding) {
            (root as ConstraintLayout).layoutDirection = textDirection
            // Arabic flips the back icon horizontally with scale -1; every other language keeps
            // scale 1.
            backIcon.scaleX = when (lang) {
                "en" -> 1f
                "ar" -> -1f
                else -> 1f
            }

            title.text = resources.getString(R.string.location_manager_title_add_new_locations)
            // English and any unlisted language share the SF fonts and only ar switches to Cairo;
            // the same three-way choice repeats for the search field and the placeholder.
            title.typeface = ResourcesCompat.getFont(
                fragment.requireContext(),
                if (lang == "en") {
                    R.font.sf_ui_display_bold
                } else if (lang == "ar") {
                    R.font.cairo_bold
                } else {
                    R.font.sf_ui_display_bold
                },
            )

            (search as EditText).hint = resources.getString(R.string.location_manager_search)
            (search as EditText).textDirection = editableDirection
            (search as EditText).typeface = ResourcesCompat.getFont(
                fragment.requireContext(),
                if (lang == "en") {
                    R.font.sf_ui_display_regular
                } else if (lang == "ar") {
                    R.font.cairo_regular
                } else {
                    R.font.sf_ui_display_regular
                },
            )

            (locationsListRecyclerView as RecyclerView).layoutDirection = textDirection
            (locationsListRecyclerView as RecyclerView).adapter?.notifyDataSetChanged()

            // Before this, the list gets the new direction and, if it has an adapter, is told to
            // rebind all its rows so they redraw in the new language.
            emptyListPlaceholder.text = resources.getString(R.string.location_manager_empty_list_placeholder)
            emptyListPlaceholder.typeface = ResourcesCompat.getFont(
                fragment.requireContext(),
                if (lang == "en") {
                    R.font.sf_ui_display_bold
                } else if (lang == "ar") {
                    R.font.cairo_bold
                } else {
                    R.font.sf_ui_display_bold
                },
            )
        }
    }

    /**
     * Fonts follow the lang argument, but resources and direction below are read for
     * AppState.currentLocale, so texts and fonts match only when the two agree.
     */
    private fun applyMonthlyNormalsLanguage(lang: String) {
        try {
            val activity = target as DailyMonthlyNormalsActivity

            // Bold for en and ar, semibold for any other language; used for titles, tab labels and
            // every table value.
            val arialFont = ResourcesCompat.getFont(
                activity,
                when (lang) {
                    "en" -> R.font.sf_ui_display_bold
                    "ar" -> R.font.cairo_bold
                    else -> R.font.sf_ui_display_semibold
                },
            )

            // Table header font: Cairo regular for ar, SF semibold otherwise.
            val tableHeaderFont = ResourcesCompat.getFont(activity, if (lang == "ar") R.font.cairo_regular else R.font.sf_ui_display_semibold)

            // Loaded but not applied to any view
            ResourcesCompat.getFont(activity, if (lang == "ar") R.font.cairo_regular else R.font.sf_ui_display_semibold)

            // Label font for the table rows and the stadium location text.
            val systemUiDisplayMedium = ResourcesCompat.getFont(
                activity,
                when (lang) {
                    "en" -> R.font.sf_ui_display_medium
                    "ar" -> R.font.cairo_regular
                    else -> R.font.sf_ui_display_medium
                },
            )
            val regularFont2 = ResourcesCompat.getFont(activity, if (lang == "ar") R.font.cairo_regular else R.font.sf_ui_display_regular)

            // !! throws for a locale missing from either map, and the catch below absorbs that
            // before any view is touched.
            val resources = AppState.localizedResources[AppState.currentLocale]!!
            val textDirection = AppState.localeOrdinals[AppState.currentLocale]!!
            // The stadium texts are told about the locale before the views are restyled.
            activity.stadiumInfo.onChanged(AppState.currentLocale)

            // The three containers take the same direction so the header, content and tab strip
            // flip together.
            with(activity.binding) {
                root.layoutDirection = textDirection
                content.layoutDirection = textDirection
                monthTabLayout.layoutDirection = textDirection

                // Labels
                stadiumTitle.text = resources.getString(R.string.fifa_2022_stadium_title)
                stadiumTitle.typeface = arialFont

                stadiumLocationText.typeface = systemUiDisplayMedium

                weatherStationText.typeface = regularFont2

                dailyMonthlyTitle.text = resources.getString(R.string.daily_monthly_normals)
                dailyMonthlyTitle.typeface = arialFont

                normalsHeader.typeface = tableHeaderFont

                // The tab labels get fixed November and December strings; the tab controller
                // itself is refreshed only in observeLanguage, not here.
                monthTabTextNovember.text = resources.getString(R.string.november_title)
                monthTabTextNovember.typeface = arialFont

                monthTabTextDecember.text = resources.getString(R.string.december_title)
                monthTabTextDecember.typeface = arialFont

                // Table data
                with(statsTable) {
                    // Each table row pairs a label, which gets its localized string and the label
                    // font, with a value view that gets only the value font; the shown numbers are
                    // left as they are.
                    meanLabel.text = resources.getString(R.string.dm_meant)
                    meanLabel.typeface = systemUiDisplayMedium
                    meanValue.typeface = arialFont

                    meanMaxLabel.text = resources.getString(R.string.dm_meanmaxt)
                    meanMaxLabel.typeface = systemUiDisplayMedium
                    meanMaxValue.typeface = arialFont

                    highMaxLabel.text = resources.getString(R.string.dm_highmaxt)
                    highMaxLabel.typeface = systemUiDisplayMedium
                    highMaxValue.typeface = arialFont

                    meanMinLabel.text = resources.getString(R.string.dm_meanmint)
                    meanMinLabel.typeface = systemUiDisplayMedium
                    meanMinValue.typeface = arialFont

                    lowMinLabel.text = resources.getString(R.string.dm_lowmint)
                    lowMinLabel.typeface = systemUiDisplayMedium
                    lowMinValue.typeface = arialFont

                    highMinLabel.text = resources.getString(R.string.dm_highmint)
                    highMinLabel.typeface = systemUiDisplayMedium
                    highMinValue.typeface = arialFont

                    meanRhLabel.text = resources.getString(R.string.dm_meanrh)
                    meanRhLabel.typeface = systemUiDisplayMedium
                    meanRhValue.typeface = arialFont

                    highRhLabel.text = resources.getString(R.string.dm_highrh)
                    highRhLabel.typeface = systemUiDisplayMedium
                    highRhValue.typeface = arialFont

                    lowRhLabel.text = resources.getString(R.string.dm_lowrh)
                    lowRhLabel.typeface = systemUiDisplayMedium
                    lowRhValue.typeface = arialFont

                    meanWsLabel.text = resources.getString(R.string.dm_meanws)
                    meanWsLabel.typeface = systemUiDisplayMedium
                    meanWsValue.typeface = arialFont

                    maxWsLabel.text = resources.getString(R.string.dm_maxws)
                    maxWsLabel.typeface = systemUiDisplayMedium
                    maxWsValue.typeface = arialFont

                    highGustLabel.text = resources.getString(R.string.dm_highgust)
                    highGustLabel.typeface = systemUiDisplayMedium
                    highGustValue.typeface = arialFont

                    rainDaysLabel.text = resources.getString(R.string.dm_raindays)
                    rainDaysLabel.typeface = systemUiDisplayMedium
                    rainDaysValue.typeface = arialFont

                    rainTotalLabel.text = resources.getString(R.string.dm_raintotal)
                    rainTotalLabel.typeface = systemUiDisplayMedium
                    rainTotalValue.typeface = arialFont

                    rainMax24hrLabel.text = resources.getString(R.string.dm_rainmax24hr)
                    rainMax24hrLabel.typeface = systemUiDisplayMedium
                    rainMax24hrValue.typeface = arialFont

                    rainMeanDailyLabel.text = resources.getString(R.string.dm_rainmeandaily)
                    rainMeanDailyLabel.typeface = systemUiDisplayMedium
                    rainMeanDailyValue.typeface = arialFont
                }
            }
        } catch (ex: Exception) {
            // Catches every Exception from the body, so none reaches the LiveData dispatch; views
            // after the failing step keep their old text and fonts.
            ex.stackTrace
        }
    }
}
