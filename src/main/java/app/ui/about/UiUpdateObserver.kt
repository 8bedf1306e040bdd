/*
 * Acts as a single LiveData observer for many screens. The constructor's kind picks a branch, and
 * that branch casts target and value to the types it expects. A mismatched target or value, or a
 * null value where a non-null cast is used, throws ClassCastException or NullPointerException.
 * Kinds 0, 2, 11, 12 and 14 apply a safe-area Rect to a guideline; the others refresh adapters,
 * localized labels, the map camera, preferences or view-model state. Any kind outside 0 to 14
 * falls through to the TidalViewModel branch.
 */
package app.ui.about

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import app.weather.api.WeatherSummary
import app.activities.ActivitiesFragment
import app.fifa.map.FifaMapFragment
import app.location.AddNewLocationsFragment
import app.location.LocationManagerFragment
import com.google.android.gms.maps.CameraUpdateFactory
import app.news.NewsMasterFragment
import app.notifications.NotificationsFragment
import app.rainfall.RainfallFragment
import androidx.core.content.res.ResourcesCompat
import app.tidal.TidalViewModel
import ui.forecast.DaysForecastFragment
import app.ui.forecast.ForecastReportType
import app.ui.forecast.TabAdapter
import app.weather.api.TextPair
import app.weather.chart.DailyWeatherTemperatureFragment
import app.weather.util.AppState
import app.weather.util.getTimeZoneWithOffset
import app.webviews.UiObserver
import com.google.android.gms.maps.model.LatLng
import fifa.map.FifaListCallbacks
import home.HomeViewModel
import java.util.Locale
import qa.applab.qweather.R
import qa.applab.qweather.ui.telvitor.TelviTorActivity
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity
import qa.applab.qweather.ui.main.MainActivity
import reports.ReportFragment
import season.SeasonFragment
import weather.model.City

