// Stand-in for MPAndroidChart's LineData (minified name d.i): the x labels and one data set, with
// the formatter for value labels and whether they are drawn.
package com.github.mikephil.charting.d;

import java.util.List;

public class i {
    public final List<String> xLabels;
    public final j dataSet;
    public com.github.mikephil.charting.e.h formatter;
    public boolean drawValues = true;

    public i(List<String> xLabels, j dataSet) {
        this.xLabels = xLabels;
        this.dataSet = dataSet;
    }

    public void a(com.github.mikephil.charting.e.h formatter) {
        this.formatter = formatter;
    }

    public void a(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
