// Stand-in for MPAndroidChart's axis base: setDrawGridLines(boolean) draws grid lines,
// setEnabled(boolean) shows the axis at all.
package com.github.mikephil.charting.components;

public class AxisBase {
    public boolean gridLines = true;
    public boolean enabled = true;

    public void setDrawGridLines(boolean drawGridLines) {
        gridLines = drawGridLines;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
