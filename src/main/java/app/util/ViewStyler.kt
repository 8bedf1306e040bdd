package app.util

import android.view.View
import app.weather.CornerOutlineProvider

object ViewStyler {

    /** Rounds the view's corners by [cornerDp] dp and clips its content to them. */
    @JvmStatic
    fun applyStyle(view: View, cornerDp: Int) {
        view.outlineProvider = CornerOutlineProvider(cornerDp.toFloat())
        // Without clipping, the outline would shape only the shadow, not the drawn content.
        view.clipToOutline = true
    }
}
