/*
 * After a 100 ms pause, fades the humidity fragment's selector dividers in or out so that only
 * those beside the selected interval are hidden. Each change runs a 200 ms alpha animation. A
 * divider already in its target state is left alone, so repeated calls don't replay animations.
 */
package app.weather.chart

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import kotlinx.coroutines.delay

class DividerVisibilityCoroutine3(private val fragment: DailyWeatherHumidityFragment){
    suspend operator fun invoke() {
        delay(100L)
        for (i in fragment.dividers.indices) {
            val divider = fragment.dividers[i]

            val interval = fragment.interval

            // Dividers beside the selected interval are hidden
            val shouldBeVisible = !(interval >= i && (interval <= 1 || interval - 1 <= i))
            // Divider 0 is hidden for interval 0 or 1, and divider 1 for interval 1 or 2.
            if (shouldBeVisible) {
                if (divider.visibility != View.VISIBLE) {
                    val fadeIn = AlphaAnimation(0f, 1f)
                    fadeIn.interpolator = AccelerateInterpolator()
                    fadeIn.duration = 200
                    divider.startAnimation(fadeIn)
                    divider.visibility = View.VISIBLE
                }
            } else {
                if (divider.visibility != View.INVISIBLE) {
                    val fadeOut = AlphaAnimation(1f, 0f)
                    fadeOut.interpolator = AccelerateInterpolator()
                    fadeOut.duration = 200
                    divider.startAnimation(fadeOut)
                    divider.visibility = View.INVISIBLE
                }
            }
        }

    }

}
