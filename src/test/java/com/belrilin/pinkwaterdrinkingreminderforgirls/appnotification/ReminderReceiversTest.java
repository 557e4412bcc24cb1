/*
 * Robolectric tests for the reminder broadcast receivers and the boot receiver. The reminder tests
 * fake the local time by changing the default time zone, store the reminder window and the on/off
 * switch in preferences, and post a placeholder notification with id 1. They then send the
 * broadcast and read id 1 back: reminder text means the receiver posted, and null means it
 * cancelled. The boot tests send BOOT_COMPLETED and inspect the alarm left in the shadow
 * AlarmManager. The default time zone is JVM-wide state, so it is saved when the test object is
 * built and put back after each test.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drinkingreminder.waterdrinkingremindertracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ReminderReceiversTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    // Makes the local clock read hour:minute now by choosing the default time zone.
    private static void clockAt(int hour, int minute) {
        long day = AlarmManager.INTERVAL_DAY;
        // offset is the target time of day minus the current UTC instant, reduced into [0, one
        // day). For example, UTC 20:00 with a target of 7:30 gives -12.5 h, which floorMod turns
        // into +11.5 h.
        long offset = Math.floorMod(hour * 3600000L + minute * 60000L - System.currentTimeMillis(), day);
        // Offsets above 12 h are moved back a day, keeping the zone within -12 h to +12 h. For
        // example, a target of 23:00 at UTC 01:00 gives 22 h, which is used as -2 h.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
    }

    // Saves the window and switch, shows an old reminder, sends the broadcast; returns reminder 1 or null.
    private Notification receive(Class<?> receiver, String start, String end, boolean switchOn) {
        context.getSharedPreferences("starttime_values", 0).edit().putString("starting_time", start).commit();
        context.getSharedPreferences("endtime_values", 0).edit().putString("ending_time", end).commit();
        context.getSharedPreferences("switchvalue", 0).edit().putBoolean("switch_enabled", switchOn).commit();
        // The placeholder's text "old" differs from any reminder, so getting "old" back would show
        // that the receiver left id 1 alone.
        nm.notify(1, new Notification.Builder(context, "old").setSmallIcon(R.drawable.notificationicon).setContentText("old").build());
        context.sendBroadcast(new Intent(context, receiver));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(nm).getNotification(1);
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    // Inside the window the interval reminder posts "time to drink water" with vibration (on its channel too); switch off clears it.
    @Test
    public void intervalReminderPostsInsideWindowAndClearsWhenOff() {
        // The "check" setting is turned on here but not in the daily test, which matches vibration
        // being expected only here.
        context.getSharedPreferences("chkbox_values", 0).edit().putBoolean("check", true).commit();
        clockAt(12, 0);
        Notification n = receive(Belrilin_Rec.class, "8:00 AM", "11:00 PM", true);
        assertEquals(context.getString(R.string.timetodrinkwater), text(n));
        // Android reads this pattern as a 1000 ms wait, then 1000 ms of vibration.
        assertArrayEquals(new long[]{1000, 1000}, n.vibrate);
        assertTrue(nm.getNotificationChannel(n.getChannelId()).shouldVibrate());
        // The same receiver with the switch off must cancel id 1 instead of posting.
        assertNull(receive(Belrilin_Rec.class, "8:00 AM", "11:00 PM", false));
    }

    // The daily reminder posts (without vibration when it is off) and clears with the switch off.
    @Test
    public void dailyReminderPostsAndClearsBySwitch() {
        clockAt(12, 0);
        Notification n = receive(DailyReciever.class, "8:00 AM", "11:00 PM", true);
        assertEquals(context.getString(R.string.timetodrinkwater), text(n));
        assertNull(n.vibrate);
        assertFalse(nm.getNotificationChannel(n.getChannelId()).shouldVibrate());
        assertNull(receive(DailyReciever.class, "8:00 AM", "11:00 PM", false));
    }

    // Rule: the reminder window (inside, before, after, across midnight, switch off) posts or clears reminder 1.
    @Test
    public void reminderWindow() {
        // Columns: receiver, hour, start, end, switch, and whether reminder 1 should be posted.
        // Each hour is tried at minute 30, so no case sits on a window boundary. The rows cover
        // 12:30 inside 8 AM-11 PM, 7:30 before the start, and 23:30 past a 10 PM end. They also
        // cover an overnight 10 PM-6 AM window that matches 23:30 and 2:30 but not 12:30, plus
        // empty times and the switch off.
        Object[][] cases = {
                {Belrilin_Rec.class, 12, "8:00 AM", "11:00 PM", true, true},
                {Belrilin_Rec.class, 7, "8:00 AM", "11:00 PM", true, false},
                {Belrilin_Rec.class, 23, "8:00 AM", "10:00 PM", true, false},
                {Belrilin_Rec.class, 23, "10:00 PM", "6:00 AM", true, true},
                {Belrilin_Rec.class, 2, "10:00 PM", "6:00 AM", true, true},
                {Belrilin_Rec.class, 12, "10:00 PM", "6:00 AM", true, false},
                {Belrilin_Rec.class, 12, "8:00 AM", "11:00 PM", false, false},
                {DailyReciever.class, 12, "8:00 AM", "11:00 PM", true, true},
                {DailyReciever.class, 23, "8:00 AM", "10:00 PM", true, false},
                {DailyReciever.class, 12, "", "", true, false},
                {DailyReciever.class, 12, "8:00 AM", "11:00 PM", false, false},
        };
        for (Object[] c : cases) {
            clockAt((Integer) c[1], 30);
            Notification n = receive((Class<?>) c[0], (String) c[2], (String) c[3], (Boolean) c[4]);
            // The label names the failing row in the assertion message.
            String label = c[0] + " at " + c[1] + ":30 " + c[2] + "-" + c[3] + " on=" + c[4];
            // Compares the expected text, or null, with the text of id 1; null means the
            // placeholder was cancelled.
            assertEquals(label, (Boolean) c[5] ? context.getString(R.string.timetodrinkwater) : null, n == null ? null : text(n));
        }
    }

    // After BOOT_COMPLETED the interval alarm (Belrilin_Rec, code 10001) is armed from the saved start time (6:45 PM).
    @Test
    public void bootRearmsIntervalAlarm() {
        // Hour 6 saved with the "PM" format is expected to become 18:45 today.
        context.getSharedPreferences("starttime_values", 0).edit().putInt("start_hour", 6).putInt("start_minute", 45).putString("format", "PM").commit();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertEquals(Belrilin_Rec.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(10001, shadowOf(alarm.operation).getRequestCode());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Compared in whole seconds, so any millisecond part in the receiver's trigger time does
        // not matter. The expected trigger is today's 18:45 even when that time has already
        // passed.
        assertEquals(startToday(18, 45) / 1000, alarm.getTriggerAtMs() / 1000);
    }

    /**
     * Today at hour:minute in the current default zone, with seconds and milliseconds zeroed.
     */
    private static long startToday(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // Rule: the boot receiver's interval table, index 0..4 = 30/45/60/75/90 minutes, one alarm replacing the last.
    @Test
    public void bootIntervalTable() {
        // No format is saved here, and the expected start is 9:00 on the 24-hour clock.
        context.getSharedPreferences("starttime_values", 0).edit().putInt("start_hour", 9).putInt("start_minute", 0).commit();
        int[] minutes = {30, 45, 60, 75, 90};
        for (int i = 0; i < minutes.length; i++) {
            context.getSharedPreferences("radiobtn_value", 0).edit().putInt("RADIO_BUTTON_INDEX", i).commit();
            context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            shadowOf(Looper.getMainLooper()).idle();
            // Each boot must leave exactly one alarm, so a new alarm replaces the last instead of
            // adding to it. The peek below keeps the alarm in the list, so the next round's count
            // still sees it.
            assertEquals(1, shadowOf(am).getScheduledAlarms().size());
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
            long interval = minutes[i] * 60000L;
            assertEquals("index " + i, interval, alarm.getIntervalMs());
            // Index 0 fires at the start time itself, and the others fire one interval later; for
            // example, index 2 gives 9:00 + 60 min = 10:00.
            assertEquals("index " + i, (startToday(9, 0) + (i == 0 ? 0 : interval)) / 1000, alarm.getTriggerAtMs() / 1000);
        }
    }
}
