package locations

import android.animation.ValueAnimator
import android.view.View
import app.ui.clicks.LocaleSwitchTaskEn
import app.ui.clicks.MainLocalizationDelegate
import app.ui.clicks.ReverseTextColorAnimator

/**
 * The English button of the side menu's language switcher (kind 11): slides the bar back under "English" over
 * 300 ms, then switches the language to English, unless another switch was asked for in the meantime.
 */
class SwitcherClickListener(private val delegate: MainLocalizationDelegate, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignored while English is already chosen, and for a second tap within the 300 ms of a switch.
        val now = System.currentTimeMillis()
        if (delegate.language == "en" || now - delegate.lastChangeTime <= 300) return
        // The same time goes to the delayed switch, which the doc says is skipped if a later
        // switch was asked for.
        delegate.lastChangeTime = now
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            // The indicator width is read at tap time, so the slide follows the current layout.
            addUpdateListener(ReverseTextColorAnimator(delegate, delegate.binding.indicator.width.toFloat()))
            start()
        }
        // The delay matches the 300 ms animation, so the language changes once the bar arrives.
        delegate.handler.postDelayed(LocaleSwitchTaskEn(now, delegate), 300)
    }
}
