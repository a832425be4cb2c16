/*
 * Verifies a user's selfie against stored reference photos, using ML Kit to find faces and a
 * similarity classifier to compare them. fetchSelfieImages loads a stack of reference bitmaps, and
 * initApp creates the face detector. prepareMl then pops one bitmap at a time through
 * runMlKitAndProcessBitmap, processImageToRemember and onFaceDetected, registering each reference
 * face while preparing is true. Once the stack is drained, preparing turns false and later frames
 * are scored instead: the smallest distance is kept in imageDiffTillNow, and a timeout started at
 * construction settles the result if no match arrives. Frame results and the timeout share
 * isMatched and imageDiffTillNow under the instance lock, then report through SelfieViewModel,
 * show a dialog and navigate on.
 */
package allavio.infiviz.selfieattendance.tflite

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.allavio.ondeviceai.network.respbody.ConfusionThreshold

import allavio.infiviz.App
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.camera.activity.CameraActivity
import allavio.infiviz.configs.InfiConfig
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.guidelines.GuidelinesActivity
import allavio.infiviz.models.DbStoreModel
import allavio.infiviz.selfieattendance.data.enums.Selfie
import allavio.infiviz.selfieattendance.fragment.SelfieViewModel
import allavio.infiviz.selfieattendance.tflite.SimilarityClassifier.Recognition
import allavio.infiviz.selfieattendance.utils.FetchReferenceImages
import allavio.infiviz.selfieattendance.utils.InfiImageUtil
import allavio.infiviz.selfieattendance.utils.env.ImageUtils
import allavio.infiviz.starttour.createSession.NewCreateSessionActivity
import allavio.infiviz.uiUtils.DialogBox
import allavio.infiviz.utils.StringResourceLanguageUtils

import java.io.IOException
import java.util.LinkedList
import java.util.Random
import java.util.Stack

/**
 * Callers must call fetchSelfieImages before the first prepareMl and must assign handler, because
 * detected faces are classified only through runInBackground, which does nothing while handler is
 * null.
 */
open class TFHelper(val context: Activity, private val activityViewModel: SelfieViewModel) {

    private val TAG: String = javaClass.simpleName
    /**
     * Side length of the square faceBmp fed to the model and passed to
     * TFLiteObjectDetectionAPIModel.create; every face box is stretched to this size in
     * onFaceDetected.
     */
    private val TF_OD_API_INPUT_SIZE = 112
    private val TF_OD_API_IS_QUANTIZED = false


    /**
     * Passed to ImageUtils.getTransformationMatrix when the frame-to-crop matrix is built.
     */
    private val MAINTAIN_ASPECT = false
    private val TEXT_SIZE_DIP = 10f
    /**
     * Replaced by each processed image, so the bitmap sent to the view model is the frame from the
     * most recent result.
     */
    var rgbFrameBitmap: Bitmap? = null
    private var sensorOrientation: Int? = null

    private var croppedBitmap: Bitmap? = null
    private var faceBmp: Bitmap? = null
    private var portraitBmp: Bitmap? = null
    /**
     * Zero means onPreviewSizeChosen has not run yet, which runMlKitAndProcessBitmap uses to
     * trigger lazy setup on the first image.
     */
    var mPreviewWidth = 0
    var mPreviewHeight = 0
    private var frameToCropTransform: Matrix? = null
    private var cropToFrameTransform: Matrix? = null

    var rgbBytes: IntArray? = null
    private var faceDetector: FaceDetector? = null
    var detector: SimilarityClassifier? = null
    /**
     * True while reference photos are being registered. It becomes false once the bitmaps stack is
     * empty, after which faces are compared rather than registered. It also picks which bitmap
     * processImageToRemember flips.
     */
    var preparing = true
    /**
     * Set only by fetchSelfieImages; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bitmaps: Stack<Bitmap>
    /**
     * Passed as the add flag to onFaceDetected and cleared after each call; when true, a raw crop
     * of the face is attached to the recognition.
     */
    private var addPending = false

