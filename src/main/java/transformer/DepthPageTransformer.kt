package transformer

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Pulls the neighbouring pages in so that offsetPx of each shows beside the current one (pageMarginPx
 * apart), and shrinks them with their distance from the centre.
 */
class DepthPageTransformer(
    private val pageMarginPx: Int,
    private val offsetPx: Int,
    private val activity: Activity
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // For the next page, position 1, the shift is -(2·offsetPx + pageMarginPx). With offsetPx
        // 40 and pageMarginPx 16 that is -96px.
        val offset = position * -(2 * offsetPx + pageMarginPx)
        // Under right-to-left layout the shift is mirrored, so the neighbours still come in from
        // their own side.
        val rtl = ViewCompat.getLayoutDirection(activity.window.decorView) == ViewCompat.LAYOUT_DIRECTION_RTL
        page.translationX = if (rtl) -offset else offset
        // Scale is 1 at the centre, 0.925 at position ±0.5, and 0.85 at ±1 or further.
        val scale = 1f - 0.15f * minOf(abs(position), 1f)
        page.scaleY = scale
        page.scaleX = scale
    }
}
