/*
 * Provides the settings screen of a water-drinking reminder. From it the user turns reminders on
 * or off, picks wake-up and sleep times, the reminder interval, tone, vibration and sound, and
 * sets body weight and a daily water goal. Each choice is written at once to SharedPreferences
 * files such as "Values", "starttime_values", "endtime_values", "radiobtn_value" and
 * "switchvalue". Alarm changes are applied in two places: turning the switch on re-arms the alarms
 * at once, and other edits set the changed flag so onBackPressed re-arms or cancels them on
 * leaving. The weight and amount dialogs recompute the goal and rewrite the stored intake progress
 * in "updated_values".
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.adgate.core.AdGate;
import com.adgate.core.callback.AdGateCallback;
import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_change_lang.ChangeLanguage;
import com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification.DailyReciever;
import com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification.Belrilin_Rec;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AnalyticsTracker;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AppSettings;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.MyApplication;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.WaterIntakeDbHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * onCreate binds views, restores stored values and attaches every listener; onResume resyncs the
 * vibration and sound switches and the interstitial listener; onBackPressed applies pending alarm
 * changes.
 */
public class NotificationSettings extends AppCompatActivity {

    /**
     * In-memory copies of the "Values" keys ans_value, ans_unit, weight and weight_unit. The
     * dialogs' OK handlers choose their branch from answerUnit and weightUnit and reload all four
     * after saving.
     */
    String answerValue,answerUnit,weightValue,weightUnit;
    TextView enterWeightText, notificationHeading, waterCalHeading, vibrationLabel, ringtoneText, amountText, intervalText, intervalLabel, ringtoneLabel, appHeading, wakeLabel, sleepLabel;
    LinearLayout adLayout;
    SwitchCompat reminderSwitch, vibrationSwitch, soundSwitch;
    MediaPlayer player;
    LinearLayout timeLayout;
    /**
     * Written by both time pickers' onTimeSet before it is shown in the label and stored as
     * "format".
     */
    String meridiem = "";
    LinearLayout languageLayout;
    AdRequest adRequest;
    /**
     * Holds "yes" or "no"; the vibration switch, the reminder switch turning off, the tone and
     * interval dialogs and both time pickers set it to "yes", and onBackPressed reads it; nothing
     * in this class sets it back to "no".
     */
    public String changed = "no";
    AppSettings premiumCheck;
    AnalyticsTracker screenTracker;
    String tag = NotificationSettings.class.getSimpleName();
    ImageView wakeIcon, sleepIcon, intervalIcon, ringtoneIcon;
    WaterIntakeDbHelper waterStats;
    /**
     * Goal computed by the dialogs, in ml or oz as a float, before Math.round turns it into the
     * stored whole number.
     */
    float calculatedAmount;
     /**
      * Filled by the dialogs and their unit listeners, then read by the OK handlers, which save
      * enteredWeight as the "weight" value.
      */
     String enteredWeight, selectedUnit;
     /**
      * Refreshed from the start and end preference files each time a time row is clicked, so they
      * match what was last stored.
      */
     String startFormat, endFormat;
     int startHour, startMinute, endHour, endMinute;
    /**
     * Being static, this refers to the sleep-time view of the most recently created instance of
     * this activity.
     */
    public static TextView sleepTimeText;
    TextView wakeTimeText;

