package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tells whether the app runs for the first time; the answer is true once only.
 */
public class FirstRunChecker {

    public static boolean isFirstRun(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("FirstRun", Context.MODE_PRIVATE);
        boolean firstRun = prefs.getBoolean("first_run", true);
        if (firstRun) {
            prefs.edit().putBoolean("first_run", false).apply();
        }
        return firstRun;
    }
}
