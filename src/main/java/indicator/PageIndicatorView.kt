package indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots, one per page; the selected one is drawn opaque, the others faded.
 */
class PageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * 4 dp, in pixels.
     */
    private val radius = 4 * resources.displayMetrics.density
    var count = 0
        private set
    var selection = 0
        private set

    fun setCount(count: Int) {
        this.count = count
        invalidate()
    }

    /**
     * No bounds check: a position outside 0 until count highlights no dot.
     */
    fun setSelected(position: Int) {
        selection = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val step = radius * 4
        // Centres the row. For example, width 300, 3 dots and step 48 give start 102, with dots at
        // 102, 150 and 198.
        val start = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            // Dots run left to right in index order; mirrored locales pass mirrored positions.
            paint.alpha = if (i == selection) 255 else 100
            canvas.drawCircle(start + i * step, height / 2f, radius, paint)
        }
    }
}
