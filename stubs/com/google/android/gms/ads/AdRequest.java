// Stand-in for the Mobile Ads AdRequest, built with new AdRequest.Builder().build(): the same
// request as c_2.
package com.google.android.gms.ads;

public class AdRequest extends c_2 {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
