/*
 * Supplies a heartbeat header string asynchronously as a Play services Task.
 */
package heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatHeaderSource {
    Task<String> getHeartBeatHeaderAsync();
}
