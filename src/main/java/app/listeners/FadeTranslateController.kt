/*
 * Drives a scroll-linked fade and downward shift of a header on one of three screens, chosen by
 * which constructor is used. The constructor fixes kind. setup stores the binding and converts the
 * dp limits to pixels. Each later applyFadeAndTranslation call then maps a scroll offset to the
 * alpha of fadingView and the translationY of parallaxView. setup must run before any apply call,
 * because binding is lateinit and the distances stay zero until then.
 */
package app.listeners

import androidx.appcompat.app.AppCompatActivity
import qa.applab.qweather.databinding.ActivityDailyMonthlyNormalsBinding
import databinding.ChartBinding2
import databinding.WindRoseBinding
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity

class FadeTranslateController {
    val activity: AppCompatActivity
    var fadeDistance = 0f
    var translateDistance = 0f
    var maxTranslation = 0f
    /**
     * Holds whichever generated binding setup received; its concrete class must match kind, or the
     * typed getters below throw ClassCastException.
     */
    lateinit var binding: Any
    val kind: Int // 0=Diurnal,1=Normals,2=Wind

    constructor(activity: DiurnalChartActivity) {
        kind = 0
        this.activity = activity
    }

    constructor(activity: DailyMonthlyNormalsActivity) {
        kind = 1
        this.activity = activity
    }

    constructor(activity: WindRoseChartActivity) {
        kind = 2
        this.activity = activity
    }

    /**
     * Scales dp by the host screen's display density; with density 2, 56dp gives 112px. Any kind
     * other than 0 or 1 falls through to the wind rose cast.
     */
    fun dpToPx(dp: Float): Float {
        return when (kind) {
            0 -> (activity as DiurnalChartActivity).resources.displayMetrics.density * dp
            1 -> (activity as DailyMonthlyNormalsActivity).resources.displayMetrics.density * dp
            else -> (activity as WindRoseChartActivity).resources.displayMetrics.density * dp
        }
    }

    /**
     * Takes the screen's binding; the header texts fade out over 56dp of scroll while moving down
     * by up to 16dp, as on the monthly normals screen.
     */
    fun setup(binding: Any) {
        this.binding = binding
        fadeDistance = dpToPx(56f)
        translateDistance = dpToPx(56f)
        maxTranslation = dpToPx(16f)
        // Applying offset 0 right away shows the header fully opaque and unshifted before any
        // scroll arrives.
        applyFadeAndTranslation(0f)
    }

    /**
     * Both effects are linear and clamped: offsets below 0 give alpha 1 and no shift, and offsets
     * past the limit give alpha 0 and maxTranslation. With density 2, offset 56px gives alpha 1 -
     * 56/112 = 0.5 and translationY 32 * 56/112 = 16px. A NaN offset matches no branch, so the
     * views keep their previous values.
     */
    fun applyFadeAndTranslation(offset: Float) {
        when (kind) {
            0 -> {
                if (offset < 0) binding_v.fadingView.alpha = 1f
                else if (offset in 0f..fadeDistance) binding_v.fadingView.alpha = 1 - offset / fadeDistance
                else if (offset > fadeDistance) binding_v.fadingView.alpha = 0f

                if (offset < 0) binding_v.parallaxView.translationY = 0f
                else if (offset in 0f..translateDistance) binding_v.parallaxView.translationY = maxTranslation * offset / translateDistance
                else if (offset > translateDistance) binding_v.parallaxView.translationY = maxTranslation
            }
            1 -> {
                if (offset < 0) binding_n.fadingView.alpha = 1f
                else if (offset in 0f..fadeDistance) binding_n.fadingView.alpha = 1 - (offset / fadeDistance)
                else if (offset > fadeDistance) binding_n.fadingView.alpha = 0f

                if (offset < 0) binding_n.parallaxView.translationY = 0f
                else if (offset in 0f..translateDistance) binding_n.parallaxView.translationY = maxTranslation * offset / translateDistance
                else if (offset > translateDistance) binding_n.parallaxView.translationY = maxTranslation
            }
            else -> {
                if (offset < 0) binding_w.fadingView.alpha = 1f
                else if (offset in 0f..fadeDistance) binding_w.fadingView.alpha = 1 - (offset / fadeDistance)
                else if (offset > fadeDistance) binding_w.fadingView.alpha = 0f

                if (offset < 0) binding_w.parallaxView.translationY = 0f
                else if (offset in 0f..translateDistance) binding_w.parallaxView.translationY = maxTranslation * offset / translateDistance
                else if (offset > translateDistance) binding_w.parallaxView.translationY = maxTranslation
            }
        }
    }

    // Typed views of [binding] for each host screen
    val binding_n: ActivityDailyMonthlyNormalsBinding
        get() = binding as ActivityDailyMonthlyNormalsBinding

    val binding_v: ChartBinding2
        get() = binding as ChartBinding2

    val binding_w: WindRoseBinding
        get() = binding as WindRoseBinding

}
