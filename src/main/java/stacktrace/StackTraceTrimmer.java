/*
 * Contract for shortening a stack trace: take all frames, return those kept.
 */
package stacktrace;

public interface StackTraceTrimmer {

    StackTraceElement[] trim(final StackTraceElement[] fullStackTrace);
}
