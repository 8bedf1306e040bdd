/*
 * While touchBlocked is set, every touch is consumed before children see it, and
 * blockedTouchListener is called on lift.
 */
package qa.applab.qweather.lib

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchInterceptibleFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    var touchBlocked = false
    var blockedTouchListener: (() -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (this.touchBlocked) {
            // Action 1 is MotionEvent.ACTION_UP, so the listener fires once per gesture.
            if (ev?.action == 1) {
                this.blockedTouchListener?.invoke()
            }
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }
}
