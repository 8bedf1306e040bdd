/*
 * Switches a MonthDemo card from its collapsed look to its expanded one. When the container's
 * animation starts, the collapsed content is hidden. When it ends, the expanded content gets a 150
 * ms alpha animation chosen by locale and is made visible, and the stadium icon is shrunk to 60 by
 * 60 with zero padding.
 */
package app.stadium

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import qa.applab.qweather.ui.fifa.monthlynormal.MonthDemo
import app.weather.util.AppState

class StadiumIconFadeInListener internal constructor(private val monthDemo: MonthDemo) :
    Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        val binding = monthDemo.binding
        binding.animatedContainer.clearAnimation()
        var from = 1.0f
        var to = 0.0f
        // For "en" the content fades 0 to 1; any locale other than "ar" gets 0 to 0, so it stays
        // transparent for the 150 ms and appears at full alpha once the animation is over.
        when (AppState.localeLiveData.d()) {
            // Arabic keeps the 1 -> 0 fade.
            "ar" -> {}
            "en" -> {
                from = 0.0f
                to = 1.0f
            }
            else -> from = 0.0f
        }

        val fadeStadiumIconAnimation = AlphaAnimation(from, to)
        fadeStadiumIconAnimation.setInterpolator(AccelerateInterpolator())
        fadeStadiumIconAnimation.duration = 150
        monthDemo.binding.expandedContent.startAnimation(fadeStadiumIconAnimation)
        monthDemo.binding.expandedContent.visibility = View.VISIBLE

        val padding = 0
        monthDemo.setPadding(monthDemo.binding.ivStadiumIcon, padding, padding)

        val monthStadiumIconFadeIn = monthDemo.binding.ivStadiumIcon
        val layoutParams = monthStadiumIconFadeIn.layoutParams
        // Sizes are pixels set on the view's params object; requestLayout is needed because
        // editing those fields in place does not trigger a new layout.
        layoutParams.height = 60
        val layoutParams2 = monthStadiumIconFadeIn.layoutParams
        layoutParams2.width = 60
        monthStadiumIconFadeIn.requestLayout()
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {
        monthDemo.binding.collapsedContent.visibility = View.INVISIBLE
    }
}
