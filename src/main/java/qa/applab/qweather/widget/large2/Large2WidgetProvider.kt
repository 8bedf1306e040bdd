/*
 * Mirrors the large-1 provider for the second large widget. It tracks IDs under
 * "large_2_widget_ids" and redraws through Large2Widget.update. Every callback edits the store
 * before drawing, and the store's returned array is what gets updated.
 */
package qa.applab.qweather.widget.large2

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import app.widget.WidgetIdStore
import app.widget3.Large2Widget

class Large2WidgetProvider : AppWidgetProvider() {
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // A resize or other options change affects one widget, so its lone ID is wrapped before
        // being added.
        val widgetIds = WidgetIdStore(context, "large_2_widget_ids").add(intArrayOf(appWidgetId))
        Large2Widget.update(context, appWidgetManager, widgetIds, null)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // This callback has no manager parameter, hence the system-service lookup.
        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        val updatedWidgetIds = WidgetIdStore(context, "large_2_widget_ids").remove(appWidgetIds)
        Large2Widget.update(context, appWidgetManager, updatedWidgetIds, null)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        // Old and new IDs pair up by index, as the platform supplies them after a restore from
        // backup.
        val updatedWidgetIds = WidgetIdStore(context, "large_2_widget_ids").restore(oldWidgetIds, newWidgetIds)
        Large2Widget.update(context, appWidgetManager, updatedWidgetIds, null)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The update is drawn for the array returned by add, not only the IDs passed in by this
        // broadcast.
        val widgetIds = WidgetIdStore(context, "large_2_widget_ids").add(appWidgetIds)
        Large2Widget.update(context, appWidgetManager, widgetIds, null)
    }
}
