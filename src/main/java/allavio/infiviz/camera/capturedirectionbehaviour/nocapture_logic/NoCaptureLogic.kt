/*
 * A capture behaviour with no direction guidance. It accepts every capture, reports an empty
 * direction and no bays, and its real work is rotating the camera screen's controls to match the
 * orientation. The init block binds the view fields inherited from NoCaptureLogicBase from the
 * given root view. The callbacks then rotate chosen controls: resume, capture done, undo, rotate
 * click and retake init. Most of them pick between the cancel text and the stop layout by whether
 * mImageDetailsList is empty. That list is owned by the caller, and this class only reads it.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.nocapture_logic

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import allavio.infiviz.CameraActivity.animations.RotateViewAnimation
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.camera.capturedirectionbehaviour.CaptureBehaviour
import allavio.infiviz.helperIntentModels.ImageDetails

/**
 * mImageDetailsList may be null only while fromResume and onRotateClicked are never reached,
 * because both dereference it with !!.
 */
class NoCaptureLogic(val view: View,
                     private val mImageDetailsList: ArrayList<ImageDetails>?,
                     private val isFromRetakeScreen: Boolean) : NoCaptureLogicBase(), CaptureBehaviour {
    /**
     * Taken from the root view in init and used only for the orientation preference read in
     * onRotateClicked.
     */
    private val context: Context
    override fun onImageUndo(bitmap: Bitmap?, currentOrient: Int, imageUndone: ImageDetails?) {
        // Acts only when the list exists and is empty, for example after the last image was
        // undone. It then clears the animations on the cancel text and the stop layout and rotates
        // the cancel text for the current orientation.
        if (mImageDetailsList != null && mImageDetailsList.isEmpty()) {
            if (mCancelTv != null) mCancelTv!!.animation = null
            if (mStopLayout != null) mStopLayout!!.animation = null
            RotateViewAnimation.rotate(mCancelTv, currentOrient == Configuration.ORIENTATION_PORTRAIT, 0)
        }
    }

    override fun fromResume(currentOrient: Int) {
        // Only portrait does anything here. In landscape the controls are left as they are.
        if (currentOrient == Configuration.ORIENTATION_PORTRAIT) {
            RotateViewAnimation.rotate(cameraIcon, true)
            // With no images yet the cancel text is the visible exit control; once images exist,
            // the stop layout is.
            if (mImageDetailsList!!.isEmpty()) {
                RotateViewAnimation.rotate(mCancelTv, true)
            } else {
                RotateViewAnimation.rotate(mStopLayout, true)
            }
            RotateViewAnimation.rotate(mUndoLayout, true)
            if (rotateLayout != null) {
                RotateViewAnimation.rotate(rotateLayout, true)
            }
            if (flashLayout != null) {
                RotateViewAnimation.rotate(flashLayout, true)
            }
            if (zoomLayout != null) {
                RotateViewAnimation.rotate(zoomLayout, true)
            }
            if (devicePhotosLayout != null) {
                RotateViewAnimation.rotate(devicePhotosLayout, true)
            }
            if (zoomIcon != null) {
                RotateViewAnimation.rotate(zoomIcon, true)
            }
        }
    }

    /**
     * Each of these four members is a fixed answer: there is no direction to track, so every
     * capture is allowed and there are no bays.
     */
    override fun addListenersRetake(mCurrentDirection: String?, currentOrient: Int) {}
    override fun onImageCapture(currentOrient: Int): Boolean {
        return true
    }

    override fun getCurrentDirection(): String = ""
    override fun getBays(): ArrayList<ArrayList<ImageDetails>> {
        return ArrayList()
    }

    override fun onPostExecuteAfterImageCaptured(bitmap: Bitmap?, imageWidth: Int, imageHeight: Int, currentOrient: Int) {
        // On the retake screen the controls are left untouched after a capture.
        if (isFromRetakeScreen) {
            return
        }
        // After the first capture the stop layout takes over from the cancel text, so the cancel
        // animation is cleared and the stop layout is rotated.
        if (mCancelTv != null) mCancelTv!!.animation = null
        RotateViewAnimation.rotate(mStopLayout, currentOrient == Configuration.ORIENTATION_PORTRAIT, 0)
    }

    /**
     * The bitmap and image sizes are ignored.
     */
    override fun onRetakeScreenInit(bitmap: Bitmap?, imageWidth: Int, imageHeight: Int, currentOrient: Int, mCurrentDirection: String?) {
        onRetakeScreenInit(currentOrient, mCurrentDirection)
    }

    override fun onRetakeScreenInit(currentOrient: Int, mCurrentDirection: String?) {
        // Portrait only, and only these four controls. The other views keep their current
        // rotation.
        if (currentOrient == Configuration.ORIENTATION_PORTRAIT) {
            RotateViewAnimation.rotate(cameraIcon, true)
            RotateViewAnimation.rotate(flashLayout, true)
            RotateViewAnimation.rotate(zoomLayout, true)
            RotateViewAnimation.rotate(rotateLayout, true)
        }
    }

    override fun onRotateClicked(currentOrient: Int) {
        // When the temporary orientation preference is set, controls rotate only while no image
        // has been captured, and the stop layout is never rotated. Otherwise the controls always
        // rotate, with the cancel text or the stop layout chosen by whether the list is empty.
        if (AllavioPreferences.getOrientationChangeTempPref(context)) {
            if (mImageDetailsList!!.isEmpty()) {
                if (currentOrient == Configuration.ORIENTATION_PORTRAIT) {
                    RotateViewAnimation.rotate(cameraIcon, true)
                    RotateViewAnimation.rotate(mUndoLayout, true)
                    RotateViewAnimation.rotate(rotateLayout, true)
                    RotateViewAnimation.rotate(flashLayout, true)
                    RotateViewAnimation.rotate(zoomLayout, true)
                    RotateViewAnimation.rotate(devicePhotosLayout, true)
                    RotateViewAnimation.rotate(zoomIcon, true)
                    RotateViewAnimation.rotate(mCancelTv, true)
                } else {
                    RotateViewAnimation.rotate(cameraIcon, false)
                    RotateViewAnimation.rotate(mUndoLayout, false)
                    RotateViewAnimation.rotate(rotateLayout, false)
                    RotateViewAnimation.rotate(flashLayout, false)
                    RotateViewAnimation.rotate(zoomLayout, false)
                    RotateViewAnimation.rotate(devicePhotosLayout, false)
                    RotateViewAnimation.rotate(zoomIcon, false)
                    RotateViewAnimation.rotate(mCancelTv, false)
                }
            }
        } else {
            if (currentOrient == Configuration.ORIENTATION_PORTRAIT) {
                RotateViewAnimation.rotate(cameraIcon, true)
                RotateViewAnimation.rotate(mUndoLayout, true)
                RotateViewAnimation.rotate(rotateLayout, true)
                RotateViewAnimation.rotate(flashLayout, true)
                RotateViewAnimation.rotate(zoomLayout, true)
                RotateViewAnimation.rotate(devicePhotosLayout, true)
                RotateViewAnimation.rotate(zoomIcon, true)
                if (mImageDetailsList!!.isEmpty()) {
                    RotateViewAnimation.rotate(mCancelTv, true)
                } else {
                    RotateViewAnimation.rotate(mStopLayout, true)
                }
            } else {
                RotateViewAnimation.rotate(cameraIcon, false)
                RotateViewAnimation.rotate(mUndoLayout, false)
                RotateViewAnimation.rotate(rotateLayout, false)
                RotateViewAnimation.rotate(flashLayout, false)
                RotateViewAnimation.rotate(zoomLayout, false)
                RotateViewAnimation.rotate(devicePhotosLayout, false)
                RotateViewAnimation.rotate(zoomIcon, false)
                if (mImageDetailsList!!.isEmpty()) {
                    RotateViewAnimation.rotate(mCancelTv, false)
                } else {
                    RotateViewAnimation.rotate(mStopLayout, false)
                }
            }
        }
    }

    /**
     * Runs after the constructor properties are set. A findViewById lookup for an id missing from
     * the view leaves that field null. This is why some callbacks null-check before rotating.
     */
    init {
        rotateLayout = view.findViewById(R.id.rotate_layout)
        flashLayout = view.findViewById(R.id.flash_layout)
        zoomLayout = view.findViewById(R.id.zoom_layout)
        devicePhotosLayout = view.findViewById(R.id.device_photos_layout)
        zoomIcon = view.findViewById(R.id.zoom_icon)
        mStopLayout = view.findViewById(R.id.stop_layout)
        mUndoLayout = view.findViewById(R.id.undo_layout)
        cameraIcon = view.findViewById(R.id.camera_icon)
        mCancelTv = view.findViewById(R.id.cancel_tv)
        mStopIv = view.findViewById(R.id.stop_iv)
        context = view.getContext()
    }
}
