// Stand-in for MPAndroidChart's view-port handler (minified name j.g): the chart's plot area.
package com.github.mikephil.charting.j;

import android.graphics.RectF;

public class g {
    public final RectF content = new RectF();
}
