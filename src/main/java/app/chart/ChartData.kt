/*
 * Keeps a chart's data sets, style and an extras holder; computeBounds scans every value to record
 * the longest array length and the overall minimum and maximum. Call it after dataSets and extras
 * are set, because it reads the extras' secondaryView and tertiaryView slots as float arrays, the
 * shape the paint-based CardViews constructors store.
 */
package app.chart

class ChartData {
    fun computeBounds() {
        // Starting at opposite extremes lets the first value set both bounds; with no values at
        // all, minValue stays Float.MAX_VALUE and maxValue stays -Float.MAX_VALUE.
        var maxValue = -Float.MAX_VALUE
        var minValue = Float.MAX_VALUE
        this.dataSets?.forEach { dataSet ->
            val values = dataSet.values!!
            val i = values.size
            if (i > this.maxLength) {
                this.maxLength = i
            }
            values.forEach { value ->
                if (value < minValue) {
                    minValue = value
                }
                if (value > maxValue) {
                    maxValue = value
                }
            }
        }

        val secondaryView = this.extras?.secondaryView as FloatArray?
        val i = secondaryView?.size ?: 0
        if (i > this.maxLength) {
            this.maxLength = i
        }
        this.extras?.secondaryView?.let {
            val array = it as FloatArray

            array.forEach { value ->
                if (value < minValue) {
                    minValue = value
                }
                if (value > maxValue) {
                    maxValue = value
                }
            }
        }

        // Tertiary values widen the bounds, but their count never raises maxLength.
        this.extras?.tertiaryView?.let {
            val array = it as FloatArray

            array.forEach { value ->
                if (value < minValue) {
                    minValue = value
                }
                if (value > maxValue) {
                    maxValue = value
                }
            }
        }

        this.minValue = minValue
        this.maxValue = maxValue
    }

    var dataSets: List<DataSet>? = null
    var style: ChartStyle? = null
    var extras: CardViews? = null
    var dirty: Boolean = false
    var maxLength: Int = 0
    var maxValue: Float = 0.0f
    var minValue: Float = 0.0f
}
