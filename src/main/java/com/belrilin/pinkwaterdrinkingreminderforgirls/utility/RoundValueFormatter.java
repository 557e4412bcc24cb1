package com.belrilin.pinkwaterdrinkingreminderforgirls.utility;

import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.e.h;

/**
 * Formats chart values as whole numbers, rounding half up.
 */
public class RoundValueFormatter implements com.github.mikephil.charting.e.f,
        h
{

    @Override
    public String a(float value, g axis) {
        int roundedvalue = Math.round(value);
        return roundedvalue+"";
    }

    @Override
    public String a(float value, com.github.mikephil.charting.d.h e, int dataSetIndex, com.github.mikephil.charting.j.g viewPortHandler) {
        // Value labels get a percent sign, e.g. 49.6 shows as 50%.
        int roundedvalue = Math.round(value);
        return roundedvalue+"%";
    }
}
