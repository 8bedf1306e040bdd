/*
 * Draws a map-marker bubble into a plain View: a white pill with a soft shadow and a curved tail
 * at the bottom, an icon bitmap or red circle near one end, and a label of at most two lines.
 * onMeasure reads the state to fix the size and, on API 23 and up, builds the wrapped text layout.
 * onDraw then insets by 8dp and paints bubble, icon and label in that order, so the later two sit
 * on top of the fill. The anchor getters divide by the measured size, so measure must run first,
 * and state must be set before measuring.
 */
package rb

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.withTranslation
import kotlin.math.max
import kotlin.math.min

class MarkerView(context: Context) : View(context, null) {

    /**
     * Converts dp to pixels with the display density; at density 2, dp(12) gives 24f.
     */
    fun dp(number: Number): Float =
        number.toFloat() * context.resources.displayMetrics.density

    /**
     * Read by onMeasure and every draw method; when it is null, onMeasure defers to View and
     * drawIcon and drawLabel draw nothing.
     */
    var state: MarkerState? = null
    /**
     * Built only by onMeasure, on API 23 and up when a label is shown; while it is null, drawLabel
     * falls back to one line of drawText.
     */
    private var layout: StaticLayout? = null

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }.also {
        // Runs from the field initializer, so the view is software-layered from construction,
        // before any draw.
        setLayerType(LAYER_TYPE_SOFTWARE, it) // needed for shadow rendering
    }

    /**
     * Reused across draws; drawBubble resets it first so shapes do not pile up.
     */
    private val bubblePath = Path()

    /**
     * Fills the placeholder circle and is also passed when the icon bitmap is drawn.
     */
    private val accentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.RED
    }

    /**
     * Size, color and typeface are set in onMeasure, so drawing relies on a prior measure.
     */
    private val textPaint = TextPaint().apply {
        color = Color.BLACK
    }

    /**
     * Scratch rect filled by getTextBounds in both onMeasure and the fallback label path.
     */
    private val bounds = Rect()

    /**
     * w and h are the inner size after onDraw's 8dp inset; the pill takes the top h minus 12dp and
     * the tail fills the strip below, with its tip at y = h.
     */
    fun drawBubble(canvas: Canvas, w: Int, h: Int) {

        // The 8dp blur with no offset spreads evenly around the shape; the 8dp inset in onDraw
        // keeps it inside the view's bounds.
        shadowPaint.setShadowLayer(dp(8), 0f, 0f, Color.argb(100, 0, 0, 0))

        val width = w.toFloat()
        val height = h.toFloat() - dp(12f)
        // Half the shorter side gives fully rounded ends: at the fixed 72dp view height, inner h
        // is 56dp, height 44dp and radius 22dp.
        val radius = min(width, height) / 2f

        bubblePath.reset()
        bubblePath.addRoundRect(0f, 0f, width, height, radius, radius, Path.Direction.CW)

        // Now a triangle as the callout
        val triangleBase = dp(12f)
        // At density 1 the tail's top edge sits at h - 15, 3 pixels above the pill's bottom at h -
        // 12, so the two shapes overlap and join.
        val triangleHeight = triangleBase / 4f
        val triangleWidth = dp(12f)

        val alignEnd = state?.alignEnd == true
        // With radius 22dp, startX is 22dp from the chosen edge, the same as the icon's centre
        // (4dp padding plus 18dp radius), so the tail sits under the icon.
        val startX = if (alignEnd) width - radius else radius
        bubblePath.moveTo(startX, h.toFloat())
        // From the tip at (startX, h) the curve bends up to the left base corner, 12dp left of
        // startX.
        bubblePath.cubicTo(startX, h.toFloat(), startX, h - triangleBase, startX - triangleWidth, h - triangleBase - triangleHeight)
        bubblePath.lineTo(
            if (alignEnd) startX + triangleWidth - triangleHeight else startX + triangleWidth,
            h - triangleBase - triangleHeight
        )
        bubblePath.cubicTo(startX + triangleWidth, h - triangleBase - triangleHeight, startX, h - triangleBase, startX, h.toFloat())
        bubblePath.close()
        canvas.drawPath(bubblePath, shadowPaint)
    }

    /**
     * Draws nothing with a null state; the bitmap is drawn at its own size, not scaled to the 36dp
     * circle the placeholder uses.
     */
    fun drawIcon(canvas: Canvas, w: Int) {
        state?.let { state ->
            val icon = state.icon
            val outerPadding = dp(4)
            val innerPadding = dp(4)
            val radius = dp(18)

            val diameter = radius * 2f

            // Draw the icon, or a red rounded rectangle when there is none
            if (icon != null) {
                // End alignment mirrors the start position: the box starts 4dp plus 36dp in from
                // the right edge of w.
                if (state.alignEnd) {
                    canvas.drawBitmap(
                        icon,
                        w - outerPadding - diameter,
                        innerPadding,
                        accentPaint,
                    )
                } else {
                    canvas.drawBitmap(
                        icon,
                        outerPadding,
                        innerPadding,
                        accentPaint,
                    )
                }
            } else {
                // With the corner radius equal to half the side, this rounded square is drawn as a
                // circle.
                if (state.alignEnd) {
                    canvas.drawRoundRect(
                        (w - outerPadding) - diameter,
                        innerPadding,
                        w - outerPadding,
                        innerPadding + diameter,
                        radius, radius,
                        accentPaint,
                    )
                }
                else {
                    canvas.drawRoundRect(
                        outerPadding,
                        innerPadding,
                        outerPadding + diameter,
                        innerPadding + diameter,
                        radius, radius,
                        accentPaint,
                    )
                }
            }
        }
    }

    /**
     * Centres the label in the 36dp band beside the icon; returns early with a null state and
     * draws nothing when hasLabel is false.
     */
    fun drawLabel(canvas: Canvas, h: Int) {
        val state = state ?: return

        if (state.hasLabel) {
            layout?.let { layout ->
                val leftPadding = dp(4)
                val topPadding = dp(4)
                val bottomPadding = dp(12)
                val iconToTextSpacing = dp(8)
                val iconSize = dp(18) * 2f
                // At the fixed inner h of 56dp this is 56 - 8 - 12 = 36dp, the icon's height.
                val availableHeight: Float =
                    h - topPadding * 2f - bottomPadding

                val stackHeight: Float = layout.height.toFloat()
                // A 20dp-tall layout gets (36 - 20) / 2 = 8dp here, then 12dp once topPadding is
                // added.
                var textTopMargin = (availableHeight - stackHeight) / 2f

                textTopMargin += topPadding

                // Start alignment puts the text after the icon at 4dp twice plus 36dp, that is
                // 44dp; end alignment starts it 8dp from the left.
                if (state.alignEnd == true) {
                    canvas.withTranslation(
                        iconToTextSpacing.toFloat(),
                        textTopMargin
                    ) {
                        layout.draw(this)
                    }
                }
                else {
                    canvas.withTranslation(
                        leftPadding * 2f + iconSize,
                        textTopMargin
                    ) {
                        layout.draw(this)
                    }
                }
            } ?: run {
                state.label?.let { label ->
                    // We have no layout, e.g. because this is not running on API 23+. Just draw a single line.

                    textPaint.getTextBounds(label, 0, label.length, bounds)

                    val leftPadding = dp(4)
                    val topPadding = dp(4)
                    val bottomPadding = dp(12)
                    val iconToTextSpacing = dp(8)
                    val iconSize = dp(18) * 2f
                    val availableHeight: Float =
                        h - topPadding * 2f - bottomPadding

                    // drawText takes a baseline, so half the ink height is added to centre the
                    // text: a band of 36 and a bounds height of 12 give 24, and the extra 4dp
                    // gives 28.
                    val textTopMargin = (availableHeight + bounds.height()) / 2f

                    if (state.alignEnd == true) {
                        canvas.drawText(
                            label, 0, label.length, iconToTextSpacing.toFloat(),
                            textTopMargin + dp(4), textPaint
                        )
                    } else {
                        canvas.drawText(
                            label, 0, label.length, leftPadding * 2f + iconSize,
                            textTopMargin + dp(4), textPaint
                        )
                    }
                }
            }
        }
    }

    /**
     * Gives the tail tip's x as a fraction of the measured width: the 8dp inset plus 22dp to the
     * icon centre is 30dp, mirrored to 30dp from the right when alignEnd is set; a null state
     * counts as start alignment.
     */
    fun getMarkerAnchorX(): Float {
        val leftPadding = dp(8)
        val topPadding = dp(4)
        val iconSize = dp(18) * 2f
        return state?.let {
            if (it.alignEnd) {
                1f - (leftPadding + topPadding + iconSize / 2f) / measuredWidth
            }
            else
                (leftPadding + topPadding + iconSize / 2f) / measuredWidth
        } ?: (leftPadding + topPadding + iconSize / 2f) / measuredWidth
    }

    /**
     * Returns 56dp over the measured height, whatever the alignment; with the fixed 72dp height
     * that is 56/72, about 0.78.
     */
    fun getMarkerAnchorY(): Float {
        val topPadding = dp(4)
        val bottomPadding = dp(12)
        val iconSize = dp(18) * 2f
        return (topPadding * 2f + iconSize + bottomPadding) / measuredHeight
    }

    override fun onDraw(canvas: Canvas) {
        // Leave a bit of padding
        val padding = dp(8)
        canvas.withTranslation(padding, padding) {
            // The inner size is truncated to whole pixels before the draw helpers get it.
            val w = (width - 2 * padding).toInt()
            val h = (height - 2 * padding).toInt()

            drawBubble(canvas, w, h)
            drawIcon(canvas, w)
            drawLabel(canvas, h)
        }
    }

    /**
     * Height is fixed at 36 + 4 + 4 + 12 + 16 = 72dp; width is 60dp for the icon alone, or 68dp
     * plus the text width when a label is shown.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (state != null) {
            val label = state!!.label

            textPaint.apply {
                // Text size is scaled by density only, so it does not follow the user's font
                // scale.
                textSize = dp(12)
                color = Color.BLACK
                typeface = state!!.typeface
            }

            var textWidth = 0

            // Caps the text at 128dp; the StaticLayout built with this width reports it as its own
            // width.
            val maxTextWidth = dp(128).toInt()

            val leftPadding = dp(4)
            val topPadding = dp(4)
            val rightPadding = dp(8)
            val iconSize = dp(18) * 2f
            val bottomTriangleHeight = dp(12)
            val outerPadding = dp(8)

            // A null label and a false hasLabel both give the icon-only width.
            if (state!!.hasLabel && label != null) {

                // StaticLayout.Builder needs API 23; below that, only the unwrapped text bounds
                // set the width.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val staticLayout = StaticLayout.Builder.obtain(
                        label, 0, label.length, textPaint,
                        maxTextWidth,
                    ).
                    setMaxLines(/* maxLines = */ 2).
                    setEllipsize(TextUtils.TruncateAt.END).
                    setLineSpacing(/* spacingAdd = */ 0f, /* spacingMult = */ 1f).
                    build()

                    layout = staticLayout
                    textWidth = staticLayout.width
                }

                textPaint.getTextBounds(label, 0, label.length, bounds)
                val width3 = bounds.width()
                // The narrower of the layout width and the unwrapped text width is kept.
                val width = if (textWidth > 0) {
                    // With the layout at 128dp, text whose one-line ink width is 200px at density
                    // 1 is held to 128, and 50px text stays at 50.
                    min(textWidth, width3)
                }
                else width3

                val totalWidth = leftPadding + iconSize + leftPadding + width +
                        rightPadding + outerPadding * 2f

                val totalHeight = iconSize + topPadding + topPadding + bottomTriangleHeight +
                        outerPadding * 2f

                setMeasuredDimension(totalWidth.toInt(), totalHeight.toInt())
            } else {
                val totalWidth = leftPadding + iconSize + leftPadding +
                        outerPadding * 2f
                val totalHeight = iconSize + topPadding + topPadding + bottomTriangleHeight +
                        outerPadding * 2f

                setMeasuredDimension(totalWidth.toInt(), totalHeight.toInt())
            }
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
