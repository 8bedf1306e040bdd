package app.news

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsDateFormatTest {
    @Test
    fun serverTimesAreReadAsGmt() {
        assertEquals(1709649000000L, NewsDateFormat.format.parse("2024-03-05 14:30:00")!!.time)
    }
}
