// Stand-in for the support library's ActionBar (members under their minified names):
// hands each call on to the framework action bar it wraps.
package android.support.v7.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Background. */
    public void a(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    /** Elevation. */
    public void a(float elevation) {
        bar.setElevation(elevation);
    }

    /** Shows the up arrow. */
    public void b(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    /** Home button enabled. */
    public void a(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** Shows home. */
    public void c(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    /** Title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Up-arrow icon from a drawable resource. */
    public void a(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    /** Up-arrow icon. */
    public void b(Drawable icon) {
        bar.setHomeAsUpIndicator(icon);
    }
}
