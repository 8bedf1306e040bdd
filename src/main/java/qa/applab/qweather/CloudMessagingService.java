/*
 * Turns incoming Firebase push messages into one notification that opens MainActivity when tapped,
 * and passes refreshed messaging tokens on to the user session. When a message carries a
 * notification payload, its title and body become the notification text. Its data map is copied
 * into the extras of the launch intent. The notification is posted under tag null and id 1, or
 * handed to a shared side-channel dispatcher when its extras ask for that. A new token is stored
 * in UserSession, and a background task on the app-wide scope sends it on when a user id is known.
 */
package qa.applab.qweather;

import checks.NullChecks;

import notifications.NotificationBuilder;
import notifications.NotificationPoster;
import notifications.SideChannelDispatcher;
import notifications.SideChannelTask;
import notifications.TextStyle;

import coroutines.AppScope;
import coroutines.Coroutines;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;

import push.PushMessage;
import push.PushNotification;

import java.util.Map;
import java.util.Objects;

import session.TokenUpdateTask;
import session.UserSession;

import util.Utils;

public final class CloudMessagingService extends FirebaseMessagingService {

    /**
     * Builds at most one notification per message and posts it only if the message has a
     * notification payload and the platform allows posting.
     */
    @Override
    public final void onMessageReceived(PushMessage message) {
        message.getNotification();
        message.getNotification();
        for (String key : message.getData().keySet()) {
            Objects.toString(message.getData().get(key));
        }

        Utils.init(this);

        PushNotification notification = message.getNotification();
        Notification notification1 = null;
        Map<String, String> notificationData = message.getData();
        NullChecks.checkValue(notificationData, "getData(...)");
        String CHANNEL_ID = getString(R.string.public_channel_notification_Id);
        NullChecks.checkValue(CHANNEL_ID, "getString(...)");

        // A data-only message leaves notification1 null, so the check below skips posting and
        // nothing is shown.
        if (notification != null) {
            NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
            builder.contentTitle = NotificationBuilder.limitText((String) notification.title);
            String body = (String) notification.body;
            builder.contentText = NotificationBuilder.limitText(body);
            TextStyle style = new TextStyle(0);
            style.bigText = NotificationBuilder.limitText(body);
            builder.setStyle(style);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.ic_weather_notification));
            // The small icon is set on the wrapped Notification itself; the large icon above is
            // decoded from resources again for every message.
            builder.notification.icon = R.drawable.weather_partlycloudy;
            builder.setAutoCancel(true);

            // Pending intent that opens MainActivity when the notification is tapped

            Intent intent = new Intent(this, MainActivity.class);

            // The id is read from "google.message_id" first, then from "message_id"; if neither
            // key is set, a null extra is stored.
            BaseBundle extras = message.bundle;

            // Get the messageId from the message.
            String messageId = extras.getString("google.message_id");
            // Fall back to "message_id" when it isn't set.
            if (messageId == null) {
                messageId = extras.getString("message_id");
            }

            intent.putExtra("google.message_id", messageId);
            intent.putExtra("collapse_key", getPackageName());

            // These entries are copied after the fixed extras, so they win on a clash: data
            // {"collapse_key":"x"} leaves "x" in the intent, not the package name.
            for (String key : notificationData.keySet()) {
                String value = notificationData.get(key);
                intent.putExtra(key, value);
            }

            // Request code 0 means every notification shares one PendingIntent slot, and
            // FLAG_UPDATE_CURRENT replaces its extras with the latest message's. FLAG_IMMUTABLE stops
            // the extras being changed after hand-off and is required from Android 12 on.
            PendingIntent pi = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.contentIntent = pi;
            notification1 = builder.build();

        }

        NotificationPoster notificationManager = new NotificationPoster(this);

        // Before Android 13 no runtime permission is needed; from Android 13 on, without
        // POST_NOTIFICATIONS the built notification is dropped silently.
        if (notification1 != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)) {
            BaseBundle extras = notification1.extras;
            // Side-channel notifications are handed to the dispatcher instead of being posted directly
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                String pkg = getPackageName();
                SideChannelTask sideChannelNotification = new SideChannelTask(pkg, notification1);
                // The lock keeps two callers from each creating a dispatcher, so all side-channel
                // tasks go to one shared handler.
                synchronized (NotificationPoster.lock) {
                    if (NotificationPoster.sideChannel == null) {
                        NotificationPoster.sideChannel = new SideChannelDispatcher(getApplicationContext());
                    }
                    NotificationPoster.sideChannel.handler.obtainMessage(0, sideChannelNotification).sendToTarget();
                }
                // After the hand-off, id 1 is cancelled on the local manager, so no earlier copy
                // stays shown next to the side-channel one.
                notificationManager.manager.cancel(null, 1);
            } else {
                // The fixed null tag and id 1 make each new message replace the previous
                // notification instead of adding another.
                notificationManager.manager.notify(null, 1, notification1);
            }
        }
    }

    /**
     * @param token The new token.
     */
    @Override
    public final void onNewToken(String token) {
        NullChecks.checkParameter(token, "token");
        // The token is stored before the user check, so it is kept even when no one is signed in.
        UserSession.notificationId = token;
        String userId = UserSession.userId;
        if (userId != null) {
            // The task runs on the global scope, so it can outlive this service; it gets the user
            // id and the new token.
            Coroutines.launch(AppScope.global, null, 0, new TokenUpdateTask(userId, token, null), 3);
        }
    }
}
