package app.util

import android.content.Context
import android.graphics.Bitmap

object BitmapUtil {

    /**
     * Copies [source] from row [top] downward into [target], row by row; target's size sets
     * how much is copied.
     */
    @JvmStatic
    fun copyRegion(source: Bitmap, target: Bitmap, top: Int) {
        val width = target.width
        val row = IntArray(width)
        for (y in 0 until target.height) {
            // source must be at least as wide as target and reach row top + target.height - 1, or
            // getPixels throws.
            source.getPixels(row, 0, width, 0, top + y, width, 1)
            target.setPixels(row, 0, width, 0, y, width, 1)
        }
    }

    /**
     * The stadium marker icon: the bitmap scaled to the 36dp circle of the marker bubble, which
     * draws a bitmap at its own size.
     */
    @JvmStatic
    fun scale(density: Float, bitmap: Bitmap): Bitmap {
        // For example, 36 dp at density 2.75 gives 99 pixels; toInt truncates any fraction.
        val size = (36 * density).toInt()
        return Bitmap.createScaledBitmap(bitmap, size, size, true)
    }

    /** The stadium list, assets/stadiums.json, as text. */
    @JvmStatic
    fun readJson(context: Context): String =
        context.assets.open("stadiums.json").bufferedReader().use { it.readText() }
}
