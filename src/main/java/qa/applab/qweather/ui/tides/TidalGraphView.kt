/*
 * Draws hourly tide levels as a line graph, with one point per entry spaced 80 dp apart starting
 * 16 dp from the start edge, and mirrors it horizontally in RTL layouts. Setting values,
 * currentHour, unit or locale triggers a redraw and a re-measure. onMeasure derives the width from
 * the number of entries, and onDraw scales the values into a vertical band and draws them in
 * layers: grid lines, segments, point markers, the interpolated current-hour marker, the title,
 * hour labels and value labels. locale must be set before drawing because onDraw reads the
 * localized strings it loads.
 */
package qa.applab.qweather.ui.tides

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.weather.api.DecimalValue
import qa.applab.qweather.R
import app.weather.util.AppState
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

class TidalGraphView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    /**
     * Updated by onDraw to the mirrored x of the current-hour marker. It keeps its last value
     * whenever the marker is not drawn.
     */
    var currentHourMarkPosition: Float = 0f
    private var localizedResources: Resources? = null

    /**
     * Re-layout is needed as well as a redraw, because onMeasure makes the width depend on the
     * number of entries.
     */
    var values: List<DecimalValue>? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var currentHour: Float? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    // Distance unit of the printed values: 0 = meters, 1 = feet
    var unit: Int = 0
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * Loads the localized Resources for the code from AppState and swaps the three text typefaces
     * for "en" or "ar". Any other code keeps the previous fonts, and a code missing from the map
     * throws on the !!.
     */
    var locale: String = "en"
        set(value) {
            field = value
            localizedResources = AppState.localizedResources[value]!!

            if (value == "en") {
                graphNameTextPaint.typeface =
                    ResourcesCompat.getFont(context, R.font.sf_ui_display_semibold)
                hourTextPaint.typeface =
                    ResourcesCompat.getFont(context, R.font.sf_ui_display_regular)
                valueTextPaint.typeface =
                    ResourcesCompat.getFont(context, R.font.sf_ui_display_medium)
            } else if (value == "ar") {
                graphNameTextPaint.typeface = ResourcesCompat.getFont(context, R.font.cairo_regular)
                hourTextPaint.typeface = ResourcesCompat.getFont(context, R.font.cairo_regular)
                valueTextPaint.typeface = ResourcesCompat.getFont(context, R.font.cairo_regular)
            }
            invalidate()
            requestLayout()
        }

    /**
     * Scratch rectangle reused by every getTextBounds call in onDraw, so each reading is valid
     * only until the next measurement.
     */
    val textBounds = Rect()
    private lateinit var horizontalLinePaint: Paint
    private lateinit var lightFillPaint: Paint
    private lateinit var graphLinePaint: Paint
    private lateinit var redCirclePaint: Paint
    private lateinit var whitePaint: Paint
    private lateinit var blackPaint: Paint
    private lateinit var guideLinePaint: Paint
    private lateinit var graphNameTextPaint: Paint
    private lateinit var hourTextPaint: Paint
    private lateinit var valueTextPaint: Paint
    /**
     * Pixels per dp. Every size, including the text sizes, is multiplied by it.
     */
    var density: Float = 0f

    init {
        density = context.resources.displayMetrics.density
        horizontalLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x44FFFFFF
            style = Paint.Style.STROKE
            strokeWidth = 1 * density
        }
        lightFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFEF2DA.toInt()
            style = Paint.Style.FILL
        }
        graphLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFC043.toInt() //0xFFFFC043
            style = Paint.Style.STROKE
            strokeWidth = 4 * density
        }
        whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            style = Paint.Style.FILL
        }
        blackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFF000000.toInt()
            style = Paint.Style.FILL
        }
        redCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFF404D.toInt()
            style = Paint.Style.STROKE
            strokeWidth = 4 * density
        }
        guideLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFC043.toInt() //0xFFFFC043
            style = Paint.Style.STROKE
            strokeWidth = 1 * density
        }
        graphNameTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            val sp = 12f
            textSize = sp * density
            typeface = ResourcesCompat.getFont(context, R.font.sf_ui_display_semibold)
        }
        hourTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            val sp = 8f
            textSize = sp * density
            typeface = ResourcesCompat.getFont(context, R.font.sf_ui_display_regular)
        }
        valueTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            val sp = 11f
            textSize = sp * density
            typeface = ResourcesCompat.getFont(context, R.font.sf_ui_display_medium)
        }

        // Must run after the paints exist because the setter writes their typefaces. It also fills
        // localizedResources, which onDraw dereferences.
        locale = "en"
    }

    /**
     * Returns the provided x coordinate, mirrored horizontally when the graph is RTL.
     * If the graph is LTR, returns the x value as is. If the graph is RTL, returns an
     * x value inverse to the case when LTR.
     */
    private fun mirrorX(x: Float): Float =
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) width - x
        else x

    /**
     * Returns the provided x or y offset when the graph is RTL so that the shape
     * drawn doesn't have it's left side cut off.
     */
    private fun rtlOffset(offset: Float): Float =
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) offset
        else 0.0f

    override fun onDraw(canvas: Canvas) {
        // With null or empty values nothing is drawn, and only the log line runs.
        values?.takeIf { it.isNotEmpty() }?.let { values ->
            val topPadding = 24 * density
            val bottomPadding = 24 * density
            // a1 and b1 are the heights above the baseline for the maximum and minimum values.
            // With height 224 dp, a1 is 160 dp and b1 is 40 dp, so the maximum lands 40 dp from
            // the top and the minimum 160 dp from the top.
            val a1 = (height - topPadding) * 0.8f
            val b1 = (height - bottomPadding) * 0.2f

            val horizontalLines = 10
            // Ten grid lines start at the top edge, one spacing apart, across the area above the
            // bottom padding.
            val horizontalLineHeight = (height - topPadding) / horizontalLines
            (0 until horizontalLines).forEach { i ->
                val y = i * horizontalLineHeight
                canvas.drawLine(0f, y, width.toFloat(), y, horizontalLinePaint)
            }
            val yMax = values.maxByOrNull { it.decimalValue }!!.decimalValue
            val yMin = values.minByOrNull { it.decimalValue }!!.decimalValue

            // Now, fit the above endpoints to the line: a1 = k*yMax + n and b1 = k*yMin + n
            val a = if (yMax == yMin) 0.0 else (a1 - b1) / (yMax - yMin)
            // Solves the two-point line so that yMax maps to a1 and yMin to b1. If every value is
            // equal, the line is drawn flat midway between a1 and b1.
            val b = if (yMax == yMin) (a1 + b1) / 2.0 else (a1 * yMin - b1 * yMax) / (yMin - yMax)

            // The -1 sentinel skips the first point, which has no previous point to connect to.
            var prevX: Float = -1f
            var prevY: Float = -1f
            values.forEachIndexed { index, tide ->
                val x = (index * 80f + 16) * density
                val y = height - (a * tide.decimalValue + b + topPadding).toFloat()
                if (prevX != -1f || prevY != -1f) {
                    canvas.drawLine(mirrorX(prevX), prevY, mirrorX(x), y, graphLinePaint)
                }
                prevY = y
                prevX = x
            }
            // Markers go in a second pass so they sit on top of every segment: a white fill, then
            // a ring in the line colour.
            values.forEachIndexed { index, tide ->
                val x = (index * 80f + 16) * density
                val y = height - (a * tide.decimalValue + b + topPadding).toFloat()
                canvas.drawCircle(mirrorX(x), y, 4 * density, whitePaint)
                canvas.drawCircle(mirrorX(x), y, 4 * density, graphLinePaint)
            }
            // Draw a line at the current time of the day & mark the value
            try {
                // Linear interpolation between the entries whose fractionPart equals the floor and
                // ceiling of the hour. If either entry is absent, first throws, the catch logs it,
                // and the marker is skipped.
                currentHour?.let { hour ->
                    val start = floor(hour).toInt()
                    val end = ceil(hour).toInt()
                    val startVal = values.first { it.fractionPart == start }.decimalValue
                    // On a whole hour there is nothing to interpolate
                    val differential = if (end == start) 0.0
                    else (values.first { it.fractionPart == end }.decimalValue - startVal) / (end - start)
                    // For example, hour 3.5 between values 1.0 at hour 3 and 2.0 at hour 4 gives
                    // differential 1.0 and currentVal 1.5.
                    val currentVal = differential * (hour - start) + startVal
                    // x comes from the hour itself, so the marker lines up with the points when
                    // each entry's index equals its fractionPart. For 3.5 it is 296 dp.
                    val x = (hour * 80f + 16) * density
                    val y = height - (a * currentVal + b + topPadding).toFloat()
                    canvas.drawLine(mirrorX(x), y, mirrorX(x), height - bottomPadding, guideLinePaint)
                    canvas.drawCircle(mirrorX(x), y, 8 * density, whitePaint)
                    canvas.drawCircle(mirrorX(x), y, 8 * density, redCirclePaint)
                    currentHourMarkPosition = mirrorX(x)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // The baseline is drawn after the graph, and the guide line above stops on it.
            canvas.drawLine(0f, height - bottomPadding, width.toFloat(), height - bottomPadding, guideLinePaint)
            //Graph title
            val graphTitle = localizedResources!!.getString(R.string.tides_hourly)
            graphNameTextPaint.getTextBounds(graphTitle, 0, graphTitle.length, textBounds)
            // The title sits 8 dp in from the start edge and 8 dp above the baseline. In RTL its
            // width is subtracted so the text ends at the mirrored position.
            canvas.drawText(graphTitle, mirrorX(8 * density) - rtlOffset(textBounds.width().toFloat())
                , height - bottomPadding - 8 * density, graphNameTextPaint)

            //Hour values
            values.forEachIndexed { index, tide ->
                val hourText = String.format(Locale.US, "%02d:00", tide.fractionPart)
                hourTextPaint.getTextBounds(hourText, 0, hourText.length, textBounds)
                // Centres the label on its point, for example fractionPart 7 gives "07:00". The
                // label is skipped when it would cross either edge.
                val x = (index * 80f + 16) * density - textBounds.width() / 2f
                // The baseline is placed so the text is vertically centred in the bottom padding
                // band.
                val y = height - bottomPadding + textBounds.height() +
                        (bottomPadding - textBounds.height()) / 2f
                if (x >= 0 && x + textBounds.width() <= width) {
                    canvas.drawText(
                        hourText,
                        mirrorX(x) - rtlOffset(textBounds.width().toFloat()),
                        y,
                        hourTextPaint
                    )
                }
            }

            //Values
            values.forEachIndexed { index, tide ->
                val unit = this.unit
                val tideValue: Double? = tide.decimalValue
                val placeholder = tideValue?.let { value ->
                    when (unit) {
                        0 -> String.format(Locale.US, "%.2f%s", value, localizedResources?.getString(R.string.meter_abbreviation))
                        // Feet are metres times 3.2808, so 1.25 prints as "4.10" plus the feet
                        // abbreviation. Any unit other than 0 or 1 throws uncaught from onDraw.
                        1 -> String.format(Locale.US, "%.2f%s", value * 3.2808, localizedResources?.getString(R.string.feet_abbreviation))

                        else -> throw IllegalStateException("Illegal distance unit: $unit")
                    }
                }
                val printedText = placeholder!!
                val x = (index * 80f + 16) * density
                val y = height - (a * tide.decimalValue + b + topPadding).toFloat()
                valueTextPaint.getTextBounds(printedText, 0, printedText.length, textBounds)
                val modifiedX = x - textBounds.width() / 2f
                // The label is centred on its point and raised 16 dp above it.
                val modifiedY = y - 16 * density
                if (modifiedX >= 0 && modifiedX + textBounds.width() / 2f <= width) {
                    canvas.drawText(
                        printedText,
                        mirrorX(modifiedX) - rtlOffset(textBounds.width().toFloat()),
                        modifiedY,
                        valueTextPaint
                    )
                }
            }
        }
        Log.d("TidalGraphView", "onDraw: Width: ${width/density} Height: ${height/density}")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is 32 dp plus 80 dp per extra entry. This leaves 16 dp after the last point,
        // for example 5 entries give 352 dp. The width spec is ignored, and the height is the spec
        // size as given.
        val unit = values?.count() ?: 1
        val modifier = 32f + (unit - 1) * 80f
        val wantedWidth = (modifier * density).toInt()
        val wantedHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(wantedWidth, wantedHeight)
        Log.d("TidalGraphView", "onMeasure: Width: $wantedWidth Height: $wantedHeight")
    }
}
