// Stand-in for the support library's ContextCompat: a drawable and a colour, both straight from
// the Context.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }
}
