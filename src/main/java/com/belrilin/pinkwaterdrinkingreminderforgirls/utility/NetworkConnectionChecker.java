/*
 * Asks the system connectivity service for the active network and reports true only when one
 * exists and is connected.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the phone has a connected network.
 */
public class NetworkConnectionChecker {

    Context context;

    public NetworkConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected rather than failing.
        return networkInfo != null && networkInfo.isConnected();
    }
}
