/*
 * Waits 100 ms, then walks every divider view and fades it in or out so that only the dividers
 * beside the current rangeMode are hidden. A view whose visibility already matches is left alone,
 * so repeated calls play no animation.
 */
package app.weather.chart

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import kotlinx.coroutines.delay

// Fades the range dividers in or out depending on the selected range mode.
suspend fun DailyWeatherTemperatureFragment.updateDividerVisibility() {
    delay(100)
    for (i in dividerViews.indices) {
        val v = dividerViews[i]
        // This hides indices rangeMode-1 and rangeMode: mode 2 hides dividers 1 and 2, mode 0
        // hides only 0, and a negative mode hides none.
        val visible = !(rangeMode >= i && (rangeMode <= 1 || (rangeMode - 1) <= i))
        if (visible) {
            if (v.visibility != View.VISIBLE) {
                v.startAnimation(AlphaAnimation(0f, 1f).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 150
                })
                v.visibility = View.VISIBLE
            }
        } else {
            if (v.visibility != View.INVISIBLE) {
                v.startAnimation(AlphaAnimation(1f, 0f).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 150
                })
                v.visibility = View.INVISIBLE
            }
        }
    }
}
