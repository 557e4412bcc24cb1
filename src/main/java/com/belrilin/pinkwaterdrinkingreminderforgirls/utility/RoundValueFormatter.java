package com.belrilin.pinkwaterdrinkingreminderforgirls.utility;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Axis labels show the value rounded to a whole number, and value labels add a percent sign.
 * Math.round rounds halves upward, e.g. 2.5 gives "3" on the axis and "3%" on a value, while -2.5
 * gives "-2".
 */
public class RoundValueFormatter implements IAxisValueFormatter,
        IValueFormatter
{

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int roundedvalue = Math.round(value);
        return roundedvalue+"";
    }

    @Override
    public String getFormattedValue(float value, Entry e, int dataSetIndex, ViewPortHandler viewPortHandler) {
        int roundedvalue = Math.round(value);
        return roundedvalue+"%";
    }
}
