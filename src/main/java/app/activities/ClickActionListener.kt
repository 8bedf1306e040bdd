/*
 * Routes every click to one of many screens by an integer action code. Each branch casts the
 * stored target to the type that code expects and runs that screen's click behaviour: switching
 * tabs or charts, toggling panels, moving selections, opening a stadium screen, animating the
 * language bar, or going back. The target and the action are fixed when the listener is built.
 * Every branch reads or changes state that belongs to the target, never to the listener. A target
 * whose type does not match its code makes the cast throw ClassCastException on click.
 */
package app.activities

import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.list.CalendarCellHolder
import app.weather.chart.DailyWeatherHumidityFragment
import app.weather.chart.DividerVisibilityCoroutine3
import app.weather.chart.HumidityChartUpdateCoroutine
import app.contact.ContactFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.ui.clicks.MainLocalizationDelegate
import app.news.NewsDetailFragment
import app.notifications.NotificationsFragment
import panel.SlidingPanelFragment
import qa.applab.qweather.R
import qa.applab.qweather.ui.telvitor.TelviTorActivity
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity
import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity
import qa.applab.qweather.ui.tutorial.TutorialActivity
import app.rainfall.RainfallFragment
import rainfall.RainfallLoadTask
import reports.ReportFragment
import app.fifa.map.FifaMapDelegate
import app.ui.stadium.StadiumDetailsController
import app.terms.TermsFragment
import app.tidal.DateViewHolder
import app.tidal.TidesFragment
import app.weather.util.AppState

/**
 * The pairing of target and action is checked only by the casts inside onClick, so each listener
 * must be built with a target of the type that its action branch casts to.
 */
class ClickActionListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Codes 0 to 18 each have a branch; any other value, including negative ones, falls to the
        // tutorial branch at the end.
        when (action) {
            0 -> {
                val targ = target as ActivitiesFragment
                targ.viewModel.selectedTab.value = 0
            }
            1 -> {
                val targ = target as RainfallFragment
                // The load runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                targ.viewLifecycleOwner.lifecycleScope.launch {
                    RainfallLoadTask(targ)()
                }
            }
            2 -> {
                val targ = target as TelviTorActivity
                // step back one graph type, wrapping around to the last one
                if (targ.graphType > 1) {
                    targ.graphType--
                } else {
                    targ.graphType = 4
                }
                targ.createGraph(targ.graphType)
            }
            3 -> {
                val targ = target as DailyWeatherHumidityFragment
                // A detached fragment has no context, so the click is ignored.
                if (targ.context != null) {
                    val tag = v.tag as Int?
                    if (tag == null || tag != targ.interval) {
                        AutoTransition().addTarget(v.id)
                        TransitionManager.beginDelayedTransition(targ.binding.root, null)
                        val previous = targ.interval
                        // -1 means no tab has been selected yet, so there is no previous tab to
                        // recolor and indexing textViews with it is avoided.
                        if (previous != -1) {
                            // textViews is indexed by interval, so its order must match the
                            // mapping below: 0 week, 1 month, 2 sixty days.
                            targ.textViews[previous].setTextColor(ContextCompat.getColor(targ.requireActivity(), android.R.color.black))
                        }
                        // The non-null assertion throws if there are no localized resources for
                        // the current language.
                        val resources = AppState.localizedResources[AppState.language]!! as Resources
                        val id = v.id
                        // A view that is none of the three tabs leaves interval unchanged, while
                        // the selector and the text colour still move to it.
                        if (id == targ.binding.rbWeek.id) {
                            targ.interval = 0
                            targ.binding.axisLabel.text = resources.getString(R.string.week)
                        } else if (id == targ.binding.rbMonth.id) {
                            targ.interval = 1
                            targ.binding.axisLabel.text = resources.getString(R.string.month)
                        } else if (id == targ.binding.rb60Days.id) {
                            targ.interval = 2
                            targ.binding.axisLabel.text = resources.getString(R.string.x_axis_text_date)
                        }
                        // move the selection indicator under the clicked tab
                        val params = targ.binding.flSelector.layoutParams as ConstraintLayout.LayoutParams
                        params.startToStart = v.id
                        params.endToEnd = v.id
                        targ.binding.flSelector.layoutParams = params
                        (v as TextView).setTextColor(ContextCompat.getColor(targ.requireActivity(), R.color.white))
                        targ.viewLifecycleOwner.lifecycleScope.launch { DividerVisibilityCoroutine3(targ)() }
                        // The update runs only when the host is a TelviTorActivity whose
                        // chartScope is set. A host of any other non-null type makes this cast
                        // throw.
                        val activity = targ.activity as TelviTorActivity?
                        if (activity != null) {
                            val scope = activity.chartScope
                            if (scope != null) {
                                scope.launch { HumidityChartUpdateCoroutine(targ)() }
                            }
                        }
                    }
                }
            }
            4 -> {
                val targ = target as SlidingPanelFragment
                // The flag is flipped first, and the animation goes to the new state: shown slides
                // translationY to 0, hidden slides it up by the panel's measured height, over 500
                // ms either way.
                targ.panelVisible = !targ.panelVisible
                if (targ.panelVisible) {
                    val animator = ViewCompat.animate(targ.binding.panel)
                    animator.translationY(0.0f)
                    animator.setDuration(500L)
                    animator.start()
                } else {
                    val animator = ViewCompat.animate(targ.binding.panel)
                    animator.translationY(-targ.binding.panel.measuredHeight.toFloat())
                    animator.setDuration(500L)
                    animator.start()
                }
            }
            5 -> {
                val targ = target as DiurnalChartActivity
                targ.onBackPressed()
            }
            6 -> {
                val targ = target as CalendarCellHolder
                // The callback is read from the adapter's spare field with an unchecked cast. If
                // it or the cell data is null, nothing happens. The callback runs before
                // adapter.extra is set, so during the call it still sees the previous selection.
                val onDateClick = targ.adapter.spare as ((app.ui.list.CalendarCellData) -> Unit)?
                val cellData = targ.cellData
                if (onDateClick != null && cellData != null) {
                    onDateClick.invoke(cellData)
                    val adapter = targ.adapter
                    adapter.extra = cellData
                    adapter.notifyDataSetChanged()
                }
            }
            7 -> {
                val targ = target as DailyMonthlyNormalsActivity
                targ.onBackPressed()
            }
            8 -> {
                // Code 8 does the same as code 7.
                val targ = target as DailyMonthlyNormalsActivity
                targ.onBackPressed()
            }
            9 -> {
                val targ = target as StadiumDetailsController
                // The flag is flipped and then passed on, so each click alternates the alerts
                // section between shown and hidden.
                targ.hasAlerts = !targ.hasAlerts
                targ.setSectionsVisibility(alertsVisible = targ.hasAlerts)
            }
            10 -> {
                val targ = target as FifaMapDelegate
                val fragment = targ.fragment
                // The "stadium" extra may be null. "index" stays -1 when no stadium is selected or
                // the stadium has no index.
                val intent = Intent(
                    targ.fragment.activity,
                    StadiumActivity::class.java
                ).putExtra("stadium", targ.selectedStadium)
                var index = -1
                val stadium = targ.selectedStadium
                if (stadium != null) {
                    val stadiumIndex = stadium.index
                    if (stadiumIndex != null) {
                        index = stadiumIndex
                    }
                }
                fragment.startActivity(intent.putExtra("index", index))
            }
            11 -> {
                val targ = target as MainLocalizationDelegate
                // With the Arabic language the whole branch is skipped, including the delayed flip
                // below.
                if (targ.language != "ar") {
                    val eventTime = System.currentTimeMillis()
                    val screenWidth =
                        (targ.binding.binding as View).width.toFloat()
                    // if to prevent fast pressing
                    if (eventTime - targ.lastChangeTime > 300) {
                        // The 300 ms animation length equals the throttle window, and
                        // lastChangeTime is updated only when an animation actually starts.
                        val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                        valueAnimator.duration = 300
                        valueAnimator.addUpdateListener { animation ->
                            val interpolatedValue = animation.animatedValue as Float
                            // Worked width on a 1000 px view: at value 0.5 the fraction is 0.14 +
                            // 0.21 × 0.56 = 0.2576, giving 257 px, and at 1.0 it is 0.5376, giving
                            // 537 px. The height is a thirtieth of the root height, so a 1800 px
                            // root gives 60 px.
                            val otherFraction =
                                (0.14 + (interpolatedValue - 0.29) * 0.56).toFloat()
                            targ.binding.languageBar.layoutParams.width =
                                (screenWidth * otherFraction).toInt()
                            targ.binding.languageBar.layoutParams.height =
                                targ.binding.root.height.toFloat().div(30).toInt()
                            // For English, translationX goes from 0 to 0.4 × width (400 px at 1000
                            // px); for other languages it goes from 0 to −0.57 × width (−570 px).
                            if (targ.language == "en") {
                                targ.binding.languageBar.translationX =
                                    ((screenWidth * 0.8 / 2) * interpolatedValue).toFloat()
                            } else {
                                targ.binding.languageBar.translationX =
                                    -(screenWidth * 0.57 * interpolatedValue).toFloat()
                            }
                        }
                        valueAnimator.start()
                        targ.lastChangeTime = eventTime
                    }

                    // This is posted on every non-Arabic click, even a throttled one. After 300 ms
                    // it flips only if the language is still "en" at that moment, then redraws the
                    // root.
                    targ.handler.postDelayed({
                        if (targ.language == "en") {
                            targ.flip()
                        }
                        targ.binding.root.invalidate()
                    }, 300)
                }
            }
            12 -> {
                val targ = target as ContactFragment
                // Codes 12, 13 and 15 pop the back stack through mainActivity. Code 14 uses
                // requireActivity, which throws if the fragment is detached.
                targ.mainActivity.supportFragmentManager.popBackStack()
            }
            13 -> {
                val targ = target as NotificationsFragment
                targ.mainActivity.supportFragmentManager.popBackStack()
            }
            14 -> {
                val targ = target as TermsFragment
                targ.requireActivity().supportFragmentManager.popBackStack()
            }
            15 -> {
                val targ = target as NewsDetailFragment
                targ.mainActivity.supportFragmentManager.popBackStack()
            }
            16 -> {
                val targ = target as ReportFragment
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default back action.
                targ.mainActivity.onBackPressedDispatcher.onBackPressed()
            }
            17 -> {
                val targ = target as DateViewHolder
                val date = targ.date
                // A null date does nothing, and a null adapter skips all three calls. The order
                // is: store the selection, redraw the list, then notify the listener.
                if (date != null) {
                    targ.adapter?.selectedDate = date
                    targ.adapter?.notifyDataSetChanged()
                    targ.adapter?.onDateSelected?.invoke(date)
                }
            }
            18 -> {
                val targ = target as TidesFragment
                targ.hideTabs()
            }
            else -> {
                // Reached for code 19 and every other unmatched code, so any unknown action
                // completes the tutorial.
                val targ = target as TutorialActivity
                targ.completeTutorial()
            }
        }

    }
}
