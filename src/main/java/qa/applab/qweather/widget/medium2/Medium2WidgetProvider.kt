/*
 * Keeps the ids of medium-2 widgets in a WidgetIdStore named "medium_2_widget_ids" and redraws
 * them through Medium2WidgetUpdater on each system widget callback. Every callback opens the store
 * under that same name and records the change. It then passes the ids the store returns to the
 * updater, rather than only the ids given by the callback.
 */
package qa.applab.qweather.widget.medium2

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import app.widget.WidgetIdStore
import app.widget.updater.Medium2WidgetUpdater

class Medium2WidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val store = WidgetIdStore(context, "medium_2_widget_ids")
        val ids = store.add(appWidgetIds)
        Medium2WidgetUpdater.updateWidgets(context, appWidgetManager, ids)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: android.os.Bundle
    ) {
        val store = WidgetIdStore(context, "medium_2_widget_ids")
        // An options change reports a single id, so it is wrapped in an array to go through the
        // same add path as onUpdate.
        val ids = store.add(intArrayOf(appWidgetId))
        Medium2WidgetUpdater.updateWidgets(context, appWidgetManager, ids)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        val store = WidgetIdStore(context, "medium_2_widget_ids")
        val remaining = store.remove(appWidgetIds)

        // The updater gets the ids the store still holds after removal, not the deleted ones.
        Medium2WidgetUpdater.updateWidgets(context, appWidgetManager, remaining)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        val store = WidgetIdStore(context, "medium_2_widget_ids")
        // Old and new ids are handed to the store together, and what it returns is redrawn.
        val ids = store.restore(oldWidgetIds, newWidgetIds)
        Medium2WidgetUpdater.updateWidgets(context, appWidgetManager, ids)
    }
}
