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
    var selectedMonth = 10
    var listener: ((Int) -> Unit)? = null

    fun selectMonth(month: Int) {
        // Re-selecting the shown month changes nothing.
        if (month == selectedMonth) return
        selectedMonth = month
        TransitionManager.beginDelayedTransition(tabBinding)
        refreshTabs()
        listener?.invoke(month)
    }

    fun refreshTabs() {
        val selected = if (selectedMonth == 11) mainBinding.monthTabTextDecember else mainBinding.monthTabTextNovember
        val other = if (selectedMonth == 11) mainBinding.monthTabTextNovember else mainBinding.monthTabTextDecember
        val params = mainBinding.monthTabSelectionBackground.layoutParams as ConstraintLayout.LayoutParams
        params.startToStart = selected.id
        params.endToEnd = selected.id
        mainBinding.monthTabSelectionBackground.layoutParams = params
        selected.setTextColor(ContextCompat.getColor(activity, R.color.white))
        other.setTextColor(ContextCompat.getColor(activity, R.color.black))
    }
}
