/*
 * Records small-widget ids in a WidgetIdStore named "small_widget_ids" on each system widget
 * callback and redraws the ids that store returns through SmallWidgetUpdater.update. Each of the
 * four callbacks builds a fresh store under that one name and passes null as the last update
 * argument.
 */
package qa.applab.qweather.widget.small

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import app.widget.WidgetIdStore
import smallwidget.SmallWidgetUpdater

class SmallWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val store = WidgetIdStore(context, "small_widget_ids")
        val ids = store.add(appWidgetIds)
        SmallWidgetUpdater.update(context, appWidgetManager, ids, null)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: android.os.Bundle
    ) {
        val store = WidgetIdStore(context, "small_widget_ids")
        // The single changed id is wrapped in an array so it goes through the same add path as
        // onUpdate.
        val ids = store.add(intArrayOf(appWidgetId))
        SmallWidgetUpdater.update(context, appWidgetManager, ids, null)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        val store = WidgetIdStore(context, "small_widget_ids")
        val remaining = store.remove(appWidgetIds)
        // Only the ids the store returns after removal are passed on to be redrawn.
        SmallWidgetUpdater.update(context, appWidgetManager, remaining, null)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        val store = WidgetIdStore(context, "small_widget_ids")
        // Old ids go to the store together with their new counterparts, and the updater redraws
        // whatever the store returns.
        val ids = store.restore(oldWidgetIds, newWidgetIds)
        SmallWidgetUpdater.update(context, appWidgetManager, ids, null)
    }

}
