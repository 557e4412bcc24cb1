// Stand-in for MPAndroidChart's LineDataSet (minified name d.j): the entries, their label and how
// the line is painted.
package com.github.mikephil.charting.d;

import java.util.List;

public class j {
    public final List<h> entries;
    public final String label;
    public int lineColor = 0xFF8CEAFF;
    public int circleColor = 0xFF8CEAFF;
    public int fillColor = 0xFF8CEAFF;
    public int fillAlpha = 85;
    public boolean filled;
    public boolean circles = true;

    public j(List<h> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Line colour. */
    public void d(int color) {
        lineColor = color;
    }

    /** Circle colour. */
    public void h(int color) {
        circleColor = color;
    }

    /** Fill alpha, 0 to 255. */
    public void i(int alpha) {
        fillAlpha = alpha;
    }

    /** Fills the area under the line. */
    public void b(boolean filled) {
        this.filled = filled;
    }

    /** Fill colour. */
    public void g(int color) {
        fillColor = color;
    }

    /** Draws a circle at each point. */
    public void c(boolean drawCircles) {
        circles = drawCircles;
    }
}
