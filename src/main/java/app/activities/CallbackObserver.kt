/*
 * Turns LiveData emissions into screen and view-model updates, choosing one of fourteen numbered
 * branches or a default by the integer `delegate` fixed at construction. Each branch casts
 * `receiver` to the one type it handles and `value` to the data that source emits, so a mismatched
 * pair throws ClassCastException on the first emission. The branches handle window-inset rects for
 * guidelines and margins, language changes, list results for adapters, and tidal load states.
 * Several language branches re-assign a LiveData its own value so that its other observers run
 * again under the new locale. Branch 5 also registers a further instance with delegate 6 to track
 * insets on the map screen.
 */
package app.activities

import android.graphics.Rect
import android.util.Log
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.weather.chart.DailyWeatherRainfallFragment
import app.weather.chart.DeferredAction
import app.weather.util.AppState
import app.weather.util.getToday
import common.LoadStatus
import app.contact.ContactFragment
import databinding.BottomSheetStadiumBinding
import databinding.FragmentFifaMapBinding
import app.fifa.map.FifaMapDelegate
import app.fifa.map.FifaMapFragment
import app.fifa.map.updateMarkers
import kotlinx.coroutines.launch
import home.HomeViewModel
import app.location.AddNewLocationsFragment
import weather.model.City
import app.weather.api.FifaStadium
import app.news.NewsDetailFragment
import app.notifications.NotificationsFragment
import qa.applab.qweather.R
import qa.applab.qweather.ui.telvitor.TelviTorActivity
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity
import fifa.map.DirectionsClickHandler
import fifa.map.FifaStadiumAdapter
import fifa.map.StadiumDetailsClickHandler
import fifa.map.FifaListCallbacks
import ui.stations.WeatherStationsFragment
import app.terms.TermsFragment
import app.tidal.TidalState
import app.tidal.TidalViewModel
import app.tidal.TidesFragment
import weather.model.WeatherForecast
import data.config.CollectionUtils

/**
 * One class serves many observers: the pair of `receiver` and `delegate` stands in for a dedicated
 * lambda, so both must be chosen together when the observer is created.
 */
