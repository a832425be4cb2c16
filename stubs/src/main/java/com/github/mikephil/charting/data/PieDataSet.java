// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this app calls.
// The slices of a pie and how they look. Defaults follow the real library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieDataSet implements IPieDataSet {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(0xFF8CEAFF));
    private boolean drawIcons = true;
    private float sliceSpace = 0f;
    private float selectionShift = Utils.convertDpToPixel(18f);
    private MPPointF iconsOffset = new MPPointF(0f, 0f);
    private ValueFormatter valueFormatter;
    private float valueTextSize = Utils.convertDpToPixel(17f);
    private int valueTextColor = 0xFF000000;

    public PieDataSet(List<PieEntry> yVals, String label) {
        this.entries = yVals != null ? yVals : new ArrayList<PieEntry>();
        this.label = label;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    /** Space between slices, set in dp (0..20), read back in pixels. */
    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float spaceDp) {
        sliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, spaceDp)));
    }

    /** How far a selected slice moves out, set in dp, read back in pixels. */
    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float shiftDp) {
        selectionShift = Utils.convertDpToPixel(shiftDp);
    }

    @Override
    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset != null ? offset : new MPPointF(0f, 0f);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public int getColor(int index) {
        // An empty or null colour list gives 0xFF8CEAFF in this stub, whereas the library takes
        // the index modulo the list size with no such check, so there an empty list fails.
        if (colors == null || colors.isEmpty()) {
            return 0xFF8CEAFF;
        }
        return colors.get(index % colors.size());
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public boolean isDrawValuesEnabled() {
        // This is always true in this stub, while the library's data set has setDrawValues to turn
        // values off.
        return true;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    void setValueTextSize(float sizeDp) {
        valueTextSize = Utils.convertDpToPixel(sizeDp);
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /**
     * This and the value line getters below are fixed at the library's default values, while the
     * library's PieDataSet has setters that change them.
     */
    @Override
    public int getValueLineColor() {
        return 0xFF000000;
    }

    @Override
    public float getValueLineWidth() {
        return 1f;
    }

    @Override
    public float getValueLinePart1OffsetPercentage() {
        return 75f;
    }

    @Override
    public float getValueLinePart1Length() {
        return 0.3f;
    }

    @Override
    public float getValueLinePart2Length() {
        return 0.4f;
    }

    @Override
    public boolean isValueLineVariableLength() {
        return true;
    }

    @Override
    public boolean isUsingSliceColorAsValueLineColor() {
        return false;
    }
}
