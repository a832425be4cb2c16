// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this app calls
// on the pie renderer (the fields, helpers and drawValues that the app's CustomPieChartRenderer uses), plus
// drawData, which draws each slice with Canvas.drawArc in its data set colour.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChartRenderer {
    protected PieChart mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mValuePaint;
    protected Paint mValueLinePaint;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF sliceBox = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        slicePaint.setStyle(Paint.Style.FILL);
    }

    /** Each slice as an arc in its data set colour; a highlighted slice sticks out by the selection shift. */
    public void drawData(Canvas c) {
        // Slices are filled sectors drawn from the centre with drawArc, with no inner radius,
        // while the library builds each slice as a path that leaves out the hole.
        PieData data = mChart.getData();
        if (data == null) {
            return;
        }
        RectF box = mChart.getCircleBox();
        float radius = mChart.getRadius();
        if (radius <= 0f) {
            return;
        }
        float[] drawAngles = mChart.getDrawAngles();
        float rotation = mChart.getRotationAngle();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float angle = 0f;
        int xIndex = 0;
        List<IPieDataSet> sets = data.getDataSets();
        for (IPieDataSet set : sets) {
            float spaceAngle = getSliceSpace(set) / (Utils.FDEG2RAD * radius);
            for (int j = 0; j < set.getEntryCount() && xIndex < drawAngles.length; j++) {
                float sliceAngle = drawAngles[xIndex];
                PieEntry e = set.getEntryForIndex(j);
                if (Math.abs(e.getY()) > 0f) {
                    sliceBox.set(box);
                    if (mChart.needsHighlight(xIndex)) {
                        float shift = set instanceof PieDataSet
                                ? ((PieDataSet) set).getSelectionShift() : 0f;
                        sliceBox.inset(-shift, -shift);
                    }
                    float sweep = Math.max(0f, (sliceAngle - spaceAngle) * phaseY);
                    float start = rotation + (angle + spaceAngle / 2f) * phaseY;
                    slicePaint.setColor(set.getColor(j));
                    c.drawArc(sliceBox, start, sweep, true, slicePaint);
                }
                angle += sliceAngle * phaseX;
                xIndex++;
            }
        }
    }

    /** Default value labels: the formatted value in the middle of each slice. */
    public void drawValues(Canvas c) {
        // Only values inside the slices are drawn here, while the library also draws entry labels
        // and, for values placed outside the slices, value lines, which this stub never draws even
        // though the data set reports line settings.
        PieData data = mChart.getData();
        if (data == null) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float hole = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float labelRadius = hole > 0f ? (radius + hole) / 2f : radius * 0.64f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float sum = data.getYValueSum();
        float rotation = mChart.getRotationAngle();
        float phaseY = mAnimator.getPhaseY();
        int xIndex = 0;
        for (IPieDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                xIndex += set.getEntryCount();
                continue;
            }
            applyValueTextStyle(set);
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < set.getEntryCount() && xIndex < drawAngles.length; j++) {
                PieEntry e = set.getEntryForIndex(j);
                float start = xIndex == 0 ? 0f : absoluteAngles[xIndex - 1];
                float angle = rotation + (start + drawAngles[xIndex] / 2f) * phaseY;
                float value = mChart.isUsePercentValuesEnabled() && sum > 0f ? e.getY() / sum * 100f : e.getY();
                String text = set.getValueFormatter().getPieLabel(value, e);
                float x = center.x + labelRadius * (float) Math.cos(angle * Utils.FDEG2RAD);
                float y = center.y + labelRadius * (float) Math.sin(angle * Utils.FDEG2RAD);
                drawValue(c, text, x, y, set.getValueTextColor());
                xIndex++;
            }
        }
    }

    protected void applyValueTextStyle(IPieDataSet set) {
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(set.getValueTextSize());
    }

    /**
     * The data set's spacing is returned as it is, while the library's renderer can drop the
     * spacing to zero when automatic disabling is on and a slice is too small for it.
     */
    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        if (valueText == null) {
            return;
        }
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }
}
