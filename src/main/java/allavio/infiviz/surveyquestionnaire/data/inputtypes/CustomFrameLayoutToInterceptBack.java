/*
 * A FrameLayout subclass that adds no behaviour of its own. Each of the four constructors passes
 * its arguments unchanged to the matching FrameLayout constructor, so the view can be inflated
 * from XML (the two-argument form) or built in code just like a plain FrameLayout.
 */
package allavio.infiviz.surveyquestionnaire.data.inputtypes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomFrameLayoutToInterceptBack extends FrameLayout {
    public CustomFrameLayoutToInterceptBack(@NonNull Context context) {
        super(context);
    }

    public CustomFrameLayoutToInterceptBack(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayoutToInterceptBack(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument FrameLayout constructor exists only from API level 21.
     */
    public CustomFrameLayoutToInterceptBack(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
