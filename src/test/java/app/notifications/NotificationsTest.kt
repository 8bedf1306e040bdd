/*
 * Loads NotificationsViewModel for user 7 from StandInServerRule's server. Its list is checked for
 * a StringPair month header followed by SeasonRecord rows, newest first. NotificationAdapter
 * binding is then checked in Arabic: the header's month is translated, and the row takes its fifth
 * and sixth fields as title and content.
 */
package app.notifications

import android.os.Looper
import android.widget.FrameLayout
import app.news.HeaderItem
import app.weather.api.SeasonRecord
import app.weather.api.StringPair
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun listsTheUsersNotificationsUnderTheirMonth() {
        // commit writes synchronously, so the user id is stored before the view model is made.
        AppState.preferences.edit().putLong("user_id", 7L).commit()
        val viewModel = NotificationsViewModel()
        val deadline = System.currentTimeMillis() + 10000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (viewModel.itemsLiveData.value?.any { it is HeaderItem } != false && System.currentTimeMillis() < deadline)
        val items = viewModel.itemsLiveData.value!!
        // Newest first: the user's own and everyone's, under one header per month.
        assertEquals("February 2024", (items[0] as StringPair).let { "${it.first} ${it.second}" })
        // Each row's second field is its title.
        assertEquals(listOf("Rain", "Strong wind"), items.drop(1).map { (it as SeasonRecord).second })
    }

    @Test
    fun rowsFollowTheLanguage() {
        val adapter = NotificationAdapter()
        adapter.items = listOf(
            StringPair().apply { first = "February"; second = "2024" },
            SeasonRecord().apply { first = "Alert"; second = "Strong wind"; third = "Winds"; fourth = "2024-02-10 13:30:00"; fifth = "رياح قوية"; sixth = "رياح" },
        )
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The locale is reset in finally, so later tests run in English even when an assertion
        // here fails.
        AppState.currentLocale = "ar"
        try {
            val header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) as HeaderViewHolder
            adapter.onBindViewHolder(header, 0)
            assertEquals("فبراير 2024", header.binding.headerText.text.toString())
            val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)) as ContentViewHolder
            adapter.onBindViewHolder(row, 1)
            assertEquals("رياح قوية", row.binding.titleText.text.toString())
            assertEquals("رياح", row.binding.contentText.text.toString())
        } finally {
            AppState.currentLocale = "en"
        }
    }
}
