/*
 * Holds one series of float values with its fill and stroke paints.
 */
package app.chart

import android.graphics.Paint

class DataSet(
    var fillPaint: Paint?,
    var strokePaint: Paint?,
    var closed: Boolean,
    var values: FloatArray?
) {
}
