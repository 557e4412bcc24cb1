// Stand-in for the support library's ActionBar: hands each call on to the framework action bar
// it wraps.
package android.support.v7.app;

import android.graphics.drawable.Drawable;

/**
 * The support library's ActionBar is abstract and implemented by AppCompat; this one is a concrete
 * wrapper over the framework bar.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setBackgroundDrawable(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    public void setElevation(float elevation) {
        bar.setElevation(elevation);
    }

    public void setDisplayHomeAsUpEnabled(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void setHomeAsUpIndicator(Drawable icon) {
        bar.setHomeAsUpIndicator(icon);
    }
}
