/*
 * Decides, on each broadcast it receives, whether to show, skip or clear the water reminder, and
 * then posts it. onReceive reads the on/off switch, the start and end times and a first-run flag
 * from SharedPreferences. It clears notification 1 when the switch is off, and otherwise checks
 * the current clock time against the start-end window. Inside the window it calls showReminder,
 * which on Android O and above hands off to NotificationHelper through postNotification and below
 * O builds the notification itself. Every path posts or cancels id 1, so a new reminder replaces
 * the one before it.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.SplashActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Belrilin_Rec extends BroadcastReceiver {
    /**
     * Set in onReceive only when the SDK is O or higher. postNotification dereferences it, so it
     * may only be called after that assignment and on those versions, which is how showReminder
     * uses it.
     */
    NotificationHelper notificationHelper;
    /**
     * Scratch calendar that onReceive reuses to add one day to a parsed time; nothing read later
     * depends on its value.
     */
    Calendar calendar;

    /**
     * notificationNumber both picks the style and becomes the notification id. Only 1 is handled:
     * any other number leaves builder null, so nothing is shown.
     */
    public  void postNotification(int notificationNumber, String notificationTitle, String notificationBody, PendingIntent intent, boolean isSilence, boolean isVibration) {
        Notification.Builder builder = null;
        switch (notificationNumber){
            case 1:
                builder = notificationHelper.buildNotification(notificationTitle, notificationBody, intent ,isSilence, isVibration);
                break;
        }
        if (builder != null){
            notificationHelper.showNotification(notificationNumber, builder);
        }
    }


    /**
     * Shows one reminder. Vibration follows the "check" flag in "chkbox_values". Below Android O
     * the sound follows "tone_index": 0 selects the system default sound, and 1 to 5 select a
     * bundled raw sound.
     */
    public void showReminder(Context context) {

        int value_radio = context.getSharedPreferences("radiobtn_value", Context.MODE_PRIVATE).getInt("tone_index", 0);
        System.out.println("tone index===" + value_radio);

        SharedPreferences checkboxPrefs = context.getSharedPreferences("chkbox_values", Context.MODE_PRIVATE);
        boolean vibrate = checkboxPrefs.getBoolean("check", false);
        if (vibrate) {
            // The cast keeps only the low 32 bits of the clock, so the result can be negative. The
            // request code still differs between calls, which gives each reminder its own
            // PendingIntent instead of reusing an earlier one.
            int contentNotificationTestID = (int) System.currentTimeMillis();
            Intent contentNotificationTestIntent = new Intent(context.getApplicationContext(), SplashActivity.class);
            // When the reminder is tapped, CLEAR_TOP with SINGLE_TOP delivers the intent to a
            // running SplashActivity and closes the activities above it, instead of stacking a new
            // copy.
            contentNotificationTestIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentNotificationTestPendingIntent = PendingIntent.getActivity(context, contentNotificationTestID, contentNotificationTestIntent, 0);

            if (value_radio != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From O onward a notification must go through a channel, so
                    // NotificationHelper builds and posts it. This depends on onReceive having
                    // created the helper first.
                    postNotification(1, context.getString(R.string.app_name), context.getString(R.string.timetodrinkwater), contentNotificationTestPendingIntent, true, true);

                } else {
                    Uri soundUri;
                    if (value_radio == 1) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/watersplash");
                    } else if (value_radio == 2) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/waterdrop");
                    } else if (value_radio == 3) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/squishy");
                    } else if (value_radio == 4) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/dwaterdrop");
                    } else if (value_radio == 5) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/dropwater");
                    } else {
                        soundUri = null;
                    }
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Built with the older API, which has no channels. The pattern {1000, 1000}
                    // waits one second and then vibrates for one second.
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(context.getString(R.string.timetodrinkwater))
                            .setSmallIcon(R.drawable.notificationicon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setSound(soundUri)
                            .setVibrate(new long[]{1000, 1000})
                            .setContentIntent(contentNotificationTestPendingIntent).build();
                    // Every path here uses id 1, as do the cancel calls in onReceive, so this
                    // replaces any reminder still showing.
                    manager.notify(1, n);
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    postNotification(1, context.getString(R.string.app_name), context.getString(R.string.timetodrinkwater), contentNotificationTestPendingIntent, false, true);

                } else {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(context.getString(R.string.timetodrinkwater))
                            .setSmallIcon(R.drawable.notificationicon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setVibrate(new long[]{1000, 1000})
                            .setContentIntent(contentNotificationTestPendingIntent).build();
                    // DEFAULT_SOUND makes the system use its default notification sound, the same
                    // sound already set on the builder.
                    n.defaults = Notification.DEFAULT_SOUND;
                    manager.notify(1, n);

                }

            }

        } else {

            // Same content intent as the vibrating branch, except that it is built from the passed
            // context instead of the application context.
            int contentNotificationTestID = (int) System.currentTimeMillis();
            Intent contentNotificationTestIntent = new Intent(context, SplashActivity.class);
            contentNotificationTestIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentNotificationTestPendingIntent = PendingIntent.getActivity(context, contentNotificationTestID, contentNotificationTestIntent, 0);

            if (value_radio != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    postNotification(1, context.getString(R.string.app_name), context.getString(R.string.timetodrinkwater), contentNotificationTestPendingIntent, true, false);
                } else {
                    Uri soundUri;

                    if (value_radio == 1) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/watersplash");
                    } else if (value_radio == 2) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/waterdrop");
                    } else if (value_radio == 3) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/squishy");
                    } else if (value_radio == 4) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/dwaterdrop");
                    } else if (value_radio == 5) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/dropwater");
                    } else {
                        soundUri = null;
                    }

                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Below O without vibration: the same notification as the vibrating branch,
                    // minus the vibrate pattern.
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(context.getString(R.string.timetodrinkwater))
                            .setSmallIcon(R.drawable.notificationicon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setSound(soundUri)
                            .setContentIntent(contentNotificationTestPendingIntent).build();
                    manager.notify(1, n);
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    postNotification(1, context.getString(R.string.app_name), context.getString(R.string.timetodrinkwater), contentNotificationTestPendingIntent, false, false);
                } else {

                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(context.getString(R.string.timetodrinkwater))
                            .setSmallIcon(R.drawable.notificationicon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentIntent(contentNotificationTestPendingIntent).build();
                    n.defaults = Notification.DEFAULT_SOUND;
                    manager.notify(1, n);
                }


            }

        }

    }

    /**
     * All settings are read first, then the decision is made. The catches around the body mean
     * that a failure anywhere ends the broadcast without posting or cancelling anything.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            try {
                System.out.println("i am in second  reciever");

                SharedPreferences startTimePrefs = context.getSharedPreferences("starttime_values", Context.MODE_PRIVATE);
                // Must match the "hh:mm aa" pattern it is parsed with below, for example "08:30
                // PM".
                String startingtime = startTimePrefs.getString("starting_time", "");
                int start_hour = startTimePrefs.getInt("start_hour", 0);
                int start_min = startTimePrefs.getInt("start_minute", 0);

                SharedPreferences endTimePrefs = context.getSharedPreferences("endtime_values", Context.MODE_PRIVATE);
                String endingtime = endTimePrefs.getString("ending_time", "");

                System.out.println("starttime in service====" + startingtime);
                System.out.println("endtime in service====" + endingtime);

                SharedPreferences prefs_sw = context.getSharedPreferences("switchvalue", Context.MODE_PRIVATE);
                boolean isSwitchOn = prefs_sw.getBoolean("switch_enabled", false);

                System.out.println("switch notif value----"+isSwitchOn);

                SharedPreferences firstTimePrefs = context.getSharedPreferences("IsFirst", Context.MODE_PRIVATE);
                // When true, the first broadcast that lands inside the window only clears this
                // flag and shows nothing; every later one shows a reminder.
                boolean isFirst = firstTimePrefs.getBoolean("firsttime", false);
                System.out.println("is first--->" + isFirst);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The helper's constructor registers the notification channel on every
                    // broadcast. Below O the field stays unset, and showReminder builds
                    // notifications without it.
                    notificationHelper = new NotificationHelper(context);

                }

                if (isSwitchOn == true) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        // Formatting now with the same pattern drops the date and seconds, so all
                        // three strings parse onto the same base date and compare as clock times.
                        SimpleDateFormat df = new SimpleDateFormat("hh:mm aa");
                        System.out.println("calendar time-->" + cal.getTime());


                        String currentTimeText = df.format(cal.getTime());
                        System.out.println("today date-==" + currentTimeText);

                        SimpleDateFormat display_format = new SimpleDateFormat("hh:mm aa");
                        Date starttime_simple_date_format = null, endtime_simple_date_format = null, simple_date_format = null;
                        // A missing or unparsable string leaves its date null. The comparisons
                        // below then throw, and the outer catch prints the exception, so nothing
                        // is posted or cancelled.
                        try {
                            starttime_simple_date_format = display_format.parse(startingtime);
                            endtime_simple_date_format = display_format.parse(endingtime);
                            simple_date_format = display_format.parse(currentTimeText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        // An end time earlier than the start time belongs to the next day
                        if (endtime_simple_date_format.before(starttime_simple_date_format) == true) {
                            // Example: with start 10:00 PM and end 06:00 AM, the end parses
                            // earlier than the start, so it becomes 06:00 AM of the next day.
                            calendar = Calendar.getInstance();
                            calendar.setTime(endtime_simple_date_format);
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                            endtime_simple_date_format.setTime(calendar.getTimeInMillis());
                        }

                        // Moves a time that is earlier than the start one day ahead. With 10:00 PM
                        // to 06:00 AM, 02:00 AM becomes next-day 02:00, which falls inside the
                        // window. With 08:00 AM to 10:00 PM, 07:00 AM also moves ahead, lands
                        // after the end, and so reaches the cancel branch.
                        if (simple_date_format.before(starttime_simple_date_format) == true && endtime_simple_date_format.after(starttime_simple_date_format) == true) {
                            calendar = Calendar.getInstance();
                            calendar.setTime(simple_date_format);
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                            simple_date_format.setTime(calendar.getTimeInMillis());
                        }


                        Log.d("curTime", simple_date_format.toString());
                        Log.d("start", starttime_simple_date_format.toString());
                        Log.d("end", endtime_simple_date_format.toString());
                        // Both bounds are strict. A check on the start minute, such as 08:00 AM
                        // with start 08:00 AM, shows nothing, and the end minute itself counts as
                        // outside the window.
                        if (simple_date_format.after(starttime_simple_date_format) && simple_date_format.before(endtime_simple_date_format)) {
                            Log.d("result", "Time between start and end");
                            if (isFirst == true) {
                                System.out.println("i am first");

                                // commit writes synchronously, so the flag is stored before the
                                // receiver returns.
                                SharedPreferences.Editor editor = context.getSharedPreferences("IsFirst", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("firsttime", false);
                                editor.commit();

                            } else {

                                showReminder(context);

                            }


                        } else {
                            // Past the end of the window, the last reminder is removed from the
                            // notification shade.
                            if (simple_date_format.after(endtime_simple_date_format) == true) {
                                Log.d("result", "time is after end time" + simple_date_format);
                                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                manager.cancel(1);
                            } else {
                                if (simple_date_format.before(starttime_simple_date_format) == true) {
                                    Log.d("result", "time is before start time");
                                } else {
                                    if (simple_date_format.equals(starttime_simple_date_format) == true) {
                                        Log.d("result", "time is equal to start time");
                                    }
                                }
                            }

                        }

                    } catch (Exception e) {
                        System.out.println("exception==" + e);
                    }
                } else {
                    // With reminders switched off, any reminder still showing is removed.
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(1);
                }
            } catch (NullPointerException e) {

            }
        } catch (RuntimeException r) {

        }catch (Exception e){

        }

    }
}
