package scroll

import android.view.View
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity

/**
 * Scroll listener of the wind rose screen's content: each scroll position moves its header, top
 * bar, fading texts and header clip. The kind is the caller's tag for this screen.
 */
class WindRoseScrollListener(private val activity: WindRoseChartActivity, private val kind: Int) :
    View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only the vertical position counts. The same offset goes to all four helpers, in this
        // order.
        val offset = scrollY.toFloat()
        activity.collapsingToolbarHelper.applyOffset(offset)
        activity.sectionHelper.applyTranslation(offset)
        activity.stadiumInfoHelper.applyFadeAndTranslation(offset)
        activity.toolbarHelper.applyOutline(offset)
    }
}
