/*
 * Turns LiveData changes into UI updates for several unrelated screens through one Observer class,
 * where the integer chosen at construction picks the branch of onChanged that runs. Each branch
 * casts both the stored target and the emitted value to fixed types, so a target, type and
 * LiveData that don't match throw ClassCastException at the first emission, not at registration.
 * Besides the emitted value, several branches read global state from AppState: the current locale
 * and its ordinal, the speed-unit index and the temperature-unit index. Some branches only copy
 * the value into an adapter, view model or fragment and then call its refresh, updateUi or
 * setValue. The stadium branch builds a whole detail screen: it wires click listeners, reads
 * stadiums.json from assets, picks one entry and fills text, images and fonts for the current
 * language.
 */
package app.activities

import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Observer
import app.ui.common.ViewRunnable
import app.location.ClickDispatcher
import app.location.LocationManagerFragment
import app.ui.stadium.ExpandStateCallback
import app.ui.stadium.ScrollSectionListener
import app.ui.stadium.StadiumDetailsController
import app.ui.stadium.ToggleSectionListener
import app.ui.months.MonthTabSelectListener
import app.listeners.ClickHandler
import androidx.core.content.res.ResourcesCompat
import app.imageloader.ImageLoader
import app.news.NewsMasterFragment
import app.tidal.TidalViewModel
import app.units.TemperatureConverter
import app.weather.api.SeasonData
import app.weather.api.WeatherSummary
import app.weather.chart.TemperatureChartFragment
import app.weather.util.AppState
import app.weather.util.getFormattedString
import databinding.StadiumsActivityBinding
import java.io.InputStream
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import qa.applab.qweather.R
import qa.applab.qweather.lib.WindParametersView
import qa.applab.qweather.ui.telvitor.TelviTorActivity
import reports.ReportFragment
import season.SeasonFragment
import ui.TaskRunnable
import ui.forecast.DaysForecastFragment
import lornerix.LorneRixFragment

/**
 * Both constructor values are fixed for the observer's lifetime, so registering the same instance
 * on another LiveData still runs the same branch and casts to the same types. Any type outside 0
 * to 9 falls into the final else branch, which expects a LorneRixFragment target and a Rect value.
 */
class ChangeDispatcher(val target: Any, val type: Int) : Observer<Any?> {

