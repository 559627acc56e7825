package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Helpers for posting under notification channels: one rebinds a notification to a channel unless
 * the user has blocked it, and the other reports whether a channel is blocked.
 */
public abstract class NotificationHelper {
    public static Notification buildNotificationWithChannel(Context context, NotificationManager notificationManager, Notification notification, String channelId, String channelName) {
        // Importance 3 is IMPORTANCE_DEFAULT; recreating an existing channel keeps the user's
        // chosen importance, so the check below sees the user's setting.
        notificationManager.createNotificationChannel(NotificationChannels.create(channelId, channelName, 3));
        // Importance 0 is IMPORTANCE_NONE, meaning the channel is blocked, so no notification is
        // returned.
        if (notificationManager.getNotificationChannel(channelId).getImportance() == 0) {
            return null;
        }
        // Rebuilds the given notification from its builder state with the channel id attached.
        Notification.Builder builder = Notification.Builder.recoverBuilder(context, notification);
        builder.setChannelId(channelId);
        return builder.build();
    }

    public static boolean isChannelEnabled(NotificationManager notificationManager, String channelId) {
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
        // A channel that does not exist counts as enabled.
        return notificationChannel == null || notificationChannel.getImportance() != 0;
    }
}
