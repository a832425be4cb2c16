/*
 * Drives a camera screen where photos are taken along a path chosen with direction keys. It binds
 * inherited view fields to the parent layout and reacts to capture, undo, resume, retake and
 * rotate events, passing rule and crop work to inherited methods. A builder gathers the context,
 * parent view, orientation and image list, constructs the object, then calls one of two init
 * overloads. The image list is shared state: its size decides whether Cancel or Stop is rotated or
 * shown, and its last entry's URI is decoded to a bitmap to restore the session after undo or
 * resume. Capture is refused with a toast until a direction is selected.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.SnakeOrder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import allavio.infiviz.CameraActivity.animations.RotateViewAnimation;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.camera.capturedirectionbehaviour.CaptureBehaviour;
import allavio.infiviz.configs.InfiConfig;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Adds view visibility and rotation handling around inherited rule, crop and session-restore
 * methods, and routes the CaptureBehaviour callbacks to them.
 */
public class SnakeOrder extends SnakeOrderBase implements CaptureBehaviour {

    /**
     * Private, so instances come only from SnakeOrderBuilder.build, which also runs init. A null
     * parentView makes the first findViewById call throw NullPointerException.
     */
    private SnakeOrder(SnakeOrderBuilder builder) {
        View view = builder.parentView;
        this.context = builder.mContext;
        // The four edge crop views are looked up inside crops_layout and the four arrow images
        // inside arrow_layout, so those containers must be in the parent hierarchy.
        cropViewsLayout = builder.parentView.findViewById(R.id.crops_layout);
        mTopView = cropViewsLayout.findViewById(R.id.top_view);
        mRightView = cropViewsLayout.findViewById(R.id.right_view);
        mBottomView = cropViewsLayout.findViewById(R.id.bottom_view);
        mLeftView = cropViewsLayout.findViewById(R.id.left_view);
        mArrowLayout = builder.parentView.findViewById(R.id.arrow_layout);
        mTopIv = mArrowLayout.findViewById(R.id.up_iv);
        mRightIv = mArrowLayout.findViewById(R.id.right_iv);
        mBottomIv = mArrowLayout.findViewById(R.id.down_iv);
        mLeftIv = mArrowLayout.findViewById(R.id.left_iv);

        flash_off = builder.parentView
                .findViewById(R.id.flash_off);
        flash_on = builder.parentView
                .findViewById(R.id.flash_on);

        mCancelTv = builder.parentView
                .findViewById(R.id.cancel_tv);
        // Only the reference is stored, so list changes made by the caller and by this class are
        // seen by both.
        mImageDirectionList = builder.mImageDirectionList;
        mPhotoCountTv = builder.parentView
                .findViewById(R.id.photo_count_tv);
        mProgressFrame = builder.parentView.findViewById(R.id.progress);
        mStopIv = builder.parentView.findViewById(R.id.stop_iv);
        mStopLayout = builder.parentView.findViewById(R.id.stop_layout);
        mUndoLayout = builder.parentView.findViewById(R.id.undo_layout);
        takePhotoBtn = builder.parentView.findViewById(R.id.capture_iv);
        mReferencesLayout = builder.parentView.findViewById(R.id.reference_layout);
        mStopLayout = view.findViewById(R.id.stop_layout);
        mUndoLayout = view.findViewById(R.id.undo_layout);
        cameraIcon = view.findViewById(R.id.camera_icon);
        mCancelTv = view.findViewById(R.id.cancel_tv);
        mStopIv = view.findViewById(R.id.stop_iv);
        rotateLayout = view.findViewById(R.id.rotate_layout);
        flashLayout = view.findViewById(R.id.flash_layout);
        zoomLayout = view.findViewById(R.id.zoom_layout);
        devicePhotosLayout = view.findViewById(R.id.device_photos_layout);
        zoomIcon = view.findViewById(R.id.zoom_icon);
        referenceLayout = view.findViewById(R.id.reference_layout);

    }

