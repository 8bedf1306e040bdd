/*
 * Keeps stack traces to at most 1024 frames: shorter ones pass through, longer ones go to each
 * given trimmer in turn until one result fits, and the head-and-tail limiter cuts whatever is
 * still too long.
 */
package stacktrace;

public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;
    public final LimitingStackTraceTrimmer fallbackTrimmer;

    public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallbackTrimmer = new LimitingStackTraceTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(final StackTraceElement[] fullStackTrace) {
        if (fullStackTrace.length <= 1024) {
            return fullStackTrace;
        }
        // Iterate over each trimmer and pass in the full stack trace every-time.
        StackTraceElement[] finalStackTrace = fullStackTrace;
        for (StackTraceTrimmer trimmer : trimmers) {
            if (finalStackTrace.length <= 1024) {
                break;
            } else {
                // Since every trimmer sees the untrimmed input, the kept result is the last one
                // tried; e.g. 3000 frames, first returns 1500, second returns 900, and the loop
                // stops with 900.
                finalStackTrace = trimmer.trim(fullStackTrace);
            }
        }

        // Also reached when no trimmers were given or none brought the trace down to 1024.
        if (finalStackTrace.length > 1024) {
            finalStackTrace = this.fallbackTrimmer.trim(finalStackTrace);
        }
        return finalStackTrace;
    }
}