    var handlerThread: HandlerThread? = null
    /**
     * Assigned from outside; runInBackground posts to it only when it is non-null.
     */
    var handler: Handler? = null
    var selfieAlertDialog: AlertDialog? = null
    private lateinit var dbStoreModel: DbStoreModel

    /**
     * Set by a MATCHED result or when the timeout fires. While true, incoming frames no longer
     * produce dialogs; retake clears it.
     */
    var isMatched = false

    /**
     * Read from the model metadata in onPreviewSizeChosen. While it is null, frames never produce
     * a dialog and the timeout reports MATCH_NOT_DETERMINED.
     */
    private var confusionThreshold: ConfusionThreshold? = null

    /**
     * Smallest distance seen so far. It starts at Float.MAX_VALUE so the first valid distance
     * replaces it, and retake does not reset it, so it carries over between attempts.
     */
    private var imageDiffTillNow: Float = Float.MAX_VALUE

    /**
     * Compared with the configured retry count to decide whether the retake button is still
     * offered.
     */
    private var retriedCount = 0

    private var timeoutHandler: Handler? = null

    /**
     * The countdown starts when the object is constructed, so model loading and reference
     * registration count against the timeout.
     */
    init {
        startTimerForTimeout()
    }

    fun setDbStoreModel(dbStoreModel: DbStoreModel) {
        this.dbStoreModel = dbStoreModel
    }

