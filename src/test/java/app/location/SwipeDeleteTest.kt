/*
 * Feeds hand-made drags straight to a SwipeRevealListener attached to a RecyclerView of two
 * LocationAdapter rows. A short drag to the left leaves revealedState at 1 and reports nothing. A
 * drag across almost the whole width calls onItemRevealed with the dragged row's position.
 */
package app.location

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weather.SwipeRevealListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import weather.model.City

/** Manage locations: a row swiped far enough to the left asks for its deletion; a short swipe only opens it. */
@RunWith(RobolectricTestRunner::class)
class SwipeDeleteTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val list = RecyclerView(activity)
    private val reported = mutableListOf<Int>()
    private val swipe = SwipeRevealListener(activity).also { it.onItemRevealed = { position -> reported += position } }

    init {
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = LocationAdapter().apply { items = listOf(City().apply { name = "Paris" }, City().apply { name = "Tokyo" }) }
        list.addOnItemTouchListener(swipe)
        // A fixed 1080 × 1000 layout gives the rows real bounds, so a touch's y can be matched to
        // a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1000)
    }

    /**
     * The drag is a down at fromX, a move to the midpoint after 300 ms, a move to toX at 400 ms
     * and an up there at 500 ms, all at height y.
     */
    private fun drag(fromX: Float, toX: Float, y: Float = 20f) {
        val t = SystemClock.uptimeMillis()
        val events = listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0),
            MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0),
            MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, toX, y, 0),
            MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, toX, y, 0),
        )
        // Each event goes first to onInterceptTouchEvent; onTouchEvent only sees it when the
        // listener claims it.
        events.forEach { if (!swipe.onInterceptTouchEvent(list, it)) Unit else swipe.onTouchEvent(list, it) }
    }

    @Test
    fun longSwipeReportsTheRowShortSwipeDoesNot() {
        // A 200 px drag to the left.
        drag(1000f, 800f)
        assertEquals(emptyList<Int>(), reported)
        assertEquals(1, swipe.revealedState)

        // A drag from 1070 to 0 at y = 100, which falls on the second row, so position 1 is
        // reported.
        drag(1070f, 0f, y = 100f)
        assertEquals(listOf(1), reported)
    }
}