/** Shared observer; [kind] selects which screen [target] is and how the value is applied. */
class UiUpdateObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    /**
     * Runs on each emission from the LiveData it was registered with; only the branch for kind is
     * executed.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // The inset's top becomes the guideline offset in pixels, so a Rect with top 96 places
            // the guideline 96 px below the top edge.
            0 -> with(target as AboutFragment) {
                binding.safeAreaTopGuideline.setGuidelineBegin((value as Rect).top)
            }
            1 -> with(target as ActivitiesFragment) {
                @Suppress("UNCHECKED_CAST")
                val newList = value as ArrayList<WeatherSummary>?
                val activities = viewModel.selectedTab.value
                // The list is applied only while tab 1 is selected; a list that arrives on any
                // other tab is not stored and leaves the adapter unchanged.
                if (activities == 1) {
                    adapter.items = newList
                    adapter.notifyDataSetChanged()
                }
            }
            2 -> with(target as AddNewLocationsFragment) {
                (binding.safeAreaTopGuideline as Guideline).setGuidelineBegin((value as Rect).top)
            }
            // Every row depends on unitMode, so the whole list is rebound.
            3 -> (target as LocationManagerFragment).locationAdapter.apply {
                unitMode = value as Int
                notifyDataSetChanged()
            }
            4 -> with(target as DailyWeatherTemperatureFragment) {
                val locale = value as String?
                val th = activity as TelviTorActivity?
                if (AppState.localeOrdinals[AppState.currentLocale]!! == 0) {
                    binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    chartModel?.style?.isRtl = false
                    binding.chartView.postInvalidate()
                    binding.yAxis.postInvalidate()
                } else {
                    binding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    chartModel?.style?.isRtl = true
                    binding.chartView.postInvalidate()
                    binding.yAxis.postInvalidate()
                }
                // th is null when the fragment has no activity, and then every text and typeface
                // below is set to null; a non-TelviTorActivity host throws ClassCastException
                // instead.
                binding.rbWeek.text = th?.localizedResources?.getString(R.string.daily_weather_charts_tab_weekly)
                binding.rbWeek.typeface = th?.fonts?.getBoldTypeface(locale)
                binding.rbMonth.text = th?.localizedResources?.getString(R.string.month)
                binding.rbMonth.typeface = th?.fonts?.getBoldTypeface(locale)
                binding.rb60Days.text = th?.localizedResources?.getString(R.string.daily_weather_charts_tab_daily)
                binding.rb60Days.typeface = th?.fonts?.getBoldTypeface(locale)
                binding.meanMaxText.text = th?.localizedResources?.getString(R.string.mean_max_t)
                binding.meanMaxText.typeface = th?.fonts?.getRegularTypeface(locale)
                binding.highMaxText.text = th?.localizedResources?.getString(R.string.high_max_t)
                binding.highMaxText.typeface = th?.fonts?.getRegularTypeface(locale)
                binding.meanMinText.text = th?.localizedResources?.getString(R.string.mean_min_t)
                binding.meanMinText.typeface = th?.fonts?.getRegularTypeface(locale)
                binding.lowMinText.text = th?.localizedResources?.getString(R.string.low_min_t)
                binding.lowMinText.typeface = th?.fonts?.getRegularTypeface(locale)
                binding.meanText.text = th?.localizedResources?.getString(R.string.mean_t)
                binding.meanText.typeface = th?.fonts?.getRegularTypeface(locale)
                val unit = AppState.selectedIndexLiveData.value
                // Index 0, 1 and 2 select Celsius, Fahrenheit and Kelvin; null or any other index
                // throws.
                val format = when (unit) {
                    0 -> th?.localizedResources?.getString(R.string.main_side_menu_unit_c)
                    1 -> th?.localizedResources?.getString(R.string.main_side_menu_unit_f)
                    2 -> th?.localizedResources?.getString(R.string.main_side_menu_unit_k)
                    else -> throw IllegalStateException("Invalid temperature unit: $unit")
                }
                // With label "T" and unit "U", the result is "T (U)". Locale.US keeps the
                // formatting independent of the device locale.
                binding.temperatureLabel.text = java.lang.String.format(
                    Locale.US, "%1\$s (%2\$s)",
                    th?.localizedResources?.getString(R.string.fifa_temperature),
                    format
                )
                binding.temperatureLabel.typeface = th?.fonts?.getRegularTypeface(locale)
                binding.weekText.text = th?.localizedResources?.getString(R.string.week)
                binding.weekText.typeface = th?.fonts?.getRegularTypeface(locale)
                // "en" turns the label to read bottom-up (270°) and "ar" top-down (90°); any other
                // locale keeps its current rotation.
                if (locale == "en") {
                    binding.temperatureLabel.rotation = 270f
                } else if (locale == "ar") {
                    binding.temperatureLabel.rotation = 90f
                }
            }
            5 -> with(target as DaysForecastFragment) {
                val city = value as City?
                dataRefresher.source = city
                // dataRefresher.source is already assigned when a null city throws
                // NullPointerException here.
                adapter.timeFormatter.timeZone = getTimeZoneWithOffset(city!!.utcOffset)
                presentClimateDisplayController.forecastData = city
                presentClimateDisplayController.bind()

                (binding.tabPager.adapter as TabAdapter).apply {
                    selectedItem = city
                    notifyDataSetChanged()
                }

                adapter.currentCity = city
                adapter.notifyDataSetChanged()
                // Runs last, after every consumer already holds the new city.
                dataRefresher.applyLocale(AppState.currentLocale)
            }
            6 -> with(target as FifaListCallbacks) {
                val viewModel = (fragment.activity as StadiumsActivity).viewModel
                // Re-emit the current value so its observers refresh
                viewModel.stadiums.value = viewModel.stadiums.value
                // Registers a UiObserver kind 3 on the fragment's binding, tied to the fragment's
                // lifecycle; each pass through this branch registers another one.
                AppState.rectLiveData.observe(
                    fragment,
                    UiObserver(fragment.binding, 3)
                )
            }
            7 -> with(target as FifaMapFragment) {
                // A null position is ignored. Otherwise the same zoom-12 update is applied
                // instantly and then as an animation.
                if (value != null) {
                    val update = CameraUpdateFactory.newLatLngZoom(
                        value as LatLng,
                        12f
                    )
                    googleMap?.moveCamera(update)
                    googleMap?.animateCamera(update)
                }
            }
            8 -> with(target as HomeViewModel) {
                // The bare cast smart-casts value for the lines below, and throws if it is another
                // type.
                value as ForecastReportType
                Log.d("HomeViewModel", "Forecasts for type: $value")
                state.forecastType = value.ordinal
                // Reassigning the same state object makes the mediator notify its observers with
                // the new forecastType.
                mediator.value = state
            }
            9 -> with(target as MainActivity) {
                val tideUnit = value as Int
                // apply() writes the "tide" preference asynchronously. Unit 0 highlights the first
                // label in yellow and unit 1 the second; any other value only updates the
                // preference.
                val editor = AppState.getPreferences().edit()
                editor.putInt("tide", tideUnit)
                editor.apply()
                val yellow = ResourcesCompat.getColor(
                    resources,
                    R.color.appYellowColor,
                    null
                )
                val white = ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
                if (tideUnit == 0) {
                    binding.firstTideUnitText.setTextColor(yellow)
                    binding.secondTideUnitText.setTextColor(white)
                } else if (tideUnit == 1) {
                    binding.firstTideUnitText.setTextColor(white)
                    binding.secondTideUnitText.setTextColor(yellow)
                }
            }
            10 -> (target as NewsMasterFragment).apply {
                // While loading, the spinner shows and the empty text hides. Once loading ends,
                // the empty text shows only if the adapter's items are null or empty.
                if (value as Boolean) {
                    (binding.progressIndicator as ProgressBar).visibility = ProgressBar.VISIBLE
                    (binding.emptyText as TextView).visibility = TextView.GONE
                } else {
                    (binding.progressIndicator as ProgressBar).visibility = View.GONE
                    (binding.emptyText as TextView).visibility = (
                            if (adapter.items.isNullOrEmpty())
                                TextView.VISIBLE
                            else
                                TextView.GONE)
                }
            }
            // Same safe-area handling as kind 0.
            11 -> with(target as NotificationsFragment) {
                binding.safeAreaTopGuideline.setGuidelineBegin((value as Rect).top)
            }
            // Same safe-area handling as kind 0.
            12 -> with(target as RainfallFragment) {
                binding.safeAreaTopGuideline.setGuidelineBegin((value as Rect).top)
            }
            13 -> with(target as ReportFragment) {
                // A null report is still assigned before loadReport runs.
                report = value as TextPair?
                loadReport()
            }
            // Same safe-area handling as kind 0.
            14 -> with(target as SeasonFragment) {
                binding.safeAreaTopGuideline.setGuidelineBegin((value as Rect).top)
            }
            else -> with(target as TidalViewModel) {
                // Reached by every kind not matched above, including negative values and 15 or
                // more. The unit is set on locationDetails, and that object is then reassigned to
                // detailsData to notify its observers.
                locationDetails.unit = value as Int?
                detailsData.value = locationDetails
            }
        }
    }
}
