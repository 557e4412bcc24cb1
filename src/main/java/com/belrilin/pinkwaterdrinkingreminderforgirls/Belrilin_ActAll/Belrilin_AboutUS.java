/*
 * Shows an about screen with a collapsing toolbar and four actions: rating the app in a store,
 * sharing its store link, emailing feedback, and requesting the "remove_ada" product through the c
 * instance. onCreate builds the c instance only when the network is up, and it passes this
 * activity to it as the c.b callback. The callbacks b() and a(String, i) then update priceText and
 * store the remove-ads flag in AppSettings. onActivityResult offers results to that instance
 * first, and onDestroy calls its c() method. Back, whether from the hardware key or the toolbar
 * arrow, closes the screen with a slide-down animation.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.a.c;
import com.b.a.a.a.i;
import com.drinkingreminder.waterdrinkingremindertracker.R;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AnalyticsTracker;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AppSettings;
import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.NetworkConnectionChecker;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Belrilin_AboutUS extends AppCompatActivity implements c.b {
    /**
     * Holds the remove-ads flag that b() and a(String, i) write.
     */
    AppSettings preferences;

    /**
     * Set on each share tap and read only inside that click handler.
     */
    String packageName;

    /**
     * The simple class name, passed as both arguments of setScreenName.
     */
    String tag = Belrilin_AboutUS.class.getSimpleName();


    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets Calligraphy apply its font handling to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    AnalyticsTracker analyticsTracker;
    NetworkConnectionChecker connectionChecker;

    TextView rateButton;
    TextView shareButton;
    TextView removeAdsButton;
    TextView feedbackButton;
    TextView priceText;

    LinearLayout removeAdsLayout;
    private CollapsingToolbarLayout collapsingToolbar = null;

    /**
     * The installed package's version name, set in onCreate for the feedback subject.
     */
    String appVersion = "";
    /**
     * Stays null when onCreate finds no connection or the constructor throws, so the remove-ads
     * click handler and onDestroy check for null.
     */
    c billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setTheme runs after super.onCreate but before setContentView, so the layout is inflated
        // with AppTheme1.
        super.setTheme(R.style.AppTheme1);
        setContentView(R.layout.about_us);
        try {
            // If the package lookup fails, the exception is swallowed and appVersion keeps "", so
            // the feedback subject ends in "(v)".
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        analyticsTracker = new AnalyticsTracker(this);
        analyticsTracker.setScreenName(tag, tag);

        connectionChecker = new NetworkConnectionChecker(this);
        preferences = new AppSettings(this);

        // Connectivity is checked only once here: if the device is offline now, billingProcessor
        // stays null for the life of this screen, and later remove-ads taps do nothing even after
        // the connection returns.
        if (connectionChecker.isConnected()) {
            try {
                // The key comes from R.string.base64, and this activity receives the c.b
                // callbacks. Any exception is swallowed, which leaves the field null.
                billingProcessor = new c(this, getString(R.string.base64), this);
            } catch (Exception e) {

            }
        }

        rateButton = (TextView) findViewById(R.id.btn_rate);
        shareButton = (TextView) findViewById(R.id.btn_share);
        removeAdsButton = (TextView) findViewById(R.id.btn_removeadds);
        feedbackButton = (TextView) findViewById(R.id.btn_feedback);
        priceText = (TextView) findViewById(R.id.price_ad_unlimited);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        removeAdsLayout = (LinearLayout) findViewById(R.id.ll_remove_ads);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.back_arrow);

        Drawable upArrow = ContextCompat.getDrawable(getBaseContext(), R.drawable.back_arrow);
        // -1 is 0xFFFFFFFF, opaque white as an ARGB int, and SRC_ATOP paints it only where the
        // arrow has pixels; the next line replaces the untinted indicator set just above.
        upArrow.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);

        // Both helpers use collapsingToolbar, so they must run after it has been looked up.
        applyToolbarPalette();
        configureToolbarTitles();

        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The store app is tried first through the market scheme. If no activity handles
                // that URI, startActivity throws ActivityNotFoundException and the web store page
                // is opened instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));

                } catch (ActivityNotFoundException anfe) {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                packageName = getApplicationContext().getPackageName();
                String shareText = "https://play.google.com/store/apps/details?id=" + packageName;

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pink Drinking Water Reminder");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                // The chooser asks the user to pick the sharing app each time rather than using a
                // saved default.
                startActivity(Intent.createChooser(shareIntent, "Share using"));
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uri.fromParts builds the URI from the mailto scheme string and the feedback
                // address string. ACTION_SENDTO with that URI limits the targets to apps that
                // handle the scheme.
                Intent i = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts(getResources().getString(R.string.mailto), getString(R.string.feedback_url),
                                null));
                i.putExtra(Intent.EXTRA_SUBJECT, getResources()
                        .getString(R.string.app_name_feedback) + "(v" + appVersion + ")");
                i.putExtra(Intent.EXTRA_TEXT, getResources().getString(
                        R.string.feedbacktext));
                startActivity(Intent.createChooser(i, getResources().getString(R.string.sendemail)));

            }
        });


        removeAdsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Connectivity is checked again at tap time. Offline shows a toast; online calls
                // a(...) with this activity and "remove_ada", but only if the instance was built
                // in onCreate.
                if (!connectionChecker.isConnected()) {
                    Toast.makeText(Belrilin_AboutUS.this, getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                } else {
                    if (billingProcessor != null) {
                        billingProcessor.a(Belrilin_AboutUS.this, "remove_ada");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // The result goes to the c instance first, and the normal activity handling runs only when
        // its a(...) returns false.
        if (!billingProcessor.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void configureToolbarTitles() {
        collapsingToolbar.setCollapsedTitleTextAppearance(
                R.style.collapsedappbar);
        collapsingToolbar.setExpandedTitleTextAppearance(
                R.style.expandedappbar);
    }

    /**
     * The launcher icon is decoded only to start Palette's asynchronous generation. The listener
     * ignores the generated palette and sets both scrim colors from colorPrimary and
     * colorPrimaryDark.
     */
    private void applyToolbarPalette() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        Palette.from(bitmap)
                .generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        collapsingToolbar.setContentScrimColor(getResources()
                                .getColor(R.color.colorPrimary));
                        collapsingToolbar.setStatusBarScrimColor(getResources()
                                .getColor(R.color.colorPrimaryDark));
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Calling overridePendingTransition right after finish sets the exit animation:
        // slide_nochange for the screen coming back and slide_down for this one.
        finish();
        overridePendingTransition(R.anim.slide_nochange, R.anim.slide_down);
    }

    @Override
    public void j_() {
    }

    /**
     * Compares field a of details with "remove_ada". A match shows the purchased text in a fixed
     * color and saves remove-ads as true. Otherwise it saves false and shows field o of
     * c("remove_ada") in black, ignoring any exception from that lookup.
     */
    @Override
    public void a(String productId, i details) {
        if (details.a.equals("remove_ada")) {
            priceText.setText(getString(R.string.purchased));
            priceText.setTextColor(Color.parseColor("#2ECC71"));
            preferences.setRemoveAds(true);
        } else {
            preferences.setRemoveAds(false);
            try {
                priceText.setText(billingProcessor.c("remove_ada").o);

                priceText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void a(int errorCode, Throwable error) {

    }

    @Override
    public void b() {
        try {
            if (billingProcessor.a("remove_ada")) {

                priceText.setText(getString(R.string.purchased));
                priceText.setTextColor(Color.parseColor("#2ECC71"));
                preferences.setRemoveAds(true);

            } else {

                preferences.setRemoveAds(false);


                try {
                    priceText.setText(billingProcessor.c("remove_ada").o);
                    priceText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                } catch (Exception e) {

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the cases where onCreate skipped construction or construction
        // threw.
        if (billingProcessor != null) {
            billingProcessor.c();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The toolbar up arrow reports android.R.id.home and reuses onBackPressed, so both ways
        // out get the same animation.
        switch (item.getItemId()) {

            case android.R.id.home:

                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
