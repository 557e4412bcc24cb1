/*
 * Robolectric tests of the settings screen. They seed the preference files the screen reads, click
 * its rows, answer the dialogs, and read back preferences, labels and the alarms held by the alarm
 * shadow. Helpers read a preference file, find a scheduled alarm by request code (10000 daily,
 * 10001 interval), tick a radio child in the latest dialog, and save a plan of weight, goal, unit
 * radios and today's intake. Saved amounts are strings in Values, while progress is ints in
 * updated_values: temp_value drunk, deducted_value left and progress_value as a whole percent.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_change_lang.ChangeLanguage;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Sounds;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.MyApplication;
import com.drinkingreminder.waterdrinkingremindertracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Sounds.register runs before every test; the tone preview later asserts a playing player.
        Sounds.register();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent has the code, or null when none does;
     * alarms with no PendingIntent are skipped.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarm(int requestCode) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            if (a.operation != null && shadowOf(a.operation).getRequestCode() == requestCode) {
                return a;
            }
        }
        return null;
    }

    private static void pick(int child) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Most dialogs hold their choices in rg1; the weight dialog uses radiogroup, so the id is
        // chosen by which one the dialog has.
        RadioGroup group = (RadioGroup) dialog.findViewById(dialog.findViewById(R.id.rg1) != null ? R.id.rg1 : R.id.radiogroup);
        group.getChildAt(child).performClick();
    }

    /**
     * unitRadio and waterRadio are the saved radio indices for weight and goal units (0 for kg or
     * ml, 1 for lb or oz, as the tests use them), and temp is today's intake in the goal unit.
     */
    private void savePlan(String weightUnit, String weight, String ansUnit, String ansValue, int unitRadio, int waterRadio, int temp) {
        prefs("Values").edit().putString("weight_unit", weightUnit).putString("weight", weight)
                .putString("ans_unit", ansUnit).putString("ans_value", ansValue).commit();
        prefs("radiobtn_value").edit().putInt("weight_unit_radio", unitRadio).putInt("water_unit_radio", waterRadio).commit();
        prefs("updated_values").edit().putInt("temp_value", temp).commit();
    }

    // Times, interval, tone preview, switches, language and about entries; back re-arms, then cancels when switched off.
    // A PM wake time keeps its 12-hour hour and format through reopening the pickers and back, and arms the alarms at its hour of the day; no interstitial ad still opens About.
    @Test
    public void settingsChangedThenBackRearmsOrCancelsAlarms() {
        // Reminders on, a 7:00 AM start and a 10:00 PM end, each stored as its 12-hour hour plus
        // format.
        prefs("switchvalue").edit().putBoolean("switch_enabled", true).commit();
        prefs("starttime_values").edit().putString("starting_time", "7:00 AM").putInt("start_hour", 7).putString("format", "AM").commit();
        prefs("endtime_values").edit().putString("ending_time", "10:00 PM").putInt("end_hour", 10).putString("format", "PM").commit();
        NotificationSettings act = Robolectric.buildActivity(NotificationSettings.class).setup().get();

        int wake = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 3) % 11 + 1; // a PM hour (wake + 12) other than now
        act.findViewById(R.id.ll_wakeup_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // A 24-hour time after noon; the screen must show and store it as wake:05 PM with hour
        // wake.
        picker.updateTime(wake + 12, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // changed turns "yes" after a new time, which makes back re-arm the alarms.
        assertEquals("yes", act.changed);
        act.findViewById(R.id.ll_sleeptime).performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 23:30 is expected as 11:30 PM with end hour 11.
        picker.updateTime(23, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Opening and dismissing each picker must not rewrite the stored 12-hour values.
        for (int row : new int[]{R.id.ll_wakeup_time, R.id.ll_sleeptime}) {
            act.findViewById(row).performClick();
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertEquals(wake + ":05 PM", ((TextView) act.findViewById(R.id.tv_wakeuptime)).getText().toString());
        assertEquals(wake, prefs("starttime_values").getInt("start_hour", 0));
        assertEquals("11:30 PM PM", prefs("endtime_values").getString("ending_time", "") + " " + prefs("endtime_values").getString("format", ""));
        assertEquals(11, prefs("endtime_values").getInt("end_hour", 0));

        act.findViewById(R.id.ll_interval).performClick();
        // Interval child 2 is saved as index 2 and later repeats every 3600000 ms; tone child 1
        // plays a preview, and OK stops it and clears the player.
        pick(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        act.findViewById(R.id.ll_notificationtone).performClick();
        pick(1);
        assertTrue(act.player.isPlaying());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertNull(act.player);
        assertEquals(2, prefs("radiobtn_value").getInt("RADIO_BUTTON_INDEX", -1));
        assertEquals(1, prefs("radiobtn_value").getInt("tone_index", -1));
        assertEquals(app.getString(R.string.tone2), ((TextView) act.findViewById(R.id.tv_ringtone_name)).getText().toString());

        // Each switch starts unset here, so one click is expected to turn it on.
        act.findViewById(R.id.vibrationbtn).performClick();
        act.findViewById(R.id.soundbtn).performClick();
        assertTrue(prefs("chkbox_values").getBoolean("check", false));
        assertTrue(prefs("DrinkingSound").getBoolean("soundcheck", false));

        act.findViewById(R.id.ll_change_language).performClick();
        assertEquals(ChangeLanguage.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.ll_about_us).performClick();
        assertEquals(Belrilin_AboutUS.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // Back applies the changes: the daily alarm is expected at the picked PM hour today, or
        // tomorrow once that time has passed, repeating daily, and the interval alarm hourly.
        act.onBackPressed();
        assertEquals("PM", prefs("starttime_values").getString("format", ""));
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, wake + 12);
        start.set(Calendar.MINUTE, 5);
        start.set(Calendar.SECOND, 0);
        if (start.getTimeInMillis() < System.currentTimeMillis()) {
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Both sides are cut to whole seconds before comparing.
        assertEquals(start.getTimeInMillis() / 1000, alarm(10000).triggerAtTime / 1000);
        assertEquals(86400000L, alarm(10000).interval);
        assertEquals(3600000L, alarm(10001).interval);

        prefs("chkbox_values").edit().putBoolean("check", false).commit();
        MyApplication.interstitialAd = null; // as after a start with ads removed
        NotificationSettings again = Robolectric.buildActivity(NotificationSettings.class).setup().get();
        again.findViewById(R.id.ll_about_us).performClick();
        assertEquals(Belrilin_AboutUS.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The switch click turns reminders off, so back must store false and cancel the interval
        // alarm.
        again.findViewById(R.id.switchbtn).performClick();
        again.onBackPressed();
        assertFalse(prefs("switchvalue").getBoolean("switch_enabled", true));
        assertNull(alarm(10001));
    }

    // Weight dialog: kg<->lb in each direction, then the goal per weight and goal unit and today's totals (nothing left once the goal is passed).
    @Test
    public void weightDialogConvertsAndRecomputesGoal() {
        // Weight unit clicks: one click converts the shown weight, 60 kg to 132 lb or 150 lb to 68
        // kg, and a click back restores the typed value. The goal follows the new weight and unit;
        // with 500 drunk, 1952 ml leaves 1452 and 500/1952 gives 25 %, cut down not rounded, while
        // a goal of 76 or 75 oz below 500 leaves 0 at 100 %.
        Object[][] cases = {
                // weight unit, weight, goal unit, radio clicks, weight shown, goal, goal unit, weight unit, remaining, percent
                {"kg", "60", "ml", new int[]{1}, "132", "1952", "ml", "lb", 1452, 25},
                {"lb", "150", "oz", new int[]{0}, "68", "76", "oz", "kg", 0, 100},
                {"kg", "60", "ml", new int[]{1, 0}, "60", "1980", "ml", "kg", 1480, 25},
                {"lb", "150", "oz", new int[]{0, 1}, "150", "75", "oz", "lb", 0, 100},
        };
        for (Object[] c : cases) {
            // The saved goal is empty; only the dialog's result is checked.
            savePlan((String) c[0], (String) c[1], (String) c[2], "", c[0].equals("kg") ? 0 : 1, 0, 500);
            NotificationSettings act = Robolectric.buildActivity(NotificationSettings.class).setup().get();
            act.findViewById(R.id.ll_enter_weight).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The first radio is checked for a kg weight and not for lb.
            assertEquals(c[0].equals("kg"), ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.radiogroup)).getChildAt(0)).isChecked());
            for (int click : (int[]) c[3]) {
                pick(click);
            }
            assertEquals(c[4], ((TextView) dialog.findViewById(R.id.et_weight)).getText().toString());
            dialog.findViewById(R.id.tv_ok).performClick();
            assertEquals(c[5], prefs("Values").getString("ans_value", ""));
            assertEquals(c[6], prefs("Values").getString("ans_unit", ""));
            assertEquals(c[7], prefs("Values").getString("weight_unit", ""));
            assertEquals(c[4] + "\t" + c[7], ((TextView) act.findViewById(R.id.tv_enterweight)).getText().toString());
            assertEquals(c[5] + "\t" + c[6], ((TextView) act.findViewById(R.id.tv_amount)).getText().toString());
            assertEquals(c[8], prefs("updated_values").getInt("deducted_value", -1));
            assertEquals(c[9], prefs("updated_values").getInt("progress_value", -1));
        }
        // A lower weight after the goal is passed: nothing left, and the main screen opens on its goal-met view.
        savePlan("kg", "60", "ml", "1980", 0, 0, 2000);
        prefs("Settings").edit().putString("settings_done", "true").commit();
        Robolectric.buildActivity(NotificationSettings.class).setup().get().findViewById(R.id.ll_enter_weight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_weight)).setText("50");
        dialog.findViewById(R.id.tv_ok).performClick();
        // 50 kg gives a goal of 1650 ml, already passed by the 2000 ml drunk, so nothing is left
        // and the percent is capped at 100.
        assertEquals("1650 0 100", prefs("Values").getString("ans_value", "") + " " + prefs("updated_values").getInt("deducted_value", -1)
                + " " + prefs("updated_values").getInt("progress_value", -1));
        Belrilin_MainAct main = Robolectric.buildActivity(Belrilin_MainAct.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_goal_achieved).getVisibility());
        // fab_btn5 adds 500 ml to the 2000 already drunk.
        main.findViewById(R.id.fab_btn5).performClick();
        assertEquals("2500 ml of 1650 ml", ((TextView) main.findViewById(R.id.tv_completed_ml)).getText() + " of "
                + ((TextView) main.findViewById(R.id.tv_total_ml)).getText());
    }

    // Goal-unit dialog: ml<->oz from kg and from lb weights; today's intake is converted and the totals recomputed.
    @Test
    public void goalUnitDialogConvertsGoalAndIntake() {
        // Worked rows: 1980 ml becomes 67 oz and 1000 ml drunk 33 oz, leaving 67 - 33 = 34 and
        // 33/67 = 49 %; 75 oz becomes 2218 ml and 33 oz 975 ml, leaving 1243 at 43 %. The percent
        // is cut down, since 975/2218 is 43.96.
        Object[][] cases = {
                // weight unit, weight, goal unit, goal, radio, intake, click, goal, goal unit, intake, remaining, percent
                {"kg", "60", "ml", "1980", 0, 1000, 1, "67", "oz", 33, 34, 49},
                {"lb", "150", "oz", "75", 1, 33, 0, "2218", "ml", 975, 1243, 43},
                {"kg", "60", "oz", "67", 1, 33, 0, "1980", "ml", 975, 1005, 49},
                {"lb", "150", "ml", "2218", 0, 975, 1, "75", "oz", 32, 43, 42},
        };
        for (Object[] c : cases) {
            // The goal-unit radio saved with the plan lets the dialog open on the current unit.
            savePlan((String) c[0], (String) c[1], (String) c[2], (String) c[3], 0, (Integer) c[4], (Integer) c[5]);
            NotificationSettings act = Robolectric.buildActivity(NotificationSettings.class).setup().get();
            act.findViewById(R.id.ll_amount).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Before a click the dialog shows the saved goal; after it, the converted one.
            assertEquals(c[3], ((TextView) dialog.findViewById(R.id.tv_calculated_amount)).getText().toString());
            pick((Integer) c[6]);
            assertEquals(c[7], ((TextView) dialog.findViewById(R.id.tv_calculated_amount)).getText().toString());
            dialog.findViewById(R.id.tv_ok).performClick();
            assertEquals(c[7], prefs("Values").getString("ans_value", ""));
            assertEquals(c[8], prefs("Values").getString("ans_unit", ""));
            assertEquals(c[0], prefs("Values").getString("weight_unit", ""));
            assertEquals(c[7] + "\t" + c[8], ((TextView) act.findViewById(R.id.tv_amount)).getText().toString());
            assertEquals(c[9], prefs("updated_values").getInt("temp_value", -1));
            assertEquals(c[10], prefs("updated_values").getInt("deducted_value", -1));
            assertEquals(c[11], prefs("updated_values").getInt("progress_value", -1));
        }
    }

    // Goal dialog with the unit as saved, untouched or tapped away and back: goal, weight and today's intake stay.
    @Test
    public void goalDialogWithUnitUnchangedKeepsGoalAndIntake() {
        // Two ways of leaving the unit as saved: no click, or a click away to oz and back to ml.
        for (int[] clicks : new int[][]{{}, {1, 0}}) {
            savePlan("kg", "60", "ml", "1980", 0, 0, 500);
            NotificationSettings act = Robolectric.buildActivity(NotificationSettings.class).setup().get();
            act.findViewById(R.id.ll_amount).performClick();
            for (int click : clicks) {
                pick(click);
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            assertEquals("1980 ml 60 kg", prefs("Values").getString("ans_value", "") + " " + prefs("Values").getString("ans_unit", "")
                    + " " + prefs("Values").getString("weight", "") + " " + prefs("Values").getString("weight_unit", ""));
            assertEquals(500, prefs("updated_values").getInt("temp_value", -1));
            // 500 of 1980 ml is 25 %, recomputed from the kept values.
            assertEquals(25, prefs("updated_values").getInt("progress_value", -1));
        }
    }

    // scheduleIntervalAlarm: index 0..4 repeat every 30/45/60/75/90 min from the start time, a past start moved on one interval.
    @Test
    public void intervalAlarmTable() {
        NotificationSettings act = Robolectric.buildActivity(NotificationSettings.class).setup().get();
        int[] minutes = {30, 45, 60, 75, 90};
        for (int index = 0; index < minutes.length; index++) {
            prefs("radiobtn_value").edit().putInt("RADIO_BUTTON_INDEX", index).commit();
            // Two hours before now and two hours after: the past start is expected one interval
            // later, the future one at its own minute.
            for (int offset : new int[]{-120, 120}) {
                Calendar start = Calendar.getInstance();
                start.add(Calendar.MINUTE, offset);
                int hour = start.get(Calendar.HOUR_OF_DAY), minute = start.get(Calendar.MINUTE);
                // The hour and minute come from the shifted clock, so seconds are dropped, and the
                // expectation is built the same way.
                act.scheduleIntervalAlarm(act, hour, minute);
                Calendar expected = Calendar.getInstance();
                expected.set(Calendar.HOUR_OF_DAY, hour);
                expected.set(Calendar.MINUTE, minute);
                expected.set(Calendar.SECOND, 0);
                if (expected.getTimeInMillis() < System.currentTimeMillis()) {
                    expected.add(Calendar.MINUTE, minutes[index]);
                }
                assertEquals(minutes[index] * 60000L, alarm(10001).interval);
                // Compared in whole seconds, since the expectation sets seconds but keeps the
                // current milliseconds.
                assertEquals(expected.getTimeInMillis() / 1000, alarm(10001).triggerAtTime / 1000);
            }
        }
    }
}
