/*
 * Takes a selfie, shows it for confirmation, uploads it, then waits for the server's verdict
 * before choosing the next screen. A tap on the camera layout calls takeSelfie, which creates a
 * fresh internal id and starts a capture. The picture comes back through the camera listener
 * callbacks and is shown in the preview dialog, where proceed saves it and starts
 * SyncUserSelfieService. Upload results and verdict pushes arrive as broadcasts and are routed to
 * onSelfieUploaded, onSelfieUploadFailed or onVerdict. The two verification ids decide which
 * broadcasts count, and the receiver is registered in onViewCreated and unregistered in
 * onDestroyView.
 */
package allavio.infiviz.selfieattendance.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import allavio.infiviz.IntentConstants
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.camera.activity.CameraActivity
import allavio.infiviz.configs.InfiConfig
import allavio.infiviz.databinding.FragmentOncloudSelfieCameraBinding
import allavio.infiviz.databinding.LayoutSelfiePreviewBinding
import allavio.infiviz.databinding.LayoutUserNotMatchedBinding
import allavio.infiviz.guidelines.GuidelinesActivity
import allavio.infiviz.messaging.FCMConstants
import allavio.infiviz.selfieattendance.camerax.CameraXBase
import allavio.infiviz.selfieattendance.camerax.OwnCameraXListeners
import allavio.infiviz.selfieattendance.data.enums.Selfie
import allavio.infiviz.services.SyncUserSelfieService
import allavio.infiviz.starttour.createSession.NewCreateSessionActivity
import allavio.infiviz.uiUtils.DialogBox
import allavio.infiviz.utils.StringResourceLanguageUtils
import kotlinx.coroutines.launch
import java.io.File

/**
 * On-cloud camera of SelfieAttendanceActivity (selfie_attendance_nav): takes a selfie with the
 * front camera and shows it for confirmation; on proceed it is saved and SyncUserSelfieService
 * uploads it (saveSelfiePreview). The server's verdict arrives as a push (FCM_SELFIE_RESULT): a
 * match moves on to the store visit or the capture, a doubt offers a retake or, once the retries
 * are used, to proceed.
 */
class OnCloudSelfieCameraFragment : Fragment(), OwnCameraXListeners {

    lateinit var binding: FragmentOncloudSelfieCameraBinding
    /**
     * Scoped to the activity, so the current session, store and task id are shared with the
     * activity and its other fragments.
     */
    val activityViewModel: SelfieViewModel by lazy {
        ViewModelProvider(requireActivity())[SelfieViewModel::class.java]
    }

    /**
     * Names the selfie taken last; set at capture.
     */
    var internalVerificationId: String? = null
    private var cameraXBase: CameraXBase? = null
    private var previewDialog: AlertDialog? = null
    private var verdictDialog: AlertDialog? = null

