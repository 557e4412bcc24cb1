/*
 * Registers a single repeating wake-up alarm that broadcasts to Belrilin_Rec, starting from
 * today's stored start time. The hour, minute and AM/PM text come from "starttime_values", and an
 * index in "radiobtn_value" picks the interval. Request code 10001 with FLAG_UPDATE_CURRENT gives
 * the same PendingIntent each time, so every registration replaces the previous alarm instead of
 * adding another.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Runs at boot to schedule the repeating broadcast to Belrilin_Rec from the stored start hour and
 * minute.
 */
public class Belrilin_Rec_De_Boot extends BroadcastReceiver {
     @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences startTimePrefs = context.getSharedPreferences("starttime_values", Context.MODE_PRIVATE);
        int int_starthour = startTimePrefs.getInt("start_hour", 0);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent in_repeat = new Intent(context, Belrilin_Rec.class);
        int finalId = 10001;
        int int_minute = startTimePrefs.getInt("start_minute", 0);
        final Calendar calendar = Calendar.getInstance();
        // "start_hour" holds 1 to 12 beside the AM/PM format; the alarm takes the hour of the day.
        calendar.set(Calendar.HOUR_OF_DAY, int_starthour % 12 + (startTimePrefs.getString("format", "").equals("PM") ? 12 : 0));
        calendar.set(Calendar.MINUTE, int_minute);
        // Milliseconds keep their current value. If the start time has already passed today,
        // AlarmManager fires the first alarm at once.
        calendar.set(Calendar.SECOND, 0);
        final PendingIntent pe = PendingIntent.getBroadcast(context, finalId, in_repeat, PendingIntent.FLAG_UPDATE_CURRENT);
        int index = context.getSharedPreferences("radiobtn_value", Context.MODE_PRIVATE).getInt("RADIO_BUTTON_INDEX", 0);
        System.out.println("index---" + index);
        // Index 0 fires at the start time and then every 30 minutes. Indexes 1 to 4 first fire one
        // interval after the start and repeat every 45, 60, 75 and 90 minutes; for example,
        // 2700000 ms is 45 minutes. Any other index schedules nothing.
        if (index == 0) {
            Toast.makeText(context, "index 0", Toast.LENGTH_SHORT).show();
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HALF_HOUR, pe);
        } else if (index == 1) {
            Toast.makeText(context, "index 1", Toast.LENGTH_SHORT).show();
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 2700000, 2700000, pe);
        } else if (index == 2) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, pe);

        } else if (index == 3) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 4500000, 4500000, pe);
        } else if (index == 4) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 5400000, 5400000, pe);
        }
    }
}
