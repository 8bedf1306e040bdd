package app.ui.stadium

import android.content.Intent
import android.view.View
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity
import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity
import qa.applab.qweather.ui.telvitor.TelviTorActivity

/**
 * The stadium details' diurnal temperature button: opens the diurnal chart of the stadium the
 * screen shows. `kind` is the variant number its caller passes; this listener has one action.
 */
class ToggleSectionListener(
    private val activity: StadiumActivity,
    private val controller: StadiumDetailsController,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(controller.activity, DiurnalChartActivity::class.java).putExtra("index", activity.stadiumIndex)
        )
    }
}

/**
 * The stadium details' daily weather charts button: opens the charts of the stadium the screen
 * shows. `kind` is the variant number its caller passes; this listener has one action.
 */
class ScrollSectionListener(
    private val activity: StadiumActivity,
    private val controller: StadiumDetailsController,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(controller.activity, TelviTorActivity::class.java).putExtra("index", activity.stadiumIndex)
        )
    }
}
