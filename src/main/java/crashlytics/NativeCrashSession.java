/*
 * Contract for a native crash session component: opening a session, finding its files, and
 * reporting whether a session exists and whether it is enabled.
 */
package crashlytics;

import sessions.SessionMetadata;

public interface NativeCrashSession {

    void openSession(String sessionId, String generatorId, long startedAt, SessionMetadata metadata);

    SessionFiles findSession(String sessionId);

    boolean hasSession(String sessionId);

    boolean isEnabled();
}
