/*
 * Lists the supported languages with their flags, marks the one saved in AppSettings, and switches
 * the app locale. onCreate builds the list from three parallel arrays. selectLanguage turns a
 * displayed name back into a language code and hands it to setLocale. setLocale saves the code,
 * updates the Resources configuration, and restarts the app at SplashActivity in a fresh task so
 * every screen is rebuilt with the new strings. A screen view is sent on each resume.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_change_lang;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.SplashActivity;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_change_lang.adapter.LanguageAdapter;
import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_change_lang.model.LanguageItem;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AnalyticsTracker;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AppSettings;

import java.util.ArrayList;
import java.util.Locale;

public class ChangeLanguage extends AppCompatActivity {
    ListView languageList;
    LanguageAdapter languageAdapter;
    /**
     * Filled once in onCreate and then handed to LanguageAdapter for display.
     */
    ArrayList<LanguageItem> languages = new ArrayList<LanguageItem>();
    AppSettings preferences;

    String tag = ChangeLanguage.class.getSimpleName();
    AnalyticsTracker analyticsTracker;

    /**
     * Matches languageItem against the localized display names, so it must receive the same
     * strings that onCreate builds; for example, the R.string.german text yields "de". A name with
     * no match leaves the code empty, and that code is still passed to setLocale.
     */
    public void selectLanguage(String languageItem) {

        String locale = "";

        if (languageItem.equals(getApplicationContext().getString(R.string.english))) {
            locale = "en";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.japanese))) {
            locale = "ja";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.korean))) {
            locale = "ko";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.italian))) {
            locale = "it";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.chinesesimp))) {
            // The two Chinese codes carry a script suffix, and setLocale handles them separately
            // from the plain language codes.
            locale = "zh-Hans";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.chinesetrad))) {
            locale = "zh-Hant";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.german))) {
            locale = "de";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.french))) {
            locale = "fr";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.spanish))) {
            locale = "es";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.italian))) {
            locale = "it";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.portuguese))) {
            locale = "pt";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.russian))) {
            locale = "ru";
        } else if (languageItem.equals(getApplicationContext().getString(R.string.arabic))) {
            locale = "ar";
        }

        setLocale(locale);

    }

    public void setLocale(String languageCode) {

        // save to prefrences
        preferences.setLanguage(languageCode);

        // The code is saved before the configuration changes and the restart below, so the new
        // task can read the stored choice.
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        // The Chinese codes map to the Locale constants zh_CN and zh_TW, because new
        // Locale("zh-hans") would produce a language literally named "zh-hans" rather than
        // Chinese.
        if (languageCode.equals("zh-Hans")) {
            conf.setLocale(Locale.SIMPLIFIED_CHINESE);
            res.updateConfiguration(conf, res.getDisplayMetrics());
        } else if (languageCode.equals("zh-Hant")) {
            conf.setLocale(Locale.TRADITIONAL_CHINESE);
            res.updateConfiguration(conf, res.getDisplayMetrics());
        } else {
            // Every other code becomes a language-only locale with no country; for example, "ja"
            // gives new Locale("ja").
            Locale locale = new Locale(languageCode.toLowerCase());
            conf.setLocale(locale);
            res.updateConfiguration(conf, res.getDisplayMetrics());

        }
        // NEW_TASK combined with CLEAR_TASK drops the existing task, so no screen built under the
        // old locale stays on the back stack. The splash screen is also kept out of the recents
        // list.
        Intent refresh = new Intent(this, SplashActivity.class);
        refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        refresh.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(refresh);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs after super.onCreate but before setContentView, so the layout is inflated
        // with AppTheme.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_language_list);

        // setStatusBarColor exists only from API 21, which is why the LOLLIPOP check is there. The
        // DRAWS_SYSTEM_BAR_BACKGROUNDS flag is needed for the window to paint that color.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        // Zero elevation removes the action bar shadow.
        getSupportActionBar().setElevation(0.0F);

        preferences = new AppSettings(this);


        analyticsTracker = new AnalyticsTracker(this);
        analyticsTracker.setScreenName(tag,tag);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.changelanguage));

        // flags, names and languageIds are parallel arrays: index i of each describes the same
        // language, so all three must keep the same length and order. For example, index 3 pairs
        // R.drawable.cn, the simplified Chinese name and "zh-Hans".
        int flags[] = new int[]{
                R.drawable.uk,
                R.drawable.jp,
                R.drawable.kr,
                R.drawable.cn,
                R.drawable.tw,
                R.drawable.de,
                R.drawable.fr,
                R.drawable.es,
                R.drawable.it,
                R.drawable.pt,
                R.drawable.ru,
                R.drawable.ae
        };


        String[] names = new String[]{
                getApplicationContext().getString(R.string.english),
                getApplicationContext().getString(R.string.japanese),
                getApplicationContext().getString(R.string.korean),
                getApplicationContext().getString(R.string.chinesesimp),
                getApplicationContext().getString(R.string.chinesetrad),
                getApplicationContext().getString(R.string.german),
                getApplicationContext().getString(R.string.french),
                getApplicationContext().getString(R.string.spanish),
                getApplicationContext().getString(R.string.italian),
                getApplicationContext().getString(R.string.portuguese),
                getApplicationContext().getString(R.string.russian),
                getApplicationContext().getString(R.string.arabic)
        };


        // These ids must match the codes that selectLanguage produces, or the saved language is
        // never recognized when the list is marked.
        String[] languageIds = new String[]{
                "en",
                "ja",
                "ko",
                "zh-Hans",
                "zh-Hant",
                "de",
                "fr",
                "es",
                "it",
                "pt",
                "ru",
                "ar",
        };

        languageList = (ListView) findViewById(R.id.lv_languages);

        // The loop is bounded by names.length, so a shorter flags or languageIds array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {


            // The selection is passed as the string "true" or "false", not a boolean. Since the
            // ids are distinct, at most one item is marked, and none is marked if the saved code
            // is not in the list.
            if (preferences.getLanguage().equals(languageIds[i])) {

                languages.add(new LanguageItem(names[i], flags[i], languageIds[i], "true"));


            } else {
                languages.add(new LanguageItem(names[i], flags[i], languageIds[i], "false"));

            }
        }

        languageAdapter = new LanguageAdapter(ChangeLanguage.this, languages);
        languageList.setAdapter(languageAdapter);
        languageAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The home arrow only closes this screen and leaves the locale as it was.
        if (id == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // A screen view is sent on every resume, not only on first creation; setScreenName ran
        // once in onCreate.
        analyticsTracker.sendScreenView();
        super.onResume();
    }
}
