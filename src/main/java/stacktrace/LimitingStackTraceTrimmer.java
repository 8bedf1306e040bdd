package stacktrace;

public final class LimitingStackTraceTrimmer implements StackTraceTrimmer {

    /**
     * Maximum allowed stack trace size.
     */
    public final int maxSize = 1024;

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] fullStackTrace) {
        int originalLength = fullStackTrace.length;
        // A trace within maxSize is returned as the same array, not a copy.
        if (originalLength <= maxSize) {
            return fullStackTrace;
        }

        // Take the larger half of the max size from the beginning.
        int takeFromStart = this.maxSize - this.maxSize / 2;

        // Output is always exactly maxSize long; for a 3000-element trace it keeps 512 from the
        // start and 512 from the end, dropping elements 512 to 2487.
        StackTraceElement[] partialStackTrace = new StackTraceElement[this.maxSize];

        // Copy from start.
        System.arraycopy(fullStackTrace, 0, partialStackTrace, 0, takeFromStart);

        // Copy from end.
        System.arraycopy(fullStackTrace, fullStackTrace.length - (this.maxSize / 2),
                partialStackTrace, takeFromStart, maxSize / 2);
        return partialStackTrace;
    }
}
