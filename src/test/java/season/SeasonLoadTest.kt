/*
 * Runs SeasonLoadContinuation once against the StandInServerRule server. It then checks that the
 * view model holds a season covering today, both icon bitmaps, and loading cleared.
 */
package season

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServerRule
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class SeasonLoadTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun loadsTheCurrentSeasonWithBothIcons() = runBlocking {
        val viewModel = SeasonViewModel()
        // Setting loading first makes the last assertion show that the continuation turned it off.
        viewModel.loading.value = true
        SeasonLoadContinuation(viewModel)()
        val season = viewModel.seasons.value!!
        // The current season began on its start date and lasts its duration in days.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
        // Whole days from the GMT start date to now. A start 3.5 days ago gives 3, which must lie
        // in 0 until duration.
        val daysIn = (Date().time - format.parse(season.startDate)!!.time) / 86_400_000L
        assert(daysIn in 0 until season.duration)
        assertNotNull(season.largeIconBitmap)
        assertNotNull(season.smallIconBitmap)
        assertEquals(false, viewModel.loading.value)
    }
}
