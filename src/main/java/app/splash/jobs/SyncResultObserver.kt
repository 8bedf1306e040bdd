/*
 * Resumes a suspended caller with the result of a sync run. Each event is logged, and non-null
 * events for task 4 end the wait with their successful flag.
 */
package app.splash.jobs

import android.util.Log
import androidx.lifecycle.Observer
import qa.applab.qweather.service.WeatherSyncService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SyncResultObserver(
        private val continuation: Continuation<Boolean>
) : Observer<WeatherSyncService.TaskEvent?> {
    override fun onChanged(event: WeatherSyncService.TaskEvent?) {
        Log.d("SplashActivity", "waitForSync: Received event from channel: $event")
        // Only an event for task 4 carries the result the splash waits for
        if (event != null && event.task == 4) {
            // Removing itself before resuming stops a later task-4 event from resuming the same
            // continuation a second time, which would throw.
            WeatherSyncService.statusFlow.removeObserver(this)
            continuation.resume(event.successful)
        }
    }
}
