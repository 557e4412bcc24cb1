/*
 * Robolectric tests of the first-run wizard. One test drives every page, from the main screen's
 * redirect to the finish, and checks the saved preferences and the two alarms. One checks the
 * weight-to-goal table and its input checks, and one checks the double back press. Small helpers
 * click a view by id, read a label's text, and answer a time picker by opening it from its label,
 * setting a 24-hour time and pressing OK.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification.Belrilin_Rec;
import com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification.DailyReciever;
import com.drinkingreminder.waterdrinkingremindertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class FirstTimeWizardTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pickTime(Activity activity, int id, int hour, int minute) {
        click(activity, id);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // The first main-screen start opens the wizard; driven through units, weight, times and interval (Cancel keeps the saved one), finish saves the settings, arms both alarms and opens the main screen.
    // Times are kept as 12-hour hours beside AM/PM, also when a picker is opened and closed; the alarms take the PM start as its hour of the day.
    @Test
    public void wizardSavesSettingsArmsAlarmsAndOpensMainScreen() {
        // create alone is enough for the main screen to queue the redirect to the wizard.
        Belrilin_MainAct main = Robolectric.buildActivity(Belrilin_MainAct.class).create().get();
        Intent toWizard = shadowOf(main).getNextStartedActivity();
        assertEquals(Belrilin_First_Time.class.getName(), toWizard.getComponent().getClassName());
        // The wizard is built from that intent, as the app would start it.
        Belrilin_First_Time wizard = Robolectric.buildActivity(Belrilin_First_Time.class, toWizard).setup().get();
        // Ounces as goal unit and pounds as weight unit; the first Next leaves the unit page, the
        // second, after a weight of 150 lb, leaves the weight page.
        click(wizard, R.id.rb_fl);
        click(wizard, R.id.rb_lbs);
        click(wizard, R.id.tv_next1);
        ((EditText) wizard.findViewById(R.id.et_enter_weight)).setText("150");
        click(wizard, R.id.tv_next1);
        // Closing the end picker without choosing must leave the stored end hour at 11.
        click(wizard, R.id.tv_end_time);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(11, context.getSharedPreferences("endtime_values", 0).getInt("end_hour", 0));
        // 19:05 and 22:05 in 24-hour form are expected to be stored as hours 7 and 10 with PM.
        pickTime(wizard, R.id.tv_start_time, 19, 5);
        pickTime(wizard, R.id.tv_end_time, 22, 5);
        // Reopening and dismissing both pickers must not rewrite those 12-hour values.
        for (int label : new int[]{R.id.tv_start_time, R.id.tv_end_time}) {
            click(wizard, label);
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Child 3 is chosen but Cancel keeps the label at 30 minutes; then child 2 with OK gives
        // 60 minutes, saved as index 2 and used as the one-hour repeat below.
        click(wizard, R.id.time_interval);
        Dialog intervals = ShadowDialog.getLatestDialog();
        ((RadioGroup) intervals.findViewById(R.id.rg1)).getChildAt(3).performClick();
        intervals.findViewById(R.id.tv_cancel).performClick();
        // Idles the main looper so the cancelled dialog's pending work has run before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30 minutes", text(wizard, R.id.time_interval));
        click(wizard, R.id.time_interval);
        intervals = ShadowDialog.getLatestDialog();
        ((RadioGroup) intervals.findViewById(R.id.rg1)).getChildAt(2).performClick();
        intervals.findViewById(R.id.tv_ok).performClick();
        assertEquals("60 minutes", text(wizard, R.id.time_interval));
        click(wizard, R.id.tv_next1);
        // 150 lb with ounces gives a goal of 75 oz, the same figure the weight table test expects.
        assertEquals("75", text(wizard, R.id.tv_targetgoal));
        assertEquals("oz", text(wizard, R.id.tv_wunit));
        click(wizard, R.id.tv_next1);

        SharedPreferences values = context.getSharedPreferences("Values", 0);
        assertEquals("75 oz 150 lb", values.getString("ans_value", "") + " " + values.getString("ans_unit", "")
                + " " + values.getString("weight", "") + " " + values.getString("weight_unit", ""));
        assertEquals("true", context.getSharedPreferences("Settings", 0).getString("settings_done", ""));
        SharedPreferences start = context.getSharedPreferences("starttime_values", 0);
        assertEquals("7:05 PM 7 5", start.getString("starting_time", "") + " " + start.getInt("start_hour", 0) + " " + start.getInt("start_minute", 0));
        SharedPreferences end = context.getSharedPreferences("endtime_values", 0);
        assertEquals("10:05 PM 10 PM", end.getString("ending_time", "") + " " + end.getInt("end_hour", 0) + " " + end.getString("format", ""));
        assertEquals(2, context.getSharedPreferences("radiobtn_value", 0).getInt("RADIO_BUTTON_INDEX", -1));

        // Expected start is today at 19:05:00.000, the PM hour of day; the daily alarm moves a
        // past time to tomorrow, while the interval alarm is expected at today's time even if it
        // has passed.
        Calendar wake = Calendar.getInstance();
        wake.set(Calendar.HOUR_OF_DAY, 19);
        wake.set(Calendar.MINUTE, 5);
        wake.set(Calendar.SECOND, 0);
        wake.set(Calendar.MILLISECOND, 0);
        long today = wake.getTimeInMillis();
        long nextDaily = System.currentTimeMillis() > today ? today + AlarmManager.INTERVAL_DAY : today;
        int armed = 0;
        // Request code 10000 marks the daily reminder and 10001 the interval reminder; other
        // alarms are ignored, and both must be found.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            ShadowPendingIntent operation = shadowOf(alarm.operation);
            String receiver = operation.getSavedIntent().getComponent().getClassName();
            if (operation.getRequestCode() == 10000) {
                assertEquals(DailyReciever.class.getName(), receiver);
                // Dividing and multiplying by 1000 drops the milliseconds of the scheduled time
                // before comparing with the whole-second expectation.
                assertEquals(nextDaily, alarm.triggerAtTime / 1000 * 1000);
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                armed++;
            } else if (operation.getRequestCode() == 10001) {
                assertEquals(Belrilin_Rec.class.getName(), receiver);
                assertEquals(today, alarm.triggerAtTime / 1000 * 1000);
                assertEquals(60 * 60 * 1000, alarm.interval);
                armed++;
            }
        }
        assertEquals(2, armed);
        assertEquals(Belrilin_MainAct.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    // The weight-to-goal table in the four unit pairs; an empty weight keeps page 1, a zero weight warns and stores nothing.
    @Test
    public void weightGivesGoalPerUnitPair() {
        // Each row: goal unit button, weight unit button, weight, expected goal and goal unit; for
        // example 60 kg gives 1980 ml and 150 lb gives 75 oz.
        Object[][] cases = {
                {R.id.rb_ml, R.id.rb_kg, "60", "1980", "ml"},
                {R.id.rb_ml, R.id.rb_lbs, "150", "2218", "ml"},
                {R.id.rb_fl, R.id.rb_kg, "60", "67", "oz"},
                {R.id.rb_fl, R.id.rb_lbs, "150", "75", "oz"}};
        SharedPreferences values = context.getSharedPreferences("Values", 0);
        for (Object[] c : cases) {
            // Cleared each round so the unit choices saved by the last case do not carry into the
            // next wizard.
            context.getSharedPreferences("radiobtn_value", 0).edit().clear().commit();
            Belrilin_First_Time wizard = Robolectric.buildActivity(Belrilin_First_Time.class).setup().get();
            ViewFlipper pages = (ViewFlipper) wizard.findViewById(R.id.simpleViewFlipper);
            click(wizard, (Integer) c[0]);
            click(wizard, (Integer) c[1]);
            // Next with the weight empty: the first press leaves page 0, the second stays on page
            // 1 with a toast.
            click(wizard, R.id.tv_next1);
            click(wizard, R.id.tv_next1);
            assertEquals(1, pages.getDisplayedChild());
            assertEquals("Please enter weight", ShadowToast.getTextOfLatestToast());
            String before = values.getString("ans_value", null);
            ((EditText) wizard.findViewById(R.id.et_enter_weight)).setText("0");
            assertEquals(wizard.getString(R.string.weightlessthan1), ShadowToast.getTextOfLatestToast());
            assertEquals(before, values.getString("ans_value", null));
            ((EditText) wizard.findViewById(R.id.et_enter_weight)).setText((String) c[2]);
            // Two presses pass the weight and times pages and land on page 3, the goal page.
            click(wizard, R.id.tv_next1);
            click(wizard, R.id.tv_next1);
            assertEquals(3, pages.getDisplayedChild());
            assertEquals(c[3] + " " + c[4], text(wizard, R.id.tv_targetgoal) + " " + text(wizard, R.id.tv_wunit));
        }
    }

    // Back on page 0 warns once and leaves on the second press within a second.
    @Test
    public void backTwiceOnFirstPageLeaves() {
        Belrilin_First_Time wizard = Robolectric.buildActivity(Belrilin_First_Time.class).setup().get();
        wizard.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(wizard.isFinishing());
        wizard.onBackPressed();
        assertTrue(wizard.isFinishing());
        // Advances the main looper one second past the second press so the double-press window's
        // delayed work runs inside the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
