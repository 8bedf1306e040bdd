/*
 * Turns the touch stream of a RecyclerView into swipe callbacks for the row under the down point.
 * Down and up reach onSwipe directly; moves reach it only after a horizontal drag past the
 * threshold makes the listener intercept the gesture, while a vertical drag past its threshold
 * leaves the whole gesture to the list. Positions are passed relative to the touched row.
 */
package app.weather

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Tracks touches on the children of a [RecyclerView] and reports them to [onSwipe].
 */
abstract class SwipeTouchListener(context: Context) : RecyclerView.OnItemTouchListener {

    /**
     * 0 undecided, 1 horizontal swipe, 2 vertical; changed only from 0 on a move, and reset by
     * down and up.
     */
    protected var state = 0
    protected var swipedView: View? = null
    private var downTime: Long = 0
    private val downPoint = PointF()
    private val swipeThreshold = PointF()
    protected var viewOffset = PointF()

    init {
        val density = context.resources.displayMetrics.density
        // Drag distances that decide the gesture: 8 dp across, 4 dp down, e.g. 16 and 8 px at
        // density 2.
        swipeThreshold.x = 8 * density
        swipeThreshold.y = 4 * density
    }

    /**
     * Handle the event if the user intends to swipe.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.x = e.x
                downPoint.y = e.y
                state = 0
                handleTouch(rv, e)
                return false
            }
            MotionEvent.ACTION_UP -> {
                state = 0
                handleTouch(rv, e)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // Interception starts on the move after the one that crossed the threshold; from
                // then on RecyclerView sends the gesture to onTouchEvent.
                if (state == 1) {
                    return true
                } else if (state == 0) {
                    val dx = abs(e.x - downPoint.x)
                    val dy = abs(e.y - downPoint.y)
                    // Horizontal is tested first, so a diagonal move past both thresholds counts
                    // as a swipe.
                    if (dx > swipeThreshold.x) {
                        state = 1
                    } else if (dy > swipeThreshold.y) {
                        state = 2
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        handleTouch(rv, e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /**
     * Called for the touched child with the touch point relative to it.
     *
     * @param phase 0 on down, 1 on up, 2 on move
     */
    protected abstract fun onSwipe(rv: RecyclerView, view: View, touchPos: PointF, phase: Int)

    private fun handleTouch(recyclerView: RecyclerView, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                swipedView = null

                val foundChild: View? = recyclerView.findChildViewUnder(event.x, event.y)
                if (foundChild != null) {
                        // Offset inside the row, e.g. touch x 300 over a row whose left is 0 gives
                        // 300; the same PointF is reused for every call.
                        viewOffset.x = event.x - foundChild.left
                        viewOffset.y = event.y - foundChild.top
                        onSwipe(recyclerView, foundChild, viewOffset, MotionEvent.ACTION_DOWN)
                        swipedView = foundChild
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (swipedView != null) {
                    viewOffset.x = event.x - swipedView!!.left
                    viewOffset.y = event.y - swipedView!!.top
                    onSwipe(recyclerView, swipedView!!, viewOffset, MotionEvent.ACTION_MOVE)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (swipedView != null) {
                    // Releases within 250 ms of the down count as taps; the tap check runs before
                    // onSwipe's up phase and reads viewOffset from the last down or move, not the
                    // up point.
                    if (System.currentTimeMillis() - downTime <= 250) {
                        val p = viewOffset

                        // a tap on the action area of a revealed item reports the item
                        val listener = this as SwipeRevealListener
                        if (listener.revealedState == 1 && p.x >= listener.slideLimit)
                            listener.notifyItemAction(recyclerView, swipedView!!)
                    }
                    viewOffset.x = event.x - swipedView!!.left
                    viewOffset.y = event.y - swipedView!!.top
                    onSwipe(recyclerView, swipedView!!, viewOffset, MotionEvent.ACTION_UP)
                }
            }

            else -> {}
        }
    }

}
