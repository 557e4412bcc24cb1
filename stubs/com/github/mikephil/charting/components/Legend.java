// Stand-in for MPAndroidChart's Legend: setEnabled(boolean) shows the data set's colour and label.
package com.github.mikephil.charting.components;

public class Legend {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
