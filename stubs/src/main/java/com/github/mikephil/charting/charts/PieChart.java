// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this app calls
// on PieChart (plus the few its renderer and PercentFormatter read). A plain View: slices are drawn by the
// renderer with Canvas.drawArc in the data set colours, then the hole, the centre text, the value labels
// (renderer.drawValues, which the app replaces) and a one-line-per-row legend below the pie. A tap on a
// slice selects it and calls OnChartValueSelectedListener; a tap elsewhere or on the selected slice
// calls onNothingSelected. Touch rotation and the description are not drawn or done.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChart extends View {
    private PieData data;
    private String noDataText = "No chart data available.";
    private boolean usePercentValues;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private float extraLeft, extraTop, extraRight, extraBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    private CharSequence centerText = "";
    private float centerTextSize;
    private final ChartAnimator animator;
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private PieChartRenderer renderer;
    private float[] drawAngles = new float[0];
    private float[] absoluteAngles = new float[0];
    private final RectF circleBox = new RectF();
    private int highlightedIndex = -1;

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        animator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        renderer = new PieChartRenderer(this, animator, viewPortHandler);
        centerTextSize = Utils.convertDpToPixel(12f);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(Utils.convertDpToPixel(12f));
        entryLabelPaint.setColor(Color.WHITE);
        entryLabelPaint.setTextAlign(Paint.Align.CENTER);
        entryLabelPaint.setTextSize(Utils.convertDpToPixel(13f));
        legendLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        centerTextPaint.setColor(Color.BLACK);
    }

    // ---- data ----

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        highlightedIndex = -1;
        calcAngles();
        calculateOffsets();
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        calculateOffsets();
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    // ---- hole and centre ----

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the radius. */
    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public boolean isDrawSlicesUnderHoleEnabled() {
        return false;
    }

    public boolean isDrawRoundedSlicesEnabled() {
        return false;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** In dp. */
    public void setCenterTextSize(float sizeDp) {
        centerTextSize = Utils.convertDpToPixel(sizeDp);
    }

    // ---- entry labels ----

    /** Same as setDrawEntryLabels in the real library. */
    public void setDrawSliceText(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        entryLabelPaint.setColor(color);
    }

    /** In dp. */
    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelPaint.setTextSize(Utils.convertDpToPixel(sizeDp));
    }

    // ---- rotation, highlight, animation ----

    /** Normalised to 0..360. */
    public float getRotationAngle() {
        float a = rotationAngle % 360f;
        return a < 0f ? a + 360f : a;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    /** null or empty clears the selection; otherwise selects the first highlight's entry. The listener is not called. */
    public void highlightValues(Highlight[] highs) {
        if (highs == null || highs.length == 0 || data == null) {
            highlightedIndex = -1;
        } else {
            highlightedIndex = flatIndex(highs[0].getDataSetIndex(), (int) highs[0].getX());
        }
        invalidate();
    }

    /** Whether the slice at this index (over all data sets) is selected. */
    public boolean needsHighlight(int index) {
        return index >= 0 && index == highlightedIndex;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animator.animateY(durationMillis, easing);
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public PieChartRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(PieChartRenderer renderer) {
        if (renderer != null) {
            this.renderer = renderer;
        }
    }

    // ---- geometry ----

    public RectF getCircleBox() {
        return circleBox;
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(circleBox.centerX(), circleBox.centerY());
    }

    public float getRadius() {
        return Math.min(circleBox.width(), circleBox.height()) / 2f;
    }

    /** Sweep of each slice in degrees, over all data sets in order. */
    public float[] getDrawAngles() {
        return drawAngles;
    }

    /** End angle of each slice (sum of the sweeps up to and including it). */
    public float[] getAbsoluteAngles() {
        return absoluteAngles;
    }

    private void calcAngles() {
        int count = 0;
        if (data != null) {
            for (IPieDataSet set : data.getDataSets()) {
                count += set.getEntryCount();
            }
        }
        drawAngles = new float[count];
        absoluteAngles = new float[count];
        if (count == 0) {
            return;
        }
        float sum = data.getYValueSum();
        int i = 0;
        for (IPieDataSet set : data.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                float v = Math.abs(set.getEntryForIndex(j).getY());
                drawAngles[i] = sum > 0f ? v / sum * 360f : 0f;
                absoluteAngles[i] = i == 0 ? drawAngles[i] : absoluteAngles[i - 1] + drawAngles[i];
                i++;
            }
        }
    }

    private void calculateOffsets() {
        float left = getPaddingLeft() + Utils.convertDpToPixel(extraLeft);
        float top = getPaddingTop() + Utils.convertDpToPixel(extraTop);
        float right = getWidth() - getPaddingRight() - Utils.convertDpToPixel(extraRight);
        float bottom = getHeight() - getPaddingBottom() - Utils.convertDpToPixel(extraBottom);
        bottom -= layoutLegend(null, left, right, 0f);
        float shift = 0f;
        if (data != null) {
            for (IPieDataSet set : data.getDataSets()) {
                if (set instanceof PieDataSet) {
                    shift = Math.max(shift, ((PieDataSet) set).getSelectionShift());
                }
            }
        }
        float diameter = Math.max(0f, Math.min(right - left, bottom - top));
        float radius = Math.max(0f, diameter / 2f - shift);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || drawAngles.length == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        calculateOffsets();
        renderer.drawData(canvas);
        drawHoleAndCenterText(canvas);
        renderer.drawValues(canvas);
        float legendHeight = layoutLegend(null, getPaddingLeft() + Utils.convertDpToPixel(extraLeft),
                getWidth() - getPaddingRight() - Utils.convertDpToPixel(extraRight), 0f);
        float legendTop = getHeight() - getPaddingBottom() - Utils.convertDpToPixel(extraBottom) - legendHeight;
        layoutLegend(canvas, getPaddingLeft() + Utils.convertDpToPixel(extraLeft),
                getWidth() - getPaddingRight() - Utils.convertDpToPixel(extraRight), legendTop);
    }

    private void drawHoleAndCenterText(Canvas canvas) {
        float radius = getRadius();
        float cx = circleBox.centerX();
        float cy = circleBox.centerY();
        float inner = radius;
        if (drawHole && radius > 0f) {
            if (transparentCircleRadius > holeRadius) {
                holePaint.setColor(transparentCircleColor);
                holePaint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, holePaint);
            }
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, holePaint);
            inner = radius * holeRadius / 100f;
        }
        if (drawCenterText && centerText.length() > 0 && inner > 0f) {
            centerTextPaint.setTextSize(centerTextSize);
            int width = Math.max(1, (int) (inner * 2f * 0.9f));
            StaticLayout layout = StaticLayout.Builder
                    .obtain(centerText, 0, centerText.length(), centerTextPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Lays out (and, with a canvas, draws) one legend item per slice: a form in the slice colour and
     * the slice label, wrapping into rows. Returns the height the legend needs.
     */
    private float layoutLegend(Canvas canvas, float left, float right, float top) {
        if (data == null) {
            return 0f;
        }
        legendLabelPaint.setColor(legend.getTextColor());
        float formSize = Utils.convertDpToPixel(legend.getFormSize());
        float formToText = Utils.convertDpToPixel(5f);
        float xSpace = Utils.convertDpToPixel(legend.getXEntrySpace());
        float ySpace = Utils.convertDpToPixel(legend.getYEntrySpace());
        Paint.FontMetrics fm = legendLabelPaint.getFontMetrics();
        float lineHeight = Math.max(formSize, fm.descent - fm.ascent);
        float yOffset = Utils.convertDpToPixel(3f);
        float x = left;
        float rowTop = top + yOffset;
        int items = 0;
        for (IPieDataSet set : data.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                PieEntry e = set.getEntryForIndex(j);
                String label = e.getLabel() == null ? "" : e.getLabel();
                float w = formSize + formToText + legendLabelPaint.measureText(label);
                if (items > 0 && x + w > right) {
                    x = left;
                    rowTop += lineHeight + ySpace;
                }
                if (canvas != null) {
                    legendFormPaint.setColor(set.getColor(j));
                    float cy = rowTop + lineHeight / 2f;
                    if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                        canvas.drawCircle(x + formSize / 2f, cy, formSize / 2f, legendFormPaint);
                    } else {
                        canvas.drawRect(x, cy - formSize / 2f, x + formSize, cy + formSize / 2f, legendFormPaint);
                    }
                    canvas.drawText(label, x + formSize + formToText, cy - (fm.ascent + fm.descent) / 2f, legendLabelPaint);
                }
                x += w + xSpace;
                items++;
            }
        }
        return items == 0 ? 0f : rowTop + lineHeight + yOffset - top;
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !highlightPerTapEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                handleTap(event.getX(), event.getY());
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void handleTap(float x, float y) {
        float cx = circleBox.centerX();
        float cy = circleBox.centerY();
        int index = -1;
        if (Math.hypot(x - cx, y - cy) <= getRadius()) {
            float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
            angle = ((angle - getRotationAngle()) % 360f + 360f) % 360f;
            for (int i = 0; i < absoluteAngles.length; i++) {
                if (absoluteAngles[i] > angle) {
                    index = i;
                    break;
                }
            }
        }
        if (index < 0 || index == highlightedIndex) {
            highlightedIndex = -1;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        highlightedIndex = index;
        invalidate();
        int setIndex = 0;
        int rest = index;
        for (IPieDataSet set : data.getDataSets()) {
            if (rest < set.getEntryCount()) {
                PieEntry e = set.getEntryForIndex(rest);
                if (selectionListener != null) {
                    selectionListener.onValueSelected(e, new Highlight(rest, e.getY(), setIndex));
                }
                return;
            }
            rest -= set.getEntryCount();
            setIndex++;
        }
    }

    private int flatIndex(int dataSetIndex, int entryIndex) {
        int base = 0;
        int i = 0;
        for (IPieDataSet set : data.getDataSets()) {
            if (i == dataSetIndex) {
                return entryIndex >= 0 && entryIndex < set.getEntryCount() ? base + entryIndex : -1;
            }
            base += set.getEntryCount();
            i++;
        }
        return -1;
    }
}
