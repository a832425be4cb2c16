package allavio.infiviz.actionflow.uiutils.customprogressbar.customprogress;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.List;

import allavio.infiviz.databinding.WidgetStepsViewBinding;

/**
 * Horizontal steps indicator: a row of step circles (StepsViewIndicator) with a label under each.
 * Set the labels, the colours and the completed position, then call drawView().
 * <p>
 * Its content comes from layout widget_steps_view: labels_container holds the labels and
 * steps_indicator_view the circles.
 */
public class StepsView extends LinearLayout implements StepsViewIndicator.OnDrawListener {

    private final StepsViewIndicator stepsViewIndicator;
    private final FrameLayout labelsLayout;

    private String[] labels = new String[0];
    private int completedPosition = -1;
    @ColorInt
    private int progressColorIndicator = Color.parseColor("#43A047");
    @ColorInt
    private int labelColorIndicator = Color.BLACK;
    @ColorInt
    private int barColorIndicator = Color.LTGRAY;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        WidgetStepsViewBinding binding = WidgetStepsViewBinding.inflate(LayoutInflater.from(context), this, true);
        stepsViewIndicator = binding.stepsIndicatorView;
        labelsLayout = binding.labelsContainer;
        stepsViewIndicator.setDrawListener(this);
    }

    public StepsView setLabels(String[] labels) {
        this.labels = labels != null ? labels.clone() : new String[0];
        stepsViewIndicator.setStepSize(this.labels.length);
        return this;
    }

    public String[] getLabels() {
        return labels.clone();
    }

    /**
     * Index of the current (last completed) step, counted from 0.
     */
    public StepsView setCompletedPosition(int completedPosition) {
        this.completedPosition = completedPosition;
        stepsViewIndicator.setCompletedPosition(completedPosition);
        return this;
    }

    public int getCompletedPosition() {
        return completedPosition;
    }

    /**
     * Colour of the completed steps.
     */
    public StepsView setProgressColorIndicator(@ColorInt int color) {
        this.progressColorIndicator = color;
        stepsViewIndicator.setCompletedBarColor(color);
        return this;
    }

    public int getProgressColorIndicator() {
        return progressColorIndicator;
    }

    /**
     * Colour of the label of the current step; the other labels are drawn in the bar colour.
     */
    public StepsView setLabelColorIndicator(@ColorInt int color) {
        this.labelColorIndicator = color;
        return this;
    }

    public int getLabelColorIndicator() {
        return labelColorIndicator;
    }

    /**
     * Colour of the steps not yet reached.
     */
    public StepsView setBarColorIndicator(@ColorInt int color) {
        this.barColorIndicator = color;
        stepsViewIndicator.setUnCompletedBarColor(color);
        return this;
    }

    public int getBarColorIndicator() {
        return barColorIndicator;
    }

    /**
     * Redraws the circles and labels from the values set.
     */
    public void drawView() {
        if (labels.length == 0)
            return;
        if (completedPosition < -1 || completedPosition >= labels.length)
            throw new IndexOutOfBoundsException("completed position " + completedPosition
                    + " is outside the " + labels.length + " steps");
        stepsViewIndicator.invalidate();
        drawLabels();
    }

    /**
     * The circles moved (new size or step count). The labels are rebuilt after the current layout
     * pass, as views cannot be added during it.
     */
    @Override
    public void onReady() {
        post(this::drawLabels);
    }

    private void drawLabels() {
        List<Float> positions = stepsViewIndicator.getThumbContainerXPosition();
        labelsLayout.removeAllViews();
        if (positions.size() != labels.length)
            return;
        int slotWidth = labels.length > 1
                ? (int) (positions.get(1) - positions.get(0))
                : stepsViewIndicator.getWidth();
        for (int i = 0; i < labels.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(labels[i]);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(i == completedPosition ? labelColorIndicator : barColorIndicator);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(slotWidth, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            // Centred under its circle.
            textView.setX(positions.get(i) - slotWidth / 2f);
            labelsLayout.addView(textView);
        }
    }

}
