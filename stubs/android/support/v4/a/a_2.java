// Stand-in for the support library's ContextCompat (minified name android.support.v4.a.a_2):
// a() a drawable, c() a colour, both straight from the Context.
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static int c(Context context, int resId) {
        return context.getColor(resId);
    }
}
