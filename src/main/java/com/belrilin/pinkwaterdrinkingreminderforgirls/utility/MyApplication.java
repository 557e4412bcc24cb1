/*
 * Sets up the app process at start: Crashlytics through Fabric, multidex, a default Calligraphy
 * font, the saved UI language, an interstitial ad and the AdGate SDK. It also receives every
 * activity's lifecycle events. When an activity stops and the app's process is no longer in the
 * foreground, it arms an AlarmManager alarm that fires NotificationBroadcastReciever seven days
 * later. AppSettings supplies both the language and the remove-ads flag read here.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.adgate.core.AdGate;
import com.adgate.core.AdGateConfig;
import com.crashlytics.android.Crashlytics;
import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belrilin.pinkwaterdrinkingreminderforgirls.weeklynotification.NotificationBroadcastReciever;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import io.fabric.sdk.android.Fabric;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Other classes reach the ad through this static field. When ads are removed it is never
     * assigned, so on a fresh start it stays null.
     */
    public static InterstitialAd interstitialAd;
    AppSettings appSettings;

    /**
     * Reports on a background thread whether this app's own process is in the foreground; the
     * context is passed as the single execute parameter.
     */
    public static class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        /**
         * Returns true only when a running process has foreground importance and a process name
         * equal to the package name. A null process list gives false.
         */
        private boolean isAppInForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            if (runningProcesses != null) {
                final String packageName = context.getPackageName();
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && processInfo.processName.equals(packageName)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        protected Boolean doInBackground(Context... params) {
            return isAppInForeground(params[0]);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Runs on every activity stop, including a move between two of this app's activities, so the
     * foreground check tells leaving the app apart from moving inside it.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        try {
            // get() waits for the background check to finish. If it is interrupted or fails, the
            // exception is only printed and no alarm is set.
            boolean foreground = new ForegroundCheckTask().execute(getApplicationContext()).get();
            System.out.println("forground===" + foreground);
            if (!foreground) {
                Intent intent = new Intent(this, NotificationBroadcastReciever.class);
                // Request code 1 with FLAG_CANCEL_CURRENT cancels the previous pending intent, so
                // each time the app goes to the background the seven-day timer restarts from that
                // moment.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Calendar calendar = Calendar.getInstance();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The trigger time is now plus 7 × 86,400,000 = 604,800,000 ms. From API 23
                    // setExactAndAllowWhileIdle lets the alarm fire even while the device is idle.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Below API 19 the alarm also repeats every seven days. Below API 16 nothing
                    // is scheduled.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7,
                            AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        MultiDex.install(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Lato-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        // appSettings must exist before the locale block and loadInterstitialAd, because both read
        // from it.
        appSettings = new AppSettings(this);
        // Applies the saved language as ChangeLanguage.setLocale does, so a new start shows it.
        String languageCode = appSettings.getLanguage();
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        // The two Chinese script tags map to the library's predefined Chinese locales.
        if (languageCode.equals("zh-Hans")) {
            conf.setLocale(Locale.SIMPLIFIED_CHINESE);
        } else if (languageCode.equals("zh-Hant")) {
            conf.setLocale(Locale.TRADITIONAL_CHINESE);
        } else {
            // Any other code is lowercased into a plain language locale, e.g. "FR" becomes
            // Locale("fr").
            conf.setLocale(new Locale(languageCode.toLowerCase()));
        }
        // Updating the application's resources here means activities started later read their
        // strings in the saved language.
        res.updateConfiguration(conf, res.getDisplayMetrics());
        // Registers this object so that onActivityStopped runs for every activity of the app.
        registerActivityLifecycleCallbacks(this);
        loadInterstitialAd();
        AdGate.getInstance().init(new AdGateConfig.Builder(this).build());
    }

    public void loadInterstitialAd() {

        // With the remove-ads flag set, no ad object is created and no ad is requested.
        if (!appSettings.getRemoveAds()) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // loadAd starts fetching at once, so the ad may already be loaded when other code
            // shows it.
            interstitialAd.loadAd(adRequest);
        }
    }

}
