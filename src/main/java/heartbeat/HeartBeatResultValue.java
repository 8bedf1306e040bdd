/*
 * Holds a user agent and a list of used dates as an immutable-reference value. Equality accepts
 * any HeartBeatResult and compares both fields through its getters, and hashCode mixes the two
 * field hashes with the multiplier 1000003. The constructor rejects a null user agent with
 * NullPointerException.
 */
package heartbeat;

import java.util.List;

public final class HeartBeatResultValue extends HeartBeatResult {
    public final String userAgent;
    public final List<String> usedDates;

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (o instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult) o;
            if (this.userAgent.equals(heartBeatResult.getUserAgent()) && this.usedDates.equals(heartBeatResult.getUsedDates())) {
                return z;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For userAgent hash h and list hash d the result is ((h ^ 1000003) * 1000003) ^ d, with
        // int overflow wrapping; equal objects give equal values because both inputs come from the
        // compared fields.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = androidx.activity.result.a_2.b("HeartBeatResult{userAgent=");
        sb.append(this.userAgent);
        sb.append(", usedDates=");
        sb.append(this.usedDates);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    public HeartBeatResultValue(String userAgent, List<String> usedDates) {
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
            return;
        }
        throw new NullPointerException("Null userAgent");
    }
}
