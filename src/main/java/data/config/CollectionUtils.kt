package data.config

import android.content.res.Resources

/**
 * dpToPx truncates toward zero, e.g. 1 dp at density 1.5 gives 1 px, and uses the system density,
 * not a context's.
 */
object CollectionUtils {

    /** [dp] in whole pixels of the device's screen density, e.g. 16 gives 32 at density 2. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
