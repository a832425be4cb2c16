/*
 * Implements CaptureBehaviour for the next-bay mode, where the current direction is DOWN or, after
 * the user marks a new bay, RIGHT. The builder supplies the context, the root view and the image
 * list, and the constructor finds every control under that root and then calls init. The camera
 * screen drives it through the callbacks: a capture resets the direction to DOWN, an undo steps
 * the bay back, a resume recounts the bays from the list, and rotation and retake setup turn the
 * controls for landscape. The list is the object given to the builder, so its size at each
 * callback reflects the caller's adds and removes.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.NextBay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import allavio.infiviz.CameraActivity.animations.RotateViewAnimation;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.camera.capturedirectionbehaviour.CaptureBehaviour;
import allavio.infiviz.camera.capturedirectionbehaviour.DirectionConstants;
import allavio.infiviz.helperIntentModels.ImageDetails;

import java.util.ArrayList;

public class NextBayLogic extends NextBayBase implements CaptureBehaviour{

    private Context context;


    /**
     * Views must be found and builder values copied before init runs, because init shows these
     * views and reads isFromRetakeScreen. A null parentView fails here at the first lookup.
     */
    private NextBayLogic(NextBayBaseBuilder builder) {
        final View parentView = builder.parentView;
        nextBayLayout = (LinearLayout) parentView.findViewById(R.id.next_bay_layout);
        rightBayIcon = (ImageView) parentView.findViewById(R.id.right_bay_icon);
        nextBayTextview = (TextView) parentView.findViewById(R.id.next_bay_textview);
        bayCountTv = (TextView) parentView.findViewById(R.id.bay_count_tv_nextbay);
        mStopLayout = (LinearLayout) parentView.findViewById(R.id.stop_layout);
        mUndoLayout = (LinearLayout) parentView.findViewById(R.id.undo_layout);
        cameraIcon = (ImageView) parentView.findViewById(R.id.camera_icon);
        mRotateIv = (ImageView) parentView.findViewById(R.id.rotate_iv);
        mCancelTv = (TextView) parentView.findViewById(R.id.cancel_tv);
        mStopIv = (ImageView) parentView.findViewById(R.id.stop_iv);
        rotateLayout = (LinearLayout) parentView.findViewById(R.id.rotate_layout);
        flashLayout = (LinearLayout) parentView.findViewById(R.id.flash_layout);
        zoomLayout = (LinearLayout) parentView.findViewById(R.id.zoom_layout);
        devicePhotosLayout = (LinearLayout) parentView.findViewById(R.id.device_photos_layout);
        zoomIcon = (ImageView) parentView.findViewById(R.id.zoom_icon);

        context = builder.context;
        mImageDirectionList = builder.mImageDirectionList;
        isFromRetakeScreen = builder.isFromRetakeScreen;
        init(context);
    }

    @Override
    public void onImageUndo(Bitmap getBitmapFromPath, int currentOrient, ImageDetails lastImage) {
        // Undoing an image that opened a bay steps the bay number back by one, for example from 3
        // to 2.
        if (lastImage != null && lastImage.getDirection().equalsIgnoreCase(
                DirectionConstants.RIGHT_DIRECTION))
        {
            setCurrentBayCount(currentBayCount - 1);
        }
        // Once no images remain, the screen returns to its start state: Cancel replaces Stop, the
        // direction is cleared and the bay resets to 1.
        if (mImageDirectionList.isEmpty()) {
            mCancelTv.setAnimation(null);
            mStopLayout.setAnimation(null);
            mStopLayout.setVisibility(View.GONE);
            mCancelTv.setVisibility(View.VISIBLE);

            // Cancel is turned to match the current orientation, where landscape is 1.
            RotateViewAnimation.rotate(mCancelTv, currentOrient ==1, 0);

            mCurrentDirection = "";
            rightBayIcon.setImageResource(R.drawable.ic_right_bay_icon_unselected);
            nextBayTextview.setTextColor(context.getResources().getColor(R.color.white));
            setCurrentBayCount(1);
        }
    }

    @Override
    public void fromResume(int currentOrient) {
        // BayCounter returns 0 only for an empty list, and in that case the existing count is
        // kept.
        int countBay = BayCounter.countBay(mImageDirectionList);
        if (countBay > 0) {
            setCurrentBayCount(countBay);
        }

        // With images already taken, the direction is set to DOWN even if RIGHT was selected
        // before.
        if (!mImageDirectionList.isEmpty())
            mCurrentDirection = DirectionConstants.DOWN_DIRECTION;

        // In portrait the views are left as they are. Landscape turns each control, and Cancel or
        // Stop is chosen by whether images exist, since only one of them is showing.
        if (currentOrient == DirectionConstants.LANDSCAPE) {
            RotateViewAnimation.rotate(nextBayLayout, true);
            RotateViewAnimation.rotate(cameraIcon, true);
            if (mImageDirectionList.isEmpty()) {
                RotateViewAnimation.rotate(mCancelTv, true);
            } else {
                RotateViewAnimation.rotate(mStopLayout, true);
            }
            RotateViewAnimation.rotate(mUndoLayout, true);

            if (bayCountTv != null)
                RotateViewAnimation.rotate(bayCountTv, true);
            RotateViewAnimation.rotate(rotateLayout, true);
            RotateViewAnimation.rotate(flashLayout, true);
            RotateViewAnimation.rotate(zoomLayout, true);
            RotateViewAnimation.rotate(devicePhotosLayout, true);
            RotateViewAnimation.rotate(zoomIcon, true);

        }
    }

    @Override
    public void onPostExecuteAfterImageCaptured(Bitmap bitmap, int imageWidth, int imageHeight, int currentOrient) {
        // After every capture the direction falls back to DOWN and the RIGHT highlight is cleared,
        // so a new bay must be marked again.
        setTheImageDirectionAsDown(context);
        // A size of 1 means this was the first image, the point where Cancel gives way to Stop;
        // later captures leave both alone.
        if (mImageDirectionList.size() == 1) {
            mCancelTv.setAnimation(null);
            mCancelTv.setVisibility(View.GONE);
            mStopIv.setVisibility(View.VISIBLE);
            mStopLayout.setVisibility(View.VISIBLE);
            RotateViewAnimation.rotate(mStopLayout, currentOrient == 1, 0);
        }
    }

    @Override
    public String getCurrentDirection() {
        return mCurrentDirection;
    }

    @Override
    public void onRetakeScreenInit(Bitmap bitmap, int imageWidth, int imageHeight, int orientation, String savedCurrentDirection) {
        onRetakeScreenInit(orientation, savedCurrentDirection);
    }

    @Override
    public void onRetakeScreenInit(int orientation, String savedCurrentDirection) {
        // 1 is LANDSCAPE. Unlike on resume, the undo, stop and cancel controls and the bay label
        // are not turned here.
        if (orientation == 1) {
            RotateViewAnimation.rotate(nextBayLayout, true);
            RotateViewAnimation.rotate(cameraIcon, true);
            RotateViewAnimation.rotate(rotateLayout, true);
            RotateViewAnimation.rotate(flashLayout, true);
            RotateViewAnimation.rotate(zoomLayout, true);
            RotateViewAnimation.rotate(devicePhotosLayout, true);
            RotateViewAnimation.rotate(zoomIcon, true);

        }
        // Only the highlight is restored; getCurrentDirection keeps returning whatever was last
        // set, which is empty on a fresh instance.
        decideReferenceViewState(context, savedCurrentDirection);
    }

    @Override
    public void onRotateClicked(int currentOrient) {
        // With this preference set, controls turn only while no image has been taken; once the
        // list is non-empty, a rotate click changes nothing.
        if (AllavioPreferences.getOrientationChangeTempPref(context)) {

            if (mImageDirectionList.isEmpty()) {
                // A currentOrient of 1 (LANDSCAPE) passes true, and any other value passes false.
                if (currentOrient == 1) {
                    RotateViewAnimation.rotate(nextBayLayout, true);
                    RotateViewAnimation.rotate(cameraIcon, true);
                    RotateViewAnimation.rotate(mUndoLayout, true);
                    RotateViewAnimation.rotate(bayCountTv, true);
                    RotateViewAnimation.rotate(rotateLayout, true);
                    RotateViewAnimation.rotate(flashLayout, true);
                    RotateViewAnimation.rotate(zoomLayout, true);
                    RotateViewAnimation.rotate(devicePhotosLayout, true);
                    RotateViewAnimation.rotate(zoomIcon, true);
                    RotateViewAnimation.rotate(mCancelTv, true);

                } else {
                    RotateViewAnimation.rotate(nextBayLayout, false);
                    RotateViewAnimation.rotate(cameraIcon, false);
                    RotateViewAnimation.rotate(mUndoLayout, false);
                    RotateViewAnimation.rotate(bayCountTv, false);
                    RotateViewAnimation.rotate(rotateLayout, false);
                    RotateViewAnimation.rotate(flashLayout, false);
                    RotateViewAnimation.rotate(zoomLayout, false);
                    RotateViewAnimation.rotate(devicePhotosLayout, false);
                    RotateViewAnimation.rotate(zoomIcon, false);
                    RotateViewAnimation.rotate(mCancelTv, false);
                }
            }

        } else {
            // Without the preference, every control turns on each rotate click, and Cancel or Stop
            // is chosen by whether any image exists.
            if (currentOrient == 1) {
                RotateViewAnimation.rotate(nextBayLayout, true);
                RotateViewAnimation.rotate(cameraIcon, true);
                RotateViewAnimation.rotate(mUndoLayout, true);
                RotateViewAnimation.rotate(bayCountTv, true);
                if (mImageDirectionList.isEmpty()) {
                    RotateViewAnimation.rotate(mCancelTv, true);
                } else {
                    RotateViewAnimation.rotate(mStopLayout, true);
                }
                RotateViewAnimation.rotate(rotateLayout, true);
                RotateViewAnimation.rotate(flashLayout, true);
                RotateViewAnimation.rotate(zoomLayout, true);
                RotateViewAnimation.rotate(devicePhotosLayout, true);
                RotateViewAnimation.rotate(zoomIcon, true);

            } else {
                RotateViewAnimation.rotate(nextBayLayout, false);
                RotateViewAnimation.rotate(cameraIcon, false);
                RotateViewAnimation.rotate(mUndoLayout, false);
                RotateViewAnimation.rotate(bayCountTv, false);
                RotateViewAnimation.rotate(rotateLayout, false);
                RotateViewAnimation.rotate(flashLayout, false);
                RotateViewAnimation.rotate(zoomLayout, false);
                RotateViewAnimation.rotate(devicePhotosLayout, false);
                RotateViewAnimation.rotate(zoomIcon, false);
                if (mImageDirectionList.isEmpty()) {
                    RotateViewAnimation.rotate(mCancelTv, false);
                } else {
                    RotateViewAnimation.rotate(mStopLayout, false);
                }
            }

        }
    }

    /**
     * Next-bay mode adds no retake listeners.
     */
    @Override
    public void addListenersRetake(String currentDir, int currentOrientation) {

    }

    @Override
    public ArrayList<ArrayList<ImageDetails>> getBays() {
        return null;
    }

    /**
     * The context is required up front, and isFromRetakeScreen defaults to false. parentView must
     * be set before build because the constructor looks up views at once, and the image list must
     * be set before any callback reads it.
     */
    public static class NextBayBaseBuilder {

        private final Context context;
        private View parentView;
        private ArrayList<ImageDetails> mImageDirectionList;
        private boolean isFromRetakeScreen = false;

        public NextBayBaseBuilder(Context context) {
            this.context = context;
        }

        public NextBayBaseBuilder setParentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public NextBayBaseBuilder setmImageDirectionList(ArrayList<ImageDetails> mImageDirectionList) {
            this.mImageDirectionList = mImageDirectionList;
            return this;
        }

        public NextBayBaseBuilder setIsFromRetakeScreen(boolean isFromRetakeScreen) {
            this.isFromRetakeScreen = isFromRetakeScreen;
            return this;
        }

        public NextBayLogic build() {
            return new NextBayLogic(this);
        }
    }

    @Override
    public boolean onImageCapture(int currentOrient) {
        return true;
    }
}
