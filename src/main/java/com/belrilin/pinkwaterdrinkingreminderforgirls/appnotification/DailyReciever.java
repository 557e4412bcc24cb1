/*
 * Decides, each time a broadcast arrives, whether to post, clear or skip the drink-water
 * notification. onReceive reads the on/off switch and the saved start and end times from shared
 * preferences. When the switch is off it cancels notification 1; otherwise it parses start, end
 * and the current time with one hour:minute pattern and compares them. A time inside the window or
 * at the start leads to postWaterReminder, which reads the tone and vibration choices and either
 * builds the notification itself below Android O or hands it to showNotification, whose helper
 * onReceive must create first.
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

public class DailyReciever extends BroadcastReceiver {

    /**
     * Created in onReceive only on Android O and later; only the O branches of postWaterReminder
     * reach it through showNotification, so on older versions it stays null unused.
     */
    NotificationHelper noti;

    /**
     * Builds a notification through the helper only when id is 1; for any other id nb stays null
     * and nothing is shown. playsound and vibran go unchanged to buildNotification.
     */
    public void showNotification(int id, String title, String message, PendingIntent intentnotification, boolean playsound, boolean vibran) {
        Notification.Builder nb = null;
        if (id == 1) {
            nb = noti.buildNotification(title, message, intentnotification, playsound, vibran);

        }
        if (nb != null) {
            noti.showNotification(id, nb);
        }

    }

    /**
     * Posts notification 1 with the app name and the reminder text. Two stored choices pick the
     * variant: chkbox_values/check picks vibration and the launch flags, and tone_index picks the
     * sound, where 0 means the system default and 1 to 5 pick one of five raw sounds. Below
     * Android O the notification is built and posted here; on O and later only the two sound and
     * vibration booleans reach showNotification.
     */
    public void postWaterReminder(Context context) {
        SharedPreferences audiovalues = context.getSharedPreferences("radiobtn_value", Context.MODE_PRIVATE);
        // A missing value reads as 0, which takes the default-sound branch.
        int rBtnpos = audiovalues.getInt("tone_index", 0);
        System.out.println("tone index===" + rBtnpos);

        SharedPreferences pref = context.getSharedPreferences("chkbox_values", Context.MODE_PRIVATE);
        // Defaults to false, so without a saved choice the non-vibrating branch further down runs.
        Boolean Spvalue = pref.getBoolean("check", false);

        if (Spvalue) {
            // The millisecond clock cut to int gives each post a new request code, so getActivity
            // makes a new PendingIntent instead of returning one that matches an earlier post.
            int requestID = (int) System.currentTimeMillis();
            Intent intent = new Intent(context.getApplicationContext(), SplashActivity.class);
            // With NO_HISTORY the splash screen opened from the notification is not kept on the
            // back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            PendingIntent intentnotification = PendingIntent.getActivity(context, requestID, intent, 0);

            // Tone index 0 takes the else branch with the default sound; any other value takes
            // this one.
            if (rBtnpos != 0) {

                Uri ringtone = null;
                // On Android O and later the tone choice shrinks to playsound=true; the specific
                // raw file is used only in the branch below O.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    showNotification(1, context.getString(R.string.app_name),
                            context.getString(R.string.timetodrinkwater), intentnotification, true, true);

                } else {
                    // Values 1 to 5 map to raw sounds in this package; any other nonzero index
                    // leaves ringtone null, so no custom sound is set.
                    if (rBtnpos == 1) {
                        ringtone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/watersplash");
                    } else if (rBtnpos == 2) {
                        ringtone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/waterdrop");
                    } else if (rBtnpos == 3) {
                        ringtone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/squishy");
                    } else if (rBtnpos == 4) {
                        ringtone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/dwaterdrop");
                    } else if (rBtnpos == 5) {
                        ringtone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/dropwater");
                    }
                    NotificationManager notificationManagers = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Posted under id 1, the same id that onReceive cancels, so each reminder
                    // replaces the previous one. The vibrate pattern waits 1000 ms, then vibrates
                    // for 1000 ms.
                    notificationManagers.notify(1, new Notification.Builder(context)
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(context.getString(R.string.timetodrinkwater))
                            .setSmallIcon(R.drawable.notificationicon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setSound(ringtone)
                            .setVibrate(new long[]{1000, 1000})
                            .setContentIntent(intentnotification).build());
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    showNotification(1, context.getString(R.string.app_name),
                            context.getString(R.string.timetodrinkwater), intentnotification, false, true);

                } else {

                    // Below Android O, tone index 0 uses the system's default notification sound.
                    Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    Notification mNotification = new Notification.Builder(context)
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(context.getString(R.string.timetodrinkwater))
                            .setSmallIcon(R.drawable.notificationicon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setSound(defaultUri)
                            .setVibrate(new long[]{1000, 1000})
                            .setContentIntent(intentnotification)
                            .build();
                    // Assigned after build(), so it replaces whatever defaults the builder set and
                    // asks for the default sound.
                    mNotification.defaults = Notification.DEFAULT_SOUND;
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(1, mNotification);

                }
            }

        } else {
            // Same request-code scheme as above; this branch differs in its launch flags and in
            // leaving out vibration.
            int requestID = (int) System.currentTimeMillis();

            Intent i = new Intent(context, SplashActivity.class);
            // SINGLE_TOP with CLEAR_TOP brings a running splash screen to the top of its task
            // instead of stacking a new copy.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent intentnotification = PendingIntent.getActivity(context, requestID, i, 0);
            if (rBtnpos != 0) {
                Uri ringtone = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    showNotification(1, context.getString(R.string.app_name),
                            context.getString(R.string.timetodrinkwater), intentnotification, true, false);

                } else {
                    if (rBtnpos == 1) {
                        ringtone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/watersplash");
                    } else if (rBtnpos == 2) {
                        ringtone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/waterdrop");
                    } else if (rBtnpos == 3) {
                        ringtone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/squishy");
                    } else if (rBtnpos == 4) {
                        ringtone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/dwaterdrop");
                    } else if (rBtnpos == 5) {
                        ringtone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/dropwater");
                    }
                    NotificationManager notificationManagers = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Same notification as in the vibrating branch, without setVibrate.
                    notificationManagers.notify(1, new Notification.Builder(context)
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(context.getString(R.string.timetodrinkwater))
                            .setSmallIcon(R.drawable.notificationicon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setSound(ringtone)
                            .setContentIntent(intentnotification).build());
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    showNotification(1, context.getString(R.string.app_name),
                            context.getString(R.string.timetodrinkwater), intentnotification, false, false);

                } else {
                    Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    Notification mNotification = new Notification.Builder(context)
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(context.getString(R.string.timetodrinkwater))
                            .setSmallIcon(R.drawable.notificationicon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setSound(defaultUri)
                            .setContentIntent(intentnotification).build();
                    mNotification.defaults = Notification.DEFAULT_SOUND;
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(1, mNotification);

                }
            }
        }
    }

    /**
     * Clears, skips or posts the reminder depending on where the current time falls between the
     * saved start and end. All three times are parsed from "hh:mm aa" text, so they share one base
     * day and only hour, minute and AM/PM count in the comparisons.
     */
    @Override
    public void onReceive(Context context, Intent i) {

        Log.e("Daily Reciver", "ahgaya ");

        // Holds the current instant at first; before the main comparisons it is replaced by the
        // parsed current time of day.
        Date dateCompareOne = new Date();

        // A 12-hour clock with an AM/PM marker; the saved start and end strings must have this
        // form, such as "08:00 AM", for parsing to succeed.
        String datePattern = "hh:mm aa";
        Log.d("package_name", "package_name" + context.getPackageName());

        System.out.println("i am in daily reciever");
        SharedPreferences pref = context.getSharedPreferences("starttime_values", Context.MODE_PRIVATE);
        String starttimeGettime = pref.getString("starting_time", "");
        int start_Hours = pref.getInt("start_hour", 0);
        int start_Minutes = pref.getInt("start_minute", 0);
        SharedPreferences endTimePrefs = context.getSharedPreferences("endtime_values", Context.MODE_PRIVATE);
        String endtimeGettime = endTimePrefs.getString("ending_time", "");
        System.out.println("starttime in service====" + starttimeGettime);
        System.out.println("endtime in service====" + endtimeGettime);

        SharedPreferences switchPrefs = context.getSharedPreferences("switchvalue", Context.MODE_PRIVATE);
        // When false, which is also the default, the receiver only cancels notification 1.
        Boolean notiswValue = switchPrefs.getBoolean("switch_enabled", false);
        System.out.println("switch notif value----" + notiswValue);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Log.d("package_name", "onReceive:");
            // Must run before postWaterReminder, whose Android O branches call showNotification
            // through this helper.
            this.noti = new NotificationHelper(context);


        }
        // flg and currDate are only printed; the decisions below use the hh:mm aa values.
        String flg = null;
        Date cuDat = Calendar.getInstance().getTime();
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        flg = sim.format(cuDat);
        System.out.println("current date-->" + flg);
        SimpleDateFormat formatDate = new SimpleDateFormat("dd-MM-yyyy");
        String currDate = formatDate.format(cuDat);

        System.out.println("formated date-->" + currDate);

        if (notiswValue) {
            Log.d("Result", "under Z");

            Date curTime = new Date();
            // Formatting now with the same pattern drops the date and the seconds; parsing that
            // text back later gives a time of day comparable with start and end.
            SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
            String curTimeText = dateFormat.format(curTime);

            Date startdate = null;
            Date endDate = null;

            try {
                // If the start text cannot be parsed, control goes to the catch below, which
                // always returns.
                startdate = dateFormat.parse(starttimeGettime);
            } catch (ParseException e1) {
                e1.printStackTrace();
                // Without a start time every comparison is made against the current date itself
                if (dateCompareOne.before(dateCompareOne)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateCompareOne);
                    calendar.add(Calendar.DATE, 1);
                    dateCompareOne.setTime(calendar.getTimeInMillis());
                }
                Log.d("curTime", dateCompareOne.toString());
                Log.d("start", dateCompareOne.toString());
                Log.d("end", dateCompareOne.toString());
                if (!dateCompareOne.after(dateCompareOne)) {
                }
                if (!dateCompareOne.after(dateCompareOne)) {
                    Log.d("result", "time is after end time");
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1);
                } else if (!dateCompareOne.before(dateCompareOne)) {
                    Log.d("result", "time is before start time");
                } else if (!dateCompareOne.equals(dateCompareOne)) {
                    Log.d("result", "time is equal to start time");
                    postWaterReminder(context);
                }
                return;
            }
            try {
                // If the end text cannot be parsed, control goes to the catch below, which always
                // returns.
                endDate = dateFormat.parse(endtimeGettime);
                Log.d("Result", "under try");
                // An end earlier than the start means the window runs past midnight, so the end
                // moves one day later. Example: start 10:00 PM and end 06:00 AM give an end of
                // 06:00 AM on the next base day, so 11:30 PM lies inside the window.
                if (endDate.before(startdate)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate);
                    calendar.add(Calendar.DATE, 1);
                    endDate.setTime(calendar.getTimeInMillis());
                    Log.d("Result", "under try us kay or under");
                }

                Log.d("Result", "bahar try");
                // The current time is put on the same base day as start and end.
                dateCompareOne = dateFormat.parse(curTimeText);
                Log.d("curTime", dateCompareOne.toString());
                Log.d("start", startdate.toString());
                Log.d("end", endDate.toString());
                if (dateCompareOne.after(startdate)) {

                } else {
                    Log.d("Result", "date not time");

                }

                // After the end the reminder is cleared, before the start nothing happens, at the
                // start it is posted; a time inside the window goes on to the check below.
                if (dateCompareOne.after(endDate)) {
                    Log.d("result", "time is after end time");
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1);
                    return;

                } else if (dateCompareOne.before(startdate)) {
                    Log.d("result", "time is before start time");
                    return;
                } else if (dateCompareOne.equals(startdate)) {
                    Log.d("result", "time is equal to start time");
                    postWaterReminder(context);
                    return;
                }
            } catch (ParseException e) {
                Log.d("Result", "under catch");
                e.printStackTrace();
                if (dateCompareOne.before(startdate)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateCompareOne);
                    calendar.add(Calendar.DATE, 1);
                    dateCompareOne.setTime(calendar.getTimeInMillis());
                    Log.d("Result", "under try us kay or under");
                }
                Log.d("curTime", dateCompareOne.toString());
                Log.d("start", startdate.toString());
                Log.d("end", dateCompareOne.toString());
                if (dateCompareOne.after(startdate)) {

                } else {
                    Log.d("Result", "date not time");

                }

                if (!dateCompareOne.after(dateCompareOne)) {
                    Log.d("result", "time is after end time");
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1);

                } else if (!dateCompareOne.before(startdate)) {
                    Log.d("result", "time is before start time");
                } else if (!dateCompareOne.equals(startdate)) {
                    Log.d("result", "time is equal to start time");
                    postWaterReminder(context);
                }
                return;

            }
            // Parsed from the same curTimeText with the same format, so this gets the value
            // dateCompareOne already holds.
            Date curTimeOfDay = null;

            try {
                curTimeOfDay = dateFormat.parse(curTimeText);
            } catch (ParseException e1) {
                e1.printStackTrace();
                if (endDate.before(startdate)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate);
                    calendar.add(Calendar.DATE, 1);
                    endDate.setTime(calendar.getTimeInMillis());
                }

                Log.d("curTime", dateCompareOne.toString());
                Log.d("start", startdate.toString());
                Log.d("end", endDate.toString());
                dateCompareOne.after(startdate);

                if (!dateCompareOne.after(endDate)) {
                    Log.d("result", "time is after end time");
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1);
                } else if (!dateCompareOne.before(startdate)) {
                    Log.d("result", "time is before start time");
                } else if (!dateCompareOne.equals(startdate)) {
                    Log.d("result", "time is equal to start time");
                    postWaterReminder(context);
                }
                return;
            }
            // From here curTimeOfDay is the current time of day and startdate is the configured start.
            try {
                // When the end lay before the start it was already moved a day by the earlier
                // check, which puts it past the start; this test is then false, so the end is
                // never moved twice.
                if (endDate.before(startdate)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate);
                    calendar.add(Calendar.DATE, 1);
                    endDate.setTime(calendar.getTimeInMillis());
                }

                Log.d("curTime", curTimeOfDay.toString());
                Log.d("start", startdate.toString());
                Log.d("end", endDate.toString());

                // A time after the start and before the end posts the reminder.
                if (curTimeOfDay.after(startdate)) {
                    // Example: start 08:00 AM, end 10:00 PM, current time 03:15 PM, which is after
                    // the start and before the end, so the reminder is posted.
                    if (curTimeOfDay.before(endDate)) {
                        Log.d("result", "Time between start and end");
                        postWaterReminder(context);
                        return;

                    }

                }


                // After the end: the reminder is cancelled and the call returns.
                if (curTimeOfDay.after(endDate)) {

                    Log.d("result", "time is after end time");

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1);
                    return;

                }

                // Before the start: returns without posting.
                if (curTimeOfDay.before(startdate)) {
                    Log.d("result", "time is before start time");
                    return;
                }

                // At the start time the reminder is posted.
                if (curTimeOfDay.equals(startdate)) {
                    Log.d("result", "time is equal to start time");
                    postWaterReminder(context);
                    return;
                }
            } catch (Exception e) {
                System.out.println("exception==" + e);
            }

        } else {
            // With the switch off, notification 1 is removed whatever the time.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
        }
    }

}
