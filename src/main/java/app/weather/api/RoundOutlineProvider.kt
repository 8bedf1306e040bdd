/*
 * Gives a view a rounded-rectangle outline over its full bounds, with cornerRadius passed through
 * dpToPx; a null or non-Number cornerRadius makes getOutline throw.
 */
package app.weather.api

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import app.weather.util.dpToPx

class RoundOutlineProvider(val cornerRadius: Any?) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(
            Rect(0, 0, view.width, view.height), view.context.dpToPx((cornerRadius as Number).toFloat())
        )
    }
}
