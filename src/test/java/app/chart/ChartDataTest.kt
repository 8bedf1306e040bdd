/*
 * computeBounds takes -2 as the least value across the series, 20 as the greatest including the
 * second extras array, and 4 as the longest length, counted from the series and the first extras
 * array only.
 */
package app.chart

import org.junit.Assert.assertEquals
import org.junit.Test

class ChartDataTest {

    @Test
    fun boundsCoverEverySeriesAndExtrasButOnlyLengthsOfSeriesAndFirstExtra() {
        val data = ChartData()
        data.dataSets = listOf(DataSet(null, null, false, floatArrayOf(3f, 9f)), DataSet(null, null, false, floatArrayOf(-2f, 4f, 5f)))
        data.extras = CardViews(null, null, floatArrayOf(1f, 2f, 3f, 4f), floatArrayOf(20f, 0f, 0f, 0f, 0f, 0f))
        data.computeBounds()
        assertEquals(-2f, data.minValue, 0f)
        assertEquals(20f, data.maxValue, 0f)
        assertEquals(4, data.maxLength)
    }
}
