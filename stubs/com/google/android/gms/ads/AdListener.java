// Stand-in for the Mobile Ads AdListener: onAdLoaded(), onAdFailedToLoad(errorCode) and
// onAdClosed(), each doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
