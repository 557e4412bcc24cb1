// Stand-in for the Mobile Ads AdListener under its minified name a_2: a() loaded, a(errorCode)
// failed to load, c() closed. AdListener extends this.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
