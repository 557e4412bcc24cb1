// Stand-in for the Mobile Ads banner AdView: an empty View. There is no network, so every load
// fails: the listener's a(errorCode) is called on the main looper after the load call returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** The error code a failed load reports (no network). */
    public static final int ERROR_NETWORK = 2;

    private a_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    /** Loads an ad: it fails. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(ERROR_NETWORK);
                }
            }
        });
    }
}
