package app.ui.months

import app.ui.stadium.StadiumDetailsController
import app.ui.stadium.StadiumScreenLink
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity
import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity

/**
 * The stadium details' monthly normals button: opens the November/December daily normals of the
 * stadium the screen shows. `kind` is the variant number its caller passes; this listener has one
 * action.
 */
class MonthTabSelectListener(
    activity: StadiumActivity,
    controller: StadiumDetailsController,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : StadiumScreenLink(activity, controller, DailyMonthlyNormalsActivity::class.java)
