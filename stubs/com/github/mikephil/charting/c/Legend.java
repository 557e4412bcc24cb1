// Stand-in for MPAndroidChart's Legend: b(boolean) shows the data set's colour and label.
package com.github.mikephil.charting.c;

public class Legend {
    public boolean enabled = true;

    public void b(boolean enabled) {
        this.enabled = enabled;
    }
}
