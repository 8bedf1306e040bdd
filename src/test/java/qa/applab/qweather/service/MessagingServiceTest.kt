package qa.applab.qweather.service

import app.ui.clicks.NotificationHolder
import app.ui.clicks.PushNotification
import app.weather.util.AppState
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val service = Robolectric.buildService(MessagingService::class.java).create().get()

    @Test
    fun dataMessageReachesTheHolder() {
        NotificationHolder.pushNotifications.value = null
        service.onMessageReceived(RemoteMessage.Builder("qweather@fcm").setData(
            mapOf("ntype" to "News", "title" to "Rain", "body" to "Showers tonight", "item_id" to "7")).build())
        ShadowLooper.idleMainLooper()
        assertEquals(PushNotification("Rain", "Showers tonight", "News", "7"), NotificationHolder.pushNotifications.value)
    }

    @Test
    fun messageWithoutTypeIsDropped() {
        NotificationHolder.pushNotifications.value = null
        service.onMessageReceived(RemoteMessage.Builder("qweather@fcm").setData(mapOf("title" to "Rain")).build())
        ShadowLooper.idleMainLooper()
        assertNull(NotificationHolder.pushNotifications.value)
    }

    @Test
    fun newTokenIsKept() {
        service.onNewToken("token-2")
        assertEquals("token-2", AppState.firebaseToken)
    }
}
