/*
 * Holds the nullable view and bitmap references shared by the no-capture behaviour. Each one
 * starts as null. The subclass fills the view fields from its root view in init, then rotates them
 * or clears their animations from its callbacks.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.nocapture_logic

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

open class NoCaptureLogicBase {
    protected var rotateLayout: LinearLayout? = null
    protected var flashLayout: LinearLayout? = null
    protected var zoomLayout: LinearLayout? = null
    protected var devicePhotosLayout: LinearLayout? = null
    protected var zoomIcon: ImageView? = null
    protected var cameraIcon: ImageView? = null
    protected var bitmap: Bitmap? = null
    protected var mUndoLayout: LinearLayout? = null
    protected var mStopLayout: LinearLayout? = null
    protected var mProgressFrame: FrameLayout? = null
    protected var mCancelTv: TextView? = null
    protected var mStopIv: ImageView? = null
}
