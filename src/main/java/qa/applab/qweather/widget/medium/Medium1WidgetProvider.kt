/*
 * Tracks the medium widget's IDs in a WidgetIdStore keyed "medium_1_widget_ids" and redraws them
 * via WidgetRefresher.updateMedium1Widgets. On every lifecycle event the store is changed first,
 * and its result drives the redraw. The redraw call always gets a null final argument here.
 */
package qa.applab.qweather.widget.medium

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import app.widget.WidgetIdStore
import app.weather.widget.WidgetRefresher

class Medium1WidgetProvider : AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // Options changes, such as resizing, report one widget ID, so it is boxed into an array
        // for add.
        val widgetIds = WidgetIdStore(context, "medium_1_widget_ids").add(intArrayOf(appWidgetId))
        WidgetRefresher.updateMedium1Widgets(context, appWidgetManager, widgetIds, null)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // No AppWidgetManager is passed to onDeleted, so the provider obtains one from the system.
        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        val updatedWidgetIds = WidgetIdStore(context, "medium_1_widget_ids").remove(appWidgetIds)
        WidgetRefresher.updateMedium1Widgets(context, appWidgetManager, updatedWidgetIds, null)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        // restore pairs each ID from the backup with the new ID at the same index in the
        // platform's arrays.
        val updatedWidgetIds = WidgetIdStore(context, "medium_1_widget_ids").restore(oldWidgetIds, newWidgetIds)
        WidgetRefresher.updateMedium1Widgets(context, appWidgetManager, updatedWidgetIds, null)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The refresher receives the store's returned array rather than the platform's
        // appWidgetIds.
        val widgetIds = WidgetIdStore(context, "medium_1_widget_ids").add(appWidgetIds)
        WidgetRefresher.updateMedium1Widgets(context, appWidgetManager, widgetIds, null)
    }
}
