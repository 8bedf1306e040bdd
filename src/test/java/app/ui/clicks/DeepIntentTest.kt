/*
 * Checks that NotificationHolder.checkAndNavigate copies the push extras of an activity's launch
 * intent into pushNotifications. It also checks that a later launch without those extras leaves
 * that value as it was.
 */
package app.ui.clicks

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepIntentTest {
    /**
     * Creates a plain Activity carrying the given intent, for checkAndNavigate to read.
     */
    private fun launch(intent: Intent) = Robolectric.buildActivity(Activity::class.java, intent).create().get()

    @Test
    fun aLaunchFromANotificationHandsItOnAndAPlainLaunchKeepsTheHeldOne() {
        val push = Intent().putExtra("ntype", "News").putExtra("title", "Dust").putExtra("body", "Dust over Doha").putExtra("item_id", "7")
        NotificationHolder.checkAndNavigate(launch(push))
        // The constructor takes title, body, ntype and item_id in that order, which differs from
        // the order the extras were put.
        val expected = PushNotification("Dust", "Dust over Doha", "News", "7")
        assertEquals(expected, NotificationHolder.pushNotifications.value)

        NotificationHolder.checkAndNavigate(launch(Intent().putExtra("other", 1)))
        assertEquals(expected, NotificationHolder.pushNotifications.value)
    }
}
