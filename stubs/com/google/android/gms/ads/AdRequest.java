// Stand-in for the Mobile Ads AdRequest, built with new AdRequest.Builder().build(). A request
// carries nothing: no ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a failed load reports (no network). */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
