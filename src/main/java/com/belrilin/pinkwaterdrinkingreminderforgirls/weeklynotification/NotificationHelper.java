/*
 * Wraps a context to post notifications on one high-importance channel, which it registers as soon
 * as it is constructed. buildNotification returns a builder tied to that channel, and
 * postNotification builds and posts it. The NotificationManager is fetched once and reused. It
 * uses the API 26 channel classes, so callers create it only on Android O and later.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.weeklynotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import com.drinkingreminder.waterdrinkingremindertracker.R;

public class NotificationHelper extends ContextWrapper {

    private static final String CHANNEL_ID = "com.belrilin.pinkwaterdrinkingreminderforgirls.FIVE";
    private NotificationManager notificationManager;



    public NotificationHelper(Context base) {
        super(base);
        // create android channel
        createChannel();
    }

    /**
     * Looked up on first use; later calls reuse the same manager.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Posting with an id that is already shown replaces that notification.
     */
    public void postNotification(int id, Notification.Builder notification) {
        getNotificationManager().notify(id, notification.build());
    }

    /**
     * Ongoing stops the user from swiping the notification away, while auto-cancel still removes
     * it when tapped. Only-alert-once keeps updates to the same id from sounding again. On API 26
     * and later the channel's settings govern sound.
     */
    public Notification.Builder buildNotification(String title, String task, PendingIntent intent) {
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(task)
                .setSmallIcon(R.drawable.notificationicon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setOngoing(true)
                .setContentIntent(intent)
                .setOnlyAlertOnce(true)
                .setSound(notiSound);

    }

    /**
     * Creating a channel whose id already exists does not change its importance, so constructing a
     * new helper on every broadcast is harmless.
     */
    public void createChannel() {

        // create android channel
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel Five", NotificationManager.IMPORTANCE_HIGH);
        // Sets whether notifications posted to this channel should display notification lights, on devices that support that feature.
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setShowBadge(true);
        // Sets whether notifications posted to this channel appear on the lockscreen or not, and if so, whether they appear in a redacted form.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        getNotificationManager().createNotificationChannel(notificationChannel);

    }
}
