// Stand-in for the Mobile Ads AdRequest, built with new AdRequest.Builder().build(). A request
// carries nothing: no ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
