package app.ui.clicks

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide holder, so observers of the notification feed share one stream.
 */
object NotificationHolder {
    val pushNotifications = MutableLiveData<PushNotification>()
}
