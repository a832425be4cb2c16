// Stand-in for ML Kit face detection (com.google.mlkit.vision.face, not served): only the members this
// app calls. The stand-in detector finds no faces, so none is ever made; the type and its bounding box
// getter are what the app's code reads.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
