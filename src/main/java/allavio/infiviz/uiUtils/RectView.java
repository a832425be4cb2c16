/*
 * Draws an optional rounded rectangle and holds related text and paint values that callers set and
 * read back.
 */
package allavio.infiviz.uiUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RectView extends View {
    private RectF rect;
    private Paint paint;
    private Paint textViewPaint;
    private Paint backgroundPaint;
    private String textToDraw;
    private float x;
    private float y;

    public RectF getRect() {
        return rect;
    }

    public RectView(Context context) {
        super(context);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the paint setters, neither setRect overload calls invalidate, so a new rect shows
     * only after the next redraw.
     */
    public void setRect(RectF rect) {
        this.rect = rect;
    }


    public void setRect(RectF rect, float x, float y) {
        this.rect = rect;
        this.x = x;
        this.y = y;
    }

    public Paint getPaint() {
        return paint;
    }

    public Paint getTextViewPaint() {
        return textViewPaint;
    }

    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
        invalidate();
    }

    public void setTextViewPaint(Paint paint) {
        this.textViewPaint = paint;
        invalidate();
    }

    public void setBackgroundPaint(Paint paint) {
        this.backgroundPaint = paint;
        invalidate();
    }

    /**
     * Stores the text only and does not request a redraw.
     */
    public void setTextToDraw(String text) {
        this.textToDraw = text;
    }

    public String getTextToDraw() {
        return textToDraw;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until both rect and paint are set. Corners use a radius of 5 in both
        // directions, in view pixels.
        if (rect != null && paint != null) canvas.drawRoundRect(rect, 5, 5, paint);

    }
}
