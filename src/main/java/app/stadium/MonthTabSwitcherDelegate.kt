/*
 * Adapts the month-tab screen of MonthlyNormalsActivity to a language and handles taps on its
 * November and December buttons. applyLocale sets layout directions, the indicator's starting side
 * and the tabs' accessibility text. onClick then moves that indicator by changing its gravity and,
 * after a pause, asks the activity to show the tapped month.
 */
package app.stadium

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import j1.k_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.monthlynormal.MonthlyNormalsActivity
import app.weather.util.AppState

internal class MonthTabSwitcherDelegate(private val activity: MonthlyNormalsActivity) : View.OnClickListener {
    /**
     * Only "en" and "ar" are accepted and any other value throws; the !! lookups also throw if
     * AppState.selectedLanguage has no direction or resources entry.
     */
    fun applyLocale(locale: String) {
        val layoutDirection = AppState.layoutDirections[AppState.selectedLanguage]!!
        val resources: Resources = AppState.localizedResources[AppState.selectedLanguage]!!

        val binding = activity.binding
        binding.contentLayout.setLayoutDirection(layoutDirection)
        // Content follows the language's direction, but the tab row stays left-to-right so the two
        // tabs keep the same on-screen order.
        binding.monthTabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)

        val switcherLayoutParams = binding.tabIndicator.layoutParams as FrameLayout.LayoutParams
        // 3 and 5 are Gravity.LEFT and Gravity.RIGHT, so the indicator starts on the left for
        // English and on the right for Arabic.
        val switcherGravity = when (locale) {
            "en" -> 3
            "ar" -> 5
            else -> throw IllegalStateException("Illegal locale: $locale")
        }
        switcherLayoutParams.gravity = switcherGravity

        binding.novemberTab.contentDescription = when (locale) {
            "en" -> resources.getString(R.string.november_title)
            "ar" -> resources.getString(R.string.november_title)
            else -> throw IllegalStateException("Illegal locale: $locale")
        }

        binding.decemberTab.contentDescription = when (locale) {
            "en" -> resources.getString(R.string.december_title)
            "ar" -> resources.getString(R.string.december_title)
            else -> throw IllegalStateException("Illegal locale: $locale")
        }

        binding.tabIndicator.layoutParams = switcherLayoutParams
    }

    override fun onClick(view: View?) {
        // A null view has a null id and, like any id other than the two buttons, falls to the else
        // branch and throws.
        when (view?.id) {
            R.id.btnDecember -> {
                activity.updateTabColors("DEC")
                // Moves the indicator, then shows the month once the transition has run.
                activity.uiScope.launch {
                    k_2.a(activity.binding.tabSwitcher, null)
                    val layoutParams = activity.binding.tabIndicator.layoutParams as FrameLayout.LayoutParams
                    // December mirrors applyLocale's start, right (5) for English and left (3)
                    // otherwise, while November below matches it.
                    val configMode = if (AppState.localeLiveData.d() == "en") 5 else 3
                    layoutParams.gravity = configMode
                    activity.binding.tabIndicator.layoutParams = layoutParams
                    // The pause runs inside uiScope, so onClick returns at once; afterwards the
                    // list selection resets to the first item.
                    delay(400L)
                    activity.showMonth("DEC")
                    activity.monthAdapter.selectedPosition = 0
                }
            }
            R.id.btnNovember -> {
                activity.updateTabColors("NOV")
                activity.uiScope.launch {
                    k_2.a(activity.binding.tabSwitcher, null)
                    val layoutParams = activity.binding.tabIndicator.layoutParams as FrameLayout.LayoutParams
                    val configMode = if (AppState.localeLiveData.d() == "en") 3 else 5
                    layoutParams.gravity = configMode
                    activity.binding.tabIndicator.layoutParams = layoutParams
                    delay(400L)
                    activity.showMonth("NOV")
                    activity.monthAdapter.selectedPosition = 0
                }
            }
            else -> throw IllegalStateException("Unregistered view: $view".toString())
        }
    }
}
