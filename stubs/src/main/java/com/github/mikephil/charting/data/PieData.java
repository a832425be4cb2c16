// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this app calls.
// The data of a PieChart: one data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieData {
    private final List<IPieDataSet> dataSets = new ArrayList<>();

    public PieData(IPieDataSet dataSet) {
        if (dataSet != null) {
            dataSets.add(dataSet);
        }
    }

    public List<IPieDataSet> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    /** Sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (IPieDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                sum += Math.abs(set.getEntryForIndex(i).getY());
            }
        }
        return sum;
    }

    /**
     * Only PieDataSet instances get the formatter here, while the library's ChartData passes it to
     * every data set through the interface.
     */
    public void setValueFormatter(ValueFormatter f) {
        for (IPieDataSet set : dataSets) {
            if (set instanceof PieDataSet) {
                ((PieDataSet) set).setValueFormatter(f);
            }
        }
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        for (IPieDataSet set : dataSets) {
            if (set instanceof PieDataSet) {
                ((PieDataSet) set).setValueTextSize(size);
            }
        }
    }

    public void setValueTextColor(int color) {
        for (IPieDataSet set : dataSets) {
            if (set instanceof PieDataSet) {
                ((PieDataSet) set).setValueTextColor(color);
            }
        }
    }
}
