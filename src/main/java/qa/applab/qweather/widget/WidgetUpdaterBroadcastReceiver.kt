/*
 * Refreshes all widgets on any broadcast received, without reading the intent.
 */
package qa.applab.qweather.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.widget.WidgetUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WidgetUpdaterBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // goAsync lets the work outlive onReceive, and finish below releases the broadcast once
        // the update returns.
        val pendingResult = goAsync()
        GlobalScope.launch {
            WidgetUtils.updateAllWidgetsAsync(context)
            pendingResult.finish()
        }
    }
}
