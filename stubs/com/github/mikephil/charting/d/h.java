// Stand-in for MPAndroidChart's Entry (minified name d.h): a value at an x-label index.
package com.github.mikephil.charting.d;

public class h {
    public final float value;
    public final int xIndex;

    public h(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
