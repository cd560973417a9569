/*
 * Posts app notifications on a notification channel, creating the channel on first use.
 * showNotification wraps an Intent into a PendingIntent and posts it on the default channel named
 * in string resources, with the launcher icon and no sound. showNotificationOnChannel does the
 * channel setup and posting for any channel, icon and sound choice. The same id serves as the
 * PendingIntent request code and as the notification id.
 */
package app.ui.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.quadevik.presentation.R;

public class NotificationUtils {

    public static void showNotification(Context context, String title, String msgBody, int id, Intent intent) {

        // The channel id, name and description come from string resources, so every notification
        // sent through showNotification shares one channel.
        final String defaultChannelId = context.getString(R.string.default_notification_channel_id);
        final String channelName = context.getString(R.string.default_notification_channel_name);
        final String channelDescription = context.getString(R.string.default_notification_channel_description);

        // Set up an intent so that tapping the notifications returns to this app:
        PendingIntent notificationIntent;

        // Android 12 (S) and later require an explicit mutability flag. The notification id is the
        // request code, so each notification keeps its own PendingIntent and extras.
        notificationIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        showNotificationOnChannel(context, title, msgBody, R.mipmap.ic_launcher, defaultChannelId, channelName, channelDescription, id, notificationIntent, false);
    }

    public static void showNotificationOnChannel(Context context, String title, String msgBody, int iconId, String channelId, String channelName, String channelDescription, int id, PendingIntent notificationIntent, boolean playSound) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager, nothing is posted.
        if (notificationManager == null) return;

        // Channel settings apply only when the channel is created here. If a channel with this id
        // already exists, Android keeps its importance, lights and vibration, so editing these
        // values does not change an existing channel.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            channel.setDescription(channelDescription);
            channel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        builder.setSmallIcon(iconId);
        builder.setContentTitle(title);
        builder.setTicker("");
        builder.setContentText(msgBody);
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Priority 1 is NotificationCompat.PRIORITY_HIGH. It matters on devices without channels;
        // where channels exist, the channel importance governs instead.
        builder.setPriority(1);
        builder.setAutoCancel(true);
        builder.setShowWhen(true);

        // A null PendingIntent is allowed; the notification then has no tap action.
        if (notificationIntent != null) {
            builder.setContentIntent(notificationIntent);
        }

        if (playSound) {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(defaultSoundUri);
        }

        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(id, builder.build());
    }
}
