/*
 * Drives the sunrise home-screen widget by starting background work in this instance's scope for
 * update, first-enable and options-change broadcasts. Update and enable call the base class first
 * and then launch their task, but only when a context is given. An options change cancels the job
 * stored for that widget id, launches a new options task and records it in the static updateJobs
 * map. Only the newest options job per widget is tracked there. Restore, delete and receive add no
 * work of their own beyond the base class.
 */
package qa.applab.qweather.appwidget;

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

import widgets.SunRiseEnabledTask;
import widgets.SunRiseOptionsTask;
import widgets.SunRiseUpdateTask;

/**
 * Implementation of App Widget functionality.
 */
public final class SunRiseAppWidgetProvider extends AppWidgetProvider {

    /**
     * Background scope owned by this provider instance, and per-widget job map shared by all instances.
     */
    public final DispatcherScope scope = Coroutines.createScope(DispatcherPool.background);
    /**
     * Must be static: each broadcast creates a new provider instance, and the map has to outlive
     * it to cancel the job that an earlier options change started.
     */
    public static final LinkedHashMap<Integer, CancellableJob> updateJobs = new LinkedHashMap<>();

    /**
     * appWidgetIds may be null here; it is passed to the base class and to the task as is.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        if (appWidgetIds != null) {
            IntArrays.format(appWidgetIds);
        }
        if (context != null) {
            // Update all widgets of this provider in the background
            Coroutines.launch(this.scope, null, 0, new SunRiseUpdateTask(appWidgetIds, context, null), 3);
        }
    }

    @Override
    public final void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        super.onEnabled(context);

        // A null context skips the enable task; the base class has already been called.
        if (context != null) {
            Coroutines.launch(this.scope, null, 0, new SunRiseEnabledTask(context, null), 3);
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        DebugLog.log("SunRiseAppWidgetProvider", "newOptions", newOptions);
        // If any argument is null, the old job is not cancelled and no new one is recorded.
        if (context != null && appWidgetManager != null && newOptions != null) {
            // Cancel the previous job for this widget before starting a new one
            CancellableJob oldAppWidgetJob = SunRiseAppWidgetProvider.updateJobs.get(appWidgetId);
            if (oldAppWidgetJob != null) {
                // Cancel errors are printed and swallowed, so the new options task still starts.
                try {
                    oldAppWidgetJob.cancel(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The job runs in this instance's scope, but its handle goes into the static map, so a
            // later broadcast's instance can cancel it.
            CancellableJob newAppWidgetJob = Coroutines.launch(
                    this.scope, null,
                    0,
                    new SunRiseOptionsTask(
                            context,
                            appWidgetId,
                            null
                    ), 3);
            // The entry is replaced, never removed. Jobs for deleted widgets stay in the map for
            // the life of the process.
            SunRiseAppWidgetProvider.updateJobs.put(appWidgetId, newAppWidgetJob);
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
        // The base onReceive routes widget actions to the callbacks above; dropping this call
        // would stop updates, options changes and deletes from being handled.
        super.onReceive(context, intent);
        Bundle intentExtras = null;
        if (intent != null) {
            intentExtras = intent.getExtras();
        }
        Objects.toString(intentExtras);
    }
}
