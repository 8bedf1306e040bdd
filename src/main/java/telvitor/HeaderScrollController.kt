package telvitor

import databinding.DailyWeatherChartBinding
import qa.applab.qweather.ui.telvitor.TelviTorActivity

/**
 * Handles header translation state parallax on scroll events.
 */
class HeaderScrollController(private val activity: TelviTorActivity) {
    lateinit var binding: DailyWeatherChartBinding
    var maxScrollDistance: Float = 0f
    var startWidth: Float = 0f

    /**
     * dy is a scroll offset; maxScrollDistance must be positive or the division below gives NaN or
     * infinity at dy = 0.
     */
    fun onScrolled(dy: Float) {
        // Vertical translation logic depending on vertical scroll offset (dy)
        if (dy < 0f) {
            binding.translationView.translationY = 0f
        } else if (0f <= dy && dy <= maxScrollDistance) {
            // Moves the view up one-for-one with the scroll until it stops at -maxScrollDistance.
            binding.translationView.translationY = -dy
        } else if (dy > maxScrollDistance) {
            binding.translationView.translationY = -maxScrollDistance
        }

        // Layout width calculation during scroll
        val newWidth = if (dy < 0f) {
            0f
        } else if (0f <= dy && dy <= maxScrollDistance) {
            (startWidth * dy) / maxScrollDistance
        } else {
            // Width grows linearly, e.g. startWidth 300, max 100, dy 50 gives 150, and holds at
            // startWidth beyond max.
            startWidth
        }

        // Apply the calculated layout width
        val params = binding.widthView.layoutParams
        params.width = newWidth.toInt()
        // The params must be set again to trigger a relayout.
        binding.widthView.layoutParams = params
    }
}
