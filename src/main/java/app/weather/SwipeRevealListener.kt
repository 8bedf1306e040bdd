/*
 * Implements swipe-to-reveal for list rows: the base listener passes down, move and up events to
 * onSwipe, which drags a row's content left and settles it closed, open over a fixed-width action
 * area, or, when dragged past that area, closed with its adapter position reported. The action
 * views follow the content's right edge, except while that edge lies inside the action area, where
 * they stay at slideLimit. Short view animations smooth zone changes, and the animating flag, kept
 * by the AnimatorListener callbacks, keeps moves from overwriting them.
 */
package app.weather

import android.animation.Animator
import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.swipe.SwipeViews

class SwipeRevealListener(context: Context) : SwipeTouchListener(context), Animator.AnimatorListener {
    /**
     * Touch position at down, relative to the row; moves and the release are measured from it.
     */
    private val startTouch = PointF()
    /**
     * Receives the adapter position of a row swiped past the action area or, through the base
     * listener, tapped in its action area.
     */
    var onItemRevealed: ((Int) -> Unit)? = null

    /**
     * [RevealState_Back] while the item is closed, [RevealState_Partly] while its actions are shown.
     */
    var revealedState = 0

    /**
     * Action area width in pixels: REVEAL_ACTION_WIDTH dp times density, e.g. 96 × 2.0 = 192.
     */
    private var actionWidth = 0f

    // zone of the current move, one of the SwipeZone_ values
    private var swipeState = 0
    /**
     * Where the action area starts, in row pixels; recomputed in each onSwipe and read by
     * SwipeTouchListener to hit-test taps.
     */
    var slideLimit = 0f

    private var startTranslation = 0f

