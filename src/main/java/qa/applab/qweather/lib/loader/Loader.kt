/*
 * Draws an indeterminate loading spinner: a thin full-circle track with a thick, round-capped,
 * glowing arc that chases around it. Each onDraw call advances the arc's start and sweep angles by
 * the milliseconds elapsed since the previous frame. The arc grows to a full circle, then shrinks
 * back to nothing while its start moves faster, and the cycle repeats. The view keeps redrawing
 * itself through invalidate() while its alpha is above zero. A lastFrameTime of 0 means there is
 * no previous frame, so the next frame moves nothing instead of jumping.
 */
package qa.applab.qweather.lib.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import qa.applab.qweather.R

class Loader(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var startAngle = 0.0
    private var sweepAngle = 0.0
    private var startAngleRate = 0.0
    private var sweepAngleRate = 1.0
    private var sweepDirection = 1.0
    private var lastFrameTime:Long = 0

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcBounds = RectF()
    private var density = 1.0

    init {
        density = context.resources.displayMetrics.density.toDouble()
        val array = context.obtainStyledAttributes(attrs, R.styleable.Loader)
        val trackColor = array.getColor(R.styleable.Loader_trackColor, resolveColor(R.color.loader_trackColor))
        val progressColor = array.getColor(R.styleable.Loader_progressColor, resolveColor(R.color.loader_progressColor))

        trackPaint.color = trackColor
        progressPaint.color = progressColor
        // The glow is a blur of radius 16 px in the arc's own colour, centred under the stroke
        // with no offset.
        progressPaint.setShadowLayer(16f,0f,0f, progressColor)

        array.recycle()

        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = (1 * density).toFloat()

        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = (8 * density).toFloat()
        progressPaint.strokeCap = Paint.Cap.ROUND

        // Draws the view through a software layer, under which the shadow set on progressPaint is
        // rendered.
        setLayerType(LAYER_TYPE_SOFTWARE,progressPaint)
    }

    fun resolveColor(id: Int): Int {
        return ResourcesCompat.getColor(context.resources, id, context.theme)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Time spent hidden is not counted, so the arc does not leap forward when the view
        // reappears.
        lastFrameTime = 0
    }

    override fun onDraw(canvas: Canvas) {
        // The shorter side sets the size, so the track and arc stay circular in a non-square view.
        val length = if (width > height) {
            height
        } else {
            width
        }

        val padding = (16*density).toFloat()

        // arcBounds is a square of side length minus twice the padding, centred on the longer
        // axis. For example, at 300x200 with density 1, the bounds are left 66, right 234, top 16
        // and bottom 184, which fits the track's radius of 100-16=84.
        if (width > height) {
            arcBounds.left = (width - height)/2f + padding
            arcBounds.top = padding
            arcBounds.right = (height + width)/2f - padding
            arcBounds.bottom = height - padding
        } else {
            arcBounds.left = padding
            arcBounds.right = width - padding
            arcBounds.top = (height - width)/2f + padding
            arcBounds.bottom = (width + height)/2f - padding
        }

        val currentFrameTime = System.currentTimeMillis()
        if(lastFrameTime == 0.toLong()) {
            lastFrameTime = currentFrameTime
        }

        // This is 0 on the first frame after a reset.
        val delta = currentFrameTime - lastFrameTime

        // advance both angles by the time elapsed since the last frame
        startAngle = startAngle + (0.36 + startAngleRate * 0.045) * delta
        // While growing, the sweep gains 0.36+1*0.045=0.405 deg/ms and the start gains 0.36, so
        // the arc fills in about 889 ms. While shrinking, the sweep loses 0.36-2*0.045=0.27 deg/ms
        // and the start gains 0.54, so it empties in about 1333 ms.
        sweepAngle = sweepAngle + (0.36 + sweepAngleRate * 0.045) * delta * sweepDirection

        if(startAngle > 360) {
            startAngle = startAngle-360
        }

        // once the arc is a full circle it shrinks back while the start speeds up
        if(sweepAngle >= 360) {
            sweepDirection = -1.0
            sweepAngleRate = -2.0
            startAngleRate = 4.0
        }

        if(sweepAngle <= 0) {
            sweepDirection = 1.0
            sweepAngleRate = 1.0
            startAngleRate = 0.0
        }

        canvas.drawCircle(width/2f,height/2f, length/2f - padding, trackPaint)
        canvas.drawArc(arcBounds, startAngle.toFloat(), sweepAngle.toFloat(), false, progressPaint)

        lastFrameTime = currentFrameTime

        // At alpha 0 the loop stops and the clock is reset. Something else must then call
        // invalidate() to restart it.
        if(alpha > 0) {
            invalidate()
        } else {
            lastFrameTime = 0
        }
    }
}
