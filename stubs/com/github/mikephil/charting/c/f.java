// Stand-in for MPAndroidChart's XAxis (minified name c.f): the axis of day labels, drawn below
// the plot.
package com.github.mikephil.charting.c;

public class f extends g {
    public a_2 position = a_2.BOTTOM;

    /** Where the labels go; below the plot is the one place offered. */
    public enum a_2 {
        BOTTOM
    }

    public void a(a_2 position) {
        this.position = position;
    }
}
