/*
 * Maps a vertical scroll offset onto the header text's alpha and the left panel's translationY,
 * holding each at its end value outside its range. The binding and the three distances must be set
 * before onScrolled runs.
 */
package telvitor

import databinding.DailyWeatherChartBinding
import qa.applab.qweather.ui.telvitor.TelviTorActivity

/**
 * Controls animations and transitions during scrolling.
 */
class HeaderFadeController(private val activity: TelviTorActivity) {
    lateinit var binding: DailyWeatherChartBinding
    var fadeStart: Float = 0f
    var translationDistance: Float = 0f
    var fadeEnd: Float = 0f

    fun onScrolled(dy: Float) {
        // Fade out header text as the user scrolls
        if (dy < 0f) {
            binding.headerText.alpha = 1f
        } else if (0f <= dy && dy <= fadeStart) {
            // Linear fade: with fadeStart 100 and dy 25, alpha becomes 0.75.
            binding.headerText.alpha = 1f - (dy / fadeStart)
        } else if (dy > fadeStart) {
            binding.headerText.alpha = 0f
        }

        // Vertical translation parallax of the panel
        if (dy < 0f) {
            binding.leftPanel.translationY = 0f
        } else if (0f <= dy && dy <= fadeEnd) {
            // Moves in proportion to scroll: translationDistance 40, fadeEnd 200 and dy 50 give
            // 10.
            binding.leftPanel.translationY = (translationDistance * dy) / fadeEnd
        } else if (dy > fadeEnd) {
            binding.leftPanel.translationY = (1f * translationDistance)
        }
    }

    /**
     * Uses display density, so 10dp at density 2.5 gives 25px.
     */
    fun dpToPx(dp: Float): Float {
        val density = activity.getResources().getDisplayMetrics().density
        return dp * density
    }
}
