package app.ui.about

import androidx.core.content.ContextCompat
import android.content.Intent
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.activities.ActivitiesFragment
import app.weather.chart.DailyWeatherTemperatureFragment
import app.weather.chart.updateDividerVisibility
import app.weather.chart.updateChart
import app.draromex.DraroMexFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.location.AddNewLocationsFragment
import app.news.NewsMasterFragment
import qa.applab.qweather.R
import qa.applab.qweather.ui.telvitor.TelviTorActivity
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity
import qa.applab.qweather.ui.main.MainActivity
import qa.applab.qweather.ui.share.ShareActivity
import reports.ReportFragment
import season.SeasonFragment
import app.ui.stadium.StadiumDetailsController
import ui.stations.WeatherStationsFragment
import app.tidal.LocationViewHolder
import app.weather.util.AppState
import app.weather.util.hideKeyboard

/**
 * One listener class serves many screens: actionId picks the branch and fixes what instance must
 * be, so a mismatched pair fails with a ClassCastException on click. Any id outside 0..14 is
 * treated as a LocationViewHolder.
 */
class ClickActionListener(val instance: Any, val actionId: Int) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (actionId) {
        // AboutFragment.kt - calls through to the main activity
        0 -> (instance as AboutFragment).mainActivity.onBackPressedDispatcher.onBackPressed()

        // ActivitiesFragment.kt - calls through to the main activity
        1 -> (instance as ActivitiesFragment).mainActivity.supportFragmentManager.popBackStack()

        // AddNewLocationsFragment.kt - hides the keyboard, then calls through to the main activity
        2 -> {
            val fragment = instance as AddNewLocationsFragment
            if (!AddNewLocationsFragment.isActive) {
                fragment.hideKeyboard()
                fragment.mainActivity.supportFragmentManager.popBackStack()
            }
        }

        // TelviTorActivity.kt - back press action
        3 -> (instance as TelviTorActivity).onBackPressed()

