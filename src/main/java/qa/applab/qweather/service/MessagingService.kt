/*
 * Handles incoming messaging-service data messages by logging every key/value pair. Only messages
 * carrying "ntype" are turned into a PushNotification, which is published through a shared
 * LiveData. New registration tokens are stored in AppState.
 */
package qa.applab.qweather.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.ui.clicks.NotificationHolder
import app.ui.clicks.PushNotification
import app.weather.util.AppState

class MessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        Log.d("QWeather", "BEGIN FCM MESSAGE")
        for (entry in data.entries) {
            Log.d("QWeather", "${entry.key} : ${entry.value}")
        }
        // Messages without "ntype" are only logged.
        if (data.containsKey("ntype")) {
            // Any of these keys may be absent, and then its value is null.
            val type = data["ntype"]
            val title = data["title"]
            val message = data["body"]
            val id = data["item_id"]
            val notification = PushNotification(
                title,
                message,
                type,
                id
            )
            // postValue hands the value to the main thread. If several values are posted before it
            // runs, observers receive only the latest.
            NotificationHolder.pushNotifications.postValue(notification)
        }
    }

    override fun onNewToken(firebaseToken: String) {
        AppState.firebaseToken = firebaseToken
    }
}
