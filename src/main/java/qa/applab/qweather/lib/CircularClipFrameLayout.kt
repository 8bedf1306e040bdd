/*
 * Draws its children clipped to a circle inset by circlePadding, then strokes that circle and adds
 * tick marks and dividers around it. onSizeChanged rebuilds the shared clipPath for each new size,
 * and dispatchDraw reads it every frame, so the path is empty until the first size change. Ticks
 * and dividers are drawn at the top center and rotated about the view's center into place.
 */
package qa.applab.qweather.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import qa.applab.qweather.R
import kotlin.math.min

class CircularClipFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private val clipPath: Path = Path()
    private val dialPaint: Paint = Paint(1)
    private val peakTickPaint: Paint = Paint(1)
    private val tickPaint: Paint = Paint(1)
    /**
     * Tick indices 0, 15, 30 and 45 fall at 0, 90, 180 and 270 degrees; no tick is drawn there.
     */
    private val skippedTickAngles = intArrayOf(0, 15, 30, 45)
    /**
     * Divider indices drawn with smallDialDividerLength; 2 and 6 are at 90 and 270 degrees.
     */
    private val smallDividerIndices = intArrayOf(2, 6)

    /**
     * Tick index painted with peakTickPaint; 5 is 30 degrees clockwise from the top, and an index
     * that is skipped or outside 0..59 shows no peak tick.
     */
    var peakTickIndex: Int = 5
    var circlePadding: Float = 0f
    var tickSpacing: Float = 0f
    var tickLength: Float = 0f
    var dialDividerLength: Float = 0f
    var smallDialDividerLength: Float = 0f

    init {
        val resources = context.resources
        this.circlePadding = resources.getDimension(R.dimen.circularClipFrameLayoutPadding)
        this.tickSpacing = resources.getDimension(R.dimen.hourlyForecastTickSpacing)
        resources.getDimension(R.dimen.hourlyForecastTickWidth)
        this.tickLength = resources.getDimension(R.dimen.hourlyForecastTickLength)
        this.dialDividerLength = resources.getDimension(R.dimen.hourlyForecastDialDividerLength)
        this.smallDialDividerLength = resources.getDimension(R.dimen.hourlyForecastDialSmallDividerLength)

        this.dialPaint.setColor(ResourcesCompat.getColor(
            context.resources, 
            R.color.hourlyForecastDialColor, 
            context.theme
        ))
        this.dialPaint.setStyle(Paint.Style.STROKE)
        this.dialPaint.setStrokeCap(Paint.Cap.ROUND)
        this.dialPaint.setStrokeWidth(context.resources.getDimension(R.dimen.hourlyForecastDialWidth))
        
        this.tickPaint.setColor(ResourcesCompat.getColor(
            context.resources, 
            R.color.hourlyForecastTickColor, 
            context.theme
        ))
        this.tickPaint.setStyle(Paint.Style.STROKE)
        this.tickPaint.setStrokeCap(Paint.Cap.ROUND)
        this.tickPaint.setStrokeWidth(context.resources.getDimension(R.dimen.hourlyForecastTickWidth))
        
        this.peakTickPaint.setColor(ResourcesCompat.getColor(
            context.resources, 
            R.color.hourlyForecastTickPeakTempColor, 
            context.theme
        ))
        this.peakTickPaint.setStyle(Paint.Style.STROKE)
        this.peakTickPaint.setStrokeCap(Paint.Cap.ROUND)
        this.peakTickPaint.setStrokeWidth(context.resources.getDimension(R.dimen.hourlyForecastPeakTempTickWidth))
    }

    override fun dispatchDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        canvas.clipPath(this.clipPath)

        super.dispatchDraw(canvas)

        // The clip is restored before the outline is stroked, so the stroke is not cut down to the
        // half inside its own path.
        canvas.restoreToCount(saveCount)
        canvas.drawPath(this.clipPath, this.dialPaint)

        for (i in 0 until 60) {
            if (!this.skippedTickAngles.contains(i)) {
                val saveCount2 = canvas.save()
                // Each index turns the tick by 6 degrees about the center; for example, index 15
                // turns 90 degrees.
                canvas.rotate(6.0f * i, (width / 2.0f), (height / 2.0f))
                // The y offsets are measured from the view's top edge, which meets the circle's
                // top only when the view is no taller than it is wide.
                canvas.drawLine(
                    width / 2.0f, 
                    this.circlePadding + this.tickSpacing, 
                    width / 2.0f, 
                    this.circlePadding + this.tickSpacing + this.tickLength, 
                    if (i == this.peakTickIndex) this.peakTickPaint else this.tickPaint
                )
                canvas.restoreToCount(saveCount2)
            }
        }

        // Dividers run from 45 to 315 degrees in 45-degree steps; the top position, index 0, gets
        // none.
        for (i in 1 until 8) {
            val saveCount3 = canvas.save()
            canvas.rotate(45.0f * i, (width / 2.0f), (height / 2.0f))

            if (!this.smallDividerIndices.contains(i)) {
                // A full divider straddles y = circlePadding; with length 8 it spans circlePadding
                // - 4 to circlePadding + 4.
                canvas.drawLine(
                    width / 2.0f, 
                    this.circlePadding - (this.dialDividerLength / 2.0f), 
                    width / 2.0f, 
                    (this.circlePadding - (this.dialDividerLength / 2.0f)) + this.dialDividerLength, 
                    this.dialPaint
                )
            } else {
                canvas.drawLine(
                    width / 2.0f, 
                    (this.circlePadding + (this.dialDividerLength / 2.0f)) - this.smallDialDividerLength, 
                    width / 2.0f, 
                    (this.circlePadding + (this.dialDividerLength / 2.0f)) - this.smallDialDividerLength + this.smallDialDividerLength, 
                    this.dialPaint
                )
            }

            canvas.restoreToCount(saveCount3)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        this.clipPath.reset()
        // The radius is half the smaller side minus circlePadding: a 400 by 300 view with 20 px
        // padding gets a 130 px circle at (200, 150).
        this.clipPath.addCircle(
            w / 2.0f, 
            h / 2.0f, 
            min(w / 2.0f, h / 2.0f) - this.circlePadding, 
            Path.Direction.CW
        )
        this.clipPath.close()
    }
}
