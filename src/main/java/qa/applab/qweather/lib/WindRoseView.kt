/*
 * Draws a wind rose onto a cached bitmap: rings split into 16 sectors, a colored wedge per sector
 * whose bands reach cumulative percents, labels along one diagonal, and a center dot. Setting
 * frequencyValues derives sector totals, a scaled maximum and cumulative percents.
 * setupBlendAnimation zeroes animFrequencies and starts an animator, and onDraw renders from
 * animFrequencies, frequencies and colors.
 */
package qa.applab.qweather.lib

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import app.weather.AnimationUpdateListener
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class WindRoseView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val sectorPaint: Paint = Paint(1).apply {
        style = Paint.Style.FILL_AND_STROKE
    }
    private val centerPaint: Paint = Paint(1).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = -1
    }
    private val gridPaint: Paint = Paint(1).apply {
        style = Paint.Style.STROKE
        color = -16777216
        strokeWidth = dpToPx(context, 1.0f)
    }
    private val labelPaint: TextPaint = TextPaint(1).apply {
        style = Paint.Style.FILL
        color = -16777216
        typeface = Typeface.DEFAULT
        textSize = context.resources.displayMetrics.scaledDensity * 8.0f
    }
    private val titlePaint: TextPaint = TextPaint(1).apply {
        style = Paint.Style.FILL
        color = -16777216
        typeface = Typeface.DEFAULT
        textSize = context.resources.displayMetrics.scaledDensity * 12.0f
    }
    private val bounds: RectF = RectF(0.0f, 0.0f, 0.0f, 0.0f)
    private val ringMargin: Float = dpToPx(context, 3.0f)

    /**
     * Ordered to match Canvas arc angles, which start at 3 o'clock and run clockwise, so index k
     * covers k * 22.5 degrees.
     */
    private var labels: MutableList<String> = mutableListOf("East", "ESE", "SE", "SSE", "South", "SSW", "SW", "WSW", "West", "WNW", "NW", "NNW", "North", "NNE", "NE", "ENE")
    private var sectorCount: Int = 16 /// number of sectors 360/16=22.5

    var sectorAngle: Float = 0f

    private var maxTotal = 0.0f
    private val sectorTotals = ArrayList<Float>()

    val cumulativePercents = ArrayList<ArrayList<Float>>()
    var colors: ArrayList<String> = ArrayList()

    var animFrequencies = ArrayList<ArrayList<Float>>()

    init {
        sectorAngle = 360f / sectorCount.toFloat()
    }

    var frequencyValues: ArrayList<FloatArray> = ArrayList()
        set(freqValues) {
            // Totals are summed in a first pass because every percent in the second pass is
            // relative to the largest total.
            maxTotal = 0.0f
            sectorTotals.clear()
            cumulativePercents.clear()
            for (freqSteps in freqValues) {
                var frequencyTotal = 0.0f
                for (f in freqSteps) {
                    frequencyTotal += f.toFloat()
                }
                sectorTotals.add(frequencyTotal.toFloat())
                if (frequencyTotal.toFloat() > maxTotal) {
                    maxTotal = frequencyTotal
                }
            }
            // Scaling by a factor just above 1 keeps even the largest sector's cumulative percent
            // slightly under 100.
            maxTotal *= 1.02139442231076f
            for (freqSteps in freqValues) {
                val temp = ArrayList<Float>()
                var fullPercent = 0.0f
                // Each entry is the running percent up to that band, but a zero band stores 0;
                // with maxTotal 10, bands 2, 0, 3 give 20, 0, 50.
                for (i in freqSteps.indices) {
                    if (freqSteps[i] > 0.0f) {
                        fullPercent += 100.0f * (freqSteps[i]) / maxTotal
                        temp.add(fullPercent.toFloat())
                    } else {
                        temp.add(0.0f)
                    }
                }
                cumulativePercents.add(temp)
            }
            field = freqValues
        }
    var frequencies: FloatArray = FloatArray(0)
    private val percentRange = 100

    var animIndex = 0
    var animInnerIndex = 0

    /**
     * Starts the sectors' growth from zero: each band of each sector is animated in turn up to its
     * cumulative percent, as AnimationUpdateListener steps through them.
     */
    fun setupBlendAnimation() {
        // Has the same shape as cumulativePercents with every value at 0, so the wedges grow from
        // zero.
        animFrequencies = ArrayList(cumulativePercents.map { ArrayList(it.map { 0f }) })
        animIndex = 0
        animInnerIndex = 0
        if (cumulativePercents.isNotEmpty()) startAnimation()
        invalidate()
    }

    fun startAnimation() {
        // Both indexes must point at an existing band; setupBlendAnimation calls this only when
        // cumulativePercents is non-empty.
        val pvhPercents = PropertyValuesHolder.ofFloat(
            "percentage",
            0.0f,
            cumulativePercents[animIndex][animInnerIndex]
        )
        ValueAnimator().apply {
            setValues(pvhPercents)
            setDuration(1L)
            addUpdateListener(AnimationUpdateListener(this@WindRoseView, 0))
            start()
        }
    }

    private fun computeHeight() : Int {
        // Allows 100 percent steps of ringMargin on each side, plus a margin at each edge and the
        // padding; with ringMargin 6 px this is 1212 px before padding.
        return (ringMargin * 2 + percentRange * ringMargin * 2 + (paddingBottom + paddingTop)).toInt()
    }

    private fun computeWidth() : Int {
        return (ringMargin * 2 + percentRange * ringMargin * 2 + (paddingRight + paddingLeft)).toInt()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        
        // A bitmap is created on the first draw and after requestLayout; otherwise the old one is
        // cleared and redrawn.
        if (cachedBitmap == null || bitmapDirty) {
            cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.TRANSPARENT)
            }
            bitmapDirty = false
            bitmapCanvas = Canvas(cachedBitmap!!)
        }

        bitmapCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        val cx = (width / 2).toFloat()
        val cy = (height / 2).toFloat()
        val pixelRange = dpToPx(context, 25.0f)

        for (i in 1..frequencies.size) {
            val radius = i * pixelRange
            val left = cx - radius
            val top = cy - radius
            val right = cx + radius
            val bottom = cy + radius

            for (j in 0 until sectorCount) {
                val startAngle = j * sectorAngle
                bounds.set(left, top, right, bottom)
                bitmapCanvas?.drawArc(bounds, startAngle, sectorAngle, true, gridPaint)
            }
        }

        // Pixels per percent, so that 100 percent reaches the outermost ring; with 4 rings 50 px
        // apart, 1 percent is 2 px.
        val stepPercent = (pixelRange * frequencies.size) / 100
        // One wedge per sector set by setupBlendAnimation; before the values are set there are
        // none.
        for (i in animFrequencies.indices) {
            // Bands are drawn from the outermost value inward, so each smaller wedge paints over
            // the larger one.
            for (j in animFrequencies[i].size - 1 downTo 0) {
                val currentValue: Float = animFrequencies[i][j] - 1
                val radius = (currentValue * stepPercent) + (ringMargin / 2)
                val left = cx - radius
                val top = cy - radius
                val right = cx + radius
                val bottom = cy + radius

                // Scans bands 0 to 5 for the first value at least currentValue and ends at 6 if
                // none matches; the result indexes colors, so both lists must be long enough.
                var stepIndex = 0
                while (stepIndex <= 5) {
                    if (animFrequencies[i][stepIndex] >= currentValue) break
                    ++stepIndex
                }
                sectorPaint.color = Color.parseColor(colors[stepIndex])
                // Skips bands that reach past the sector's own total percent.
                if ((sectorTotals[i] * 100 / maxTotal) < currentValue) continue
                // The wedge spans 70 percent of the sector, centered on i * sectorAngle; sector 1
                // starts at 14.625 degrees and sweeps 15.75.
                val fillStartAngle = (i * sectorAngle) - (0.5f * (sectorAngle * 0.7f))
                val fillEndAngle = sectorAngle * 0.7f
                val sectorBounds = RectF(left, top, right, bottom)
                bitmapCanvas?.drawArc(sectorBounds, fillStartAngle, fillEndAngle, true, sectorPaint)
            }
        }

        sectorPaint.color = Color.WHITE
        for (i in 1..frequencies.size) {
            val radius = i * pixelRange
            // 7 pi / 4 is 315 degrees on the Canvas, up and to the right of center.
            val angle = (Math.PI * 7.0f / 4.0f).toFloat()
            val x = radius * cos(angle) + cx - 7.0f
            val y = radius * sin(angle) + cy + 5.0f
            // Ring i is labeled maxTotal * i / ring count; maxTotal 20 with 4 rings labels ring 2
            // as 10.00.
            val label = String.format("%.2f", maxTotal / 1.0 / frequencies.size * i)
            bounds.set(x - 4.0f, y + 5.0f, x + 50.0f + label.length * 4.0f, y - 24.0f)
            bitmapCanvas?.drawRect(bounds, sectorPaint)
            bitmapCanvas?.drawText("$label%", x, y, labelPaint)
        }
        bitmapCanvas?.drawCircle(cx, cy, dpToPx(context, 5.0f), centerPaint)
        canvas?.drawBitmap(cachedBitmap!!, 0.0f, 0.0f, null)
    }

    private var cachedBitmap: Bitmap? = null
    private var bitmapDirty = false
    private var bitmapCanvas: Canvas? = null
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val chosenWidth: Int
        val chosenHeight: Int
        when (widthMode) {
            // UNSPECIFIED takes the computed size, AT_MOST caps it at the offered size, and
            // EXACTLY uses the offered size.
            MeasureSpec.UNSPECIFIED -> chosenWidth = this.computeWidth()
            MeasureSpec.AT_MOST -> chosenWidth = min(widthSize, this.computeWidth())
            MeasureSpec.EXACTLY -> chosenWidth = widthSize
            else -> chosenWidth = this.computeWidth()
        }
        when (heightMode) {
            MeasureSpec.UNSPECIFIED -> chosenHeight = this.computeHeight()
            MeasureSpec.AT_MOST -> chosenHeight = min(heightSize, this.computeHeight())
            MeasureSpec.EXACTLY -> chosenHeight = heightSize
            else -> chosenHeight = this.computeHeight()
        }
        setMeasuredDimension(chosenWidth, chosenHeight)
    }

    override fun requestLayout() {
        // The next onDraw then creates a bitmap at the new layout's size.
        bitmapDirty = true
        super.requestLayout()
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        // Uses the horizontal physical dpi over 160, not displayMetrics.density; at 320 xdpi, 3 dp
        // is 6 px.
        return context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * dp
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
