/*
 * Wraps a Context to build and post the reminder on Android O and above through a notification
 * channel. The constructor creates the channel, choosing the vibrating or plain id from the
 * "check" flag. buildNotification reads the same flag to target the matching channel, plus an
 * optional stored ringtone uri. showNotification then posts through a NotificationManager fetched
 * on first use. The constructor must run before showNotification, so that the channel named by the
 * builder exists.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import com.drinkingreminder.waterdrinkingremindertracker.R;

public class NotificationHelper extends ContextWrapper {


    private static final  String ONE_CHANNEL_ID = "com.belrilin.pinkwaterdrinkingreminderforgirls.ONE";

    /**
     * A channel's vibration is fixed when it is created, so vibrating reminders go to a channel
     * of their own.
     */
    private static final  String VIBRATE_CHANNEL_ID = ONE_CHANNEL_ID + ".VIBRATE";

    /**
     * Fetched and cached by getNotificationManager on first use; this class reaches it only
     * through that getter.
     */
    private NotificationManager notificationManager;

    /**
     * Because createChannel runs for every new instance, an existing id is registered again, and
     * the system keeps that channel's current importance and behaviour.
     */
    public NotificationHelper(Context base) {
        super(base);
        createChannel();

    }

    private NotificationManager getNotificationManager() {

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Returns a builder for a notification that opens intent and cancels itself when tapped. The
     * stored "sounduri" string, when present, becomes the sound. The channel-taking builder
     * constructor needs API 26, so callers must be on O or higher.
     */
    public Notification.Builder buildNotification(String title, String body, PendingIntent intent, boolean isSilence, boolean isVibration) {

        Notification.Builder builder = null;
        // Without a stored sound the ringtone is null and the default notification sound is used.
        String ringtone=getSharedPreferences("Ringtone",MODE_PRIVATE).getString("sounduri",null);
        SharedPreferences getInsprefs = getSharedPreferences("chkbox_values", MODE_PRIVATE);
        // The channel chosen here has to match the one createChannel made, so "check" should not
        // change between construction and this call.
        boolean valueread = getInsprefs.getBoolean("check", false);
        if (valueread) {
            if (ringtone != null) {
                builder = new Notification.Builder(getApplicationContext(), VIBRATE_CHANNEL_ID)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSmallIcon(R.drawable.notificationicon)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setAutoCancel(true)
                        .setContentIntent(intent)
                        .setSound(Uri.parse(ringtone))
                        .setVibrate(new long[]{1000, 1000});

            } else {
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder = new Notification.Builder(getApplicationContext(), VIBRATE_CHANNEL_ID)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSmallIcon(R.drawable.notificationicon)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setAutoCancel(true)
                        .setContentIntent(intent)
                        .setSound(soundUri)
                        .setVibrate(new long[]{1000, 1000});

            }
        }else {
            if (ringtone != null) {
                builder = new Notification.Builder(getApplicationContext(), ONE_CHANNEL_ID)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSmallIcon(R.drawable.notificationicon)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setAutoCancel(true)
                        .setContentIntent(intent)
                        .setSound(Uri.parse(ringtone));
            } else {
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder = new Notification.Builder(getApplicationContext(), ONE_CHANNEL_ID)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSmallIcon(R.drawable.notificationicon)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setAutoCancel(true)
                        .setContentIntent(intent)
                        .setSound(soundUri);
            }
        }

        return builder;
    }

    /**
     * Importance HIGH, red lights, a badge and public lockscreen visibility are fixed when the
     * channel is first created and cannot be changed later from code. The "check" flag picks the
     * vibrating channel.
     */
    public  void createChannel() {

        NotificationManager notificationManager = getNotificationManager();

        boolean vibrate = getSharedPreferences("chkbox_values", MODE_PRIVATE).getBoolean("check", false);
        // Only the channel matching the current flag is created; the other id exists only if an
        // earlier call created it with the opposite flag.
        NotificationChannel one_channel = new NotificationChannel(vibrate ? VIBRATE_CHANNEL_ID : ONE_CHANNEL_ID,
                "Channel One",
                NotificationManager.IMPORTANCE_HIGH);
        one_channel.enableLights(true);
        one_channel.setLightColor(Color.RED);
        one_channel.setShowBadge(true);
        one_channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // Vibration follows the same flag, so the vibrating id is the channel created with
        // vibration turned on.
        one_channel.enableVibration(vibrate);
        notificationManager.createNotificationChannel(one_channel);

    }


    /**
     * Posting with an id that is already showing replaces that notification; Belrilin_Rec always
     * passes 1.
     */
    public void showNotification(int id, Notification.Builder builder) {
        getNotificationManager().notify(id, builder.build());
    }
}
