// Stand-in for the Mobile Ads InterstitialAd (minified name g). There is no network, so every
// load fails: b() (loading) is true until the listener's a(errorCode) is called on the main
// looper, a() (loaded) is always false and c() (show) has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 listener;
    private boolean loading;

    public g(Context context) {
    }

    /** Ad unit id; no ad is fetched, so it is not kept. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: it fails. */
    public void a(c_2 request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.a(AdView.ERROR_NETWORK);
                }
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Whether an ad is loading. */
    public boolean b() {
        return loading;
    }

    /** Shows the loaded ad; none ever loads. */
    public void c() {
    }
}