class CallbackObserver(val receiver: Any?, val delegate: Int) : Observer<Any?> {
    /**
     * The casts of emitted values to generic lists cannot be checked at runtime, so the element
     * type is trusted rather than verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Any delegate outside 0 to 13, negative values included, falls to the tides branch at the
        // end.
        when (this.delegate) {
            0 -> {
                // Casts `value` to a non-null Rect, so a null emission fails here, unlike branch
                // 2, which skips null; the guideline is placed at the top inset.
                val fragment = this.receiver as ActivitiesFragment
                val rect = value as Rect
                fragment.binding.safeAreaTopGuideline.setGuidelineBegin(rect.top)
            }
            1 -> {
                val fragment = this.receiver as AddNewLocationsFragment
                val locations = value as List<City>?
                if (locations == null) {
                    fragment.binding.noResultsText.setVisibility(8)
                    fragment.binding.progressBar.setVisibility(0)
                } else if (locations.isEmpty()) {
                    // An empty result only shows "no results" once something has been typed; with
                    // an empty query the text keeps whatever visibility it already had.
                    if (fragment.binding.searchInput.text.length > 0) {
                        fragment.binding.noResultsText.setVisibility(0)
                    }
                    fragment.binding.progressBar.setVisibility(8)
                } else {
                    fragment.binding.noResultsText.setVisibility(8)
                    fragment.binding.progressBar.setVisibility(8)
                }
                // The adapter receives the list even when it is null, and the full refresh redraws
                // every row rather than diffing.
                fragment.adapter.items = locations
                fragment.adapter.notifyDataSetChanged()
            }
            2 -> {
                val fragment = this.receiver as ContactFragment
                // A null rect leaves the guideline where it is.
                val rect = value as Rect?
                val guideline = fragment.binding.topGuideline
                if (rect != null) {
                    guideline.setGuidelineBegin(rect.top)
                }
            }
            3 -> {
                val fragment = this.receiver as DailyWeatherRainfallFragment
                val currentLang = value as String?
                if (AppState.layoutDirections[AppState.language]!! == 0) {
                    fragment.binding.container.setLayoutDirection(0)
                    fragment.chart?.style?.isRtl = false
                    // Both charts are redrawn after the isRtl flag changes so the new style
                    // appears without waiting for another layout pass.
                    fragment.binding.barChart.postInvalidate()
                    fragment.binding.lineChart.postInvalidate()
                } else {
                    fragment.binding.container.setLayoutDirection(1)
                    fragment.chart?.style?.isRtl = true
                    fragment.binding.barChart.postInvalidate()
                    fragment.binding.lineChart.postInvalidate()
                }
                // If the fragment is detached, `act` is null and every label below receives null
                // text and a null typeface.
                val act = fragment.activity as TelviTorActivity?
                fragment.binding.weeklyTab.setText(act?.languageResources?.getString(R.string.daily_weather_charts_tab_weekly))
                // Tab titles use the bold face for the emitted language, while the labels further
                // down use the regular face.
                fragment.binding.weeklyTab.setTypeface(act?.typefaces?.getBoldTypeface(currentLang))
                fragment.binding.monthlyTab.setText(act?.languageResources?.getString(R.string.month))
                fragment.binding.monthlyTab.setTypeface(act?.typefaces?.getBoldTypeface(currentLang))
                fragment.binding.dailyTab.setText(act?.languageResources?.getString(R.string.daily_weather_charts_tab_daily))
                fragment.binding.dailyTab.setTypeface(act?.typefaces?.getBoldTypeface(currentLang))
                fragment.binding.rainTotalLabel.setText(act?.languageResources?.getString(R.string.rain_total))
                fragment.binding.rainTotalLabel.setTypeface(act?.typefaces?.getRegularTypeface(currentLang))
                fragment.binding.rainMaxLabel.setText(act?.languageResources?.getString(R.string.rain_max_24_hr))
                fragment.binding.rainMaxLabel.setTypeface(act?.typefaces?.getRegularTypeface(currentLang))
                fragment.binding.totalRainfallLabel.setText(act?.languageResources?.getString(R.string.fifa_total_rainfall))
                fragment.binding.totalRainfallLabel.setTypeface(act?.typefaces?.getRegularTypeface(currentLang))
                fragment.binding.weekLabel.setText(act?.languageResources?.getString(R.string.week))
                fragment.binding.weekLabel.setTypeface(act?.typefaces?.getRegularTypeface(currentLang))
                // The vertical axis label reads bottom-up in English and top-down in Arabic
                if (currentLang == "en") {
                    fragment.binding.totalRainfallLabel.setRotation(270f)
                } else if (currentLang == "ar") {
                    fragment.binding.totalRainfallLabel.setRotation(90f)
                }
            }
            4 -> {
                val controller = this.receiver as FifaListCallbacks
                // The loading indicator hides only for a non-empty list, so a null or empty
                // emission leaves it showing.
                val stadiums = value as ArrayList<FifaStadium>?
                val fragment = controller.fragment
                if (stadiums != null && stadiums.size > 0) {
                    (fragment.activity as StadiumsActivity).setLoadingVisible(false)
                }
                // A new adapter with fresh click handlers is built on every emission rather than
                // updating the existing one.
                val adapter = FifaStadiumAdapter()
                adapter.stadiums = stadiums
                adapter.onStadiumClick = DirectionsClickHandler(fragment)
                adapter.onDetailsClick = StadiumDetailsClickHandler(fragment)
                // A null list throws here, even though the check above allows null.
                adapter.notifyItemRangeInserted(0, stadiums!!.size)
                fragment.adapter = adapter
                fragment.binding.rvFifaStadiums.setAdapter(fragment.adapter)
            }
            5 -> {
                val mapDelegate = this.receiver as FifaMapDelegate
                val language = value as String?
                val stadiums = (mapDelegate.fragment.activity as StadiumsActivity).viewModel.stadiums
                stadiums.value = stadiums.value
                // Throws if the emitted language has no entry in `layoutDirections`.
                mapDelegate.layoutDirection = AppState.layoutDirections[language]!!
                val fragment = mapDelegate.fragment
                val binding = fragment.binding
                binding.mapButton.setOnClickListener(ClickListener(fragment, 9))
                // The inset observer is tied to the fragment's lifecycle, so LiveData removes it
                // when that lifecycle is destroyed; each language emission adds another one.
                AppState.rectLiveData.observe(mapDelegate.fragment, CallbackObserver(binding, 6))
                // Any earlier marker-update job is cancelled before the new one starts, so an
                // older update does not keep running beside it.
                mapDelegate.fragment.loadJob?.cancel(null)
                val owner = mapDelegate.fragment
                owner.loadJob = owner.scope.launch { mapDelegate.updateMarkers() }
                // This runs right after the launch, without waiting for the marker update to
                // finish.
                mapDelegate.populateBottomSheet()
            }
            6 -> {
                val binding = this.receiver as FragmentFifaMapBinding
                val r = value as Rect
                val layoutParams = binding.mapButton.getLayoutParams() as ConstraintLayout.LayoutParams
                // Keeps a 16dp margin on the sides and lifts the button above the bottom inset;
                // for example, with `r.bottom` at 48 and `dpToPx(16)` returning 42, the bottom
                // margin is 90 pixels.
                layoutParams.setMargins(CollectionUtils.dpToPx(16), 0, CollectionUtils.dpToPx(16), r.bottom + CollectionUtils.dpToPx(16))
                binding.mapButton.setLayoutParams(layoutParams)
                // The bottom sheet only clears the inset and gets no extra spacing.
                val lp = (binding.bottomSheet as BottomSheetStadiumBinding).container.getLayoutParams() as ConstraintLayout.LayoutParams
                lp.setMargins(0, 0, 0, r.bottom)
                (binding.bottomSheet as BottomSheetStadiumBinding).container.setLayoutParams(lp)
            }
            7 -> {
                val fragment = this.receiver as FifaMapFragment
                val stadiums = value as ArrayList<FifaStadium>?
                if (stadiums != null && stadiums.size > 0) {
                    (fragment.activity as StadiumsActivity).setLoadingVisible(false)
                }
                fragment.mapDelegate.populateMapMarkers(stadiums)
            }
            8 -> {
                val viewModel = this.receiver as HomeViewModel
                val date = value as Long?
                Log.d("HomeViewModel", "Forecasts for date: $date")
                val state = viewModel.state
                // A null date throws here, after it has been logged.
                state.timestamp = date!!
                // Writes the timestamp into the shared state object, then assigns that same object
                // to `mediator` so its observers receive the change.
                viewModel.mediator.value = viewModel.state
            }
            9 -> {
                val fragment = this.receiver as NewsDetailFragment
                // A null rect fails the cast here, as it does in branch 0.
                val r = value as Rect
                fragment.binding.topGuideline.setGuidelineBegin(r.top)
            }
            10 -> {
                val fragment = this.receiver as NotificationsFragment
                val notifications = value as List<Any>?
                fragment.adapter.items = notifications
                fragment.adapter.notifyDataSetChanged()
                // The empty view uses INVISIBLE (4) rather than GONE, so it keeps its layout space
                // when the list has items; a null list throws here after the adapter has already
                // taken it.
                fragment.binding.emptyView.setVisibility(if (notifications!!.isEmpty()) 0 else 4)
            }
            11 -> {
                val fragment = this.receiver as WeatherStationsFragment
                val language = value as String?
                val res = AppState.localizedResources[AppState.language]!!
                val stations = fragment.viewModel.stations
                // Re-emits the station list so the map and list observers rebuild under the new
                // locale.
                stations.setValue(stations.value)
                fragment.binding.titleText.setText(res.getString(R.string.weather_stations_title))
                fragment.binding.toolbarTitle.setText(res.getString(R.string.weather_stations_title))
                fragment.binding.buoyLabel.setText(res.getString(R.string.weather_stations_buoy))
                fragment.binding.tooltipText.setText(res.getString(R.string.weather_stations_tooltip))
                // The empty-state text is only relabelled once the map is ready.
                if (fragment.mapReady) {
                    fragment.binding.emptyText.setText(res.getString(R.string.home_forecast_report_empty_placeholder))
                }
                // For a language other than "en" or "ar", the direction and fonts keep their
                // earlier values.
                if (language == "en") {
                    fragment.binding.container.setLayoutDirection(0)
                    fragment.binding.titleText.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.sf_ui_display_bold))
                    fragment.binding.emptyText.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.sf_ui_display_medium))
                    fragment.binding.toolbarTitle.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.sf_ui_display_bold))
                    fragment.binding.buoyLabel.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.sf_ui_display_bold))
                    fragment.binding.content.stationList.setLayoutDirection(0)
                    fragment.binding.legendLayout.setLayoutDirection(0)
                    fragment.binding.tooltipText.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.sf_ui_display_medium))
                } else if (language == "ar") {
                    fragment.binding.container.setLayoutDirection(1)
                    fragment.binding.titleText.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.cairo_bold))
                    fragment.binding.emptyText.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.cairo_regular))
                    fragment.binding.toolbarTitle.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.cairo_bold))
                    fragment.binding.buoyLabel.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.cairo_bold))
                    fragment.binding.content.stationList.setLayoutDirection(1)
                    fragment.binding.legendLayout.setLayoutDirection(1)
                    fragment.binding.tooltipText.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.cairo_regular))
                }
                // The adapter gets the language and resources before the full refresh so that
                // every row rebinds with them.
                val adapter = fragment.adapter
                adapter.extra = language
                adapter.spare = res
                adapter.notifyDataSetChanged()
            }
            12 -> {
                val fragment = this.receiver as TermsFragment
                val language = value as String?
                val res = AppState.localizedResources[language]!!
                fragment.binding.titleText.setText(res.getString(R.string.terms_title))
                if (language == "en") {
                    fragment.binding.root.setLayoutDirection(0)
                    fragment.binding.titleText.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.sf_ui_text_bold))
                } else if (language == "ar") {
                    fragment.binding.root.setLayoutDirection(1)
                    fragment.binding.titleText.setTypeface(ResourcesCompat.getFont(fragment.requireActivity(), R.font.cairo_regular))
                }
                // The terms page is loaded again on every language emission, with the language
                // passed as a query parameter.
                fragment.binding.webView.loadUrl("https://backend.example/pages/terms-and-conditions?lang=$language")
            }
            13 -> {
                val viewModel = this.receiver as TidalViewModel
                val location = value as WeatherForecast?
                val breakdown = viewModel.locationDetails
                breakdown.weather = location
                viewModel.detailsData.setValue(breakdown)
            }
            else -> {
                val fragment = this.receiver as TidesFragment
                val state = value as TidalState
                // A null status only shows a short toast, leaving the views as they were.
                when (state.status) {
                    null -> Toast.makeText(fragment.requireContext(), "NULL", 0).show()
                    LoadStatus.LOADING -> {
                        // `pendingLoad` marks that the content was hidden, so the next SUCCESS
                        // knows it has to fade it back in.
                        fragment.pendingLoad = true
                        // `fadeViews` must be set before any loading state arrives, or this
                        // throws.
                        for (view in fragment.fadeViews!!) {
                            view.setVisibility(4)
                        }
                        fragment.binding.progressBar.setVisibility(0)
                    }
                    LoadStatus.SUCCESS -> {
                        // The adapters are filled before `updateLocation` and the labels run, so
                        // the lists and headers show the same selection.
                        val areaAdapter = fragment.areaAdapter
                        areaAdapter.locations = state.location?.reports
                        areaAdapter.selectedLocation = state.selectedDay
                        val dateAdapter = fragment.dateAdapter
                        dateAdapter.dates = state.dateList
                        dateAdapter.selectedDate = state.selectedDate
                        areaAdapter.notifyDataSetChanged()
                        fragment.dateAdapter.notifyDataSetChanged()
                        val area = state.selectedDay
                        fragment.englishLocationName = area?.name
                        fragment.arabicLocationName = area?.nameAr
                        fragment.updateLocation()
                        fragment.rangeHeight = state.currentHeight
                        fragment.highTideHeight = state.maxHeight
                        fragment.lowTideHeight = state.minHeight
                        fragment.highTideHour = state.maxHour
                        fragment.lowTideHour = state.minHour
                        fragment.selectedDate = state.selectedDate
                        fragment.updateTideLabels()
                        val date = state.selectedDate
                        if (date != null) {
                            fragment.updateDate(date)
                        }
                        // The current-hour marker is only shown for today's tides
                        val selected = state.selectedDate
                        val today = getToday()
                        if (selected == null || selected != today) {
                            fragment.binding.tidalGraph.currentHour = null
                        } else {
                            fragment.binding.tidalGraph.currentHour = fragment.viewModel.timeOfDay.value
                        }
                        // The fade-in runs only for the first SUCCESS after a LOADING; later
                        // successes without a fresh load just update the values in place.
                        if (fragment.pendingLoad) {
                            fragment.pendingLoad = false
                            val transition = AutoTransition()
                            transition.setDuration(300L)
                            // The 300ms auto transition animates the visibility changes made just
                            // after it is begun.
                            TransitionManager.beginDelayedTransition(fragment.binding.tidesScreen, transition)
                            for (view in fragment.fadeViews!!) {
                                view.setVisibility(0)
                            }
                            fragment.binding.progressBar.setVisibility(4)
                            fragment.hideTabs()
                            // `DeferredAction` with code 3 is posted to run one second after the
                            // content reappears.
                            fragment.binding.tidalGraph.postDelayed(DeferredAction(fragment, 3), 1000L)
                        }
                        // The graph values are set last, on every success, whether or not the
                        // fade-in ran.
                        fragment.binding.tidalGraph.values = state.events
                    }
                    // An error only shows a toast; if a load was in progress, the content stays
                    // hidden and the spinner keeps showing.
                    LoadStatus.ERROR -> Toast.makeText(fragment.requireContext(), "Error", 0).show()
                }
            }
        }
    }
}
