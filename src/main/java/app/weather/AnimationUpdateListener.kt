/*
 * Drives per-frame updates for two kinds of animator: kind 0 fills a WindRoseView cell by cell,
 * starting a new animation each time one cell reaches its target, and any other kind copies an
 * animated colour onto a TextView. The view's animIndex and animInnerIndex hold the current
 * position in that chain of animations.
 */
package app.weather

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import qa.applab.qweather.lib.WindRoseView

class AnimationUpdateListener(private val target: View, private val kind: Int):
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        when (kind) {
            0 -> {
                val view = target as WindRoseView
                val animatedValue = animation!!.getAnimatedValue("percentage") as Float
                view.animFrequencies[view.animIndex][view.animInnerIndex] = animatedValue
                // The step advances only on a frame whose value equals the cell's cumulative
                // target exactly. After the last inner cell of the last row, no new animation
                // starts and the chain ends.
                if (animatedValue == view.cumulativePercents[view.animIndex][view.animInnerIndex]) {
                    if (view.animInnerIndex == view.frequencies.size - 1) {
                        if (view.animIndex < view.animFrequencies.size - 1) {
                            view.animIndex++
                            view.animInnerIndex = 0
                            view.startAnimation()
                        }
                    } else {
                        view.animInnerIndex++
                        view.startAnimation()
                    }
                }
                view.invalidate()
            }
            else -> {
                (target as TextView).setTextColor(animation!!.animatedValue as Int)
            }
        }
    }
}
