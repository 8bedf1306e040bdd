package app.ui.months

import android.content.Intent
import android.view.View
import app.ui.stadium.StadiumDetailsController
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity
import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity

/**
 * The stadium details' monthly normals button: opens the November/December daily normals of the
 * stadium the screen shows. `kind` is the variant number its caller passes; this listener has one
 * action.
 */
class MonthTabSelectListener(
    private val activity: StadiumActivity,
    private val controller: StadiumDetailsController,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(controller.activity, DailyMonthlyNormalsActivity::class.java).putExtra("index", activity.stadiumIndex)
        )
    }
}
