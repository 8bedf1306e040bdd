/*
 * Stand-in for the part of Firebase Cloud Messaging that needs Google's servers: the device's FCM token and the
 * topic subscriptions. It is a Robolectric shadow of com.google.firebase.messaging.FirebaseMessaging (listed in
 * src/test/resources/robolectric.properties), so the app's own calls run unchanged: getInstance() answers without a
 * FirebaseApp, getToken() completes with the token the run sets (token), and subscribeToTopic/unsubscribeFromTopic
 * complete at once and keep the subscribed topics (topics). Nothing is sent anywhere.
 */
package firebase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.LinkedHashSet;
import java.util.Set;

@Implements(FirebaseMessaging.class)
public class FirebaseMessagingStandIn {
    /** The token the device is given; null makes getToken() fail, as it does without a network. */
    public static String token = "stand-in-fcm-token";
    public static final Set<String> topics = new LinkedHashSet<>();
    private static FirebaseMessaging instance;

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = Shadow.newInstanceOf(FirebaseMessaging.class);
        }
        return instance;
    }

    @Implementation
    protected Task<String> getToken() {
        return token != null ? Tasks.forResult(token) : Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }

    @Implementation
    protected Task<Void> subscribeToTopic(String topic) {
        // Any topic name is kept here; FirebaseMessaging rejects a name outside its allowed
        // characters with IllegalArgumentException.
        topics.add(topic);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }
}
