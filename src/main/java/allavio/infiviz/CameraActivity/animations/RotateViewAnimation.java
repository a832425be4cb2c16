package allavio.infiviz.CameraActivity.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Turns the camera screen's controls to the way the phone is held. The camera screen itself stays
 * in landscape; when the phone is held upright the controls are turned a quarter turn
 * anticlockwise so their icons and text read upright, and turned back when it is held sideways.
 * <p>
 * The turn is a view animation kept after it ends (fill after), so clearing a view's animation
 * (view.setAnimation(null)) puts it back to its laid-out angle. Callers do that before calling
 * rotate(view, portrait, 0) to reapply the current angle at once.
 */
public final class RotateViewAnimation {

    /**
     * Angle of a control while the phone is held upright, in degrees (negative is anticlockwise).
     */
    private static final float PORTRAIT_ANGLE = -90f;

    /**
     * Angle of a control while the phone is held sideways, as laid out.
     */
    private static final float LANDSCAPE_ANGLE = 0f;

    /**
     * Length of the turn when no duration is given, in milliseconds.
     */
    public static final int DEFAULT_DURATION = 300;

    /**
     * Angle each view was last turned to, so a new turn starts where the last one ended. Weak keys,
     * so views of a closed screen are not kept.
     */
    private static final Map<View, Float> lastAngles = new WeakHashMap<>();

    private RotateViewAnimation() {
    }

    /**
     * Turns the view to the upright-phone angle when portrait is true, otherwise back to its
     * laid-out angle, over DEFAULT_DURATION. A null view is ignored.
     */
    public static void rotate(View view, boolean portrait) {
        rotate(view, portrait, DEFAULT_DURATION);
    }

    /**
     * As rotate(view, portrait), over the given duration in milliseconds; 0 applies the angle at
     * once.
     */
    public static void rotate(View view, boolean portrait, int duration) {
        if (view == null)
            return;

        float toAngle = portrait ? PORTRAIT_ANGLE : LANDSCAPE_ANGLE;
        float fromAngle = currentAngle(view);

        RotateAnimation rotateAnimation = new RotateAnimation(fromAngle, toAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(Math.max(0, duration));
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);

        synchronized (lastAngles) {
            lastAngles.put(view, toAngle);
        }
        view.startAnimation(rotateAnimation);
    }

    /**
     * The angle the view shows now: its last target while its turn is still attached, else the
     * laid-out angle (the animation was cleared or the view was never turned).
     */
    private static float currentAngle(View view) {
        if (view.getAnimation() == null)
            return LANDSCAPE_ANGLE;
        synchronized (lastAngles) {
            Float angle = lastAngles.get(view);
            return angle != null ? angle : LANDSCAPE_ANGLE;
        }
    }
}
