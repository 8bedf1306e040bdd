/*
 * Draws the y-axis labels that go with ChartView, using the same ChartData and the same grid
 * geometry, so each label lines up with a horizontal grid line. Nothing is drawn until state is
 * set and dirty.
 */
package qa.applab.qweather.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.View
import app.chart.ChartData

class YAxisView(context: Context, attrs: AttributeSet?): View(context, attrs) {

    var state: ChartData? = null

    init {
        val borderPaint = Paint()
        val density = context.resources.displayMetrics.density
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 2 * density
        borderPaint.color = Color.RED
    }



    override fun onDraw(canvas: Canvas) {
        if (state == null || !state!!.dirty) return
        val style = state!!.style!!
        val totalHeight = height - style.radius - style.valueSize
        val segments = (totalHeight / style.thickness).toInt()
        // segments + 1 labels run evenly from minValue to maxValue. With height 500, radius 60,
        // valueSize 20 and thickness 50 there are 8 steps, and the label for maxValue lands at y
        // 40, like ChartView's full-scale points.
        val valueStep = (state!!.maxValue - state!!.minValue) / segments
        for (i in 0..segments) {
            val y = totalHeight - (i * style.thickness) + style.valueSize
            val labelValue = (i * valueStep) + state!!.minValue
            val text = style.yLabelFormatter!!(labelValue)
            // The layout width excludes horizontal padding and x starts at paddingLeft, so the
            // text stays inside the padded area.
            val width = width - (paddingRight + paddingLeft)
            val layout: StaticLayout
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // isRtl chooses normal alignment, otherwise opposite, matching the
                // mirrored chart side.
                layout = StaticLayout.Builder.obtain(text, 0, text.length, style.valuePaint, width)
                    .setAlignment(if (style.isRtl) Layout.Alignment.ALIGN_NORMAL else Layout.Alignment.ALIGN_OPPOSITE)
                    .build()
            } else {
                @Suppress("DEPRECATION")
                layout = StaticLayout(text, style.valuePaint, width, if (style.isRtl) Layout.Alignment.ALIGN_NORMAL else Layout.Alignment.ALIGN_OPPOSITE, 1f,
                    0.0f, false)
            }
            val x = paddingLeft.toFloat()
            // Shifts the layout up by half its height, so the text is centred on its grid line.
            val valueY = y - layout.height / 2f
            val save = canvas.save()
            canvas.translate(x, valueY)
            try {
                layout.draw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
        }
    }
}
