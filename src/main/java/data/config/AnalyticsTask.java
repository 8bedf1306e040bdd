/*
 * Queued task that makes one of three calls on the queue's AnalyticsService, chosen by kind. Kind
 * 0 sets a conditional user property from a Bundle. Kind 1 fetches the cached app instance id into
 * a ResultHolder. Kind 2, set by the activity constructor, reports an activity pause. The service
 * is read when the task runs, not when it is built.
 */
package data.config;

import android.app.Activity;
import android.os.Bundle;

import java.util.Objects;

import wrapper.ObjectHolder;

public final class AnalyticsTask extends QueuedTask {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public AnalyticsTask(EventQueue eventQueue, Object obj, int i) {
        super(eventQueue, true);
        this.kind = i;
        this.owner = eventQueue;
        this.payload = obj;
    }

    public AnalyticsTask(ActivityCallbacks activityCallbacks, Activity activity) {
        super(activityCallbacks.queue, true);
        this.kind = 2;
        this.owner = activityCallbacks;
        this.payload = activity;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0 -> {
                AnalyticsService service = ((EventQueue) this.owner).service;
                // A missing service makes the task fail with a NullPointerException carrying "null
                // reference".
                Objects.requireNonNull(service, "null reference");
                service.setConditionalUserProperty((Bundle) this.payload, this.timestamp);
            }
            case 1 -> {
                AnalyticsService service = ((EventQueue) this.owner).service;
                Objects.requireNonNull(service, "null reference");
                service.getCachedAppInstanceId((ResultHolder) this.payload);
            }
            default -> {
                AnalyticsService service = ((ActivityCallbacks) this.owner).queue.service;
                Objects.requireNonNull(service, "null reference");
                Activity activity = (Activity) this.payload;
                // Uses the inherited elapsedRealtime, whereas kind 0 passes the inherited
                // timestamp.
                service.onActivityPaused(new ObjectHolder<>(activity), this.elapsedRealtime);
            }
        }
    }

    @Override
    public final void onError() {
        // Only kind 1 answers its ResultHolder on error, delivering null; the other kinds drop the
        // failure.
        switch (this.kind) {
            case 1:
                ((ResultHolder) this.payload).deliver(null);
                return;
            default:
                return;
        }
    }
}
