// Stand-in for the support library's MultiDex (minified name android.support.d.a_2):
// Android 5 and later load every dex file themselves, so install has nothing to do.
package android.support.d;

import android.content.Context;

public class a_2 {

    public static void a(Context context) {
    }
}
