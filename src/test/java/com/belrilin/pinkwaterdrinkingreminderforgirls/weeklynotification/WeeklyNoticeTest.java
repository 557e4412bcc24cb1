/*
 * Checks the weekly reminder under Robolectric. Stopping SplashActivity while the app's process is
 * reported as background schedules a broadcast to NotificationBroadcastReciever one week ahead.
 * Firing that broadcast then posts or removes notification 1, depending on which process is
 * reported in front. setFrontProcess sets the process list that decides each outcome, so it is
 * called before each step.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.weeklynotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;


import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.SplashActivity;
import com.drinkingreminder.waterdrinkingremindertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WeeklyNoticeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void setFrontProcess(String pkg, int importance) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[]{pkg});
        p.importance = importance;
        // Replaces the shadow's whole process list with this single entry, so pkg is the only
        // process reported as running.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }

    // Leaving the foreground arms the weekly receiver 7 days ahead; it posts a notification_text line, or clears it when the app is in front.
    @Test
    public void leavingAppArmsWeeklyNotice() throws Exception {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Our own package marked cached, which counts as not in front when the activity stops.
        setFrontProcess(context.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // The clock is read before and after the activity runs, so the trigger must fall within
        // [before + 604800000 ms, end + 604800000 ms]. A week is 7 × 86400000 ms.
        long before = System.currentTimeMillis();
        // setup() drives create, start and resume; stop() is the moment of leaving the foreground.
        Robolectric.buildActivity(SplashActivity.class).setup().stop();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertEquals(NotificationBroadcastReciever.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(1, shadowOf(alarm.operation).getRequestCode());
        long week = AlarmManager.INTERVAL_DAY * 7;
        assertTrue(alarm.getTriggerAtMs() >= before + week && alarm.getTriggerAtMs() <= System.currentTimeMillis() + week);

        // Another package in front means the app is not visible, so the receiver should post.
        setFrontProcess("com.other.app", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        alarm.operation.send();
        // send() only queues the broadcast; idling the main looper makes the receiver actually
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(nm).getNotification(1);
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // Passing text as the message shows the actual line if it is not one of the array's
        // entries.
        assertTrue(text, Arrays.asList(context.getResources().getStringArray(R.array.notification_text)).contains(text));

        // With our package in front, the notification posted in the previous step must be removed.
        setFrontProcess(context.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(1));
    }
}
