// Stand-in for Fabric: with(context, kit) starts the crash-reporting kit, which here records
// nothing, so there is nothing to start.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics kit) {
    }
}
