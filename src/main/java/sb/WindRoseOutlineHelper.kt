/*
 * Clips the binding's scrollHeader to a rectangle whose bottom edge is raised by a pixel inset.
 * setup stores the binding and applies a zero inset, and applyOutline truncates the inset to whole
 * pixels and reattaches the shared provider. setup must run before applyOutline, because binding
 * is lateinit.
 */
package sb

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import databinding.WindRoseBinding
import qa.applab.qweather.ui.fifa.windrosechart.WindRoseChartActivity

class WindRoseOutlineHelper(private val activity: WindRoseChartActivity) {

    private val outlineProvider = InsetOutlineProvider()
    lateinit var binding: WindRoseBinding

    var inset = 0f

    fun setup(binding: WindRoseBinding) {
        this.binding = binding
        applyOutline(0f)
    }

    fun applyOutline(inset: Float) {
        outlineProvider.bottomInset = inset.toInt()
        binding.scrollHeader.outlineProvider = outlineProvider
        binding.scrollHeader.clipToOutline = true
    }
    class InsetOutlineProvider : ViewOutlineProvider() {

        var bottomInset: Int = 0
        /**
         * Returns without changes when either argument is null; a 200px-tall view with a
         * bottomInset of 30 is clipped to the rows 0 to 170.
         */
        override fun getOutline(view: View?, outline: Outline?) {
            // PUT RECTANGLE ON THE OUTLINE PARAM
            if (view == null || outline == null) {
                return
            }
            outline.setRect(
                0, 0,
                view.width,
                view.height - bottomInset // raise
            )
        }
    }

}
