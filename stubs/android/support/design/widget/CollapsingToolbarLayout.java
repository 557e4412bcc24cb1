// Stand-in for the design library's CollapsingToolbarLayout: a plain frame that never collapses.
// The collapsed title appearance goes to the Toolbar inside it and the content scrim is its
// background.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toolbar;

public class CollapsingToolbarLayout extends FrameLayout {

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollapsedTitleTextAppearance(int resId) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Toolbar) {
                ((Toolbar) getChildAt(i)).setTitleTextAppearance(getContext(), resId);
            }
        }
    }

    /** The frame never expands, so there is no expanded title to style. */
    public void setExpandedTitleTextAppearance(int resId) {
    }

    public void setContentScrimColor(int color) {
        setBackgroundColor(color);
    }

    /** The frame does not draw behind the status bar, so this scrim has nowhere to show. */
    public void setStatusBarScrimColor(int color) {
    }
}
