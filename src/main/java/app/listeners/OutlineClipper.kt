/*
 * Clips clippedView of a chart binding to a rectangle shortened from the bottom by an adjustable
 * inset, using the one provider instance it keeps; binding must be set before the first update.
 */
package app.listeners

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import databinding.ChartBinding2
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity

class OutlineClipper(val activity: DiurnalChartActivity) {
    lateinit var binding: ChartBinding2
    var offset = 0.0f
    val outlineProvider = OutlineInsetProvider()

    fun updateOutlineInset(inset: Float) {
        // Truncates to whole pixels, so 12.7 becomes 12; assigning the provider again makes the
        // view ask it for a fresh outline.
        outlineProvider.insetBottom = inset.toInt()
        binding.clippedView.outlineProvider = outlineProvider
        binding.clippedView.clipToOutline = true
    } // Function to dynamically adjust the inset

    class OutlineInsetProvider : ViewOutlineProvider() {
        var insetBottom = 0

        override fun getOutline(view: View?, outline: Outline?) {
            view?.let {
                outline?.setRect(0, 0, it.width, it.height - insetBottom)
            }
        }
    }

}
