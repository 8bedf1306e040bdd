package app.ui.stadium

import android.content.Intent
import android.view.View
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity
import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity
import qa.applab.qweather.ui.telvitor.TelviTorActivity

/**
 * A button of the stadium details screen that opens [target] for the stadium the screen shows.
 */
open class StadiumScreenLink(
    private val activity: StadiumActivity,
    private val controller: StadiumDetailsController,
    private val target: Class<*>
) : View.OnClickListener {

    /**
     * v is ignored, so the same listener works on any view.
     */
    override fun onClick(v: View?) {
        // The target screen receives the stadium only as its position, under "index". The intent
        // is built on the controller's activity but started from this one.
        activity.startActivity(Intent(controller.activity, target).putExtra("index", activity.stadiumIndex))
    }
}

/**
 * The stadium details' diurnal temperature button: opens the diurnal chart of the stadium the
 * screen shows. `kind` is the variant number its caller passes; this listener has one action.
 */
class ToggleSectionListener(
    activity: StadiumActivity,
    controller: StadiumDetailsController,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : StadiumScreenLink(activity, controller, DiurnalChartActivity::class.java)

/**
 * The stadium details' daily weather charts button: opens the charts of the stadium the screen
 * shows. `kind` is the variant number its caller passes; this listener has one action.
 */
class ScrollSectionListener(
    activity: StadiumActivity,
    controller: StadiumDetailsController,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : StadiumScreenLink(activity, controller, TelviTorActivity::class.java)
