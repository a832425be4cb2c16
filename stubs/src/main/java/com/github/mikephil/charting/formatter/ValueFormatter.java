// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this app calls.
// Turns slice values into label text; by default the plain number.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
