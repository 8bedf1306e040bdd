package mainscreen

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.clicks.PushNotification
import app.ui.clicks.showNotification
import kotlinx.coroutines.launch
import qa.applab.qweather.ui.main.MainActivity

/**
 * Shows each push notification that reaches the main screen (from the messaging service, or the one the splash
 * handed on from its launch intent) in the main screen's notification dialog. kind names the stream: 0, the push
 * notifications.
 */
class EventObserver(val activity: MainActivity, val kind: Int) : Observer<PushNotification?> {
    override fun onChanged(value: PushNotification?) {
        // The splash posts null when it was not opened from a notification.
        if (value != null) {
            // Each non-null value gets its own coroutine. The lifecycle scope cancels it when the
            // activity is destroyed.
            activity.lifecycleScope.launch { showNotification(value, activity) }
        }
    }
}
