/*
 * Feeds MessagingService data messages by calling onMessageReceived directly, then checks what the
 * main screen does with them. It checks the dialog's title, body and type label, and what OK,
 * share and a backdrop tap do for each notification type. A message without a type leaves the
 * shared notification holder empty, and a new token is stored in AppState. The main screen comes
 * from LauncherRun, which is closed after each test.
 */
package qa.applab.qweather.service

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.ui.clicks.NotificationHolder
import app.weather.util.AppState
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import server.StandInServerRule
import start.LauncherRun
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    @get:Rule val standIn = StandInServerRule()
    private val service = Robolectric.buildService(MessagingService::class.java).create().get()

    @After
    fun stop() {
        LauncherRun.close()
    }

    /** Hands the service a data message as it arrives and waits for the main screen's dialog. */
    private fun push(main: MainActivity, vararg data: Pair<String, String>) {
        service.onMessageReceived(RemoteMessage.Builder("qweather@fcm").setData(mapOf(*data)).build())
        // Polls for up to 10 s. Each pass sleeps 20 ms for background work and advances the main
        // looper 100 ms so delayed posts run. Running out of time is not an error here; the
        // asserts that follow fail instead.
        val deadline = System.currentTimeMillis() + 10000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (main.binding.dialogLayout.visibility != View.VISIBLE && System.currentTimeMillis() < deadline)
    }

    private fun tap(view: View) {
        view.performClick()
        // One second of looper time runs whatever the click posted or delayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aPushShowsItsDialogOnTheMainScreenWhoseButtonsAct() {
        // Clears the shared pushNotifications value so that one left by another test is not shown.
        NotificationHolder.pushNotifications.value = null
        val main = LauncherRun.start() as MainActivity
        val b = main.binding
        push(main, "ntype" to "News", "title" to "Fog", "body" to "Fog this morning", "item_id" to "2")
        assertEquals("Fog", b.notificationTitle.text.toString())
        assertEquals("Fog this morning", b.notificationMessage.text.toString())
        // The type label is the news string taken from the resources of the current locale.
        assertEquals(AppState.resourcesByLocale[AppState.locale]!!.getString(R.string.notification_news), b.messageView.text.toString())
        // OK closes the dialog and opens the news article.
        tap(b.okButton)
        assertEquals(View.GONE, b.dialogLayout.visibility)
        // The NewsDetailFragment must be present with a view, and its WebView's last loaded HTML
        // is the article for item_id 2.
        val article = main.supportFragmentManager.findFragmentByTag("NewsDetailFragment")!!.requireView()
        assertEquals("<p>Visibility may fall below 1 km.</p>", shadowOf(article.findViewById<WebView>(R.id.newsDetailView)).lastLoadDataWithBaseURL.data)

        // An Information push's OK only closes it; so does a tap on the dim backdrop.
        val pages = main.supportFragmentManager.backStackEntryCount
        push(main, "ntype" to "Information", "title" to "Update", "body" to "New stations added")
        tap(b.okButton)
        assertEquals(View.GONE, b.dialogLayout.visibility)
        // An unchanged back stack count shows that no page was opened.
        assertEquals(pages, main.supportFragmentManager.backStackEntryCount)
        push(main, "ntype" to "Information", "title" to "Update", "body" to "New stations added")
        tap(b.dialogLayout)
        assertEquals(View.GONE, b.dialogLayout.visibility)

        push(main, "ntype" to "Warning", "title" to "Heat", "body" to "A hot afternoon")
        tap(b.shareButton)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, and that intent's text is the message body.
        assertEquals("A hot afternoon", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(View.GONE, b.dialogLayout.visibility)
    }

    @Test
    fun messageWithoutTypeIsDropped() {
        NotificationHolder.pushNotifications.value = null
        service.onMessageReceived(RemoteMessage.Builder("qweather@fcm").setData(mapOf("title" to "Rain")).build())
        // Idling runs anything the service posted, so a null holder afterwards means the message
        // really was dropped.
        ShadowLooper.idleMainLooper()
        assertNull(NotificationHolder.pushNotifications.value)
    }

    @Test
    fun newTokenIsKept() {
        service.onNewToken("token-2")
        assertEquals("token-2", AppState.firebaseToken)
    }
}
