/*
 * Splash screen that sends one analytics screen view when created. Tapping the start button opens
 * Belrilin_MainAct and finishes this activity, so going back from the main screen does not return
 * here.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AnalyticsTracker;

public class SplashActivity extends Activity {

    Button startButton;

    String tag = SplashActivity.class.getSimpleName();
    AnalyticsTracker analyticsTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        analyticsTracker = new AnalyticsTracker(this);
        // The simple class name is used for both arguments.
        analyticsTracker.setScreenName(tag,tag);
        analyticsTracker.sendScreenView();
        setContentView(R.layout.splash);
        startButton = (Button) findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), Belrilin_MainAct.class), 1);
                finish();
            }

        });


    }

}
