/*
 * Runs the main intake screen: onCreate picks a layout by screen size, reads the goal and unit
 * from the "Values" preferences and, by comparing the newest database row's day with today, either
 * resumes the stored totals or zeroes them for a new day. Drink buttons add fixed ml or oz amounts
 * via addDrink or addDrinkQuick, each inserting a WaterIntakeDbHelper row and saving the running
 * total, remaining amount and percentage to "updated_values". restoreProgress redraws from those
 * preferences on every onResume, so they, not the fields, carry progress across restarts.
 * selectedAction remembers the last choice so performSelectedAction and an ad callback can replay
 * it.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adgate.core.AdGate;
import com.adgate.core.callback.AdGateCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.chart.Belrilin_CrtAct;
import com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification.DailyReciever;
import com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification.Belrilin_Rec;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AnalyticsTracker;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AppSettings;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.MyApplication;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.WaterIntakeDbHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import uk.co.barbuzz.beerprogressview.BeerProgressView;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Main Activity
 * Here beerprogress view, cup image, add ,history, settings,
 * drinks , dates , setup ans water goal etc is present
 */
public class Belrilin_MainAct extends AppCompatActivity {
    /**
     * Only the value "yes" makes onResume cancel both reminders and schedule them again; with the
     * initial "no", onResume leaves alarms alone unless the goal-achieved layout is showing. Being
     * static, it is shared by every instance for the life of the process.
     */
    static public String reminderState = "no";
    /**
     * Converts using the system-wide display density and truncates toward zero, so it needs no
     * activity context: at density 2.75, 180 dp gives 495 px and 65 dp gives 178 px (178.75
     * truncated).
     */
    public static int dpToPx(int dp)
    {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }
    /**
     * Hands AlarmManager a PendingIntent built from request code 10001 and a Belrilin_Rec intent, the
     * code and target scheduleRepeatingAlarm also uses, then removes notification id 1.
     */
    private void cancelWaterReminder(Context context)
    {
        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(PendingIntent.getBroadcast(context, 10001,new Intent(this, Belrilin_Rec.class),Intent.FLAG_ACTIVITY_NEW_TASK));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }
    /**
     * Counterpart for the daily reminder with request code 10000 and DailyReciever; it clears the
     * same notification id 1 as cancelWaterReminder, so either method removes whatever
     * notification currently holds that id.
     */
    private void cancelDailyReminder(Context context)
    {
        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(PendingIntent.getBroadcast(context,10000,new Intent(this, DailyReciever.class),Intent.FLAG_ACTIVITY_NEW_TASK));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }
    /**
     * Adds one drink of the given size, in ml or oz per ansUnit. The branch is chosen by the text
     * in finalAnsText: once it shows the goal_completed string the drink only grows todayTotal;
     * otherwise the remaining amount and percentage are recomputed. Every path inserts one
     * database row and saves todayTotal to "temp_value". Any exception, such as parseInt meeting
     * non-numeric text, is caught and dropped, ending the method at that step.
     */
    private void addDrink(int capacity) {
        try {
            // Reread on each drink so a goal or unit changed on another screen applies without
            // recreating the activity.
            SharedPreferences pref = getSharedPreferences("Values", MODE_PRIVATE);//reading saved data from shared preference named values
            ansUnit = pref.getString("ans_unit", "");
            ansValue = pref.getString("ans_value", "");
            weightUnit = pref.getString("weight_unit", "");
            weight = pref.getString("weight", "");

            // Shows the goal as value and unit, for example "2000 ml".
            goalText.setText(ansValue + " " + ansUnit);
            String finalAnswer = finalAnsText.getText().toString();
            // finalAnsText doubles as state here: its text, not deducted or percent, decides
            // whether the goal is already met.
            if (finalAnswer.equals(getResources().getString(R.string.goal_completed))) {
                goalAchievedLayout.setVisibility(View.VISIBLE);
                goalUnachievedLayout.setVisibility(View.GONE);
                Calendar c = Calendar.getInstance();
                // Totals keep rising past the goal; only the remaining amount and percentage stop
                // being recomputed on this path.
                todayTotal += capacity;
                // The date column is written as yyyy-MM-dd, the same pattern onCreate parses and
                // updateHistoryText queries with, so these patterns must stay in step.
                currentDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                System.out.println("date=====" + currentDate);
                System.out.println("temp==" + todayTotal);
                // HH is the 0–23 hour and "a" appends the AM/PM marker, so a drink at five past
                // two in the afternoon is stored as "14:05 PM".
                String time = new SimpleDateFormat("HH:mm a").format(Calendar.getInstance().getTime());
                // Row fields in order: day, goal (savedValue, loaded in onCreate or onResume
                // rather than the ansValue just reread), running total, unit, time and this
                // drink's size.
                waterDb.insertRecord(currentDate, savedValue, String.valueOf(todayTotal), ansUnit, time, String.valueOf(capacity));
                saveUpdatedValue("temp_value", todayTotal);
                // Runs after the insert, so the history labels include this drink.
                updateHistoryText();
            } else {
                goalAchievedLayout.setVisibility(View.GONE);
                goalUnachievedLayout.setVisibility(View.VISIBLE);
                // An empty label skips parsing and leaves deducted at its previous value.
                // Otherwise a remaining amount of 0 or less stays 0, and a positive one drops by
                // capacity: "400" less a 150 ml drink gives 250, while "100" less 150 gives -50.
                if (!finalAnswer.equals("")) {
                    if (Integer.parseInt(finalAnswer) <= 0) {
                        deducted = 0;
                    } else {
                        deducted = Integer.parseInt(finalAnswer) - capacity;
                    }
                }
                todayTotal = todayTotal + capacity;
                // Integer percentage of the goal, truncated: a total of 750 against a goal of 2000
                // gives 37. An empty goal keeps the previous percent; a goal of "0" throws
                // ArithmeticException, which the outer catch swallows.
                if (!savedValue.equals("")) {
                    percent = todayTotal * 100 / Integer.parseInt(savedValue);
                }
                System.out.println("final ans====" + percent);
                Calendar c = Calendar.getInstance();
                currentDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                System.out.println("date=====" + currentDate);
                System.out.println("temp==" + todayTotal);
                String time = new SimpleDateFormat("HH:mm a").format(Calendar.getInstance().getTime());

                // Zero or below means the goal is met: the remaining label is replaced by
                // goal_completed, which the check at the top of this method detects on the next
                // drink, and the achieved layout is shown.
                if (deducted <= 0) {
                    beerProgressView.setMax(100);
                    finalAnsText.setText(getResources().getString(R.string.goal_completed));
                    finalUnitText.setText("");
                    waterDb.insertRecord(currentDate, savedValue, String.valueOf(todayTotal), ansUnit, time, String.valueOf(capacity));
                    drankText.setText("");
                    goalAchievedLayout.setVisibility(View.VISIBLE);
                    goalUnachievedLayout.setVisibility(View.GONE);
                    updateHistoryText();
                } else {
                    goalAchievedLayout.setVisibility(View.GONE);
                    goalUnachievedLayout.setVisibility(View.VISIBLE);
                    // Still short of the goal: the fill follows percent and the label shows what
                    // is left, e.g. "250" in the 400 less 150 case.
                    beerProgressView.setBeerProgress(percent);
                    if (ansUnit.equals("oz")) {
                        // The tab and newline split the label into two lines, e.g. "750" with the
                        // unit above "drank".
                        drankText.setText(todayTotal + "\toz\ndrank");
                    } else {
                        drankText.setText(todayTotal + "\t ml\ndrank");
                    }
                    finalAnsText.setText(String.valueOf(deducted));

                    cursor = waterDb.getAllRecords();
                    System.out.println("c 2==" + cursor);
                    waterDb.insertRecord(currentDate, savedValue, String.valueOf(todayTotal), ansUnit, time, String.valueOf(capacity));
                    cursor.close();
                }
                // Saved on both branches, so a drink that meets the goal stores a deducted of 0 or
                // less, e.g. -50, alongside the percent the total reached; restoreProgress shows
                // the achieved state only when that percent is also 100 or more.
                saveUpdatedValue("deducted_value", deducted);
                saveUpdatedValue("progress_value", percent);
                saveUpdatedValue("temp_value", todayTotal);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Adds a drink from the stored "temp_value", keeps todayTotal in step and never touches the
     * saved remaining amount or percentage: with 1800 saved, a 200 ml drink writes a row with
     * running total 2000 and saves 2000 back. The achieved layout is shown whatever the totals are.
     */
    private void addDrinkQuick(int capacity) {
        SharedPreferences prefs = getSharedPreferences("updated_values", MODE_PRIVATE);
        prefs.getInt("deducted_value", 0);
        prefs.getInt("progress_value", 0);
        int temp = prefs.getInt("temp_value", 0);
        System.out.println("saved temp in floating--" + temp);
        SharedPreferences pref1 = getSharedPreferences("Values", MODE_PRIVATE);
        ansUnit = pref1.getString("ans_unit", "");
        ansValue = pref1.getString("ans_value", "");
        weightUnit = pref1.getString("weight_unit", "");
        weight = pref1.getString("weight", "");
        goalAchievedLayout.setVisibility(View.VISIBLE);
        goalUnachievedLayout.setVisibility(View.GONE);
        temp = temp + capacity;
        todayTotal = temp;
        Calendar c = Calendar.getInstance();
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        System.out.println("date=====" + currentDate);
        System.out.println("temp==" + temp);
        String time = new SimpleDateFormat("HH:mm a").format(Calendar.getInstance().getTime());
        // todayTotal now equals the saved total, so the next addDrink continues from this drink.
        waterDb.insertRecord(currentDate, savedValue, String.valueOf(temp), ansUnit, time, String.valueOf(capacity));
        saveUpdatedValue("temp_value", temp);
        // Runs after the insert, so the labels reflect this drink's row.
        updateHistoryText();

    }


    /**
     * Source of the remove-ads flag that hides the banner and lets performSelectedAction and
     * onResume skip interstitial handling.
     */
    AppSettings appSettings;
    AnalyticsTracker tracker;
    /**
     * Cached from the "Values" preferences; only "oz" switches to ounce amounts, so an empty or
     * any other value means millilitres.
     */
    String ansUnit;
    String ansValue;
    String weightUnit;
    String weight;
    /**
     * Shows the remaining amount as digits or the goal_completed string; addDrink parses it, so
     * anything else written here changes how the next drink is counted.
     */
    TextView finalAnsText;
    TextView finalUnitText;
    TextView dateText;
    TextView drankText;
    TextView totalMlText;
    TextView completedMlText;
    TextView goalAchievedText;
    TextView youDrankText;
    TextView reachGoalText;
    TextView text100ml;
    TextView text150ml;
    TextView text200ml;
    TextView text500ml;
    TextView text300ml;

    TextView goalText;
    /**
     * Last computed share of the goal, truncated; it can exceed 100 once the total passes the
     * goal.
     */
    int percent;
    BeerProgressView beerProgressView;
    ImageView cupImage;
    ImageView infoButton;
    ImageView goalInfoButton;


    TextView ofText;
    TextView toValuesText;
    RelativeLayout adLayout;
    LinearLayout waterLayout;
    AdRequest adRequest;
    /**
     * Remaining amount toward the goal; zero or below marks the goal as met.
     */
    int deducted;
    /**
     * Goal amount as text from "ans_value"; addDrink parses it as the percentage divisor and
     * restoreProgress shows it as the full remaining amount on a fresh day.
     */
    String savedValue;
    String savedUnit;
    RelativeLayout goalAchievedLayout;
    RelativeLayout goalUnachievedLayout;
    FloatingActionMenu fabMenu;
    /**
     * Buttons without a doubled digit call addDrink; fabBtn11 to fabBtn44 call addDrinkQuick and
     * then fabMenu.close(true), while fabBtn55 calls addDrink. onResume sets unit labels only on the
     * doubled set.
     */
    FloatingActionButton fabBtn1, fabBtn11, fabBtn2, fabBtn22, fabBtn3, fabBtn33, fabBtn4, fabBtn44, fabBtn5, fabBtn55;
    Typeface typeface;
    /**
     * Screen name reported to the tracker in onCreate.
     */
    String logTag = Belrilin_MainAct.class.getSimpleName();

    WaterIntakeDbHelper waterDb;
    /**
     * Captured once in onCreate; updateHistoryText queries by this day, so an activity kept open
     * past midnight keeps showing the previous day's row.
     */
    Date today;
    Cursor cursor;
    SQLiteDatabase database;

    /**
     * Opens a read-write handle on the path held in WaterIntakeDbHelper.lastQuery; any failure is
     * printed and leaves database unchanged. It runs before waterDb is constructed in onCreate.
     */
    public void openDatabase() {
        try {

            database = SQLiteDatabase.openDatabase(WaterIntakeDbHelper.lastQuery, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the handle openDatabase opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    /**
     * Looks up today's latest row through waterDb and copies its columns 2 and 3, each followed by
     * the unit from column 4, into the two history labels. Columns are read by position, so a
     * change in column order inside WaterIntakeDbHelper changes what appears. With several rows
     * the last one read wins; a null or empty cursor leaves the labels unchanged.
     */
    public void updateHistoryText() {
        Cursor latest = waterDb.getLatestForDate(new SimpleDateFormat("yyyy-MM-dd").format(today));
        if (latest != null && latest.moveToFirst()) {
            do {
                String totalML = latest.getString(2);
                String completedML = latest.getString(3);

                String waterUnit = latest.getString(4);
                completedMlText.setText(completedML + " " + waterUnit);
                totalMlText.setText(totalML + " " + waterUnit);
            } while (latest.moveToNext());
        }
        if (latest != null) {
            latest.close();
        }
    }

    /**
     * Last chosen action: 0 opens NotificationSettings, 1 opens Belrilin_CrtAct, and 2 to 6 add 100,
     * 150, 200, 300 or 500 ml (8, 9, 12, 15 or 36 oz). performSelectedAction, the back dialog and
     * the interstitial callback all replay it.
     */
    int selectedAction = 0;
    /**
     * Mirrors "count_val" in the "count_values" preferences; onCreate writes it and reads it back
     * to choose between restoreProgress and rebuilding from "updated_values".
     */
    boolean countFlag = false;
    /**
     * Today's running intake in the goal's unit; set from "temp_value" or to 0 during restore, and
     * grown by addDrink.
     */
    int todayTotal = 0;
    String currentDate;

    /**
     * Plays the splash only when "soundcheck" in "DrinkingSound" is true; a missing key counts as
     * false, and the first-run path sets it true.
     */
    public void playSound() {
        SharedPreferences soundPrefs=getSharedPreferences("DrinkingSound",MODE_PRIVATE);
        boolean soundcheck= soundPrefs.getBoolean("soundcheck",false);
        System.out.println("soundcheck--->"+soundcheck);
        if(soundcheck)
        {

            MediaPlayer mp = MediaPlayer.create(this, R.raw.watersplash);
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


    /**
     * Asks before leaving. Yes finishes the activity; No only closes the dialog.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to exit");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.create().show();
    }


    /**
     * Wraps the base context for Calligraphy so its font handling applies to views this activity
     * inflates; this has to happen at attach time, before any layout is inflated.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Reads the platform's status_bar_height dimension by name, returning 0 when the lookup fails;
     * onCreate pads both goal layouts by it because content is laid out behind the status bar.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    boolean alarmSet = false;

    /**
     * Builds the screen, then takes one of three starts: a first run or unfinished setup hands
     * over to Belrilin_First_Time and finishes; otherwise the newest database row decides between
     * resuming stored progress and zeroing it for a new day. The click listeners set at the end
     * replace any set earlier in this method. onResume follows and calls restoreProgress again, so
     * its redraw is what the user finally sees.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView so the inflated layout picks up this theme.
        setTheme(R.style.AppTheme1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Lay the content out behind the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Diagonal in inches from pixels over dots-per-inch on each axis: 1080 by 1920 at 420
            // dpi gives 2.57 and 4.57 inches, a 5.25-inch diagonal, so activity_main is used;
            // below 4.5 inches hdpi_activity_main is used. If this block throws, no layout is set.
            double x = Math.pow(dm.heightPixels / dm.ydpi, 2);
            double y = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double screenInches = Math.sqrt(x + y);// Screen size
            System.out.println("Screen inches : " + screenInches);
            if (screenInches >= 4.5) {
                setContentView(R.layout.activity_main);
            } else {
                setContentView(R.layout.hdpi_activity_main);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        cupImage = (ImageView) findViewById(R.id.cup);
        // Glide shows the ass drawable as a placeholder until the raw cup resource has loaded.
        Glide.with(this).load(R.raw.cup).apply(RequestOptions.placeholderOf(R.drawable.ass)).into(cupImage);
        final int statusBarHeight = getStatusBarHeight();

        // The font path comes from the fontpath1 string resource; the typeface is applied to the
        // goal and history labels below.
        typeface = Typeface.createFromAsset(getAssets(),
                getResources().getString(R.string.fontpath1));

        infoButton = (ImageView) findViewById(R.id.iv_info);
        goalInfoButton = (ImageView) findViewById(R.id.iv_info1);
        // Both info icons open the same popup; the string only picks its vertical offset, 65 dp
        // for "goal" and 75 dp otherwise.
        goalInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup("goal");
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup("main");
            }
        });

        // onResume later calls sendPending on this same tracker.
        tracker = new AnalyticsTracker(this);
        tracker.setScreenName(logTag, "Water Level activity");

        dateText = (TextView) findViewById(R.id.tv_date);
        goalAchievedText = (TextView) findViewById(R.id.tv_goal_achieved);
        goalAchievedText.setTypeface(typeface);
        ofText = (TextView) findViewById(R.id.tv_of);
        drankText = (TextView) findViewById(R.id.dinkedwater);
        toValuesText = (TextView) findViewById(R.id.tovalues);
        ofText.setTypeface(typeface);
        youDrankText = (TextView) findViewById(R.id.tv_youdrank);
        youDrankText.setTypeface(typeface);
        completedMlText = (TextView) findViewById(R.id.tv_completed_ml);
        completedMlText.setTypeface(typeface);
        totalMlText = (TextView) findViewById(R.id.tv_total_ml);
        totalMlText.setTypeface(typeface);
        reachGoalText = (TextView) findViewById(R.id.tv_reach_goal);
        reachGoalText.setTypeface(typeface);
        goalAchievedLayout = (RelativeLayout) findViewById(R.id.fl_goal_achieved);
        goalUnachievedLayout = (RelativeLayout) findViewById(R.id.fl_goal_unachieved);
        // Both alternative layouts are padded by the status bar height because the window lays
        // content out behind it.
        goalAchievedLayout.setPadding(0, statusBarHeight, 0, 0);
        goalUnachievedLayout.setPadding(0, statusBarHeight, 0, 0);


        appSettings = new AppSettings(this);
        beerProgressView = (BeerProgressView) findViewById(R.id.beerProgressView);
        adLayout = (RelativeLayout) findViewById(R.id.ll_add);
         fabMenu = (FloatingActionMenu) findViewById(R.id.fab1);
         fabBtn1 = (FloatingActionButton) findViewById(R.id.fab_btn1);
         fabBtn11 = (FloatingActionButton) findViewById(R.id.fab_btn11);
         fabBtn2 = (FloatingActionButton) findViewById(R.id.fab_btn2);
         fabBtn22 = (FloatingActionButton) findViewById(R.id.fab_btn22);
         fabBtn3 = (FloatingActionButton) findViewById(R.id.fab_btn3);
         fabBtn33 = (FloatingActionButton) findViewById(R.id.fab_btn33);
         fabBtn4 = (FloatingActionButton) findViewById(R.id.fab_btn4);
         fabBtn44 = (FloatingActionButton) findViewById(R.id.fab_btn44);
         fabBtn5 = (FloatingActionButton) findViewById(R.id.fab_btn5);
         fabBtn55 = (FloatingActionButton) findViewById(R.id.fab_btn55);
        text100ml = (TextView) findViewById(R.id.tv_100ml);
        text150ml = (TextView) findViewById(R.id.tv_150ml);
        text200ml = (TextView) findViewById(R.id.tv_200ml);
        text300ml = (TextView) findViewById(R.id.tv_300ml);
        text500ml = (TextView) findViewById(R.id.tv_500ml);
        waterLayout = (LinearLayout) findViewById(R.id.ll_wlayout);
        goalText = (TextView) findViewById(R.id.tv_goal);
       // Depends on appSettings and adLayout, both assigned above.
       loadAd();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Opening the screen clears notification id 1, the id both cancel methods also clear.
        notificationManager.cancel(1);
        // The day used for the date label and for every later history lookup in this activity.
        today = Calendar.getInstance().getTime();

        // Day, short month name and four-digit year, formatted in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        String currentDateandTime = sdf.format(today);


        dateText.setText(currentDateandTime);
        finalAnsText = (TextView) findViewById(R.id.tv_final_ans);
        finalUnitText = (TextView) findViewById(R.id.tv_final_ans_unit);

        openDatabase();

        waterDb = new WaterIntakeDbHelper(this);
        SharedPreferences pref = getSharedPreferences("Values", MODE_PRIVATE);
        ansUnit = pref.getString("ans_unit", "");
        ansValue = pref.getString("ans_value", "");
        weightUnit = pref.getString("weight_unit", "");
        weight = pref.getString("weight", "");

        // On first run the code after finish() still executes, since finish only marks the
        // activity to close: the sound default (on) and tone_index 4 are written, and the
        // listeners at the end of onCreate are still attached. Because finish() is called from
        // onCreate, the system skips onStart and onResume.
        if (FirstRunChecker.isFirstRun(this)) {

            startActivity(new Intent(this, Belrilin_First_Time.class));
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
            finish();
            SharedPreferences soundPrefs=getSharedPreferences("DrinkingSound",MODE_PRIVATE);
            SharedPreferences.Editor editor=soundPrefs.edit();
            editor.putBoolean("soundcheck",true);
            editor.commit();
            SharedPreferences prefs=getSharedPreferences("radiobtn_value",MODE_PRIVATE);
            SharedPreferences.Editor edt=prefs.edit();
            edt.putInt("tone_index",4);
            edt.commit();

        } else {

            // Setup counts as done only when "settings_done" holds exactly the string "true";
            // otherwise the first-time screen opens instead.
            SharedPreferences pref1 = getSharedPreferences("Settings", MODE_PRIVATE);
            String settingsDone = pref1.getString("settings_done", "");
            if (settingsDone.equals("true")) {
                // Goal and unit used for the remaining-amount label and for the goal column of new
                // rows.
                SharedPreferences pref2 = getSharedPreferences("Values", MODE_PRIVATE);
                savedUnit = pref2.getString("ans_unit", "");
                savedValue = pref2.getString("ans_value", "");

                Calendar calendar = Calendar.getInstance();
                // Each row returned runs the whole day-rollover check. A null or empty cursor
                // skips the check, leaving the display to onResume's restoreProgress.
                Cursor cursor = waterDb.getLastRecord();
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(0);
                        String date = cursor.getString(1);
                        String totalMl = cursor.getString(2);
                        String completedMl = cursor.getString(3);
                        System.out.println("id==" + id + "date==" + date + "total_ml==" + totalMl + "completed_ml==" + completedMl);
                        Date now = calendar.getTime();
                        System.out.println("current date===" + now);


                        // orig_format matches the stored yyyy-MM-dd dates; ds_format mirrors the
                        // shape of Date.toString(), which is also how String.valueOf(Date) writes
                        // "last_dates" elsewhere in onCreate, so ds_format1 below can read both
                        // kinds of stored value.
                        SimpleDateFormat orig_format = new SimpleDateFormat("yyyy-MM-dd");

                        SimpleDateFormat ds_format = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy");

                        Date database_date = null;

                        // If the row's date fails to parse, database_date stays null and
                        // "last_dates" is not rewritten.
                        try {
                            database_date = orig_format.parse(date);

                            System.out.println("database date====" + database_date);

                            System.out.println("Old Format :   " + orig_format.format(database_date));
                            System.out.println("New Format :   " + ds_format.format(database_date));
                            // Written and committed before the comparison below reads it back, so
                            // when parsing succeeds the stored last date equals the newest row's
                            // day.
                            SharedPreferences pref4 = getSharedPreferences("date_values", MODE_PRIVATE);
                            SharedPreferences.Editor edit = pref4.edit();
                            edit.putString("last_dates", ds_format.format(database_date));
                            edit.commit();

                        } catch (Exception e) {
                        }


                        // Both calendars are cut to midnight so only the day counts: at 21:30
                        // today against a row dated yesterday, cal1 is after cal2 and the new-day
                        // branch runs.
                        Calendar cal1 = Calendar.getInstance();
                        Calendar cal2 = Calendar.getInstance();
                        cal1.setTime(now);

                        cal1.set(Calendar.HOUR_OF_DAY, 0);
                        cal1.set(Calendar.MINUTE, 0);
                        cal1.set(Calendar.SECOND, 0);
                        cal1.set(Calendar.MILLISECOND, 0);


                        cal2.setTime(database_date);

                        cal2.set(Calendar.HOUR_OF_DAY, 0);
                        cal2.set(Calendar.MINUTE, 0);
                        cal2.set(Calendar.SECOND, 0);
                        cal2.set(Calendar.MILLISECOND, 0);

                        SharedPreferences pref3 = getSharedPreferences("count_values", MODE_PRIVATE);
                        SharedPreferences.Editor edit3 = pref3.edit();
                        getSharedPreferences("previous_value", MODE_PRIVATE).edit();
                        // Three outcomes: today is a later day than the newest row (new-day
                        // handling), an earlier day, as after the clock is set back, or the same
                        // day; the last two both restore the saved progress unchanged.
                        if (cal1.after(cal2)) {

                            System.out.println("current date is after database date");
                            // A new day: onResume arms both reminders again from the saved times.
                            reminderState = "yes";
                            SharedPreferences pref4 = getSharedPreferences("date_values", MODE_PRIVATE);
                            SharedPreferences.Editor edit4 = pref4.edit();
                            String value = pref4.getString("last_dates", "");
                            System.out.println("last date--->" + value);
                            Date givenDate;

                            SimpleDateFormat ds_format1 = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy");
                            try {
                                // Reformatting as yyyy-MM-dd and parsing again drops the time,
                                // leaving givenDate at midnight of the stored day. Everything in
                                // the catch that follows, including a second set of button
                                // listeners, runs only if that round trip throws ParseException.
                                givenDate = ds_format1.parse(value);
                                try {
                                    DateFormat iso_format = new SimpleDateFormat("yyyy-MM-dd");
                                    String strCurrentDate = iso_format.format(givenDate);
                                    givenDate = iso_format.parse(strCurrentDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();

                                    // Compares today's midnight with the stored day: a later today
                                    // records today in "last_dates" and clears count_val;
                                    // otherwise count_val is set and the three saved values are
                                    // zeroed.
                                    DateFormat iso_format = new SimpleDateFormat("yyyy-MM-dd");
                                    database_date = iso_format.parse(iso_format.format(now));
                                    if (database_date.after(givenDate)) {
                                        countFlag = false;
                                        edit4.putString("last_dates", String.valueOf(now));
                                        edit4.commit();
                                        edit3.putBoolean("count_val", countFlag);
                                        edit3.commit();
                                    } else {
                                        countFlag = true;
                                        edit3.putBoolean("count_val", countFlag);
                                        edit3.commit();
                                        saveUpdatedValue("deducted_value", 0);
                                        saveUpdatedValue("progress_value", 0);
                                        saveUpdatedValue("temp_value", 0);
                                    }
                                    // Read back from preferences rather than the field, so the
                                    // committed value decides which way the display is rebuilt.
                                    countFlag = pref3.getBoolean("count_val", false);
                                    if (countFlag) {
                                        SharedPreferences prefs = getSharedPreferences("updated_values", MODE_PRIVATE);
                                        int def = prefs.getInt("deducted_value", 0);
                                        int progress = prefs.getInt("progress_value", 0);
                                        int temp = prefs.getInt("temp_value", 0);
                                        System.out.println("saved temp--" + temp + "\n progress--" + progress + " deducted--" + def);
                                        edit4.putString("last_dates", String.valueOf(cal1.getTime()));
                                        if (def != 0) {
                                            todayTotal = 0;
                                            finalAnsText.setText(savedValue);
                                            finalUnitText.setText(savedUnit);
                                            beerProgressView.setBeerProgress(2);
                                            edit4.commit();
                                            goalAchievedLayout.setVisibility(View.GONE);
                                            goalUnachievedLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            todayTotal = temp;
                                            finalAnsText.setText(String.valueOf(def));
                                            finalUnitText.setText(savedUnit);
                                            beerProgressView.setBeerProgress(progress);
                                            goalAchievedLayout.setVisibility(View.GONE);
                                            goalUnachievedLayout.setVisibility(View.VISIBLE);
                                        }
                                        countFlag = true;
                                        edit3.putBoolean("count_val", countFlag);
                                        edit3.commit();
                                    } else {
                                        restoreProgress();
                                    }
                                    // Listeners installed here last only until the end of
                                    // onCreate, where setOnClickListener on the same buttons
                                    // replaces them.
                                    if (!cursor.moveToNext()) {
                                        Log.e("aghaya ", " Clicked ");
                                        fabBtn1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                playSound();
                                                selectedAction = 2;
                                                Log.e("Fab_BTn1", " Clicked ");
                                                int a;
                                                // (int)(Math.random() * 2) yields 0 or 1, so a is 1
                                                // or 2: 1 routes through performSelectedAction and 2
                                                // adds directly, about half the taps each.
                                                a = (int) (Math.random() * 2) + 1;
                                                System.out.println("random_number==>" + a);
                                                if (a == 0) {
                                                    performSelectedAction();
                                                } else if (a == 1) {
                                                    performSelectedAction();
                                                } else {
                                                    if (ansUnit.equals("oz")) {
                                                        addDrink(8);
                                                    } else {
                                                        addDrink(100);
                                                    }
                                                }
                                            }
                                        });
                                        fabBtn11.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                playSound();
                                                selectedAction = 2;
                                                Log.e("Fab_BTn11", " Clicked ");
                                                int a;
                                                a = (int) (Math.random() * 2) + 1;
                                                System.out.println("random_number==>" + a);
                                                if (a == 0) {
                                                    performSelectedAction();
                                                } else if (a == 1) {
                                                    performSelectedAction();
                                                } else {
                                                    if (ansUnit.equals("oz")) {
                                                        addDrinkQuick(8);
                                                    } else {
                                                        addDrinkQuick(100);
                                                    }
                                                }
                                                fabMenu.close(true);
                                            }
                                        });
                                        fabBtn2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                playSound();
                                                selectedAction = 3;
                                                int a;
                                                a = (int) (Math.random() * 2) + 1;
                                                Log.e("Fab_BTn2", " Clicked ");
                                                System.out.println("random_number==>" + a);
                                                if (a == 0) {
                                                    performSelectedAction();
                                                } else if (a == 1) {
                                                    performSelectedAction();
                                                } else {
                                                    if (ansUnit.equals("oz")) {
                                                        addDrink(9);
                                                    } else {
                                                        addDrink(150);
                                                    }
                                                }
                                            }
                                        });
                                        fabBtn22.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                playSound();
                                                selectedAction = 3;
                                                int a;
                                                a = (int) (Math.random() * 2) + 1;
                                                System.out.println("random_number==>" + a);
                                                if (a == 0) {
                                                    performSelectedAction();
                                                } else if (a == 1) {
                                                    performSelectedAction();
                                                } else {
                                                    if (ansUnit.equals("oz")) {
                                                        addDrinkQuick(9);
                                                    } else {
                                                        addDrinkQuick(150);
                                                    }
                                                }
                                                fabMenu.close(true);
                                            }
                                        });
                                        fabBtn3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                playSound();
                                                selectedAction = 4;
                                                int a;
                                                a = (int) (Math.random() * 2) + 1;
                                                System.out.println("random_number==>" + a);
                                                if (a == 0) {
                                                    performSelectedAction();
                                                } else if (a == 1) {
                                                    performSelectedAction();
                                                } else {
                                                    if (ansUnit.equals("oz")) {
                                                        addDrink(12);
                                                    } else {
                                                        addDrink(200);
                                                    }
                                                }
                                            }
                                        });
                                        fabBtn33.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                playSound();
                                                selectedAction = 4;
                                                int a;
                                                a = (int) (Math.random() * 2) + 1;
                                                System.out.println("random_number==>" + a);
                                                if (a == 0) {
                                                    performSelectedAction();
                                                } else if (a == 1) {
                                                    performSelectedAction();
                                                } else {
                                                    if (ansUnit.equals("oz")) {
                                                        addDrinkQuick(12);
                                                    } else {
                                                        addDrinkQuick(200);
                                                    }
                                                }
                                                fabMenu.close(true);
                                            }
                                        });
                                        fabBtn4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                playSound();
                                                selectedAction = 5;
                                                int a;
                                                a = (int) (Math.random() * 2) + 1;
                                                System.out.println("random_number==>" + a);
                                                if (a == 0) {
                                                    performSelectedAction();
                                                } else if (a == 1) {
                                                    performSelectedAction();
                                                } else {
                                                    if (ansUnit.equals("oz")) {
                                                        addDrink(15);
                                                    } else {
                                                        addDrink(300);
                                                    }
                                                }
                                            }
                                        });
                                        fabBtn44.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                playSound();
                                                selectedAction = 5;
                                                int a;
                                                a = (int) (Math.random() * 2) + 1;
                                                System.out.println("random_number==>" + a);
                                                if (a == 0) {
                                                    performSelectedAction();
                                                } else if (a == 1) {
                                                    performSelectedAction();
                                                } else {
                                                    if (ansUnit.equals("oz")) {
                                                        addDrinkQuick(15);
                                                    } else {
                                                        addDrinkQuick(300);
                                                    }
                                                }
                                                fabMenu.close(true);
                                            }
                                        });
                                        fabBtn5.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                playSound();
                                                selectedAction = 6;
                                                int a;
                                                a = (int) (Math.random() * 2) + 1;
                                                System.out.println("random_number==>" + a);
                                                if (a == 0) {
                                                    performSelectedAction();
                                                } else if (a == 1) {
                                                    performSelectedAction();
                                                } else {
                                                    if (ansUnit.equals("oz")) {
                                                        addDrink(36);
                                                    } else {
                                                        addDrink(500);
                                                    }
                                                }
                                            }
                                        });
                                        fabBtn55.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                playSound();
                                                selectedAction = 6;
                                                int a;
                                                a = (int) (Math.random() * 2) + 1;
                                                System.out.println("random_number==>" + a);
                                                if (a == 0) {
                                                    performSelectedAction();
                                                } else if (a == 1) {
                                                    performSelectedAction();
                                                } else {
                                                    if (ansUnit.equals("oz")) {
                                                        addDrink(36);
                                                    } else {
                                                        addDrink(500);
                                                    }
                                                }
                                                fabMenu.close(true);
                                            }
                                        });
                                    }
                                }
                                System.out.println("previous stored date==" + givenDate);
                            } catch (ParseException e) {
                                givenDate = null;
                                e.printStackTrace();

                                DateFormat iso_format = new SimpleDateFormat("yyyy-MM-dd");
                                String strCurrentDate = iso_format.format(now);
                                try {
                                    database_date = iso_format.parse(strCurrentDate);
                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                }
                                if (database_date.after(givenDate)) {
                                    countFlag = false;
                                    edit4.putString("last_dates", String.valueOf(now));
                                    edit4.commit();
                                    edit3.putBoolean("count_val", countFlag);
                                    edit3.commit();
                                } else {
                                    countFlag = true;
                                    edit3.putBoolean("count_val", countFlag);
                                    edit3.commit();
                                    saveUpdatedValue("deducted_value", 0);
                                    saveUpdatedValue("progress_value", 0);
                                    saveUpdatedValue("temp_value", 0);

                                }
                                // Here a true count_val goes straight to restoreProgress and a
                                // false one rebuilds from "updated_values", the opposite of the
                                // other branches.
                                countFlag = pref3.getBoolean("count_val", false);
                                if (countFlag) {
                                    restoreProgress();
                                } else {
                                    SharedPreferences prefs = getSharedPreferences("updated_values", MODE_PRIVATE);
                                    int def = prefs.getInt("deducted_value", 0);
                                    int progress = prefs.getInt("progress_value", 0);
                                    int temp = prefs.getInt("temp_value", 0);
                                    System.out.println("saved temp--" + temp + "\n progress--" + progress + " deducted--" + def);
                                    edit4.putString("last_dates", String.valueOf(cal1.getTime()));
                                    if (def != 0) {
                                        todayTotal = temp;
                                        finalAnsText.setText(String.valueOf(def));
                                        finalUnitText.setText(savedUnit);
                                        beerProgressView.setBeerProgress(progress);
                                        goalAchievedLayout.setVisibility(View.GONE);
                                        goalUnachievedLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        todayTotal = 0;
                                        finalAnsText.setText(savedValue);
                                        finalUnitText.setText(savedUnit);
                                        beerProgressView.setBeerProgress(2);
                                        edit4.commit();
                                        goalAchievedLayout.setVisibility(View.GONE);
                                        goalUnachievedLayout.setVisibility(View.VISIBLE);
                                    }
                                    countFlag = true;
                                    edit3.putBoolean("count_val", countFlag);
                                    edit3.commit();

                                }
                                cursor.moveToNext();

                            }

                            // Today's date at midnight, compared with the stored day. This branch
                            // runs only when today is a later day than the newest row, and the
                            // stored day was just set to that row's day, so when both parses
                            // succeed the result is the reset: count_val true and remaining
                            // amount, percentage and total all saved as 0.
                            DateFormat iso_format = new SimpleDateFormat("yyyy-MM-dd");
                            Date currentDay;
                            try {
                                currentDay = iso_format.parse(iso_format.format(now));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                currentDay = null;
                            }
                            if (currentDay.after(givenDate)) {
                                countFlag = true;
                                edit3.putBoolean("count_val", true);
                                edit3.commit();
                                saveUpdatedValue("deducted_value", 0);
                                saveUpdatedValue("progress_value", 0);
                                saveUpdatedValue("temp_value", 0);
                            } else {
                                countFlag = false;
                                edit4.putString("last_dates", String.valueOf(now));
                                edit4.commit();
                                edit3.putBoolean("count_val", false);
                                edit3.commit();
                            }


                            // With the values just zeroed, def is 0 and the final else runs:
                            // todayTotal 0, remaining label "0" and an empty fill. onResume then
                            // calls restoreProgress, whose def 0 with progress below 100 case
                            // replaces this with the full goal as the remaining amount.
                            countFlag = pref3.getBoolean("count_val", false);
                            if (countFlag) {
                                SharedPreferences prefs = getSharedPreferences("updated_values", MODE_PRIVATE);
                                int def = prefs.getInt("deducted_value", 0);
                                int progress = prefs.getInt("progress_value", 0);
                                int temp = prefs.getInt("temp_value", 0);
                                System.out.println("saved temp--" + temp + "\n progress--" + progress + " deducted--" + def);
                                // Staged on edit4 but written only where edit4.commit() runs,
                                // which here is the def != 0 branch.
                                edit4.putString("last_dates", String.valueOf(cal1.getTime()));
                                if (def != 0) {
                                    //start from scratch
                                    todayTotal = 0;
                                    finalAnsText.setText(savedValue);
                                    finalUnitText.setText(savedUnit);
                                    beerProgressView.setBeerProgress(2);
                                    edit4.commit();
                                    goalAchievedLayout.setVisibility(View.GONE);
                                    goalUnachievedLayout.setVisibility(View.VISIBLE);
                                }
                                else if (def > 0 && progress == 100)
                                {
                                    //goal achieved
                                    toValuesText.setText(getResources().getString(R.string.goal_completed));
                                    goalAchievedLayout.setVisibility(View.VISIBLE);
                                    goalUnachievedLayout.setVisibility(View.GONE);
                                    updateHistoryText();
                                    beerProgressView.setBeerProgress(progress);
                                }
                                else {
                                    todayTotal = temp;
                                    finalAnsText.setText(String.valueOf(def));
                                    finalUnitText.setText(savedUnit);
                                    beerProgressView.setBeerProgress(progress);
                                    goalAchievedLayout.setVisibility(View.GONE);
                                    goalUnachievedLayout.setVisibility(View.VISIBLE);


                                }
                                countFlag = true;
                                edit3.putBoolean("count_val", true);
                                edit3.commit();

                            } else {
                                restoreProgress();
                            }

                        } else if (cal1.before(cal2)) {


                            System.out.println("current date is before database date");


                            restoreProgress();
                        } else {

                            restoreProgress();
                            System.out.println("current date is equal to database date");

                        }

                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }

            }
            else
            {
                // Setup not finished: the user is sent to the first-time screen and this one
                // closes.
                startActivity(new Intent(this,Belrilin_First_Time.class));
                overridePendingTransition(R.anim.slide_up,R.anim.slide_nochange);
                finish();
            }



        }
        // Final listeners for the five addDrink buttons. selectedAction is set before anything
        // else so that performSelectedAction, the back dialog and the interstitial callback all
        // know which amount to add.
        fabBtn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                playSound();
                selectedAction = 2;
                Log.e("Fab_BTn1", " Clicked ");

                int a;
                // (int)(Math.random() * 3) yields 0, 1 or 2, so a is 1, 2 or 3: a 1, about one tap
                // in three, goes through performSelectedAction, which with ads on may hand off to
                // the interstitial; 2 or 3 add the drink at once. With ads removed
                // performSelectedAction adds the same amount, so every tap adds one drink.
                a = (int) (Math.random() * 3) + 1;
                System.out.println("random_number==>" + a);
                if (a == 0) {
                    performSelectedAction();
                } else if (a == 1) {
                    performSelectedAction();
                } else {
                    if (ansUnit.equals("oz")) {
                        addDrink(8);

                    } else {
                        addDrink(100);
                    }
                }
            }
        });


        // Direct taps add through addDrinkQuick, but the performSelectedAction route maps
        // selectedAction 2 to addDrink, so about one tap in three is counted the addDrink way
        // instead.
        fabBtn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                selectedAction = 2;
                Log.e("Fab_BTn11", " Clicked ");
                int a;
                a = (int) (Math.random() * 3) + 1;
                System.out.println("random_number==>" + a);
                if (a == 0) {
                    performSelectedAction();
                } else if (a == 1) {
                    performSelectedAction();
                } else {
                    if (ansUnit.equals("oz")) {

                        addDrinkQuick(8);
                    } else {
                        addDrinkQuick(100);
                    }

                }

                fabMenu.close(true);
            }
        });
        fabBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                selectedAction = 3;
                int a;
                a = (int) (Math.random() * 3) + 1;
                Log.e("Fab_BTn2", " Clicked ");
                System.out.println("random_number==>" + a);
                if (a == 0) {
                    performSelectedAction();
                } else if (a == 1) {
                    performSelectedAction();
                } else {
                    if (ansUnit.equals("oz")) {

                        addDrink(9);
                    } else {
                        addDrink(150);
                    }
                }
            }
        });
        fabBtn22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                selectedAction = 3;
                int a;
                a = (int) (Math.random() * 3) + 1;
                System.out.println("random_number==>" + a);
                if (a == 0) {
                    performSelectedAction();
                } else if (a == 1) {
                    performSelectedAction();
                } else {
                    if (ansUnit.equals("oz")) {

                        addDrinkQuick(9);

                    } else {
                        addDrinkQuick(150);
                    }
                }
                fabMenu.close(true);
            }
        });
        fabBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                selectedAction = 4;
                int a;
                a = (int) (Math.random() * 3) + 1;
                System.out.println("random_number==>" + a);
                if (a == 0) {
                    performSelectedAction();
                } else if (a == 1) {
                    performSelectedAction();
                } else {
                    if (ansUnit.equals("oz")) {

                        addDrink(12);
                    } else {
                        addDrink(200);
                    }
                }
            }
        });
        fabBtn33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                selectedAction = 4;
                int a;
                a = (int) (Math.random() * 3) + 1;
                System.out.println("random_number==>" + a);
                if (a == 0) {
                    performSelectedAction();
                } else if (a == 1) {
                    performSelectedAction();
                } else {
                    if (ansUnit.equals("oz")) {

                        addDrinkQuick(12);
                    } else {
                        addDrinkQuick(200);
                    }
                }
                fabMenu.close(true);
            }
        });
        fabBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                selectedAction = 5;
                int a;
                a = (int) (Math.random() * 3) + 1;
                System.out.println("random_number==>" + a);
                if (a == 0) {
                    performSelectedAction();
                } else if (a == 1) {
                    performSelectedAction();
                } else {
                    if (ansUnit.equals("oz")) {
                        addDrink(15);
                    } else {
                        addDrink(300);
                    }
                }
            }
        });
        fabBtn44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                selectedAction = 5;
                int a;
                a = (int) (Math.random() * 3) + 1;
                System.out.println("random_number==>" + a);
                if (a == 0) {
                    performSelectedAction();
                } else if (a == 1) {
                    performSelectedAction();
                } else {
                    if (ansUnit.equals("oz")) {
                        addDrinkQuick(15);
                    } else {
                        addDrinkQuick(300);
                    }
                }
                fabMenu.close(true);
            }
        });
        fabBtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                selectedAction = 6;
                int a;
                a = (int) (Math.random() * 3) + 1;
                System.out.println("random_number==>" + a);
                if (a == 0) {
                    performSelectedAction();
                } else if (a == 1) {
                    performSelectedAction();
                } else {
                    if (ansUnit.equals("oz")) {
                        addDrink(36);
                    } else {
                        addDrink(500);
                    }
                }
            }
        });
        // Unlike the other doubled buttons, this one uses addDrink on both routes.
        fabBtn55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                selectedAction = 6;
                int a;
                a = (int) (Math.random() * 3) + 1;
                System.out.println("random_number==>" + a);
                if (a == 0) {
                    performSelectedAction();
                } else if (a == 1) {
                    performSelectedAction();
                } else {
                    if (ansUnit.equals("oz")) {
                        addDrink(36);
                    } else {
                        addDrink(500);
                    }
                }
                fabMenu.close(true);
            }
        });

    }

    /**
     * With ads removed the banner container is hidden; otherwise a banner request is made, and a
     * failed load hides the container as well.
     */
    private void loadAd() {
        if (appSettings.getRemoveAds()) {
            adLayout.setVisibility(View.GONE);
        } else {
            AdView adView = (AdView) findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Redraws the goal area from "updated_values". def 0 with progress under 100 is a fresh start:
     * todayTotal 0, the full goal shown as remaining, fill at 2. def 0 or less with progress 100
     * or more is the achieved state, e.g. def -50 and progress 105. Anything else resumes mid-day:
     * def 1250, progress 37 and temp 750 show "1250" remaining, a 37 fill and 750 drank. A
     * negative def with progress under 100 also lands in that last case.
     */
    private void restoreProgress() {

        // Reloaded so the oz or ml choice below matches the current setting.
        SharedPreferences pref2 = getSharedPreferences("Values", MODE_PRIVATE);
        ansUnit = pref2.getString("ans_unit", "");
        ansValue = pref2.getString("ans_value", "");
        weightUnit = pref2.getString("weight_unit", "");
        weight = pref2.getString("weight", "");

        System.out.println("saved ans--" + ansValue);

        SharedPreferences prefs = getSharedPreferences("updated_values", MODE_PRIVATE);
        int def = prefs.getInt("deducted_value", 0);
        int progress = prefs.getInt("progress_value", 0);
        int temp = prefs.getInt("temp_value", 0);
        System.out.println("saved temp--" + temp + "\n progress--" + progress + " deducted--" + def);
        if(def==0 && progress<100)
        {
            //initial
            todayTotal = 0;
            finalAnsText.setText(savedValue);
            finalUnitText.setText(savedUnit);
            beerProgressView.setBeerProgress(2);
            if(ansUnit.equals("oz")) {
                drankText.setText("");
            }
            else {
                drankText.setText("");
            }
            goalAchievedLayout.setVisibility(View.GONE);
            goalUnachievedLayout.setVisibility(View.VISIBLE);

        }
        else if(def<=0 && progress>=100)
        {
            //goal achieved
            goalAchievedLayout.setVisibility(View.VISIBLE);
            goalUnachievedLayout.setVisibility(View.GONE);
            todayTotal = temp;

            // The same text addDrink checks for, so later drinks take its goal-met path.
            finalAnsText.setText(getResources().getString(R.string.goal_completed));
            beerProgressView.setBeerProgress(100);

            drankText.setText("");
            if(ansUnit.equals("oz")) {
                drankText.setText("");
            }
            else {
                drankText.setText("");
            }
            updateHistoryText();
        }
        else
        {
            goalAchievedLayout.setVisibility(View.GONE);
            goalUnachievedLayout.setVisibility(View.VISIBLE);
            todayTotal=temp;
            finalAnsText.setText(String.valueOf(def));
            finalUnitText.setText(savedUnit);
            beerProgressView.setBeerProgress(progress);

            if(ansUnit.equals("oz")) {
                drankText.setText(todayTotal + "\toz\ndrank");
                beerProgressView.offsetTopAndBottom(10);
            }
            else {
                drankText.setText(todayTotal + "\t ml\ndrank");
                beerProgressView.offsetTopAndBottom(10);
            }
        }
    }

    /**
     * Replays selectedAction. With ads removed it acts at once: 0 and 1 open settings or history,
     * 2 to 6 call addDrink with the matching amount. With ads on, when interstitialAd is non-null
     * and its isLoaded() returns true, only interstitialAd.show() is called here and the action is left to
     * the onAdClosed() override of the listener set in onResume; otherwise a new ad request may be started
     * and the action runs immediately.
     */
    private void performSelectedAction() {
        if (appSettings.getRemoveAds()) {
            if (selectedAction == 0) {
                startActivity(new Intent(Belrilin_MainAct.this, NotificationSettings.class));
                overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
            }
            else if(selectedAction==1)
            {
                startActivity(new Intent(Belrilin_MainAct.this, Belrilin_CrtAct.class));
                overridePendingTransition(R.anim.slide_up,R.anim.slide_nochange);
            }
            else if (selectedAction == 2) {


                if (ansUnit.equals("oz")) {
                    addDrink(8);
                } else {
                    addDrink(100);
                }
            } else if (selectedAction == 3) {
                if (ansUnit.equals("oz")) {
                    addDrink(9);
                } else {
                    addDrink(150);
                }
            } else if (selectedAction == 4) {
                if (ansUnit.equals("oz")) {
                    addDrink(12);
                } else {
                    addDrink(200);
                }
            } else if (selectedAction == 5) {
                if (ansUnit.equals("oz")) {
                    addDrink(15);
                } else {
                    addDrink(300);
                }
            } else if (selectedAction == 6) {
                if (ansUnit.equals("oz")) {
                    addDrink(36);
                } else {
                    addDrink(500);
                }
            }
        } else {
            if (MyApplication.interstitialAd != null && MyApplication.interstitialAd.isLoaded()) {
                MyApplication.interstitialAd.show();
            } else {
                if (MyApplication.interstitialAd.isLoading()) {

                }
                else
                {
                    // AdGate is asked first; only its onReady callback issues the interstitial
                    // request.
                    AdGate.getInstance().request(new AdGateCallback() {

                        @Override
                        public void onReady() {
                            MyApplication.interstitialAd.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // Runs whether or not a request was started above.
                if (selectedAction == 0) {
                    startActivity(new Intent(Belrilin_MainAct.this, NotificationSettings.class));
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
                } else if(selectedAction==1) {
                    startActivity(new Intent(Belrilin_MainAct.this, Belrilin_CrtAct.class));
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
                }
                else if (selectedAction == 2) {

                    if (ansUnit.equals("oz")) {
                        addDrink(8);
                    } else {
                        addDrink(100);
                    }
                } else if (selectedAction == 3) {
                    if (ansUnit.equals("oz")) {
                        addDrink(9);
                    } else {
                        addDrink(150);
                    }
                } else if (selectedAction == 4) {
                    if (ansUnit.equals("oz")) {
                        addDrink(12);
                    } else {
                        addDrink(200);
                    }
                } else if (selectedAction == 5) {
                    if (ansUnit.equals("oz")) {
                        addDrink(15);
                    } else {
                        addDrink(300);
                    }
                } else if (selectedAction == 6) {
                    if (ansUnit.equals("oz")) {
                        addDrink(36);
                    } else {
                        addDrink(500);
                    }
                }
            }
        }
    }

    /**
     * Redraws everything from preferences each time the screen returns, re-arms interstitial
     * handling when ads are on, manages reminders and relabels the amount buttons for the current
     * unit.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A first fill from the saved percentage; restoreProgress below sets it again along with
        // the labels.
        SharedPreferences prefs = getSharedPreferences("updated_values", MODE_PRIVATE);
        int progress = prefs.getInt("progress_value", 0);
        beerProgressView.setBeerProgress(progress);
        Log.d("loader", "" + progress);
        // When the interstitial is non-null and its isLoaded() is false, a new request goes through
        // AdGate unless isLoading() returns true.
        if (!appSettings.getRemoveAds()) {
            if (MyApplication.interstitialAd != null) {
                if (MyApplication.interstitialAd.isLoaded()) {

                } else {
                    if (MyApplication.interstitialAd.isLoading()) {

                    }
                    else
                    {
                        AdGate.getInstance().request(new AdGateCallback() {

                            @Override
                            public void onReady() {
                                MyApplication.interstitialAd.loadAd(new AdRequest.Builder().build());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
            }

        }
        if (!appSettings.getRemoveAds()) {
            // The failure callback requests again through AdGate; the onAdClosed() override requests a
            // fresh interstitial and then replays selectedAction, always adding with addDrink,
            // even for the buttons that normally use addDrinkQuick.
            MyApplication.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (MyApplication.interstitialAd != null) {
                        if (MyApplication.interstitialAd.isLoading()) {

                        }
                        else
                        {
                            AdGate.getInstance().request(new AdGateCallback() {

                                @Override
                                public void onReady() {
                                    MyApplication.interstitialAd.loadAd(new AdRequest.Builder().build());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    MyApplication.interstitialAd.loadAd(new AdRequest.Builder().build());
                    if (selectedAction == 0) {
                        startActivity(new Intent(Belrilin_MainAct.this, NotificationSettings.class));
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
                    }
                    else if(selectedAction==1)
                    {
                        startActivity(new Intent(Belrilin_MainAct.this, Belrilin_CrtAct.class));
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
                    }
                    else if (selectedAction == 2) {

                        if (ansUnit.equals("oz")) {

                            addDrink(8);
                        } else {
                            addDrink(100);
                        }
                    } else if (selectedAction == 3) {


                        if (ansUnit.equals("oz")) {
                            addDrink(9);
                        } else {
                            addDrink(150);
                        }
                    } else if (selectedAction == 4) {
                        if (ansUnit.equals("oz")) {
                            addDrink(12);
                        } else {
                            addDrink(200);
                        }
                    } else if (selectedAction == 5) {
                        if (ansUnit.equals("oz")) {
                            addDrink(15);
                        } else {
                            addDrink(300);
                        }
                    } else if (selectedAction == 6) {
                        if (ansUnit.equals("oz")) {
                            addDrink(36);
                        } else {
                            addDrink(500);
                        }
                    }
                }
            });
        }
        // Checked before restoreProgress, so it sees the layout left by onCreate or the last
        // visit. A met goal cancels the repeating reminder and sets "firsttime" in "IsFirst";
        // otherwise both reminders are cancelled and scheduled again from the saved start time,
        // but only when reminderState is "yes".
        if (goalAchievedLayout.getVisibility() == View.VISIBLE) {
            cancelWaterReminder(this);
            SharedPreferences isFirstPrefs = getSharedPreferences("IsFirst", MODE_PRIVATE);
            SharedPreferences.Editor editor = isFirstPrefs.edit();
            editor.putBoolean("firsttime", true);
            editor.commit();
            updateHistoryText();
        }
        else if(reminderState.equals("yes")) {
            cancelWaterReminder(this);
            cancelDailyReminder(this);
            scheduleReminders(this);
        }
        // Reloaded each time so a goal changed in settings shows as soon as restoreProgress runs.
        SharedPreferences pref2 = getSharedPreferences("Values", MODE_PRIVATE);
        savedUnit = pref2.getString("ans_unit", "");
        savedValue = pref2.getString("ans_value", "");
        restoreProgress();
        // The labels must match the amounts the listeners add: 8, 9, 12, 15 and 36 oz or 100, 150,
        // 200, 300 and 500 ml; ansUnit here is the value restoreProgress just reloaded.
        if (ansUnit.equals("oz")) {
            text100ml.setText("8 oz");
            text150ml.setText("9 oz");
            text200ml.setText("12 oz");

            text300ml.setText("15 oz");

            text500ml.setText("36 oz");

        } else {
            text100ml.setText("100 ml");
            text150ml.setText("150 ml");
            text200ml.setText("200 ml");

            text300ml.setText("300 ml");
            text500ml.setText("500 ml");

        }
        if (ansUnit.equals("oz")) {
            fabBtn11.setLabelText("8 oz");
            fabBtn22.setLabelText("9 oz");
            fabBtn33.setLabelText("12 oz");

            fabBtn44.setLabelText("15 oz");
            fabBtn55.setLabelText("36 oz");

        } else {
            fabBtn11.setLabelText("100 ml");
            fabBtn22.setLabelText("150 ml");
            fabBtn33.setLabelText("200 ml");

            fabBtn44.setLabelText("300 ml");
            fabBtn55.setLabelText("500 ml");


        }
        tracker.sendScreenView();
    }



    /**
     * Writes one int into "updated_values", the store restoreProgress, onResume and addDrinkQuick
     * read. commit() writes synchronously before returning, so the value is on disk even if the
     * process ends right after a drink.
     */
    public void saveUpdatedValue(String key, int value) {
        SharedPreferences pref = getSharedPreferences("updated_values", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * Shows the two-item menu, history and settings, anchored top-right and 180 dp wide. Setting a
     * background drawable together with focusable and outside-touchable lets a touch outside
     * dismiss it. Each item sets selectedAction to 0 or 1 and goes through performSelectedAction,
     * so opening settings or history can pass through the interstitial first.
     */
    public void showPopup(String activity) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_layout, null);
        final PopupWindow popup = new PopupWindow(this);
        popup.setContentView(popupView);
        popup.setWidth(dpToPx(180));
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        float y;
        if (activity.equals("goal")) {

            // Offsets from the top: 65 dp for the goal icon, 75 dp for the main one, e.g. 178 and
            // 206 px at density 2.75 after truncation.
            y = dpToPx(65);
        } else {

            y = dpToPx(75);

        }
        TextView tvHistory = (TextView) popupView.findViewById(R.id.tv_history);
        TextView tvSettings = (TextView) popupView.findViewById(R.id.tv_settings);
        tvSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedAction = 0;
                performSelectedAction();
                popup.dismiss();
            }
        });
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedAction = 1;
                performSelectedAction();
                popup.dismiss();
            }
        });
        popup.showAtLocation(popupView, Gravity.RIGHT|Gravity.TOP, 0,(int) y);
        // Dim the screen behind the popup; the popup's window view sits one level higher from API 23 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            final View container = (View) popup.getContentView().getParent().getParent();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams)
                    container.getLayoutParams();
            // Assigning replaces the window's flags with FLAG_DIM_BEHIND alone; dimAmount 0.6
            // darkens the activity behind by 60% on the scale from 0, no dimming, to 1, black.
            p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.6f;
            wm.updateViewLayout(container, p);
        } else {
            final View container = (View) popup.getContentView().getParent();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams)
                    container.getLayoutParams();
            p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.6f;
            wm.updateViewLayout(container, p);
        }
    }

    /**
     * Schedules the daily and the repeating reminders from the saved start time,
     * storing default start and end times when none are saved.
     */

    public void scheduleReminders(Context context)
    {

        // Reads the saved start and end times; the checks below only test whether the display
        // strings are empty, and both alarms are always scheduled from the start hour and minute,
        // the end values being only stored.
        SharedPreferences prefs1=getSharedPreferences("starttime_values",MODE_PRIVATE);
        int start_hour=prefs1.getInt("start_hour",0);
        int start_minute=prefs1.getInt("start_minute",0);
        String start_format=prefs1.getString("format","");
        String starting_time=prefs1.getString("starting_time","");
        SharedPreferences prefs2=getSharedPreferences("endtime_values",MODE_PRIVATE);
        int end_hour=prefs2.getInt("end_hour",0);
        int end_minute=prefs2.getInt("end_minute",0);
        String end_format=prefs2.getString("format","");
        String ending_time=prefs2.getString("ending_time","");
        // "start_hour" holds 1 to 12 beside the AM/PM format; the alarms take the hour of the day.
        int start_hour_of_day=start_hour%12+(start_format.equals("PM")?12:0);
        // Neither time saved: 8:00 AM to 11:00 PM is stored and alarms run from 8:00. end_hour is
        // stored as 11 next to the "PM" marker, a 12-hour figure rather than 23.
        if(starting_time.equals("") && ending_time.equals("")) {
            SharedPreferences prefs3= getSharedPreferences("starttime_values",MODE_PRIVATE);
            SharedPreferences.Editor medit= prefs3.edit();
            medit.putString("starting_time","8:00 AM");
            medit.putInt("start_hour",8);
            medit.putInt("start_minute",0);
            medit.putString("format","AM");
            medit.commit();
            SharedPreferences prefs4= getSharedPreferences("endtime_values",MODE_PRIVATE);
            SharedPreferences.Editor medit2= prefs4.edit();
            medit2.putString("ending_time","11:00 PM");
            medit2.putInt("end_hour",11);
            medit2.putInt("end_minute",0);
            medit2.putString("format","PM");
            medit2.commit();
            scheduleDailyAlarm(context,8,0);
            scheduleRepeatingAlarm(context,8,0);

        }
        else if(!starting_time.equals("") && ending_time.equals(""))
        {
            // Only the start saved: the end defaults to 11:00 PM and alarms run from the saved
            // start.
            SharedPreferences prefs4= getSharedPreferences("endtime_values",MODE_PRIVATE);
            SharedPreferences.Editor medit2= prefs4.edit();
            medit2.putString("ending_time","11:00 PM");
            medit2.putInt("end_hour",11);
            medit2.putInt("end_minute",0);
            medit2.putString("format","PM");
            medit2.commit();
            scheduleDailyAlarm(context,start_hour_of_day,start_minute);
            scheduleRepeatingAlarm(context,start_hour_of_day,start_minute);
        }
        else if(starting_time.equals("") && !ending_time.equals(""))
        {
            // Only the end saved: the start defaults to 8:00 AM and alarms run from 8:00.
            SharedPreferences prefs4= getSharedPreferences("starttime_values",MODE_PRIVATE);
            SharedPreferences.Editor medit2= prefs4.edit();
            medit2.putString("starting_time","8:00 AM");
            medit2.putInt("start_hour",8);
            medit2.putInt("start_minute",0);
            medit2.putString("format","AM");
            medit2.commit();
            scheduleDailyAlarm(context,8,0);
            scheduleRepeatingAlarm(context,8,0);
        }
        else
        {
            // Both saved: they are written back unchanged, formats included.
            SharedPreferences prefs3= getSharedPreferences("starttime_values",MODE_PRIVATE);
            SharedPreferences.Editor medit= prefs3.edit();
            medit.putString("starting_time",starting_time);
            medit.putInt("start_hour",start_hour);
            medit.putInt("start_minute",start_minute);
            medit.putString("format",start_format);
            medit.commit();
            SharedPreferences prefs4= getSharedPreferences("endtime_values",MODE_PRIVATE);
            SharedPreferences.Editor medit2= prefs4.edit();
            medit2.putString("ending_time",ending_time);
            medit2.putInt("end_hour",end_hour);
            medit2.putInt("end_minute",end_minute);
            medit2.putString("format",end_format);
            medit2.commit();
            scheduleDailyAlarm(context,start_hour_of_day,start_minute);
            scheduleRepeatingAlarm(context,start_hour_of_day,start_minute);

        }

    }
    /**
     * Sets a daily repeating broadcast to DailyReciever at hour:minute. Request code 10000 with
     * FLAG_UPDATE_CURRENT reuses any existing PendingIntent for the same code and intent, and
     * AlarmManager cancels an alarm already set for that PendingIntent, so calling again replaces
     * the earlier schedule rather than adding a second one.
     */
    public void scheduleDailyAlarm(Context context,int hour,int minute) {
        int id = 10000;
        Intent intent = new Intent(context, DailyReciever.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Today's target time, with milliseconds left as they were at the moment of the call. With
        // hour 8 called at 09:15 the target has passed, so the first alarm falls at 08:00 tomorrow
        // and then every 24 hours.
        long todayTarget = calendar.getTimeInMillis();
        long startTime;
        // A time already passed today starts tomorrow.
        if(System.currentTimeMillis()>todayTarget)
            startTime = todayTarget + AlarmManager.INTERVAL_DAY;
        else
            startTime = todayTarget;
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime, AlarmManager.INTERVAL_DAY,pendingIntent);
    }
    /**
     * Sets the repeating reminder to Belrilin_Rec from the start time. "RADIO_BUTTON_INDEX" picks the
     * interval: 0 is 30 minutes, 1 is 45, 2 is 60, 3 is 75 and 4 is 90; any other index leaves
     * only the cancellation. A start already passed today moves forward by one step, or for index
     * 2 by 60 seconds, so with start 08:00 at 14:00 and index 0 the first trigger is 08:30, still
     * past, which AlarmManager fires at once before repeating every 30 minutes.
     */
    public void scheduleRepeatingAlarm(Context context,int hour,int minute) {
        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, Belrilin_Rec.class);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent for code 10001 before creating a
        // new one, and the explicit cancel below also clears a scheduled alarm before the new one
        // is set.
        PendingIntent pending= PendingIntent.getBroadcast(context, 10001, intent,PendingIntent.FLAG_CANCEL_CURRENT);
        SharedPreferences prefs=context.getSharedPreferences("radiobtn_value",MODE_PRIVATE);
        int radio_btn_index;
        radio_btn_index=prefs.getInt("RADIO_BUTTON_INDEX",0);
        System.out.println("index---"+radio_btn_index);
        alarm.cancel(pending);
        if(radio_btn_index==0)
        {

            if(calendar.before(Calendar.getInstance()))
                calendar.add(Calendar.MINUTE,30);
            alarm.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_HOUR/2,pending);
        }
        else if(radio_btn_index==1)
        {
            if(calendar.before(Calendar.getInstance()))
                calendar.add(Calendar.MINUTE,45);
            alarm.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_HOUR*3/4,pending);
        }
        else if(radio_btn_index==2)
        {
            if(calendar.before(Calendar.getInstance()))
                calendar.add(Calendar.SECOND,60);
            alarm.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_HOUR,pending);
        }
        else if(radio_btn_index==3)
        {
            if(calendar.before(Calendar.getInstance()))
                calendar.add(Calendar.MINUTE,75);
            alarm.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_HOUR*5/4,pending);
        }
        else if(radio_btn_index==4)
        {
            if(calendar.before(Calendar.getInstance()))
                calendar.add(Calendar.MINUTE,90);
            alarm.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_HOUR*3/2,pending);
        }
        // The same flag onResume sets when the goal is met.
        SharedPreferences isFirstPrefs=getSharedPreferences("IsFirst",MODE_PRIVATE);
        SharedPreferences.Editor editor=isFirstPrefs.edit();
        editor.putBoolean("firsttime",true);
        editor.commit();
    }




}
