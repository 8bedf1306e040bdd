/*
 * Captures the four arguments of an openSession call. When execute runs with a provider, it
 * forwards them unchanged to the NativeCrashSession that the provider returns.
 * DeferredNativeSession uses it to put off opening a session until the native component is
 * available.
 */
package crashlytics;

import deferred.DeferredValue;
import deferred.ValueProvider;

import sessions.SessionMetadata;

public final class DeferredOpenSession implements DeferredValue.Handler {
    public final String sessionId;
    public final String generatorId;
    public final long startedAt;
    public final SessionMetadata metadata;

    @Override
    public final void execute(ValueProvider provider) {
        String sessionId = this.sessionId;
        String generatorId = this.generatorId;
        long startedAt = this.startedAt;
        SessionMetadata metadata = this.metadata;
        ((NativeCrashSession) provider.get()).openSession(sessionId, generatorId, startedAt, metadata);
    }

    public DeferredOpenSession(String sessionId, String generatorId, long startedAt, SessionMetadata metadata) {
        this.sessionId = sessionId;
        this.generatorId = generatorId;
        this.startedAt = startedAt;
        this.metadata = metadata;
    }
}
