package com.belrilin.pinkwaterdrinkingreminderforgirls.utility;

import android.content.Context;
import android.util.Log;

/**
 * Keeps the name of the screen being shown and reports each screen view. There is no analytics
 * service, so a view is reported to the Android log.
 */
public class AnalyticsTracker {

    Context context;
    String tag;
    String screenName;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    public void setScreenName(String tag, String screenName) {
        this.tag = tag;
        this.screenName = screenName;
    }

    public void sendScreenView() {
        Log.i(tag, "screen view: " + screenName);
    }
}
