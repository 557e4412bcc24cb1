/*
 * Shows the drink records saved for one day, whose date arrives as a yyyy-MM-dd extra, with that
 * day's completed and target amounts, and lets the user delete all records, delete one by long
 * press, or add a new drink from a five-option dialog. onCreate loads rows from
 * WaterIntakeDbHelper into recordsarrayList, and HistoryAdapter renders that same list object, so
 * every clear or remove on the list changes what the adapter shows. The target and unit come from
 * the "Values" preferences. Today's running totals live in the "updated_values" preferences and
 * are rewritten through saveUpdatedValue whenever a record for today is added or removed.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.belrilin.pinkwaterdrinkingreminderforgirls.OnRecyclerItemClickListener;
import com.belrilin.pinkwaterdrinkingreminderforgirls.RecyclerTouchListener;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.chart.DrinkRecord;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AnalyticsTracker;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.WaterIntakeDbHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Selected_Date_Activity extends AppCompatActivity {
    /**
     * Passed to the analytics tracker as the screen identifier in onCreate.
     */
    String tag = Selected_Date_Activity.class.getSimpleName();
    RecyclerView recyclerview;
    HistoryAdapter adapter;
    /**
     * Backing list shared by reference with HistoryAdapter; it is refilled from the database in
     * onCreate and after each add, and emptied or shrunk by the delete handlers.
     */
    ArrayList<DrinkRecord> recordsarrayList = new ArrayList<DrinkRecord>();
    /**
     * Date of the day being shown, in yyyy-MM-dd form; it stays empty when the intent carries no
     * extras, and every database lookup here is keyed on it.
     */
    String date = "", unitText;
    /**
     * totalCount is the number of drink rows loaded for the date; waterCount starts as the row
     * count of countByUnit, and the two are compared to choose between the delete-all
     * button and long-press deletion.
     */
    int totalCount, waterCount;
    TextView dateText, completedText, totalText;
    WaterIntakeDbHelper dbHelper;
    /**
     * Decides whether a RecyclerTouchListener is attached to the list after the counts are
     * compared.
     */
    boolean longPressEnabled;
    AnalyticsTracker analyticsTracker;
    /**
     * These five layouts, and the icons and texts below, are reassigned several times while the
     * add dialog is built; the 100 ml option's click handler reads them at click time, so it sees
     * only the last assignment.
     */
    LinearLayout option300mlLayout, option500mlLayout, option200mlLayout, option150mlLayout, option100mlLayout;
    /**
     * Amount of the chosen option, in ml or oz depending on the saved unit; it is reset to 0 each
     * time the add dialog opens, so pressing Add with no option chosen records 0.
     */
    int selectedAmount = 0;
    ImageView icon300ml, icon500ml, icon200ml, icon150ml, icon100ml;
    TextView text300ml, text500ml, text200ml, text150ml, text100ml;
    /**
     * Unit captured when the add dialog opens; the 300, 200, 150 and 100 handlers read it to
     * choose between the ml and oz amounts.
     */
    String waterUnit;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its configured fonts to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide-down animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_nochange, R.anim.slide_down);
        finish();
    }

    /**
     * Highlights the first layout, text and icon passed in and resets the other four of each kind,
     * so callers must put the chosen option first in each group. The chosen layout gets the
     * rounded primary-color background and white text and tint; the others get a transparent
     * background and primary-color text and tint.
     */
    @SuppressLint("ResourceType")
    private void updateUnitSelection(LinearLayout selectedLayout, LinearLayout option1, LinearLayout option2,
                                     LinearLayout option3, LinearLayout option4, TextView selectedText,
                                     TextView text1, TextView text2, TextView text3, TextView text4,
                                     ImageView selectedIcon, ImageView icon1, ImageView icon2,
                                     ImageView icon3, ImageView icon4) {

        selectedLayout.setBackground(getResources().getDrawable(R.drawable.primarycolor_rounded_control));
        option1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        option2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        option3.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        option4.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        selectedText.setTextColor(getResources().getColor(R.color.white));
        text1.setTextColor(getResources().getColor(R.color.colorPrimary));
        text2.setTextColor(getResources().getColor(R.color.colorPrimary));
        text3.setTextColor(getResources().getColor(R.color.colorPrimary));
        text4.setTextColor(getResources().getColor(R.color.colorPrimary));

        selectedIcon.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
        icon1.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        icon2.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        icon3.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        icon4.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }
    TextView deleteAllButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_date_activity);
        // Coloring the status bar needs API 21 or later, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setElevation(0f);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview_data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        analyticsTracker = new AnalyticsTracker(this);
        // Logs the screen once per creation; onResume later calls resume on the same tracker.
        analyticsTracker.setScreenName(tag, "Date wise statistics");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.history));
        dateText = (TextView) findViewById(R.id.tv_date);
        completedText = (TextView) findViewById(R.id.tv_completed_ml);
        totalText = (TextView) findViewById(R.id.tv_total_ml);
        deleteAllButton = (TextView) findViewById(R.id.deleteall);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        dbHelper = new WaterIntakeDbHelper(this);
        unitText = getSharedPreferences("Values", MODE_PRIVATE).getString("ans_unit", "");
        // Without extras the date stays empty, so the lookups that follow run with an empty key.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            date = b.getString("date");
        }

        // Columns are read by position: 0 date, 1 total, 2 pro, 3 completed, 4 unit, 5 time, 6
        // water unit value. Note that the DrinkRecord constructor takes completed before pro, so
        // the two are swapped relative to the cursor order.
        Cursor cursor1 = dbHelper.getRecordsForDate(date);
        if (cursor1 != null) {
            // Clearing first keeps the list from holding duplicate rows if this load runs on a
            // list that is already filled.
            recordsarrayList.clear();
            if (cursor1.moveToFirst()) {
                do {
                    String date1 = cursor1.getString(0),
                            total1 = cursor1.getString(1),
                            pro1 = cursor1.getString(2),
                            completed1 = cursor1.getString(3),
                            unit1 = cursor1.getString(4),
                            time1 = cursor1.getString(5),
                            water_unit_value1 = cursor1.getString(6);
                    recordsarrayList.add(new DrinkRecord(date1, total1, completed1, pro1, unit1, time1, water_unit_value1));
                } while (cursor1.moveToNext());
            }
            cursor1.close();
        }
        // Delete-all flow: a white confirmation dialog that cannot be dismissed by an outside
        // touch; cancel only closes it, and OK wipes every record for the shown date.
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Selected_Date_Activity.this);
                View v = getLayoutInflater().inflate(R.layout.delete_dialog, null);
                builder.setView(v);
                final AlertDialog dialog1 = builder.create();
                Drawable d = new ColorDrawable(Color.parseColor("#ffffff"));
                dialog1.getWindow().setBackgroundDrawable(d);
                dialog1.setCanceledOnTouchOutside(false);
                TextView textDelete = (TextView) v.findViewById(R.id.tv_deleteall);
                textDelete.setText(getResources().getString(R.string.deletealltext));
                TextView cancelDelete = (TextView) v.findViewById(R.id.tv_cancel);
                cancelDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });
                TextView okDelete = (TextView) v.findViewById(R.id.tv_ok);
                okDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The target (ans_value) and unit (ans_unit) are read so the labels can be
                        // reset to zero completed out of the full target after the wipe.
                        SharedPreferences valuePref = getSharedPreferences("Values", MODE_PRIVATE);
                        String saved_unit = valuePref.getString("ans_unit", ""),
                                saved_target = valuePref.getString("ans_value", "");

                        // Removes the rows from the database before clearing the in-memory list,
                        // so the adapter, which shares that list, is left with nothing to show.
                        dbHelper.deleteByDate(date);

                        recordsarrayList.clear();
                        adapter.notifyDataSetChanged();
                        dialog1.dismiss();
                        totalText.setText(saved_target + " " + saved_unit);
                        completedText.setText("0" + " " + saved_unit);
                        deleteAllButton.setVisibility(View.GONE);
                        // The three running totals are zeroed only when the shown date is today.
                        if (new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()).equals(date)) {
                            saveUpdatedValue("deducted_value", 0);
                            saveUpdatedValue("progress_value", 0);
                            saveUpdatedValue("temp_value", 0);
                        }

                    }
                });
                dialog1.show();
            }
        });

        // The intent date is parsed as yyyy-MM-dd and shown as dd-MM-yyyy; a parse failure leaves
        // dt1 null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
        Date dt1 = null;
        try {
            dt1 = sdf.parse(date);
            try {
                System.out.println("Old Format :   " + sdf.format(dt1));
                System.out.println("New Format :   " + format1.format(dt1));
            } catch (Exception e) {
            }
        } catch (ParseException e) {
            dt1 = null;
        }
        dateText.setText(format1.format(dt1));
        // Counts the records loaded above; the count is compared later with waterCount to decide
        // how deletion is offered.
        totalCount = recordsarrayList.size();
        System.out.println("total count--->" + totalCount);
        // The adapter receives recordsarrayList itself, so later edits to the list are what it
        // renders.
        adapter = new HistoryAdapter(Selected_Date_Activity.this, recordsarrayList);
        // When getDrinkTotals returns nothing, the branch falls back to counting the water unit
        // records for the date and the saved unit, then decides whether to show delete-all or
        // enable long press.
        Cursor cursor = dbHelper.getMaxCompletedForDate(date);
        if (cursor == null || !cursor.moveToFirst()) {
            SharedPreferences valuePref = getSharedPreferences("Values", MODE_PRIVATE);
            String saved_unit = valuePref.getString("ans_unit", "");
            cursor = dbHelper.countByUnit(date, saved_unit);
            if (cursor != null) {
                // Starts waterCount at the number of matching rows; the loop below can overwrite
                // it with the integer in column 1.
                waterCount = cursor.getCount();
                if (!cursor.moveToFirst()) {
                    do {
                        waterCount = Integer.parseInt(cursor.getString(1));
                    } while (cursor.moveToNext());
                }
                System.out.println("waterunit count--->" + waterCount);
            }
            // Here, a waterCount at least as large as the record count shows delete-all and leaves
            // long press off; otherwise long press is enabled and the button is hidden.
            if (waterCount >= totalCount) {
                deleteAllButton.setVisibility(View.VISIBLE);
                longPressEnabled = false;
            } else {
                deleteAllButton.setVisibility(View.GONE);
                longPressEnabled = true;
            }
            System.out.println("long press value--->" + longPressEnabled);
            recyclerview.setAdapter(adapter);
        }
                // The long-press callback opens a delete dialog for the pressed row; a plain click
                // does nothing. Both registrations below use it.
                OnRecyclerItemClickListener deleteOne = new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                    }

                    @Override
                    public void onItemLongClick(View view, final int position) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Selected_Date_Activity.this);
                        View v = getLayoutInflater().inflate(R.layout.delete_dialog, null);
                        builder.setView(v);
                        final AlertDialog dialog1 = builder.create();
                        // Unlike the delete-all dialog, this one has a transparent window
                        // background, and its text keeps the layout's default.
                        Drawable d = new ColorDrawable(Color.TRANSPARENT);
                        dialog1.getWindow().setBackgroundDrawable(d);
                        dialog1.setCanceledOnTouchOutside(false);
                        TextView cancelDelete = (TextView) v.findViewById(R.id.tv_cancel);
                        cancelDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog1.dismiss();
                            }
                        });
                        TextView okDelete = (TextView) v.findViewById(R.id.tv_ok);
                        okDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferences valuePref = getSharedPreferences("Values", MODE_PRIVATE);
                                String saved_unit = valuePref.getString("ans_unit", ""),
                                        saved_target = valuePref.getString("ans_value", ""),
                                        saved_weight_unit = valuePref.getString("weight_unit", ""),
                                        saved_weight = valuePref.getString("weight", "");

                                // This local date holds today's date and shadows the field; the
                                // field is reached below as Selected_Date_Activity.this.date.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String date = sdf.format(Calendar.getInstance().getTime());
                                String clickeddate = recordsarrayList.get(position).getDate();
                                System.out.println("date=====" + date);
                                System.out.println("clickeddate=====" + clickeddate);


                                System.out.println("saved_unit--->" + saved_unit + " saved_and---->" + saved_target +
                                        " saved_weight_unit--->" + saved_weight_unit + " saved_weight--->" + saved_weight);
                                // Today's running totals are adjusted only when the pressed record
                                // belongs to today.
                                if (date.equals(clickeddate)) {
                                    SharedPreferences valuePref1 = getSharedPreferences("updated_values", MODE_PRIVATE);
                                    int deducted_value1 = valuePref1.getInt("deducted_value", 0),
                                            progress_value1 = valuePref1.getInt("progress_value", 0),
                                            temp_value1 = valuePref1.getInt("temp_value", 0);

                                    System.out.println("saved temp--" + temp_value1 + "\n progress--" + progress_value1 + " deducted--" + deducted_value1);
                                    // Subtracts the deleted record's amount from today's running
                                    // total. Example: with target 2000 and temp 1500, deleting a
                                    // 300 record gives temp 1200, deducted 2000 - 1200 = 800 and
                                    // progress 1200 * 100 / 2000 = 60.
                                    temp_value1 = temp_value1 - Integer.parseInt(recordsarrayList.get(position).getAmount());
                                    System.out.println("saved temp--" + temp_value1);
                                    int deducted = Integer.parseInt(saved_target) - temp_value1;
                                    // Integer division truncates, so a running total of 1250
                                    // against 2000 gives 62; ans_value must be a non-zero integer,
                                    // since it is parsed and used as the divisor.
                                    int progress = temp_value1 * 100 / Integer.parseInt(saved_target);
                                    System.out.println("deducted-->" + deducted + " progress-->" + progress);
                                    saveUpdatedValue("deducted_value", deducted);
                                    saveUpdatedValue("progress_value", progress);
                                    saveUpdatedValue("temp_value", temp_value1);
                                }

                                // The row is deleted from the database by its id first, and the
                                // summary for the shown date is then re-read to refresh the
                                // labels.
                                if (recordsarrayList.size() != 0) {
                                    dbHelper.deleteById(recordsarrayList.get(position).getId());
                                    Cursor cursor = dbHelper.getDailyTotal(Selected_Date_Activity.this.date);
                                    if (cursor != null && cursor.moveToFirst()) {
                                        do {
                                            // Column 7 of the summary supplies the completed
                                            // figure shown here, while columns 2 and 4 give the
                                            // total and unit.
                                            String total = cursor.getString(2),
                                                    completed = cursor.getString(3),
                                                    unit = cursor.getString(4),
                                                    completedValue = cursor.getString(7);
                                            completedText.setText(completedValue + " " + unit);
                                            totalText.setText(total + " " + unit);
                                        } while (cursor.moveToNext());
                                        cursor.close();
                                        // The list entry is removed only after the database
                                        // delete, in both branches, so position still points at
                                        // the pressed record while the code above reads it.
                                        recordsarrayList.remove(position);
                                        adapter.notifyDataSetChanged();
                                        // Once the last record is gone, the labels fall back to
                                        // zero completed and the full target.
                                        if (recordsarrayList.size() == 0) {
                                            completedText.setText("0" + " " + unitText);
                                            totalText.setText(saved_target + " " + unitText);
                                        }
                                    } else {
                                        recordsarrayList.remove(position);
                                        adapter.notifyDataSetChanged();
                                        if (recordsarrayList.size() == 0) {
                                            completedText.setText("0" + " " + unitText);
                                            totalText.setText(saved_target + " " + unitText);
                                        }

                                    }
                                } else {
                                    completedText.setText("0" + " " + unitText);
                                    totalText.setText(saved_target + " " + unitText);

                                }
                                dialog1.dismiss();

                            }
                        });

                        dialog1.show();

                    }
                };
        if (longPressEnabled) {
            recyclerview.addOnItemTouchListener(new RecyclerTouchListener(Selected_Date_Activity.this, recyclerview, deleteOne));
        }
        // Reads columns 2 to 4 from the current cursor, which is either the getDrinkTotals result
        // at its first row or the countByUnit cursor from the fallback branch; the last
        // row read sets the labels.
        do {
            String total = cursor.getString(2),
                    completed = cursor.getString(3),
                    unit = cursor.getString(4);
            completedText.setText(completed + " " + unit);
            totalText.setText(total + " " + unit);
        } while (cursor.moveToNext());
        cursor.close();
        // Counts the water unit records again for the shown date and saved unit, independent of
        // the branch above.
        Cursor cursorlast = dbHelper.countByUnit(date, getSharedPreferences("Values", MODE_PRIVATE).getString("ans_unit", ""));
        if (cursorlast != null) {
            waterCount = cursorlast.getCount();
            if (cursorlast.moveToFirst()) {
                System.out.println("waterunit count--->" + waterCount);
            } else {
                do {
                    waterCount = Integer.parseInt(cursorlast.getString(1));
                } while (cursorlast.moveToNext());
            }
            System.out.println("waterunit count--->" + waterCount);
            cursorlast.close();
        }
        // In this final check the mapping is the reverse of the earlier one: a count at least as
        // large hides delete-all and enables long press.
        if (waterCount >= totalCount) {
            deleteAllButton.setVisibility(View.GONE);
            longPressEnabled = true;
        } else {
            deleteAllButton.setVisibility(View.VISIBLE);
            longPressEnabled = false;
        }
        System.out.println("long press value--->" + longPressEnabled);
        // The adapter is set here as well, so the list is bound even when the fallback branch did
        // not run.
        recyclerview.setAdapter(adapter);
        if (longPressEnabled) {
            recyclerview.addOnItemTouchListener(new RecyclerTouchListener(Selected_Date_Activity.this, recyclerview, deleteOne));
        }
    }

    /**
     * Writes one integer under the given key in "updated_values"; the keys used are
     * deducted_value, progress_value and temp_value. commit writes synchronously, so a value read
     * right after the call sees the new number.
     */
    public void saveUpdatedValue(String key, int value) {
        SharedPreferences preferences = getSharedPreferences("updated_values", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Reuses the main menu but hides the info action and shows the add action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_info).setVisible(false);
        menu.findItem(R.id.action_add).setVisible(true);


        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn;
        int id = item.getItemId();
        // The toolbar home button takes the same path as the back key, including its slide-down
        // animation.
        if (id == android.R.id.home) {
            onBackPressed();
            toReturn = true;
        } else if (id == R.id.action_add) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Selected_Date_Activity.this);
            View v = getLayoutInflater().inflate(R.layout.waterunit_select, null);
            builder.setView(v);
            // Cleared for every new dialog, so a choice made in an earlier dialog does not carry
            // over.
            selectedAmount = 0;
            final AlertDialog dialog1 = builder.create();
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            dialog1.getWindow().setBackgroundDrawable(d);
            dialog1.setCanceledOnTouchOutside(false);

            final LinearLayout ll_500ml = (LinearLayout) v.findViewById(R.id.ll_500ml),
                    ll_300ml = (LinearLayout) v.findViewById(R.id.ll_300ml),
                    ll_200ml = (LinearLayout) v.findViewById(R.id.ll_200ml),
                    ll_150ml = (LinearLayout) v.findViewById(R.id.ll_150ml),
                    ll_100ml = (LinearLayout) v.findViewById(R.id.ll_100ml);
            final TextView tv_500ml = (TextView) v.findViewById(R.id.tv_500ml),
                    tv_300ml = (TextView) v.findViewById(R.id.tv_300ml),
                    tv_200ml = (TextView) v.findViewById(R.id.tv_200ml),
                    tv_150ml = (TextView) v.findViewById(R.id.tv_150ml),
                    tv_100ml = (TextView) v.findViewById(R.id.tv_100ml);
            final ImageView iv_500ml = (ImageView) v.findViewById(R.id.iv_500ml),
                    iv_300ml = (ImageView) v.findViewById(R.id.iv_300ml),
                    iv_200ml = (ImageView) v.findViewById(R.id.iv_200ml),
                    iv_150ml = (ImageView) v.findViewById(R.id.iv_150ml),
                    iv_100ml = (ImageView) v.findViewById(R.id.iv_100ml);

            SharedPreferences valuePref = getSharedPreferences("Values", MODE_PRIVATE);
            final String unit = valuePref.getString("ans_unit", "");

            // Any unit other than "ml" shows the ounce labels: the 100, 150, 200, 300 and 500
            // options read 8, 9, 12, 15 and 36 oz.
            if (unit.equals("ml")) {
                tv_100ml.setText("100 ml");
                tv_150ml.setText("150 ml");
                tv_200ml.setText("200 ml");
                tv_300ml.setText("300 ml");
                tv_500ml.setText("500 ml");
            } else {
                tv_100ml.setText("8 oz");
                tv_150ml.setText("9 oz");
                tv_200ml.setText("12 oz");
                tv_300ml.setText("15 oz");
                tv_500ml.setText("36 oz");
            }
            ll_500ml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pair of amounts assigned here matches the label set above: 500 for ml,
                    // 36 otherwise.
                    if (unit.equals("ml"))
                        selectedAmount = 500;
                    else
                        selectedAmount = 36;
                    updateUnitSelection(ll_500ml, ll_300ml, ll_200ml, ll_150ml, ll_100ml,
                            tv_500ml, tv_300ml, tv_200ml, tv_150ml, tv_100ml,
                            iv_500ml, iv_300ml, iv_200ml, iv_150ml, iv_100ml);
                }
            });

            // The field copies below are overwritten by the later blocks before any click can run,
            // because clicks happen only after this method returns.
            waterUnit = unit;
            option500mlLayout = ll_500ml;
            option300mlLayout = ll_300ml;
            option200mlLayout = ll_200ml;
            option150mlLayout = ll_150ml;
            option100mlLayout = ll_100ml;
            text500ml = tv_500ml;
            text300ml = tv_300ml;
            text200ml = tv_200ml;
            text150ml = tv_150ml;
            text100ml = tv_100ml;
            icon500ml = iv_500ml;
            icon300ml = iv_300ml;
            icon200ml = iv_200ml;
            icon150ml = iv_150ml;
            icon100ml = iv_100ml;

            ll_300ml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the waterUnit field rather than the local unit; both hold the same
                    // value by the time a click can happen.
                    if (waterUnit.equals("ml"))
                        selectedAmount = 300;
                    else
                        selectedAmount = 15;
                    updateUnitSelection(ll_300ml, ll_500ml, ll_200ml, ll_150ml, ll_100ml,
                            tv_300ml, tv_500ml, tv_200ml, tv_150ml, tv_100ml,
                            iv_300ml, iv_500ml, iv_200ml, iv_150ml, iv_100ml);
                }
            });

            waterUnit = unit;
            option300mlLayout = ll_200ml;
            option500mlLayout = ll_500ml;
            option200mlLayout = ll_300ml;
            option150mlLayout = ll_150ml;
            option100mlLayout = ll_100ml;
            text300ml = tv_200ml;
            text500ml = tv_500ml;
            text200ml = tv_300ml;
            text150ml = tv_150ml;
            text100ml = tv_100ml;
            icon300ml = iv_200ml;
            icon500ml = iv_500ml;
            icon200ml = iv_300ml;
            icon150ml = iv_150ml;
            icon100ml = iv_100ml;
            ll_200ml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (waterUnit.equals("ml"))
                        selectedAmount = 200;
                    else
                        selectedAmount = 12;
                    updateUnitSelection(ll_200ml, ll_500ml, ll_300ml, ll_150ml, ll_100ml,
                            tv_200ml, tv_500ml, tv_300ml, tv_150ml, tv_100ml,
                            iv_200ml, iv_500ml, iv_300ml, iv_150ml, iv_100ml);
                }
            });

            waterUnit = unit;
            option300mlLayout = ll_150ml;
            option500mlLayout = ll_500ml;
            option200mlLayout = ll_300ml;
            option150mlLayout = ll_200ml;
            option100mlLayout = ll_100ml;
            text300ml = tv_150ml;
            text500ml = tv_500ml;
            text200ml = tv_300ml;
            text150ml = tv_200ml;
            text100ml = tv_100ml;
            icon300ml = iv_150ml;
            icon500ml = iv_500ml;
            icon200ml = iv_300ml;
            icon150ml = iv_200ml;
            icon100ml = iv_100ml;
            ll_150ml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (waterUnit.equals("ml"))
                        selectedAmount = 150;
                    else
                        selectedAmount = 9;
                    updateUnitSelection(ll_150ml, ll_500ml, ll_300ml, ll_200ml, ll_100ml,
                            tv_150ml, tv_500ml, tv_300ml, tv_200ml, tv_100ml,
                            iv_150ml, iv_500ml, iv_300ml, iv_200ml, iv_100ml);
                }
            });

            // This is the last block of assignments, so these values are the ones the 100 ml
            // handler passes to updateUnitSelection, with ll_100ml, tv_100ml and iv_100ml in the
            // selected position.
            waterUnit = unit;
            option300mlLayout = ll_100ml;
            option500mlLayout = ll_500ml;
            option200mlLayout = ll_300ml;
            option150mlLayout = ll_200ml;
            option100mlLayout = ll_150ml;
            text300ml = tv_100ml;
            text500ml = tv_500ml;
            text200ml = tv_300ml;
            text150ml = tv_200ml;
            text100ml = tv_150ml;
            icon300ml = iv_100ml;
            icon500ml = iv_500ml;
            icon200ml = iv_300ml;
            icon150ml = iv_200ml;
            icon100ml = iv_150ml;
            ll_100ml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (waterUnit.equals("ml"))
                        selectedAmount = 100;
                    else
                        selectedAmount = 8;
                    // Passing the fields instead of the locals works because the last block above
                    // put the 100 ml views first in each group.
                    updateUnitSelection(option300mlLayout, option500mlLayout, option200mlLayout, option150mlLayout, option100mlLayout,
                            text300ml, text500ml, text200ml, text150ml, text100ml,
                            icon300ml, icon500ml, icon200ml, icon150ml, icon100ml);
                }
            });

            TextView cancelButton = (TextView) v.findViewById(R.id.tv_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                }
            });
            // Add button: it updates today's totals when the shown date is today, inserts the
            // record, reloads the list and labels, closes the dialog and may play a sound.
            TextView addButton = (TextView) v.findViewById(R.id.tv_add);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The local date is today's date; the insert and the reload use the shown date
                    // held in the field.
                    String date = sdf.format(Calendar.getInstance().getTime());
                    System.out.println("date=====" + date);

                    SharedPreferences valuePref = getSharedPreferences("Values", MODE_PRIVATE);
                    String saved_unit = valuePref.getString("ans_unit", ""),
                            saved_target = valuePref.getString("ans_value", ""),
                            saved_weight_unit = valuePref.getString("weight_unit", ""),
                            saved_weight = valuePref.getString("weight", "");


                    System.out.println("saved_unit--->" + saved_unit + " saved_and---->" + saved_target +
                            " saved_weight_unit--->" + saved_weight_unit + " saved_weight--->" + saved_weight);
                    SharedPreferences valuePref1 = getSharedPreferences("updated_values", MODE_PRIVATE);
                    int deducted_value1 = valuePref1.getInt("deducted_value", 0),
                            progress_value1 = valuePref1.getInt("progress_value", 0),
                            temp_value1 = valuePref1.getInt("temp_value", 0);

                    System.out.println("saved temp--" + temp_value1 + "\n progress--" + progress_value1 + " deducted--" + deducted_value1);

                    // Today's running totals change only when the shown date is today.
                    if (date.equals(Selected_Date_Activity.this.date)) {

                        // Adds the chosen amount to the running total. Example: target 2000, temp
                        // 1200, choosing 300 gives before 1500, deducted 500 and progress 75.
                        int before = temp_value1 + selectedAmount;
                        System.out.println("saved temp--" + before);
                        int deducted = Integer.parseInt(saved_target) - before;
                        int progress = before * 100 / Integer.parseInt(saved_target);
                        System.out.println("deducted-->" + deducted + " progress-->" + progress);
                        saveUpdatedValue("deducted_value", deducted);
                        saveUpdatedValue("progress_value", progress);
                        saveUpdatedValue("temp_value", before);
                        // The inserted record carries this running total.
                        temp_value1 = before;
                    } else {
                        // Another day's running total is its drinks so far (the SUM column, 7)
                        // plus this one.
                        Cursor dayTotal = dbHelper.getDailyTotal(Selected_Date_Activity.this.date);
                        temp_value1 = (dayTotal.moveToFirst() ? dayTotal.getInt(7) : 0) + selectedAmount;
                        dayTotal.close();
                    }

                    // Insert data
                    dbHelper.insertRecord(Selected_Date_Activity.this.date, saved_target, temp_value1 + "", saved_unit, new SimpleDateFormat("HH:mm a").format(Calendar.getInstance().getTime()), selectedAmount + "");
                    // The insert stores the shown date, the target, the running total, the unit, the
                    // time as "HH:mm a" and the chosen amount. The list is then rebuilt from the
                    // database for the shown date, using the same column order as in onCreate.
                    Cursor cursor1 = dbHelper.getRecordsForDate(Selected_Date_Activity.this.date);
                    if (cursor1 != null) {
                        recordsarrayList.clear();
                        if (cursor1.moveToFirst()) {
                            do {
                                String date1 = cursor1.getString(0),
                                        total1 = cursor1.getString(1),
                                        pro1 = cursor1.getString(2),
                                        completed1 = cursor1.getString(3),
                                        unit = cursor1.getString(4),
                                        time = cursor1.getString(5),
                                        water_unit_value = cursor1.getString(6);
                                recordsarrayList.add(new DrinkRecord(date1, total1, completed1, pro1, unit, time, water_unit_value));
                            } while (cursor1.moveToNext());
                        }
                        cursor1.close();
                    }
                    // A new adapter is created over the refreshed list and replaces the old one on
                    // the view.
                    adapter = new HistoryAdapter(Selected_Date_Activity.this, recordsarrayList);
                    recyclerview.setAdapter(adapter);
                    // Get completed amount
                    if (recordsarrayList.size() != 0) {
                        // Labels are refreshed only when the reload found records; the last row of
                        // the totals cursor sets them.
                        Cursor cursor = dbHelper.getMaxCompletedForDate(Selected_Date_Activity.this.date);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    String total = cursor.getString(2),
                                            completed = cursor.getString(3),
                                            unit = cursor.getString(4);
                                    completedText.setText(completed + " " + unit);
                                    totalText.setText(total + " " + unit);
                                } while (cursor.moveToNext());


                            }
                            cursor.close();
                        }

                    }
                    dialog1.dismiss();
                    // Sound plays only when the "soundcheck" flag in "DrinkingSound" is true; it
                    // defaults to false.
                    SharedPreferences soundPref = getSharedPreferences("DrinkingSound", MODE_PRIVATE);
                    // Check if sound enabled
                    boolean isChecked = soundPref.getBoolean("soundcheck", false);
                    if (isChecked) {
                        final MediaPlayer mp = MediaPlayer.create(Selected_Date_Activity.this, R.raw.watersplash);
                        // The player is released once the sound has played.
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                player.release();
                            }
                        });
                        mp.start();
                    }

                }
            });


            dialog1.show();
            toReturn = true;
        } else {
            // Other menu items go to the superclass, which supplies the return value.
            toReturn = super.onOptionsItemSelected(item);
        }
        return toReturn;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the tracker created in onCreate, which always runs before onResume.
        analyticsTracker.sendScreenView();
    }

    /**
     * Renders the DrinkRecord list as rows that show the time, an icon picked by amount, the
     * amount and the total, each followed by the record's unit. It keeps a reference to the list
     * it receives rather than a copy.
     */
    public class HistoryAdapter extends RecyclerView.Adapter {

        private Context context = null;
        ArrayList<DrinkRecord> detail_list = new ArrayList<DrinkRecord>();
        private LayoutInflater inflater;


        public HistoryAdapter(Context c, ArrayList<DrinkRecord> detail_list1) {
            detail_list = detail_list1;
            context = c;
            inflater = LayoutInflater.from(context);
            System.out.println("detail_list length==" + detail_list.size());
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list is reported as zero rows instead of causing an exception.
            return (null != detail_list ? detail_list.size() : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Delegates to createViewHolder, which inflates custom_date_item for each row.
            return createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderDate, int position) {
            // The cast holds because createViewHolder only ever returns DateViewHolder instances.
            bindItem((HistoryAdapter.DateViewHolder) holderDate, position);
        }


        public void bindItem(HistoryAdapter.DateViewHolder holder, int position) {

            DrinkRecord detail_view = detail_list.get(position);
            String unit = detail_list.get(position).getUnit();

            holder.dateText.setText(detail_view.getTime());
            // Each icon matches an ml amount or its paired oz amount from the add dialog, such as
            // 500 or 36; an amount matching none of them leaves setImageResource uncalled.
            if (detail_view.getAmount().equals("500") || detail_view.getAmount().equals("36")) {
                holder.icon.setImageResource(R.drawable.ic_500ml);
            } else if (detail_view.getAmount().equals("300") || detail_view.getAmount().equals("15")) {
                holder.icon.setImageResource(R.drawable.ic_300ml);
            } else if (detail_view.getAmount().equals("200") || detail_view.getAmount().equals("12")) {
                holder.icon.setImageResource(R.drawable.ic_200ml);
            } else if (detail_view.getAmount().equals("150") || detail_view.getAmount().equals("9")) {
                holder.icon.setImageResource(R.drawable.ic_150ml);
            } else if (detail_view.getAmount().equals("100") || detail_view.getAmount().equals("8")) {
                holder.icon.setImageResource(R.drawable.ic_100ml);
            }
            // A tab separates each number from its unit.
            holder.completedText.setText(detail_view.getAmount() + "\t" + unit);
            holder.totalText.setText(detail_view.getTotal() + "\t" + unit);

        }




        public HistoryAdapter.DateViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so the RecyclerView can attach the row itself.
            return new HistoryAdapter.DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_date_item, parent, false));
        }

        protected class DateViewHolder extends RecyclerView.ViewHolder {
            public TextView dateText, totalText, completedText;
            ImageView icon;
            LinearLayout layout;

            /**
             * Looks up the row's views once, when the holder is created, so binding only sets
             * their contents.
             */
            public DateViewHolder(View item) {
                super(item);
                layout = (LinearLayout) item.findViewById(R.id.ll_date);

                dateText = (TextView) item.findViewById(R.id.tv_date);
                totalText = (TextView) item.findViewById(R.id.tv_total_ml);
                completedText = (TextView) item.findViewById(R.id.tv_completed_ml);
                icon = (ImageView) item.findViewById(R.id.iv_drink);
            }
        }
    }
}
