/*
 * Runs a four-page first-launch wizard in a ViewFlipper. It collects body weight and units, shows
 * a daily water goal computed from them, lets the user pick reminder start and end times and an
 * interval, then arms alarms and opens the main screen. The choices travel through several
 * SharedPreferences files rather than fields: radiobtn_value holds the unit and interval indices,
 * Values the computed goal, and starttime_values and endtime_values the 12-hour times with their
 * AM/PM format. Next walks the pages in order. On its last step, with the switch value on,
 * saveTimesAndSchedule fills any missing time with 8:00 AM or 11:00 PM, and scheduleDailyReminder
 * and scheduleWaterAlarm register two broadcasts with AlarmManager.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification.DailyReciever;
import com.belrilin.pinkwaterdrinkingreminderforgirls.appnotification.Belrilin_Rec;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AnalyticsTracker;

import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Belrilin_First_Time extends AppCompatActivity {
    /**
     * Unit buttons bound in onCreate; each has its own change listener that stores a fixed index
     * into radiobtn_value and then recomputes the goal.
     */
    RadioButton mlButton, flOzButton, kgButton, lbsButton;
    TextView startTimeText, endTimeText;
    /**
     * Page markers for the four wizard pages; highlightCircle fills one of them and clears the
     * other three each time Next moves forward.
     */
    LinearLayout circleOneLayout, circleTwoLayout, circleThreeLayout, circleFourLayout;
    /**
     * Label that shows the chosen reminder interval; the interval dialog previews choices on it
     * and restores the saved text on cancel.
     */
    TextView timeIntervalText;
    RadioGroup waterUnitGroup;
    RadioGroup weightUnitGroup;
    /**
     * Simple class name, used as the analytics screen name in onCreate.
     */
    String tag = Belrilin_First_Time.class.getSimpleName();
    EditText weightEdit;
    ViewFlipper viewFlipper;
    /**
     * targetGoalText and weightUnitText show the stored goal on the last page, while
     * calculatedAmountText shows the goal live as the weight is typed.
     */
    TextView targetGoalText, weightUnitText, backText, nextText, finishText, calculatedAmountText;
    /**
     * AM or PM of the most recent picker result; both time pickers set it just before saving it as
     * the stored format.
     */
    String amPm;
    /**
     * Static, so every instance shares it; it is true only during the one second after a first
     * Back press on the first page.
     */
    public static boolean backPressedOnce = false;
    /**
     * Copies of the stored start and end times, refreshed from preferences each time a time label
     * is tapped and used to seed the picker.
     */
    String startFormat, endFormat;
    int startHour, startMinute, endHour, endMinute;
    boolean wizardDone = false;

    /**
     * Opens the reminder-interval chooser with a transparent window background, preselects the
     * saved index and saves a new index only when OK is pressed. Previewing a choice changes only
     * the label, so the stored index and any alarm stay as they were until OK.
     */
    private void showIntervalDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.radiobutton_dialog, null);
        dialogBuilder.setView(dialog);
        final AlertDialog showDialog = dialogBuilder.create();
        // Clearing the window background lets the inflated layout's own shape show in place of the
        // default dialog background.
        showDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // A touch outside cancels the dialog, which runs the cancel listener below and restores
        // the label.
        showDialog.setCanceledOnTouchOutside(true);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView okButton = (TextView) dialog.findViewById(R.id.tv_ok);
        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg1);
        SharedPreferences getPrefs = getSharedPreferences("radiobtn_value", MODE_PRIVATE);
        // Defaults to 0 when no index has been saved, the same default scheduleWaterAlarm uses
        // when it reads this key.
        int val = getPrefs.getInt("RADIO_BUTTON_INDEX", 0);
        // The index selects a child by position, so the order of buttons in the dialog layout must
        // match the indices that scheduleWaterAlarm maps to periods.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(val);
        radioButton.setChecked(true);
        // The label is reset to match the preselected button every time the dialog opens; index 0
        // maps to rb2txt, 1 to rb3txt, and so on up to 5.
        if (val == 0) {
            timeIntervalText.setText(getResources().getString(R.string.rb2txt));
        } else if (val == 1) {
            timeIntervalText.setText(getResources().getString(R.string.rb3txt));
        } else if (val == 2) {
            timeIntervalText.setText(getResources().getString(R.string.rb4txt));
        } else if (val == 3) {
            timeIntervalText.setText(getResources().getString(R.string.rb5txt));
        } else if (val == 4) {
            timeIntervalText.setText(getResources().getString(R.string.rb6txt));
        } else if (val == 5) {
            timeIntervalText.setText(getResources().getString(R.string.rb7txt));
        }
        // Captured after the reset above, so a cancel restores the saved choice rather than any
        // option previewed while the dialog was open.
        final CharSequence savedText = timeIntervalText.getText();
        showDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                timeIntervalText.setText(savedText);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog.cancel();
            }
        });
        // Each change copies the button's text to the label straight away. Cancel, by the button
        // or a touch outside, saves nothing and puts the saved choice back on the label.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button's position within the group is what counts here, and OK later stores
                // this same position as the interval index.
                int child = group.indexOfChild(group.findViewById(checkedId));
                RadioButton curButton = (RadioButton) group.getChildAt(child);
                CharSequence buttonText = curButton.getText();
                switch (child) {
                    case 0:
                        timeIntervalText.setText(buttonText);
                        break;
                    case 1:
                        timeIntervalText.setText(buttonText);
                        break;
                    case 2:
                        timeIntervalText.setText(buttonText);
                        break;
                    case 3:
                        timeIntervalText.setText(buttonText);
                        break;
                    case 4:
                        timeIntervalText.setText(buttonText);
                        break;
                    case 5:
                        timeIntervalText.setText(buttonText);
                        break;
                    case 6:
                        timeIntervalText.setText(buttonText);
                        break;
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checked button's position becomes the stored index; for example, the third
                // button saves 2, which scheduleWaterAlarm reads as a 60-minute period.
                int getRadioId = radioGroup.getCheckedRadioButtonId();
                int finalIndex = radioGroup.indexOfChild(radioGroup
                        .findViewById(getRadioId));
                System.out.println("index---" + finalIndex);
                saveRadioValue("RADIO_BUTTON_INDEX", finalIndex);
                // dismiss, unlike cancel, does not run the cancel listener, so the previewed text
                // stays on the label along with the newly saved index.
                showDialog.dismiss();
            }
        });

        showDialog.show();

    }

    /**
     * Ensures both a start and an end time exist in preferences, writing 8:00 AM or 11:00 PM for
     * whichever is missing, then arms the daily reminder and the repeating water alarm at the
     * start time. A time counts as set only when its display string is not empty. The context
     * argument is passed only to the two schedulers; preferences are read and written through this
     * activity.
     */
    public void saveTimesAndSchedule(Context context) {
        Log.d("Result","runing ");
        SharedPreferences getStartPrefs=getSharedPreferences("starttime_values",MODE_PRIVATE);
        int getHour=getStartPrefs.getInt("start_hour",0);
        int getMinute=getStartPrefs.getInt("start_minute",0);
        String getStartFormat = getStartPrefs.getString("format","");
        String finalStartTime=getStartPrefs.getString("starting_time","");
        SharedPreferences getEndPrefs=getSharedPreferences("endtime_values",MODE_PRIVATE);
        int getEndHour=getEndPrefs.getInt("end_hour",0);
        int getEndMinute=getEndPrefs.getInt("end_minute",0);
        String getEndFormat = getEndPrefs.getString("format", "");
        String finalEndTime = getEndPrefs.getString("ending_time", "");
        // "start_hour" holds 1 to 12 beside the AM/PM format; the alarms take the hour of the day.
        int startHourOfDay = getHour % 12 + (getStartFormat.equals("PM") ? 12 : 0);
        // Four cases, chosen by which display string is empty. For example, a stored 3:30 PM gives
        // a start of hour 15 and minute 30, and a stored 12:15 AM gives hour 0.
        if(finalStartTime.equals("") && finalEndTime.equals("")){
            SharedPreferences.Editor editor4 = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
            editor4.putString("starting_time","8:00 AM");
            editor4.putInt("start_hour",8);
            editor4.putInt("start_minute",0);
            editor4.putString("format","AM");
            editor4.commit();
            SharedPreferences.Editor editor5 = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
            editor5.putString("ending_time","11:00 PM");
            editor5.putInt("end_hour",11);
            editor5.putInt("end_minute",0);
            editor5.putString("format", "PM");
            editor5.commit();
            // With no start saved, the alarms run from 8:00, the same default just written.
            scheduleDailyReminder(context, 8, 0);
            scheduleWaterAlarm(context, 8, 0);
        }else if(!finalStartTime.equals("") && finalEndTime.equals("")){
            // Only the end is missing: it receives the 11:00 PM default while the alarms use the
            // stored start converted above.
            SharedPreferences.Editor editor5 = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
            editor5.putString("ending_time","11:00 PM");
            editor5.putInt("end_hour",11);
            editor5.putInt("end_minute",0);
            editor5.putString("format", "PM");
            editor5.commit();
            scheduleDailyReminder(context, startHourOfDay, getMinute);
            scheduleWaterAlarm(context,startHourOfDay,getMinute);
        }else if(finalStartTime.equals("")&& !finalEndTime.equals("")){
            // Only the start is missing: the 8:00 AM default is written and used, and the stored
            // end time is left as it is.
            SharedPreferences.Editor editor4 = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
            editor4.putString("starting_time","8:00 AM");
            editor4.putInt("start_hour",8);
            editor4.putInt("start_minute",0);
            editor4.putString("format","AM");
            editor4.commit();
            scheduleDailyReminder(context, 8, 0);
            scheduleWaterAlarm(context, 8, 0);
        }else{
            // Both times exist, so they are written back as read, formats included.
            SharedPreferences.Editor editor4 = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
            editor4.putString("starting_time", finalStartTime);
            editor4.putInt("start_hour",getHour);
            editor4.putInt("start_minute",getMinute);
            editor4.putString("format", getStartFormat);
            editor4.commit();
            SharedPreferences.Editor editor5 = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
            editor5.putString("ending_time", finalEndTime);
            editor5.putInt("end_hour",getEndHour);
            editor5.putInt("end_minute",getEndMinute);
            editor5.putString("format", getEndFormat);
            editor5.commit();
            scheduleDailyReminder(context, startHourOfDay, getMinute);
            scheduleWaterAlarm(context, startHourOfDay, getMinute);
        }
    }

    /**
     * Arms the repeating water reminder at today's hour:minute. The period comes from the saved
     * interval index: 0 is 30 min, 1 is 45 min, 2 is 60 min, 3 is 75 min, 4 is 90 min.
     */
    public void scheduleWaterAlarm(Context context1, int hour, int minute) {
        AlarmManager alarmManager1 = (AlarmManager) context1.getSystemService(ALARM_SERVICE);
        // Belrilin_Rec is the receiver for each water reminder broadcast.
        Intent intent1 = new Intent(context1, Belrilin_Rec.class);
        Calendar cal1 = Calendar.getInstance();
        // Only hour, minute and second are set, so the date remains today. No day is added when
        // that time has already passed, unlike in scheduleDailyReminder.
        cal1.set(Calendar.HOUR_OF_DAY, hour);
        cal1.set(Calendar.MINUTE, minute);
        cal1.set(Calendar.SECOND, 0);
        // Request code 10001 keeps this PendingIntent apart from the daily one, which uses 10000;
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and updates its extras.
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context1, 10001, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        SharedPreferences intervalPrefs = context1.getSharedPreferences("radiobtn_value", MODE_PRIVATE);
        // Read through the passed context from the same radiobtn_value file the interval dialog
        // writes, with 0 as the default.
        int intervalIndex = intervalPrefs.getInt("RADIO_BUTTON_INDEX", 0);
        System.out.println("index---" + intervalIndex);
        // Any earlier schedule for this PendingIntent is removed before a new period is set.
        alarmManager1.cancel(pendingIntent1);
        // the repeat interval follows the index chosen in the interval dialog
        if (intervalIndex == 0) {
            Log.d("Result", "Radio Button" + intervalIndex);
            long intpt = cal1.getTimeInMillis();
            System.out.println("calendar time--" + intpt);
            long tSystem = System.currentTimeMillis();
            System.out.println("system time--" + tSystem);
            // Index 0 repeats every 30 minutes from the chosen start time.
            alarmManager1.setRepeating(AlarmManager.RTC_WAKEUP, cal1.getTimeInMillis(),
                    AlarmManager.INTERVAL_HALF_HOUR, pendingIntent1);
        } else if (intervalIndex == 1) {
            // 45 minutes is 45 * 60 * 1000 = 2,700,000 ms, well inside int range before it widens
            // to long.
            alarmManager1.setRepeating(AlarmManager.RTC_WAKEUP,
                    cal1.getTimeInMillis(), (45 * 60 * 1000),
                    pendingIntent1);
        } else if (intervalIndex == 2) {
            alarmManager1.setRepeating(AlarmManager.RTC_WAKEUP,
                    cal1.getTimeInMillis(), AlarmManager.INTERVAL_HOUR,
                    pendingIntent1);
        } else if (intervalIndex == 3) {
            // 75 minutes is 4,500,000 ms; the 90-minute branch below uses 5,400,000 ms.
            alarmManager1.setRepeating(AlarmManager.RTC_WAKEUP,
                    cal1.getTimeInMillis(), (75 * 60 * 1000),
                    pendingIntent1);
        } else if (intervalIndex == 4) {
            alarmManager1.setRepeating(AlarmManager.RTC_WAKEUP,
                    cal1.getTimeInMillis(), (90 * 60 * 1000),
                    pendingIntent1);
        }
        // After the branches run, whatever the index, IsFirst/firsttime is committed as true.
        SharedPreferences.Editor editor = getSharedPreferences("IsFirst", MODE_PRIVATE).edit();
        editor.putBoolean("firsttime", true);
        editor.commit();
    }

    /**
     * Gives the first layout the filled circle and the other three the transparent one, so the
     * caller passes the marker of the page being shown first. For example, moving to the third
     * page passes circleThreeLayout first and the rest in any order.
     */
    public void highlightCircle(LinearLayout circleLayout1, LinearLayout circleLayout2, LinearLayout circleLayout3, LinearLayout circleLayout4) {
        circleLayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.circular_view));
        circleLayout2.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_circular_view));
        circleLayout3.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_circular_view));
        circleLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_circular_view));
    }

    /**
     * Stores one int in radiobtn_value, the file shared by the two unit choices and the interval
     * index; commit writes it synchronously before returning.
     */
    public void saveRadioValue(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(
                "radiobtn_value", MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Stores one flag in switchvalue; onCreate turns reminders on with it, and the wizard's
     * finishing steps read it back.
     */
    public void saveSwitchValue(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences("switchvalue", MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Wrapping the base context lets the Calligraphy library apply its fonts to the views this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Arms a once-a-day broadcast to DailyReciever at hour:minute today, or tomorrow if that
     * moment has already passed. hour is the 0 to 23 hour of the day; request code 10000 keeps
     * this PendingIntent separate from the water alarm's.
     */
    public void scheduleDailyReminder(Context context, int hour, int minute) {
        PendingIntent pendingIntent2;
        Intent myIntent = new Intent(context, DailyReciever.class);
        pendingIntent2 = PendingIntent.getBroadcast(context, 10000, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager2 = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.HOUR_OF_DAY, hour);
        calendar2.set(Calendar.MINUTE, minute);
        calendar2.set(Calendar.SECOND, 0);
        long intendedTime = calendar2.getTimeInMillis();
        long currentTime = System.currentTimeMillis();
        // a time already passed today starts tomorrow
        if (currentTime > intendedTime) {
            // For example, called at 14:00 for 8:00, the first run is tomorrow at 8:00 and then
            // every 24 hours.
            alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime + AlarmManager.INTERVAL_DAY,
                    AlarmManager.INTERVAL_DAY, pendingIntent2);
        } else {
            alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime,
                    AlarmManager.INTERVAL_DAY, pendingIntent2);
        }
    }

    /**
     * Recomputes the daily goal from the typed weight and the two saved unit indices, shows it,
     * and stores the answer, its unit and the weight in Values. Empty text does nothing. Weight
     * unit 0 is kg and 1 is lb; water unit 0 is ml and 1 is fl oz, with 0 assumed for either when
     * unset.
     */
    public void calculateWater() {
        String getWeight = weightEdit.getText().toString();
        if(!getWeight.equals("")) {

                SharedPreferences getPrefs=getSharedPreferences("radiobtn_value",MODE_PRIVATE);
                int weightUnit=getPrefs.getInt("weight_unit_radio",0);
                int waterUnit=getPrefs.getInt("water_unit_radio",0);

            System.out.println("weight unit index--"+weightUnit+"\n water unit ---"+waterUnit);
           // kg to ml at 33 ml per kg; for example, 60 kg gives 60 * 0.033 * 1000 = 1980 ml.
           if(weightUnit==0 && waterUnit==0){
                    double newAmount=Integer.parseInt(getWeight)*0.033;
                    double newAmount1=newAmount*1000;
                    calculatedAmountText.setText(Math.round(newAmount1) + "\t ml");
                    long output = Math.round(newAmount1);
                    SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                    editor.putString("ans_unit", "ml");
                    editor.putString("ans_value", String.valueOf(output));
                    editor.putString("weight", getWeight);
                    editor.putString("weight_unit", "kg");
                    editor.commit();
            }else if(weightUnit==1 && waterUnit==1){
                    // lb to fl oz is half the weight; integer division drops the half, so 151 lb
                    // gives 75 fl.oz.
                    double newAmount=Integer.parseInt(getWeight)/ 2;
                    calculatedAmountText.setText(Math.round(newAmount)+"\t fl.oz");
                    long output = Math.round(newAmount);
                    SharedPreferences.Editor editor=getSharedPreferences("Values",MODE_PRIVATE).edit();
                    editor.putString("ans_unit","oz");
                    editor.putString("ans_value", String.valueOf(output));
                    editor.putString("weight_unit","lb");
                    editor.putString("weight",getWeight);
                    editor.commit();
            }else if(weightUnit==1 && waterUnit==0){
                    // lb to ml turns those ounces into ml; 150 lb gives 75 * 29.5735 = 2218.01,
                    // stored as 2218.
                    double newAmount=Integer.parseInt(getWeight)/ 2;
                    double newAmount1 = newAmount * 29.5735;
                    calculatedAmountText.setText(Math.round(newAmount1) + "\t ml");
                    long output = Math.round(newAmount1);
                    SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                    editor.putString("ans_unit", "ml");
                    editor.putString("ans_value", String.valueOf(output));
                    editor.putString("weight_unit", "lb");
                    editor.putString("weight", getWeight);
                    editor.commit();
            }else{
                    // The remaining case, kg to fl oz, converts the ml goal; 60 kg gives 1980 *
                    // 0.033814 = 66.95, shown as 67 fl.oz.
                    double newAmount=Integer.parseInt(getWeight)*0.033;
                    double newAmount1=newAmount*1000;
                    double newAmount2=newAmount1*0.033814;
                    calculatedAmountText.setText(Math.round(newAmount2) + "\t fl.oz");
                    long output = Math.round(newAmount2);
                    SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                    editor.putString("ans_unit", "oz");
                    editor.putString("ans_value", String.valueOf(output));
                    editor.putString("weight_unit", "kg");
                    editor.putString("weight", getWeight);
                    editor.commit();
            }
        }
    }

    /**
     * Back moves to the previous page with right-side slide animations. Only on the first page
     * does it leave, and only on a second press within one second. While the fourth page is shown,
     * the press is ignored.
     */
    @Override
    public void onBackPressed() {
        if (viewFlipper.getDisplayedChild()!=3){
            Animation in = AnimationUtils.loadAnimation(this, R.anim.right_in);
            Animation out = AnimationUtils.loadAnimation(this, R.anim.right_out);
            viewFlipper.setInAnimation(in);
            viewFlipper.setOutAnimation(out);
            if (viewFlipper.getDisplayedChild() == 3){
                viewFlipper.showPrevious();
            }else if (viewFlipper.getDisplayedChild() == 2) {
                viewFlipper.showPrevious();
            }else if (viewFlipper.getDisplayedChild() == 1) {
                viewFlipper.showPrevious();
            }else {
                // on the first page a second press within a second leaves the wizard
                if (backPressedOnce) {
                    super.onBackPressed();
                    overridePendingTransition(R.anim.slide_nochange, R.anim.slide_down);
                }else{
                    backPressedOnce = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    // After one second the flag resets, so a later single press shows the toast
                    // again instead of leaving.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            backPressedOnce=false;
                        }
                    },1000);
                }
            }
        }
    }

    /**
     * Sets up the wizard: binds the views, turns reminders on by default and wires the unit,
     * navigation, weight, time and interval listeners. Nothing is computed or scheduled here; all
     * of that happens inside the listeners as the user moves through the pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout picks it up.
        setTheme(R.style.AppTheme1);
        setContentView(R.layout.wizard_activity);
        // Written on every creation, so the finishing steps find the switch on unless something
        // changes it afterwards.
        saveSwitchValue("switch_enabled", true);
        AnalyticsTracker analyticsTracker = new AnalyticsTracker(this);
        analyticsTracker.setScreenName(tag, "Start Up wizard");
        weightEdit = (EditText) findViewById(R.id.et_enter_weight);
        viewFlipper = (ViewFlipper) this.findViewById(R.id.simpleViewFlipper);
        viewFlipper.setInAnimation(this, R.anim.left_in);
        viewFlipper.setOutAnimation(this, R.anim.left_out);
        targetGoalText = (TextView) findViewById(R.id.tv_targetgoal);
        weightUnitText = (TextView) findViewById(R.id.tv_wunit);
        backText = (TextView) findViewById(R.id.tv_back1);
        nextText = (TextView) findViewById(R.id.tv_next1);
        finishText = (TextView) findViewById(R.id.tv_finish);
        mlButton = (RadioButton) findViewById(R.id.rb_ml);
        flOzButton = (RadioButton) findViewById(R.id.rb_fl);
        kgButton = (RadioButton) findViewById(R.id.rb_kg);
        lbsButton = (RadioButton) findViewById(R.id.rb_lbs);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        timeIntervalText = (TextView) findViewById(R.id.time_interval);
        circleOneLayout = (LinearLayout) findViewById(R.id.ll_cir_one);
        circleTwoLayout = (LinearLayout) findViewById(R.id.ll_cir_two);
        circleThreeLayout = (LinearLayout) findViewById(R.id.ll_cir_three);
        circleFourLayout = (LinearLayout) findViewById(R.id.ll_cir_four);
        waterUnitGroup = (RadioGroup) findViewById(R.id.rg1);
        // The group position is stored as water_unit_radio; only positions 0 and 1 write anything.
        waterUnitGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int child = waterUnitGroup.indexOfChild(waterUnitGroup
                                .findViewById(checkedId));
                        RadioButton curButton = (RadioButton) waterUnitGroup
                                .getChildAt(child);
                        String wuTxt = (String) curButton.getText();
                        switch (child) {
                            case 0:
                                saveRadioValue("water_unit_radio", child);
                                break;
                            case 1:
                                saveRadioValue("water_unit_radio", child);
                                break;
                        }
                    }
                });
        // Fires on both check and uncheck and writes a fixed value each time, then recomputes.
        // Setting the state the button already has gives no further callback. This listener and
        // the group listener both write water_unit_radio, and calculateWater uses whatever is
        // stored when it runs.
        mlButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mlButton.setChecked(isChecked);
                System.out.println("ml checked--"+isChecked);
                saveRadioValue("water_unit_radio", 1);
                calculateWater();
            }
        });
        // Fires on check and on uncheck alike, writing the fixed value 0 before recomputing.
        flOzButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                flOzButton.setChecked(isChecked);
                System.out.println("fl checked--"+isChecked);
                saveRadioValue("water_unit_radio", 0);
                calculateWater();
            }
        });
        // Changing the weight unit also converts the typed weight in place. Moving to position 0
        // multiplies by 0.453592 (150 becomes 68), and moving to position 1 multiplies by 2.20462
        // (68 becomes 150).
        weightUnitGroup = (RadioGroup) findViewById(R.id.rg2);
        weightUnitGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int child = weightUnitGroup.indexOfChild(weightUnitGroup
                                .findViewById(checkedId));
                        RadioButton curButton = (RadioButton) weightUnitGroup
                                .getChildAt(child);
                        switch (child) {
                            case 0:
                                // The new unit is saved before the text changes, so the watcher's
                                // recomputation, triggered by setText, already uses it.
                                saveRadioValue("weight_unit_radio", child);
                                if (!weightEdit.getText().toString().equals("")) {
                                int weight=Integer.parseInt(weightEdit.getText().toString());
                                System.out.println("weight-->"+weight);
                                    double weightNew=weight*0.453592;
                                    long output = Math.round(weightNew);
                                    weightEdit.setText(String.valueOf(output));
                                    // The cursor is moved back to the end of the replaced text.
                                    weightEdit.setSelection(weightEdit.getText().toString().length());
                                }
                                break;
                            case 1:
                                saveRadioValue("weight_unit_radio", child);
                                if (!weightEdit.getText().toString().equals("")) {
                                    int weight = Integer.parseInt(weightEdit.getText().toString());
                                    System.out.println("weight-->" + weight);
                                    double weightNew = weight * 2.20462;
                                    long output = Math.round(weightNew);
                                    weightEdit.setText(String.valueOf(output));
                                    weightEdit.setSelection(weightEdit.getText().toString().length());
                                }
                                break;
                        }
                    }
                });
        // Writes the fixed value 1 to weight_unit_radio on check or uncheck, then recomputes the
        // goal.
        kgButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                kgButton.setChecked(isChecked);
                saveRadioValue("weight_unit_radio", 1);
                calculateWater();
            }
        });
        // Writes the fixed value 0 to weight_unit_radio on check or uncheck, then recomputes the
        // goal.
        lbsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                lbsButton.setChecked(isChecked);
                saveRadioValue("weight_unit_radio", 0);
                calculateWater();
            }
        });
        calculatedAmountText = (TextView) findViewById(R.id.calculated_amount);
        // No page comes before the first, so Back stays hidden until Next is pressed.
        backText.setVisibility(View.INVISIBLE);
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These animations are replaced below for each page that actually moves forward.
                viewFlipper.setInAnimation(Belrilin_First_Time.this, R.anim.transition_in_left);
                viewFlipper.setOutAnimation(Belrilin_First_Time.this, R.anim.transition_out_left);
                int id = viewFlipper.getDisplayedChild();
                System.out.println("current id==" + id);
                backText.setVisibility(View.VISIBLE);
                // The first page moves on without any checks.
                if (id == 0) {
                    viewFlipper.setInAnimation(Belrilin_First_Time.this, R.anim.left_in);
                    viewFlipper.setOutAnimation(Belrilin_First_Time.this, R.anim.left_out);
                    viewFlipper.showNext();
                    highlightCircle(circleTwoLayout, circleOneLayout, circleThreeLayout, circleFourLayout);
                }
                // Each test uses id as read before any showNext, so only one branch runs per tap.
                // The weight page needs a value before it moves on; an empty field only shows a
                // toast.
                if (id == 1) {
                    if (weightEdit.getText().toString().equals("")) {
                        Toast.makeText(Belrilin_First_Time.this, "Please enter weight", Toast.LENGTH_SHORT).show();
                    } else {
                        viewFlipper.setInAnimation(Belrilin_First_Time.this, R.anim.left_in);
                        viewFlipper.setOutAnimation(Belrilin_First_Time.this, R.anim.left_out);
                        viewFlipper.showNext();
                        highlightCircle(circleThreeLayout, circleOneLayout, circleTwoLayout, circleFourLayout);
                    }
                }
                // Leaving the third page for the last: Back is hidden, Next is relabelled as
                // finish and the goal stored in Values is shown. Empty strings appear if no goal
                // was ever computed.
                if (id == 2) {
                    backText.setVisibility(View.INVISIBLE);
                    nextText.setVisibility(View.VISIBLE);
                    nextText.setText(getResources().getString(R.string.finish));
                    highlightCircle(circleFourLayout, circleOneLayout, circleTwoLayout, circleThreeLayout);
                    viewFlipper.setInAnimation(Belrilin_First_Time.this, R.anim.left_in);
                    viewFlipper.setOutAnimation(Belrilin_First_Time.this, R.anim.left_out);
                    viewFlipper.showNext();
                    SharedPreferences getPrefs3 = getSharedPreferences("Values", MODE_PRIVATE);
                    String getString = getPrefs3.getString("ans_value", "");
                    String getUnit = getPrefs3.getString("ans_unit", "");
                    targetGoalText.setText(getString);
                    weightUnitText.setText(getUnit);
                }
                // On the last page, Next finishes: reminders are scheduled if the switch is on,
                // settings_done is stored as the string "true" and the main activity replaces this
                // one.
                if (id == 3) {
                    backText.setVisibility(View.INVISIBLE);
                    SharedPreferences getPrefsSwitch = getSharedPreferences("switchvalue", MODE_PRIVATE);
                    boolean switchBool = getPrefsSwitch.getBoolean("switch_enabled", true);
                    System.out.println("switch val==" + switchBool);
                    if (switchBool) {
                        saveTimesAndSchedule(Belrilin_First_Time.this);
                    }
                    SharedPreferences.Editor editor1 = getSharedPreferences("Settings", MODE_PRIVATE).edit();
                    editor1.putString("settings_done", "true");
                    editor1.commit();
                    startActivity(new Intent(Belrilin_First_Time.this, Belrilin_MainAct.class));
                    // finish removes the wizard, so Back from the main screen does not return to
                    // it.
                    finish();
                }
            }
        });
        backText.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Back uses right-side transitions; from page 1 it also restores the first page's
                // buttons, hiding Back and showing Next, before stepping back.
                viewFlipper.setInAnimation(Belrilin_First_Time.this, R.anim.transition_in_right);
                viewFlipper.setOutAnimation(Belrilin_First_Time.this, R.anim.transition_out_right);
                int id = viewFlipper.getDisplayedChild();
                System.out.println("current id==" + id);
                if (id == 1) {
                    backText.setVisibility(View.INVISIBLE);
                    nextText.setVisibility(View.VISIBLE);
                }
                viewFlipper.showPrevious();
            }
        });
        // Runs the same finishing steps as Next on the last page but reads the switch with a
        // default of false. onCreate has already stored true, so that default only matters if the
        // key is missing.
        finishText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences getPrefsSwitch = getSharedPreferences("switchvalue", MODE_PRIVATE);
                boolean switchBool = getPrefsSwitch.getBoolean("switch_enabled", false);
                System.out.println("switch val==" + switchBool);
                if (switchBool) {
                    saveTimesAndSchedule(Belrilin_First_Time.this);
                }
                SharedPreferences.Editor editor1 = getSharedPreferences("Settings", MODE_PRIVATE).edit();
                editor1.putString("settings_done", "true");
                editor1.commit();
                startActivity(new Intent(Belrilin_First_Time.this, Belrilin_MainAct.class));
                finish();
            }
        });
        // Recomputes the goal on every edit, using the same four unit cases and formulas as
        // calculateWater. An empty field clears the shown goal, and a weight of 0 shows a toast
        // and leaves the last shown and stored goal in place.
        weightEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    SharedPreferences getPrefs=getSharedPreferences("radiobtn_value",MODE_PRIVATE);
                    int weightUnit=getPrefs.getInt("weight_unit_radio",0);
                    String getWeight = weightEdit.getText().toString();
                    int weight1=Integer.parseInt(getWeight);
                    if(weight1==0){
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.weightlessthan1), Toast.LENGTH_SHORT).show();
                    }else{
                        SharedPreferences getsharedPreffs = getSharedPreferences("radiobtn_value", MODE_PRIVATE);
                        int weightUnit1=getsharedPreffs.getInt("weight_unit_radio",0);
                        int waterUnit1=getsharedPreffs.getInt("water_unit_radio",0);
                        // For example, 60 kg with ml selected shows 1980 ml, and 150 lb with fl oz
                        // selected shows 75 fl.oz.
                        if(weightUnit1==0 && waterUnit1==0){
                            double newAmount=Integer.parseInt(getWeight)*0.033;
                            double newAmount1=newAmount*1000;
                            calculatedAmountText.setText(Math.round(newAmount1) + "\t ml");
                            long output = Math.round(newAmount1);
                            SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                            editor.putString("ans_unit", "ml");
                            editor.putString("ans_value", String.valueOf(output));
                            editor.putString("weight", getWeight);
                            editor.putString("weight_unit", "kg");
                            editor.commit();
                        }else if(weightUnit1==1 && waterUnit1==1){
                            double newAmount=Integer.parseInt(getWeight)/ 2;
                            calculatedAmountText.setText(Math.round(newAmount)+"\t fl.oz");
                            long output = Math.round(newAmount);
                            SharedPreferences.Editor editor=getSharedPreferences("Values",MODE_PRIVATE).edit();
                            editor.putString("ans_unit","oz");
                            editor.putString("ans_value", String.valueOf(output));
                            editor.putString("weight_unit","lb");
                            editor.putString("weight",getWeight);
                            editor.commit();
                        }else if(weightUnit1==1 && waterUnit1==0){
                            double newAmount=Integer.parseInt(getWeight)/ 2;
                            double newAmount1 = newAmount * 29.5735;
                            calculatedAmountText.setText(Math.round(newAmount1) + "\t ml");
                            long output = Math.round(newAmount1);
                            SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                            editor.putString("ans_unit", "ml");
                            editor.putString("ans_value", String.valueOf(output));
                            editor.putString("weight_unit", "lb");
                            editor.putString("weight", getWeight);
                            editor.commit();
                        }else{
                            double newAmount=Integer.parseInt(getWeight)*0.033;
                            double newAmount1=newAmount*1000;
                            double newAmount2=newAmount1*0.033814;
                            calculatedAmountText.setText(Math.round(newAmount2) + "\t fl.oz");
                            long output = Math.round(newAmount2);
                            SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                            editor.putString("ans_unit", "oz");
                            editor.putString("ans_value", String.valueOf(output));
                            editor.putString("weight_unit", "kg");
                            editor.putString("weight", getWeight);
                            editor.commit();
                        }
                    }
                }else{
                    calculatedAmountText.setText("");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // Before opening the picker, rewrites starttime_values from what is stored, using the
        // label's current text as starting_time, then seeds a 12-hour-style picker with a 24-hour
        // hour.
        startTimeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int hours = 8;
                int minutes;
                SharedPreferences getPrefs5=getSharedPreferences("starttime_values",MODE_PRIVATE);
                startHour=getPrefs5.getInt("start_hour",0);
                startMinute=getPrefs5.getInt("start_minute",0);
                startFormat=getPrefs5.getString("format","");
                // A stored hour of 0 means no start has been saved, since stored hours run from 1
                // to 12; 8:00 AM is written and the picker opens at 8:00.
                if(startHour==0){
                    SharedPreferences.Editor editor4 = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                    editor4.putString("starting_time", startTimeText.getText().toString());
                    editor4.putInt("start_hour",8);
                    editor4.putString("format", "AM");
                    editor4.putInt("start_minute",0);
                    editor4.commit();
                    hours=8;
                    minutes=0;
                }else{
                    if(startFormat.equals("PM")) {
                        // A stored PM hour is moved into 24-hour form to seed the picker. For
                        // example, 3 PM opens at 15 and 12 PM at 12; the stored hour stays 3.
                        hours=startHour%12+12;
                        minutes=startMinute;
                        SharedPreferences.Editor editor4 = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                        editor4.putString("starting_time", startTimeText.getText().toString());
                        editor4.putInt("start_hour",startHour);
                        editor4.putString("format", startFormat);
                        editor4.putInt("start_minute",minutes);
                        editor4.commit();
                    }else{
                        hours=startHour;
                        minutes=startMinute;
                        SharedPreferences.Editor editor4 = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                        editor4.putString("starting_time", startTimeText.getText().toString());
                        editor4.putInt("start_hour",hours);
                        editor4.putString("format", startFormat);
                        editor4.putInt("start_minute",minutes);
                        editor4.commit();
                    }
                }
                // The final false requests the 12-hour picker layout; the callback still receives
                // the hour as 0 to 23.
                TimePickerDialog mTimePicker = new TimePickerDialog(Belrilin_First_Time.this, R.style.TimePicker, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour,
                                          int selectedMinute) {
                        timePicker.setCurrentHour(selectedMinute);
                        timePicker.setCurrentMinute(selectedHour);
                        // convert the picked hour to 12-hour form
                        if (selectedHour == 0) {
                            // Midnight, picked as 0, is stored as 12 with AM; noon stays 12 with
                            // PM; and 15 becomes 3 with PM in the branch below.
                            selectedHour =selectedHour + 12;
                            amPm = "AM";
                        } else if (selectedHour == 12) {
                            amPm = "PM";
                        } else if (selectedHour > 12) {
                            selectedHour =selectedHour - 12;
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        // %02d pads the minute so the label reads "8:00 AM" and not "8:0 AM".
                        if(selectedMinute==0){
                            String str = String.format("%02d", selectedMinute);
                            String finalTime;
                            startTimeText.setText(selectedHour + ":" + str + " " + amPm);
                            finalTime = startTimeText.getText().toString();
                            SharedPreferences.Editor editor4 = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                            editor4.putInt("start_hour", selectedHour);
                            // Parsing the padded "00" gives back 0, the same minute that was
                            // picked.
                            editor4.putInt("start_minute", Integer.parseInt(str));
                            editor4.putString("format", amPm);
                            editor4.putString("starting_time", finalTime);
                            editor4.commit();
                        }else{
                            startTimeText.setText(selectedHour + ":" + String.format("%02d", selectedMinute) + " " + amPm);
                            String finalTime = startTimeText.getText().toString();
                            SharedPreferences.Editor editor4 = getSharedPreferences("starttime_values", MODE_PRIVATE).edit();
                            editor4.putInt("start_hour", selectedHour);
                            editor4.putInt("start_minute", selectedMinute);
                            editor4.putString("format", amPm);
                            editor4.putString("starting_time", finalTime);
                            editor4.commit();

                        }
                    }
                }, hours, minutes, false);
                mTimePicker.show();
            }
        });
        // Mirrors the start-time handler for endtime_values, with 11:00 PM as the stored default
        // and 23:00 as the picker's opening time when nothing is set.
        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hours = 23;
                int minutes = 0;
                SharedPreferences getPrefs5=getSharedPreferences("endtime_values",MODE_PRIVATE);
                endHour=getPrefs5.getInt("end_hour",0);
                endMinute=getPrefs5.getInt("end_minute",0);
                endFormat = getPrefs5.getString("format", "");
                // An end hour of 0 is treated as unset. The stored defaults become 11 with format
                // "PM", and the picker opens at 23:00.
                if (endHour == 0) {
                    SharedPreferences.Editor editor4 = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                    editor4.putString("ending_time", endTimeText.getText().toString());
                    editor4.putInt("end_hour", 11);
                    editor4.putString("format", "PM");
                    editor4.putInt("end_minute", 0);
                    editor4.commit();
                } else {
                    if (endFormat.equals("PM")) {
                        // A stored PM end hour gets 12 added for the 24-hour picker. For example,
                        // 11 PM opens at 23; the stored hour stays 11.
                        hours = endHour % 12 + 12;
                        minutes = endMinute;
                        SharedPreferences.Editor editor4 = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                        editor4.putString("ending_time", endTimeText.getText().toString());
                        editor4.putInt("end_hour", endHour);
                        editor4.putString("format", endFormat);
                        editor4.putInt("end_minute", minutes);
                        editor4.commit();
                    }else{
                        hours=endHour;
                        minutes=endMinute;
                        SharedPreferences.Editor editor4 = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                        editor4.putString("ending_time", endTimeText.getText().toString());
                        editor4.putInt("end_hour",hours);
                        editor4.putString("format", endFormat);
                        editor4.putInt("end_minute",minutes);
                        editor4.commit();
                    }
                }
                TimePickerDialog mTimePicker = new TimePickerDialog(Belrilin_First_Time.this, R.style.TimePicker, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour,
                                          int selectedMinute) {
                        timePicker.setCurrentHour(selectedMinute);
                        timePicker.setCurrentMinute(selectedHour);
                        // convert the picked hour to 12-hour form
                        if (selectedHour == 0) {
                            selectedHour =selectedHour + 12;
                            amPm = "AM";
                        } else if (selectedHour == 12) {
                            amPm = "PM";
                        } else if (selectedHour > 12) {
                            selectedHour =selectedHour - 12;
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        if(selectedMinute==0){
                            String str = String.format("%02d", selectedMinute);
                            String finalTime;
                            endTimeText.setText(selectedHour + ":" + str + " " + amPm);
                            finalTime = endTimeText.getText().toString();
                            SharedPreferences.Editor editor4 = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                            // End hours are stored in 12-hour form, from 1 to 12; in this class
                            // the end time is only stored, and scheduling starts from the start
                            // time.
                            editor4.putInt("end_hour", selectedHour);
                            editor4.putInt("end_minute", selectedMinute);
                            editor4.putString("format", amPm);
                            editor4.putString("ending_time", finalTime);
                            editor4.commit();
                        }else{
                            endTimeText.setText(selectedHour + ":" + String.format("%02d", selectedMinute) + " " + amPm);
                            String finalTime = endTimeText.getText().toString();
                            SharedPreferences.Editor editor4 = getSharedPreferences("endtime_values", MODE_PRIVATE).edit();
                            editor4.putInt("end_hour",selectedHour);
                            editor4.putString("format", amPm);
                            editor4.putInt("end_minute",selectedMinute);
                            editor4.putString("ending_time", finalTime);
                            editor4.commit();
                        }
                    }
                },hours, minutes, false);
                mTimePicker.show();
            }
        });
        // Tapping the interval label opens the chooser; the index it saves is read again by
        // scheduleWaterAlarm when the wizard finishes.
        timeIntervalText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    showIntervalDialog();
            }
        });
    }
    /**
     * Only calls super; no wizard state is reloaded when the activity returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