    /**
     * The server's id of the selfie uploaded last, whose verdict is awaited.
     */
    private var externalVerificationId: String? = null
    /**
     * Counts Retake taps in the not-matched dialog; it starts at 0 for each fragment instance.
     */
    private var retriedCount = 0
    /**
     * Runs on the main looper, so the timeout's onVerdict runs on the same thread as the
     * receiver's callbacks.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Upload success counts only for the internal id of the latest capture, so a late broadcast
     * for an earlier selfie is ignored; upload errors are not filtered by id.
     */
    private val selfieReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val externalId = intent.getStringExtra(IntentConstants.EXTERNAL_VERIFICATION_ID)
            when (intent.action) {
                "selfie_on_cloud_upload_success" -> if (intent.getStringExtra(IntentConstants.INTERNAL_VERIFICATION_ID) == internalVerificationId) {
                    onSelfieUploaded(externalId ?: "")
                }
                "selfie_on_cloud_upload_error" -> onSelfieUploadFailed(intent.getStringExtra("message"))
                // externalVerificationId is null except between an upload and its verdict, so
                // pushes before the upload and duplicates after the first verdict are dropped.
                IntentConstants.FCM_SELFIE_RESULT -> if (externalId != null && externalId == externalVerificationId) {
                    onVerdict(intent.getStringExtra(FCMConstants.RESULT))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOncloudSelfieCameraBinding.inflate(inflater, container, false)
        binding.title.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_welcome)
        binding.subTitle.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.reference_selfie_downloader_service_preparing_for_attendance)
        binding.cameraLayout.setOnClickListener { takeSelfie() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment is passed as the listener, so captures come back through onPictureTaken
        // and onPictureTakenError.
        cameraXBase = CameraXBase.getInstance(requireContext(), this, binding.camera, viewLifecycleOwner)
        val filter = IntentFilter("selfie_on_cloud_upload_success")
        filter.addAction("selfie_on_cloud_upload_error")
        filter.addAction(IntentConstants.FCM_SELFIE_RESULT)
        // Not exported, so only broadcasts sent from inside the app reach it.
        ContextCompat.registerReceiver(requireContext(), selfieReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun takeSelfie() {
        val camera = cameraXBase ?: return
        // Blocks a second capture until this one returns; onPictureTakenUi turns the layout back
        // on.
        binding.cameraLayout.isClickable = false
        binding.cameraLayout.isEnabled = false
        binding.customCameraOverlay.setIsScanAnimation(true)
        // Set before the capture, so an upload broadcast for any previous selfie no longer
        // matches.
        internalVerificationId = activityViewModel.createInternalVerificationId()
        camera.capturePhoto()
    }

    /**
     * Shows the selfie for confirmation: proceed saves and uploads it, and the preview stays with
     * its progress until the verdict; cancelling retakes.
     */
    fun showSelfiePreview(bitmap: Bitmap?) {
        // A null bitmap comes from a failed capture or an undecodable file, and shows nothing. The
        // camera is re-enabled anyway, so the user can tap again.
        if (bitmap == null || !isAdded) return
        val previewBinding = LayoutSelfiePreviewBinding.inflate(layoutInflater)
        previewBinding.previewImage.setImageBitmap(bitmap)
        previewBinding.progress.visibility = View.GONE
        // Cancelling by back or an outside tap asks the view model to retake.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(previewBinding.root)
            .setCancelable(true)
            .setOnCancelListener { activityViewModel.retakeOnCloudSelfie() }
            .setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.proceed), null)
            .show()
        previewDialog = dialog
        // Replacing the button's listener after show() keeps the dialog open on proceed. It is
        // dismissed only by onVerdict, onSelfieUploadFailed or onDestroyView.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { proceed ->
            proceed.isEnabled = false
            // Once proceeding, back can no longer cancel the dialog and trigger a retake during
            // the upload.
            dialog.setCancelable(false)
            previewBinding.progress.visibility = View.VISIBLE
            // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch { saveSelfiePreview(bitmap) }
        }
    }

    private suspend fun saveSelfiePreview(bitmap: Bitmap) {
        // The view model stores the selfie under the internal id before the service is started.
        // The !! holds because takeSelfie set the id before this capture.
        activityViewModel.proceedOnCloudSelfieVerification(
            bitmap,
            internalVerificationId!!
        )
        val intent = Intent(context, SyncUserSelfieService::class.java)
        intent.putExtra("internal_verification_id", internalVerificationId)
        // A store id is sent only for store-level selfies.
        if (AllavioPreferences.isStoreLevelSelfie()) {
            intent.putExtra(
                "store_id",
                activityViewModel.getDbStoreModel()?.store_id
            )
        }
        intent.putExtra(IntentConstants.LATITUDE, 0)
        intent.putExtra(IntentConstants.LONGITUDE, 0)
        // From Android O a service started this way must be started as a foreground service. If
        // the fragment is detached, context is null and nothing starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context?.startForegroundService(intent)
        else context?.startService(intent)
    }

    /**
     * The server holds the selfie: its attendance is recorded under both ids. While reference
     * selfies are collected no verdict comes (FirebaseTokenService drops it), so the user goes on;
     * otherwise the verdict is awaited for the config's time-out.
     */
    private fun onSelfieUploaded(externalId: String) {
        // Recorded before the branch, so the attendance exists whether or not a verdict is
        // awaited.
        activityViewModel.createSelfieAttendanceForCloud(internalVerificationId!!, externalId)
        if (AllavioPreferences.getIsReferenceImageCollection(requireContext())) {
            goToNextScreen()
            return
        }
        // Set only on this path, so no verdict is accepted while reference selfies are collected.
        externalVerificationId = externalId
        // If the setting is 30000, and no matching push arrives within 30 s, the verdict becomes
        // MATCH_NOT_DETERMINED and the not-matched dialog appears.
        timeoutHandler.postDelayed({ onVerdict(Selfie.MATCH_NOT_DETERMINED) },
            AllavioPreferences.getSelfieVerificationTimeoutInMillis(requireContext()).toLong())
    }

    /**
     * Dismissing is not cancelling, so no retake is requested; the user retakes by tapping the
     * camera.
     */
    private fun onSelfieUploadFailed(message: String?) {
        previewDialog?.dismiss()
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private fun onVerdict(result: String?) {
        // Clearing the timeout and the awaited id together means a verdict is handled once,
        // whichever of push or timeout comes first.
        timeoutHandler.removeCallbacksAndMessages(null)
        externalVerificationId = null
        previewDialog?.dismiss()
        // A push without a result, or any other value, is treated like a doubt and opens the
        // not-matched dialog.
        if (Selfie.MATCHED.equals(result, ignoreCase = true)) {
            goToNextScreen()
        } else {
            showUserNotMatchedDialog()
        }
    }

    /**
     * As on the device: Retake while retries are left (a retry count of -1 never runs out), then
     * Proceed.
     */
    private fun showUserNotMatchedDialog() {
        val view = LayoutUserNotMatchedBinding.inflate(layoutInflater)
        view.messageTv.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_user_identity_not_sure)
        view.descTv.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_we_are_not_sure_if_we_can_identify_you)
        val retryCount = AllavioPreferences.getSelfieRetryCount(requireContext())
        // With a retry count of 2, Retake shows after 0 and 1 retakes and only Proceed after 2.
        // With 0, Proceed shows at once.
        val retriesLeft = retryCount == -1 || retriedCount < retryCount
        view.btnLayout.retakeLayout.visibility = if (retriesLeft) View.VISIBLE else View.GONE
        view.btnLayout.proceedLayout.visibility = if (retriesLeft) View.GONE else View.VISIBLE
        // Retake only closes the dialog; the next selfie starts with a tap on the camera.
        view.btnLayout.retakeLayout.setOnClickListener {
            retriedCount += 1
            verdictDialog?.dismiss()
        }
        view.btnLayout.proceedLayout.setOnClickListener { goToNextScreen() }
        verdictDialog = DialogBox.showDialog(requireActivity(), view.root)
    }

    /**
     * Same next screen as the on-device check: the capture for a selfie taken per session, the
     * store visit otherwise.
     */
    private fun goToNextScreen() {
        val activity = requireActivity()
        // The session gets the internal id before it is put into the intent, so the next screen
        // receives it with the id.
        if (AllavioPreferences.isMultipleTimesSelfie()) {
            val clazz = if (InfiConfig.getConfig().isGuidelinesEnabled) GuidelinesActivity::class.java else CameraActivity::class.java
            activityViewModel.getCurrentSession()?.internalVerificationId = internalVerificationId
            activity.startActivity(
                Intent(activity, clazz)
                    .putExtra("session", activityViewModel.getCurrentSession())
                    .putExtra("TASK_ID", activityViewModel.taskId)
            )
        } else {
            activity.startActivity(
                Intent(activity, NewCreateSessionActivity::class.java)
                    .putExtra("store", activityViewModel.getDbStoreModel())
            )
        }
        // Finishing the activity stops back from returning to the camera.
        activity.finish()
    }

    override fun onPictureTaken(file: File) {
        // The file is decoded on the calling thread; only the UI work is posted to the main
        // thread.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        activity?.runOnUiThread {
            if (isAdded) viewLifecycleOwner.lifecycleScope.launch { onPictureTakenUi(bitmap) }
        }
    }

    /**
     * A failed capture takes the same UI path with no bitmap, which re-enables the camera without
     * a preview.
     */
    override fun onPictureTakenError(exception: ImageCaptureException) {
        activity?.runOnUiThread {
            if (isAdded) viewLifecycleOwner.lifecycleScope.launch { onPictureTakenUi(null) }
        }
    }

    private suspend fun onPictureTakenUi(bitmap: Bitmap?) {
        binding.cameraLayout.isClickable = true
        binding.cameraLayout.isEnabled = true
        binding.customCameraOverlay.setIsScanAnimation(false)
        showSelfiePreview(bitmap)
    }

    /**
     * The remaining camera callbacks are not used here and do nothing.
     */
    override fun onCameraStarted() {}

    override fun onCameraFailed() {}

    override fun cameraNotAvailable() {}

    override fun onPreviewBitmapAvailable(previewBitmap: Bitmap?, rotationDegree: Int) {}

    override fun onPreviewFrameAvailable(yuvFormatData: ByteArray?, imageWidth: Int, imageHeight: Int, rotationDegree: Int) {}

    override fun onOrientationChanged(rotation: Int) {}

    override fun flashStateChanged(flashEnabled: Boolean) {}

    override fun onZoomBegin() {}

    override fun onZoomEnd() {}

    override fun onZoomStateChanged(zoomRatio: Float) {}

    /**
     * The receiver registration from onViewCreated is undone here. The pending timeout is removed
     * so onVerdict cannot run after the view is gone. Both dialogs are dismissed, and the camera
     * executor is shut down.
     */
    override fun onDestroyView() {
        requireContext().unregisterReceiver(selfieReceiver)
        timeoutHandler.removeCallbacksAndMessages(null)
        previewDialog?.dismiss()
        verdictDialog?.dismiss()
        cameraXBase?.shutDownExecutor()
        super.onDestroyView()
    }
}
