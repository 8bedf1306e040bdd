/*
 * Table observer for the given table names that forwards each invalidation to its
 * InvalidationLiveData's invalidation runnable. The runnable runs directly when already on the
 * main thread and is posted there from any other thread.
 */
package app.data;

import java.util.Set;

import tasks.TaskExecutor;

public final class ObserverTrigger extends TableTracker.Observer {
    public final InvalidationLiveData liveData;

    @Override
    public final void onInvalidated(Set<String> set) {
        TaskExecutor executor = TaskExecutor.getInstance();
        Runnable runnable = liveData.invalidationRunnable;
        if (executor.isMainThread()) {
            runnable.run();
        } else {
            executor.postToMainThread(runnable);
        }
    }

    public ObserverTrigger(InvalidationLiveData liveData, String[] tableNames) {
        super(tableNames);
        this.liveData = liveData;
    }
}