    @Override
    public boolean onImageCapture(int currentOrientation) {
        if (isDirectionSelected) {
            // The shutter and both flash controls are disabled so no second tap or flash toggle
            // starts during this capture; this method never enables them again.
            if (mStopLayout != null)
                mStopLayout.setClickable(false);
            if (takePhotoBtn.isClickable()) {
                takePhotoBtn.setClickable(false);
                takePhotoBtn.setEnabled(false);
            }
            flash_on.setClickable(false);
            flash_on.setEnabled(false);

            flash_off.setClickable(false);
            flash_off.setEnabled(false);
            // With no key highlighted the flag is cleared, so this capture proceeds but the next
            // one is refused until a key is pressed.
            if (lastSelectedKeyVw == null) {
                isDirectionSelected = false;
            }
            // The inherited bitmap field is set in fromResume; while it is still null, the arrow
            // layout is refreshed with true.
            if (bitmap == null) {
                updateArrowLayout(true);
            }
            // Session-wide rules are applied before per-photo rules, both keyed on the current
            // direction and orientation.
            applySessionWiseRule(mCurrentDirection, currentOrientation);
            photoViseDirectionRules(mCurrentDirection, currentOrientation);
            return true;
        } else {
            Toast.makeText(context, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.camera_screen_please_use_direction_key) + ".", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onImageUndo(Bitmap bakeTickBmp, int currentOrientation, ImageDetails imageDetails) {

        if (bakeTickBmp != null) {
            undoBtnClickedCamera(bakeTickBmp, currentOrientation);
        } else {
            hideTopBottomRighLeftView();
        }

        // An emptied list returns the session to its start: the flag is set so the next capture is
        // accepted, the highlighted key is deselected and dropped, the direction becomes an empty
        // string, and key and photo rules are reset.
        if (mImageDirectionList.isEmpty()) {
            isDirectionSelected = true;
            if (lastSelectedKeyVw != null) {
                lastSelectedKeyVw.setSelected(false);
                lastSelectedKeyVw = null;
            }
            resetDirectionKeyRules(currentOrientation);
            mCurrentDirection = "";
            resetPhotoWiseRules(currentOrientation);
        } else if (!(mImageDirectionList == null || mImageDirectionList.isEmpty())) {
            // Reload the last remaining image to restore the session state
            try {
                bakeTickBmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                        Uri.parse(mImageDirectionList.get(
                                mImageDirectionList.size() - 1).getImageUri()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            resumeSession(true, bakeTickBmp, mImageDirectionList, currentOrientation);
        }

        // Pending animations are dropped from Cancel and Stop before Cancel is rotated for the
        // current orientation with a third argument of 0.
        if (mImageDirectionList.isEmpty()) {
            mCancelTv.setAnimation(null);
            mStopLayout.setAnimation(null);
            RotateViewAnimation.rotate(mCancelTv, currentOrientation == Configuration.ORIENTATION_PORTRAIT, 0);
        }
    }

    @Override
    public void fromResume(int currentOrientation) {
        if (mImageDirectionList.size() == 1) {
            isDirectionSelected = false;
        }
        if (!(mImageDirectionList == null || mImageDirectionList.isEmpty())) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                        Uri.parse(mImageDirectionList.get(
                                mImageDirectionList.size() - 1).getImageUri()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            resumeSession(false, bitmap, mImageDirectionList, currentOrientation);
        }
        // 1 equals Configuration.ORIENTATION_PORTRAIT, so controls rotate only in portrait; in
        // landscape this block does nothing. Cancel is rotated for an empty list and Stop
        // otherwise.
        if (currentOrientation == 1) {
            RotateViewAnimation.rotate(cameraIcon, true);
            if (mImageDirectionList.isEmpty()) {
                RotateViewAnimation.rotate(mCancelTv, true);

            } else {
                RotateViewAnimation.rotate(mStopLayout, true);

            }
            RotateViewAnimation.rotate(mUndoLayout, true);
            RotateViewAnimation.rotate(rotateLayout, true);
            RotateViewAnimation.rotate(flashLayout, true);
            RotateViewAnimation.rotate(zoomLayout, true);
            RotateViewAnimation.rotate(devicePhotosLayout, true);
            RotateViewAnimation.rotate(zoomIcon, true);
            RotateViewAnimation.rotate(referenceLayout, true);
        }
    }

    @Override
    public void onPostExecuteAfterImageCaptured(Bitmap orig, int selectedCenterPx, int halfRetakeImgHeight, int mCurrentOrient) {
        updateImage(orig, selectedCenterPx, halfRetakeImgHeight, mCurrentOrient);

        int imageListSize = mImageDirectionList.size();
        if (imageListSize == 1) {
            mCancelTv.setAnimation(null);
            mCancelTv.setVisibility(View.GONE);
            mStopIv.setVisibility(View.VISIBLE);
            mStopLayout.setVisibility(View.VISIBLE);
            RotateViewAnimation.rotate(mStopLayout, mCurrentOrient == Configuration.ORIENTATION_PORTRAIT, 0);
        }
    }

    @Override
    public void onRetakeScreenInit(Bitmap orig, int selectedCopyPx, int halfRetakeImgHeight, int current_orientation, String direction) {
        updateImage(orig, selectedCopyPx, halfRetakeImgHeight, current_orientation);
        onRetakeScreenInit(current_orientation, direction);
    }

    @Override
    public void onRetakeScreenInit(int current_orientation, String direction) {
        if (current_orientation == Configuration.ORIENTATION_PORTRAIT) {
            RotateViewAnimation.rotate(cameraIcon, true);
            RotateViewAnimation.rotate(rotateLayout, true);
            RotateViewAnimation.rotate(flashLayout, true);
            RotateViewAnimation.rotate(zoomLayout, true);
            RotateViewAnimation.rotate(devicePhotosLayout, true);
            RotateViewAnimation.rotate(zoomIcon, true);
            RotateViewAnimation.rotate(referenceLayout, true);
        }
    }

    @Override
    public String getCurrentDirection() {
        return mCurrentDirection;
    }

    @Override
    public void addListenersRetake(String direction, int mOrient) {
        addListenersRetake(direction, mOrient, topViewClick, bottomViewClick, rightViewClick, leftViewClick);
    }

    @Override
    public void onRotateClicked(int current_orientation) {
        mCurrentOrient = current_orientation;
        if (!InfiConfig.getConfig().getOrientationTempPref()) {
            rotateCrops(current_orientation);
        }
        if (!InfiConfig.getConfig().isDirectionsEnabled()) {
            updateArrowLayout(false);
        }
        if (!InfiConfig.getConfig().isOverlayEnabled()) {
            updateOverLayView();
        }
        // With this preference on, controls rotate only while the list is empty, using Cancel;
        // once images exist nothing is rotated here. With it off, controls rotate in both
        // orientations, with Cancel or Stop chosen by whether the list is empty.
        if (AllavioPreferences.getOrientationChangeTempPref(context)) {

            if (mImageDirectionList.isEmpty()) {
                if (current_orientation == Configuration.ORIENTATION_PORTRAIT) {
                    RotateViewAnimation.rotate(cameraIcon, true);
                    RotateViewAnimation.rotate(mUndoLayout, true);
                    RotateViewAnimation.rotate(rotateLayout, true);
                    RotateViewAnimation.rotate(flashLayout, true);
                    RotateViewAnimation.rotate(zoomLayout, true);
                    RotateViewAnimation.rotate(devicePhotosLayout, true);
                    RotateViewAnimation.rotate(zoomIcon, true);
                    RotateViewAnimation.rotate(referenceLayout, true);
                    RotateViewAnimation.rotate(mCancelTv, true);

                } else {
                    RotateViewAnimation.rotate(cameraIcon, false);
                    RotateViewAnimation.rotate(mUndoLayout, false);
                    RotateViewAnimation.rotate(rotateLayout, false);
                    RotateViewAnimation.rotate(flashLayout, false);
                    RotateViewAnimation.rotate(zoomLayout, false);
                    RotateViewAnimation.rotate(devicePhotosLayout, false);
                    RotateViewAnimation.rotate(zoomIcon, false);
                    RotateViewAnimation.rotate(referenceLayout, false);
                    RotateViewAnimation.rotate(mCancelTv, false);
                }
            }
        } else {
            if (current_orientation == Configuration.ORIENTATION_PORTRAIT) {
                RotateViewAnimation.rotate(cameraIcon, true);
                RotateViewAnimation.rotate(mUndoLayout, true);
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
                RotateViewAnimation.rotate(referenceLayout, true);
            } else {
                RotateViewAnimation.rotate(cameraIcon, false);
                RotateViewAnimation.rotate(mUndoLayout, false);
                RotateViewAnimation.rotate(rotateLayout, false);
                RotateViewAnimation.rotate(flashLayout, false);
                RotateViewAnimation.rotate(zoomLayout, false);
                RotateViewAnimation.rotate(devicePhotosLayout, false);
                RotateViewAnimation.rotate(zoomIcon, false);
                RotateViewAnimation.rotate(referenceLayout, false);
                if (mImageDirectionList.isEmpty()) {
                    RotateViewAnimation.rotate(mCancelTv, false);
                } else {
                    RotateViewAnimation.rotate(mStopLayout, false);
                }
            }
        }

    }

    @Override
    public ArrayList<ArrayList<ImageDetails>> getBays() {
        return null;
    }

    /**
     * Fields stay false, 0 and null until set; setParentView must be called before build.
     */
    public static class SnakeOrderBuilder {
        private boolean isFirstImage;
        private int mCurrentOrient;
        private View parentView;
        private Context mContext;
        private ArrayList<ImageDetails> mImageDirectionList;

        public SnakeOrderBuilder(Context context) {
            this.mContext = context;
        }

        public SnakeOrderBuilder setCurrentOrient(int currentOrientation) {
            mCurrentOrient = currentOrientation;
            return this;
        }

        public SnakeOrderBuilder setParentView(View view) {
            parentView = view;
            return this;
        }

        /**
         * True makes build call init with the orientation and true; false or never calling this
         * runs the one-argument init.
         */
        public SnakeOrderBuilder isFirstImageAtRetakeScreen(boolean isFirstImageAtRetakeScreen) {
            isFirstImage = isFirstImageAtRetakeScreen;
            return this;
        }

        public SnakeOrderBuilder setmImageDirectionList(ArrayList<ImageDetails> mImageDirectionList) {
            this.mImageDirectionList = mImageDirectionList;
            return this;
        }


        /**
         * Constructs, then initialises with the stored orientation; if setCurrentOrient was never
         * called this is 0, Configuration.ORIENTATION_UNDEFINED.
         */
        public SnakeOrder build() {
            SnakeOrder snakeOrderBehaviour = new SnakeOrder(this);
            if (isFirstImage) {
                snakeOrderBehaviour.init(mCurrentOrient, true);
            } else
                snakeOrderBehaviour.init(mCurrentOrient);
            return snakeOrderBehaviour;
        }
    }
}
