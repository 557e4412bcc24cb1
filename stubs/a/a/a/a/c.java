// Stand-in for Fabric (generated name a.a.a.a.c): a(context, kit) starts the crash-reporting kit,
// which here records nothing, so there is nothing to start.
package a.a.a.a;

import android.content.Context;

public class c {

    public static void a(Context context, com.crashlytics.android.a_2 kit) {
    }
}
