/*
 * onSizeChanged works out the oval and two paths from the view's size and padding. onDraw fills
 * the dim path, outlines the oval and, while isScanAnimation is set, paints a band at scanFraction
 * clipped to the oval. The sweep runs only while the view is attached to a window: the setter, the
 * attach callback and the detach callback together create and cancel the one animator, so a sweep
 * asked for before attachment starts once the view is attached.
 */
package allavio.infiviz.selfieattendance.customui.scanview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Frame over the on-cloud selfie camera preview: the preview is dimmed outside an oval where the
 * face should be, the oval is outlined, and while a selfie is being checked a scan line sweeps up
 * and down inside the oval. setIsScanAnimation(true) starts the sweep, false stops it.
 */
public class CustomCameraOverlay extends View {

    /**
     * One pass from top to bottom; with REVERSE repeats, a full down-and-up cycle takes 3000 ms.
     */
    private static final long SCAN_DURATION_MS = 1500;
    private static final int DIM_COLOR = Color.argb(150, 0, 0, 0);
    private static final int FRAME_COLOR = Color.WHITE;
    private static final int SCAN_COLOR = Color.parseColor("#4FC3F7");

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final Path ovalPath = new Path();
    private final RectF ovalRect = new RectF();

    private boolean isScanAnimation;
    // Position of the scan line in the oval: 0 at its top, 1 at its bottom.
    private float scanFraction;
    @Nullable
    private ValueAnimator scanAnimator;

    public CustomCameraOverlay(Context context) {
        this(context, null);
    }

    public CustomCameraOverlay(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCameraOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dimPaint.setColor(DIM_COLOR);
        dimPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(FRAME_COLOR);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(3));
        scanPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Starts (true) or stops (false) the scan line.
     */
    public void setIsScanAnimation(boolean isScanAnimation) {
        // Skipping a repeated value keeps a running sweep from jumping back to the top.
        if (this.isScanAnimation == isScanAnimation)
            return;
        this.isScanAnimation = isScanAnimation;
        if (isScanAnimation)
            startScan();
        else
            stopScan();
        // Redraws at once so the band appears or vanishes without waiting for an animation frame.
        invalidate();
    }

    public boolean isScanAnimation() {
        return isScanAnimation;
    }

    private void startScan() {
        // Cancels any earlier animator, so at most one ever writes scanFraction.
        stopScan();
        // While detached, no animator is made; isScanAnimation stays true and scanAnimator stays
        // null, which is the case onAttachedToWindow checks for.
        if (!isAttachedToWindow())
            return; // started from onAttachedToWindow
        scanAnimator = ValueAnimator.ofFloat(0f, 1f);
        scanAnimator.setDuration(SCAN_DURATION_MS);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scanAnimator.setInterpolator(new LinearInterpolator());
        // The linear interpolator moves the band at a steady speed; each frame stores the value
        // and redraws.
        scanAnimator.addUpdateListener(animation -> {
            scanFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        scanAnimator.start();
    }

    private void stopScan() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        // The next sweep then begins at the top of the oval.
        scanFraction = 0f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isScanAnimation && scanAnimator == null)
            startScan();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the endless animator while the view is off screen and leaves
        // scanAnimator null, so attaching again restarts it.
        stopScan();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A face-shaped oval: 60% of the width (or what the height allows), a third taller than
        // wide, centred.
        float contentW = w - getPaddingLeft() - getPaddingRight();
        float contentH = h - getPaddingTop() - getPaddingBottom();
        // For 1080 by 1920 px with no padding: 1920 times 0.85 is 1632, 1080 times 0.6 times 4/3
        // is 864, so ovalH is 864, ovalW is 648, and the rect spans 216 to 864 across and 528 to
        // 1392 down.
        float ovalH = Math.min(contentH * 0.85f, contentW * 0.6f * 4f / 3f);
        float ovalW = ovalH * 3f / 4f;
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        ovalRect.set(cx - ovalW / 2f, cy - ovalH / 2f, cx + ovalW / 2f, cy + ovalH / 2f);

        dimPath.reset();
        // The oval lies inside the rectangle, so even-odd filling leaves it as a hole and only the
        // area around it is dimmed.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, w, h, Path.Direction.CW);
        dimPath.addOval(ovalRect, Path.Direction.CW);
        ovalPath.reset();
        // Kept apart from dimPath to clip the scan band to the oval.
        ovalPath.addOval(ovalRect, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first layout the rect is empty, and nothing is drawn.
        if (ovalRect.isEmpty())
            return;
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawOval(ovalRect, framePaint);

        if (isScanAnimation) {
            float bandHeight = dp(24);
            // With the oval above and scanFraction 0.5, y is 528 + 864 × 0.5 = 960.
            float y = ovalRect.top + ovalRect.height() * scanFraction;
            // A soft band fading towards the line, clipped to the oval.
            scanPaint.setShader(new LinearGradient(0, y - bandHeight, 0, y,
                    Color.TRANSPARENT, SCAN_COLOR, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.clipPath(ovalPath);
            // The band runs from 24 dp above y to 2 dp below it; CLAMP fills those lower 2 dp with
            // the solid scan colour, and the clip trims the band to the oval's curve near its top
            // and bottom.
            canvas.drawRect(ovalRect.left, y - bandHeight, ovalRect.right, y + dp(2), scanPaint);
            canvas.restore();
        }
    }

    /**
     * Converts dp to pixels with the display density; at density 2.0, 3 dp gives 6 px.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
