/*
 * Callbacks through which the camera wrapper reports start-up, failures, captured photos, analysed
 * frames as bitmaps, orientation, flash and zoom changes; implementers must handle every method.
 */
package allavio.infiviz.selfieattendance.camerax;

import android.graphics.Bitmap;

import androidx.camera.core.ImageCaptureException;

import java.io.File;

public interface OwnCameraXListeners {
    /**
     * Receives the shared capture file, which the next capture overwrites; called on a background
     * thread.
     */
    void onPictureTaken(File file);

    void onPictureTakenError(ImageCaptureException exception);

    void onCameraStarted();

    void onCameraFailed();

    void cameraNotAvailable();

    /**
     * Called on the main thread.
     */
    void onPreviewBitmapAvailable(Bitmap previewBitmap, int rotationDegree);

    void onPreviewFrameAvailable(byte[] yuvFormatData, int imageWidth, int imageHeight, int rotationDegree);

    void onOrientationChanged(int rotation);

    void flashStateChanged(boolean flashEnabled);

    void onZoomBegin();

    void onZoomEnd();

    void onZoomStateChanged(float zoomRatio);

}
