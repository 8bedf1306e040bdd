/*
 * Returns a new Report on every get call; the single shared factory lives in a holder class the
 * JVM loads on first use.
 */
package factories;

import inject.InstanceProvider;

public final class ReportFactory implements InstanceProvider {
    @Override
    public final Object get() {
        return new Report();
    }

    public static final class InstanceHolder {
        public static final ReportFactory INSTANCE = new ReportFactory();
    }
}
