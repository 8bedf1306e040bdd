/*
 * Gives a view an oval outline matching its width and height, a circle when square; null arguments
 * are ignored.
 */
package app.weather

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class ClipOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null || outline == null) return
        outline.setOval(0, 0, view.width, view.height)
    }
}
