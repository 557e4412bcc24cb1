// Stand-in for the Mobile Ads InterstitialAd. There is no network, so every load fails:
// isLoading() is true until the listener's onAdFailedToLoad(errorCode) is called on the main
// looper, isLoaded() is always false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    /** Ad unit id; no ad is fetched, so it is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: it fails. */
    public void loadAd(AdRequest request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Whether an ad is loading. */
    public boolean isLoading() {
        return loading;
    }

    /** Shows the loaded ad; none ever loads. */
    public void show() {
    }
}
