/*
 * Binds the camera screen's controls and groups captured images into bays, where each bay holds a
 * stack of images kept by the inherited bayStackHelper. The constructor looks up the views and
 * keeps the caller's image list. For resumed non-demo sessions it restores stored bays before
 * handing over to the base init. After each non-retake capture, onPostExecuteAfterImageCaptured
 * takes the newest entry of that shared list and files it into the last bay. It stamps the entry
 * with bay number, stack position and direction, while undo asks the helper to remove the last
 * image and refreshes the counters. The remaining callbacks rotate groups of controls between
 * portrait and landscape, choosing the cancel or stop control by whether any image exists yet.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.baystack

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import allavio.infiviz.CameraActivity.animations.RotateViewAnimation
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.camera.cameraenums.CaptureMode
import allavio.infiviz.camera.capturedirectionbehaviour.CaptureBehaviour
import allavio.infiviz.helperIntentModels.ImageDetails

import java.util.ArrayList

class BayStack(
    view: View,
    internalSessionId: Int,
    externalSessionId: String?,
    mImageDetailsList: ArrayList<ImageDetails>,
    isFromRetakeScreen: Boolean,
    isResumeSession: Boolean,
    captureMode: CaptureMode.MODE
) : BayStackBase(), CaptureBehaviour {

    /**
     * Taken from the view in init; used for the orientation preference and for the direction call
     * after each capture.
     */
    private val context: Context

    init {
        // Keeps a reference to the caller's list rather than a new list, so images appended
        // elsewhere show up here; capture handling reads its last element.
        this.mImageDirectionList = mImageDetailsList
        this.bayStackContainer = view.findViewById<LinearLayout>(R.id.bay_stack_layout)
        this.rotateLayout = view.findViewById<LinearLayout>(R.id.rotate_layout)
        this.flashLayout = view.findViewById<LinearLayout>(R.id.flash_layout)
        this.zoomLayout = view.findViewById<LinearLayout>(R.id.zoom_layout)
        this.devicePhotosLayout = view.findViewById<LinearLayout>(R.id.device_photos_layout)
        this.zoomIcon = view.findViewById<ImageView>(R.id.zoom_icon)
        this.nextBayLayout = view.findViewById<LinearLayout>(R.id.next_bay_layout)
        this.rightBayIcon = view.findViewById<ImageView>(R.id.right_bay_icon)
        this.nextBayTextview = view.findViewById<TextView>(R.id.next_bay_textview)
        // The bay and stack counters are looked up inside the bay stack container, so their ids
        // resolve within that layout only.
        bayCountTv = view.findViewById<LinearLayout>(R.id.bay_stack_layout).findViewById<TextView>(R.id.bay_count_tv)
        mStopLayout = view.findViewById<LinearLayout>(R.id.stop_layout)
        mUndoLayout = view.findViewById<LinearLayout>(R.id.undo_layout)
        cameraIcon = view.findViewById<ImageView>(R.id.camera_icon)
        mRotateIv = view.findViewById<ImageView>(R.id.rotate_iv)
        mCancelTv = view.findViewById<TextView>(R.id.cancel_tv)
        mStopIv = view.findViewById<ImageView>(R.id.stop_iv)
        stackCountTv = view.findViewById<LinearLayout>(R.id.bay_stack_layout).findViewById<TextView>(R.id.stack_count_tv)
        view.findViewById<LinearLayout>(R.id.bay_stack_layout).visibility = View.VISIBLE

        this.isFromRetakeScreen = isFromRetakeScreen
        this.context = view.context

        // Demo sessions have no stored bay layout to restore
        if (isResumeSession && (captureMode != CaptureMode.MODE.DEMO_MODE_DEVICE && captureMode != CaptureMode.MODE.DEMO_MODE_CLOUD)) {
            bayStackHelper.bays = BayStackUtils.getBaysAndStackInfo(internalSessionId, externalSessionId)
        }
        // Runs last, so base setup happens after the views, retake flag, context and any restored
        // bays are assigned.
        init(view.context)
    }

    /**
     * Gives the same result as getBays().
     */
    fun getTotalBays(): ArrayList<ArrayList<ImageDetails>> {
        return getBays()
    }

    override fun getCurrentDirection(): String {
        return super.getCurrentDirection()
    }

    /**
     * Ignores the bitmap and its size and defers to the two-argument overload.
     */
    override fun onRetakeScreenInit(bitmap: Bitmap?, imageWidth: Int, imageHeight: Int, currentOrient: Int, mCurrentDirection: String?) {
        onRetakeScreenInit(currentOrient, mCurrentDirection)
    }

    /**
     * Rotates only in portrait; landscape leaves the controls as they are. Unlike fromResume, it
     * leaves the undo, cancel and stop controls alone.
     */
    override fun onRetakeScreenInit(currentOrient: Int, mCurrentDirection: String?) {
        if (currentOrient == Configuration.ORIENTATION_PORTRAIT) {
            RotateViewAnimation.rotate(nextBayLayout, true)
            RotateViewAnimation.rotate(cameraIcon, true)
            RotateViewAnimation.rotate(flashLayout, true)
            RotateViewAnimation.rotate(zoomLayout, true)
            RotateViewAnimation.rotate(bayStackContainer, true)
            RotateViewAnimation.rotate(rotateLayout, true)
        }
    }

    override fun addListenersRetake(mCurrentDirection: String?, currentOrient: Int) {
    }

    /**
     * Reports true for every orientation.
     */
    override fun onImageCapture(currentOrient: Int): Boolean {
        return true
    }

    /**
     * Removal is delegated to the helper; the bay count, stack count and next-bay button are then
     * redrawn from its new state.
     */
    override fun onImageUndo(bitmap: Bitmap?, currentOrient: Int, imageUndone: ImageDetails?) {
        bayStackHelper.undoLastImage()
        updateBayCountUi()
        updateStackCountUi()
        updateNextBayButtonUI()
        // The "== true" check treats a null list as not empty, so the reset below runs only for an
        // existing empty list.
        if (mImageDirectionList?.isEmpty() == true) {
            mCancelTv?.animation = null
            mStopLayout?.animation = null
            RotateViewAnimation.rotate(mCancelTv, currentOrient == Configuration.ORIENTATION_PORTRAIT, 0)
        }
    }

    /**
     * Acts only in portrait, where the cancel control is rotated when no image exists and the stop
     * control otherwise; the "!!" throws if the list is null.
     */
    override fun fromResume(currentOrient: Int) {
        if (currentOrient == Configuration.ORIENTATION_PORTRAIT) {
            RotateViewAnimation.rotate(nextBayLayout, true)
            RotateViewAnimation.rotate(cameraIcon, true)
            if (mImageDirectionList!!.isEmpty())
                RotateViewAnimation.rotate(mCancelTv, true)
            else
                RotateViewAnimation.rotate(mStopLayout, true)
            RotateViewAnimation.rotate(mUndoLayout, true)
            bayStackContainer?.let { RotateViewAnimation.rotate(it, true) }
            rotateLayout?.let { RotateViewAnimation.rotate(it, true) }
            flashLayout?.let { RotateViewAnimation.rotate(it, true) }
            zoomLayout?.let { RotateViewAnimation.rotate(it, true) }
            devicePhotosLayout?.let { RotateViewAnimation.rotate(it, true) }
            zoomIcon?.let { RotateViewAnimation.rotate(it, true) }
        }
    }

    override fun onPostExecuteAfterImageCaptured(bitmap: Bitmap?, imageWidth: Int, imageHeight: Int, currentOrient: Int) {

        // Retake captures replace an image and are not filed into any bay.
        if (isFromRetakeScreen) return

        setTheImageDirectionAsDown(context)

        // With a null list the bay bookkeeping is skipped, but the stack counter and stop control
        // still update.
        if (mImageDirectionList != null) {
            // Expects the just-captured image to already be the list's last element; an empty list
            // would make size - 1 equal -1 and the lookup throw.
            val lastImage = mImageDirectionList!![mImageDirectionList!!.size - 1]
            bayStackHelper.addToLastBayInStack(lastImage)
            // Numbers are read after the add, so stack numbers start at 1. Example: if the helper
            // then reports 3 bays and a last bay of size 1, the image becomes bay 3, stack 1,
            // direction RIGHT. With a last bay of size 2 it would be stack 2, DOWN.
            mImageDirectionList!![mImageDirectionList!!.size - 1].bayNumber = bayStackHelper.totalBayCount
            mImageDirectionList!![mImageDirectionList!!.size - 1].stackNumber = bayStackHelper.lastBay.size
            // Later images in a stack go down; the first of a new bay goes right, except the very first bay
            mImageDirectionList!![mImageDirectionList!!.size - 1].direction = when {
                mImageDirectionList!![mImageDirectionList!!.size - 1].stackNumber > 1 -> "DOWN"
                // Only the first image of bay 1 has no predecessor, so it gets an empty direction.
                mImageDirectionList!![mImageDirectionList!!.size - 1].bayNumber == 1 -> ""
                else -> "RIGHT"
            }
        }

        updateStackCountUi()
        mCancelTv?.animation = null
        // Once an image exists the stop control takes over from cancel, matching the
        // empty/non-empty choice made in the rotation handlers.
        RotateViewAnimation.rotate(mStopLayout, currentOrient == Configuration.ORIENTATION_PORTRAIT, 0)
    }

    /**
     * With the temporary orientation preference set, controls rotate only while no image is
     * captured, so the stop control is never turned in that branch. Without the preference they
     * always follow currentOrient, and cancel or stop is picked by whether the list is empty.
     */
    override fun onRotateClicked(currentOrient: Int) {

        if (AllavioPreferences.getOrientationChangeTempPref(context)) {
            // The "!!" here and below throws if the image list is null.
            if (mImageDirectionList!!.isEmpty()) {
                if (currentOrient == Configuration.ORIENTATION_PORTRAIT) {
                    RotateViewAnimation.rotate(nextBayLayout, true)
                    RotateViewAnimation.rotate(cameraIcon, true)
                    RotateViewAnimation.rotate(mUndoLayout, true)
                    RotateViewAnimation.rotate(bayStackContainer, true)
                    RotateViewAnimation.rotate(rotateLayout, true)
                    RotateViewAnimation.rotate(flashLayout, true)
                    RotateViewAnimation.rotate(zoomLayout, true)
                    RotateViewAnimation.rotate(devicePhotosLayout, true)
                    RotateViewAnimation.rotate(zoomIcon, true)
                    RotateViewAnimation.rotate(mCancelTv, true)
                } else {
                    RotateViewAnimation.rotate(nextBayLayout, false)
                    RotateViewAnimation.rotate(cameraIcon, false)
                    RotateViewAnimation.rotate(mUndoLayout, false)
                    RotateViewAnimation.rotate(bayStackContainer, false)
                    RotateViewAnimation.rotate(rotateLayout, false)
                    RotateViewAnimation.rotate(flashLayout, false)
                    RotateViewAnimation.rotate(zoomLayout, false)
                    RotateViewAnimation.rotate(devicePhotosLayout, false)
                    RotateViewAnimation.rotate(zoomIcon, false)
                    RotateViewAnimation.rotate(mCancelTv, false)
                }
            }
        } else {
            // Same control set as the preference branch, plus the stop control once images exist.
            if (currentOrient == Configuration.ORIENTATION_PORTRAIT) {
                RotateViewAnimation.rotate(nextBayLayout, true)
                RotateViewAnimation.rotate(cameraIcon, true)
                RotateViewAnimation.rotate(mUndoLayout, true)
                RotateViewAnimation.rotate(bayStackContainer, true)
                RotateViewAnimation.rotate(rotateLayout, true)
                RotateViewAnimation.rotate(flashLayout, true)
                RotateViewAnimation.rotate(zoomLayout, true)
                RotateViewAnimation.rotate(devicePhotosLayout, true)
                RotateViewAnimation.rotate(zoomIcon, true)
                if (mImageDirectionList!!.isEmpty())
                    RotateViewAnimation.rotate(mCancelTv, true)
                else
                    RotateViewAnimation.rotate(mStopLayout, true)
            } else {
                RotateViewAnimation.rotate(nextBayLayout, false)
                RotateViewAnimation.rotate(cameraIcon, false)
                RotateViewAnimation.rotate(mUndoLayout, false)
                RotateViewAnimation.rotate(bayStackContainer, false)
                RotateViewAnimation.rotate(rotateLayout, false)
                RotateViewAnimation.rotate(flashLayout, false)
                RotateViewAnimation.rotate(zoomLayout, false)
                RotateViewAnimation.rotate(devicePhotosLayout, false)
                RotateViewAnimation.rotate(zoomIcon, false)
                if (mImageDirectionList!!.isEmpty())
                    RotateViewAnimation.rotate(mCancelTv, false)
                else
                    RotateViewAnimation.rotate(mStopLayout, false)
            }
        }

    }

    /**
     * Bays come from the helper, which the constructor may have filled from stored session data
     * when resuming.
     */
    override fun getBays(): ArrayList<ArrayList<ImageDetails>> {
        return bayStackHelper.bays
    }
}
