/*
 * Checks that the app's Application class is MyApplication, and that tapping the splash screen's
 * Start button launches Belrilin_MainAct and finishes the splash.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.MyApplication;
import com.drinkingreminder.waterdrinkingremindertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    // The app starts as MyApplication, and the splash's Start button opens the main screen and closes the splash.
    @Test
    public void startButtonOpensMainScreen() {
        // Robolectric builds the application class that the manifest declares, so this checks that
        // declaration.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        // getNextStartedActivity returns the intent the splash passed to startActivity;
        // Robolectric records that intent instead of launching it.
        assertEquals(Belrilin_MainAct.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
