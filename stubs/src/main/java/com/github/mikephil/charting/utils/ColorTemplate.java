// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** Marks "no colour" (e.g. no value line). */
    public static final int COLOR_NONE = 0x00112233;

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
