/*
 * Holds two date strings and lowest, mean and highest float arrays.
 */
package app.listeners

data class DiurnalChart(
    val dateEn: String,
    val dateAr: String,
    val lowest: FloatArray,
    val mean: FloatArray,
    val highest: FloatArray,
)