    /**
     * LiveData calls this on the main thread with the latest value, so every branch may touch
     * views directly. Each branch ends with return Unit, so exactly one branch runs per change and
     * nothing after the when is reached.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment = target as ActivitiesFragment
                // Because of type erasure this cast only checks that the value is an ArrayList; a
                // list holding other element types is accepted here and fails later, when the
                // adapter reads an item.
                val list = value as ArrayList<WeatherSummary>
                // Only tab 0 takes the new list. Any other tab index, or a null selectedTab,
                // leaves the adapter untouched and the emitted list is not kept by this branch.
                when (fragment.viewModel.selectedTab.value) {
                    0 -> {
                        fragment.adapter.items = list;
                        // No diff is computed, so every visible row is rebound after the list is
                        // swapped.
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                return Unit
            }

            1 -> {
                val fragment = target as LocationManagerFragment
                // The cast still throws if the LiveData emits something other than a Calendar,
                // even though the refresh below is not passed the date.
                val calendar = value as Calendar
                // The adapter is asked to refresh without receiving the emitted value, so it
                // rebuilds from its own state.
                fragment.locationAdapter.refresh()
                return Unit
            }

            2 -> {
                val fragment = target as TemperatureChartFragment
                val language = value as String
                // The double-bang throws NullPointerException when the current locale has no entry
                // in localeOrdinals, before any view is touched.
                val localeOrdinal = AppState.localeOrdinals[AppState.currentLocale]!!
                // Ordinal 0 makes the chart left-to-right; every other ordinal, for example 1,
                // makes it right-to-left, so only ordinal 0 means LTR here.
                when (localeOrdinal) {
                    0 -> {
                        fragment.binding.chartView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)

                        // The safe calls mean a null chartModel or style skips the RTL flag, and
                        // then only the view's layout direction and the redraws take effect.
                        fragment.chartModel?.style?.isRtl = false
                        fragment.binding.barChartView.postInvalidate() // Redraw the chart

                        fragment.binding.lineChartView.postInvalidate() // Redraw the chart
                    }

                    else -> {
                        fragment.binding.chartView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)

                        fragment.chartModel?.style?.isRtl = true

                        fragment.binding.barChartView.postInvalidate() // Redraw the chart

                        fragment.binding.lineChartView.postInvalidate() // Redraw the chart
                    }
                }
                // The activity is null when the fragment is detached; then every localized string
                // and typeface below comes out null and is still passed to setText and
                // setTypeface.
                val activity = fragment.activity as TelviTorActivity?
                fragment.binding.weeklyTab.setText(activity?.localizedResources?.getString(R.string.daily_weather_charts_tab_weekly))
                // Typefaces follow the language string emitted to this observer, while the tab
                // texts come from the activity's localizedResources, so the two can differ if
                // those are out of step.
                fragment.binding.weeklyTab.setTypeface(activity?.layoutUpdater?.getBoldTypeface(language))

                fragment.binding.tenDaysTab.setText(
                    activity?.localizedResources
                        ?.getString(R.string.days_10)
                )
                fragment.binding.tenDaysTab.setTypeface(activity?.layoutUpdater?.getBoldTypeface(language))

                fragment.binding.monthTab.setText(activity?.localizedResources?.getString(R.string.month))
                fragment.binding.monthTab.setTypeface(activity?.layoutUpdater?.getBoldTypeface(language))

                fragment.binding.dailyTab.setText(
                    activity?.localizedResources
                        ?.getString(R.string.daily_weather_charts_tab_daily)
                )
                fragment.binding.dailyTab.setTypeface(activity?.layoutUpdater?.getBoldTypeface(language))

                // The unit index is read from AppState.scrollPositionLiveData, not from the
                // emitted value. Index 0 gives the km/h label, 1 knots, 2 m/s and 3 mph; null or
                // any other index throws IllegalStateException, so that LiveData must hold a value
                // before a language change arrives.
                val speedUnit = AppState.scrollPositionLiveData.value
                val speedUnitLabel = when (speedUnit) {
                    0 -> activity?.localizedResources
                        ?.getString(R.string.kilometers_per_hour_abbreviation)

                    1 -> activity?.localizedResources?.getString(R.string.knots_abbreviation)
                    2 -> activity?.localizedResources
                        ?.getString(R.string.meters_per_second_abbreviation)

                    3 -> activity?.localizedResources?.getString(R.string.mph_abbreviation)
                    else -> throw IllegalStateException("Invalid speed unit: $speedUnit")
                }

                // The pattern puts the unit in parentheses after the title: a title "T" and unit
                // "U" give "T (U)". If either is null, String.format prints the text null in its
                // place. Locale.US has no effect on plain string conversions.
                fragment.binding.meanWindLabel.text = String.format(
                    Locale.US,
                    "%1\$s (%2\$s)",
                    activity?.localizedResources?.getString(R.string.mean_ws),
                    speedUnitLabel
                )

                fragment.binding.meanWindLabel.setTypeface(
                    activity?.layoutUpdater?.getRegularTypeface(language)
                )

                fragment.binding.maxWindLabel.text = String.format(
                    Locale.US,
                    "%1\$s (%2\$s)",
                    activity?.localizedResources?.getString(R.string.max_ws),
                    speedUnitLabel
                )

                fragment.binding.maxWindLabel.setTypeface(
                    activity?.layoutUpdater?.getRegularTypeface(language)
                )

                fragment.binding.highGustLabel.text = String.format(
                    Locale.US,
                    "%1\$s (%2\$s)",
                    activity?.localizedResources?.getString(R.string.high_gust),
                    speedUnitLabel
                )

                fragment.binding.highGustLabel.setTypeface(
                    activity?.layoutUpdater?.getRegularTypeface(language)
                )

                // Same title-and-unit pattern as the three labels above; this label is also
                // rotated below according to the language.
                fragment.binding.windSpeedLabel.text = String.format(
                    Locale.US,
                    "%1\$s (%2\$s)",
                    activity?.localizedResources?.getString(R.string.fifa_wind_speed),
                    speedUnitLabel
                )

                fragment.binding.windSpeedLabel.setTypeface(
                    activity?.layoutUpdater?.getRegularTypeface(language)
                )

                fragment.binding.xAxisLabel.text = activity?.localizedResources?.getString(
                    R.string.x_axis_text_date
                )
                fragment.binding.xAxisLabel.setTypeface(
                    activity?.layoutUpdater?.getRegularTypeface(language)
                )

                // English rotates the vertical axis label to 270 degrees and Arabic to 90 degrees.
                // Any other language leaves whatever rotation the view already had.
                if (language == "en") {
                    fragment.binding.windSpeedLabel.setRotation(270f)
                } else if (language == "ar") {
                    fragment.binding.windSpeedLabel.setRotation(90f)
                }
                return Unit
            }

            3 -> {
                val fragment = target as DaysForecastFragment
                // A nullable cast, so a null emission is accepted here instead of failing.
                val integer = value as Int?
                val windParametersView = fragment.binding.windParametersView
                // A null Int is passed straight through (the view keeps its unit). Wind speed and
                // direction keep their values through the defaults (-1) for those two parameters
                // of the update.
                WindParametersView.update(windParametersView, speedUnit = integer)
                return Unit
            }

            4 -> {
                // Branch 4 rebuilds the stadium detail screen whenever the language changes:
                // listeners, asset data, converted temperatures, labels and language-specific
                // fonts and texts.
                val controller = target as StadiumDetailsController
                val language = value as String
                // The double-bang below throws NullPointerException when the current locale has no
                // ordinal entry.
                val localeOrdinal = AppState.localeOrdinals[AppState.currentLocale]
                val activityBinding = controller.activity.binding

                // The ordinal is passed straight in as a layout-direction constant, where
                // View.LAYOUT_DIRECTION_LTR is 0 and View.LAYOUT_DIRECTION_RTL is 1, so the map's
                // values must be valid direction constants.
                activityBinding.root.setLayoutDirection(localeOrdinal!!)

                // Each listener gets the activity or controller plus an integer that its own class
                // interprets. Code 7 is handed to three different listener classes, so the same
                // number need not mean the same action in each.
                activityBinding.backButton.setOnClickListener(
                    ClickListener(
                        controller.activity, 6
                    )
                )

                activityBinding.dailyTitle.setOnClickListener(
                    app.ui.about.ClickActionListener(controller, 7)
                )

                activityBinding.hourlyTitle.setOnClickListener(
                    ClickDispatcher(controller, 7)
                )

                activityBinding.alertsTitle.setOnClickListener(ClickActionListener(controller, 9))

                activityBinding.currentTitle.setOnClickListener(ClickListener(controller, 7))

                // The toggle gets its button before it becomes that button's click listener and
                // before its callback is set, so a click reaching it always finds the button
                // assigned.
                controller.expandToggle.button = activityBinding.readMoreButton

                activityBinding.readMoreButton.setOnClickListener(controller.expandToggle)
                controller.expandToggle.onExpandChanged = ExpandStateCallback(activityBinding, controller)

                // Both locals start null so that the finally block and the parse below can tell
                // whether opening and reading succeeded.
                var str: String? = null
                var inputStream: InputStream? = null

                // The whole asset is read into one array sized by available() and decoded as
                // UTF-8. Any exception is only printed, so str stays null and the stream, if it
                // was opened, is still closed in finally.
                try {
                    inputStream = controller.activity.assets.open("stadiums.json")
                    val bt = ByteArray(inputStream.available())
                    inputStream.read(bt)
                    str = String(
                        bt,
                        Charsets.UTF_8
                    )
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                } finally {
                    // The safe call covers the case where assets.open itself threw and no stream
                    // exists.
                    inputStream?.close()
                }

                // If reading failed above, str is still null and the double-bang throws
                // NullPointerException here. Malformed JSON makes the JSONArray constructor throw
                // JSONException.
                val jsonArray = JSONArray(str!!)

                // The activity's stadiumIndex selects the entry; an index outside the array makes
                // get throw JSONException, and an element that is not an object fails the cast.
                val jsonObject: JSONObject = jsonArray.get(controller.activity.stadiumIndex) as JSONObject
                // Stored on the controller before the listeners below are created and before any
                // field is read, so those listeners and the rest of this branch see the selected
                // stadium.
                controller.locationJson = jsonObject

                activityBinding.normalsButton.setOnClickListener(
                    MonthTabSelectListener(controller.activity, controller, 1)
                )

                activityBinding.diurnalButton.setOnClickListener(
                    ToggleSectionListener(controller.activity, controller, 0)
                )

                activityBinding.chartsButton.setOnClickListener(
                    ScrollSectionListener(controller.activity, controller, 0)
                )

                activityBinding.windRoseButton.setOnClickListener(ClickHandler(controller.activity, controller, 3))

                // The image file name comes from the entry's image key and is appended to the
                // app's asset images folder URI.
                ImageLoader.load(
                    activityBinding.stadiumImage,
                    Uri.parse("file:///android_asset/images/" + controller.locationJson.optString("image"))
                )

                // The latitude field is reused to hold each of the four temperatures in turn.
                // optDouble returns NaN for a missing or non-numeric key, and NaN is then printed
                // as NaN.
                controller.latitude = controller.locationJson.optDouble("nov_min_temp")

                // Unit index 1 goes through toFahrenheit, 2 through toKelvin, and 0, null or
                // anything else shows the stored value unchanged. With no locale given, formatting
                // follows the device locale: 23.46 shows as 23.5 followed by unitLabel, or with a
                // comma as the separator in some locales.
                activityBinding.novMinText.setText(
                    String.format(
                        "%.1f${controller.unitLabel}",
                        when (AppState.selectedIndexLiveData.value) {
                            1 -> TemperatureConverter.toFahrenheit(controller.latitude)
                            2 -> TemperatureConverter.toKelvin(controller.latitude)
                            else -> controller.latitude
                        }
                    )
                )

                controller.latitude = controller.locationJson.optDouble("nov_max_temp")

                activityBinding.novMaxText.setText(
                    String.format(
                        "%.1f${controller.unitLabel}", when (AppState.selectedIndexLiveData.value) {
                            1 -> TemperatureConverter.toFahrenheit(controller.latitude)
                            2 -> TemperatureConverter.toKelvin(controller.latitude)
                            else -> controller.latitude
                        }
                    )
                )

                controller.latitude = controller.locationJson.optDouble("dec_min_temp")

                activityBinding.decMinText.setText(
                    String.format(
                        "%.1f${controller.unitLabel}", when (AppState.selectedIndexLiveData.value) {
                            1 -> TemperatureConverter.toFahrenheit(controller.latitude)
                            2 -> TemperatureConverter.toKelvin(controller.latitude)
                            else -> controller.latitude
                        }
                    )
                )

                // After this last assignment the latitude field is left holding the December
                // maximum.
                controller.latitude = controller.locationJson.optDouble("dec_max_temp")

                activityBinding.decMaxText.setText(
                    String.format(
                        "%.1f${controller.unitLabel}", when (AppState.selectedIndexLiveData.value) {
                            1 -> TemperatureConverter.toFahrenheit(controller.latitude)
                            2 -> TemperatureConverter.toKelvin(controller.latitude)
                            else -> controller.latitude
                        }
                    )
                )

                // These labels are set the same way for every language; only fonts and the
                // JSON-sourced texts differ in the two branches below.
                activityBinding.aboutTitle.text = getFormattedString(R.string.about)

                activityBinding.decLabel.text = getFormattedString(R.string.dec)

                activityBinding.novLabel.text = getFormattedString(R.string.nov)

                activityBinding.novHighLabel.text = getFormattedString(R.string.high)

                activityBinding.decHighLabel.text = getFormattedString(R.string.high)

                activityBinding.novLowLabel.text = getFormattedString(R.string.low)

                activityBinding.decLowLabel.text = getFormattedString(R.string.low)

                activityBinding.windRoseButton.text = getFormattedString(R.string.wind_rose)

                activityBinding.chartsButton.text =
                    getFormattedString(R.string.daily_weather_charts)

                activityBinding.normalsButton.text =
                    getFormattedString(R.string.daily_monthly_normals)

                activityBinding.diurnalButton.text =
                    getFormattedString(R.string.diurnal_temperature_distribution)

                activityBinding.exploreText.text =
                    getFormattedString(R.string.explore_climate_normals_n_november_december)

                activityBinding.expectedDailyText.text =
                    getFormattedString(R.string.expected_daily_values_of_the_weather_over_the_months_of_nov_dec)

                activityBinding.forecastGraphText.text =
                    getFormattedString(R.string.the_forecast_graph_of_thetemperature_distribution_for_the_months_of_nov_dec)

                activityBinding.predictionGraphText.text =
                    getFormattedString(R.string.prediction_graph_for_temperature_humidity_wind_and_precipitation)

                activityBinding.windChartText.text =
                    getFormattedString(R.string.chart_to_predict_wind_speed_and_direction_during_of_nov_dec)

                activityBinding.averageTempLabel.text =
                    getFormattedString(R.string.average_temp_during)

                // post only queues the runnable on the main thread, and this method is already
                // running there, so it executes after onChanged returns, when the description text
                // set further down is already in place.
                activityBinding.descriptionText.post(TaskRunnable(activityBinding, controller, 3))

                // Only the exact string ar selects the Arabic fonts and the *_ar JSON keys; every
                // other value, en included, takes the else branch with the SF UI fonts and the
                // *_en keys.
                if (language == "ar") {

                    activityBinding.descriptionText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_regular
                        )
                    )
                    activityBinding.expectedDailyText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_regular
                        )
                    )
                    activityBinding.forecastGraphText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_regular
                        )
                    )
                    activityBinding.predictionGraphText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_regular
                        )
                    )
                    activityBinding.windChartText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_regular
                        )
                    )

                    activityBinding.nameText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )
                    activityBinding.locationText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )
                    activityBinding.averageTempLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.novLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )
                    activityBinding.decLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.novHighLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )
                    activityBinding.decHighLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.novMaxText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )
                    activityBinding.decMaxText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.novLowLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )
                    activityBinding.decLowLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.novMinText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )
                    activityBinding.decMinText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.exploreText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )
                    // Only the Arabic branch sets this text size, and the else branch sets none,
                    // so once applied the 14sp size stays after a later switch to another
                    // language.
                    activityBinding.exploreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                    activityBinding.normalsButton.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.diurnalButton.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.chartsButton.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.windRoseButton.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.nameText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )

                    activityBinding.aboutTitle.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_bold
                        )
                    )
                    activityBinding.readMoreButton.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.cairo_regular
                        )
                    )

                    // Missing keys give optString's default value, so the screen shows no error
                    // when a translation is absent.
                    activityBinding.descriptionText.setText(
                        controller.locationJson.optString(
                            "description_ar"
                        )
                    )
                    activityBinding.nameText.setText(
                        controller.locationJson.optString(
                            "name_ar"
                        )
                    )
                    activityBinding.locationText.setText(
                        controller.locationJson.optString(
                            "location_ar"
                        )
                    )
                    activityBinding.nameText.setText(controller.locationJson.optString("name_ar"))
                } else {
                    activityBinding.descriptionText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_light
                        )
                    )
                    activityBinding.expectedDailyText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_regular
                        )
                    )
                    activityBinding.forecastGraphText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_regular
                        )
                    )
                    activityBinding.predictionGraphText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_regular
                        )
                    )
                    activityBinding.windChartText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_regular
                        )
                    )

                    // This semibold face is replaced by the bold face set on the same view further
                    // down, so the name ends up bold.
                    activityBinding.nameText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_semibold
                        )
                    )
                    activityBinding.locationText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_bold
                        )
                    )
                    activityBinding.averageTempLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_bold
                        )
                    )

                    activityBinding.novLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_bold
                        )
                    )
                    activityBinding.decLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_bold
                        )
                    )

                    activityBinding.novHighLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_semibold
                        )
                    )
                    activityBinding.decHighLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_semibold
                        )
                    )

                    activityBinding.novMaxText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_bold
                        )
                    )
                    activityBinding.decMaxText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_bold
                        )
                    )

                    activityBinding.novLowLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_semibold
                        )
                    )
                    activityBinding.decLowLabel.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_semibold
                        )
                    )

                    activityBinding.novMinText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_bold
                        )
                    )
                    activityBinding.decMinText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_bold
                        )
                    )

                    activityBinding.exploreText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_semibold
                        )
                    )

                    activityBinding.normalsButton.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_semibold
                        )
                    )
                    activityBinding.diurnalButton.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_semibold
                        )
                    )

                    activityBinding.chartsButton.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_semibold
                        )
                    )

                    activityBinding.windRoseButton.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_semibold
                        )
                    )

                    // This medium face replaces the bold face set on the location text above, so
                    // the location ends up medium.
                    activityBinding.locationText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_medium
                        )
                    )

                    activityBinding.nameText.setTypeface(
                        ResourcesCompat.getFont(
                            controller.activity, R.font.sf_ui_display_bold
                        )
                    )
                    // Only the non-Arabic branch queues this runnable for the toggle and
                    // description; like the task posted above, it runs after this method returns,
                    // when the English description is already set.
                    activityBinding.descriptionText.post(
                        ViewRunnable(controller.expandToggle, activityBinding.descriptionText, 3)
                    )

                    activityBinding.nameText.setText(
                        controller.locationJson.optString(
                            "name_en"
                        )
                    )
                    activityBinding.locationText.setText(
                        controller.locationJson.optString(
                            "location_en"
                        )
                    )
                    activityBinding.nameText.setText(controller.locationJson.optString("name_en"))
                    activityBinding.descriptionText.setText(
                        controller.locationJson.optString(
                            "description_en"
                        )
                    )
                }
                return Unit
            }

            5 -> {
                val binding = target as StadiumsActivityBinding
                // The guideline is moved to rect.top in pixels from its starting edge; a Rect with
                // top 72 places it 72 pixels in.
                val rect = value as Rect

                val guideline = binding.guideline

                guideline.setGuidelineBegin(rect.top)
                return Unit
            }

            6 -> {
                val fragment = target as NewsMasterFragment
                // Unchecked cast: only the List type is checked at runtime, not the element type.
                val list = value as List<Parcelable>

                fragment.adapter.items = list
                // Items are swapped first so the refresh renders the new list.
                fragment.adapter.refresh()

                // The scroll-to-end detector is re-armed after every new list, unless the view
                // model is still loading a page.
                fragment.scrollToEndDetector.loadingMore = fragment.viewModel.loading

                return Unit
            }

            7 -> {
                val fragment = target as ReportFragment
                val integer = value as Int?

                when (integer) {
                    0 -> {
                        fragment.binding.dailyReportTab.setTextColor(
                            ResourcesCompat.getColor(
                                fragment.binding.dailyReportTab.getContext().getResources(),
                                R.color.appRedColor,
                                fragment.binding.dailyReportTab.getContext().getTheme()
                            )
                        )
                        fragment.binding.dailyReportTab.setBackgroundResource(R.drawable.home_tab_selected_bg)

                        fragment.binding.monthlyReportTab.setTextColor(
                            ResourcesCompat.getColor(
                                fragment.binding.monthlyReportTab.getContext().getResources(),
                                R.color.blackSemi,
                                fragment.binding.monthlyReportTab.getContext().getTheme()
                            )
                        )
                        // A resource id of 0 removes the background, clearing the selected look
                        // from the other tab.
                        fragment.binding.monthlyReportTab.setBackgroundResource(0)
                    }

                    1 -> {
                        fragment.binding.dailyReportTab.setTextColor(
                            ResourcesCompat.getColor(
                                fragment.binding.dailyReportTab.getContext().getResources(),
                                R.color.blackSemi,
                                fragment.binding.dailyReportTab.getContext().getTheme()
                            )
                        )
                        fragment.binding.dailyReportTab.setBackgroundResource(0)

                        fragment.binding.monthlyReportTab.setTextColor(
                            ResourcesCompat.getColor(
                                fragment.binding.monthlyReportTab.getContext().getResources(),
                                R.color.appRedColor,
                                fragment.binding.monthlyReportTab.getContext().getTheme()
                            )
                        )
                        fragment.binding.monthlyReportTab.setBackgroundResource(R.drawable.home_tab_selected_bg)
                    }
                }

                return Unit
            }

            8 -> {
                val fragment = target as SeasonFragment
                val seasonData = value as SeasonData
                // The model is assigned before updateUi so the redraw reads the new data; the
                // other order would render the previous model.
                fragment.uiModel = seasonData
                fragment.updateUi()
                return Unit
            }

            9 -> {
                val viewModel = target as TidalViewModel
                val integer = value as Int?
                val details = viewModel.locationDetails;
                details.maxValue = integer
                // setValue must run on the main thread, which holds here because onChanged is
                // called there.
                viewModel.detailsData.setValue(details)
                return Unit
            }

            else -> {
                // Fallback for every type not handled above, so a wrong type code ends here and
                // fails on the LorneRixFragment cast.
                val fragment = target as LorneRixFragment
                val rect = value as Rect
                // Same guideline placement as branch 5, with rect.top used as the offset in
                // pixels.
                fragment.binding.guideline.setGuidelineBegin(rect.top)
                return Unit
            }
        }
    }
}
