/*
 * Reacts to each scroll of the Home scroll view. The listener registers itself in init, so
 * fragment.binding must exist when it is built. Once the scroll passes the top of
 * contentContainer, the forecast tab view moves into floatingContainer, and scrolling back returns
 * it. scrollMode keeps the last mode, so the view only moves when the mode changes. Each call also
 * shrinks and fades scaleView as it scrolls away.
 */
package home

import android.util.Log
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlin.math.max

class ScrollModeListener(private val fragment: HomeFragment) : ViewTreeObserver.OnScrollChangedListener {

    /**
     * 1 means the tab sits in contentContainer and 0 means it floats.
     */
    var scrollMode = 1

    init {
        fragment.binding.scrollView.viewTreeObserver.addOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        val binding = fragment.binding

        try
        {
            val scrollY = binding.scrollView.scrollY

            with(binding) {
                val mode = if (scrollY > contentContainer.top + scrollView.paddingTop) 0 else 1

                if (mode != scrollMode) {
                    val tab = forecastTabView

                    when (mode) {
                        0    -> {
                            Log.d("QWeather", "Home: mode: floating | prevMode = $scrollMode, mode = $mode")

                            // Both containers get the tab's size before the move, so
                            // contentContainer keeps its space once the tab leaves.
                            floatingContainer.layoutParams = FrameLayout.LayoutParams(tab.width, tab.height)
                            contentContainer.layoutParams = LinearLayout.LayoutParams(tab.width, tab.height)
                            // The tab is removed before it is added, because addView throws for a
                            // view that still has a parent.
                            contentContainer.removeView(tab)
                            floatingContainer.addView(tab)
                        }
                        1    -> {
                            Log.d("QWeather", "Home: mode: embedded | prevMode = $scrollMode, mode = $mode")

                            floatingContainer.layoutParams = FrameLayout.LayoutParams(tab.width, tab.height)
                            contentContainer.layoutParams = LinearLayout.LayoutParams(tab.width, tab.height)
                            floatingContainer.removeView(tab)
                            contentContainer.addView(tab)
                        }
                    }

                }

                scrollMode = mode

                // Calc scaling
                val weatherViewHeight = scaleView.bottom

                // Example: bottom 800 and scrollY 200 give fraction 0.75 and scale 0.85; from
                // scrollY 800 on, it stays at 0.4.
                val bottomScroll = max(weatherViewHeight - scrollY, 0).toFloat()
                val fraction = bottomScroll / weatherViewHeight

                val scale = 0.4f + (fraction * 0.6f)

                scaleView.scaleX = scale
                scaleView.scaleY = scale
                scaleView.alpha = scale
            }
        } catch (e: Exception)
        {
            // A failure here is only printed, and scrolling goes on.
            e.printStackTrace()
        }
    }
}
