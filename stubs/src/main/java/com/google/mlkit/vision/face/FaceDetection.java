// Stand-in for ML Kit face detection (com.google.mlkit.vision.face, not served): only the members this
// app calls. Face detection cannot be done here: the detector finds no face, i.e. process() returns an
// already completed Task (play-services-tasks Tasks.forResult) holding an empty list, so success
// listeners run on the main thread as with the real detector.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            @Override
            public Task<List<Face>> process(InputImage image) {
                if (image == null) {
                    throw new NullPointerException("image");
                }
                return Tasks.forResult((List<Face>) new ArrayList<Face>());
            }

            @Override
            public void close() {
            }
        };
    }
}
