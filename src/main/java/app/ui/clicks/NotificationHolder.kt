package app.ui.clicks

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * Process-wide holder, so observers of the notification feed share one stream.
 */
object NotificationHolder {
    val pushNotifications = MutableLiveData<PushNotification>()

    /**
     * Executes the deep intent of a launch from a notification: when the activity was opened with a
     * notification's extras (ntype, title, body, item_id), that notification is held at once for the
     * main screen, which shows it when it starts observing; a launch without them leaves the holder as is.
     */
    fun checkAndNavigate(activity: Activity) {
        val extras = activity.intent?.extras ?: return
        if (extras.containsKey("ntype")) {
            pushNotifications.value = PushNotification(
                extras.getString("title"), extras.getString("body"), extras.getString("ntype"), extras.getString("item_id")
            )
        }
    }
}
