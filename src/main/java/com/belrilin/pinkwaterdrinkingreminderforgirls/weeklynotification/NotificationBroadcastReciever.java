/*
 * Runs when the weekly alarm fires and decides whether to show a reminder. It gathers foreground
 * package names, then handles each one: if the package is this app, it cancels notification 1;
 * otherwise it posts notification 1 with a random line from the notification_text array, which
 * opens SplashActivity when tapped. From Android O the notification goes through
 * NotificationHelper and its channel; older versions build it directly.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.weeklynotification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.SplashActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class NotificationBroadcastReciever extends BroadcastReceiver {

    /**
     * Assigned in onReceive before either package lookup runs; both lookups read it.
     */
    ActivityManager activityManager;
    /**
     * Dedicated class for notification
     */
    private NotificationHelper notificationHelper;

    /**
     * Only id 1 has a builder; any other id leaves builder null and nothing is posted. It uses
     * notificationHelper, which onReceive creates only from Android O.
     */
    public void showNotification(int id, String title, String task, PendingIntent intent) {
        Notification.Builder builder = null;
        switch (id) {
            case 1:
                builder = notificationHelper.buildNotification(title, task, intent);
                break;
        }

        if (builder != null)
            notificationHelper.postNotification(id, builder);
    }

    /**
     * Collects the packages of every process with foreground importance; the HashSet drops
     * duplicates when several processes share a package.
     */
    public String[] getRunningAppPackages() {
        final Set<String> pkgSet = new HashSet<String>();
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                String pkgArray[] = appProcess.pkgList;
                pkgSet.addAll(Arrays.asList(pkgArray));
            }
        }
        final int size = pkgSet.size();
        String[] list = new String[size];
        pkgSet.toArray(list);
        return list;
    }

    /**
     * Returns the package of the top activity of the most recent task as a one-element array.
     */
    public String[] getTopAppPackage() {
        final List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        String topPackageName = taskInfo.get(0).topActivity.getPackageName();
        return new String[]{topPackageName};
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // NotificationHelper registers a notification channel in its constructor, which needs API
        // 26, so it is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper = new NotificationHelper(context);
        }
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final String[] packages;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            packages = getRunningAppPackages();
        } else {
            packages = getTopAppPackage();
        }
        Log.d("package_name", "package_name" + context.getPackageName());
        // The array must not be empty, because nextInt(0) throws IllegalArgumentException.
        String[] list = context.getResources().getStringArray(R.array.notification_text);
        Random rand = new Random();
        String element = list[rand.nextInt(list.length)];
        if (packages != null && packages.length > 0) {
            // Packages are handled in turn, so one call can post and cancel notification 1 several
            // times. The last package in the set's iteration order decides whether it remains.
            for (String packageName : packages) {
                if (packageName.equals(context.getPackageName())) {

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1);
                } else {
                    // The millisecond clock is cut to an int and used only as the pending intent's
                    // request code. The notification id stays 1, so a new reminder replaces the
                    // old one.
                    int NOTIFICATION_ID = (int) System.currentTimeMillis();
                    Intent i = new Intent(context, SplashActivity.class);
                    // If SplashActivity is already in the task, the activities above it are
                    // cleared and it receives this intent instead of a new copy starting.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, i, 0);
                    Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //If device android is oreo
                        showNotification(1, context.getString(R.string.app_name), String.valueOf(element), pendingIntent);

                    } else {

                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Below O there is no channel, so the builder sets the sound and icons
                        // itself; setAutoCancel removes the notification when tapped.
                        Notification notification = new Notification.Builder(context).setContentTitle(context.getString(R.string.app_name))
                                .setContentText(element).setSmallIcon(R.drawable.notificationicon)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                                .setSound(notiSound)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .build();

                        notificationManager.notify(1, notification);
                    }
                }
            }
        }
    }
}
