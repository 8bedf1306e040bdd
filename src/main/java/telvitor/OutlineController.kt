/*
 * Clips the bound outline view to a rectangle shortened from the bottom. setBottomOffset stores
 * the offset in the one shared provider, reattaches it and turns clipping on, so the visible area
 * loses that many pixels.
 */
package telvitor

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import databinding.DailyWeatherChartBinding
import qa.applab.qweather.ui.telvitor.TelviTorActivity

/**
 * Manages and updates the custom outline (clipping shape) of the clipped view.
 */
class OutlineController(private val activity: TelviTorActivity) {
    lateinit var binding: DailyWeatherChartBinding
    var cornerRadius: Float = 0f
    val outlineProvider: ClipOutlineProvider

    init {
        this.outlineProvider = ClipOutlineProvider()
    }

    fun setBottomOffset(offset: Float) {
        val provider = this.outlineProvider
        // Fractions are dropped, so 12.7 becomes 12.
        provider.bottomOffset = offset.toInt()
        binding.outline.outlineProvider = provider
        binding.outline.clipToOutline = true
    }

    class ClipOutlineProvider : ViewOutlineProvider() {
        var bottomOffset: Int = 0

        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) return
            // With height 300 and bottomOffset 50, only the top 250 pixels stay visible.
            outline.setRect(0, 0, view.width, view.height - bottomOffset)
        }
    }
}
