/*
 * Slides a screen's topBar up as the content scrolls, by at most one toolbar height, for one of
 * three host screens chosen by constructor. setup stores the binding and fixes maxOffset, and each
 * applyTranslation call then sets the bar's translationY from the current offset. Unlike the setup
 * methods of the other controllers here, this setup applies no initial offset, so the bar keeps
 * its current position until the first applyTranslation.
 */
package app.listeners

import androidx.appcompat.app.AppCompatActivity
import qa.applab.qweather.databinding.ActivityDailyMonthlyNormalsBinding
import databinding.ChartBinding2
import databinding.WindRoseBinding
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity

class TranslationController {
    val activity: AppCompatActivity
    lateinit var binding: Any
    var maxOffset = 0f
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

    /** Takes the screen's binding; the top bar moves up by at most one toolbar height. */
    fun setup(binding: Any) {
        this.binding = binding
        // Captures the height once, so maxOffset does not follow later density changes unless
        // setup runs again.
        maxOffset = toolbarHeight
    }

    /**
     * Recomputed on every read as 56dp in pixels; density 2.5 gives 140px.
     */
    val toolbarHeight: Float
        get() {
            val density = when (kind) {
                0 -> (activity as DiurnalChartActivity).resources.displayMetrics.density
                1 -> (activity as DailyMonthlyNormalsActivity).resources.displayMetrics.density
                else -> (activity as WindRoseChartActivity).resources.displayMetrics.density
            }
            return 56 * density
        }

    /**
     * Clamps the shift between 0 and -maxOffset; with maxOffset 140, offset 70 gives -70 and
     * offset 500 gives -140. Negative offsets reset it to 0, and NaN leaves it unchanged. setup
     * must run first, because binding is lateinit.
     */
    fun applyTranslation(offset: Float) {
        when (kind) {
            0 -> {
                if (offset < 0) binding_v.topBar.translationY = 0f
                else if (offset in 0f..maxOffset) binding_v.topBar.translationY = -offset
                else if (offset > maxOffset) binding_v.topBar.translationY = -maxOffset
            }
            1 -> {
                if (offset < 0) binding_n.topBar.translationY = 0f
                else if (offset in 0f..maxOffset) binding_n.topBar.translationY = -offset
                else if (offset > maxOffset) binding_n.topBar.translationY = -maxOffset
            }
            else -> {
                if (offset < 0) binding_w.topBar.translationY = 0f
                else if (offset in 0f..maxOffset) binding_w.topBar.translationY = -offset
                else if (offset > maxOffset) binding_w.topBar.translationY = -maxOffset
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
