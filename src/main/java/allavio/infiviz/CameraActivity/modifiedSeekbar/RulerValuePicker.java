package allavio.infiviz.CameraActivity.modifiedSeekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Horizontal ruler for picking a whole number in a range, used for the camera zoom level. The
 * ruler scrolls under a fixed indicator in the middle; the value under the indicator is the
 * selected one. Dragging moves the ruler one value per tick spacing, and every tap on a tick
 * selects it.
 * <p>
 * Ticks are drawn for every value, taller ones every fifth value and the value itself printed
 * every tenth.
 */
public class RulerValuePicker extends View {

    private static final int DEFAULT_MIN = 0;
    private static final int DEFAULT_MAX = 100;
    private static final int LONG_TICK_EVERY = 5;
    private static final int LABEL_EVERY = 10;

    private int minValue = DEFAULT_MIN;
    private int maxValue = DEFAULT_MAX;
    private int currentValue = DEFAULT_MIN;

    @Nullable
    private RulerValuePickerListener listener;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path indicatorPath = new Path();

    private final float tickSpacing;
    private final float shortTickHeight;
    private final float longTickHeight;
    private final float indicatorSize;
    private final int defaultHeight;
    private final int touchSlop;

    // Drag state: where the finger went down, the value then, and the fraction of a tick dragged
    // past the current value (for smooth drawing while dragging).
    private float downX;
    private int downValue;
    private boolean dragging;
    private float dragOffset;

    public RulerValuePicker(Context context) {
        this(context, null);
    }

    public RulerValuePicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerValuePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickSpacing = dp(10);
        shortTickHeight = dp(10);
        longTickHeight = dp(18);
        indicatorSize = dp(8);
        defaultHeight = (int) dp(56);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(dp(1));

        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));

        indicatorPaint.setColor(Color.YELLOW);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setStrokeWidth(dp(2));

        setClickable(true);
    }

    /**
     * Sets the range of values. The selected value is kept inside it.
     *
     * @throws IllegalArgumentException when min is greater than max
     */
    public void setMinMaxValue(int min, int max) {
        if (min > max)
            throw new IllegalArgumentException("min " + min + " is greater than max " + max);
        minValue = min;
        maxValue = max;
        currentValue = clamp(currentValue);
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * The value under the indicator.
     */
    public int getCurrentValue() {
        return currentValue;
    }

    /**
     * Moves the ruler to the value (kept inside the range) and reports it through
     * onValueChange.
     */
    public void selectValue(int value) {
        currentValue = clamp(value);
        dragOffset = 0;
        invalidate();
        if (listener != null)
            listener.onValueChange(currentValue);
    }

    public void setValuePickerListener(@Nullable RulerValuePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Colour of the ticks and printed values.
     */
    public void setTickColor(@ColorInt int color) {
        tickPaint.setColor(color);
        labelPaint.setColor(color);
        invalidate();
    }

    /**
     * Colour of the middle indicator.
     */
    public void setIndicatorColor(@ColorInt int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float top = getPaddingTop() + indicatorSize;

        // Value v sits at centerX + (v - currentValue) * tickSpacing, shifted by the drag still in
        // progress.
        float origin = centerX - (currentValue - minValue) * tickSpacing + dragOffset;
        int firstVisible = Math.max(minValue, minValue + (int) Math.floor((getPaddingLeft() - origin) / tickSpacing));
        int lastVisible = Math.min(maxValue, minValue + (int) Math.ceil((getWidth() - getPaddingRight() - origin) / tickSpacing));

        for (int value = firstVisible; value <= lastVisible; value++) {
            float x = origin + (value - minValue) * tickSpacing;
            boolean longTick = value % LONG_TICK_EVERY == 0;
            float tickHeight = longTick ? longTickHeight : shortTickHeight;
            canvas.drawLine(x, top, x, top + tickHeight, tickPaint);
            if (value % LABEL_EVERY == 0) {
                canvas.drawText(String.valueOf(value), x, top + longTickHeight - labelPaint.ascent() + dp(2), labelPaint);
            }
        }

        // Indicator: a downward triangle above the ruler and a line through it at the middle.
        indicatorPath.reset();
        indicatorPath.moveTo(centerX - indicatorSize, getPaddingTop());
        indicatorPath.lineTo(centerX + indicatorSize, getPaddingTop());
        indicatorPath.lineTo(centerX, getPaddingTop() + indicatorSize);
        indicatorPath.close();
        canvas.drawPath(indicatorPath, indicatorPaint);
        canvas.drawLine(centerX, top, centerX, top + longTickHeight, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = currentValue;
                dragging = false;
                dragOffset = 0;
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop)
                    dragging = true;
                if (dragging) {
                    // Dragging right shows lower values under the indicator.
                    int steps = (int) (dx / tickSpacing);
                    int newValue = clamp(downValue - steps);
                    boolean atEdge = newValue != downValue - steps;
                    dragOffset = atEdge ? 0 : dx - steps * tickSpacing;
                    if (newValue != currentValue) {
                        currentValue = newValue;
                        if (listener != null)
                            listener.onIntermediateValueChange(currentValue);
                    }
                    invalidate();
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    // Settle on the nearest tick.
                    int value = currentValue;
                    if (dragOffset > tickSpacing / 2)
                        value--;
                    else if (dragOffset < -tickSpacing / 2)
                        value++;
                    dragging = false;
                    selectValue(value);
                } else {
                    // A tap selects the tick under the finger.
                    float centerX = getWidth() / 2f;
                    int steps = Math.round((event.getX() - centerX) / tickSpacing);
                    performClick();
                    selectValue(currentValue + steps);
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                selectValue(currentValue);
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int clamp(int value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
