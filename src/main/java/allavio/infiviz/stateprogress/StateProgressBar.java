package allavio.infiviz.stateprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import allavio.infiviz.stateprogress.component.StateItem;
import allavio.infiviz.stateprogress.component.StateItemDescription;
import allavio.infiviz.stateprogress.component.StateItemNumber;

/**
 * A row of numbered states joined by a line, each with a description under it; used for a
 * session's progress (upload, processing, actions, evidence).
 * <ul>
 * <li>States before the current one are completed: filled in the completed colour with a check
 * mark, their description in the completed description colour. setAllStatesCompleted(true) shows
 * every state so.</li>
 * <li>The current state is filled in the current-state colour inside a ring of the second
 * current-state colour, with its number, or "!" when it was set as failed; its description is in
 * the current-state colour.</li>
 * <li>Later states are pale circles with their number; their descriptions are in the state
 * description colour.</li>
 * </ul>
 * Descriptions wrap to at most setMaxDescriptionLine lines ("\n" starts a new line). With
 * setStateNumberIsDescending(true) state ONE is drawn on the right (right-to-left layouts).
 * A tap on a state is reported to the OnStateItemClickListener.
 */
public class StateProgressBar extends View {

    /**
     * State numbers, counted from ONE.
     */
    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int ANIMATION_DURATION_MS = 400;

    private int maxStateNumber = StateNumber.FIVE.getValue();
    private int currentStateNumber = StateNumber.ONE.getValue();
    private boolean currentStateFailed;
    private boolean allStatesCompleted;
    private boolean stateNumberIsDescending;
    private boolean animateToCurrentState;
    private int maxDescriptionLine = 2;
    private final List<String> stateDescriptionData = new ArrayList<>();

    @ColorInt
    private int currentStateColor = Color.parseColor("#9E9E9E");
    @ColorInt
    private int currentStateRingColor = Color.parseColor("#424242");
    @ColorInt
    private int completedColor = Color.parseColor("#43A047");
    @ColorInt
    private int stateDescriptionColor = Color.parseColor("#9E9E9E");
    @ColorInt
    private int pendingCircleColor = Color.parseColor("#E0E0E0");
    @ColorInt
    private int pendingNumberColor = Color.parseColor("#757575");

    // Progress of the joining line in states: segment k..k+1 is coloured for the part below this.
    private float lineProgress = StateNumber.ONE.getValue();
    @Nullable
    private ValueAnimator lineAnimator;

    private final float circleRadius;
    private final float ringWidth;
    private final float lineThickness;
    private final float descriptionTopGap;
    private final float cellPadding;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path checkPath = new Path();

    @Nullable
    private OnStateItemClickListener onStateItemClickListener;

    public StateProgressBar(Context context) {
        this(context, null);
    }

    public StateProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circleRadius = dp(12);
        ringWidth = dp(4);
        lineThickness = dp(3);
        descriptionTopGap = dp(6);
        cellPadding = dp(4);

        circlePaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.FILL);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setFakeBoldText(true);
        numberPaint.setTextSize(sp(12));
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeWidth(dp(2));
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeJoin(Paint.Join.ROUND);
        checkPaint.setColor(Color.WHITE);
        descriptionPaint.setTextSize(sp(11));
    }

    // ---- states ----

    /**
     * Number of states drawn. A current state beyond it is brought down to it.
     */
    public void setMaxStateNumber(StateNumber maxStateNumber) {
        this.maxStateNumber = maxStateNumber.getValue();
        if (currentStateNumber > this.maxStateNumber)
            currentStateNumber = this.maxStateNumber;
        stopLineAnimation();
        lineProgress = targetLineProgress();
        requestLayout();
        invalidate();
    }

    public int getMaxStateNumber() {
        return maxStateNumber;
    }

    public void setCurrentStateNumber(StateNumber currentStateNumber) {
        setCurrentStateNumber(currentStateNumber, false);
    }

    /**
     * Makes the state current; with failed true it is drawn with "!" in place of its number. A
     * state beyond the maximum is brought down to the maximum.
     */
    public void setCurrentStateNumber(StateNumber currentStateNumber, boolean failed) {
        int newState = Math.min(currentStateNumber.getValue(), maxStateNumber);
        this.currentStateNumber = newState;
        this.currentStateFailed = failed;
        moveLineTo(targetLineProgress());
        invalidate();
    }

    public int getCurrentStateNumber() {
        return currentStateNumber;
    }

    public boolean isCurrentStateFailed() {
        return currentStateFailed;
    }

    /**
     * With true every state is drawn completed, whatever the current state.
     */
    public void setAllStatesCompleted(boolean allStatesCompleted) {
        this.allStatesCompleted = allStatesCompleted;
        moveLineTo(targetLineProgress());
        invalidate();
    }

    public boolean isAllStatesCompleted() {
        return allStatesCompleted;
    }

    /**
     * With true the states run from right to left: ONE is drawn at the right end.
     */
    public void setStateNumberIsDescending(boolean stateNumberIsDescending) {
        this.stateNumberIsDescending = stateNumberIsDescending;
        invalidate();
    }

    public boolean isStateNumberIsDescending() {
        return stateNumberIsDescending;
    }

    /**
     * With true a change of current state moves the coloured line there over a short animation;
     * with false it jumps.
     */
    public void enableAnimationToCurrentState(boolean animate) {
        this.animateToCurrentState = animate;
        if (!animate) {
            stopLineAnimation();
            lineProgress = targetLineProgress();
            invalidate();
        }
    }

    // ---- descriptions ----

    /**
     * Descriptions in state order, the first for state ONE. Missing ones are left blank, extra
     * ones are not shown.
     */
    public void setStateDescriptionData(String[] stateDescriptionData) {
        this.stateDescriptionData.clear();
        if (stateDescriptionData != null)
            this.stateDescriptionData.addAll(Arrays.asList(stateDescriptionData));
        requestLayout();
        invalidate();
    }

    public List<String> getStateDescriptionData() {
        return new ArrayList<>(stateDescriptionData);
    }

    public void setMaxDescriptionLine(int maxDescriptionLine) {
        this.maxDescriptionLine = Math.max(1, maxDescriptionLine);
        requestLayout();
        invalidate();
    }

    public int getMaxDescriptionLine() {
        return maxDescriptionLine;
    }

    // ---- colours ----

    /**
     * Colours of the current state: the first fills its circle and colours its description, the
     * second is the ring around the circle.
     */
    public void setCurrentStateDescriptionColor(@ColorInt int currentStateColor, @ColorInt int currentStateRingColor) {
        this.currentStateColor = currentStateColor;
        this.currentStateRingColor = currentStateRingColor;
        invalidate();
    }

    /**
     * Colour of the completed states: their circles, the line between them and their
     * descriptions.
     */
    public void setCompletedDescriptionColor(@ColorInt int completedColor) {
        this.completedColor = completedColor;
        invalidate();
    }

    /**
     * Colour of the descriptions of the states not yet reached.
     */
    public void setStateDescriptionColor(@ColorInt int stateDescriptionColor) {
        this.stateDescriptionColor = stateDescriptionColor;
        invalidate();
    }

    // ---- taps ----

    public void setOnStateItemClickListener(@Nullable OnStateItemClickListener onStateItemClickListener) {
        this.onStateItemClickListener = onStateItemClickListener;
        setClickable(onStateItemClickListener != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onStateItemClickListener == null || !isEnabled())
            return super.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP: {
                int stateNumber = stateNumberAt(event.getX());
                if (stateNumber > 0) {
                    performClick();
                    boolean isCurrent = stateNumber == currentStateNumber && !allStatesCompleted;
                    onStateItemClickListener.onStateItemClick(this, buildStateItem(stateNumber), stateNumber, isCurrent);
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- measuring and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int descriptionHeight = 0;
        int descriptionWidth = descriptionWidth(width);
        for (int state = 1; state <= maxStateNumber; state++) {
            StaticLayout layout = descriptionLayout(descriptionFor(state), descriptionWidth);
            if (layout != null)
                descriptionHeight = Math.max(descriptionHeight, layout.getHeight());
        }
        float circleBlock = 2 * (circleRadius + ringWidth);
        int wanted = (int) Math.ceil(getPaddingTop() + circleBlock
                + (descriptionHeight > 0 ? descriptionTopGap + descriptionHeight : 0) + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxStateNumber <= 0 || getWidth() == 0)
            return;

        float centerY = getPaddingTop() + circleRadius + ringWidth;

        // Joining line: pale underneath, completed colour up to lineProgress.
        for (int state = 1; state < maxStateNumber; state++) {
            float fromX = centerXOf(state);
            float toX = centerXOf(state + 1);
            linePaint.setColor(pendingCircleColor);
            canvas.drawRect(Math.min(fromX, toX), centerY - lineThickness / 2,
                    Math.max(fromX, toX), centerY + lineThickness / 2, linePaint);
            float done = Math.max(0f, Math.min(1f, lineProgress - state));
            if (done > 0f) {
                float endX = fromX + (toX - fromX) * done;
                linePaint.setColor(completedColor);
                canvas.drawRect(Math.min(fromX, endX), centerY - lineThickness / 2,
                        Math.max(fromX, endX), centerY + lineThickness / 2, linePaint);
            }
        }

        int descriptionWidth = descriptionWidth(getWidth());
        float descriptionTop = centerY + circleRadius + ringWidth + descriptionTopGap;
        for (int state = 1; state <= maxStateNumber; state++) {
            float x = centerXOf(state);
            boolean completed = isCompleted(state);
            boolean current = isCurrent(state);

            if (current) {
                circlePaint.setColor(currentStateRingColor);
                canvas.drawCircle(x, centerY, circleRadius + ringWidth, circlePaint);
                circlePaint.setColor(currentStateColor);
                canvas.drawCircle(x, centerY, circleRadius, circlePaint);
                numberPaint.setColor(Color.WHITE);
                drawCentredText(canvas, currentStateFailed ? "!" : String.valueOf(state), x, centerY);
            } else if (completed) {
                circlePaint.setColor(completedColor);
                canvas.drawCircle(x, centerY, circleRadius, circlePaint);
                drawCheck(canvas, x, centerY);
            } else {
                circlePaint.setColor(pendingCircleColor);
                canvas.drawCircle(x, centerY, circleRadius, circlePaint);
                numberPaint.setColor(pendingNumberColor);
                drawCentredText(canvas, String.valueOf(state), x, centerY);
            }

            descriptionPaint.setColor(current ? currentStateColor : completed ? completedColor : stateDescriptionColor);
            StaticLayout layout = descriptionLayout(descriptionFor(state), descriptionWidth);
            if (layout != null) {
                canvas.save();
                canvas.translate(x - descriptionWidth / 2f, descriptionTop);
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawCentredText(Canvas canvas, String text, float x, float centerY) {
        Paint.FontMetrics metrics = numberPaint.getFontMetrics();
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, x, baseline, numberPaint);
    }

    private void drawCheck(Canvas canvas, float x, float y) {
        float r = circleRadius * 0.5f;
        checkPath.reset();
        checkPath.moveTo(x - r, y);
        checkPath.lineTo(x - r * 0.25f, y + r * 0.7f);
        checkPath.lineTo(x + r, y - r * 0.6f);
        canvas.drawPath(checkPath, checkPaint);
    }

    // ---- helpers ----

    private boolean isCompleted(int state) {
        return allStatesCompleted || state < currentStateNumber;
    }

    private boolean isCurrent(int state) {
        return !allStatesCompleted && state == currentStateNumber;
    }

    private float targetLineProgress() {
        return allStatesCompleted ? maxStateNumber : currentStateNumber;
    }

    private void moveLineTo(float target) {
        stopLineAnimation();
        if (!animateToCurrentState || !isLaidOut() || lineProgress == target) {
            lineProgress = target;
            return;
        }
        lineAnimator = ValueAnimator.ofFloat(lineProgress, target);
        lineAnimator.setDuration(ANIMATION_DURATION_MS);
        lineAnimator.setInterpolator(new DecelerateInterpolator());
        lineAnimator.addUpdateListener(animation -> {
            lineProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        lineAnimator.start();
    }

    private void stopLineAnimation() {
        if (lineAnimator != null) {
            lineAnimator.cancel();
            lineAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLineAnimation();
        lineProgress = targetLineProgress();
        super.onDetachedFromWindow();
    }

    private float cellWidth(int width) {
        return (width - getPaddingLeft() - getPaddingRight()) / (float) Math.max(1, maxStateNumber);
    }

    private int descriptionWidth(int width) {
        return Math.max(1, (int) (cellWidth(width) - 2 * cellPadding));
    }

    /**
     * Centre of a state's circle: each state sits in the middle of an equal share of the width,
     * ONE at the left, or at the right when descending.
     */
    private float centerXOf(int state) {
        int slot = stateNumberIsDescending ? maxStateNumber - state : state - 1;
        float cell = cellWidth(getWidth());
        return getPaddingLeft() + cell * slot + cell / 2f;
    }

    /**
     * The state whose share of the width holds x, or 0 outside them.
     */
    private int stateNumberAt(float x) {
        float cell = cellWidth(getWidth());
        if (cell <= 0)
            return 0;
        int slot = (int) Math.floor((x - getPaddingLeft()) / cell);
        if (slot < 0 || slot >= maxStateNumber)
            return 0;
        return stateNumberIsDescending ? maxStateNumber - slot : slot + 1;
    }

    private String descriptionFor(int state) {
        int index = state - 1;
        if (index < stateDescriptionData.size() && stateDescriptionData.get(index) != null)
            return stateDescriptionData.get(index);
        return "";
    }

    @Nullable
    private StaticLayout descriptionLayout(String text, int width) {
        if (TextUtils.isEmpty(text))
            return null;
        return StaticLayout.Builder.obtain(text, 0, text.length(), descriptionPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setMaxLines(maxDescriptionLine)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build();
    }

    private StateItem buildStateItem(int state) {
        boolean current = isCurrent(state);
        boolean completed = isCompleted(state);
        int color = current ? currentStateColor : completed ? completedColor : pendingCircleColor;
        int descriptionColor = current ? currentStateColor : completed ? completedColor : stateDescriptionColor;
        return StateItem.builder()
                .color(color)
                .size(circleRadius)
                .stateItemNumber(StateItemNumber.builder()
                        .number(state)
                        .color(current || completed ? Color.WHITE : pendingNumberColor)
                        .size(numberPaint.getTextSize())
                        .build())
                .stateItemDescription(StateItemDescription.builder()
                        .text(descriptionFor(state))
                        .color(descriptionColor)
                        .size(descriptionPaint.getTextSize())
                        .build())
                .isCurrentState(current)
                .isStateChecked(completed)
                .build();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
