/*
 * Draws a scrollable tide-height chart onto a canvas from a list of tide entries, with an optional
 * marker for the current hour. On each draw, onDraw lays out grid lines and computes two point
 * lists from tideValueTag. One list runs left to right and the other is its mirror image running
 * right to left. It then draws the curve, dots, labels and hour marker from the list that matches
 * locale ("en" or "ar"). Vertical scale comes from the maximum of tideValues, and horizontal
 * spacing comes from hourPadding, which is also the measured width. Each public setter invalidates
 * the view, so callers can assign data in any order as long as hourPadding and locale are set
 * before the first measure and draw.
 */
package qa.applab.qweather.ui.tide

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets

import com.bumptech.glide.d_2

import chart.TidePoint

import java.util.Locale

import kotlin.math.ceil
import kotlin.math.floor

import props.SeasonProps

import model.TideEntry

import qa.applab.qweather.R

import settings.AppSettings
import settings.UnitSystem

/**
 * The context must be an Activity, because every width calculation casts it to Activity before
 * asking the window manager for the screen width.
 */
class TideGraphView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Hour of the day as a fraction, for example 13.25 for a quarter past one. When non-null, a
     * marker is placed on the curve at that time.
     */
    var currentHour: Float? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Total chart width in pixels, used directly as the measured width. The setter also calls
     * requestLayout, because changing it changes the view's size, not only its content.
     */
    var hourPadding: Float? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * Height taken from the measure spec in onMeasure. onDraw reads this value rather than the
     * View's height.
     */
    private var viewHeight: Int = 0

    /**
     * Filled from locale at the start of each draw. The title and unit strings are read from its
     * resources, so locale must have been non-null on at least one draw before prop is read.
     */
    private lateinit var prop: SeasonProps

    /**
     * Written only after the hour marker has been drawn without an exception, so it keeps its
     * previous value when a draw fails or currentHour is null.
     */
    var currentHourMarkPosition: Float? = null

    /**
     * Entries that supply the hour, the height and the x order of every point. The list needs at
     * least one entry, because the last point is indexed unconditionally.
     */
    var tideValueTag: List<TideEntry>? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Used only for its maximum, which sets the vertical scale. The heights that are actually
     * plotted come from tideValueTag.
     */
    var tideValues: ArrayList<Float>? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Compared against "en" and "ar" to pick the drawing direction. Any other value draws only the
     * grid lines and the title.
     */
    var locale: String? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Only true gives cubic segments; false or null joins the points with straight lines.
     */
    var curved: Boolean? = null
        set(value) {
            field = value
            invalidate()
        }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = 1f
        textSize = 12f.dpToPx()
    }

    /**
     * Sized in sp rather than dp, so the title follows the user's font scale while other text uses
     * dp or raw density.
     */
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = 4f
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f,
            resources.displayMetrics
        )
        typeface = Typeface.DEFAULT_BOLD
    }

    private val markerFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#C2920D")
        style = Paint.Style.FILL
    }

    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EFC652")
        style = Paint.Style.STROKE
        strokeWidth = 4f.dpToPx()
    }

    /**
     * Shared by the grid lines, the baseline and the vertical line under the hour marker.
     */
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#D6D5D5")
        style = Paint.Style.STROKE
        strokeWidth = 0.7f.dpToPx()
    }

    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80F6DA87") // Light yellow color with 50% transparency
        style = Paint.Style.FILL
    }

    private val innerDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFFFF") // Inner dot color
        style = Paint.Style.FILL
    }

    private val hourMarkerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#BE4066")
        style = Paint.Style.FILL
    }

    private val titleBounds = Rect()

    /**
     * Extra width beyond the screen. Adding it to the screen width gives the right edge used by
     * mirrored points and by grid lines. It starts at zero and is only changed when hourPadding is
     * wider than the screen.
     */
    private var scrollOffset = 0f.dpToPx()

    /**
     * The radii below are in dp and converted at draw time. The white dot of radius 10 sits under
     * the marker of radius 5, which leaves a white ring around each point.
     */
    private val dotRadius = 10f
    private val markerRadius = 5f
    private val hourMarkerRadius = 12f
    private val innerDotRadius = 8f

    /**
     * Added to hourMarkerRadius so that value labels and the marker bubble clear the marker circle
     * by 8dp.
     */
    private val labelOffset = 8f

    /**
     * Records the same y positions as the drawn grid lines, ordered from the bottom line to the
     * top.
     */
    private val gridLinePositions = ArrayList<Float>()

    val path = Path()

    private val fillPath = Path()

    /**
     * Despite the names, both lists hold the same entries in the same order. topPoints gets x
     * growing from the left, and bottomPoints gets the mirrored x used for "ar".
     */
    private val topPoints = ArrayList<TidePoint>()
    private val bottomPoints = ArrayList<TidePoint>()
    /**
     * This offset, bottomInset and the 100-pixel baseline are raw pixels, not dp, so the space
     * below the curve does not scale with density.
     */
    private val labelBottomOffset = 50f

    /**
     * The plot area ends this many pixels above the view's bottom, and that line is the y position
     * of height zero.
     */
    private val bottomInset = 200f

    /**
     * Left margin in dp before the first point, and extra run of the curve past the last point.
     */
    private val pointOffset = 16f


    /**
     * Reused as scratch objects: each loop iteration replaces them with fresh TidePoints before
     * adding them to the lists.
     */
    private var currentTideValue = TidePoint()
    private var currentTideValueAr = TidePoint()

    /**
     * Steps run in a fixed order: grid, point positions, paths, dots, labels, hour marker, then
     * title. Each later step reuses lineSpacing, pointSpacing and divisor from the earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Update lateinit var prop when needed
        locale?.let {
            // Re-evaluated on every draw where locale is non-null; with a null locale the previous
            // prop is kept.
            prop = d_2.i(it)
        }

        tideValues?.let { tideValues ->

            // Get the values for the tide values and their corresponding time label
            val tc = tideValueTag
            // hourPadding is dereferenced with !! here, so the view cannot draw data until it has
            // been set.
            val screenWidth = getScreenWidth(context as Activity)
            // Check if the width is bigger than the screen
            val width = hourPadding!!

            // Example: a screen of 1080 and hourPadding of 1264 give scrollOffset 184, so screen
            // width plus scrollOffset equals hourPadding, the full chart width.
            if (screenWidth < width) {
                val remaining = hourPadding!! - getScreenWidth(context as Activity)
                scrollOffset = remaining
            }

            val height = viewHeight

            // Draw grid lines
            val numberOfLines = 8
            // Example: viewHeight 600 gives (600 - 200) / 8 = 50 px between lines. The eighth line
            // falls at y = 400, the zero level of the curve.
            val lineSpacing = (height - bottomInset) / numberOfLines
            // Lines run from x = 0 to the screen width plus scrollOffset, so they span the whole
            // scrollable width.
            for (i in 1..numberOfLines) {
                val y = i * lineSpacing
                canvas.drawLine(
                    0f,
                    y,
                    getScreenWidth(context as Activity) + scrollOffset,
                    y,
                    gridPaint
                ) // Grid line
            }

            gridLinePositions.clear()
            for (i in 1..numberOfLines) {
                val position = i * lineSpacing
                gridLinePositions.add(position)
            }
            gridLinePositions.reverse()

            // Uses the system density, as dpToPx does, rather than the view context's density.
            val scaleDensity = Resources.getSystem().displayMetrics.density

            // Dynamic grid spacing based on number of data points
            val availableWidth = width - (32f * scaleDensity) // Available width after padding/offsets
            // Example: at density 2, width 1264 leaves 1264 - 64 = 1200 px, and 25 entries give
            // 1200 / 24 = 50 px between points.
            val pointSpacing = availableWidth / (tc!!.size - 1) // Dynamically calculate spacing

            topPoints.clear()
            bottomPoints.clear()

            // Prepare data points
            val offset = pointOffset // Start offset

            // Each entry's x depends only on its index, not its hour. Point i sits at 16dp + i ×
            // pointSpacing, so with the numbers above point 0 is at 32 px and point 24 at 1232 px.
            tc.forEachIndexed { i, temp ->

                currentTideValue = TidePoint()
                currentTideValue.entry = temp
                currentTideValue.x =
                    (i * pointSpacing) + (offset.dpToPx()) // Dynamic x-coordinate
                currentTideValue.y = null
                topPoints.add(currentTideValue)

                currentTideValueAr = TidePoint()
                currentTideValueAr.entry = temp
                // Mirror of the left-to-right x about the chart width. With width 1264, point 0
                // lands at 1264 − 32 = 1232 and point 24 at 32.
                currentTideValueAr.x =
                    (getScreenWidth(context as Activity) + scrollOffset) - ((offset.dpToPx()) + (i * pointSpacing)) // Dynamic x-coordinate
                currentTideValueAr.y = null
                bottomPoints.add(currentTideValueAr)
            }

            // Adding 1 keeps the highest value below the top edge. A value equal to maxTideValue
            // would map to y = 0.
            val maxTideValue = tideValues.max() + 1
            // Height units per grid interval. Example: a maximum of 2.0 gives 3.0 / 8 = 0.375.
            val divisor = maxTideValue / numberOfLines


            // Update points with correct y-coordinates based on grid lines
            for (i in topPoints.indices) {
                // Example: with lineSpacing 50, divisor 0.375 and height 1.5, y = 400 − 50 / 0.375
                // × 1.5 = 400 − 200 = 200. A larger height gives a smaller y, which is higher on
                // screen.
                val topY = (height - bottomInset) - lineSpacing / divisor * topPoints[i].entry!!.height
                val bottomY = (height - bottomInset) - lineSpacing / divisor * bottomPoints[i].entry!!.height
                topPoints[i].y = topY.toFloat()
                bottomPoints[i].y = bottomY.toFloat()
            }


            topPoints.toList().toString()
            bottomPoints.toList().toString()

            fillPath.reset()
            path.reset()

            if(locale == "en")
            {
                // Draw curve and fill area
                if (topPoints.isNotEmpty()) {
                    // The fill starts at the bottom-left corner and rises to the first point's
                    // level at x = 0, so the shaded area reaches the left edge even though the
                    // first dot sits 16dp in.
                    fillPath.moveTo(0f, viewHeight.toFloat())
                    fillPath.lineTo(0f, topPoints[0].y!!)
                    fillPath.lineTo(topPoints[0].x!!, topPoints[0].y!!)
                    path.moveTo(0f, topPoints[0].y!!)
                    path.lineTo(topPoints[0].x!!, topPoints[0].y!!)
                }

                for (i in topPoints.indices) {
                    if (i + 1 < topPoints.size) {
                        val x2: Float = topPoints[i + 1].x!!
                        val y2: Float = topPoints[i + 1].y!!
                        val x1: Float = topPoints[i].x!!
                        val y1: Float = topPoints[i].y!!
                        val midX = (x1 + x2) / 2
                        if (curved == true) {
                            // Both control points share the segment's horizontal midpoint but keep
                            // the end heights. Each segment therefore leaves and enters its points
                            // flat, which makes peaks and troughs smooth. Example: (32,200) to
                            // (82,150) uses controls (57,200) and (57,150).
                            path.cubicTo(midX, y1, midX, y2, x2, y2)
                            fillPath.cubicTo(midX, y1, midX, y2, x2, y2)
                        } else {
                            path.lineTo(x2, y2)
                            fillPath.lineTo(x2, y2)
                        }
                    }
                }
                // Indexed without a size check, so an empty tideValueTag throws here even though
                // the block above is guarded.
                val lastPoint = topPoints[topPoints.size - 1]
                // The curve continues 16dp flat past the last dot, matching the left margin.
                path.lineTo(lastPoint.x!! + offset.dpToPx(), lastPoint.y!!)
                fillPath.lineTo(lastPoint.x!! + offset.dpToPx(), lastPoint.y!!)
                // Dropping to the view's full height rather than to the baseline closes the fill
                // down to the bottom edge.
                fillPath.lineTo(lastPoint.x!! + offset.dpToPx(), height.toFloat())

                fillPath.close() // Close the path to create a filled area
                // Draw the filled area first
                canvas.drawPath(fillPath, areaPaint)

                // Draw the main curve on top of the filled area
                canvas.drawPath(path, curvePaint)


                // Dots are drawn after the curve so they sit on top of the stroke.
                for (point in topPoints) {
                    canvas.drawCircle(
                        point.x!!,
                        point.y!!,
                        dotRadius.dpToPx(),
                        innerDotPaint
                    )
                    canvas.drawCircle(
                        point.x!!,
                        point.y!!,
                        markerRadius.dpToPx(),
                        markerFillPaint
                    )
                }

                // Draw horizontal baseline
                canvas.drawLine(
                    0f,
                    (height - 100f),
                    getScreenWidth(context as Activity) + scrollOffset,
                    (height - 100f),
                    gridPaint
                )

                // Draw time labels
                tc.forEachIndexed { index, time ->
                    val timeLabel = String.format(Locale.US, "%02d:00", time.hour)
                    // Uses the same x formula as topPoints, so each time label lines up with its
                    // dot. The "%02d:00" pattern with Locale.US turns hour 7 into "07:00" with
                    // ASCII digits in every locale.
                    val x = index * pointSpacing + offset.dpToPx()
                    val y = height - labelBottomOffset
                    drawLabel(false, canvas, timeLabel, x, y, index, tc, null, false)
                }

                // Draw tide values
                for (index in topPoints.indices) {
                    // The unit system is read on every draw, so a settings change shows up on the
                    // next invalidate.
                    val temp = formatHeight(
                        topPoints[index].entry!!.height,
                        AppSettings.current().unitSystem
                    )
                    val x = topPoints[index].x!!
                    val y = topPoints[index].y!!
                    drawLabel(true, canvas, temp, x, y, index, null, topPoints, false)
                }


                // Calculate the current hour
                currentHour?.let { time ->
                    try {
                        // Example: 13.25 gives lowerHour 13 and upperHour 14. A whole number such
                        // as 7.0 gives 7 for both.
                        val lowerHour = floor(time.toDouble()).toInt()
                        val upperHour = ceil(time.toDouble()).toInt()

                        // Find corresponding tide heights for interpolation
                        val lowerTemp =
                            tc.first { it.hour == lowerHour }.height
                        // Past hour 23 the ceiling would ask for hour 24, so the last entry stands
                        // in for the upper bound. In every other case, first throws if no entry
                        // has that hour, and the catch below skips the marker.
                        val upperTemp = if (time > 23) {
                            tc.last().height
                        } else {
                            tc.first { it.hour == upperHour }.height
                        }

                        // Interpolate tide height
                        val temperatureDiff = upperTemp?.minus(lowerTemp)
                        val hourDiff = upperHour.minus(lowerHour)
                        // Linear interpolation. Example: heights 1.0 at 13 and 1.8 at 14 with time
                        // 13.25 give 0.8 / 1 × 0.25 + 1.0 = 1.2.
                        var interpolatedValue = ((temperatureDiff?.div(hourDiff))?.times((time.minus(lowerHour)))?.plus(lowerTemp))
                        // x is computed from the hour itself, so the marker lines up with the dots
                        // only when entry i has hour i.
                        val currentX = (offset.dpToPx() + time * pointSpacing)
                        // Uses the same height-to-y mapping as the points, so the marker sits on
                        // the plotted scale.
                        var currentY = (height - bottomInset) -   (interpolatedValue!!.toFloat()) * lineSpacing / divisor!!

                        // If lower and upper hours are same then assign the actual value and don't interpolate
                        if(lowerHour == upperHour)
                        {
                            // For a whole hour the hour difference is 0, so the interpolated value
                            // is 0 divided by 0, which is not a number. This branch replaces it
                            // with the stored point's y and its height.
                            for (point in topPoints) {
                                if (point.entry!!.hour == lowerHour) {
                                    currentY = point.y!!
                                }
                            }
                            // Here upperTemp equals lowerTemp, so the comparison passed to the
                            // bubble below is false and it gets the low-tide icon.
                            interpolatedValue = lowerTemp
                        }

                        // Draw vertical line to represent the hour
                        canvas.drawLine(currentX, height - 100f, currentX, currentY, gridPaint)

                        // Draw the marker point
                        canvas.drawCircle(
                            currentX,
                            currentY,
                            hourMarkerRadius.dpToPx(),
                            hourMarkerPaint
                        ) // Outer circle
                        canvas.drawCircle(
                            currentX,
                            currentY,
                            innerDotRadius.dpToPx(),
                            innerDotPaint
                        ) // Inner dot

                        // Draw a bitmap in hour marker
                        val interpolatedValueFormatted = formatHeight(
                            interpolatedValue,
                            AppSettings.current().unitSystem
                        )

                        // The flag passed is true only when the tide rises between the two
                        // neighbouring hours, and it chooses between the high-tide and low-tide
                        // icons.
                        val bitmap = createHourMarkerBitmap(
                            context, interpolatedValueFormatted, false, upperTemp > lowerTemp
                        )

                        // The bubble is centred on the marker and lifted by 20dp plus twice its
                        // own height, so it clears both the marker and the value labels.
                        canvas.drawBitmap(
                            bitmap,
                            currentX - bitmap.width / 2,
                            currentY - ((hourMarkerRadius + labelOffset).dpToPx()) - 2 * bitmap.height,
                            null
                        )

                        // Remember the X position of the hour marker
                        currentHourMarkPosition = currentX
                    } catch (ex: Exception) {
                        // Handle and log exception
                        ex.printStackTrace()
                    }
                }

            }
            else if(locale == "ar")
            {
                // Draw mirrored curve and fill area
                if (bottomPoints.isNotEmpty()) {
                    // Mirrors the "en" start. The fill begins at the bottom, 16dp to the right of
                    // the first mirrored point, which sits near the right edge.
                    fillPath.moveTo(bottomPoints[0].x!! + offset.dpToPx(),height.toFloat())
                    fillPath.lineTo(bottomPoints[0].x!! + offset.dpToPx(),bottomPoints[0].y!!)
                    fillPath.lineTo(bottomPoints[0].x!!,bottomPoints[0].y!!)
                    // The curve starts 16dp right of the first dot, like the trailing run on the
                    // "en" side.
                    path.moveTo(bottomPoints[0].x!!  + offset.dpToPx(),bottomPoints[0].y!!)
                    path.lineTo(bottomPoints[0].x!!,bottomPoints[0].y!!)
                }

                for (i in bottomPoints.indices) {
                    if (i + 1 < bottomPoints.size) {
                        val x2: Float = bottomPoints[i + 1].x!!
                        val y2: Float = bottomPoints[i + 1].y!!
                        val x1: Float = bottomPoints[i].x!!
                        val y1: Float = bottomPoints[i].y!!
                        val midX = (x1 + x2) / 2
                        if (curved == true) {
                            path.cubicTo(midX, y1, midX, y2, x2, y2)
                            fillPath.cubicTo(midX, y1, midX, y2, x2, y2)
                        } else {
                            path.lineTo(x2, y2)
                            fillPath.lineTo(x2, y2)
                        }
                    }
                }
                // As in the "en" branch, this index needs at least one entry.
                val lastPoint = bottomPoints[bottomPoints.size - 1]
                // The mirrored curve ends at x = 0, so it reaches the left edge past the last dot.
                path.lineTo(0f , lastPoint.y!!)
                fillPath.lineTo(0f,lastPoint.y!!)
                fillPath.lineTo(0f,height.toFloat())

                fillPath.close() // Close the path to create a filled area
                // Draw the filled area first
                canvas.drawPath(fillPath, areaPaint)

                // Draw the main curve on top of the filled area
                canvas.drawPath(path, curvePaint)


                for (point in bottomPoints) {
                    canvas.drawCircle(
                        point.x!!,
                        point.y!!,
                        dotRadius.dpToPx(),
                        innerDotPaint
                    )
                    canvas.drawCircle(
                        point.x!!,
                        point.y!!,
                        markerRadius.dpToPx(),
                        markerFillPaint
                    )
                }

                // Draw horizontal baseline
                canvas.drawLine(
                    0f,
                    (height - 100f),
                    getScreenWidth(context as Activity) + scrollOffset,
                    (height - 100f),
                    gridPaint
                )

                // Draw time labels
                tc.forEachIndexed { index, time ->
                    val timeLabel = String.format(Locale.US, "%02d:00", time.hour)
                    // Same mirrored formula as bottomPoints, so each label stays under its dot.
                    val x = (getScreenWidth(context as Activity) + scrollOffset) - (index * pointSpacing + offset.dpToPx())
                    val y = height - labelBottomOffset
                    drawLabel(false, canvas, timeLabel, x, y, index, tc, null, true)
                }

                // Draw tide values
                for (index in bottomPoints.indices) {
                    val temp = formatHeight(
                        bottomPoints[index].entry!!.height,
                        AppSettings.current().unitSystem
                    )
                    val x = bottomPoints[index].x!!
                    val y = bottomPoints[index].y!!
                    // Passing mirror = true swaps which end label is right-aligned, because index
                    // 0 is now at the right edge.
                    drawLabel(true, canvas, temp, x, y, index, null, bottomPoints, true)
                }



                // Calculate the current hour
                currentHour?.let { time ->
                    try {
                        val lowerHour = floor(time.toDouble()).toInt()
                        val upperHour = ceil(time.toDouble()).toInt()

                        // Find corresponding tide heights for interpolation
                        val lowerTemp =
                            tc.first { it.hour == lowerHour }.height
                        val upperTemp = if (time > 23) {
                            tc.last().height
                        } else {
                            tc.first { it.hour == upperHour }.height
                        }

                        // Interpolate tide height
                        val temperatureDiff = upperTemp?.minus(lowerTemp)
                        val hourDiff = upperHour.minus(lowerHour)
                        var interpolatedValue = ((temperatureDiff?.div(hourDiff))?.times((time.minus(lowerHour)))?.plus(lowerTemp))
                        // The marker x is mirrored the same way as the points: the chart width
                        // minus the left-to-right x.
                        val currentX = (getScreenWidth(context as Activity) + scrollOffset) -  (offset.dpToPx() + time * pointSpacing)
                        var currentY = (height - bottomInset) -   (interpolatedValue!!.toFloat()) * lineSpacing / divisor!!

                        // If lower and upper hours are same then assign the actual value and don't interpolate
                        if(lowerHour == upperHour)
                        {
                            for (point in bottomPoints) {
                                if (point.entry!!.hour == lowerHour) {
                                    currentY = point.y!!
                                }
                            }
                            interpolatedValue = lowerTemp
                        }

                        // Draw vertical line to represent the hour
                        canvas.drawLine(currentX, height - 100f, currentX, currentY, gridPaint)

                        // Draw the marker point
                        canvas.drawCircle(
                            currentX,
                            currentY,
                            hourMarkerRadius.dpToPx(),
                            hourMarkerPaint
                        ) // Outer circle
                        canvas.drawCircle(
                            currentX,
                            currentY,
                            innerDotRadius.dpToPx(),
                            innerDotPaint
                        ) // Inner dot

                        // Draw a bitmap in hour marker
                        val interpolatedValueFormatted = formatHeight(
                            interpolatedValue,
                            AppSettings.current().unitSystem
                        )

                        // Passing true moves the text and icon inside the bubble for right-to-left
                        // layout.
                        val bitmap = createHourMarkerBitmap(
                            context, interpolatedValueFormatted, true, upperTemp > lowerTemp
                        )

                        canvas.drawBitmap(
                            bitmap,
                            currentX - bitmap.width / 2,
                            currentY - ((hourMarkerRadius + labelOffset).dpToPx()) - 2 * bitmap.height,
                            null
                        )

                        // Remember the X position of the hour marker
                        currentHourMarkPosition = currentX
                    } catch (ex: Exception) {
                        // Handle and log exception
                        ex.printStackTrace()
                    }
                }

            }
        }

        // This runs even when tideValues is null, so the title is drawn over an empty chart. It
        // needs prop to have been set.
        val title = prop.resources.getString(R.string.appwidget_tide_title)
        val scale = resources.displayMetrics.density
        titlePaint.getTextBounds(title, 0, title.length, titleBounds)

        // Here width and height are the View's own properties, not the locals from the block
        // above. For "ar" the title is right-aligned 8dp from the right edge; otherwise it starts
        // 8dp from the left.
        val x = if (locale == "ar") (width - titleBounds.right - (8 * scale)) else (titleBounds.left + (8 * scale))
        // 112 raw pixels above the bottom, which puts the title above the 100-pixel baseline.
        val y = height - titleBounds.bottom - 112 // Bottom padding

        canvas.drawText(title, x, y.toFloat(), titlePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is ignored, and the height spec's size is kept for onDraw.
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        // hourPadding must be set before the first layout pass, because it becomes the measured
        // width through !!.
        setMeasuredDimension(hourPadding!!.toInt(), viewHeight)
    }

    /**
     * Draws one label in one of two modes. isTideValue selects the branch, and only the matching
     * list, points or topPoints, needs to be non-null, since its size decides which index is last.
     */
    private fun drawLabel(
        isTideValue: Boolean,
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        index: Int,
        points: List<TideEntry>?,
        topPoints: ArrayList<TidePoint>?,
        mirror: Boolean
    ) {
        // A local Paint is built on each call, with its size rounded down to whole pixels.
        // Example: 12 at density 2.625 gives 31.5, truncated to 31.
        val scale = resources.displayMetrics.density
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(61, 61, 61) // Dark color for text
            textSize = (12 * scale).toInt().toFloat()
        }
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        if (isTideValue) { // Draw tide values
            topPoints?.let {
                // End labels are aligned toward the inside of the chart so they do not spill past
                // the edge, and all other labels are centred on x. With one entry, index 0 equals
                // size − 1, so the first branch wins.
                when (index) {
                    // Without mirroring, the last point is at the right, so its text ends at x.
                    // With mirroring, the last point is at the left, so the text starts at x.
                    topPoints.size - 1 -> if(mirror) {
                        canvas.drawText(
                            text,
                            x,
                            y - (hourMarkerRadius + labelOffset).dpToPx(),
                            textPaint
                        ) // Position above the point
                    } else {
                        canvas.drawText(
                            text,
                            x - textBounds.width(),
                            y - (hourMarkerRadius + labelOffset).dpToPx(),
                            textPaint
                        ) // Position above the point
                    }
                    // The first point is at the left without mirroring and at the right with
                    // mirroring, so the alignment is the reverse of the last point's.
                    0 -> if(mirror) {
                        canvas.drawText(
                            text,
                            x - textBounds.width(),
                            y - (hourMarkerRadius + labelOffset).dpToPx(),
                            textPaint
                        ) // Position above the point
                    } else {
                        canvas.drawText(
                            text,
                            x,
                            y - (hourMarkerRadius + labelOffset).dpToPx(),
                            textPaint
                        ) // Position above the point
                    }
                    else -> canvas.drawText(
                        text,
                        x - (textBounds.width() / 2),
                        y - (hourMarkerRadius + labelOffset).dpToPx(),
                        textPaint
                    ) // Position above the point
                }
            }
        } else { // Draw time labels
            points?.let {
                when (index) {
                    // The same end-alignment rules as the value labels, but the text sits at the
                    // given y with no lift above a marker.
                    points.size - 1 -> if(mirror) {
                        canvas.drawText(
                            text,
                            x ,
                            y,
                            textPaint
                        )
                    } else {
                        canvas.drawText(
                            text,
                            x - textBounds.width() ,
                            y,
                            textPaint
                        )
                    }

                    0 -> if(mirror) {
                        canvas.drawText(
                            text,
                            x - textBounds.width(),
                            y,
                            textPaint
                        )
                    } else {
                        canvas.drawText(
                            text,
                            x,
                            y,
                            textPaint
                        )
                    }
                    else -> canvas.drawText(
                        text,
                        x - (textBounds.width() / 2),
                        y,
                        textPaint
                    )
                }
            }
        }
    }

    /**
     * Always gives two decimal places using Locale.US digits, with the unit string from prop's
     * resources appended.
     */
    private fun formatHeight(height: Double, unitSystem: UnitSystem): String {
        return when (unitSystem) {
            UnitSystem.METRIC -> {
                val metricUnit = prop.resources.getString(R.string.tide_unit)
                // Example: 1.234 becomes "1.23" followed by the tide_unit string.
                String.format(Locale.US, "%.2f%s", height, metricUnit)
            }
            UnitSystem.IMPERIAL -> {
                // Multiplies by 3.2808, as named, before formatting. Example: 1.0 gives "3.28"
                // followed by the imperial unit string.
                val heightInFt = height * 3.2808
                val imperialUnit = prop.resources.getString(R.string.tide_unit_imperial)
                String.format(Locale.US, "%.2f%s", heightInFt, imperialUnit)
            }
        }
    }

    companion object {
        /**
         * Uses the system density, so it gives the same result whatever context the view has.
         */
        private fun Float.dpToPx(): Float {
            return this * Resources.getSystem().displayMetrics.density
        }

        private fun getScreenWidth(activity: Activity): Int {
            // On API 30 and up the width is the window bounds minus the left and right system-bar
            // insets. Older versions return the full display width.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val widthMetrics = activity.windowManager.currentWindowMetrics
                val insetsWidth = widthMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                widthMetrics.bounds.width() - insetsWidth.left - insetsWidth.right
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
        }

        /**
         * Builds a fresh mutable copy of the bubble background on each call. It writes the height
         * text into it and places the tide icon next to the text.
         */
        private fun createHourMarkerBitmap(
            context: Context,
            text: String,
            mirror: Boolean,
            highTide: Boolean
        ): Bitmap {

            val resources: Resources = context.resources
            val scale = resources.displayMetrics.density
            var bitmap = BitmapFactory.decodeResource(resources, R.drawable.widget_drawable)
            // Only the icon differs between rising and falling tide; the text colour and the
            // background are the same.
            val bitmapIcon = if(highTide) {
                BitmapFactory.decodeResource(resources, R.drawable.ic_hightide)
            } else {
                BitmapFactory.decodeResource(resources, R.drawable.ic_lowtide)
            }

            var bitmapConfig = bitmap.config
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true)
            val icon = bitmapIcon.copy(bitmapConfig, true)

            val canvas = Canvas(bitmap)
            val mainPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            mainPaint.color = Color.parseColor("#BE4066")
            mainPaint.textSize =  (12*scale).toInt().toFloat()
            mainPaint.setShadowLayer(1f, 0f, 1f, Color.WHITE)
            val textBounds = Rect()

            mainPaint.getTextBounds(text, 0, text.length, textBounds)

            // All values are Int, so this uses integer division. Example: with a background 200
            // wide, an icon 40 wide and text 60 wide, non-mirrored x = (200 + 20 − 60) / 2 = 80.
            // Mirrored x = (200 − 20 − 60) / 2 = 60, shifting the text toward the opposite side
            // from the icon.
            val x = if(!mirror) {
                (bitmap.width + (icon.width / 2) - textBounds.width()) / 2
            } else {
                (bitmap.width - (icon.width / 2) - textBounds.width()) / 2
            }

            // Roughly centres the text's baseline vertically, lifted 5 px by the 10-pixel term.
            val y = (bitmap.height - (10f) + textBounds.height()) / 2
            canvas.drawText(text, x.toFloat(), y, mainPaint)

            canvas.drawBitmap(bitmap, Matrix(), null)

            // Non-mirrored, the icon goes left of the text. Example: 80 − 100 + 20 = 0, flush with
            // the left edge.
            if (!mirror) {
                canvas.drawBitmap(
                    icon,
                    (x.toFloat() - (bitmap.width / 2)) + (icon.width / 2),
                    (y - 3f) - (bitmap.height / 2),
                    null
                )
            }
            else {
                // In the mirrored layout, the icon position depends on the unit system. Metric
                // pulls it left by a third of its width. Example: 60 + 100 − 13 = 147, since 40 /
                // 3 truncates to 13.
                when(AppSettings.current().unitSystem) {
                    (UnitSystem.METRIC) -> {
                        canvas.drawBitmap(
                            icon,
                            (x.toFloat() + bitmap.width / 2 ) - (icon.width / 3),
                            (y - 3f) - (bitmap.height / 2),
                            null
                        )
                    }

                    (UnitSystem.IMPERIAL) -> {
                        // Imperial uses no pull-back. Example: 60 + 100 = 160.
                        canvas.drawBitmap(
                            icon,
                            (x.toFloat() + bitmap.width / 2 ),
                            (y - 3f) - (bitmap.height / 2),
                            null
                        )
                    }
                }
            }


            // The returned bitmap is the mutable copy with the text and icon drawn on it, not the
            // decoded resource.
            return bitmap
        }
    }

}
