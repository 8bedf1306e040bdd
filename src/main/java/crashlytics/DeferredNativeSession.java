/*
 * Stands in for a native crash session component that is delivered later through a DeferredValue.
 * Opening a session is wrapped in a DeferredOpenSession and handed to the deferred value to run
 * once the component is available. The query methods read the delegate reference and answer with a
 * no-op session or false while it is null. The constructor registers a handler with the same
 * deferred value and passes this object to it.
 */
package crashlytics;

import android.util.Log;

import components.PendingProvider;

import deferred.DeferredValue;

import handlers.WindowInsetsHandler;

import java.util.concurrent.atomic.AtomicReference;

import sessions.SessionMetadata;

import strings.Strings;

public final class DeferredNativeSession implements NativeCrashSession {
    public static final NoOpSession noOpSession = new NoOpSession();
    /**
     * Read by every query method; while it holds null, those methods return their fallback
     * answers.
     */
    public final AtomicReference<NativeCrashSession> delegate = new AtomicReference<>(null);
    public final DeferredValue<NativeCrashSession> deferred;

    @Override
    public void openSession(String sessionId, String generatorId, long startedAt, SessionMetadata metadata) {
        String message = Strings.concat("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        DeferredValue<NativeCrashSession> deferred = this.deferred;
        // openSession never reads the delegate: the call is wrapped with all of its arguments and
        // passed to the deferred value's whenAvailable.
        DeferredOpenSession openSession = new DeferredOpenSession(sessionId, generatorId, startedAt, metadata);
        ((PendingProvider) deferred).whenAvailable(openSession);
    }

    @Override
    public SessionFiles findSession(String sessionId) {
        NativeCrashSession nativeCrashSession = this.delegate.get();
        // Falls back to a no-op session until the native component is available.
        return nativeCrashSession == null ? noOpSession : nativeCrashSession.findSession(sessionId);
    }

    @Override
    public boolean hasSession(String sessionId) {
        NativeCrashSession nativeCrashSession = this.delegate.get();
        // With no delegate, no session is reported, and isEnabled below also returns false.
        return nativeCrashSession != null && nativeCrashSession.hasSession(sessionId);
    }

    @Override
    public boolean isEnabled() {
        NativeCrashSession nativeCrashSession = this.delegate.get();
        return nativeCrashSession != null && nativeCrashSession.isEnabled();
    }

    /**
     * Empty SessionFiles returned by findSession while the delegate is null; one shared instance
     * serves every such call.
     */
    public static final class NoOpSession implements SessionFiles {
    }

    public DeferredNativeSession(DeferredValue<NativeCrashSession> deferred) {
        this.deferred = deferred;
        WindowInsetsHandler handler = new WindowInsetsHandler(this, 5);
        ((PendingProvider) deferred).whenAvailable(handler);
    }
}
