/*
 * Robolectric tests for choosing a language. Picking a row on ChangeLanguage saves the code
 * through AppSettings and restarts SplashActivity in a cleared task. Restarting MyApplication
 * applies the saved code both to new screens and to the application's own strings. Both tests
 * check the result through translated resources, not only through the saved value.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_change_lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.SplashActivity;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AppSettings;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.MyApplication;
import com.drinkingreminder.waterdrinkingremindertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageTest {

    // Twelve flagged languages with the saved one ticked; picking French saves "fr" and restarts the splash in French.
    @Test
    public void choiceIsSavedAndSplashRestartsInThatLocale() {
        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
        // German is saved first, so only its row should show the tick.
        settings.setLanguage("de");
        ChangeLanguage act = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        ListView list = (ListView) act.findViewById(R.id.lv_languages);
        assertEquals(12, list.getAdapter().getCount());
        View french = null;
        for (int i = 0; i < 12; i++) {
            // getView with no recycled view inflates every row, including any the ListView has not
            // laid out.
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.tv_language_name)).getText().toString();
            assertTrue(((ImageView) row.findViewById(R.id.iv_flag)).getDrawable() != null);
            assertEquals(name.equals(act.getString(R.string.german)) ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_done).getVisibility());
            if (name.equals(act.getString(R.string.french))) {
                french = row;
                // The flag is compared by drawable resource id.
                assertEquals(R.drawable.fr, shadowOf(((ImageView) row.findViewById(R.id.iv_flag)).getDrawable()).getCreatedFromResId());
            }
        }

        french.performClick();
        assertEquals("fr", settings.getLanguage());
        assertTrue(act.isFinishing());
        Intent restart = shadowOf(act).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must clear the task, so no screen in the old language stays behind the
        // splash.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Building the splash from the recorded intent checks that the new screen's configuration
        // is French, not just the saved setting.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals("fr", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Commencer", ((TextView) splash.findViewById(R.id.start)).getText().toString());
    }

    // A new start of the app applies the saved language, the Chinese codes included, before any screen shows.
    @Test
    public void newStartShowsSavedLanguage() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        new AppSettings(app).setLanguage("zh-Hant");
        // Calling onCreate again stands for a new start of the app that reads the saved code.
        // "zh-Hant" carries a script subtag as well as a language.
        app.onCreate();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("開始", ((TextView) splash.findViewById(R.id.start)).getText().toString());
        // The application's own resources must be switched too, not only the activity's.
        assertEquals("該喝水了", app.getString(R.string.timetodrinkwater));
    }
}
