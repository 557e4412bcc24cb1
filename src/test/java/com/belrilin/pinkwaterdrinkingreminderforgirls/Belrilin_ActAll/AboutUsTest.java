/*
 * Robolectric test of the about screen's buttons. With a connected Wi-Fi network faked through the
 * connectivity shadow, it clicks rate, share, feedback and remove-ads and checks each started
 * intent or the resulting state. The activity shadow's started-activity queue is read after each
 * click, so each assert has to follow its own click.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import com.belrilin.pinkwaterdrinkingreminderforgirls.utility.AppSettings;
import com.drinkingreminder.waterdrinkingremindertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    // Rate (store, then web when no store app), share, e-mail feedback; remove-ads refused while unpaid, toast offline.
    @Test
    public void aboutButtonsSendTheirIntentsAndPurchaseStaysUnpaid() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fakes an active, connected Wi-Fi network so the buttons that check connectivity act as
        // online; the null network set near the end takes it away again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Belrilin_AboutUS act = Robolectric.buildActivity(Belrilin_AboutUS.class).setup().get();
        // Runs pending main-looper work from setup before any click.
        ShadowLooper.idleMainLooper();
        // Store path shared by the market and web addresses, built from the running package name.
        String store = "details?id=" + app.getPackageName();

        act.findViewById(R.id.btn_rate).performClick();
        assertEquals(Uri.parse("market://" + store), shadowOf(act).getNextStartedActivity().getData());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + store));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that nothing resolves throws, so the market
        // intent fails and the screen falls back to the web address registered just above.
        shadowOf(act.getApplication()).checkActivities(true);
        act.findViewById(R.id.btn_rate).performClick();
        assertEquals(web.getData(), shadowOf(act).getNextStartedActivity().getData());
        // Turned off again so the share and feedback chooser intents, which nothing here
        // registers, start normally.
        shadowOf(act.getApplication()).checkActivities(false);

        act.findViewById(R.id.btn_share).performClick();
        // Share and feedback start chooser intents; the actual send intent is the EXTRA_INTENT
        // inside.
        Intent share = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/" + store, share.getStringExtra(Intent.EXTRA_TEXT));
        act.findViewById(R.id.btn_feedback).performClick();
        Intent mail = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(act.getString(R.string.feedback_url), mail.getData().getSchemeSpecificPart());
        assertEquals(act.getString(R.string.app_name_feedback) + "(v1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertNotNull(act.billingProcessor);
        // No purchase completes in the test, so the click leaves the remove-ads flag off and the
        // price label unchanged.
        act.findViewById(R.id.ll_remove_ads).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new AppSettings(app).getRemoveAds());
        assertFalse(act.getString(R.string.purchased).equals(((TextView) act.findViewById(R.id.price_ad_unlimited)).getText().toString()));
        shadowOf(cm).setActiveNetworkInfo(null);
        act.findViewById(R.id.ll_remove_ads).performClick();
        assertEquals(act.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
