/*
 * Robolectric tests of the main screen's drink counting. Each test sets a goal in preferences,
 * starts the activity, drinks through the buttons or the private add methods, and compares the
 * newest WaterIntake row, the saved progress and the shown labels. Progress lives in
 * updated_values as temp_value (drunk today), deducted_value (left) and progress_value (percent),
 * and the screen reads it back on each start. Setup marks first run and the wizard as done and
 * resets the static reminder switch shared across tests.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.chart.Belrilin_CrtAct;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.WaterIntakeDbHelper;
import com.drinkingreminder.waterdrinkingremindertracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences progress = context.getSharedPreferences("updated_values", 0);
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() {
        // Uses up the one-time first-run answer, so any later check sees false.
        FirstRunChecker.isFirstRun(context);
        // Marks the wizard as finished, the value it writes after its last page.
        context.getSharedPreferences("Settings", 0).edit().putString("settings_done", "true").commit();
        // reminderState is static, so it is set back to "no" before every test; the re-arm test
        // sets "yes" only around its own start.
        Belrilin_MainAct.reminderState = "no";
    }

    private Belrilin_MainAct start(String goal, String unit) {
        context.getSharedPreferences("Values", 0).edit().putString("ans_value", goal).putString("ans_unit", unit).commit();
        return Robolectric.buildActivity(Belrilin_MainAct.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void saveProgress(int remaining, int percent, int total) {
        progress.edit().putInt("deducted_value", remaining).putInt("progress_value", percent).putInt("temp_value", total).commit();
    }

    /**
     * Columns read from the newest row: 1 date, 2 goal, 3 running total, 4 unit, 6 amount of that
     * drink, as the asserts below compare them.
     */
    private String lastRow(int column) {
        Cursor c = new WaterIntakeDbHelper(context).getLastRecord();
        c.moveToFirst();
        return c.getString(column);
    }

    // Each drink button adds its amount (ml and oz) as a row and to the saved total, the goal-completed view shows once the goal is met; back asks before exit, and No only closes the dialog; the info popup opens settings or history.
    @Test
    public void drinksAreCountedUntilGoalCompleted() {
        int[] buttons = {R.id.fab_btn1, R.id.fab_btn2, R.id.fab_btn3, R.id.fab_btn4, R.id.fab_btn5};
        // Per unit: name, goal, then the five button amounts; the ml drinks add
        // 100+150+200+300+500 = 1250, past the 1000 goal, and the oz drinks 8+9+12+15+36 = 80,
        // past 70.
        String[][] units = {{"ml", "1000", "100", "150", "200", "300", "500"}, {"oz", "70", "8", "9", "12", "15", "36"}};
        for (String[] u : units) {
            context.deleteDatabase(context.getString(R.string.DataBaseName));
            progress.edit().clear().commit();
            Belrilin_MainAct main = start(u[1], u[0]);
            assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), text(main, R.id.tv_date));
            assertEquals(u[1], text(main, R.id.tv_final_ans));
            int total = 0;
            for (int i = 0; i < buttons.length; i++) {
                main.findViewById(buttons[i]).performClick();
                total += Integer.parseInt(u[i + 2]);
                assertEquals(today + " " + u[1] + " " + total + " " + u[0] + " " + u[i + 2],
                        lastRow(1) + " " + lastRow(2) + " " + lastRow(3) + " " + lastRow(4) + " " + lastRow(6));
                assertEquals(total, progress.getInt("temp_value", 0));
                // After the fourth drink the goal is not yet met, so the label shows what is left,
                // 1000 - 750 = 250 ml or 70 - 44 = 26 oz.
                if (i == 3) {
                    assertEquals(String.valueOf(Integer.parseInt(u[1]) - total), text(main, R.id.tv_final_ans));
                }
            }
            // No in the exit dialog only closes it; the activity keeps its five rows and the
            // goal-completed view.
            main.onBackPressed();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5, new WaterIntakeDbHelper(context).getRecordsForDate(today).getCount());
            assertEquals(main.getString(R.string.goal_completed), text(main, R.id.tv_final_ans));
            assertEquals(View.VISIBLE, main.findViewById(R.id.fl_goal_achieved).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.fl_goal_unachieved).getVisibility());
        }
        // A fresh main screen; each loop pass reopens the info popup and picks settings, then
        // history.
        Belrilin_MainAct main = Robolectric.buildActivity(Belrilin_MainAct.class).setup().get();
        String[] targets = {NotificationSettings.class.getName(), Belrilin_CrtAct.class.getName()};
        int[] items = {R.id.tv_settings, R.id.tv_history};
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.iv_info1).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(items[i]).performClick();
            assertEquals(targets[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    /**
     * Request codes of all scheduled alarms in the order the alarm shadow lists them; the re-arm
     * test relies on that order to find the matching alarm by index.
     */
    private List<Integer> armedCodes() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        List<Integer> codes = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
        }
        return codes;
    }

    // Saved progress restores the new-day (zeroed, reminders armed again), mid-day and goal-met states, and the next drink continues from the right total.
    @Test
    public void savedProgressRestoresNewDayMidDayAndGoalMet() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        WaterIntakeDbHelper db = new WaterIntakeDbHelper(context);
        // A row dated yesterday with saved progress 750 left, 25 %, 250 drunk makes this start a
        // new day: the goal shows in full, the three values read back as zero and the interval
        // reminder 10001 is armed again.
        db.insertRecord(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), "1000", "250", "ml", "09:00 AM", "250");
        saveProgress(750, 25, 250);
        Belrilin_MainAct main = start("1000", "ml");
        assertEquals("1000", text(main, R.id.tv_final_ans));
        assertEquals(0, progress.getInt("temp_value", -1) + progress.getInt("deducted_value", -1) + progress.getInt("progress_value", -1));
        assertTrue(armedCodes().toString(), armedCodes().contains(10001));
        main.findViewById(R.id.fab_btn1).performClick();
        // The first drink of the new day counts from 0, so the row's total is 100.
        assertEquals(today + " 100", lastRow(1) + " " + lastRow(3));

        // Same saved progress, now with a row from today: the start keeps 750 left and 250 drunk,
        // and the next 100 ml drink gives 350, taken from the saved total rather than the row's
        // 100.
        saveProgress(750, 25, 250);
        main = start("1000", "ml");
        assertEquals("750", text(main, R.id.tv_final_ans));
        assertEquals("250\t ml\ndrank", text(main, R.id.dinkedwater));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_goal_unachieved).getVisibility());
        main.findViewById(R.id.fab_btn1).performClick();
        assertEquals("350", lastRow(3));
        assertEquals("650", text(main, R.id.tv_final_ans));

        // A row from today at 1250 with 125 % saved progress opens on the goal-met view, and
        // drinking still adds to 1250.
        db.insertRecord(today, "1000", "1250", "ml", "18:00 PM", "900");
        saveProgress(-250, 125, 1250);
        main = start("1000", "ml");
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_goal_achieved).getVisibility());
        assertEquals(main.getString(R.string.goal_completed), text(main, R.id.tv_final_ans));
        assertEquals("1250 ml of 1000 ml", text(main, R.id.tv_completed_ml) + " of " + text(main, R.id.tv_total_ml));
        main.findViewById(R.id.fab_btn1).performClick();
        assertEquals("1350", lastRow(3));
        assertEquals(1350, progress.getInt("temp_value", 0));
    }

    // After the goal is met, the + menu's two routes (addDrinkQuick and addDrink) both go on from the latest total.
    @Test
    public void drinksAfterGoalKeepRisingThroughBothRoutes() {
        // Goal 2046 ml already passed at 2100; each 100 ml call through either private method must
        // add to the newest total, giving 2200, 2300, then 2400.
        new WaterIntakeDbHelper(context).insertRecord(today, "2046", "2100", "ml", "18:00 PM", "300");
        saveProgress(-54, 102, 2100);
        Belrilin_MainAct main = start("2046", "ml");
        String[] routes = {"addDrinkQuick", "addDrink", "addDrinkQuick"};
        int total = 2100;
        for (String route : routes) {
            // The methods are private, so they are called through reflection with an int amount;
            // the route name labels a failing assert.
            ReflectionHelpers.callInstanceMethod(main, route, ClassParameter.from(int.class, 100));
            total += 100;
            assertEquals(route, String.valueOf(total), lastRow(3));
            assertEquals(total, progress.getInt("temp_value", 0));
            assertEquals(route, total + " ml", text(main, R.id.tv_completed_ml));
        }
    }

    // After settings changed, reopening the main screen arms the daily (10000) and interval (10001) reminders again, a 7:15 PM start at 19:15.
    @Test
    public void remindersRearmedAfterSettingsChanged() {
        // Start and end times are stored in the 12-hour form the settings screen writes; the PM
        // format must survive the start.
        context.getSharedPreferences("starttime_values", 0).edit().putString("starting_time", "7:15 PM").putInt("start_hour", 7).putInt("start_minute", 15).putString("format", "PM").commit();
        context.getSharedPreferences("endtime_values", 0).edit().putString("ending_time", "11:00 PM").putInt("end_hour", 11).putString("format", "PM").commit();
        Belrilin_MainAct.reminderState = "yes";
        // The static switch is reset in finally so a failing start cannot leave re-arming on for
        // other tests.
        try {
            start("2000", "ml");
        } finally {
            Belrilin_MainAct.reminderState = "no";
        }
        List<Integer> codes = armedCodes();
        assertTrue(codes.toString(), codes.contains(10000) && codes.contains(10001));
        assertEquals("PM", context.getSharedPreferences("starttime_values", 0).getString("format", ""));
        Calendar daily = Calendar.getInstance();
        // codes and this alarm list come from the same shadow, so the index of 10000 picks the
        // daily alarm.
        daily.setTimeInMillis(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(codes.indexOf(10000)).getTriggerAtMs());
        assertEquals(19, daily.get(Calendar.HOUR_OF_DAY));
    }
}