    /**
     * Draws each face box into the 112x112 faceBmp, runs the classifier and wraps the first result
     * in a Recognition carrying distance, colour and the mirrored location. While preparing, the
     * first face is registered as a reference and the next stacked photo is processed. Otherwise
     * the first face updates the best distance and may report a match.
     */
    private fun onFaceDetected(faces: List<Face?>, add: Boolean) {
        val mappedRecognitions = LinkedList<Recognition>()

        // faceBmp is created in onPreviewSizeChosen and reused for every face, so each face is
        // drawn over the previous one before classification.
        val cv = Canvas(faceBmp!!)
        var scaleX: Float?
        var scaleY: Float?
        for (face in faces) {
            try {
                val boundingBox = face!!.boundingBox
                val faceBB = RectF(boundingBox)

                val croppedRect = Matrix()
                croppedRect.mapRect(faceBB)
                // Int divided by Float gives a Float scale. For a 200x250 box, scaleX = 0.56 and
                // scaleY = 0.448, so after the translation moves the box corner to the origin the
                // box fills the 112x112 bitmap and its aspect ratio is not kept.
                scaleX = (TF_OD_API_INPUT_SIZE / faceBB.width())
                scaleY = (TF_OD_API_INPUT_SIZE / faceBB.height())
                val trans = Matrix()
                trans.postTranslate(-faceBB.left, -faceBB.top)
                trans.postScale(scaleX, scaleY)
                // Scales the detected face region into the model input bitmap.
                cv.drawBitmap(
                    croppedBitmap!!, trans, null
                )
                // Cut from faceBB before the mirror mapping below, so it uses croppedBitmap
                // coordinates.
                var crop: Bitmap? = null
                if (add) {
                    crop = Bitmap.createBitmap(
                        croppedBitmap!!,
                        faceBB.left.toInt(),
                        faceBB.top.toInt(),
                        faceBB.width().toInt(),
                        faceBB.height().toInt()
                    )
                }

                // Only the first returned recognition is used; preparing is passed through to the
                // classifier.
                val resultsAux: List<Recognition> =
                    detector!!.recognizeImage(faceBmp, preparing)
                var result: Recognition?
                var color = Color.BLUE
                var extra: Any? = null
                var label: String = ""
                var confidence = -1f
                if (resultsAux.size > 0) {
                    result = resultsAux[0]
                    extra = result.extra
                    val conf = result.distance
                    // Distances of 1.0 or more are kept with an empty label and confidence -1.
                    // The match check below skips such results.
                    if (conf < 1.0f) {
                        confidence = conf
                        label = result.title
                        // An id of "0" draws green and any other id draws red.
                        color = if (result.id == "0") {
                            Color.GREEN
                        } else {
                            Color.RED
                        }
                    }
                }
                val matrix = Matrix()
                // sensorOrientation is set to 270 in onPreviewSizeChosen, so the else branch
                // normally runs and flips the box vertically about the preview centre; the stored
                // location is therefore in mirrored preview coordinates.
                if (sensorOrientation != 90 && sensorOrientation != 270) {
                    matrix.postScale(-1f, 1f, mPreviewWidth / 2.0f, mPreviewWidth / 2.0f)
                } else {
                    matrix.postScale(1f, -1f, mPreviewWidth / 2.0f, mPreviewHeight / 2.0f)
                }

                matrix.mapRect(faceBB)
                // Every recognition built here gets the id "0".
                val addOrCheck = "0"
                result = Recognition(
                    addOrCheck,
                    label,
                    confidence,
                    faceBB
                )
                result.color = color
                result.location = faceBB
                result.extra = extra
                result.crop = crop
                mappedRecognitions.add(result)
            } catch (e: Exception) {
                // Faces that fail to process are skipped.
            }
        }

        // Registering and then calling prepareMl again drains the stack one photo at a time. When
        // the stack is empty, preparation ends and live comparison begins.
        if (preparing) {
            // Random value from 0 to 99, used to build the label the reference is registered
            // under.
            val name = Random().nextInt(100)

            if (mappedRecognitions.isNotEmpty() && detector != null) {
                // Registers the reference face under a random label.
                detector!!.register("z " + name + " z", mappedRecognitions[0])
            }
            if (bitmaps.empty()) preparing = false else prepareMl()
        } else {
            // Takes the same lock as the timeout runnable and runInBackground, so the best
            // distance and isMatched cannot change while the timeout is deciding.
            synchronized(this@TFHelper) {
                // distance >= 0 filters out the -1 confidence given to distances of 1.0 or more.
                // For example, 1.2 becomes -1 and is skipped, while 0.4 is counted.
                if (mappedRecognitions.isNotEmpty() && !isMatched && mappedRecognitions[0].distance >= 0f) {
                    if (imageDiffTillNow > mappedRecognitions[0].distance)
                        imageDiffTillNow = mappedRecognitions[0].distance

                    confusionThreshold?.let {
                        val selfieMatchType = activityViewModel.getMatchType(
                            mappedRecognitions[0].distance,
                            it
                        )
                        // isFromTimeout is false, so only a MATCHED result acts here; NOT_MATCHED
                        // and MATCH_NOT_DETERMINED wait for the timeout to show their dialogs.
                        showAppropriateDialog(selfieMatchType, mappedRecognitions[0].distance, false)
                    }
                }
            }
        }
    }

    private fun startTimerForTimeout() {
        // Handler() binds to the looper of the thread that calls this. The delay comes from
        // preferences.
        timeoutHandler = Handler().apply {
            postDelayed({
                synchronized(this@TFHelper) {
                    // A match already handled, or a timeout already fired, makes this run a no-op.
                    if (isMatched) return@synchronized
                    // confusionThreshold is set by onPreviewSizeChosen. Without it the outcome
                    // cannot be determined.
                    val threshold = confusionThreshold
                    val selfieMatchType = if (threshold == null) {
                        Selfie.SelfieMatchType.MATCH_NOT_DETERMINED
                    } else {
                        activityViewModel.getMatchType(
                            imageDiffTillNow,
                            threshold
                        )
                    }
                    // Set before the dialog so frames still arriving cannot report again. The
                    // timeout path passes isFromTimeout true, so not-matched and not-determined
                    // dialogs appear; a MATCHED type still takes the success path.
                    isMatched = true
                    showAppropriateDialog(
                        selfieMatchType, imageDiffTillNow, true
                    )
                }
            }, AllavioPreferences.getSelfieVerificationTimeoutInMillis(context).toLong())
        }
    }

