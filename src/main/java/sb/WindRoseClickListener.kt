/*
 * Handles clicks for WindRoseChartActivity in two modes chosen by action. Action 0 steps
 * stadiumIndex back by one, wrapping from the first entry to the last, then redraws the chart. Any
 * other action switches the selected period when the clicked view's tag differs from it: it moves
 * the selector background to the clicked button, recolours the old and new labels, and redraws.
 */
package sb

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity

internal class WindRoseClickListener(
    private val activity: WindRoseChartActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // With four entries, index 0 becomes 3 and index 2 becomes 1.
                activity.stadiumIndex = if (activity.stadiumIndex ==0) activity.windRoseDataList!!.size - 1
                else activity.stadiumIndex -1
                activity.updateWindRoseChart()
            }
            else -> {
                // A view with no tag counts as not selected, so it is always handled.
                val checked: Int? = view.tag as Int?
                if (checked == null || checked != activity.selectedPeriod) {
                    AutoTransition().addTarget(view.id)
                    TransitionManager.beginDelayedTransition(activity.binding.selectorLayout, null)

                    // A value of -1 means no period is selected yet, so there is no old label to
                    // reset.
                    if (activity.selectedPeriod != -1)
                        activity.periodLabels[activity.selectedPeriod].setTextColor(ContextCompat.getColor(activity, android.R.color.black))

                    // Views other than the two range buttons keep the current period.
                    activity.selectedPeriod = when (view.id) {
                        activity.binding.rangeButton1218.id -> 0
                        activity.binding.rangeButton1824.id -> 1
                        else -> activity.selectedPeriod
                    }

                    val params = activity.binding.selectionBackground.layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = view.id
                    params.endToEnd = view.id
                    activity.binding.selectionBackground.layoutParams = params
                    (view as TextView).setTextColor(ContextCompat.getColor(activity, R.color.white))
                    activity.updateWindRoseChart()
                }
            }
        }
    }
}
