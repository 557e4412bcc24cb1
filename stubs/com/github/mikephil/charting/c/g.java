// Stand-in for MPAndroidChart's axis base (minified name c.g): a(boolean) draws grid lines,
// b(boolean) shows the axis at all.
package com.github.mikephil.charting.c;

public class g {
    public boolean gridLines = true;
    public boolean enabled = true;

    public void a(boolean drawGridLines) {
        gridLines = drawGridLines;
    }

    public void b(boolean enabled) {
        this.enabled = enabled;
    }
}
