/*
 * Stores a heartbeat for the current time and user agent on the controller's executor. It holds
 * the controller's monitor, the same lock triggerHeartBeat uses, so the two never run at once, and
 * it returns null, which completes the Task from sendHeartBeat.
 */
package heartbeat;

import java.util.concurrent.Callable;

public final class StoreHeartBeatTask implements Callable {
    public final HeartBeatController heartBeatController;

    public StoreHeartBeatTask(HeartBeatController heartBeatController) {
        this.heartBeatController = heartBeatController;
    }

    @Override
    public final Object call() {
        synchronized (this.heartBeatController) {
            this.heartBeatController.heartBeatStore.get().storeHeartBeat(System.currentTimeMillis(), this.heartBeatController.userAgentProvider.get().getUserAgent());
        }
        return null;
    }
}
