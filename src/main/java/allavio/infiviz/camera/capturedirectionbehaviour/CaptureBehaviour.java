/*
 * Declares the callbacks a camera screen makes into a capture-direction mode: undo, resume,
 * post-capture, retake setup and rotation, plus queries for the current direction and for grouped
 * bays. The orientation ints use DirectionConstants, where PORTRAIT is 0 and LANDSCAPE is 1.
 */
package allavio.infiviz.camera.capturedirectionbehaviour;

import android.graphics.Bitmap;

import allavio.infiviz.helperIntentModels.ImageDetails;

import java.util.ArrayList;

public interface CaptureBehaviour {

    public void onImageUndo(Bitmap getBitmapFromPath, int currentOrient, ImageDetails lastImage);

    public void fromResume(int currentOrient);

    public void onPostExecuteAfterImageCaptured(Bitmap bitmap, int imageWidth, int imageHeight, int currentOrient);

    public String getCurrentDirection();

    public void onRetakeScreenInit(Bitmap bitmap, int imageWidth, int imageHeight, int orientation, String savedCurrentDirection);

    public void onRetakeScreenInit(int orientation, String savedCurrentDirection);

    public void onRotateClicked(int currentOrient);


    public boolean onImageCapture(int currentOrient);

    public void addListenersRetake(String currentDir, int currentOrientation);

    /**
     * May return null; the next-bay mode does.
     */
    public ArrayList<ArrayList<ImageDetails>> getBays();
}
