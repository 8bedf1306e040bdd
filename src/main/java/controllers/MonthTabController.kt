package controllers

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import qa.applab.qweather.R
import qa.applab.qweather.databinding.ActivityDailyMonthlyNormalsBinding
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity

/**
 * The November/December switch of the monthly normals screen: the selection background slides
 * under the chosen month (10 is November, 11 December) and the listener hears of the change.
 */
class MonthTabController(val activity: DailyMonthlyNormalsActivity) {
    lateinit var mainBinding: ActivityDailyMonthlyNormalsBinding
    lateinit var tabBinding: ConstraintLayout
    /**
     * Starts on November.
     */
    @JvmField var state = 10
    var listener: ((Int) -> Unit)? = null
    /** When the last tab transition was set up (System.currentTimeMillis); ClickHandler kind 1 waits 300 ms after it. */
    @JvmField var lastTransitionTime = 0L
    val container: ConstraintLayout
        get() = tabBinding

    fun selectMonth(month: Int) {
        // Re-selecting the shown month changes nothing.
        if (month == state) return
        state = month
        // Must come before the layout params change, or the background jumps instead of sliding.
        TransitionManager.beginDelayedTransition(tabBinding)
        refreshTabs()
        // Told only after the tabs show the new month.
        listener?.invoke(month)
    }

    fun refreshTabs() {
        // Any state other than 11 highlights November.
        val selected = if (state == 11) mainBinding.monthTabTextDecember else mainBinding.monthTabTextNovember
        val other = if (state == 11) mainBinding.monthTabTextNovember else mainBinding.monthTabTextDecember
        val params = mainBinding.monthTabSelectionBackground.layoutParams as ConstraintLayout.LayoutParams
        params.startToStart = selected.id
        params.endToEnd = selected.id
        // Setting the params back requests a new layout; changing the object alone would not move
        // the background.
        mainBinding.monthTabSelectionBackground.layoutParams = params
        selected.setTextColor(ContextCompat.getColor(activity, R.color.white))
        other.setTextColor(ContextCompat.getColor(activity, R.color.black))
    }

    /**
     * The November tab's click (ClickHandler kind 1): November becomes the shown month and the
     * tabs are redrawn; the click then posts DeferredAction kind 1, which tells the listener.
     */
    fun updateTabs() {
        // No transition, no equality check and no listener call here, unlike selectMonth.
        state = 10
        refreshTabs()
    }
}