        // DailyWeatherTemperatureFragment.kt - date period toggle handler
        4 -> {
            val fragment = instance as DailyWeatherTemperatureFragment
            if (fragment.context != null) {
                // The view tag holds the range mode the button stands for; a missing tag counts as
                // a change, so an untagged button always re-runs the update.
                val currentTag = view!!.tag as Int?
                val activeMode = fragment.rangeMode

                // Only react when the selection changes
                if (currentTag == null || currentTag != activeMode) {
                    AutoTransition().addTarget(view.id)
                    TransitionManager.beginDelayedTransition(fragment.binding.root, null)

                    // Reset previous active label style
                    if (activeMode != -1) {
                        // rangeMode indexes labelViews directly, so -1 means no label is
                        // highlighted yet, and modes 0..2 must line up with the label order.
                        fragment.textViews[activeMode].setTextColor(
                                ContextCompat.getColor(fragment.requireActivity(), android.R.color.black))
                    }

                    // Apply text based on selection
                    val requestedId = view.id
                    // The non-null assertion means a language with no entry in resourcesByLanguage
                    // throws here instead of falling back to a default.
                    val strings: Resources = AppState.resourcesByLanguage[AppState.language]!!
                    // A clicked view whose id matches none of the three buttons leaves rangeMode
                    // and the axis label unchanged, yet the indicator and colours below still move
                    // to it.
                    when (requestedId) {
                        fragment.binding.rbWeek.id -> {
                            fragment.rangeMode = 0
                            fragment.binding.weekText.text = strings.getString(R.string.week)
                        }
                        fragment.binding.rbMonth.id -> {
                            fragment.rangeMode = 1
                            fragment.binding.weekText.text = strings.getString(R.string.month)
                        }
                        fragment.binding.rb60Days.id -> {
                            fragment.rangeMode = 2
                            fragment.binding.weekText.text = strings.getString(R.string.x_axis_text_date)
                        }
                    }

                    // Update constraint rules for layout
                    val updatedParams = fragment.binding.flSelector.layoutParams as ConstraintLayout.LayoutParams
                    // Setting both constraint fields to the clicked view's id pins the selection
                    // indicator onto that button, so it follows whichever button was last chosen.
                    updatedParams.startToStart = view.id
                    updatedParams.endToEnd = view.id
                    fragment.binding.flSelector.layoutParams = updatedParams
                    (view as TextView).setTextColor(
                            ContextCompat.getColor(fragment.requireActivity(), R.color.white))

                    // Trigger chart refreshes asynchronously
                    fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.updateDividerVisibility() }
                    // The chart refresh runs only when the host is a TelviTorActivity
                    // with a view model; under another host only the divider coroutine runs.
                    val chartActivity = fragment.activity as? TelviTorActivity
                    chartActivity?.weatherReportViewModel?.let { scope ->
                        scope.launch { fragment.updateChart() }
                    }
                }
            }
        }

        // DraroMexFragment.kt - delegates click to button
        5 -> (instance as DraroMexFragment).binding.fragmentDraroMex.btnDay.performClick()

        // DiurnalChartActivity.kt - steps back to the previous entry
        6 -> {
            val screen = instance as DiurnalChartActivity

            // Wrap around to the last index when at the start
            if (screen.weekPos == 0) {
                // Stepping back from index 0 goes to the last entry, so with 7 entries the order
                // is 0 -> 6 -> 5. Empty data would give -1, and null data throws.
                screen.weekPos = screen.diurnalChartData!!.size - 1
            } else {
                screen.weekPos--
            }

            // The title is refreshed before the chart is rebuilt, so both read the new weekPos.
            screen.updateTitle()
            screen.setupChart()
        }

        // StadiumDetailsController.kt - toggles the daily data state
        7 -> {
            val controller = instance as StadiumDetailsController
            // The flag is flipped first and then passed on, so the sections always show the new
            // state.
            controller.hasDailyData = !controller.hasDailyData
            controller.setSectionsVisibility(controller.hasDailyData)
        }

        // StadiumsActivity.kt - switches to tab 1 (the list)
        8 -> (instance as StadiumsActivity).switchTab(1)

        // WindRoseChartActivity.kt - back press action
        9 -> (instance as WindRoseChartActivity).onBackPressed()

        // NewsMasterFragment.kt - calls through to the main activity
        10 -> (instance as NewsMasterFragment).mainActivity.supportFragmentManager.popBackStack()

        // ReportFragment.kt - selects tab 0
        11 -> (instance as ReportFragment).viewModel.trigger.value = 0

        // SeasonFragment.kt - calls through to the main activity
        12 -> (instance as SeasonFragment).activityGetter.supportFragmentManager.popBackStack()

        // ShareActivity.kt - sends share intent
        13 -> {
            val shareScreen = instance as ShareActivity
            // Without an image URI no chooser is opened and only an error is logged.
            if (shareScreen.imageUri != null) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = shareScreen.imageType
                intent.putExtra(Intent.EXTRA_STREAM, shareScreen.imageUri)
                shareScreen.startActivity(Intent.createChooser(intent, "Share With..."))
            } else {
                Log.e("ShareActivity", "Unable to share, image_uri is null")
            }
        }

        // WeatherStationsFragment.kt - selects tab 1
        14 -> (instance as WeatherStationsFragment).getViewModel().selectedTab.value = 1

        // LocationViewHolder.kt - handles location selection
        else -> {
            val holder = instance as LocationViewHolder
            val focusedAreaObj = holder.location
            if (focusedAreaObj != null) {
                val managingAdapter = holder.adapter
                // The adapter stores the selection before it is refreshed and before the callback
                // runs, so both see the newly chosen location.
                managingAdapter?.selectedLocation = focusedAreaObj
                managingAdapter?.notifyDataSetChanged()
                holder.adapter?.onLocationSelected?.invoke(focusedAreaObj)
            } else {
                // A holder that is not bound to a location ignores the click apart from logging
                // it.
                Log.e("AreaViewHolder", "Area is null")
            }
        }
    }
 }
}
