// Stand-in for MPAndroidChart's view-port handler: the chart's plot area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    public final RectF content = new RectF();
}
