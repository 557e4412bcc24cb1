// Stand-in for MPAndroidChart's LineDataSet: the entries, their label and how the line is painted.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    public final List<Entry> entries;
    public final String label;
    public int lineColor = 0xFF8CEAFF;
    public int circleColor = 0xFF8CEAFF;
    public int fillColor = 0xFF8CEAFF;
    public int fillAlpha = 85;
    public boolean filled;
    public boolean circles = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        lineColor = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** Fill alpha, 0 to 255. */
    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    /** Fills the area under the line. */
    public void setDrawFilled(boolean filled) {
        this.filled = filled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    /** Draws a circle at each point. */
    public void setDrawCircles(boolean drawCircles) {
        circles = drawCircles;
    }
}
