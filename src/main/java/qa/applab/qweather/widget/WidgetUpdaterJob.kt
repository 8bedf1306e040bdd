/*
 * A WorkManager worker that refreshes all widgets: it blocks its background thread until the
 * suspending update returns, then reports success.
 */
package qa.applab.qweather.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.widget.WidgetUtils
import kotlinx.coroutines.runBlocking

class WidgetUpdaterJob(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        runBlocking {
            WidgetUtils.updateAllWidgetsAsync(context)
        }
        return Result.Success()
    }
}
