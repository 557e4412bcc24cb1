// Stand-in for the in-app billing processor (generated name com.b.a.a.a.c). There is no store:
// once made it tells the handler b() (ready) on the main looper, owns nothing unless a test has
// put the product id in the package-private set owned, knows no product details, and refuses
// every purchase through the handler's a(errorCode, error).
package com.b.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class c {
    /** The error code a refused purchase reports (billing unavailable). */
    public static final int BILLING_UNAVAILABLE = 3;

    /** Product ids the user owns; empty, and only test code in this package adds to it. */
    static final Set<String> owned = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final b callbacks;
    private final Runnable ready = new Runnable() {
        @Override
        public void run() {
            callbacks.b();
        }
    };

    public c(Activity activity, String licenseKey, b callbacks) {
        this.callbacks = callbacks;
        handler.post(ready);
    }

    /** Whether the product is owned. */
    public boolean a(String productId) {
        return owned.contains(productId);
    }

    /** The product's details: none, as there is no store catalogue. */
    public ProductDetails c(String productId) {
        return null;
    }

    /** Starts a purchase: refused. */
    public void a(Activity activity, String productId) {
        callbacks.a(BILLING_UNAVAILABLE, new IllegalStateException("billing is not available"));
    }

    /** Handles an activity result; no purchase flow ever starts, so none is ours. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Releases the processor: a pending ready call is dropped. */
    public void c() {
        handler.removeCallbacks(ready);
    }

    /** The handler: j_() history restored, a(id, details) purchased, a(code, error) failed, b() ready. */
    public interface b {
        void j_();

        void a(String productId, i details);

        void a(int errorCode, Throwable error);

        void b();
    }
}
