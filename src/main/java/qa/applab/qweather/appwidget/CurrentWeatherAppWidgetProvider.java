package qa.applab.qweather.appwidget;

import debug.DebugLog;

import coroutines.CancellableJob;
import coroutines.Coroutines;
import coroutines.DispatcherPool;

import scope.DispatcherScope;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;

import arrays.IntArrays;

import widgets.CurrentWeatherEnabledTask;
import widgets.CurrentWeatherOptionsTask;
import widgets.CurrentWeatherUpdateTask;

/**
 * Implementation of App Widget functionality.
 */
public final class CurrentWeatherAppWidgetProvider extends AppWidgetProvider {

    /**
     * Each provider instance owns its own scope; the job map is shared by all instances, so an
     * options change cancels the job that an earlier broadcast started for the same widget.
     */
    public final DispatcherScope scope = Coroutines.createScope(DispatcherPool.background);
    public static final LinkedHashMap<Integer, CancellableJob> updateJobs = new LinkedHashMap<>();

    /**
     * A null id array is still passed to the update task, which must then cope with it.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        if (appWidgetIds != null) {
            IntArrays.format(appWidgetIds);
        }
        // Without a context nothing is launched and the widgets are not refreshed.
        if (context != null) {
            // Update all widgets of this provider in the background
            Coroutines.launch(this.scope, null, 0, new CurrentWeatherUpdateTask(appWidgetIds, context, null), 3);
        }
    }

    @Override
    public final void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        super.onEnabled(context);

        if (context != null) {
            Coroutines.launch(this.scope, null, 0, new CurrentWeatherEnabledTask(context, null), 3);
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        DebugLog.log("CurrentWeatherAppWidgetProvider", "newOptions", newOptions);
        if (context != null && appWidgetManager != null && newOptions != null) {
            // Cancel the previous job for this widget before starting a new one
            CancellableJob oldAppWidgetJob = this.updateJobs.get(appWidgetId);
            if (oldAppWidgetJob != null) {
                // Exceptions from cancel are only logged, so the new job still starts.
                try {
                    oldAppWidgetJob.cancel(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CancellableJob newAppWidgetJob = Coroutines.launch(
                    this.scope, null,
                    0,
                    new CurrentWeatherOptionsTask(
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
}
