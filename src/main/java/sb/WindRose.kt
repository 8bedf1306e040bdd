/*
 * Data class of two strings and two ArrayLists of FloatArray, compared by value.
 */
package sb

data class WindRose(
    val dateRangeEn: String,
    val dateRangeAr: String,
    val windRose1218: ArrayList<FloatArray>,
    val windRose1824: ArrayList<FloatArray>
)
