package qa.applab.qweather.widget;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import checks.Checks;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The widgets' periodic refresh: scheduleWidgetUpdate, moved from the grab-bag app/widget4/CoroutineResults (out
 * of the build) with its shrunk library names mended; the main screen calls it when it starts.
 */
public final class WidgetUpdateScheduler {
    private WidgetUpdateScheduler() {
    }

    public static final void scheduleWidgetUpdate(Context context) {
        // Enqueues the periodic widget update work, which needs a network connection
        Checks.checkNotNullParameter(context, "context");
        TimeUnit unit = TimeUnit.MINUTES;
        // WidgetUpdaterJob every 15 minutes, WorkManager's smallest period.
        WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(WidgetUpdaterJob.class, 15, unit);
        // The tag lets this work be looked up or cancelled by "widget_update".
        builder.addTag("widget_update");
        Constraints.Builder builder2 = new Constraints.Builder();
        // The work runs only while a network connection is available.
        builder2.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = builder2.build();
        builder.setConstraints(constraints);
        WorkRequest build = builder.build();
        Checks.checkNotNullExpressionValue(
                build,
                "PeriodicWorkRequestBuild\u2026       )\n        .build()"
        );
        // The builder is a PeriodicWorkRequest.Builder, so this cast holds.
        PeriodicWorkRequest periodicRequest = (PeriodicWorkRequest) build;

        // The same WorkManager instance is returned for every context of the app.
        WorkManager workManager = WorkManager.getInstance(context);
        // With KEEP, a changed period or constraint has no effect on an entry already scheduled
        // until that entry is cancelled.
        Objects.requireNonNull(workManager);
        // The work is enqueued under the unique name widget_update, so repeated calls target the
        // same work entry.
        // An entry already scheduled is kept: the shrunk call's policy 2 is KEEP (ExistingPeriodicWorkPolicy here),
        // whose ordinal R8 stores plus one.
        workManager.enqueueUniquePeriodicWork(
                "widget_update",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicRequest
        );
    }
}
