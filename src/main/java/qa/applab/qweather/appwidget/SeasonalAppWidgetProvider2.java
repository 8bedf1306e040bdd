/*
 * Drives the seasonal home-screen widget by starting background work in this instance's scope for
 * update, first-enable and options-change broadcasts. Update and enable tasks start only when a
 * context is given, and they are not tracked. An options change cancels the job recorded for that
 * widget id, launches a new options task and stores its handle in the static updateJobs map, keyed
 * by widget id. Restore, delete and receive go through the base class.
 */
package qa.applab.qweather.appwidget;

import checks.NullChecks;

import debug.DebugLog;

import coroutines.CancellableJob;
import coroutines.Coroutines;
import coroutines.DispatcherPool;

import scope.DispatcherScope;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Objects;

import arrays.IntArrays;

import widgets.SeasonalEnabledTask;
import widgets.SeasonalOptionsTask;
import widgets.SeasonalUpdateTask;

/**
 * Implementation of App Widget functionality.
 */
public final class SeasonalAppWidgetProvider2 extends AppWidgetProvider {

    /**
     * Background scope, owned by this provider instance, and per-widget job map, shared by all
     * instances in the process.
     */
    public final DispatcherScope scope = Coroutines.createScope(DispatcherPool.background);
    /**
     * Static because each broadcast gets a new provider instance; a later options change can then
     * still find and cancel the job an earlier one started.
     */
    public static final LinkedHashMap<Integer, CancellableJob> updateJobs = new LinkedHashMap<>();

    /**
     * Does not call the base onUpdate; only the manager is checked, and appWidgetIds, which may be
     * null, goes to the task as given.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        NullChecks.checkParameter(appWidgetManager, "appWidgetManager");


        // If the context is null, no update task runs at all.
        if (context != null)
            // Update all widgets of this provider in the background
            Coroutines.launch(this.scope, null, 0, new SeasonalUpdateTask(appWidgetIds, context, null), 3);
    }

    @Override
    public final void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        if (context != null)
            Coroutines.launch(this.scope, null, 0, new SeasonalEnabledTask(context, null), 3);
    }

    /**
     * Only checks the context; nothing is cancelled or removed when the last widget is disabled.
     */
    @Override
    public final void onDisabled(Context context) {
        NullChecks.checkParameter(context, "context");

    }

    @Override
    public final void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        DebugLog.log("Seasonal App Widget Provider", "newOptions", newOptions);
        // All three arguments must be non-null; otherwise the earlier job keeps running and stays
        // in the map.
        if (context != null && appWidgetManager != null && newOptions != null) {
            // Cancel the previous job for this widget before starting a new one
            CancellableJob oldAppWidgetJob = this.updateJobs.get(appWidgetId);
            if (oldAppWidgetJob != null) {
                // An exception from cancel is printed and ignored, so a failed cancel never blocks
                // the new options task.
                try {
                    oldAppWidgetJob.cancel(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The returned handle replaces the map entry for this id. For example, a third resize
            // of widget 12 cancels the second job and stores the third.
            CancellableJob newAppWidgetJob = Coroutines.launch(
                    this.scope, null,
                    0,
                    new SeasonalOptionsTask(
                            context,
                            appWidgetId,
                            null
                    ), 3);
            // The entry is replaced, never removed. Jobs for deleted widgets stay in the map for
            // the life of the process.
            this.updateJobs.put(appWidgetId, newAppWidgetJob);
        }
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        if (oldWidgetIds != null) {
            IntArrays.format(oldWidgetIds);
        }
        if (newWidgetIds != null) {
            IntArrays.format(newWidgetIds);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        if (appWidgetIds != null) {
            IntArrays.format(appWidgetIds);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base onReceive sends widget actions to the callbacks above, so it must run for any
        // of them to fire.
        super.onReceive(context, intent);

        Bundle intentExtras = null;
        if (intent != null) {
            intentExtras = intent.getExtras();
        }
        Objects.toString(intentExtras);
    }
}
