/*
 * Drives SwipeRevealListener by hand on a RecyclerView holding one 1080 × 200 px row, whose
 * swipeContent view lies over swipeActions. A swipe passes down and move to onInterceptTouchEvent,
 * then move and up to onTouchEvent. It then advances the main looper one second so any settling
 * finishes. A short swipe should leave the content open at a fixed offset. A long swipe should
 * close it and report the row's adapter position through onItemRevealed.
 */
package app.weather

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SwipeRevealListenerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val list = RecyclerView(app).apply {
        layoutManager = LinearLayoutManager(app)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 1
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(app).apply {
                    layoutParams = RecyclerView.LayoutParams(1080, 200)
                    addView(View(app).apply { id = R.id.swipeActions }, FrameLayout.LayoutParams(1080, 200))
                    addView(View(app).apply { id = R.id.swipeContent }, FrameLayout.LayoutParams(1080, 200))
                }) {}
        }
        // Measuring and laying out the list at 1080 × 800 px makes it create and place its one
        // child. This lets getChildAt(0) find the row, and y = 100 falls inside it.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 800)
    }
    private val listener = SwipeRevealListener(app)
    private val revealed = mutableListOf<Int>()

    /**
     * The callback is set in init because it refers to revealed, which is declared after listener.
     */
    init {
        listener.onItemRevealed = { revealed.add(it) }
    }

    private fun swipe(fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        listener.onInterceptTouchEvent(list, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100f, 0))
        val move = MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, toX, 100f, 0)
        listener.onInterceptTouchEvent(list, move)
        listener.onTouchEvent(list, move)
        listener.onTouchEvent(list, MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, toX, 100f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aShortSwipeOpensTheRowAndAFarSwipeReportsIt() {
        val density = app.resources.displayMetrics.density
        val content = list.getChildAt(0).findViewById<View>(R.id.swipeContent)
        swipe(1000f, 700f)
        // A 300 px leftward drag leaves the content at −96 dp, the open offset, and reports
        // nothing.
        assertEquals(-96 * density, content.translationX, 0.5f)
        assertEquals(emptyList<Int>(), revealed)

        // A 1000 px drag brings the content back to 0 and reports position 0.
        swipe(1000f, 0f)
        assertEquals(0f, content.translationX, 0.5f)
        assertEquals(listOf(0), revealed)
    }
}
