/*
 * Holds a chart's mutable drawing settings: sizes, color, fill and stroke paints, label and value
 * text paints, optional formatters for index and value labels, and flags.
 */
package app.chart

import android.graphics.Paint
import android.text.TextPaint

class ChartStyle(
    var spacing: Float,
    var thickness: Float,
    var color: Int,
    var alpha: Int,
    var radius: Float,
    var fillPaint: Paint?,
    var fillEnabled: Boolean,
    var strokePaint: Paint?,
    var xLabelFormatter: ((Int) -> String)?,
    var yLabelFormatter: ((Float) -> String)?,
    var labelPaint: TextPaint?,
    var isRtl: Boolean,
    var labelSize: Float,
    var valuePaint: TextPaint?,
    var valuesVisible: Boolean,
    var valueSize: Float
) {
    var enabled: Boolean = true
}