    /**
     * Moves the content and the action views of [swipedView] and settles them when the touch ends.
     */
    override fun onSwipe(rv: RecyclerView, swipedView: View, point: PointF, phase: Int) {
        try {
            actionWidth = REVEAL_ACTION_WIDTH * swipedView.context.resources.displayMetrics.density
            slideLimit = swipedView.width - actionWidth // where the action area starts
            val views = SwipeViews.of(swipedView)
            when (phase) {

                MotionEvent.ACTION_DOWN -> {
                    startTouch[point.x] = point.y
                    startTranslation = views.content.translationX
                    // For a content view as wide as a 1080 px row with limit 888, the edge is 1080
                    // at rest and 888 when open; the extra 1 px keeps an open row from reading as
                    // closed.
                    revealedState = if (startTranslation + views.content.right > slideLimit+1) RevealState_Back else RevealState_Partly
                    swipeState = SwipeZone_None
                }
                MotionEvent.ACTION_UP -> {
                    val dx = point.x - startTouch.x
                    val translation = startTranslation + dx
                    val rightTranslation = translation + views.content.right

                    // leave the current move zone
                    if (swipeState != SwipeZone_None) {
                        // Only leaving the far zone animates here, pulling the actions back to
                        // slideLimit; the reset makes the next gesture start from no zone.
                        animateState(swipedView, swipeState, SwipeZone_None)
                        swipeState = SwipeZone_None
                    }

                    // Same 1080 px row: a 100 px drag leaves the edge at 980, past 888, and
                    // closes; 300 px gives 780 and opens; 950 px gives 130, under 192, so it
                    // closes and reports.
                    if (rightTranslation >= slideLimit) {

                        /* close */
                        animateToState(swipedView, RevealState_Back)
                        if (revealedState != RevealState_Back) revealedState = RevealState_Back
                    } else if (rightTranslation < slideLimit && rightTranslation >= actionWidth) {

                        /* show the actions */
                        animateToState(swipedView, RevealState_Partly)
                        if (revealedState != RevealState_Partly) revealedState = RevealState_Partly
                    } else {

                        /* close and report the item */
                        animateToState(swipedView, RevealState_Back)
                        if (revealedState != RevealState_Back) revealedState = RevealState_Back
                        notifyItemAction(rv, swipedView)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = point.x - startTouch.x
                    val translation = startTranslation + dx

                    // only a position left of the resting one moves the content
                    if (translation < 0f) {
                        views.content.translationX = translation
                        val rightTranslation = translation + views.content.right
                        if (rightTranslation >= slideLimit) {
                            if (swipeState != SwipeZone_Start) {
                                animateState(swipedView, swipeState, SwipeZone_Start)
                                swipeState = SwipeZone_Start
                            }
                        } else if (rightTranslation < slideLimit && rightTranslation >= actionWidth) {
                            if (swipeState != SwipeZone_Actions) {
                                animateState(swipedView, swipeState, SwipeZone_Actions)
                                swipeState = SwipeZone_Actions
                            }
                        } else {
                            if (swipeState != SwipeZone_Far) {
                                animateState(swipedView, swipeState, SwipeZone_Far)
                                swipeState = SwipeZone_Far
                            }
                        }
                        // Actions follow the content's edge in the start and far zones and stay
                        // pinned at slideLimit in the actions zone, unless an animation owns them.
                        when (swipeState) {
                            SwipeZone_Start -> if (!animating) views.actions.translationX = rightTranslation

                            // the actions stay at the slide limit
                            SwipeZone_Actions -> if (!animating) views.actions.translationX = slideLimit

                            SwipeZone_Far -> if (!animating) views.actions.translationX = rightTranslation
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Exceptions are printed and swallowed so they never leave the touch dispatch.
            ex.printStackTrace()
        }
    }

    /**
     * Reports the adapter position of [swipedView] to [onItemRevealed].
     */
    fun notifyItemAction(rv: RecyclerView, swipedView: View) {
        // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a row without a current
        // position, and that value is passed on as is.
        val i = rv.getChildAdapterPosition(swipedView)
        onItemRevealed?.invoke(i)
    }

    /**
     * True from start to end of an actions animation; moves skip placing the actions while it is
     * set.
     */
    private var animating = false
    private fun animateState(swipedView: View, fromState: Int, toState: Int) {
        val views = SwipeViews.of(swipedView)
        // Entering the far zone animates the actions from slideLimit to the content's edge, and
        // leaving it animates them back; other transitions animate nothing.
        if (fromState == SwipeZone_Actions && toState == SwipeZone_Far) {
            // the actions follow the content edge
            val  translateX = views.content.translationX + views.content.right
            animating = true
            views.actions.animate().setDuration(300).translationX(translateX).setListener(this).start()
        }
        if (fromState == SwipeZone_Far && toState != SwipeZone_Far) {
            // the actions go back to the slide limit
            animating = true
            views.actions.animate().setDuration(300).translationX(slideLimit).setListener(this).start()
        }
    }

    private fun animateToState(swipedView: View, state: Int) {
        val views = SwipeViews.of(swipedView)
         when (state) {
             RevealState_Back ->{
                 val translateX = 0f + views.content.right
                 views.content.animate().setDuration(300).translationX(0f).start()
                 views.actions.animate().setDuration(300).translationX(translateX).setListener(this).start()
             }
             RevealState_Partly ->{
                 // Open: for a row at x 0, content shifts by -(1080 - 888) = -192 and the actions
                 // land at the new edge, 888, as when pinned during a move.
                 val translateX = -(swipedView.right - slideLimit)
                 val onLeft_translateX = translateX + views.content.right
                 views.content.animate().setDuration(300).translationX(translateX).start()
                 views.actions.animate().setDuration(300).translationX(onLeft_translateX).setListener(this).start()
             }
         }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) { animating = false }
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) { animating = true }

    companion object {
        // width of the action area in dp
        private const val REVEAL_ACTION_WIDTH = 96

        // values of revealedState
        private const val RevealState_Back = 0
        private const val RevealState_Partly = 1

        // move zones by the content's right edge: none, at or past the slide limit,
        // inside the action area, left of it
        private const val SwipeZone_None = 0
        private const val SwipeZone_Start = 1
        private const val SwipeZone_Actions = 2
        private const val SwipeZone_Far = 3
    }
}
