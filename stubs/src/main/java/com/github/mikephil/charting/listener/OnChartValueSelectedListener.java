// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this app calls.
// Told when a tap selects a slice or selects nothing.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
