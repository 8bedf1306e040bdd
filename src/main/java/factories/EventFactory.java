/*
 * Returns a new Event on every get call; the single shared factory lives in a holder class the JVM
 * loads on first use.
 */
package factories;

import inject.InstanceProvider;

public final class EventFactory implements InstanceProvider {
    @Override
    public final Object get() {
        return new Event();
    }

    public static final class InstanceHolder {
        public static final EventFactory INSTANCE = new EventFactory();
    }
}
