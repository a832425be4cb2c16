// Stand-in for PhotoView (com.github.chrisbanes.photoview, the served 1.2.x is another API): the app only
// inflates it from layout fragment_image_view and uses it as an ImageView, so this is a plain ImageView
// without pinch-zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
