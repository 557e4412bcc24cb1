/*
 * Robolectric tests for the history screen. The screen charts each day's best completion as a
 * percentage of the goal in a LineChart, and lists the days that have drinks in a RecyclerView.
 * chartRowsPickersAndTap seeds rows for today, for the first of this month and for the last day of
 * last month. It then checks the default month-to-date range, the tap through to
 * Selected_Date_Activity, and three ranges chosen with the start and end date pickers.
 * loadClosesItsCursors swaps the screen's database field, between create and start, for a subclass
 * that records every cursor it hands out, and checks that each one is closed after the load.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.Selected_Date_Activity;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.RoundValueFormatter;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.WaterIntakeDbHelper;
import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Same yyyy-MM-dd layout as the date keys the rows are stored under.
     */
    private final SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd");

    // Month-to-date chart of each day's numeric best (capped at 100), the day rows, both pickers and a tap opening the day.
    @Test
    public void chartRowsPickersAndTap() {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        String todayDb = dbFormat.format(now.getTime());
        // Gets the last day of the previous month by jumping to the 1st and stepping back a day;
        // for example, 15 March becomes 1 March, then 28 or 29 February.
        Calendar lastMonth = (Calendar) now.clone();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.DAY_OF_MONTH, -1);
        WaterIntakeDbHelper db = new WaterIntakeDbHelper(RuntimeEnvironment.getApplication());
        // Today's running totals reach 1500 of the 2000 goal, so the day's best is 1500 * 100 /
        // 2000 = 75.
        db.insertRecord(todayDb, "2000", "900", "ml", "09:00 AM", "900");
        db.insertRecord(todayDb, "2000", "1500", "ml", "10:00 AM", "600");
        // Skipped on the 1st, so this row never lands on today. Its 2500 of 2000 would be 125 and
        // is expected capped to 100; substring(0, 8) keeps "yyyy-MM-".
        if (today > 1) {
            db.insertRecord(todayDb.substring(0, 8) + "01", "2000", "2500", "ml", "08:00 AM", "2500");
        }
        // This row is 1000 of 2000 = 50 and lies outside the default range; it shows only once
        // both pickers select last month.
        db.insertRecord(dbFormat.format(lastMonth.getTime()), "2000", "1000", "ml", "08:00 AM", "1000");

        Belrilin_CrtAct activity = Robolectric.buildActivity(Belrilin_CrtAct.class).setup().get();
        LineChart chart = activity.findViewById(R.id.chart);
        RecyclerView list = activity.findViewById(R.id.recyclerview_data);
        LineData data = chart.getData();
        // One label and one point per day from the 1st to today; days with no rows get 0.
        assertEquals(today, data.xLabels.size());
        assertEquals(today, data.dataSet.entries.size());
        for (int day = 1; day <= today; day++) {
            Entry point = data.dataSet.entries.get(day - 1);
            assertEquals(String.valueOf(day), data.xLabels.get(day - 1));
            assertEquals(day - 1, point.xIndex);
            assertEquals(day == today ? 75f : day == 1 ? 100f : 0f, point.value, 0f);
        }
        assertTrue(data.formatter instanceof RoundValueFormatter);
        assertEquals("75%", data.formatter.getFormattedValue(75f, null, 0, null));
        // Only days with drinks get a row: the 1st and today, or just today when today is the 1st.
        assertEquals(today > 1 ? 2 : 1, list.getChildCount());
        // The last row is today's. It shows 1500 ml, which is both the day's latest and its
        // largest running total.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(now.getTime()), text(row, R.id.tv_date));
        assertEquals("1500\tml", text(row, R.id.tv_completed_ml));
        assertEquals("2000\tml", text(row, R.id.tv_total_ml));

        row.findViewById(R.id.ll_date).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Selected_Date_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(todayDb, started.getStringExtra("date"));

        // With start set to today and end left at today, the range is one day, charted as a single
        // point labelled with today's day number.
        pick(activity, R.id.tv_start_date, now);
        assertEquals(1, chart.getData().dataSet.entries.size());
        assertEquals(String.valueOf(today), chart.getData().xLabels.get(0));
        assertEquals(75f, chart.getData().dataSet.entries.get(0).value, 0f);

        // Moves start into last month while end is unchanged; the test expects no chart data at
        // all and a hidden list.
        pick(activity, R.id.tv_start_date, lastMonth);
        assertNull(chart.getData());
        assertEquals(View.GONE, list.getVisibility());

        // With both ends on the last day of last month, the single point comes from the 1000 of
        // 2000 = 50 row, and the list shows again.
        pick(activity, R.id.tv_end_date, lastMonth);
        assertEquals(50f, chart.getData().dataSet.entries.get(0).value, 0f);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getChildCount());
        assertEquals("1000\tml", text(list.getChildAt(0), R.id.tv_completed_ml));
    }

    // A load closes the per-day cursors of the chart and the day-totals and per-day cursors of the list.
    @Test
    public void loadClosesItsCursors() {
        new WaterIntakeDbHelper(RuntimeEnvironment.getApplication()).insertRecord(dbFormat.format(Calendar.getInstance().getTime()), "2000", "900", "ml", "09:00 AM", "900");
        final List<Cursor> opened = new ArrayList<>();
        ActivityController<Belrilin_CrtAct> controller = Robolectric.buildActivity(Belrilin_CrtAct.class).create();
        // Replaced after create() but before start(), so the load that start and resume trigger
        // reads through this subclass.
        controller.get().database = new WaterIntakeDbHelper(controller.get()) {
            @Override
            public Cursor getMaxCompletedForDate(String date) {
                return keep(super.getMaxCompletedForDate(date));
            }

            @Override
            public Cursor getDailyTotalsBetween(String start, String end) {
                return keep(super.getDailyTotalsBetween(start, end));
            }

            @Override
            public Cursor getLatestForDate(String date) {
                return keep(super.getLatestForDate(date));
            }

            // Records each cursor before handing it on, so its closed state can be checked after
            // the load.
            private Cursor keep(Cursor cursor) {
                opened.add(cursor);
                return cursor;
            }
        };
        controller.start().resume();
        // Exactly three cursors are expected across the three overridden queries for the one
        // seeded day.
        assertEquals(3, opened.size());
        for (Cursor cursor : opened) {
            assertTrue(cursor.isClosed());
        }
    }

    /**
     * Month is passed straight from Calendar.MONTH, since both count January as 0. The positive
     * button delivers the date to the screen's listener. Idling the main looper then runs any
     * reload that was posted, before the caller checks the chart.
     */
    private static void pick(Belrilin_CrtAct activity, int dateView, Calendar date) {
        activity.findViewById(dateView).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
