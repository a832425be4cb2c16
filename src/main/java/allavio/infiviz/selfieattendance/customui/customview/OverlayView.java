package allavio.infiviz.selfieattendance.customui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent view laid over the selfie camera preview. It draws nothing itself: each registered
 * DrawCallback draws on its canvas (for example the box around a detected face), in the order
 * added. Call postInvalidate() after new results to redraw.
 */
public class OverlayView extends View {

    /**
     * Draws on the overlay's canvas each time the overlay is drawn.
     */
    public interface DrawCallback {
        void drawCallback(Canvas canvas);
    }

    private final List<DrawCallback> callbacks = new ArrayList<>();

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void addCallback(DrawCallback callback) {
        if (callback != null)
            callbacks.add(callback);
    }

    public synchronized void removeCallback(DrawCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        super.draw(canvas);
        for (DrawCallback callback : callbacks) {
            callback.drawCallback(canvas);
        }
    }
}
