// Stand-in for ML Kit (com.google.mlkit.vision.common, not served): only the members this app calls.
// Holds the bitmap handed to the stand-in face detector, which cannot run here.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (bitmap == null) {
            throw new NullPointerException("bitmap");
        }
        if (rotationDegrees % 90 != 0) {
            throw new IllegalArgumentException("rotationDegrees must be 0, 90, 180 or 270");
        }
        return new InputImage(bitmap, rotationDegrees);
    }
}
