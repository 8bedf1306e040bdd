/*
 * Keeps a WidgetIdStore under the key "large_1_widget_ids" in step with the platform's widget
 * lifecycle, then redraws through Large1WidgetUpdater. Each callback first adds, removes or remaps
 * IDs in the store. It then passes the array returned by that store call, not the platform's own
 * IDs, to the updater with a null last argument.
 */
package qa.applab.qweather.widget.large

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import app.widget.WidgetIdStore
import app.widget2.Large1WidgetUpdater

class Large1WidgetProvider: AppWidgetProvider() {
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // An options change, such as a resize, concerns a single widget, so its ID is wrapped in
        // an array for the store.
        val widgetIds = WidgetIdStore(context, "large_1_widget_ids").add(intArrayOf(appWidgetId))
        Large1WidgetUpdater.updateWidgets(context, appWidgetManager, widgetIds, null)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // onDeleted is not handed an AppWidgetManager, so it is fetched from the system service.
        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        val updatedWidgetIds = WidgetIdStore(context, "large_1_widget_ids").remove(appWidgetIds)
        Large1WidgetUpdater.updateWidgets(context, appWidgetManager, updatedWidgetIds, null)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        // The platform gives parallel arrays mapping IDs from a backup to newly assigned ones, and
        // restore receives both.
        val updatedWidgetIds = WidgetIdStore(context, "large_1_widget_ids").restore(oldWidgetIds, newWidgetIds)
        Large1WidgetUpdater.updateWidgets(context, appWidgetManager, updatedWidgetIds, null)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val widgetIds = WidgetIdStore(context, "large_1_widget_ids").add(appWidgetIds)
        Large1WidgetUpdater.updateWidgets(context, appWidgetManager, widgetIds, null)
    }
}
