// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this app calls.
// One pie slice: its value (the entry's y), label and extra data.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
