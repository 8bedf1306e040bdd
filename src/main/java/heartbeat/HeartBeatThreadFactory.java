/*
 * Creates the heartbeat executor's threads, each named "heartbeat-information-executor", through
 * one shared instance.
 */
package heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        int noFlags = HeartBeatController.NO_FLAGS;
        return new Thread(r, "heartbeat-information-executor");
    }
}
