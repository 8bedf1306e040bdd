/*
 * Pages through the news on StandInServerRule's server with NewsViewModel. uiState false marks the
 * model as idle, and newsItems holds every page loaded so far.
 */
package app.news

import android.os.Looper
import app.weather.api.NewsItem
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {
    @get:Rule val standIn = StandInServerRule()

    /**
     * Runs at least one round, then idles the main looper every 20 ms until uiState is false, for
     * at most 10 seconds.
     */
    private fun NewsViewModel.settle() {
        val deadline = System.currentTimeMillis() + 10000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (uiState.value != false && System.currentTimeMillis() < deadline)
    }

    @Test
    fun loadsPageAfterPageUntilTheLast() {
        AppState.setLocale("en")
        val viewModel = NewsViewModel()
        viewModel.settle()
        val first = viewModel.newsItems.value!!
        assertEquals(10, first.size)
        assertEquals("Temperatures rising", (first[0] as NewsItem).title)
        viewModel.loadNextPage()
        viewModel.settle()
        // The second page adds 4 items to the first 10.
        assertEquals(14, viewModel.newsItems.value!!.size)
        // After the last page nothing more is asked for.
        viewModel.loadNextPage()
        assertEquals(false, viewModel.uiState.value)
    }
}
