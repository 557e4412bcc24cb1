// Stand-in for MPAndroidChart's value formatter (minified name e.h): the text of a point's label.
package com.github.mikephil.charting.e;

public interface h {
    String a(float value, com.github.mikephil.charting.d.h entry, int dataSetIndex,
            com.github.mikephil.charting.j.g viewPortHandler);
}
