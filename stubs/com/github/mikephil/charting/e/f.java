// Stand-in for MPAndroidChart's axis value formatter (minified name e.f).
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.c.g;

public interface f {
    String a(float value, g axis);
}