    private fun stopTimerForTimeout() {
        // Passing null removes every pending callback on this handler, which cancels the timeout.
        timeoutHandler?.removeCallbacksAndMessages(null)
    }


    /**
     * Maps a match type to side effects. MATCHED always reports success and navigates, the two
     * negative types show a dialog only when the timeout calls this, and any other type does
     * nothing.
     */
    private fun showAppropriateDialog(
        selfieMatchType: Selfie.SelfieMatchType,
        diffFromRefImage: Float,
        isFromTimeout: Boolean
    ) {
        when (selfieMatchType) {
            Selfie.SelfieMatchType.MATCHED -> {
                // isMatched is set before the timer stops so that frames being processed
                // concurrently are ignored.
                isMatched = true
                stopTimerForTimeout()
                activityViewModel.selfieRecognized(
                    rgbFrameBitmap,
                    detector?.availableModelInfo,
                    diffFromRefImage,
                    true,
                    Selfie.MATCHED
                )
                showSuccessDialog()
            }
            Selfie.SelfieMatchType.NOT_MATCHED -> {
                if (isFromTimeout)
                    showUserNotMatchedDialog()

            }
            Selfie.SelfieMatchType.MATCH_NOT_DETERMINED -> {
                if (isFromTimeout)
                    showUserNotDeterminedDialog()
            }
            else -> {
            }
        }
    }

