/*
 * Checks the al_khor station table in the app assets and MonthlyNormals.parseValue. The table must
 * have one record for each calendar cell of months 10 and 11 of MonthDates. parseValue must read a
 * field as a float from a number or numeric text, giving 0 for unparsable text or a missing key.
 */
package app.ui.parameters

import dates.MonthDates
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The monthly normals screen reads a station's daily table, one row per day of Nov and Dec. */
@RunWith(RobolectricTestRunner::class)
class MonthlyNormalsTest {

    @Test
    fun stationTableHasARecordForEveryCalendarCell() {
        val text = RuntimeEnvironment.getApplication().assets.open("specific_tables/al_khor.json").bufferedReader().use { it.readText() }
        val table = JSONArray(text)
        // forMonth(10) and forMonth(11) give November and December. That is 30 + 31 = 61 cells,
        // and the last cell is day 31.
        val cells = MonthDates.forMonth(10) + MonthDates.forMonth(11)
        assertEquals(61, cells.size)
        assertEquals(table.length(), cells.size)
        assertEquals(31, cells.last().day)
        val first = table.getJSONObject(0)
        // The first record's MeanT must parse to the same float JSONObject reads as a double.
        assertEquals(first.getDouble("MeanT").toFloat(), MonthlyNormals.parseValue(first, "MeanT"), 0f)
    }

    @Test
    fun valuesParseFromNumbersOrTextAndMissingIsZero() {
        val record = JSONObject().put("RainTotal", "2.5").put("MeanT", 24.25).put("HighGust (m/s)", "n/a")
        assertEquals(2.5f, MonthlyNormals.parseValue(record, "RainTotal"), 0f)
        assertEquals(24.25f, MonthlyNormals.parseValue(record, "MeanT"), 0f)
        assertEquals(0f, MonthlyNormals.parseValue(record, "HighGust (m/s)"), 0f)
        assertEquals(0f, MonthlyNormals.parseValue(record, "RainDays"), 0f)
    }
}
