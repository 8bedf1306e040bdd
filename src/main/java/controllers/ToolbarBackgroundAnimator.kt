package controllers

import android.content.Context
import qa.applab.qweather.databinding.ActivityDailyMonthlyNormalsBinding
import qa.applab.qweather.ui.fifa.dailymonthlynormals.DailyMonthlyNormalsActivity

/**
 * Fades in the monthly normals screen's top bar background as the list scrolls: clear at offset 0,
 * fully opaque at maxOffset.
 */
class ToolbarBackgroundAnimator(val activity: DailyMonthlyNormalsActivity) {
    lateinit var binding: ActivityDailyMonthlyNormalsBinding
    var maxOffset = 0f
    val context: Context get() = activity

    fun applyOffset(offset: Float) {
        // e.g. offset 150 with maxOffset 300 gives 0.5, alpha 127; with maxOffset 0 or less the
        // bar is fully opaque.
        val fraction = if (maxOffset > 0f) (offset / maxOffset).coerceIn(0f, 1f) else 1f
        binding.topBar.setBackgroundColor(context.getColor(qa.applab.qweather.R.color.fifa_red))
        binding.topBar.background.alpha = (fraction * 255).toInt()
    }
}