    private fun showSuccessDialog() {
        val view = context.layoutInflater.inflate(R.layout.layout_welcome_selfie_success, null)
        view.apply {

            val userNameTv = findViewById<TextView>(R.id.username_tv)
            val welcomeTxtTv = findViewById<TextView>(R.id.welcome_txt)
            val greatToHearTv = findViewById<TextView>(R.id.great_to_hear_txt)

            userNameTv.text = AllavioPreferences.getUserNamePref(this.context)
            welcomeTxtTv.text =
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_welcome)
            greatToHearTv.text =
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_great_to_have_you)
        }

        DialogBox.showSuccessSelfieRecognition(context, view)
        // Navigation follows the success dialog after a fixed delay.
        startTimerAfterSuccessToNavigate()
    }

    /**
     * Lets the user retake or proceed when the result is undetermined. The retry check runs after
     * the permission check and sets proceedLayout in both branches, so it decides the final
     * visibility. For example, a retry count of 2 with retriedCount 2 hides retake and shows
     * proceed, while a count of -1 always shows retake.
     */
    private fun showUserNotDeterminedDialog() {
        val view = context.layoutInflater.inflate(R.layout.layout_user_not_matched, null)
        view.apply {
            val layout = findViewById<View>(R.id.btn_layout)
            val retakeLayout = layout.findViewById<RelativeLayout>(R.id.retake_layout)
            val proceedLayout = layout.findViewById<RelativeLayout>(R.id.proceed_layout)
            val imageUserNotMatched: ImageView = findViewById(R.id.image_icon)
            val messageTv = findViewById<TextView>(R.id.message_tv)
            val descTv = findViewById<TextView>(R.id.desc_tv)

            imageUserNotMatched.setImageDrawable(resources.getDrawable(R.drawable.ic_user_not_determined))
            messageTv.text =
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_user_identity_not_sure)
            descTv.text =
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_we_are_not_sure_if_we_can_identify_you)

            retakeLayout.setOnClickListener { retake(it) }
            proceedLayout.setOnClickListener { proceedUserNotDetermined(it) }

            if (!AllavioPreferences.isAllowedToProceedWithoutSelfieVerification(App.appInstance)) proceedLayout.visibility =
                View.GONE
            if (AllavioPreferences.getSelfieRetryCount(App.appInstance) <= retriedCount && AllavioPreferences.getSelfieRetryCount(
                    App.appInstance
                ) != -1
            ) {
                retakeLayout.visibility = View.GONE
                proceedLayout.visibility = View.VISIBLE
            } else {
                retakeLayout.visibility = View.VISIBLE
                proceedLayout.visibility = View.GONE
            }
        }
        selfieAlertDialog = DialogBox.showDialog(context, view)
    }

    /**
     * Clears isMatched so new frames are scored again, and restarts the full timeout;
     * imageDiffTillNow keeps the best distance from earlier attempts.
     */
    private fun retake(view: View) {
        retriedCount += 1
        isMatched = false
        selfieAlertDialog?.dismiss()
        stopTimerForTimeout()
        startTimerForTimeout()
    }

    /**
     * Reports the best distance so far as MATCH_NOT_DETERMINED and leaves the screen.
     */
    private fun proceedUserNotDetermined(view: View) {
        activityViewModel.selfieRecognized(
            rgbFrameBitmap,
            detector?.availableModelInfo,
            imageDiffTillNow,
            true,
            Selfie.MATCH_NOT_DETERMINED
        )
        goToNextActivity()
    }

    /**
     * Same layout and button rules as the undetermined dialog, but the default icon is kept and
     * proceeding reports NOT_MATCHED.
     */
    private fun showUserNotMatchedDialog() {
        val view = context.layoutInflater.inflate(R.layout.layout_user_not_matched, null)
        view.apply {
            val layout = findViewById<View>(R.id.btn_layout)
            val retakeLayout = layout.findViewById<RelativeLayout>(R.id.retake_layout)
            val proceedLayout = layout.findViewById<RelativeLayout>(R.id.proceed_layout)
            val messageTv = findViewById<TextView>(R.id.message_tv)
            val descTv = findViewById<TextView>(R.id.desc_tv)

            messageTv.text =
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_user_identity_not_sure)
            descTv.text =
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_we_are_not_sure_if_we_can_identify_you)

            retakeLayout.setOnClickListener { retake(it) }
            proceedLayout.setOnClickListener { proceedUserNotMatched(it) }

            if (!AllavioPreferences.isAllowedToProceedWithoutSelfieVerification(App.appInstance)) proceedLayout.visibility =
                View.GONE
            if (AllavioPreferences.getSelfieRetryCount(App.appInstance) <= retriedCount && AllavioPreferences.getSelfieRetryCount(
                    App.appInstance
                ) != -1
            ) {
                retakeLayout.visibility = View.GONE
                proceedLayout.visibility = View.VISIBLE
            } else {
                retakeLayout.visibility = View.VISIBLE
                proceedLayout.visibility = View.GONE
            }
        }
        selfieAlertDialog = DialogBox.showDialog(context, view)
    }

    /**
     * Reports the best distance so far as NOT_MATCHED and leaves the screen.
     */
    private fun proceedUserNotMatched(view: View) {
        activityViewModel.selfieRecognized(
            rgbFrameBitmap,
            detector?.availableModelInfo,
            imageDiffTillNow,
            true,
            Selfie.NOT_MATCHED
        )
        goToNextActivity()
    }

    private fun startTimerAfterSuccessToNavigate() {
        // Posts to the main looper after 3000 ms; this is a separate Handler that
        // stopTimerForTimeout does not clear.
        Handler(Looper.getMainLooper()).postDelayed({
            goToNextActivity()
        }, 3000)
    }

    /**
     * In multiple-selfie mode it opens the guidelines or camera screen with the session and task
     * id, after stamping the latest internal verification id on the session. Otherwise it opens
     * session creation with dbStoreModel, which setDbStoreModel must have set or the lateinit read
     * throws. The current activity finishes in both cases.
     */
    private fun goToNextActivity() {
        if (AllavioPreferences.isMultipleTimesSelfie()) {

            val clazz = if (InfiConfig.getConfig().isGuidelinesEnabled) GuidelinesActivity::class.java else CameraActivity::class.java

            activityViewModel.getCurrentSession()?.internalVerificationId = DatabaseWrapper.getLatestInternalVerificationId()
            context.startActivity(
                Intent(context, clazz)
                    .putExtra(
                        "session",
                        activityViewModel.getCurrentSession()
                    )
                    .putExtra(
                        "TASK_ID", activityViewModel.taskId
                    )
            )
            context.finish()
        } else {
            val intent = Intent(context, NewCreateSessionActivity::class.java)
                .putExtra("store", dbStoreModel)
            context.startActivity(intent)
            context.finish()
        }
    }

    fun prepareMl() {
        // Stack.pop takes the most recently pushed photo first and throws EmptyStackException on
        // an empty stack. Internal callers check for empty first, so the first external call needs
        // a non-empty stack.
        val img = bitmaps.pop()
        runMlKitAndProcessBitmap(img)
    }

    /**
     * Rotates the source about its centre and re-centres it in the destination, without scaling. A
     * rotation of 0 returns the identity matrix. Example: 640x480 rotated 270 into 480x640 is
     * translate(-320, -240), rotate, then translate(240, 320).
     */
    private fun createTransform(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        applyRotation: Int
    ): Matrix {
        val matrix = Matrix()
        if (applyRotation != 0) {
            // Translate so the source center is at the origin.
            matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f)

            // Rotate around origin.
            matrix.postRotate(applyRotation.toFloat())
        }
        if (applyRotation != 0) {
            // Translate the origin to the center of the destination frame.
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f)
        }
        return matrix
    }

    /**
     * Creates the model, reads its confusion threshold and allocates the working bitmaps and
     * matrices for a w x h frame. If the model is null, it returns before allocating. An
     * IOException finishes the activity, but the method still continues.
     */
    fun onPreviewSizeChosen(w: Int, h: Int) {
        val portraitBmpLocal: Bitmap?
        val croppedBitmapLocal: Bitmap?
        var frameToCropTransformLocal: Matrix?
        var cropToFrameTransformLocal: Matrix?
        try {
            detector = TFLiteObjectDetectionAPIModel.create(
                TF_OD_API_INPUT_SIZE,
                TF_OD_API_IS_QUANTIZED
            )
            confusionThreshold = detector?.availableModelInfo?.metaData?.confusionThreshold
            if (detector == null) return
        } catch (e: IOException) {
            e.printStackTrace()
            context.finish()
        }
        mPreviewWidth = w
        mPreviewHeight = h
        // Fixed at 270, so the width and height are swapped below.
        sensorOrientation = 270


        rgbFrameBitmap = Bitmap.createBitmap(mPreviewWidth, mPreviewHeight, Bitmap.Config.ARGB_8888)
        val targetW: Int
        val targetH: Int
        // With orientation 270 and a 640x480 frame, targetW is 480 and targetH is 640, giving a
        // 480x640 portraitBmp and a 240x320 croppedBitmap.
        if (sensorOrientation == 90 || sensorOrientation == 270) {
            targetW = mPreviewHeight
            targetH = mPreviewWidth
        } else {
            targetW = mPreviewWidth
            targetH = mPreviewWidth
        }
        croppedBitmapLocal =
            Bitmap.createBitmap(
                (targetW / 2.0).toInt(),
                (targetH / 2.0).toInt(),
                Bitmap.Config.ARGB_8888
            )
        portraitBmpLocal = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888)
        faceBmp =
            Bitmap.createBitmap(TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE, Bitmap.Config.ARGB_8888)
        frameToCropTransformLocal =
            ImageUtils.getTransformationMatrix(
                mPreviewWidth, mPreviewHeight,
                (targetW / 2.0).toInt(), (targetH / 2.0).toInt(),
                sensorOrientation!!, MAINTAIN_ASPECT
            )
        cropToFrameTransformLocal = Matrix()
        // invert writes the inverse into cropToFrameTransformLocal.
        frameToCropTransformLocal!!.invert(cropToFrameTransformLocal)

        portraitBmp = portraitBmpLocal
        croppedBitmap = croppedBitmapLocal
        frameToCropTransform = frameToCropTransformLocal
        cropToFrameTransform = cropToFrameTransformLocal
    }

    fun initApp() {
        // Fast mode with no contours or classification is enough, because only bounding boxes are
        // used. Until this runs, faceDetector is null and the process call is skipped through the
        // safe call.
        val faceDetectorOptions = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .build()
        faceDetector = FaceDetection.getClient(faceDetectorOptions)
    }

    open fun runMlKitAndProcessBitmap(img: Bitmap) {
        // On the first image, the working state is sized from that image. rgbFrameBitmap allocated
        // here is replaced in processImageToRemember.
        if (mPreviewHeight == 0 || mPreviewWidth == 0) {
            onPreviewSizeChosen(img.width, img.height)
            mPreviewHeight = img.height
            mPreviewWidth = img.width
            rgbFrameBitmap = Bitmap.createBitmap(mPreviewWidth, mPreviewHeight, Bitmap.Config.ARGB_8888)
            if (rgbBytes == null) {
                rgbBytes = IntArray(mPreviewHeight * mPreviewWidth)
            }
        }

        processImageToRemember(img)
    }

    /**
     * During preparation the unrotated image is mirrored; for live frames the portrait-rotated
     * copy is mirrored. The result goes to ML Kit with rotation 0. No faces advances the reference
     * stack or ends preparation; faces go to onFaceDetected on the background handler. A failure
     * is only logged, so a failure during preparation leaves the rest of the stack unprocessed and
     * preparing stays true.
     */
    open fun processImageToRemember(img: Bitmap) {
        if (detector == null) return
        rgbFrameBitmap = img
        val sourceW = rgbFrameBitmap!!.width
        val sourceH = rgbFrameBitmap!!.height
        val targetW = portraitBmp!!.width
        val targetH = portraitBmp!!.height
        val transform =
            createTransform(sourceW, sourceH, targetW, targetH, sensorOrientation!!)
        val cv = Canvas(portraitBmp!!)

        // draws the original image in portrait mode.
        cv.drawBitmap(rgbFrameBitmap!!, transform, null)

        croppedBitmap = if (preparing) {
            InfiImageUtil.createFlippedBitmap(rgbFrameBitmap as Bitmap)
        } else {
            InfiImageUtil.createFlippedBitmap(portraitBmp as Bitmap)
        }

        val image = InputImage.fromBitmap(croppedBitmap as Bitmap, 0)

        faceDetector?.process(image)?.addOnSuccessListener { faces ->
            if (faces.size == 0) {
                if (bitmaps.empty()) {
                    preparing = false
                } else {
                    prepareMl()
                }
                return@addOnSuccessListener
            }

            runInBackground {
                onFaceDetected(faces, addPending)
                addPending = false
            }
        }?.addOnFailureListener { e ->
            Log.d(TAG, "onFailure: " + e.message)
        }
    }

    @Synchronized
    protected fun runInBackground(r: Runnable?) {
        if (handler != null) {
            handler!!.post(r!!)
        }
    }

    fun fetchSelfieImages(): Stack<Bitmap> {
        // Also stores the stack in bitmaps, which prepareMl and the face callbacks pop and check.
        bitmaps = FetchReferenceImages.fetchUserSelfieAndRemember(context)
        return bitmaps
    }

    /**
     * Cancels the timeout and closes the detector; any later processImageToRemember call skips
     * detection because faceDetector is null.
     */
    fun onDestroy() {
        stopTimerForTimeout()
        faceDetector?.close()
        faceDetector = null
    }
}
