/*
 * Maps reason 1 and 2 to names; any other value returns the four-letter string "null", not a null
 * reference.
 */
package app.ui.clicks;

public final class NotificationReason {
    public static String describeReason(int reason) {
        switch (reason) {
            case 1:
                return "BACKGROUND_PUSH";
            case 2:
                return "NOTIFICATION_TAP";
            default:
                return "null";
        }
    }
}
