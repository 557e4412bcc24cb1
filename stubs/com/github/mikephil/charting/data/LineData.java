// Stand-in for MPAndroidChart's LineData: the x labels and one data set, with the formatter for
// value labels and whether they are drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class LineData {
    public final List<String> xLabels;
    public final LineDataSet dataSet;
    public IValueFormatter formatter;
    public boolean drawValues = true;

    public LineData(List<String> xLabels, LineDataSet dataSet) {
        this.xLabels = xLabels;
        this.dataSet = dataSet;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
