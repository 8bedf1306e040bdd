package app.weather

data class Region(

    // The region in the input image
    val startX: Int,
    val startY: Int,
    val endX: Int,
    val endY: Int,

    // How much to shift sampling locations for the input image
    val inputShiftX: Int,
    val inputShiftY: Int,

    // How much to shift the output writing location
    val outputShiftX: Int,
    val outputShiftY: Int
) {

    /**
     * One entry per pixel, so a 10 x 5 region holds 50. An end below its start gives a negative
     * size, and the allocation throws.
     */
    val pixels = IntArray((endY - startY) * (endX - startX))
}
