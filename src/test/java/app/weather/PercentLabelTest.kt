/*
 * Checks that PercentLabel.update rounds value to a whole percent and shows the view. With no
 * value, update writes --% and leaves visibility as it was.
 */
package app.weather

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PercentLabelTest {
    /**
     * The view starts GONE, so each test can tell whether update changed its visibility.
     */
    private val view = TextView(RuntimeEnvironment.getApplication()).apply { visibility = View.GONE }

    @Test
    fun roundsTheValueAndShowsTheLabel() {
        PercentLabel(view).apply { value = 42.6 }.update()
        assertEquals("43%", view.text.toString())
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun showsDashesWithoutValueAndKeepsVisibility() {
        PercentLabel(view).update()
        assertEquals("--%", view.text.toString())
        assertEquals(View.GONE, view.visibility)
    }
}
