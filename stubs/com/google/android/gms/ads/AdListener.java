// Stand-in for the Mobile Ads AdListener: the same listener as a_2, with a failed load handed on
// to onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener extends a_2 {

    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
