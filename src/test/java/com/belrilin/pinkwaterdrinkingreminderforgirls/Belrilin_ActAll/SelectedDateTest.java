/*
 * Robolectric tests for the single-day drink screen, which opens from an Intent whose "date" extra
 * is a yyyy-MM-dd key. Each test first stores data: the goal and unit in the "Values" preferences,
 * today's saved totals in "updated_values", and drink rows through WaterIntakeDbHelper. It then
 * drives the menu, the dialogs and touch events, and checks the rows, the header total, the
 * database and those preferences. The helpers at the bottom open the screen, read text, simulate a
 * long press and seed an earlier day. earlierDayWithDrinks has to run before open so that the
 * screen loads the rows it stored.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.WaterIntakeDbHelper;
import com.drinkingreminder.waterdrinkingremindertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SelectedDateTest {

    // Today's drinks listed with time, icon, amount and total; a 500 ml drink added from the menu; long press deletes one; delete all empties the day.
    @Test
    public void listAddLongPressDeleteAndDeleteAll() {
        Context app = RuntimeEnvironment.getApplication();
        // The 2000 goal and the "ml" unit stored here are what each row echoes as "2000\tml" and
        // the header uses as its unit.
        app.getSharedPreferences("Values", Context.MODE_PRIVATE).edit()
                .putString("ans_unit", "ml").putString("ans_value", "2000").commit();
        SharedPreferences totals = app.getSharedPreferences("updated_values", Context.MODE_PRIVATE);
        // Today's saved total starts at 300 to match the single 300 ml row inserted below, so the
        // later sums start from a consistent state.
        totals.edit().putInt("temp_value", 300).commit();
        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
        WaterIntakeDbHelper db = new WaterIntakeDbHelper(app);
        // Arguments, as the assertions read them: date key, goal, running total, unit, time label,
        // amount. Column 6 of a returned row is the amount.
        db.insertRecord(today, "2000", "300", "ml", "09:00 AM", "300");

        Selected_Date_Activity activity = open(today);
        RecyclerView list = activity.findViewById(R.id.recyclerview_data);
        View screen = activity.getWindow().getDecorView();
        // The header shows the same day as dd-MM-yyyy, although the extra uses yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(now.getTime()), text(screen, R.id.tv_date));
        assertEquals("300 ml", text(screen, R.id.tv_completed_ml));
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("09:00 AM", text(row, R.id.tv_date));
        assertEquals("300\tml", text(row, R.id.tv_completed_ml));
        assertEquals("2000\tml", text(row, R.id.tv_total_ml));
        // The drink icon follows the amount, so the 300 ml row must carry the 300 ml drawable,
        // compared by resource id.
        assertEquals(R.drawable.ic_300ml, shadowOf(((ImageView) row.findViewById(R.id.iv_drink)).getDrawable()).getCreatedFromResId());

        // The menu action shows the add dialog, which is the latest dialog; picking 500 ml and
        // then tv_add saves the drink.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.ll_500ml).performClick();
        add.findViewById(R.id.tv_add).performClick();
        assertEquals(2, list.getChildCount());
        assertEquals("500\tml", text(list.getChildAt(1), R.id.tv_completed_ml));
        assertEquals("800 ml", text(screen, R.id.tv_completed_ml));
        // Worked numbers: 300 + 500 = 800 is saved as temp_value, 2000 - 800 = 1200 as
        // deducted_value, and 800 * 100 / 2000 = 40 as progress_value.
        assertEquals(800, totals.getInt("temp_value", 0));
        assertEquals(1200, totals.getInt("deducted_value", 0));
        assertEquals(40, totals.getInt("progress_value", 0));

        // Deleting the second row (500 ml) brings the total back to 300, both on screen and in
        // temp_value. Only the 300 ml row stays in the database.
        longPressAndConfirm(list, 1);
        assertEquals(1, list.getChildCount());
        assertEquals("300 ml", text(screen, R.id.tv_completed_ml));
        assertEquals(300, totals.getInt("temp_value", 0));
        Cursor rows = db.getRecordsForDate(today);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("300", rows.getString(6));
        longPressAndConfirm(list, 0);
        assertEquals(0, list.getChildCount());
        assertEquals("0 ml", text(screen, R.id.tv_completed_ml));
        assertEquals(0, db.getRecordsForDate(today).getCount());

        // Two new rows are stored after the list is empty, and the screen is reopened so that
        // delete all runs on a freshly loaded day.
        db.insertRecord(today, "2000", "200", "ml", "10:00 AM", "200");
        db.insertRecord(today, "2000", "700", "ml", "11:00 AM", "200");
        activity = open(today);
        screen = activity.getWindow().getDecorView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deleteall).getVisibility());
        screen.findViewById(R.id.deleteall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(0, db.getRecordsForDate(today).getCount());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerview_data)).getChildCount());
        assertEquals("0 ml", text(screen, R.id.tv_completed_ml));
        // The default of -1 makes this fail if delete all removes the key instead of writing 0.
        assertEquals(0, totals.getInt("deducted_value", -1));
    }

    // Add on an earlier day's detail lands on that day with its running total; today's totals stay.
    @Test
    public void addOnEarlierDayLandsOnThatDay() {
        String earlier = earlierDayWithDrinks();
        Selected_Date_Activity activity = open(earlier);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.ll_100ml).performClick();
        add.findViewById(R.id.tv_add).performClick();
        Cursor rows = new WaterIntakeDbHelper(RuntimeEnvironment.getApplication()).getLatestForDate(earlier);
        rows.moveToFirst();
        // These are columns 3 and 6 of the newest row. The earlier day's 500 running total plus
        // the new 100 gives 600, and 100 is the drink itself.
        assertEquals("600 100", rows.getString(3) + " " + rows.getString(6));
        assertEquals("600 ml", text(activity.getWindow().getDecorView(), R.id.tv_completed_ml));
        // Today's temp_value stays at the 400 seeded by earlierDayWithDrinks.
        assertEquals(400, todayTotals().getInt("temp_value", 0));
    }

    // Delete all on an earlier day removes its drinks but leaves today's saved totals.
    @Test
    public void deleteAllOnEarlierDayLeavesTodaysTotals() {
        String earlier = earlierDayWithDrinks();
        View screen = open(earlier).getWindow().getDecorView();
        screen.findViewById(R.id.deleteall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(0, new WaterIntakeDbHelper(RuntimeEnvironment.getApplication()).getRecordsForDate(earlier).getCount());
        SharedPreferences totals = todayTotals();
        // 1600 is the 2000 goal minus 400, and 20 is the seeded progress; all three values must
        // come back unchanged.
        assertEquals("400 1600 20", totals.getInt("temp_value", 0) + " " + totals.getInt("deducted_value", 0) + " " + totals.getInt("progress_value", 0));
    }

    /**
     * Seeds a day nine days back, so it is never today, with 200 and 300 ml drinks (running totals
     * 200, then 500). It also sets today's totals to 400, 1600 and 20, so a test can tell whether
     * an earlier-day action touched them, and returns the yyyy-MM-dd key.
     */
    private static String earlierDayWithDrinks() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Values", Context.MODE_PRIVATE).edit()
                .putString("ans_unit", "ml").putString("ans_value", "2000").commit();
        todayTotals().edit().putInt("temp_value", 400).putInt("deducted_value", 1600).putInt("progress_value", 20).commit();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -9);
        String earlier = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        WaterIntakeDbHelper db = new WaterIntakeDbHelper(app);
        db.insertRecord(earlier, "2000", "200", "ml", "09:00 AM", "200");
        db.insertRecord(earlier, "2000", "500", "ml", "10:00 AM", "300");
        return earlier;
    }

    private static SharedPreferences todayTotals() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("updated_values", Context.MODE_PRIVATE);
    }

    /**
     * Runs pending main-thread work first, so the RecyclerView has laid out its rows and the child
     * at index has real bounds. A lone ACTION_DOWN at that row's centre is then held past the
     * long-press timeout, plus 100 ms of slack, by advancing the main looper's clock. That fires
     * the long-press handler, and the confirmation dialog it shows is accepted with tv_ok.
     */
    private static void longPressAndConfirm(RecyclerView list, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(index);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    /**
     * setup() drives create, start, resume and visible, so the list is filled before the caller
     * reads it.
     */
    private static Selected_Date_Activity open(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Selected_Date_Activity.class).putExtra("date", date);
        return Robolectric.buildActivity(Selected_Date_Activity.class, intent).setup().get();
    }

    /**
     * Throws NullPointerException if id is absent under parent, since findViewById then returns
     * null.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
