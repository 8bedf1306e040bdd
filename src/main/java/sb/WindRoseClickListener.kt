package sb

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import j1.k_2
import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity

internal class WindRoseClickListener(
    private val activity: WindRoseChartActivity,
    private val action: Int
) : View.OnClickListener {
    /**
     * Action 0 steps back through the stadiums; any other value picks a time period.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Going back from index 0 moves to the last entry; an empty or null list fails
                // here.
                activity.stadiumIndex = if (activity.stadiumIndex ==0) activity.windRoseList!!.size - 1
                else activity.stadiumIndex -1
                activity.updateWindRoseChart()
            }
            else -> {
                val checked: Int? = view.tag as Int?
                if (checked == null || checked != activity.selectedPeriod) {
                    j1.a_2().n(view.id)
                    k_2.a(activity.getBinding().n, null)

                    // -1 means no period is selected yet, so there is no label to reset.
                    if (activity.selectedPeriod != -1)
                        activity.periodLabels[activity.selectedPeriod].setTextColor(z.a_2.b(activity, android.R.color.black))

                    activity.selectedPeriod = when (view.id) {
                        activity.getBinding().l.id -> 0
                        activity.getBinding().m.id -> 1
                        else -> activity.selectedPeriod
                    }

                    val params = activity.getBinding().d.layoutParams as ConstraintLayout.LayoutParams
                    // Both constraints are moved to the tapped view so d sits against it.
                    params.t = view.id
                    params.v = view.id
                    activity.getBinding().d.layoutParams = params
                    (view as TextView).setTextColor(z.a_2.b(activity, R.color.white))
                    activity.updateWindRoseChart()
                }
            }
        }
    }
}
