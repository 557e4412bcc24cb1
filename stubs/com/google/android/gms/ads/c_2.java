// Stand-in for the Mobile Ads AdRequest under its minified name c_2, built with new c_2.a_2().a().
// AdRequest extends this. A request carries nothing: no ad is ever fetched.
package com.google.android.gms.ads;

public class c_2 {

    public static class a_2 {

        public c_2 a() {
            return new c_2();
        }
    }
}
