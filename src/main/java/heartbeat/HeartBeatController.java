/*
 * Records app usage dates and reports them as a heartbeat header through a HeartBeatStore obtained
 * from a provider. Header reads and stores run on a single background thread and return an
 * immediate empty result while UserUnlock reports the device locked. triggerHeartBeat runs on the
 * caller's thread, holding the controller's monitor as StoreHeartBeatTask does, and each store
 * access also locks the store itself.
 */
package heartbeat;

import android.content.Context;

import callables.IndexedCallable;
import inject.Provider;
import platform.UserAgentSource;
import providers.ContextProvider;
import users.UserUnlock;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class HeartBeatController implements HeartBeatHeaderSource, HeartBeatRecorder {
    public static final int NO_FLAGS;
    public final Provider<HeartBeatStore> heartBeatStore;
    public final Set<HeartBeatComponent> components;
    public final Executor executor;
    public final Provider<UserAgentSource> userAgentProvider;

    public final Context context;

    static {
        NO_FLAGS = 0;
    }

    public HeartBeatController(Context context, String applicationId, Set<HeartBeatComponent> components, Provider<UserAgentSource> userAgentProvider) {
        ContextProvider storeProvider = new ContextProvider(context, applicationId, 1);
        // Core size 0, maximum 1 and an unbounded queue give at most one worker, so submitted
        // tasks run one at a time in submission order; the thread ends after 30 idle seconds and a
        // new one starts on the next task.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatThreadFactory.INSTANCE);
        this.heartBeatStore = storeProvider;
        this.components = components;
        this.executor = threadPoolExecutor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    @Override 
    public final Task<String> getHeartBeatHeaderAsync() {
        // While locked the Task completes at once with an empty string and the store is not
        // touched.
        if (!UserUnlock.isUnlocked(this.context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new IndexedCallable(this, 1));
    }

    @Override 
    public final synchronized int triggerHeartBeat() {
        long currentTimeMillis = System.currentTimeMillis();
        HeartBeatStore store = this.heartBeatStore.get();
        boolean shouldSend;
        synchronized (store) {
            shouldSend = store.shouldSendHeartBeat(currentTimeMillis);
        }
        if (shouldSend) {
            synchronized (store) {
                String date = store.formatDate(System.currentTimeMillis());
                // commit writes the date synchronously, before the store lock is released.
                store.preferences.edit().putString("last-used-date", date).commit();
                store.removeStoredDate(date);
            }
            return 3;
        }
        return 1;
    }
    
    
    public final Task<Void> sendHeartBeat() {
        // With no registered components nothing is stored and the Task completes with null.
        if (this.components.size() <= 0) {
            return Tasks.forResult(null);
        }
        if (!UserUnlock.isUnlocked(this.context)) {
            return Tasks.forResult(null);
        }
        return Tasks.call(this.executor, new StoreHeartBeatTask(this));
    }
    
}
