/*
 * Draws a large white rounded rectangle with a shadow, tilted 12 degrees, as a curved backdrop,
 * mirrored for right-to-left layouts. The size values and the rectangle are worked out on the
 * first onDraw and reused on every later draw.
 */
package qa.applab.qweather.ui.tutorial

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import qa.applab.qweather.R

class TutorialCurve(context: Context, attrs: AttributeSet) : View(context, attrs) {
    val paint = Paint()
    var path: Path? = null
    private var bounds: RectF? = null
    var max = 0
    var radius = 0f
    private var angle = 12f

    init {
        paint.setColor(ContextCompat.getColor(context, R.color.white))
        paint.setShadowLayer(12f, 0f, -2f, -7829368)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Computed once from the first drawn size, so later size changes keep the old bounds. With
        // width 1000 and height 600, radius is 500, the left-to-right rect is (0, -30, 2000, 1200)
        // and the right-to-left rect is (-2000, -30, 1000, 1200).
        if (bounds == null) {
            max = if (height < width) width else height
            radius = (width / 2).toFloat()
            bounds = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                RectF(-(width.toFloat() + 2 * radius), -(height * .05f), width.toFloat(), 2f * height)
            } else {
                RectF(0f, -(height * .05f), (width.toFloat() + 2 * radius), 2f * height)
            }
            path = Path()
        }

        canvas?.save()

        // Right-to-left shifts right by a ninth of the width and rotates -12 degrees about the
        // top-right corner. Left-to-right shifts left and rotates 12 degrees about the origin.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            canvas?.translate(width / 9f, 0f)
            canvas?.rotate(-1 * this.angle, width.toFloat(), 0f)
        } else {
            canvas?.translate(-width / 9f, 0f)
            canvas?.rotate(this.angle)
        }

        path!!.addRoundRect(
            bounds!!, floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius), Path.Direction.CW
        )
        canvas?.drawPath(path!!, paint)
        canvas?.restore()
    }
}
