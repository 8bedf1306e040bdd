package app.weather

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to a rectangle with rounded corners over its bounds; corner is the radius in dp.
 */
class CornerOutlineProvider(val corner: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The size is read at each outline query, so a resized view keeps its corners. For
        // example, 20 dp at density 3 gives a radius of 60 px.
        outline.setRoundRect(0, 0, view.width, view.height, corner * view.resources.displayMetrics.density)
    }
}
