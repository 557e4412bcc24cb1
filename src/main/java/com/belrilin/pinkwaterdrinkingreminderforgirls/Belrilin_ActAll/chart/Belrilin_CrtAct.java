/*
 * Shows the user's water intake over a chosen date range as a line chart of daily completion
 * percentages, with a list of per-day records below it. onResume sets the range to the first of
 * the current month through today and calls loadChart. The two date pickers each change one end of
 * the range in the shared start and end fields and call loadChart again. loadChart queries the
 * database helper, builds one chart point per day from the start day to the end day, and refills
 * the rows list that a new ChartAdapter renders. Tapping a list row opens Selected_Date_Activity
 * for that day.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.chart;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.Selected_Date_Activity;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AnalyticsTracker;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AppSettings;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.RoundValueFormatter;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.WaterIntakeDbHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Belrilin_CrtAct extends AppCompatActivity {
    String tag = Belrilin_CrtAct.class.getSimpleName();
    /**
     * List shown by the adapter; loadChart clears and refills this same list object and passes it
     * to each new ChartAdapter, so the adapter reads the latest rows.
     */
    ArrayList<DrinkRecord> rows = new ArrayList<>();
    /**
     * Day-of-month numbers of the rows returned for the range, in cursor order; it runs parallel
     * to distinctdates, which holds the full yyyy-MM-dd strings of the same rows.
     */
    ArrayList<Integer> dayNumbers = new ArrayList<Integer>();
    ArrayList<String> distinctdates = new ArrayList<>();
    String endDateDisplay;
    String pickedStartDate, fromdate;
    TextView headingView, startDateView, endDateView, noDataView;
    ChartAdapter adapter;
    int currentDay, pickedStartDay, pickedStartMonth;
    Calendar today;
    int defaultYear, defaultMonth, defaultDay;
    NestedScrollView scrollView;
    String todayText = "";
    AppSettings premium;
    /**
     * startDbDate and endDbDate hold the range in yyyy-MM-dd form for the database queries, while
     * the two date views show the same dates as dd-MM-yyyy.
     */
    String endDbDate = "", startDbDate = "", todate;
    /**
     * startMonth and endMonth are 1-based months; pickedStartMonth and pickedEndMonth keep the
     * 0-based month the date picker reports.
     */
    int startDay, endDay, startMonth, endMonth, pickedEndDay, pickedEndMonth;
    WaterIntakeDbHelper database;
    LineChart chart;
    LinearLayout adLayout;
    AnalyticsTracker tracker;
    RecyclerView recyclerView;
    String firstDateText = "";
    int entryIndex = 0;
    /**
     * xAxis1 gets one label per day of the range, progressarray the matching progress strings, and
     * values the chart points built from them; loadChart clears and rebuilds all three on each
     * successful load.
     */
    ArrayList<String> xAxis1 = new ArrayList<String>();
    ArrayList<String> progressarray = new ArrayList<String>();
    ArrayList<Entry> values = new ArrayList<Entry>();
    ArrayList<String> progressvalues = new ArrayList<String>();
    Calendar firstDayOfMonth;

    boolean hasData = false;

    AdRequest adRequest;

    /**
     * Hides the ad container when the AppSettings remove-ads flag is set; otherwise it requests an
     * ad and lets the listener callbacks decide whether the container is shown.
     */
    private void setupAd() {
        if (premium.getRemoveAds()) {
            adLayout.setVisibility(View.GONE);

        } else {

            AdView mAdView = (AdView) findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

            // The no-argument callback shows the ad container and the callback taking an error
            // code hides it, so the container only appears through one of these two callbacks.
            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    adLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adLayout.setVisibility(View.GONE);
                }
            });

        }
    }



    /**
     * Renders one row per DrinkRecord, showing the date, the completed and total amounts, and
     * opening the selected-date screen when the date area is tapped.
     */
    public class ChartAdapter extends RecyclerView.Adapter {

        private Context context = null;
        private LayoutInflater inflater;

        ArrayList<DrinkRecord> rows = new ArrayList<>();


        /**
         * Stores the caller's list reference itself, so later changes that loadChart makes to that
         * list are what this adapter reads.
         */
        public ChartAdapter(Context context, ArrayList<DrinkRecord> rows) {
            this.rows = rows;
            this.context = context;
            inflater = LayoutInflater.from(context);
            System.out.println("songs length==" + this.rows.size());
            notifyDataSetChanged();

        }

        /**
         * Delegates holder creation to createHolder, which inflates custom_recyclerview for each
         * row.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Delegates binding to bindRow; every holder this adapter creates is a ChartViewHolder, so
         * the cast holds.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRow((ChartViewHolder) holder, position);
        }

        /**
         * Reports zero items when the list is null, otherwise the list size.
         */
        @Override
        public int getItemCount() {
            if (rows == null)
                return 0;

            return rows.size();
        }


        public ChartViewHolder createHolder(ViewGroup parent, int viewType) {
            ChartViewHolder chartHolder;
            View row = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.custom_recyclerview, parent, false);
            chartHolder = new ChartViewHolder(row);
            return chartHolder;
        }

        /**
         * Converts the record's stored yyyy-MM-dd date to dd-MM-yyyy for display, fills the amount
         * views, and attaches the click handler for the date area.
         */
        public void bindRow(ChartViewHolder chartHolder, final int position) {

            final DrinkRecord drinkChart = rows.get(position);

            String label = rows.get(position).getUnit();


            // Stored dates use the yyyy-MM-dd form, the same form loadChart splits on dashes.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
            Date newDate = null;
            try {
                newDate = simpleDateFormat.parse(drinkChart.getDate());
                try {
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    System.out.println("Old Format :   " + simpleDateFormat.format(newDate));
                    spf = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("New Format :   " + spf.format(newDate));

                } catch (Exception e) {
                }
            } catch (ParseException e) {
            }

            chartHolder.dateView.setText(spf.format(newDate));
            // Completed and total are shown as stored, each followed by a tab and the record's
            // unit label.
            chartHolder.completedView.setText(drinkChart.getCompleted() + "\t" + label);
            chartHolder.totalView.setText(drinkChart.getTotal() + "\t" + label);



            chartHolder.dateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Passes the raw yyyy-MM-dd date, not the displayed dd-MM-yyyy text, under the
                    // "date" extra.
                    Intent intent = new Intent(Belrilin_CrtAct.this, Selected_Date_Activity.class);
                    intent.putExtra("date", drinkChart.getDate());

                    startActivity(intent);

                    ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_up,
                            R.anim.slide_nochange);

                }
            });


        }


        /**
         * Holds the four views of one row, looked up once when the row view is created.
         */
        protected class ChartViewHolder extends RecyclerView.ViewHolder {


            LinearLayout dateLayout;
            public TextView dateView, totalView, completedView;

            public ChartViewHolder(View row) {

                super(row);

                dateLayout = (LinearLayout) row.findViewById(R.id.ll_date);
                dateView = (TextView) row.findViewById(R.id.tv_date);
                totalView = (TextView) row.findViewById(R.id.tv_total_ml);
                completedView = (TextView) row.findViewById(R.id.tv_completed_ml);
            }
        }
    }

    /**
     * Turns a "dd MMM yyyy" string into "dd-MM-yyyy"; onResume relies on the dash-separated result
     * to split out day, month and year. Both patterns use the default locale, so text formatted
     * with "dd MMM yyyy" on the same device parses back.
     */
    public String formatDate(String inputdate) {

        SimpleDateFormat spf = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        try {
            date = spf.parse(inputdate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        spf = new SimpleDateFormat("dd-MM-yyyy");
        return spf.format(date);
    }

    /**
     * Expects 1-based months and day-of-month numbers that match startDbDate and endDbDate. It
     * first collects completion percentages per row for the range. If any rows exist, it plots one
     * point per day from startday to endday and then rebuilds the list from a second query.
     * Otherwise it switches the chart and list to their empty state.
     */
    public void loadChart(int startmonth, int endmonth, int startday, int endday) {
        entryIndex = 0;

        // The chart is only filled when both dates fall in the same month of the same year
        if (startmonth == endmonth && startDbDate.substring(0, 4).equals(endDbDate.substring(0, 4))) {


            // Columns are read by position: 1 is the yyyy-MM-dd date, 2 the target total and 3 the
            // completed amount.
            Cursor c = database.getRecordsBetween(startDbDate, endDbDate);
            if (c != null) {
                System.out.println("cursor count---" + c.getCount());
                progressvalues.clear();
                dayNumbers.clear();
                distinctdates.clear();
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(0);
                        String date = c.getString(1);
                        String max_total = c.getString(2);
                        String comleted = c.getString(3);
                        // Splitting on dashes gives year, month and day in that order, because the
                        // stored form is yyyy-MM-dd.
                        String strarr[] = date.split("-");
                        String year = strarr[0];
                        String month = strarr[1];
                        String date1 = strarr[2];
                        System.out.println("date===" + date1 + "month==" + month + "year==" + year);
                        // Integer percentage, truncated: 1500 completed of a 2000 total gives
                        // 150000 / 2000 = 75, stored as "75f"; 1999 of 2000 gives 99.
                        int progress = (Integer.parseInt(comleted) * 100) / Integer.parseInt(max_total);
                        progressvalues.add(progress + "f");
                        System.out.println("progress===" + progress);
                        // parseInt drops the leading zero of the day, so "07" is stored as 7 and
                        // can be matched against the loop counter below.
                        dayNumbers.add(Integer.parseInt(date1));
                        distinctdates.add(date);
                    } while (c.moveToNext());
                }
                c.close();

                chart.setBackgroundColor(getResources().getColor(R.color.white));
                // Both lists are filled row by row together, so this checks that at least one row
                // came back.
                if (dayNumbers.size() != 0 && progressvalues.size() != 0) {

                    xAxis1.clear();

                    values.clear();

                    progressarray.clear();
                    // One x label and one progress check per day; for example, startday 1 and
                    // endday 15 give labels "1" through "15".
                    for (int i = startday; i <= endday; i++) {
                        xAxis1.add(String.valueOf(i));
                        if (dayNumbers.contains(i)) {
                            // De-duplicating the day numbers means a day that appears in several
                            // rows is matched once here; entry order is lost, but only the entry
                            // equal to i is used.
                            ArrayList listWithoutDuplicates = new ArrayList<>(new HashSet<>(dayNumbers));
                            System.out.println("uniquelist--" + listWithoutDuplicates.size());
                            for (int k = 0; k < listWithoutDuplicates.size(); k++) {
                                int num = Integer.parseInt(listWithoutDuplicates.get(k).toString());

                                if (num == i) {
                                    ArrayList uniqueDates = new ArrayList<>(new HashSet<>(distinctdates));
                                    for (int l = 0; l < uniqueDates.size(); l++) {
                                        String dates = uniqueDates.get(l).toString();
                                        String strarr[] = dates.split("-");
                                        String year = strarr[0];
                                        String month = strarr[1];
                                        String date = strarr[2];
                                        // compare the day without leading zeros
                                        if (date.replaceFirst("^0+(?!$)", "").equals(listWithoutDuplicates.get(k).toString())) {
                                            String id, startTime, lid, lcontnairname, lquantity, comleted, max_total;

                                            // Each row returned for the matching date adds one
                                            // progress entry.
                                            Cursor dbCursor1 = database.getMaxCompletedForDate(dates);
                                            if (dbCursor1 != null && dbCursor1.moveToFirst()) {


                                                do {
                                                    id = dbCursor1.getString(0);
                                                    startTime = dbCursor1.getString(1);
                                                    max_total = dbCursor1.getString(2);
                                                    comleted = dbCursor1.getString(3);
                                                    lid = dbCursor1.getString(4);
                                                    lcontnairname = dbCursor1.getString(5);
                                                    lquantity = dbCursor1.getString(6);
                                                    int progress = (Integer.parseInt(comleted) * 100) / Integer.parseInt(max_total);
                                                    String progress1 = "";
                                                    // The plotted value is capped at 100, so 2500 of
                                                    // 2000 (125 percent) plots as 100; the
                                                    // progressvalues list above keeps the uncapped
                                                    // figure.
                                                    if (progress > 100) {
                                                        progress1 = "100f";
                                                    } else {
                                                        progress1 = progress + "f";
                                                    }
                                                    progressarray.add(progress1);
                                                } while (dbCursor1.moveToNext());
                                            }
                                            if (dbCursor1 != null) {
                                                dbCursor1.close();
                                            }
                                        }
                                    }

                                }
                            }
                        } else {
                            // Days without a record plot as zero; String.valueOf(0f) gives "0.0",
                            // which parses back in the loop below.
                            progressarray.add(String.valueOf(0f));
                        }
                    }

                    // t and j1 advance together, so the point at label j1 takes the j1-th progress
                    // string.
                    int t = 0;

                    for (int j1 = 0; j1 < xAxis1.size(); j1++, t++) {
                        // Float.parseFloat accepts a trailing f, so "75f" becomes 75.0; j1 is the
                        // point's position along the day labels.
                        values.add(new Entry(Float.parseFloat(progressarray.get(t)), j1));
                    }

                    System.out.println("progress size==" + progressarray.size());


                    // The dataset label is "# " followed by the date string resource.
                    LineDataSet dataSet = new LineDataSet(values, "# " + getResources().getString(R.string.date));


                    dataSet.setColor(getResources().getColor(R.color.foreground_color));
                    dataSet.setCircleColor(getResources().getColor(R.color.foreground_color));
                    // Pairs the day labels with the dataset and applies RoundValueFormatter to the
                    // shown values.
                    LineData data1 = new LineData(xAxis1, dataSet);
                    data1.setValueFormatter(new RoundValueFormatter());
                    data1.setDrawValues(false);
                    dataSet.setFillAlpha(255);
                    dataSet.setDrawFilled(true);
                    dataSet.setFillColor(getResources().getColor(R.color.skyblue));
                    dataSet.setDrawCircles(true);


                    // The list comes from a second query. For each row, column 1 is passed as the
                    // date to getLatestForDate, and every row that lookup returns becomes one
                    // DrinkRecord.
                    Cursor c1 = database.getDailyTotalsBetween(startDbDate, endDbDate);
                    if (c1 != null) {
                        rows.clear();


                        if (c1.moveToFirst()) {
                            do {

                                String date = c1.getString(0);
                                String distinctdate = c1.getString(1);
                                String total = c1.getString(2);
                                String completed = c1.getString(3);
                                String intake_id = c1.getString(4);
                                String container_name = c1.getString(5);
                                String container_size = c1.getString(6);
                                String timeframe_id = c1.getString(7);


                                Cursor dbCursor1 = database.getLatestForDate(distinctdate);
                                if (dbCursor1 != null && dbCursor1.moveToFirst()) {


                                    do {
                                        String id1 = dbCursor1.getString(0);
                                        String startTime1 = dbCursor1.getString(1);
                                        String max_total1 = dbCursor1.getString(2);

                                        String comleted1 = dbCursor1.getString(3);
                                        String lid1 = dbCursor1.getString(4);
                                        String lcontnairname1 = dbCursor1.getString(5);
                                        String lquantity1 = dbCursor1.getString(6);
                                        // The constructor takes completed (column 3) before total
                                        // (column 2), the reverse of the cursor's column order.
                                        DrinkRecord drinkREcord = new DrinkRecord(id1, startTime1, comleted1, max_total1, lid1, lcontnairname1, lquantity1);
                                        rows.add(drinkREcord);
                                    } while (dbCursor1.moveToNext());
                                }
                                if (dbCursor1 != null) {
                                    dbCursor1.close();
                                }

                            } while (c1.moveToNext());
                        }
                        c1.close();

                    }


                    chart.setData(data1);
                    chart.animateY(2000);
                    // A new adapter is created on every load around the shared rows list,
                    // replacing the previous one on the RecyclerView.
                    adapter = new ChartAdapter(this, rows);
                    recyclerView.setAdapter(adapter);

                    // The no-data text follows the list, not the chart: the chart can have points
                    // while the list is empty.
                    if (rows.size() != 0) {
                        noDataView.setVisibility(View.GONE);

                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    chart.getAxisLeft().setEnabled(true);


                    chart.getAxisRight().setEnabled(false);


                    chart.getXAxis().setEnabled(true);
                    chart.getLegend().setEnabled(true);
                    chart.invalidate();

                    chart.setNoDataText("");
                    chart.setBackgroundColor(getResources().getColor(R.color.white));
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    chart.setNoDataText("");
                    chart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    chart.getAxisLeft().setEnabled(false);
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setEnabled(false);


                    chart.getLegend().setEnabled(false);
                    System.out.println("chart values data----" + String.valueOf(chart.getData()));
                    if (xAxis1.size() != 0) {
                        chart.clear();
                    }
                    chart.invalidate();
                    chart.setNoDataText("");
                }

            } else {

                            // Reached when the range query returns no cursor; it applies the same
                            // empty state as the no-rows case.
                            chart.setNoDataText("No data available");
                    chart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    chart.getAxisLeft().setEnabled(false);
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setEnabled(false);


                    chart.getLegend().setEnabled(false);
                    System.out.println("chart values data----" + String.valueOf(chart.getData()));
                    if (xAxis1.size() != 0) {
                        chart.clear();
                    }
                    chart.invalidate();
                    chart.setNoDataText("");

            }

        } else {
            // Start and end fall in different months or years, so no query runs. For example, a
            // range from the 28th of one month to the 3rd of the next shows the empty state.
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            chart.getAxisLeft().setEnabled(false);
            chart.getAxisRight().setEnabled(false);
            chart.getXAxis().setEnabled(false);


            chart.getLegend().setEnabled(false);
            System.out.println("chart values data----" + String.valueOf(chart.getData()));
            if (xAxis1.size() != 0) {
                chart.clear();
            }
            chart.invalidate();
            chart.setNoDataText("");
            chart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


        }

    }

    /**
     * Wraps the base context with CalligraphyContextWrapper so that library's font handling
     * applies to views inflated by this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Plays the slide-down exit animation and closes the screen; the home button in
     * onOptionsItemSelected routes here as well.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.slide_nochange, R.anim.slide_down);
        finish();

    }

    /**
     * Binds the views, configures the list and chart, and installs the two date-picker handlers.
     * Data is loaded later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.chart_activity);
        // setStatusBarColor exists from API 21, and the status bar color only takes effect when
        // the window draws the system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setElevation(0.0f);

        tracker = new AnalyticsTracker(this);
        tracker.setScreenName(tag, "Statistics");

        headingView = (TextView) findViewById(R.id.tv_heading);

        // Focus goes to the heading, and the scroll view takes focus before its descendants, so a
        // child such as the list does not take initial focus.
        headingView.requestFocus();
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        scrollView = (NestedScrollView) findViewById(R.id.nestedscrollview);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        premium = new AppSettings(this);
        database = new WaterIntakeDbHelper(this);

        endDateView = (TextView) findViewById(R.id.tv_end_date);
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        adLayout = (LinearLayout) findViewById(R.id.ll_add);


        recyclerView = (RecyclerView)findViewById(R.id.recyclerview_data);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager( linearLayoutManager );
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);



       getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.history));

        chart = (LineChart) findViewById(R.id.chart);
        chart.setDragEnabled(true);
        chart.setDescription("");
        chart.getAxisRight().setDrawGridLines(false);


        chart.getXAxis().setDrawGridLines(false);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.setGridBackgroundColor(getResources().getColor(R.color.background_color));
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
        // Picking a start date updates the start view, startDay, startMonth and startDbDate, then
        // reloads with the end values left by onResume or the last end pick.
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Calendar c = Calendar.getInstance();
                defaultYear = c.get(Calendar.YEAR);
                defaultMonth = c.get(Calendar.MONTH);
                defaultDay = c.get(Calendar.DAY_OF_MONTH);

                // The picker opens on today's date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(Belrilin_CrtAct.this, R.style.TimePicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        pickedStartDay = day;
                        pickedStartMonth = month;
                        String getday;

                        // Single-digit days are zero-padded, so day 5 becomes "05", matching the
                        // dd-MM-yyyy form used everywhere else.
                        if (pickedStartDay < 10) {
                            getday = "0" + String.valueOf(day);
                        } else {
                            getday = String.valueOf(day);
                        }

                        // DatePicker months are 0-based, so month 0 becomes "01" and month 9
                        // becomes "10".
                        String getmonth = (month + 1) < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                        startDateView.setText(getday + "-" + getmonth + "-" + year);
                        pickedStartDate = startDateView.getText().toString();

                        startMonth = pickedStartMonth + 1;
                        startDay = pickedStartDay;

                        // The displayed dd-MM-yyyy text is parsed back and reformatted as
                        // yyyy-MM-dd for the database queries.
                        fromdate = startDateView.getText().toString().trim();
                        SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        java.util.Date newDate = null;
                        try {

                            newDate = spf.parse(fromdate);

                            try {
                                spf = new SimpleDateFormat("dd-MM-yyyy");
                                System.out.println("Old Format :   " + spf.format(newDate));
                                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                System.out.println("New Format :   " + simpleDateFormat.format(newDate));

                            } catch (Exception e) {
                            }

                        } catch (ParseException e) {
                        }

                        startDbDate = simpleDateFormat.format(newDate);
                        System.out.println("fromdate==" + fromdate);


                        loadChart(startMonth, endMonth, startDay, endDay);

                    }
                }, defaultYear, defaultMonth, defaultDay);

                // Limits the picker to dates up to now, so no future start can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();


            }

        });
        // Mirrors the start picker for the end of the range: it updates endDay, endMonth and
        // endDbDate, then reloads with the current start values.
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Calendar c = Calendar.getInstance();
                defaultYear = c.get(Calendar.YEAR);
                defaultMonth = c.get(Calendar.MONTH);
                defaultDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(Belrilin_CrtAct.this, R.style.TimePicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        pickedEndDay = day;
                        pickedEndMonth = month;
                        String getday;

                        if (pickedEndDay < 10) {
                            getday = "0" + String.valueOf(day);
                        } else {
                            getday = String.valueOf(day);
                        }

                        String getmonth = (month + 1) < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                        endDateView.setText(getday + "-" + getmonth + "-" + year);
                        endDateDisplay = endDateView.getText().toString();

                        // Stored 1-based, as loadChart compares it with startMonth.
                        endMonth = pickedEndMonth + 1;
                        endDay = pickedEndDay;
                        todate = endDateView.getText().toString().trim();
                        SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        java.util.Date newDate = null;
                        try {

                            newDate = spf.parse(todate);

                            try {
                                spf = new SimpleDateFormat("dd-MM-yyyy");
                                System.out.println("Old Format :   " + spf.format(newDate));
                                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                System.out.println("New Format :   " + simpleDateFormat.format(newDate));

                            } catch (Exception e) {
                            }

                        } catch (ParseException e) {
                        }

                        String finalDate = simpleDateFormat.format(newDate);
                        endDbDate = finalDate;
                        System.out.println("database formated date---" + finalDate);

                        System.out.println("todate==" + todate);



                        loadChart(startMonth, endMonth, startDay, endDay);

                    }
                }, defaultYear, defaultMonth, defaultDay);
                // Limits the picker to dates up to now, so no future end can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();

            }

        });

    }

    /**
     * Reuses the shared main menu but hides its info and add items on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.action_info);

        item.setVisible(false);
        MenuItem add_item = menu.findItem(R.id.action_add);
        add_item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * The home button runs onBackPressed, so it plays the same exit animation as the back key;
     * other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
    /**
     * Resets the range to the first day of the current month through today on every resume, so a
     * range picked earlier is replaced when the user returns from the selected-date screen. It
     * then sets up ads and loads the chart.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Same moment as now but on day 1, giving the start of the current month.
        firstDayOfMonth = Calendar.getInstance();
        firstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        System.out.println("first date==" + firstDayOfMonth.getTime());

        SimpleDateFormat spf = new SimpleDateFormat("dd MMM yyyy");

        firstDateText = spf.format(firstDayOfMonth.getTime());

        System.out.println("first formatted date => " + firstDateText);

        // formatDate returns dd-MM-yyyy, so the split gives the day at index 0, the month at 1 and
        // the year at 2.
        fromdate = formatDate(firstDateText);
        String strarr1[] = fromdate.split("-");
        String date1 = strarr1[0];
        String month1 = strarr1[1];
        String year1 = strarr1[2];
        today = Calendar.getInstance();

        todayText = spf.format(today.getTime());
        // Today's day-of-month.
        currentDay = today.get(Calendar.DAY_OF_MONTH);
        System.out.println("current month--" + currentDay);
        System.out.println("today date-==" + todayText);
        todate = formatDate(todayText);
        String strarr2[] = todate.split("-");
        String date2 = strarr2[0];
        String month2 = strarr2[1];
        String year2 = strarr2[2];
        startDateView.setText(fromdate);

        // The first-of-month text is parsed again here to get its yyyy-MM-dd form for startDbDate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");

        SimpleDateFormat spf2 = new SimpleDateFormat("yyyy-MM-dd");

        java.util.Date newDate = null;
        try {

            newDate = simpleDateFormat.parse(firstDateText);

            try {
                simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                System.out.println("Old Format :   " + simpleDateFormat.format(newDate));
                spf2 = new SimpleDateFormat("yyyy-MM-dd");
                System.out.println("New Format :   " + spf2.format(newDate));

            } catch (Exception e) {
            }

        } catch (ParseException e) {
        }

        startDbDate = spf2.format(newDate);
        endDateView.setText(todate);


        // to date

        SimpleDateFormat spf3 = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date newDate1 = null;
        try {

            // simpleDateFormat still uses the "dd MMM yyyy" pattern, which matches todayText.
            newDate1 = simpleDateFormat.parse(todayText);

            try {
                simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                System.out.println("Old Format :   " + simpleDateFormat.format(newDate1));
                spf3 = new SimpleDateFormat("yyyy-MM-dd");
                System.out.println("New Format :   " + spf3.format(newDate1));

            } catch (Exception e) {
            }

        } catch (ParseException e) {
        }

        endDbDate = spf3.format(newDate1);
        System.out.println("database start  formated date---" + startDbDate);
        System.out.println("database end  formated date---" + endDbDate);

        //  for the initial display when opened

        startMonth = Integer.parseInt(month1);

        endMonth = Integer.parseInt(month2);

        // parseInt drops leading zeros, so "01" becomes 1, giving the 1-based month and day values
        // loadChart expects.
        startDay = Integer.parseInt(date1);
        endDay = Integer.parseInt(date2);


            setupAd();

        // The default range lies within one month, so opening the screen always tries to draw the
        // chart.
        loadChart(startMonth, endMonth, startDay, endDay);

    }


}
