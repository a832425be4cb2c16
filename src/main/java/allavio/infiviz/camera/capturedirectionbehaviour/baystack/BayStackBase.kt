/*
 * Drives the bay and stack counters and the next-bay toggle of a capture screen on top of a
 * BayStackHelper model. Subclasses assign the nullable view fields, isFromRetakeScreen and
 * mImageDirectionList, then call init, which stores the context, shows the counters and wires the
 * next-bay click. Each click either opens a new empty bay and marks the button, or unmarks it and
 * drops that bay again while it is still empty; mReferencesLayoutClickedState records which.
 * mCurrentDirection follows the model through getCurrentDirection after each click.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.baystack

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import allavio.infiviz.R
import allavio.infiviz.helperIntentModels.ImageDetails

abstract class BayStackBase {


    private lateinit var context: Context


    /**
     * Direction for the next capture, compared case-insensitively against "DOWN" and "RIGHT" and
     * reset from getCurrentDirection after each next-bay click.
     */
    protected var mCurrentDirection = ""

    protected val bayStackHelper = BayStackHelper()

    protected var isFromRetakeScreen = false

    /**
     * True while the next-bay button is shown as marked; only markNextButtonUI and
     * resetNextBayButtonUI change it, and the click handler branches on it.
     */
    private var mReferencesLayoutClickedState = false


    protected var flashLayout: LinearLayout? = null
    protected var cameraIcon: ImageView? = null


    protected var mRotateIv: ImageView? = null
    protected var rotateLayout: LinearLayout? = null


    protected var zoomIcon: ImageView? = null
    protected var zoomLayout: LinearLayout? = null


    protected var mStopIv: ImageView? = null
    protected var mStopLayout: LinearLayout? = null


    protected var nextBayLayout: LinearLayout? = null

    protected var rightBayIcon: ImageView? = null

    protected var nextBayTextview: TextView? = null


    protected var mUndoLayout: LinearLayout? = null
    protected var mCancelTv: TextView? = null
    protected var devicePhotosLayout: LinearLayout? = null


    protected var mImageDirectionList: ArrayList<ImageDetails>? = null


    protected var bayCountTv: TextView? = null
    protected var stackCountTv: TextView? = null

    protected var bayStackContainer: LinearLayout? = null


    /**
     * Writing either counter also writes its TextView if one is assigned, so the views must be set
     * before init for the first values to appear.
     */
    private var currentBayCount = 1
        set(value) {
            field = value
            bayCountTv?.text = value.toString()
        }


    private var currentStackCount = 1
        set(value) {
            field = value
            stackCountTv?.text = value.toString()
        }


    protected fun init(context: Context) {

        this.context = context

        // Bay count is read first: with no bays yet it shows 1, and the stack count call then
        // reads lastBay, which creates the first empty bay as a side effect.
        updateBayCountUi()

        updateStackCountUi()


        nextBayLayout?.visibility = View.VISIBLE

        rightBayIcon?.visibility = View.VISIBLE

        nextBayTextview?.visibility = View.VISIBLE



        bayCountTv?.visibility = View.VISIBLE

        bayStackContainer?.visibility = View.VISIBLE



        // On the retake screen the counters are left unchanged and the button gets no click
        // handler, though the views above are still made visible.
        if (isFromRetakeScreen) {
            return
        }


        nextBayLayout?.setOnClickListener {

            // mImageDirectionList must be non-null when the button is clicked, or the !! throws;
            // with no captured images the click does nothing.
            if (mImageDirectionList!!.isEmpty()) {

                return@setOnClickListener
            }


            // Example: unmarked button and one bay of two images: a click adds bay 2, shows 2, and
            // the direction becomes RIGHT because the new bay is empty. A second click takes the
            // else branch, removes empty bay 2, shows 1, and the direction returns to DOWN.
            if (mCurrentDirection.equals(
                    "DOWN",
                    true
                ) || !mReferencesLayoutClickedState
            ) {

                // mark
                markNextButtonUI()


                // update model
                bayStackHelper.moveToNextBay()


                // update ui
                currentBayCount = bayStackHelper.totalBayCount

                mCurrentDirection = getCurrentDirection()

                updateStackCountUi()


            } else {


                // unmark
                resetNextBayButtonUI()


                // remove the empty
                bayStackHelper.removeLastBayIfEmpty()


                // update ui
                currentBayCount = bayStackHelper.totalBayCount

                mCurrentDirection = getCurrentDirection()

                updateStackCountUi()
            }


        }


    }


    /**
     * Marks the button only when more than one bay exists and the last is still empty, meaning a
     * bay was opened but nothing captured in it yet. lastBay is read only when bays exist, so this
     * never creates a bay.
     */
    protected fun updateNextBayButtonUI() {


        if (bayStackHelper.totalBayCount == 1) {


            resetNextBayButtonUI()


        } else if (bayStackHelper.totalBayCount > 1 && bayStackHelper.lastBay.size == 0) {


            markNextButtonUI()


        } else {

            resetNextBayButtonUI()
        }


    }


    private fun resetNextBayButtonUI() {


        rightBayIcon?.setImageResource(R.drawable.ic_right_bay_icon_unselected)


        nextBayTextview?.setTextColor(
            context.resources.getColor(
                R.color.white
            )
        )


        mReferencesLayoutClickedState = false
    }

    private fun markNextButtonUI() {


        rightBayIcon?.setImageResource(R.drawable.ic_right_bay_icon_selected)


        nextBayTextview?.setTextColor(
            context.resources.getColor(
                R.color.button_color
            )
        )


        mReferencesLayoutClickedState = true
    }


    protected fun updateStackCountUi() {


        // if we are on retake screen, bay stack bullets should not appear.
        if (isFromRetakeScreen) {

            return
        }


        // Reading lastBay creates an empty first bay if none exists, so this call can change the
        // model.
        currentStackCount = bayStackHelper.lastBay.size
    }


    protected fun updateBayCountUi() {


        // if we are on retake screen, bay stack bullets should not appear.
        if (isFromRetakeScreen) {

            return
        }


        val bayCount = bayStackHelper.totalBayCount

        // Zero bays still shows 1, unlike the click handler, which writes totalBayCount directly.
        currentBayCount = if (bayCount == 0) bayCount + 1
        else bayCount

    }


    /**
     * Only restores the unmarked look; mReferencesLayoutClickedState keeps its value.
     */
    protected fun setTheImageDirectionAsDown(context: Context) {


        rightBayIcon?.setImageResource(R.drawable.ic_right_bay_icon_unselected)


        nextBayTextview?.setTextColor(context.resources.getColor(R.color.white))

    }


    /**
     * The parameter shadows the field. For RIGHT it applies the marked look without setting
     * mReferencesLayoutClickedState; any other direction leaves the views untouched.
     */
    protected fun decideReferenceViewState(context: Context, mCurrentDirection: String) {


        if (mCurrentDirection.equals("RIGHT", true)) {


            rightBayIcon?.setImageResource(R.drawable.ic_right_bay_icon_selected)


            nextBayTextview?.setTextColor(context.resources.getColor(R.color.button_color))


        }


    }


    /**
     * An empty last bay means the next capture starts a new bay to the right; otherwise it stacks
     * downward. Like lastBay, this can create the first bay.
     */
    open fun getCurrentDirection() =

        if (bayStackHelper.lastBay.isNotEmpty()) {

            "DOWN"

        } else {

            "RIGHT"
        }


}
