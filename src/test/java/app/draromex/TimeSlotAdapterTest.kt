/*
 * Binds two day timestamps with the second selected, then checks that only its indicator shows and
 * that tapping a row passes that row's timestamp to onTimeClick.
 */
package app.draromex

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qa.applab.qweather.R
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TimeSlotAdapterTest {
    @Test
    fun onlyTheSelectedDayIsMarkedAndAClickPicksADay() {
        val app = RuntimeEnvironment.getApplication()
        AppState.loadLocalizedResources(app)
        val picked = mutableListOf<Long>()
        val adapter = TimeSlotAdapter().apply {
            timestamps = listOf(20240315L, 20240316L)
            selectedTime = 20240316L
            // A fixed zone keeps the day text independent of the machine running the test.
            formatter.timeZone = TimeZone.getTimeZone("Asia/Qatar")
            onTimeClick = { picked.add(it) }
        }
        val parent = FrameLayout(app)
        // Each position gets its own holder, so both bindings can be checked side by side.
        val rows = (0..1).map { i -> adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) } }
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.itemView.findViewById<View>(R.id.selectedIndicator).visibility })
        assertTrue(rows[0].itemView.findViewById<TextView>(R.id.timeText).text.contains("15"))
        rows[0].itemView.performClick()
        assertEquals(listOf(20240315L), picked)
    }
}
