/*
 * A LiveData whose value is recomputed from a Callable when watched database tables change. h
 * registers the instance in the tracker's set and runs RefreshRunnable on an executor. The first
 * refresh adds a table observer, then runs the Callable while needsCompute is set and passes the
 * last result to j. ObserverTrigger runs InvalidationRunnable, which marks the data stale and
 * schedules another refresh only when e() returns true. The atomic flags coordinate this:
 * needsCompute marks stale data, isComputing allows one computation at a time, and notifyPending
 * adds the observer once.
 */
package app.data;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InvalidationLiveData<T> extends LiveData<T> {
    /**
     * Starts true, so the first refresh computes without waiting for an invalidation.
     */
    public final AtomicBoolean needsCompute = new AtomicBoolean(true);
    public final AtomicBoolean isComputing = new AtomicBoolean(false);
    public final AtomicBoolean notifyPending = new AtomicBoolean(false);
    public final Callable<T> computeCallable;
    public final ObserverTrigger observer;
    public final Database executors;
    public final boolean useMainExecutor;
    public final RefreshRunnable refreshRunnable = new RefreshRunnable();
    public final InvalidationRunnable invalidationRunnable = new InvalidationRunnable();
    public final LiveDataRegistry tracker;

    public final class InvalidationRunnable implements Runnable {
        @Override
        public final void run() {
            boolean active = e();
            // e() is evaluated first, and the compareAndSet then runs in every case. The stale
            // flag is therefore set even when no refresh is scheduled, and the next refresh will
            // still compute.
            if (needsCompute.compareAndSet(false, true) && active) {
                (useMainExecutor ? executors.transactionExecutor : executors.queryExecutor).execute(refreshRunnable);
            }
        }
    }

    public final class RefreshRunnable implements Runnable {
        @Override
        public final void run() {
            boolean computed;
            if (notifyPending.compareAndSet(false, true)) {
                TableTracker invalidationTracker = executors.invalidationTracker;
                invalidationTracker.addObserver(new TableTracker.WeakObserver(invalidationTracker, observer));
            }
            do {
                // If another thread is already computing, this pass does nothing. The outer loop
                // repeats only after this thread computed a value and needsCompute was set again
                // in the meantime.
                if (isComputing.compareAndSet(false, true)) {
                    try {
                        T compute = null;
                        computed = false;
                        // The loop absorbs repeated invalidations, and only the last computed
                        // value reaches j. An exception from the Callable is rethrown as a
                        // RuntimeException, and finally still clears isComputing.
                        while (needsCompute.compareAndSet(true, false)) {
                            try {
                                compute = computeCallable.call();
                                computed = true;
                            } catch (Exception exception) {
                                throw new RuntimeException("Exception while computing database live data.", exception);
                            }
                        }
                        if (computed) {
                            InvalidationLiveData.this.j(compute);
                        }
                    } finally {
                        isComputing.set(false);
                    }
                } else {
                    computed = false;
                }
            } while (computed && needsCompute.get());
        }
    }

    @SuppressLint("RestrictedApi")
    public InvalidationLiveData(Database database, LiveDataRegistry tracker, Callable computeCallable, String[] tableNames) {
        this.executors = database;
        // Always false in this constructor, so every refresh goes to queryExecutor.
        this.useMainExecutor = false;
        this.computeCallable = computeCallable;
        this.tracker = tracker;
        this.observer = new ObserverTrigger(this, tableNames);
    }

    /**
     * h adds the instance to the tracker set and schedules a refresh. i only removes it from that
     * set and leaves the table observer in place.
     */
    @Override
    public final void h() {
        ((Set) this.tracker.liveDataSet).add(this);
        (this.useMainExecutor ? this.executors.transactionExecutor : this.executors.queryExecutor).execute(this.refreshRunnable);
    }

    @Override
    public final void i() {
        ((Set) this.tracker.liveDataSet).remove(this);
    }
}
