/*
 * Returns a MonthDemo card to its collapsed look once the container's animation ends. The expanded
 * content is removed from layout and the collapsed content is shown. The stadium icon grows to 75
 * by 75, with a padding of 26 placed by locale.
 */
package app.stadium

import android.view.View
import android.view.animation.Animation
import qa.applab.qweather.ui.fifa.monthlynormal.MonthDemo
import app.weather.util.AppState

class StadiumIconFadeOutListener internal constructor(private val monthDemo: MonthDemo) :
    Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        monthDemo.binding.animatedContainer.clearAnimation()
        monthDemo.binding.expandedContent.visibility = View.GONE
        monthDemo.binding.collapsedContent.visibility = View.VISIBLE

        // The 26 goes in the second setPadding argument for "ar" and in the first for "en"; other
        // locales leave the icon's padding as it was.
        when (AppState.localeLiveData.d()) {
            "ar" -> monthDemo.setPadding(monthDemo.binding.ivStadiumIcon, 0, 26)
            "en" -> monthDemo.setPadding(monthDemo.binding.ivStadiumIcon, 26, 0)
        }

        val monthStadiumIconFadeOut = monthDemo.binding.ivStadiumIcon
        val layoutParams = monthStadiumIconFadeOut.layoutParams
        layoutParams.height = 75
        val layoutParams2 = monthStadiumIconFadeOut.layoutParams
        layoutParams2.width = 75
        monthStadiumIconFadeOut.requestLayout()
    }

    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
