/*
 * Stores three user settings in one SharedPreferences file named by Constants.prefsName: the
 * chosen language, the previous phone language and the remove-ads flag. Each call opens that file
 * again instead of caching values, and mode 0 is Context.MODE_PRIVATE.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {

    Context context;
    String logTag = AppSettings.class.getSimpleName();

    public AppSettings(Context context) {
        this.context = context;
    }

    /**
     * Returns "en" when nothing has been saved yet; getPrevPhoneLang uses the same default.
     */
    public String getLanguage() {
        return context.getSharedPreferences(Constants.prefsName, 0).getString(Constants.languageKey, "en");
    }

    public void setLanguage(String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.prefsName, 0).edit();
        editor.putString(Constants.languageKey, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get already sees the new value.
        editor.apply();
    }

    public String getPrevPhoneLang() {
        return context.getSharedPreferences(Constants.prefsName, 0).getString(Constants.prevPhoneLangKey, "en");
    }

    public void setPrevPhoneLang(String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.prefsName, 0).edit();
        editor.putString(Constants.prevPhoneLangKey, value);
        editor.apply();
    }

    public void setRemoveAds(Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.prefsName, 0).edit();
        editor.putBoolean(Constants.removeAdsKey, value);
        editor.apply();
    }

    public Boolean getRemoveAds() {
        // Stays false until setRemoveAds(true) has been stored.
        return context.getSharedPreferences(Constants.prefsName, 0).getBoolean(Constants.removeAdsKey, false);
    }
}
