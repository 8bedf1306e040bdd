/*
 * Links a screen's scroll offset to two header effects: scrollHeader slides up with the scroll and
 * progressLine widens in step, and both stop once maxOffset is reached. The constructor used fixes
 * the host screen, and setup supplies the binding and the pixel limits. applyOffset then runs the
 * translation step before the width step. The per-kind dispatch lives inside those two steps, so
 * applyOffset does the same work for every kind.
 */
package app.listeners

import androidx.appcompat.app.AppCompatActivity
import qa.applab.qweather.databinding.ActivityDailyMonthlyNormalsBinding
import databinding.ChartBinding2
import databinding.WindRoseBinding
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity

class ScrollHeaderAnimator {
    val activity: AppCompatActivity
    /**
     * Set only by setup; reading it earlier throws, and a binding whose type does not match kind
     * makes the typed getters throw ClassCastException.
     */
    lateinit var binding: Any
    var maxOffset = 0f
    var targetWidth = 0f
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
     * Takes the screen's binding; the header moves up to 56dp and the progress line grows to
     * 40dp, as on the monthly normals screen.
     */
    fun setup(binding: Any) {
        this.binding = binding
        maxOffset = dpToPx(56f)
        targetWidth = dpToPx(40f)
        // Starts the header at rest with a zero-width progress line.
        applyOffset(0f)
    }

    fun applyOffset(offset: Float) {
        when (kind) {
            0 -> {
                updateTranslationY(offset)
                updateHeaderWidth(offset)
            }
            1 -> {
                updateTranslationY(offset)
                updateHeaderWidth(offset)
            }
            else -> {
                updateTranslationY(offset)
                updateHeaderWidth(offset)
            }
        }
    }

    /**
     * Multiplies dp by the host's display density; with density 3, 56dp is 168px and 40dp is
     * 120px.
     */
    fun dpToPx(dp: Float): Float {
        return when (kind) {
            0 -> (activity as DiurnalChartActivity).resources.displayMetrics.density * dp
            1 -> (activity as DailyMonthlyNormalsActivity).resources.displayMetrics.density * dp
            else -> (activity as WindRoseChartActivity).resources.displayMetrics.density * dp
        }
    }

    /**
     * Moves the header up by the offset, clamped between 0 and -maxOffset; with maxOffset 168,
     * offset 84 gives -84 and offset 300 gives -168. A NaN offset leaves the header where it was.
     */
    fun updateTranslationY(offset: Float) {
        when (kind) {
            0 -> {
                if (offset < 0) binding_v.scrollHeader.translationY = 0f
                else if (offset in 0f..maxOffset) binding_v.scrollHeader.translationY = -offset
                else if (offset > maxOffset) binding_v.scrollHeader.translationY = -maxOffset
            }
            1 -> {
                if (offset < 0) binding_n.scrollHeader.translationY = 0f
                else if (offset in 0f..maxOffset) binding_n.scrollHeader.translationY = -offset
                else if (offset > maxOffset) binding_n.scrollHeader.translationY = -maxOffset
            }
            else -> {
                if (offset < 0) binding_w.scrollHeader.translationY = 0f
                else if (offset in 0f..maxOffset) binding_w.scrollHeader.translationY = -offset
                else if (offset > maxOffset) binding_w.scrollHeader.translationY = -maxOffset
            }
        }
    }

    fun updateHeaderWidth(offset: Float) {
        // Width grows linearly from 0 to targetWidth over the same offset range as the header
        // shift; with maxOffset 168 and targetWidth 120, offset 84 gives 60. A NaN offset falls to
        // the else branch and gives the full width.
        val newWidth = when {
            offset < 0 -> 0f
            offset in 0f..maxOffset -> targetWidth * offset / maxOffset
            else -> targetWidth
        }
        // toInt truncates the fraction. Assigning the params back is what makes the view request a
        // new layout; changing width in place does not.
        when (kind) {
            0 -> {
                val lp = binding_v.progressLine.layoutParams
                lp.width = newWidth.toInt()
                binding_v.progressLine.layoutParams = lp
            }
            1 -> {
                val lp = binding_n.progressLine.layoutParams
                lp.width = newWidth.toInt()
                binding_n.progressLine.layoutParams = lp
            }
            else -> {
                val lp = binding_w.progressLine.layoutParams
                lp.width = newWidth.toInt()
                binding_w.progressLine.layoutParams = lp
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
