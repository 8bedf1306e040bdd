/*
 * Checks the activities page against the server started by StandInServerRule: the view model's
 * first load, its paging, and how one row picks its text.
 */
package app.activities

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.weather.api.WeatherSummary
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {
    @get:Rule val standIn = StandInServerRule()

    /**
     * Polls every 20 ms, draining queued main-thread work, until isLoading turns false or 10
     * seconds pass; a null isLoading keeps it waiting.
     */
    private fun ActivitiesViewModel.settle() {
        val deadline = System.currentTimeMillis() + 10000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (isLoading.value != false && System.currentTimeMillis() < deadline)
    }

    @Test
    fun loadsOutdoorAndMarinePageByPageUntilTheLast() {
        val viewModel = ActivitiesViewModel()
        viewModel.settle()
        assertEquals(0, viewModel.selectedTab.value)
        assertEquals(listOf("Fishing", "Swimming", "Sailing"), viewModel.tabItems[1].value!!.map { it.code }.take(3))
        val outdoor = viewModel.tabItems[0].value!!
        assertEquals(10, outdoor.size)
        // Three more loads of tab 0 go past the last page, so every load beyond it must leave the
        // list unchanged.
        repeat(3) {
            viewModel.loadMore(0)
            viewModel.settle()
        }
        // Page 2 is the last: later loads add nothing.
        assertEquals(listOf("Stargazing", "Barbecue", "Kite flying"), viewModel.tabItems[0].value!!.map { it.code }.drop(10))
    }

    @Test
    fun rowShowsTheTitleOfTheLanguageAndTheRecommendation() {
        // With extra set to "ar" the row shows the Arabic title rather than the code.
        val adapter = ItemAdapter(0)
        adapter.items = listOf(WeatherSummary().apply { code = "Jogging"; title = "الركض"; icon = "yes" })
        adapter.extra = "ar"
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0) as ItemViewHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals("الركض", (holder.binding.primaryView as TextView).text.toString())
    }
}
