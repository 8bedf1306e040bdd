/*
 * Checks the daily-chart helpers against a station's asset of 61 daily rows. bucketSeries averages
 * one field into a point per range, dailyRangeLabel names a point's dates, and convertTemperatures
 * changes an array's unit in place. The day series is the reference that the week and month
 * averages are compared with.
 */
package app.weather.chart

import org.json.JSONArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The daily charts' points per range (weeks, months, days) from a station's daily rows. */
@RunWith(RobolectricTestRunner::class)
class DailySeriesTest {
    private val rows = JSONArray(
        RuntimeEnvironment.getApplication().assets.open("specific_tables/al_khor.json").bufferedReader().use { it.readText() }
    )

    @Test
    fun stationDaysAveragePerRange() {
        // Range 2 gives one point per row, so the later averages can be recomputed from slices of
        // this array.
        val days = bucketSeries(rows, "MeanRH", 2)
        assertEquals(rows.length(), days.size)
        val weeks = bucketSeries(rows, "MeanRH", 0)
        // 61 days: eight full weeks and a last one of five days
        assertEquals(9, weeks.size)
        // The first week is rows 0 to 6. The last week holds only rows 56 to 60, so it is a
        // five-day average rather than a seven-day one.
        assertEquals(days.copyOfRange(0, 7).average().toFloat(), weeks[0], 1e-4f)
        assertEquals(days.copyOfRange(56, 61).average().toFloat(), weeks[8], 1e-4f)
        // months: November and December only
        val months = bucketSeries(rows, "MeanRH", 1)
        assertEquals(2, months.size)
        assertEquals(days.copyOfRange(30, 60).average().toFloat(), months[1], 1e-4f)
        // no range chosen yet
        assertEquals(0, bucketSeries(rows, "MeanRH", -1).size)
    }

    @Test
    fun lastWeekLabelEndsWithTheData() {
        // Indexes are 1-based: week 9 starts on the 57th day, 27 Dec, and is clipped to the 61st
        // day, 31 Dec.
        assertEquals("01 Nov - 07 Nov", dailyRangeLabel(1, 0, 61))
        assertEquals("27 Dec - 31 Dec", dailyRangeLabel(9, 0, 61))
        assertEquals("02 Nov", dailyRangeLabel(2, 2, 61))
    }

    @Test
    fun temperaturesFollowTheMenuUnit() {
        val temps = floatArrayOf(35f, 0f)
        // Unit 1 turns Celsius into Fahrenheit in place: 35 × 9/5 + 32 = 95, and 0 becomes 32.
        convertTemperatures(temps, 1)
        assertArrayEquals(floatArrayOf(95f, 32f), temps, 1e-4f)
        // Unit 0 leaves the array as it is, so the Fahrenheit values stay.
        convertTemperatures(temps, 0)
        assertArrayEquals(floatArrayOf(95f, 32f), temps, 1e-4f)
    }
}
