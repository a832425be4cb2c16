/*
 * Callbacks that CameraXBase invokes for setup, zoom, flash, orientation, preview frames and
 * captured pictures. Preview-frame and picture-result callbacks arrive on its background executor,
 * while setup, zoom and orientation callbacks arrive on the main thread.
 */
package allavio.infiviz.camera.camerax;

import android.graphics.Bitmap;

import androidx.camera.core.ImageCaptureException;

import java.io.File;

public interface OwnCameraXListeners {

    void onCameraStarted();

    void onCameraFailed();

    void cameraNotAvailable();

    void onZoomBegin();

    void onZoomStateChanged(float zoomRatio);

    void onZoomEnd();

    void onPictureTaken(File image);

    void onPictureTakenError(ImageCaptureException exception);

    void flashStateChanged(boolean enabled);

    void onOrientationChanged(int orientation);

    void onPreviewFrameAvailable(byte[] bytesArr, int height, int width, int imageFormat);

    void onPreviewBitmapAvailable(Bitmap bitmap);
}