    /**
     * Wraps the base context so the Calligraphy library can apply its fonts to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Premium users never see the banner; for others the ad row is shown only once an ad loads and
     * hidden again if loading fails.
     */
    private void loadAd() {
        if (premiumCheck.getRemoveAds()) {
            adLayout.setVisibility(View.GONE);
        } else {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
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

    private void openAboutUs() {
        if (premiumCheck.getRemoveAds()) {
            Intent in = new Intent(NotificationSettings.this, Belrilin_AboutUS.class);
            startActivity(in);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else {

            // When the first check fails, the About screen opens directly after the ad request.
            if (MyApplication.interstitialAd != null && MyApplication.interstitialAd.isLoaded()) {
                // Showing the interstitial does not start the About screen here; the onAdClosed
                // handler installed in onResume opens it when the ad is closed.
                MyApplication.interstitialAd.show();
            } else {
                // With no loaded ad, a new load is started only if one is not already loading,
                // after the AdGate request reports onReady; its onCancel does nothing.
                if (MyApplication.interstitialAd != null && !MyApplication.interstitialAd.isLoading()) {
                    AdGate.getInstance().request(new AdGateCallback() {
                        @Override
                        public void onCancel() {


                        }

                        @Override
                        public void onReady() {
                            MyApplication.interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                }
                Intent in = new Intent(NotificationSettings.this, Belrilin_AboutUS.class);
                startActivity(in);
                overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
            }
        }
    }

    /**
     * Walks the view tree depth first, so every nested child of a ViewGroup gets the same enabled
     * state as the group itself.
     */
    private static void setViewsEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++)
                setViewsEnabled(viewGroup.getChildAt(i), enabled);
        }
    }

    private void clearInterval(int progress){
    }

    /**
     * super.onBackPressed already finishes the activity; the work below still runs in this call
     * because getSharedPreferences and system services stay usable until the method returns.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_nochange, R.anim.slide_down);
        finish();
        if (changed.equals("yes")) {

            // Reminders on re-arms both alarms from the stored wake and sleep times; reminders off
            // cancels the interval alarm and removes the posted notification with id 1.
            if (getSharedPreferences("switchvalue", MODE_PRIVATE).getBoolean("switch_enabled", false)) {
                resetAlarms(this);
            }
            else {
                cancelIntervalAlarm(this);
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancel(1);
            }

            // This flag is set for Belrilin_MainAct after any changed settings are applied.
            Belrilin_MainAct.reminderState = "yes";
        }
    }

    /**
     * Binds all views and restores saved values first, then attaches the listeners, so restoring
     * the switch states does not run their handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notification_settings);

        // Status bar colouring needs API 21 or later, so older devices keep the default bar.
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setElevation(0.0F);
        screenTracker = new AnalyticsTracker(NotificationSettings.this);
        screenTracker.setScreenName(tag, "Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.settings));


        premiumCheck = new AppSettings(this);

        LinearLayout wakeupLayout = (LinearLayout) findViewById(R.id.ll_wakeup_time);
        LinearLayout sleepLayout = (LinearLayout) findViewById(R.id.ll_sleeptime);
        wakeTimeText = (TextView) findViewById(R.id.tv_wakeuptime);
        languageLayout = (LinearLayout) findViewById(R.id.ll_change_language);
        sleepTimeText = (TextView) findViewById(R.id.tv_sleeptime);
        enterWeightText = (TextView) findViewById(R.id.tv_enterweight);
        appHeading = (TextView) findViewById(R.id.app_heading);
        notificationHeading = (TextView) findViewById(R.id.notification_heading);
        waterCalHeading = (TextView) findViewById(R.id.watercal_heading);
        adLayout = (LinearLayout) findViewById(R.id.ll_add);
        // Must stay after adLayout is found, because loadAd sets that layout's visibility.
        loadAd();
        amountText = (TextView) findViewById(R.id.tv_amount);
        intervalText = (TextView) findViewById(R.id.tv_interval);
        ringtoneText = (TextView) findViewById(R.id.tv_ringtone_name);
        reminderSwitch = (SwitchCompat) findViewById(R.id.switchbtn);
        vibrationSwitch = (SwitchCompat) findViewById(R.id.vibrationbtn);
        soundSwitch = (SwitchCompat) findViewById(R.id.soundbtn);

        waterStats = new WaterIntakeDbHelper(this);

        // With nothing saved, each key reads as an empty string, so the two labels below show just
        // a space.
        SharedPreferences preferences = getSharedPreferences("Values", MODE_PRIVATE);

        answerUnit = preferences.getString("ans_unit", "");
        answerValue = preferences.getString("ans_value", "");
        weightUnit = preferences.getString("weight_unit", "");
        weightValue = preferences.getString("weight", "");

        enterWeightText.setText(weightValue + " " + weightUnit);
        amountText.setText(answerValue + " " + answerUnit);

        timeLayout = (LinearLayout) findViewById(R.id.ll_time_layout);

        AnimationUtils.loadAnimation(this, R.anim.slide_up);

        // FLAG_ACTIVITY_NO_HISTORY keeps the language screen out of the back stack once the user
        // leaves it.
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotificationSettings.this, ChangeLanguage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        });
        wakeLabel = (TextView) findViewById(R.id.tv_wake);
        sleepLabel = (TextView) findViewById(R.id.tv_sleep);
        intervalLabel = (TextView) findViewById(R.id.tv_inter);
        ringtoneLabel = (TextView) findViewById(R.id.tv_ringtone);
        vibrationLabel = (TextView) findViewById(R.id.tv_vibration);

        wakeIcon = (ImageView) findViewById(R.id.iv_wake);

        sleepIcon = (ImageView) findViewById(R.id.iv_sleep);

        intervalIcon = (ImageView) findViewById(R.id.iv_inter);

        ringtoneIcon = (ImageView) findViewById(R.id.iv_ringtone);

        // The reminder switch is restored before its listener is attached, so setChecked here
        // triggers no alarm scheduling; saveSwitchValue writes back the value just read.
        if (getSharedPreferences("switchvalue", MODE_PRIVATE).getBoolean("switch_enabled", false)) {

            clearInterval(getResources().getColor(R.color.colorPrimaryDark));
            reminderSwitch.setChecked(true);
            setViewsEnabled(timeLayout, true);
            saveSwitchValue("switch_enabled", true);

            // Loads the saved wake-up time into the label and the start fields; with nothing saved
            // the label is empty and the hour and minute are 0.
            SharedPreferences preferences2 = getSharedPreferences("starttime_values", MODE_PRIVATE);
            String saved_start_time = preferences2.getString("starting_time", "");
            startHour = preferences2.getInt("start_hour", 0);
            startMinute = preferences2.getInt("start_minute", 0);
            startFormat = preferences2.getString("format", "");
            wakeTimeText.setText(saved_start_time);

            SharedPreferences preferences3 = getSharedPreferences("endtime_values", MODE_PRIVATE);
            String saved_end_time = preferences3.getString("ending_time", "");
            endHour = preferences3.getInt("end_hour", 0);
            endMinute = preferences3.getInt("end_minute", 0);
            endFormat = preferences3.getString("format", "");
            sleepTimeText.setText(saved_end_time);

            // Indexes 0 to 5 map to the labels rb2txt to rb7txt; any other index leaves the label
            // as laid out.
            int radioBtnIndex = getSharedPreferences("radiobtn_value", MODE_PRIVATE).getInt("RADIO_BUTTON_INDEX", 0);
            if (radioBtnIndex == 0) {
                intervalText.setText(getResources().getString(R.string.rb2txt));
            } else if (radioBtnIndex == 1) {
                intervalText.setText(getResources().getString(R.string.rb3txt));

            } else if (radioBtnIndex == 2) {
                intervalText.setText(getResources().getString(R.string.rb4txt));

            } else if (radioBtnIndex == 3) {
                intervalText.setText(getResources().getString(R.string.rb5txt));

            } else if (radioBtnIndex == 4) {
                intervalText.setText(getResources().getString(R.string.rb6txt));

            } else if (radioBtnIndex == 5) {
                intervalText.setText(getResources().getString(R.string.rb7txt));
            }
        } else {
            // With reminders off, the time rows are disabled but stay visible until the switch is
            // toggled.
            reminderSwitch.setChecked(false);
            setViewsEnabled(timeLayout, false);
            saveSwitchValue("switch_enabled", false);

        }
        // Turning on enables and shows the time rows, saves the flag, then re-arms both alarms
        // straight away without waiting for the back press.
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clearInterval(getResources().getColor(R.color.colorPrimaryDark));

                    setViewsEnabled(timeLayout, true);
                    saveSwitchValue("switch_enabled", true);
                    timeLayout.setVisibility(View.VISIBLE);

                    // The flag was saved as true just above, so the read-back takes the first
                    // branch and resetAlarms runs.
                    if (getSharedPreferences("switchvalue", MODE_PRIVATE).getBoolean("switch_enabled", false)) {
                        resetAlarms(NotificationSettings.this);
                    }
                    else {
                        cancelIntervalAlarm(NotificationSettings.this);
                        cancelDailyAlarm(NotificationSettings.this);
                        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        nm.cancel(1);
                    }

                } else {

                    // Switching off disables and hides the time rows and marks the settings as
                    // changed, so onBackPressed cancels the alarms.
                    changed = "yes";
                    setViewsEnabled(timeLayout, false);
                    saveSwitchValue("switch_enabled", false);
                    timeLayout.setVisibility(View.GONE);
                }
            }
        });
        // Stores the vibration choice under "chkbox_values"/"check" and marks the settings
        // changed.
        vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changed = "yes";
                saveCheckState(isChecked);
            }
        });
        // Stores the sound choice under "DrinkingSound"/"soundcheck"; unlike vibration, this does
        // not set changed.
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferences soundPrefs = getSharedPreferences("DrinkingSound", MODE_PRIVATE);
                SharedPreferences.Editor ed;
                ed = soundPrefs.edit();
                ed.putBoolean("soundcheck", isChecked);
                ed.commit();


            }
        });
        // Shows the saved tone name; indexes 0 to 5 map to tone1 to tone6.
        int toneRadioBtnIndex = getSharedPreferences("radiobtn_value", MODE_PRIVATE).getInt("tone_index", 0);
        if (toneRadioBtnIndex == 0) {
            ringtoneText.setText(getResources().getString(R.string.tone1));
        } else if (toneRadioBtnIndex == 1) {
            ringtoneText.setText(getResources().getString(R.string.tone2));

        } else if (toneRadioBtnIndex == 2) {
            ringtoneText.setText(getResources().getString(R.string.tone3));

        } else if (toneRadioBtnIndex == 3) {
            ringtoneText.setText(getResources().getString(R.string.tone4));

        } else if (toneRadioBtnIndex == 4) {
            ringtoneText.setText(getResources().getString(R.string.tone5));

        } else if (toneRadioBtnIndex == 5) {
            ringtoneText.setText(getResources().getString(R.string.tone6));
        }
        // used by the wake-up click handler to store the time the picker opens at
        final SharedPreferences.Editor[] editor1 = new SharedPreferences.Editor[1];
        // Opens a 12-hour time picker at the stored wake-up time, or at the current time when none
        // is stored, and saves the picked time to "starttime_values".
        wakeupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int hour, minute;
                Calendar mcurrentTime = Calendar.getInstance();
                SharedPreferences preferences3 = getSharedPreferences("starttime_values", MODE_PRIVATE);
                startHour = preferences3.getInt("start_hour", 0);
                startMinute = preferences3.getInt("start_minute", 0);
                startFormat = preferences3.getString("format", "");

                // onTimeSet never stores hour 0, because midnight is saved as 12, so 0 here means
                // no start time has been saved yet.
                if (startHour == 0) {
                    hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    minute = mcurrentTime.get(Calendar.MINUTE);
                    String format;
                    // Calendar.AM_PM gives the half of the day for now, saved together with the
                    // hour of the day read above.
                    if (mcurrentTime.get(Calendar.AM_PM) == Calendar.AM) {

                        format = "AM";
                    } else {
                        format = "PM";
                    }
                    // These writes happen before the picker opens, so cancelling the picker still
                    // leaves the current label text, hour, minute and format stored.
                    editor1[0] = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                    editor1[0].putString("starting_time", wakeTimeText.getText().toString());
                    editor1[0].putInt("start_hour", hour);
                    editor1[0].putString("format", format);
                    editor1[0].putInt("start_minute", minute);
                    editor1[0].commit();


                }
                else if(startFormat.equals("PM")) {

                    // Stored hours are 12-hour values, while the picker takes 0–23. PM adds 12, so
                    // a stored 3 PM opens the picker at 15 and stays stored as 3.
                    hour = startHour % 12 + 12;
                    minute = startMinute;
                    String format = startFormat;
                    editor1[0] = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                    editor1[0].putString("starting_time", wakeTimeText.getText().toString());
                    editor1[0].putInt("start_hour", startHour);
                    editor1[0].putString("format", format);
                    editor1[0].putInt("start_minute", minute);
                    editor1[0].commit();
                }
                else {

                    // AM hours 1 to 11 are passed to the picker unchanged.
                    hour = startHour;
                    minute = startMinute;
                    String format = startFormat;
                    editor1[0] = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                    editor1[0].putString("starting_time", wakeTimeText.getText().toString());
                    editor1[0].putInt("start_hour", hour);
                    editor1[0].putString("format", format);
                    editor1[0].putInt("start_minute", minute);
                    editor1[0].commit();
                }
                TimePickerDialog mTimePicker;
                // The last argument false puts the picker in 12-hour mode, while the hour it opens
                // at is still given as 0 to 23.
                mTimePicker = new TimePickerDialog(NotificationSettings.this, R.style.TimePicker, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        timePicker.setCurrentHour(selectedHour);
                        timePicker.setCurrentMinute(selectedMinute);
                        // Converts the picker's 0–23 hour to 12-hour form: 0 becomes 12 AM, 12
                        // stays 12 PM, 15 becomes 3 PM and 9 stays 9 AM.
                        if (selectedHour == 0) {
                            selectedHour = selectedHour + 12;
                            meridiem = "AM";
                        } else if (selectedHour == 12) {
                            meridiem = "PM";
                        } else if (selectedHour > 12) {
                            selectedHour = selectedHour - 12;
                            meridiem = "PM";
                        }
                        else{
                            meridiem = "AM";
                        }
                        // The minute is padded to two digits, so 7:05 shows as "7:05". Marking
                        // the settings as changed makes onBackPressed re-arm the alarms.
                        String addzero = String.format("%02d", selectedMinute);
                        wakeTimeText.setText(selectedHour + ":" + addzero + " " + meridiem);
                        changed = "yes";
                        // starting_time is read back from the label, so the stored text always
                        // matches what is shown.
                        String saved_start_time = wakeTimeText.getText().toString();
                        SharedPreferences.Editor editor = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                        editor.putInt("start_hour", selectedHour);
                        editor.putInt("start_minute", selectedMinute);
                        editor.putString("format",meridiem);
                        editor.putString("starting_time", saved_start_time);
                        editor.commit();

                    }
                }, hour, minute, false);
                mTimePicker.show();
            }

        });
        // Works like the wake-up handler, but reads and writes the "endtime_values" keys and the
        // sleep-time label.
        sleepLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int hour, minute;
                final SharedPreferences.Editor editor;
                Calendar mcurrentTime = Calendar.getInstance();
                SharedPreferences preferences3 = getSharedPreferences("endtime_values", MODE_PRIVATE);
                endHour = preferences3.getInt("end_hour", 0);
                endMinute = preferences3.getInt("end_minute", 0);
                endFormat = preferences3.getString("format", "");
                // As with the start time, 0 means no end time has been saved, because onTimeSet
                // stores midnight as 12.
                if (endHour == 0) {

                    hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    minute = mcurrentTime.get(Calendar.MINUTE);
                    String format;
                    if (mcurrentTime.get(Calendar.AM_PM) == Calendar.AM) {

                        format = "AM";
                    } else {
                        format = "PM";
                    }
                    editor = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                    editor.putString("ending_time", sleepTimeText.getText().toString());
                    editor.putInt("end_hour", hour);
                    editor.putString("format", format);
                    editor.putInt("end_minute", minute);
                    editor.commit();
                }
                else if(endFormat.equals("PM")) {

                    // A stored 11 PM opens the picker at 23, while "end_hour" keeps 11.
                    hour = endHour % 12 + 12;
                    minute = endMinute;
                    String format = endFormat;
                    editor = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                    editor.putString("ending_time", sleepTimeText.getText().toString());
                    editor.putInt("end_hour", endHour);
                    editor.putString("format", format);
                    editor.putInt("end_minute", minute);
                    editor.commit();

                }
                else {

                    hour = endHour;
                    minute = endMinute;
                    String format = endFormat;
                    editor = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                    editor.putString("ending_time", sleepTimeText.getText().toString());
                    editor.putInt("end_hour", hour);
                    editor.putString("format", format);
                    editor.putInt("end_minute", minute);
                    editor.commit();
                }
                TimePickerDialog mTimePicker;

                // The picked time is converted to 12-hour form and stored under "endtime_values",
                // and the settings are marked changed.
                mTimePicker = new TimePickerDialog(NotificationSettings.this, R.style.TimePicker, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        timePicker.setCurrentHour(selectedHour);
                        timePicker.setCurrentMinute(selectedMinute);
                        // Same mapping as the wake-up picker: 0 becomes 12 AM, 12 stays 12 PM and
                        // 13 to 23 lose 12 and become PM.
                        if (selectedHour == 0) {
                            selectedHour = selectedHour + 12;
                            meridiem = "AM";
                        } else if (selectedHour == 12) {
                            meridiem = "PM";
                        } else if (selectedHour > 12) {
                            selectedHour = selectedHour - 12;
                            meridiem = "PM";
                        }
                        else{
                            meridiem = "AM";
                        }
                        String addzero = String.format("%02d", selectedMinute);
                        sleepTimeText.setText(selectedHour + ":"+ addzero + " " + meridiem);
                        changed = "yes";
                        // ending_time is copied from the label so display and stored text stay the
                        // same.
                        String saved_end_time = sleepTimeText.getText().toString();
                        SharedPreferences.Editor editor = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                        editor.putInt("end_hour", selectedHour);
                        editor.putInt("end_minute",selectedMinute);
                        editor.putString("format",meridiem);
                        editor.putString("ending_time", saved_end_time);
                        editor.commit();
                    }
                }, hour, minute, false);
                mTimePicker.show();
            }
        });
        // The interval row opens a dialog that saves the chosen index; alarms pick it up only when
        // resetAlarms runs next.
        LinearLayout intervalLayout = (LinearLayout) findViewById(R.id.ll_interval);
        intervalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntervalDialog();

            }
        });
        LinearLayout vibrationLayout = (LinearLayout) findViewById(R.id.ll_vibration);


        // The About row may first show an interstitial ad; see openAboutUs.
        LinearLayout moreLayout = (LinearLayout) findViewById(R.id.ll_about_us);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAboutUs();

            }
        });


        // The tone row opens a dialog that plays a preview for each choice.
        LinearLayout ringtoneLayout = (LinearLayout) findViewById(R.id.ll_notificationtone);
        ringtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToneDialog();
            }
        });

        LinearLayout enterAmount = (LinearLayout) findViewById(R.id.ll_amount);

        // Builds the daily-goal dialog: it shows the saved goal, lets the user switch between ml
        // and oz, and on OK saves the goal and rescales today's progress values.
        enterAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NotificationSettings.this);
                LayoutInflater inflater = getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.enter_water_unit, null);
                builder.setView(dialogView);
                final AlertDialog amountDialog = builder.create();
                amountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A touch outside does not close the dialog, so only Cancel, OK or back close it.
                amountDialog.setCanceledOnTouchOutside(false);

                final TextView calculatedAmountText = (TextView) dialogView.findViewById(R.id.tv_calculated_amount);

                SharedPreferences preferences = getSharedPreferences("Values", MODE_PRIVATE);
                String savedAnswerValue = preferences.getString("ans_value", "");
                String saved_ans_unit = preferences.getString("ans_unit", "");

                calculatedAmountText.setText(savedAnswerValue);
                // enteredWeight starts as the saved weight, so OK saves it unchanged when no unit
                // is tapped.
                enteredWeight = preferences.getString("weight", "");
                TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                TextView ok = (TextView) dialogView.findViewById(R.id.tv_ok);
                final TextView selectedUnitText = (TextView) dialogView.findViewById(R.id.tv_selected_unit);
                final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radiogroup);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        amountDialog.dismiss();


                    }
                });

                // The button picked from ans_unit is then overridden by the saved
                // "water_unit_radio" index; both run before the listener is attached, so neither
                // recalculates the goal.
                if (saved_ans_unit.equals("ml")) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
                    radioButton.setChecked(true);
                } else {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(1);
                    radioButton.setChecked(true);
                }

                int savedRadioIndex = getSharedPreferences("radiobtn_value", MODE_PRIVATE).getInt("water_unit_radio", 0);
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(savedRadioIndex);
                radioButton.setChecked(true);

                // Index 0 is shown as millilitres and any other index as ounces.
                if (savedRadioIndex == 0) {
                    selectedUnitText.setText(getResources().getString(R.string.millilitre));
                } else {
                    selectedUnitText.setText(getResources().getString(R.string.ounces));
                }
                // Tapping a unit recomputes the goal from the weight shown on the main screen and
                // the stored weight unit.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override

                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int unitIndex = group.indexOfChild(group.findViewById(checkedId));
                        RadioButton radioButton = (RadioButton) group.getChildAt(unitIndex);
                        CharSequence selection = radioButton.getText();
                        SharedPreferences preferences = getSharedPreferences("Values", MODE_PRIVATE);
                        String savedWeightUnit = preferences.getString("weight_unit", "");
                        switch (unitIndex) {
                            case 0:
                                selectedUnitText.setText(selection);
                                // Non-digits are stripped from the label, so "60 kg" becomes "60".
                                enteredWeight = enterWeightText.getText().toString().replaceAll("[^0-9]", "");

                                // For kg the goal is weight × 33 ml: 60 kg gives 60 × 0.033 × 1000
                                // = 1980 ml. For lb it is half the weight in oz turned into ml:
                                // 150 lb gives 75 × 29.5735 ≈ 2218 ml.
                                if (savedWeightUnit.equals("kg")) {
                                    calculatedAmount = (float) (Float.parseFloat(enteredWeight) * 0.033 * 1000);
                                    calculatedAmountText.setText(String.valueOf(Math.round(calculatedAmount)));
                                } else {
                                    calculatedAmount = (float) ((Float.parseFloat(enteredWeight) / 2) * 29.5735);
                                    calculatedAmountText.setText(String.valueOf(Math.round(calculatedAmount)));
                                }
                                break;
                            case 1:
                                selectedUnitText.setText(selection);
                                // An empty weight label leaves enteredWeight as loaded when the
                                // dialog opened.
                                if (enterWeightText.getText().toString().equals("")) {

                                } else {
                                    enteredWeight = enterWeightText.getText().toString().replaceAll("[^0-9]", "");
                                }
                                if (savedWeightUnit.equals("kg")) {
                                    // The ml goal is turned into oz: 60 kg gives 1980 × 0.033814 ≈
                                    // 66.95, rounded to 67 oz; for lb the goal is half the weight,
                                    // so 150 lb gives 75 oz.
                                    calculatedAmount = (float) (Float.parseFloat(enteredWeight) * 0.033 * 1000);
                                    calculatedAmount = (float) (calculatedAmount * 0.033814);
                                    calculatedAmountText.setText(String.valueOf(Math.round(calculatedAmount)));
                                } else {
                                    calculatedAmount = (float) (Float.parseFloat(enteredWeight) / 2);
                                    calculatedAmountText.setText(String.valueOf(Math.round(calculatedAmount)));
                                }
                                break;
                        }
                    }
                });
                // Saves the goal shown in the dialog in the chosen unit, refreshes the fields,
                // then rescales the stored intake and progress to the new goal.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        amountDialog.dismiss();

                       try{

                        // The goal shown in the dialog, the saved one until a unit is tapped.
                        calculatedAmount = Float.parseFloat(calculatedAmountText.getText().toString());
                        // Stores the position of the checked button, 0 or 1, so the next opening
                        // restores it.
                        saveRadioValue("water_unit_radio", radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())));
                        selectedUnit = selectedUnitText.getText().toString();
                        System.out.println("unit====" + selectedUnit);
                        System.out.println("savedweight_unit--->" + weightUnit);
                        // The branch is chosen from the unit label and the weightUnit field, which
                        // holds the value loaded in onCreate or after the last save in a dialog.
                        if (selectedUnit.equals(getResources().getString(R.string.millilitre)) && weightUnit.equals("kg")) {
                            amountText.setText(Math.round(calculatedAmount) + "\tml");

                            SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();

                            editor.putString("ans_unit", "ml");
                            editor.putString("ans_value", String.valueOf(Math.round(calculatedAmount)));
                            editor.putString("weight", enteredWeight);
                            editor.putString("weight_unit", "kg");
                            editor.commit();
                        } else if (selectedUnit.equals(getResources().getString(R.string.ounces)) && weightUnit.equals("lb")) {
                            amountText.setText(Math.round(calculatedAmount) + "\toz");

                            SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();

                            editor.putString("ans_unit", "oz");
                            editor.putString("ans_value", String.valueOf(Math.round(calculatedAmount)));
                            editor.putString("weight", enteredWeight);
                            editor.putString("weight_unit", "lb");
                            editor.commit();
                        } else if (selectedUnit.equals(getResources().getString(R.string.ounces)) && weightUnit.equals("kg")) {
                            amountText.setText(Math.round(calculatedAmount) + "\toz");

                            SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();

                            editor.putString("ans_unit", "oz");
                            editor.putString("ans_value", String.valueOf(Math.round(calculatedAmount)));
                            editor.putString("weight", enteredWeight);
                            editor.putString("weight_unit", "kg");
                            editor.commit();
                        } else {
                            amountText.setText(Math.round(calculatedAmount) + "\tml");

                            SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();

                            editor.putString("ans_unit", "ml");
                            editor.putString("ans_value", String.valueOf(Math.round(calculatedAmount)));
                            editor.putString("weight", enteredWeight);
                            editor.putString("weight_unit", "lb");
                            editor.commit();
                        }

                        SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy");
                        Calendar calendar = Calendar.getInstance();
                        String currentDate = date_format.format(calendar.getTime());

                        // Reads the stored intake state: temp_value is intake so far,
                        // deducted_value what is left, progress_value a percentage; each is 0 when
                        // nothing is stored.
                        SharedPreferences preferences = getSharedPreferences("updated_values", MODE_PRIVATE);
                        int saved_deducted = preferences.getInt("deducted_value",0);
                        int saved_progress = preferences.getInt("progress_value",0);
                        int saved_temp = preferences.getInt("temp_value", 0);

                        SharedPreferences preferences2 = getSharedPreferences("Values", MODE_PRIVATE);

                        // The goal unit is captured before the fields are reloaded, so the intake
                        // is converted only when this save changed the unit.
                        String unitBefore = answerUnit;
                        answerUnit = preferences2.getString("ans_unit", "");
                        answerValue = preferences2.getString("ans_value", "");
                        weightUnit = preferences2.getString("weight_unit", "");
                        weightValue = preferences2.getString("weight", "");

                        // When the goal unit changed, the stored intake is converted to the new
                        // unit: ml ÷ 29.5735 for oz (1000 ml → 33 oz) or oz × 29.5735 for ml. The
                        // cast truncates toward zero.
                        if (answerUnit.equals("oz")) {
                            if (!answerUnit.equals(unitBefore)) saved_temp = (int) (saved_temp / 29.5735);
                            System.out.println("saved_temp updated--->" + saved_temp);
                            if(answerValue.equals("")){

                            }
                            else{
                                // Remaining amount and percentage come from the new goal: intake
                                // 500 with goal 2000 gives 1500 left and 500 × 100 / 2000 = 25 %.
                                saved_deducted = Integer.parseInt(answerValue) - saved_temp;
                                if(saved_deducted<0){
                                    saved_deducted = 0;
                                }

                                // Integer division truncates, so intake 33 of goal 67 gives 3300 /
                                // 67 = 49 %.
                                saved_progress = (saved_temp * 100) / (Integer.parseInt(answerValue));


                                System.out.println("saved_temp--->" + saved_temp + "\n deducted--->" + saved_deducted);
                        }

                        }
                        else {
                            // Turning oz back into ml truncates too: 33 oz gives (int) 975.9 = 975
                            // ml.
                            if (!answerUnit.equals(unitBefore)) saved_temp = (int) (saved_temp * 29.5735);
                            System.out.println("saved_temp updated--->" + saved_temp);
                           if(answerValue.equals("")){

                           }
                           else{
                               saved_deducted = Integer.parseInt(answerValue) - saved_temp;
                               if(saved_deducted<0){
                                   saved_deducted = 0;
                               }
                               saved_progress = (saved_temp * 100) / (Integer.parseInt(answerValue));

                               System.out.println("saved_temp--->" + saved_temp + "\n deducted--->" + saved_deducted);
                           }
                            }


                            System.out.println("deducted--->" + saved_deducted + "\n progress-->" + saved_progress + "\n saved_temp-->" + saved_temp);
                            System.out.println("saved unit--->" + answerUnit + "\n saved_ans--->" + answerValue + "\n saved_weight_unit-->" + weightUnit + "\n saved_weight-->" + weightValue);


                        amountDialog.dismiss();
                        // temp_value is saved in the new unit so later progress sums stay in the
                        // goal's unit. Any exception above, for example from parsing the amount
                        // text, is caught below and ends the handler quietly; preference writes
                        // committed before it stay.
                        saveUpdatedValue("deducted_value", saved_deducted);
                        saveUpdatedValue("progress_value", saved_progress);
                        saveUpdatedValue("temp_value", Integer.parseInt(String.valueOf(saved_temp)));
                    }
                    catch(Exception e){

                    }
                    }

                });

                amountDialog.show();

            }
        });
        // Builds the weight dialog: it converts the typed weight when the unit is tapped and on OK
        // saves weight and a new goal, then recomputes progress.
        final LinearLayout weightLayout = (LinearLayout) findViewById(R.id.ll_enter_weight);


        weightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NotificationSettings.this);
                LayoutInflater inflater = getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.enter_weight_dialog, null);
                builder.setView(dialogView);


                final AlertDialog weightDialog = builder.create();
                weightDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                weightDialog.setCanceledOnTouchOutside(false);
                final EditText weightInput = (EditText) dialogView.findViewById(R.id.et_weight);
                TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                TextView ok = (TextView) dialogView.findViewById(R.id.tv_ok);
                final TextView selectedUnitText = (TextView) dialogView.findViewById(R.id.tv_selected_unit);
                final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radiogroup);

                SharedPreferences preferences = getSharedPreferences("Values", MODE_PRIVATE);
                String savedWeightValue = preferences.getString("weight", "");
                String saved_ans_unit = preferences.getString("ans_unit", "");
                String savedWeightUnit = preferences.getString("weight_unit", "");

                // Fills in the saved weight and places the cursor after its last character.
                weightInput.setText(savedWeightValue);
                weightInput.setSelection(weightInput.getText().toString().length());
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        weightDialog.dismiss();


                    }
                });
                // The unit picked from weight_unit is then overridden by the saved
                // "weight_unit_radio" index; both run before the listener is attached, so the
                // typed value is not converted.
                if (savedWeightUnit.equals("kg")) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
                    radioButton.setChecked(true);
                    selectedUnitText.setText(getResources().getString(R.string.kilogram));
                } else {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(1);
                    radioButton.setChecked(true);
                    selectedUnitText.setText(getResources().getString(R.string.pound));
                }

                int savedRadioIndex = getSharedPreferences("radiobtn_value", MODE_PRIVATE).getInt("weight_unit_radio", 0);
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(savedRadioIndex);
                radioButton.setChecked(true);

                if (savedRadioIndex == 0) {
                    selectedUnitText.setText(getResources().getString(R.string.kilogram));
                } else {
                    selectedUnitText.setText(getResources().getString(R.string.pound));
                }

                // Converts the typed value each time a unit is tapped, using the stored weight
                // unit to choose the factor, and rounds to a whole number.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override

                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int unitIndex = group.indexOfChild(group.findViewById(checkedId));
                        RadioButton radioButton = (RadioButton) group.getChildAt(unitIndex);
                        CharSequence selection = radioButton.getText();
                        SharedPreferences preferences = getSharedPreferences("Values", MODE_PRIVATE);
                        String savedWeightUnit = preferences.getString("weight_unit", "");

                        switch (unitIndex) {
                            case 0:

                                selectedUnitText.setText(selection);
                                enteredWeight = weightInput.getText().toString();
                                if (enteredWeight.equals("")) {

                                } else {
                                    // Index 0 is the kg button. 150 gives 150 × 0.453592 ≈ 68.04
                                    // with kg stored and 150 / 2.20462 ≈ 68.04 otherwise, both
                                    // shown as 68.
                                    if (savedWeightUnit.equals("kg")) {
                                        double w = Float.parseFloat(enteredWeight);
                                        w = w * 0.453592;
                                        enteredWeight = String.valueOf(Math.round(w));
                                        weightInput.setText(enteredWeight);
                                        weightInput.setSelection(weightInput.getText().length());
                                    } else {
                                        double w = Float.parseFloat(enteredWeight);
                                        w = w / 2.20462;
                                        enteredWeight = String.valueOf(Math.round(w));
                                        weightInput.setText(enteredWeight);
                                        weightInput.setSelection(weightInput.getText().length());
                                    }

                                }
                                break;
                            case 1:
                                selectedUnitText.setText(selection);
                                enteredWeight = weightInput.getText().toString();
                                if (enteredWeight.equals("")) {

                                } else {
                                    enteredWeight = weightInput.getText().toString();
                                    // Index 1 is the lb button. 68 gives 68 × 2.20462 ≈ 149.9 with
                                    // kg stored and 68 / 0.453592 ≈ 149.9 otherwise, both shown as
                                    // 150.
                                    if (savedWeightUnit.equals("kg")) {
                                        double w = Float.parseFloat(enteredWeight);
                                        w = w * 2.20462;
                                        enteredWeight = String.valueOf(Math.round(w));
                                        weightInput.setText(enteredWeight);
                                        weightInput.setSelection(weightInput.getText().length());
                                    } else {
                                        double w = Float.parseFloat(enteredWeight);
                                        w = w / 0.453592;
                                        enteredWeight = String.valueOf(Math.round(w));
                                        weightInput.setText(enteredWeight);
                                        weightInput.setSelection(weightInput.getText().length());
                                    }

                                }
                                break;
                        }
                    }
                });
            // A blank weight shows a toast and leaves the dialog open; otherwise the goal is
            // recomputed from the weight and the current goal unit, saved, and progress rescaled.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (weightInput.getText().toString().equals("")) {
                            Toast.makeText(NotificationSettings.this, getResources().getString(R.string.weightcannotbeblank), Toast.LENGTH_SHORT).show();
                        }
                        else{
                            // This index is saved first, then each branch below overwrites it with
                            // 0 for a kg result or 1 for an lb result.
                            int unitIndex = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
                            System.out.println("index---" + unitIndex);
                            saveRadioValue("weight_unit_radio", unitIndex);
                            enteredWeight = weightInput.getText().toString();
                            System.out.println("editxtvalue==" + enteredWeight);
                            selectedUnit = selectedUnitText.getText().toString();
                            System.out.println("unit====" + selectedUnit);
                            // The branch is chosen from the weight unit label and the current goal
                            // unit, so the goal keeps its unit while its value follows the new
                            // weight.
                            if (selectedUnit.equals(getResources().getString(R.string.kilogram)) && answerUnit.equals("ml")) {
                                // 60 kg gives 60 × 0.033 × 1000 = 1980 ml.
                                calculatedAmount = (float) (Float.parseFloat(enteredWeight) * 0.033 * 1000);
                                NotificationSettings.this.enterWeightText.setText(enteredWeight + "\tkg");
                                System.out.println(Math.round(calculatedAmount));
                                amountText.setText(Math.round(calculatedAmount) + "\tml");

                                SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();

                                editor.putString("ans_unit", "ml");
                                editor.putString("ans_value", String.valueOf(Math.round(calculatedAmount)));
                                editor.putString("weight", enteredWeight);
                                editor.putString("weight_unit", "kg");
                                editor.commit();

                                saveRadioValue("weight_unit_radio", 0);
                            } else if (selectedUnit.equals(getResources().getString(R.string.pound)) && answerUnit.equals("oz")) {
                                // 150 lb gives 150 / 2 = 75 oz.
                                calculatedAmount = (float) ((Float.parseFloat(enteredWeight) / 2));
                                NotificationSettings.this.enterWeightText.setText(enteredWeight + "\tlb");
                                System.out.println(Math.round(calculatedAmount));
                                amountText.setText(Math.round(calculatedAmount) + "\toz");

                                SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();

                                editor.putString("ans_unit", "oz");
                                editor.putString("ans_value", String.valueOf(Math.round(calculatedAmount)));
                                editor.putString("weight", enteredWeight);
                                editor.putString("weight_unit", "lb");
                                editor.commit();
                                saveRadioValue("weight_unit_radio", 1);
                            } else if (selectedUnit.equals(getResources().getString(R.string.pound)) && answerUnit.equals("ml")) {
                                // 150 lb gives 75 × 29.5735 ≈ 2218 ml.
                                calculatedAmount = (float) ((Float.parseFloat(enteredWeight) / 2) * 29.5735);
                                NotificationSettings.this.enterWeightText.setText(enteredWeight + "\tlb");
                                System.out.println(Math.round(calculatedAmount));
                                amountText.setText(Math.round(calculatedAmount) + "\tml");

                                SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();

                                editor.putString("ans_unit", "ml");
                                editor.putString("ans_value", String.valueOf(Math.round(calculatedAmount)));
                                editor.putString("weight", enteredWeight);
                                editor.putString("weight_unit", "lb");
                                editor.commit();
                                saveRadioValue("weight_unit_radio", 1);
                            } else {
                                // Covers every other combination, such as kilograms with an oz
                                // goal: 60 kg gives 1980 ml × 0.033814 ≈ 67 oz, saved as kg and
                                // oz.
                                calculatedAmount = (float) (Float.parseFloat(enteredWeight) * 0.033 * 1000);
                                calculatedAmount = (float) (calculatedAmount * 0.033814);
                                NotificationSettings.this.enterWeightText.setText(enteredWeight + "\tkg");
                                System.out.println(Math.round(calculatedAmount));
                                amountText.setText(Math.round(calculatedAmount) + "\toz");

                                SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();

                                editor.putString("ans_unit", "oz");
                                editor.putString("ans_value", String.valueOf(Math.round(calculatedAmount)));
                                editor.putString("weight", enteredWeight);
                                editor.putString("weight_unit", "kg");
                                editor.commit();
                                saveRadioValue("weight_unit_radio", 0);
                            }

                            weightDialog.dismiss();
                            SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy");
                            Calendar calendar = Calendar.getInstance();
                            String currentDate = date_format.format(calendar.getTime());

                            // Intake is reused as stored; only the remaining amount and percentage
                            // are recomputed against the new goal.
                            SharedPreferences preferences = getSharedPreferences("updated_values", MODE_PRIVATE);
                            int saved_deducted = preferences.getInt("deducted_value", 0);
                            int saved_progress = preferences.getInt("progress_value", 0);
                            int saved_temp = preferences.getInt("temp_value", 0);

                            SharedPreferences preferences2 = getSharedPreferences("Values", MODE_PRIVATE);

                            answerUnit = preferences2.getString("ans_unit", "");
                            answerValue = preferences2.getString("ans_value", "");
                            weightUnit = preferences2.getString("weight_unit", "");
                            weightValue = preferences2.getString("weight", "");

                            weightDialog.dismiss();
                            if (answerValue.equals("")) {

                            } else {
                                // As in the amount dialog, the remaining amount is floored at 0
                                // once intake passes the goal.
                                saved_deducted = (Integer.parseInt(answerValue) - saved_temp);
                                saved_progress = (int) ((saved_temp * 100) / (Integer.parseInt(answerValue)));
                                // The caps apply only when intake reaches or passes the goal. For
                                // example, goal 2000 and intake 2500 gives 125 % and −500, which
                                // become 100 % and 0.
                                if (saved_progress >= 100 && saved_deducted < 0) {
                                    saved_deducted = 0;
                                    saved_progress = 100;
                                }

                            }
                            System.out.println("deducted--->" + saved_deducted + "\n progress-->" + saved_progress + "\n saved_temp-->" + saved_temp);
                            System.out.println("saved unit--->" + answerUnit + "\n saved_ans--->" + answerValue + "\n saved_weight_unit-->" + weightUnit + "\n saved_weight-->" + weightValue);

                            saveUpdatedValue("deducted_value", saved_deducted);
                            saveUpdatedValue("progress_value", saved_progress);
                            saveUpdatedValue("temp_value", Integer.parseInt(String.valueOf(saved_temp)));
                        }
                        }

                    catch (Exception e){

                    }
                }
            });

                weightDialog.show();
            }

        });

    }

    /**
     * The action-bar home arrow goes through onBackPressed, so it applies pending alarm changes in
     * the same way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the vibration choice that isCheckEnabled reads back in onResume.
     */
    private void saveCheckState(boolean state) {
        SharedPreferences pref = getSharedPreferences("chkbox_values", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("check", state);
        edit.commit();
    }

    /**
     * getBroadcast with the same receiver and request code 10000 yields a PendingIntent matching
     * the one scheduleDailyAlarm registers, so cancel removes that alarm.
     */
    private void cancelDailyAlarm(Context context) {

        Intent i = new Intent(NotificationSettings.this, DailyReciever.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 10000, i, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    /**
     * Request code 10001 and Belrilin_Rec match scheduleIntervalAlarm, so this removes the
     * repeating interval alarm.
     */
    private void cancelIntervalAlarm(Context context) {


        Intent i = new Intent(NotificationSettings.this, Belrilin_Rec.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 10001, i, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    private boolean isCheckEnabled() {

        return getSharedPreferences("chkbox_values", MODE_PRIVATE).getBoolean("check", false);

    }

    /**
     * Resyncs the two switches from storage, prepares the interstitial used by openAboutUs, and
     * reports the screen view.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The listener fires only when the state actually changes, so a stored true here on first
        // resume runs it and sets changed to "yes".
        vibrationSwitch.setChecked(isCheckEnabled());
        if (getSharedPreferences("DrinkingSound", MODE_PRIVATE).getBoolean("soundcheck", false)) {
            soundSwitch.setChecked(true);
        } else {
            soundSwitch.setChecked(false);
        }

        // For non-premium users, a listener is installed here whose handler also opens
        // Belrilin_AboutUS.
        if(!premiumCheck.getRemoveAds()){
            // A new interstitial load is started only when none is loaded or loading, and only
            // after the AdGate request reports onReady.
            if(MyApplication.interstitialAd != null && !MyApplication.interstitialAd.isLoaded() && !MyApplication.interstitialAd.isLoading()){
                AdGate.getInstance().request(new AdGateCallback() {
                    @Override
                    public void onCancel() {


                    }

                    @Override
                    public void onReady() {
                        MyApplication.interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
            if(!premiumCheck.getRemoveAds() && MyApplication.interstitialAd != null){
                // The listener is replaced on every resume; a failed load asks AdGate again, and
                // closing the ad starts the next load and then opens the About screen.
                MyApplication.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        if(MyApplication.interstitialAd != null && !MyApplication.interstitialAd.isLoading()){
                            AdGate.getInstance().request(new AdGateCallback() {
                                @Override
                                public void onCancel() {


                                }

                                @Override
                                public void onReady() {
                                    MyApplication.interstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        MyApplication.interstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(new Intent(NotificationSettings.this, Belrilin_AboutUS.class));
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);

                    }
                });
            }
        }
        screenTracker.sendScreenView();

    }

    //saving radio button state
    public void saveRadioValue(String key, int state) {
        // Keys written here include RADIO_BUTTON_INDEX, tone_index, water_unit_radio and
        // weight_unit_radio; commit writes before returning, so a read right after sees the new
        // value.
        SharedPreferences pref = getSharedPreferences("radiobtn_value", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(key, state);
        edit.commit();
    }

    //Alarms to be set when notification is on
    public void resetAlarms(Context context) {

        // Reads both stored times, fills in 8:00 AM and 11:00 PM where a time's text is empty,
        // then arms the daily and interval alarms at the start time.
        SharedPreferences preferences2 = getSharedPreferences("starttime_values", MODE_PRIVATE);
        int saved_start_hour = preferences2.getInt("start_hour", 0);
        int saved_start_minute = preferences2.getInt("start_minute", 0);
        String saved_start_format = preferences2.getString("format", "");
        String saved_start__time = preferences2.getString("starting_time", "");
        SharedPreferences preferences3 = getSharedPreferences("endtime_values", MODE_PRIVATE);
        int saved_end_hour = preferences3.getInt("end_hour", 0);
        int saved_end_minute = preferences3.getInt("end_minute", 0);
        String saved_end_format = preferences3.getString("format", "");
        String saved_end_time = preferences3.getString("ending_time", "");
        // "start_hour" holds 1 to 12 beside the AM/PM format; the alarms take the hour of the day.
        int start_hour_of_day = saved_start_hour % 12 + (saved_start_format.equals("PM") ? 12 : 0);

        // The four branches cover each mix of empty and saved start and end text; only the start
        // time is used to arm the alarms.
        if (saved_start__time.equals("")) {
            if (saved_end_time.equals("")) {
                // With nothing saved, both defaults are stored and the alarms start at 8:00.
                SharedPreferences.Editor editor = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                editor.putString("starting_time", "8:00 AM");
                editor.putInt("start_hour", 8);
                editor.putInt("start_minute", 0);
                editor.putString("format", "AM");
                editor.commit();
                SharedPreferences.Editor endEditor = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                endEditor.putString("ending_time", "11:00 PM");
                endEditor.putInt("end_hour", 11);
                endEditor.putInt("end_minute", 0);
                endEditor.putString("format", "PM");
                endEditor.commit();
                scheduleDailyAlarm(context, 8, 0);
                scheduleIntervalAlarm(context, 8, 0);

            } else {
                // Only the start time is missing, so the end time is kept and the alarms start at
                // the default 8:00.
                SharedPreferences.Editor editor = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                editor.putString("starting_time", "8:00 AM");
                editor.putInt("start_hour", 8);
                editor.putInt("start_minute", 0);
                editor.putString("format", "AM");
                editor.commit();
                scheduleDailyAlarm(context, 8, 0);
                scheduleIntervalAlarm(context, 8, 0);
            }
        } else {
            // Only the end time is missing; the stored start, converted to the hour of the day,
            // arms the alarms, so 3:30 PM gives 15:30.
            if (saved_end_time.equals("")) {
                SharedPreferences.Editor editor = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                editor.putString("ending_time", "11:00 PM");
                editor.putInt("end_hour", 11);
                editor.putInt("end_minute", 0);
                editor.putString("format", "PM");
                editor.commit();
                scheduleDailyAlarm(context, start_hour_of_day, saved_start_minute);
                scheduleIntervalAlarm(context, start_hour_of_day, saved_start_minute);
            } else {
                // Both times exist, so their values are written back unchanged and the alarms
                // start at the stored start time.
                SharedPreferences.Editor editor = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                editor.putString("starting_time", saved_start__time);
                editor.putInt("start_hour", saved_start_hour);
                editor.putInt("start_minute", saved_start_minute);
                // The stored formats are written back as read.
                editor.putString("format", saved_start_format);
                editor.commit();
                editor = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                editor.putString("ending_time", saved_end_time);
                editor.putInt("end_hour", saved_end_hour);
                editor.putInt("end_minute", saved_end_minute);
                editor.putString("format", saved_end_format);
                editor.commit();
                scheduleDailyAlarm(context, start_hour_of_day, saved_start_minute);
                scheduleIntervalAlarm(context, start_hour_of_day, saved_start_minute);
            }
        }
    }

    /**
     * Arms a repeating alarm for Belrilin_Rec that starts at the given time today, with a period
     * taken from the saved interval index.
     */
    public void scheduleIntervalAlarm(Context context, int hour, int minute) {



        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, Belrilin_Rec.class);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // FLAG_UPDATE_CURRENT with code 10001 reuses the same PendingIntent, so the cancel below
        // clears any earlier interval alarm before the new one is set.
        PendingIntent pi = PendingIntent.getBroadcast(context, 10001, i, PendingIntent.FLAG_UPDATE_CURRENT);
        SharedPreferences pref = context.getSharedPreferences("radiobtn_value", MODE_PRIVATE);
        int index = pref.getInt("RADIO_BUTTON_INDEX", 0);
        System.out.println("index---" + index);
        alarmManager.cancel(pi);
        // Indexes 0 to 4 repeat every 30, 45, 60, 75 or 90 minutes; any other index leaves the
        // alarm cancelled.
        if (index == 0) {
            // A start time already past today is moved forward by one period only. Start 8:00 at
            // 14:10 with index 2 gives 9:00, still past, so AlarmManager fires it at once and then
            // repeats hourly.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.MINUTE, 30);
            }
            long miliSecs = AlarmManager.INTERVAL_HALF_HOUR;
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (miliSecs), pi);
        } else if (index == 1) {
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.MINUTE, 45);
            }
            // 2 700 000 ms is 45 × 60 000, which matches the 45 minutes added above. The same
            // holds for 4 500 000 (75 min) and 5 400 000 (90 min).
            long miliSecs = 2700000;
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (miliSecs), pi);
        } else if (index == 2) {
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.MINUTE, 60);
            }
            long miliSecs = AlarmManager.INTERVAL_HOUR;
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (miliSecs), pi);
        } else if (index == 3) {
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.MINUTE, 75);
            }
            long miliSecs = 4500000;
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (miliSecs), pi);
        } else if (index == 4) {
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.MINUTE, 90);
            }
            long miliSecs = 5400000;
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (miliSecs), pi);
        }

        // Each run sets "firsttime" to true in the "IsFirst" file.
        SharedPreferences pref1 = getSharedPreferences("IsFirst", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref1.edit();
        edit.putBoolean("firsttime", true);
        edit.commit();
    }

    /**
     * Opens the tone picker: each choice plays a preview, OK saves the index, and every way of
     * closing stops the preview.
     */
    private void showToneDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.tone_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg1);
        TextView customCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView customOk = (TextView) dialog.findViewById(R.id.tv_ok);
        int radioBtnIndex = getSharedPreferences("radiobtn_value", MODE_PRIVATE).getInt("tone_index", 0);
        // The saved index picks the checked button; indexes 0 to 5 map to tone1 to tone6 for the
        // label.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(radioBtnIndex);
        radioButton.setChecked(true);
        if (radioBtnIndex == 0) {
            ringtoneText.setText(getResources().getString(R.string.tone1));
        } else if (radioBtnIndex == 1) {
            ringtoneText.setText(getResources().getString(R.string.tone2));

        } else if (radioBtnIndex == 2) {
            ringtoneText.setText(getResources().getString(R.string.tone3));

        } else if (radioBtnIndex == 3) {
            ringtoneText.setText(getResources().getString(R.string.tone4));

        } else if (radioBtnIndex == 4) {
            ringtoneText.setText(getResources().getString(R.string.tone5));

        } else if (radioBtnIndex == 5) {
            ringtoneText.setText(getResources().getString(R.string.tone6));
        }
        customCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                stopTone();
            }
        });
        // A touch outside or back closes the dialog without a button, so the preview stops here.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                stopTone();
            }
        });
        // Each change stops and releases the running preview before creating a new player, so only
        // one plays at a time.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changed = "yes";
                int toneIndex = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(toneIndex);
                String selection = (String) radioButton.getText();
                switch (toneIndex) {
                    case 0:
                        stopTone();
                        // Index 0 previews the device's default ringtone; indexes 1 to 5 play
                        // sounds bundled in the app's raw resources.
                        player = MediaPlayer.create(NotificationSettings.this, Settings.System.DEFAULT_RINGTONE_URI);
                        player.start();
                        break;
                    case 1:
                        stopTone();
                        player = MediaPlayer.create(NotificationSettings.this, R.raw.watersplash);
                        player.start();
                        break;
                    case 2:
                        stopTone();
                        player = MediaPlayer.create(NotificationSettings.this, R.raw.waterdrop);
                        player.start();
                        break;
                    case 3:
                        stopTone();
                        player = MediaPlayer.create(NotificationSettings.this, R.raw.squishy);
                        player.start();
                        break;
                    case 4:
                        stopTone();
                        player = MediaPlayer.create(NotificationSettings.this, R.raw.dwaterdrop);
                        player.start();
                        break;
                    case 5:
                        stopTone();
                        player = MediaPlayer.create(NotificationSettings.this, R.raw.dropwater);
                        player.start();
                        break;
                }
            }
        });
        // The label shows the checked button's text and its index is saved as tone_index.
        customOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
                ringtoneText.setText(((RadioButton) radioGroup.getChildAt(index)).getText());
                System.out.println("index---" + index);
                saveRadioValue("tone_index", index);
                changed = "yes";
                dialog.dismiss();
                stopTone();
            }
        });
        dialog.show();
    }

    /**
     * Stops and releases the preview player and clears the field, so a second call does nothing.
     */
    private void stopTone() {

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Opens the interval picker restored to the saved index; OK saves the new index as
     * RADIO_BUTTON_INDEX.
     */
    private void showIntervalDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.radiobutton_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg1);
        TextView custom_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView custom_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        int index = getSharedPreferences("radiobtn_value", MODE_PRIVATE).getInt("RADIO_BUTTON_INDEX", 0);

        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(index);
        radioButton.setChecked(true);
        if (index == 0) {
            intervalText.setText(getResources().getString(R.string.rb2txt));
        } else if (index == 1) {
            intervalText.setText(getResources().getString(R.string.rb3txt));

        } else if (index == 2) {
            intervalText.setText(getResources().getString(R.string.rb4txt));

        } else if (index == 3) {
            intervalText.setText(getResources().getString(R.string.rb5txt));

        } else if (index == 4) {
            intervalText.setText(getResources().getString(R.string.rb6txt));

        } else if (index == 5) {
            intervalText.setText(getResources().getString(R.string.rb7txt));
        }
        custom_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Choosing an option only marks the settings changed; nothing is saved unless OK is
        // pressed.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changed = "yes";
                int x = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
                RadioButton radioB = (RadioButton) radioGroup.getChildAt(x);
                String selection = (String) radioB.getText();

            }
        });
        // The new interval takes effect when resetAlarms next runs, on leaving the screen or on
        // turning the switch on.
        custom_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
                intervalText.setText(((RadioButton) radioGroup.getChildAt(index)).getText());
                System.out.println("index---" + index);
                saveRadioValue("RADIO_BUTTON_INDEX", index);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Arms an alarm for DailyReciever at the given time of day, repeating every 24 hours.
     */
    public void scheduleDailyAlarm(Context context, int hour, int minute) {
        Intent i = new Intent(context, DailyReciever.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 10000, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        long triggerTime = calendar.getTimeInMillis();
        // A time already past today moves to tomorrow: 8:00 armed at 9:30 first fires the next
        // morning at 8:00.
        if (System.currentTimeMillis() > triggerTime) {
            triggerTime += AlarmManager.INTERVAL_DAY;
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, AlarmManager.INTERVAL_DAY, pi);

    }

    /**
     * Writes the reminder flag in "switchvalue" that onCreate, the switch listener and
     * onBackPressed read.
     */
    public void saveSwitchValue(String key, boolean state) {
        SharedPreferences pref = getSharedPreferences("switchvalue", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, state);
        edit.commit();
    }

    /**
     * Writes the intake values in "updated_values" that both dialogs read back before recomputing
     * them.
     */
    public void saveUpdatedValue(String key, int value) {
        SharedPreferences pref = getSharedPreferences("updated_values", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(key, value);
        edit.commit();
    }
}
