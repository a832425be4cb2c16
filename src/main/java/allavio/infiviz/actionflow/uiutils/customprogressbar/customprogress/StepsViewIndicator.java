/*
 * Lays out and paints the step circles. Both setStepSize and onSizeChanged run computePositions,
 * which rebuilds the shared list of circle centres and the vertical centre, then notifies the
 * listener. onDraw only reads that list, so nothing is painted until the view has both a width and
 * a step count. The colour setters store the colour, push it into the three Paint objects through
 * applyColors, then invalidate. All sizes are turned from dp into pixels once, in the constructor.
 */
package allavio.infiviz.actionflow.uiutils.customprogressbar.customprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The bar of a StepsView: one circle per step joined by a line. Steps up to and including the
 * completed position are drawn in the progress colour (the completed position itself with a ring
 * around it), the rest in the bar colour. After each layout it reports the circles' centres
 * through OnDrawListener so StepsView can put the labels under them.
 */
public class StepsViewIndicator extends View {

    /**
     * Told when the circle positions are known or have changed.
     */
    public interface OnDrawListener {
        void onReady();
    }

    /**
     * Never negative: setStepSize clamps anything below 0 to 0, which leaves no circles.
     */
    private int stepSize = 0;
    /**
     * This view does not check the range; StepsView.drawView throws for values outside -1 to
     * labels.length - 1 before redrawing.
     */
    private int completedPosition = -1;
    @ColorInt
    private int barColor = Color.LTGRAY;
    @ColorInt
    private int progressColor = Color.parseColor("#43A047");

    /**
     * Pixel sizes fixed at construction from dp values, so they follow the display density the
     * view was created with.
     */
    private final float circleRadius;
    private final float ringRadius;
    private final float lineHeight;
    private final float sidePadding;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Rebuilt from empty on every computePositions call; onDraw and getThumbContainerXPosition
     * read it in between.
     */
    private final List<Float> thumbContainerXPosition = new ArrayList<>();
    private float centerY;

    @Nullable
    private OnDrawListener drawListener;

    public StepsViewIndicator(Context context) {
        this(context, null);
    }

    public StepsViewIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsViewIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ring (11dp, stroked 2dp wide, so it spans 10dp to 12dp) leaves a visible gap around
        // the 7dp circle it surrounds.
        circleRadius = dp(7);
        ringRadius = dp(11);
        lineHeight = dp(3);
        sidePadding = dp(24);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(2));
        // Without this, the paints would draw in their own default colour until a colour setter
        // was called.
        applyColors();
    }

    public void setStepSize(int stepSize) {
        this.stepSize = Math.max(0, stepSize);
        // Positions are recomputed at once; before the first layout the width is 0, so the list
        // stays empty until onSizeChanged runs.
        computePositions();
        requestLayout();
        invalidate();
    }

    public int getStepSize() {
        return stepSize;
    }

    /**
     * Index of the last completed step; -1 for none.
     */
    public void setCompletedPosition(int position) {
        this.completedPosition = position;
        invalidate();
    }

    public int getCompletedPosition() {
        return completedPosition;
    }

    public void setUnCompletedBarColor(@ColorInt int color) {
        this.barColor = color;
        applyColors();
        invalidate();
    }

    public int getUnCompletedBarColor() {
        return barColor;
    }

    public void setCompletedBarColor(@ColorInt int color) {
        this.progressColor = color;
        applyColors();
        invalidate();
    }

    public int getCompletedBarColor() {
        return progressColor;
    }

    public void setDrawListener(@Nullable OnDrawListener listener) {
        this.drawListener = listener;
    }

    /**
     * Centres of the step circles on the x axis, in this view's coordinates, first step first.
     */
    public List<Float> getThumbContainerXPosition() {
        // A read-only view, not a copy: it shows later recomputations, and the caller cannot
        // change it.
        return Collections.unmodifiableList(thumbContainerXPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The wanted height is the ring's diameter plus one stroke width, so the outer half of the
        // stroke is not clipped; at density 2 that is 44 + 4 = 48px plus vertical padding.
        // resolveSize still honours an exact height from the parent.
        int wanted = (int) Math.ceil(ringRadius * 2 + ringPaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computePositions();
    }

    private void computePositions() {
        thumbContainerXPosition.clear();
        int width = getWidth();
        // The vertical midpoint of the area inside the top and bottom padding.
        centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (stepSize > 0 && width > 0) {
            // Example at density 2 with no padding: sidePadding is 48px, so a 400px wide view
            // gives left 48 and right 352. Three steps then sit at 48, 200 and 352; a single step
            // sits at 200.
            float left = getPaddingLeft() + sidePadding;
            float right = width - getPaddingRight() - sidePadding;
            if (stepSize == 1) {
                thumbContainerXPosition.add((left + right) / 2f);
            } else {
                // stepSize is at least 2 here, so the divisor is never 0.
                float gap = (right - left) / (stepSize - 1);
                for (int i = 0; i < stepSize; i++)
                    thumbContainerXPosition.add(left + gap * i);
            }
        }
        // The listener is told even when the list is empty; StepsView then finds the label count
        // differs from the position count and just clears the labels.
        if (drawListener != null)
            drawListener.onReady();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = thumbContainerXPosition.size();
        if (count == 0)
            return;

        // Lines between circles: a segment is complete when the step it leads to is complete.
        for (int i = 0; i < count - 1; i++) {
            // Segment i runs from circle i to circle i + 1 and counts as done once step i + 1 is
            // done. With completedPosition 1 of 3 steps, segment 0 is progress and segment 1 is
            // bar; with -1 every segment is bar. The lines are drawn before the circles, so the
            // circles cover their ends.
            Paint paint = i + 1 <= completedPosition ? progressPaint : barPaint;
            canvas.drawRect(thumbContainerXPosition.get(i), centerY - lineHeight / 2,
                    thumbContainerXPosition.get(i + 1), centerY + lineHeight / 2, paint);
        }
        for (int i = 0; i < count; i++) {
            float x = thumbContainerXPosition.get(i);
            boolean completed = i <= completedPosition;
            canvas.drawCircle(x, centerY, circleRadius, completed ? progressPaint : barPaint);
            // With -1, or a position past the last circle, no ring is drawn.
            if (i == completedPosition)
                canvas.drawCircle(x, centerY, ringRadius, ringPaint);
        }
    }

    private void applyColors() {
        barPaint.setColor(barColor);
        progressPaint.setColor(progressColor);
        // The ring always shares the progress colour.
        ringPaint.setColor(progressColor);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
