/*
 * Checks Weather.parseDiurnalCharts, which turns a JSON array of weekly rows into charts of hourly
 * lowest, mean and highest values with English and Arabic date labels. The first test reads a
 * station asset through Weather.readAsset, with an activity as the context. The second test feeds
 * in a minimal row.
 */
package data

import android.app.Activity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A station's weekly diurnal temperatures come from its asset, one chart per week. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {

    @Test
    fun stationWeeksParseIntoHourlyCharts() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val charts = Weather.parseDiurnalCharts(JSONArray(Weather.readAsset(activity, "al_khor.json")))
        assertEquals(8, charts.size)
        assertEquals("Week 01 (01-Nov - 07-Nov)", charts[0].dateEn)
        assertEquals(24, charts[0].mean.size)
        // every hour's lowest and highest bracket its mean
        charts.forEach { c -> c.mean.indices.forEach { h -> assertEquals(true, c.lowest[h] < c.mean[h] && c.mean[h] < c.highest[h]) } }
    }

    @Test
    fun missingLabelsAreEmpty() {
        // The row has only the three value arrays, and the absent label keys must not throw.
        val charts = Weather.parseDiurnalCharts(JSONArray("""[{"lowest_values":[1],"mean_values":[2],"highest_values":[3.5]}]"""))
        assertEquals("", charts[0].dateAr)
        // The highest value of 3.5 is kept as a float, without rounding.
        assertEquals(3.5f, charts[0].highest[0], 0f)
    }
}
