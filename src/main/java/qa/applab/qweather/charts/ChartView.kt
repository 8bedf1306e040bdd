/*
 * Draws a line chart from a ChartData: an outer frame, horizontal and vertical grid lines, one x
 * label per column, optional bars and dots from the data's extras, and a polyline per data set.
 * Every value is interpolated from data.minValue by animationProgress, so a progress of 0 puts
 * each point on the minimum. onMeasure derives the width from the column count. Both drawing and
 * measuring fall back to a placeholder until state is set and dirty. Columns sit at multiples of
 * style.spacing, counted from the right edge when style.isRtl is set.
 */
package qa.applab.qweather.charts

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.chart.ChartData
import app.widget4.Interpolator
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class ChartView(context: Context, attrs: AttributeSet?): View(context, attrs) {


    private val borderPaint = Paint()

    private val textPaint = Paint()

    private val textBounds = Rect()

    /**
     * Drawing and measuring use it only when its dirty flag is set; otherwise the placeholder is
     * shown.
     */
    var state: ChartData? = null

    /**
     * Passed to interpolate: 0 or below draws every value at data.minValue, and 1 is the default.
     */
    var animationProgress = 1f

    var density: Float = context.resources.displayMetrics.density

    init {
        textPaint.color = Color.BLACK
        textPaint.textSize = 16 * density
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 2 * density
        borderPaint.color = Color.RED
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if (state != null && state!!.dirty) {
            val data = state as ChartData
            val style = data.style!!
            // With isRtl the x axis is mirrored, so these offsets are measured from the
            // right edge.
            val left = style.spacing * (style.color + 1)
            val right = style.spacing * (style.alpha + 1)
            canvas.drawRect(
                if (style.isRtl) width - left else left,
                0f,
                if (style.isRtl) width - right else right,
                height - style.radius,
                style.strokePaint
            )
            // Vertical room for the grid: height 500, radius 60 and valueSize 20 give 420, and
            // thickness 50 then yields eight lines at y 390, 340 and so on up to 40.
            val yTop = height - style.radius - style.valueSize
            if (style.fillEnabled) {
                for (i in 1..(yTop / style.thickness).toInt()) {
                    val y = yTop - i * style.thickness + style.valueSize
                    canvas.drawLine(0f, y, width.toFloat(), y, style.fillPaint)
                }
            }
            if (style.enabled) {
                // Vertical lines sit at i * spacing from the left edge, whatever isRtl says.
                for (i in 1..data.maxLength) {
                    val x = i * style.spacing
                    canvas.drawLine(x, 0f, x, yTop + style.valueSize, style.fillPaint)
                }
            }
            // Half the stroke width keeps a stroke centred on the frame inside the view bounds.
            val inset = style.fillPaint!!.strokeWidth / 2f
            canvas.drawRect(inset, inset, width - inset, yTop + style.valueSize, style.fillPaint)
            val yBase = height - style.radius
            for (i in 1..data.maxLength) {
                val centerX = if (style.isRtl) (width - (i * style.spacing)) else (i * style.spacing)
                val text = style.xLabelFormatter!!(i)
                style.labelPaint!!.getTextBounds(text, 0, text.length, textBounds)
                val layout: StaticLayout
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When valuesVisible is set the label is later rotated, so its layout width is
                    // radius, the room below the grid. Otherwise the layout is one column wide.
                    layout = StaticLayout.Builder.obtain(text, 0, text.length, style.labelPaint, (if (style.valuesVisible) style.radius else style.spacing).toInt())
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .build()
                } else {
                    @Suppress("DEPRECATION")
                    layout = StaticLayout(text, style.labelPaint, (if (style.valuesVisible) style.radius else style.spacing).toInt(),
                            Layout.Alignment.ALIGN_CENTER, 1f, 0f,false)
                }
                // Centres the label on its column: a rotated label's horizontal extent is its
                // layout height. It is also shifted down by its layout width, because rotating
                // -90° about the origin makes the text run upward.
                val x = centerX - ((if (style.valuesVisible) layout.height else layout.width) / 2f)
                val y = yBase + style.labelSize + (if (style.valuesVisible) layout.width else 0)
                // Each transform is undone in finally, so the next label and the rest of onDraw
                // start from an untouched canvas even if drawing throws.
                val save = canvas.save()
                canvas.translate(x, y)
                try {
                    if (style.valuesVisible) {
                        val save2 = canvas.save()
                        canvas.rotate(-90f, 0f, 0f)
                        try {
                            layout.draw(canvas)
                        } finally {
                            canvas.restoreToCount(save2)
                        }
                    } else {
                        layout.draw(canvas)
                    }
                } finally {
                    canvas.restoreToCount(save)
                }
            }
            if (state!!.extras != null) {
                var x = if (style.isRtl) width - style.spacing else style.spacing
                val y = height - style.radius
                // full is the height of a whole number of grid steps, at least one, so a ratio of
                // 1 reaches the top grid line. With 420 and thickness 50 it is 400, which puts a
                // full value at y 40.
                var full = max(
                    1,
                    ((height - style.radius - style.valueSize) / style.thickness).toInt()
                ) * style.thickness
                for (i in state!!.extras!!.secondaryView as FloatArray) {
                    // Only positive extras get a bar, but x still advances, so each bar stays in
                    // its own column.
                    if (i > 0) {
                        val value = interpolate(animationProgress, i, data.minValue)
                        // The ratio is clamped below at 0, so values under minValue stay on the
                        // baseline; values above maxValue are not clamped.
                        val ratio = max(((value - data.minValue) / (data.maxValue - data.minValue)), 0f)
                        var amount = full * ratio
                        val top = height - style.radius - amount
                        // Both ends are pulled in by half the bar paint's stroke width, and min
                        // keeps the top from passing below the bottom for very small values.
                        val bottom = y - (state!!.extras!!.container as Paint).strokeWidth / 2
                        canvas.drawLine(
                            x,
                            bottom,
                            x,
                            min(bottom, top + (state!!.extras!!.container as Paint).strokeWidth / 2),
                            state!!.extras!!.container as Paint,
                        )
                    }
                    x += if (style.isRtl) -style.spacing else style.spacing
                }
                full =
                    max(
                        1,
                        ((height - style.radius - style.valueSize) / style.thickness).toInt()
                    ) * style.thickness
                x = if (style.isRtl) width - style.spacing else style.spacing
                (state!!.extras!!.tertiaryView as FloatArray?)?.forEach { height ->
                    if (height > 0) {
                        val value = interpolate(animationProgress, height, data.minValue)
                        val ratio = max(((value - data.minValue) / (data.maxValue - data.minValue)), 0f)
                        val amount = full * ratio
                        canvas.drawPoint(x, this.height - style.radius - amount, state!!.extras!!.primaryView as Paint)
                    }
                    x += if (style.isRtl) -style.spacing else style.spacing
                }
            }
            data.dataSets?.forEach { set ->
                val full = max(((height - style.radius - style.valueSize) / style.thickness).toInt(), 1) * style.thickness
                var x = if (style.isRtl) width - style.spacing else style.spacing
                // Holds the previous point. It is null for the first value, so each set's polyline
                // starts without a connecting segment.
                var old: Pair<Number?, Number?> = Pair(null, null)
                set.values!!.forEach { value ->
                    val value = interpolate(animationProgress, value, data.minValue)
                    val ratio = max(((value - data.minValue) / (data.maxValue - data.minValue)), 0f)
                    val amount = full * ratio
                    val y = height - style.radius - amount
                    old.let { (prevX, prevY) ->
                        if (prevX != null && prevY != null) {
                            canvas.drawLine(prevX.toFloat(), prevY.toFloat(), x, y, set.fillPaint)
                        }
                    }
                    // closed decides whether each vertex also gets a dot in strokePaint, on top of
                    // the segments drawn with fillPaint.
                    if (set.closed) {
                        canvas.drawPoint(x, y, set.strokePaint)
                    }
                    old = Pair(x, y)
                    x += if (style.isRtl) -style.spacing else style.spacing
                }
            }
        } else {
            // Placeholder shown until a dirty state exists: centred text plus a red frame inset by
            // half its stroke.
            textPaint.getTextBounds("Chart View", 0, "Chart View".length, textBounds)
            canvas.drawText(
                "Chart View",
                (width - textBounds.width()) / 2f,
                (height + textBounds.height()) / 2f,
                textPaint
            )
            val inset = borderPaint.strokeWidth / 2
            canvas.drawRect(inset, inset, width - inset, height - inset, borderPaint)
        }
    }


    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (state == null || !state!!.dirty) {
            // Without data the width is at least 100 dp, for example 200 px at density 2.
            width = max((100 * density).toInt(), width)
            Log.d("ChartView", "onMeasure: State is not ready. Computed width = ${width}")
            setMeasuredDimension(width, height)
        } else {

            // One extra column leaves room after the last point: maxLength 24 and spacing 40 give
            // 25 × 40 = 1000 px. The height is taken from the spec as it is.
            val columnCount = state!!.maxLength + 1
            val thickness = state!!.style!!.spacing
            width = ceil(columnCount * thickness).toInt()
            Log.d("ChartView", "onMeasure: State is ready. Computed width = ${width}")
            setMeasuredDimension(width, height)
        }
    }

    // Before any progress the value stays at its start.
    fun interpolate(delta: Float, endValue: Float, startValue: Float): Float {
        // Progress at or below 0 returns startValue without calling Interpolator.lerp; otherwise
        // the arguments pass straight through.
        return if (delta <= 0) startValue else Interpolator.lerp(endValue, startValue, delta, startValue)
    }
}
