package loader

import android.content.Context
import org.json.JSONArray
import sb.WindRose
import kotlin.math.roundToInt

/**
 * Reads a station's wind table from the assets and turns each of its date ranges into a
 * [WindRose]: for the 1200-1800 and 1800-2400 windows, one array of speed-class frequencies per
 * sector of the rose.
 */
class WindRoseDataLoader {

    fun readAsset(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }

    fun parseWindRoseData(array: JSONArray): ArrayList<WindRose> {
        val result = ArrayList<WindRose>()
        for (i in 0 until array.length()) {
            val entry = array.getJSONObject(i)
            result.add(
                WindRose(
                    entry.getString("date_range_en"),
                    entry.getString("date_range_ar"),
                    binSectors(entry.getJSONArray("12_18")),
                    binSectors(entry.getJSONArray("18_24"))
                )
            )
        }
        return result
    }

    /**
     * Adds each row's frequencies into the sector its compass direction falls in. The rose draws
     * sector 0 at three o'clock (east) and goes clockwise, so a direction of 90 degrees lands in
     * sector 0 and 0 degrees (north) in sector 12.
     */
    fun binSectors(rows: JSONArray): ArrayList<FloatArray> {
        val sectors = ArrayList<FloatArray>()
        // All 16 sectors start with 5 zeroed classes, so a sector without rows stays zero instead
        // of missing.
        for (i in 0 until SECTORS) sectors.add(FloatArray(SPEED_CLASSES))
        for (i in 0 until rows.length()) {
            val row = rows.getJSONObject(i)
            val frequencies = row.getJSONArray("frequencies")
            val sector = sectorOf(row.getDouble("direction"))
            // Frequencies past the fifth are dropped; a shorter array fills only its first
            // classes.
            for (j in 0 until minOf(SPEED_CLASSES, frequencies.length())) {
                // Rows falling in the same sector add up.
                sectors[sector][j] += frequencies.getDouble(j).toFloat()
            }
        }
        return sectors
    }

    fun sectorOf(direction: Double): Int {
        // Makes east 0 and keeps the result in 0 until 360 for negative input: 0 gives 270, and
        // -90 gives 180.
        val fromEast = ((direction - 90.0) % 360.0 + 360.0) % 360.0
        // Sectors are 22.5 degrees wide, rounded to nearest: 270 gives 12, and 348.75 rounds to
        // 16, which wraps to 0.
        return (fromEast / (360.0 / SECTORS)).roundToInt() % SECTORS
    }

    companion object {
        const val SECTORS = 16
        const val SPEED_CLASSES = 5
    }
}
