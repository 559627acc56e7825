// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: turns a value into text; by
// default the value with one decimal.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public abstract class ValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
