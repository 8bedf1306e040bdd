/*
 * Checks the wind rose loader. A station table asset parses into one rose per date range. A
 * bearing maps to one of 16 sectors of 22.5°, counted clockwise from east. Rows that fall in one
 * sector add up.
 */
package loader

import org.json.JSONArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WindRoseDataLoaderTest {
    private val loader = WindRoseDataLoader()

    @Test
    fun stationTableGivesOneRosePerDateRange() {
        val app = RuntimeEnvironment.getApplication()
        val roses = loader.parseWindRoseData(JSONArray(loader.readAsset(app, "kh.json")))
        assertEquals(listOf("November 2011-2021", "December 2011-2021"), roses.map { it.dateRangeEn })
        assertEquals(16, roses[0].windRose1218.size)
        assertEquals(5, roses[1].windRose1824[3].size)
    }

    @Test
    fun directionsAreBinnedFromEastClockwise() {
        assertEquals(0, loader.sectorOf(90.0))
        assertEquals(4, loader.sectorOf(180.0))
        assertEquals(12, loader.sectorOf(0.0))
        // 355° lies (355 − 90) / 22.5 ≈ 11.8 sectors past east, so it rounds to sector 12, the
        // same sector as 0°.
        assertEquals(12, loader.sectorOf(355.0))
        assertEquals(12, loader.sectorOf(-5.0))
        assertEquals(13, loader.sectorOf(22.5))
    }

    @Test
    fun rowsInOneSectorAddUp() {
        val rows = JSONArray("""[{"direction":90,"frequencies":[1,2,3,4,5]},{"direction":95,"frequencies":[1,1,1,1,1]},{"direction":270,"frequencies":[2]}]""")
        // 90° and 95° both land in sector 0 and add element-wise. 270° is sector 8, where the
        // one-value row fills only the first slot and the rest stay 0.
        val sectors = loader.binSectors(rows)
        assertArrayEquals(floatArrayOf(2f, 3f, 4f, 5f, 6f), sectors[0], 0f)
        assertArrayEquals(floatArrayOf(2f, 0f, 0f, 0f, 0f), sectors[8], 0f)
        assertEquals(0f, sectors[1].sum(), 0f)
    }
}
