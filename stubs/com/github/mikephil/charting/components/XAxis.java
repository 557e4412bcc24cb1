// Stand-in for MPAndroidChart's XAxis: the axis of day labels, drawn below the plot.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public XAxisPosition position = XAxisPosition.BOTTOM;

    /** Where the labels go; below the plot is the one place offered. */
    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
