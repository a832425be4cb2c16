package allavio.infiviz.selfieattendance.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageCaptureException
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.camera.activity.CameraActivity
import allavio.infiviz.configs.InfiConfig
import allavio.infiviz.databinding.FragmentOncloudSelfieCameraBinding
import allavio.infiviz.databinding.LayoutSelfiePreviewBinding
import allavio.infiviz.guidelines.GuidelinesActivity
import allavio.infiviz.selfieattendance.camerax.CameraXBase
import allavio.infiviz.selfieattendance.camerax.OwnCameraXListeners
import allavio.infiviz.starttour.createSession.NewCreateSessionActivity
import allavio.infiviz.utils.StringResourceLanguageUtils
import kotlinx.coroutines.launch
import java.io.File

/**
 * Start screen of SelfieAttendanceActivity (selfie_attendance_nav): takes a selfie with the front
 * camera, shows it for confirmation and, on proceed, saves it and starts SyncUserSelfieService to
 * verify it on the server (saveSelfiePreview), then moves on to the store visit or the capture.
 */
class OnCloudSelfieCameraFragment : Fragment(), OwnCameraXListeners {

    lateinit var binding: FragmentOncloudSelfieCameraBinding
    val activityViewModel: SelfieViewModel by lazy {
        ViewModelProvider(requireActivity())[SelfieViewModel::class.java]
    }

    /**
     * Names the selfie taken last; set at capture.
     */
    var internalVerificationId: String? = null
    private var cameraXBase: CameraXBase? = null
    private var previewDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOncloudSelfieCameraBinding.inflate(inflater, container, false)
        binding.title.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_welcome)
        binding.subTitle.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.reference_selfie_downloader_service_preparing_for_attendance)
        binding.cameraLayout.setOnClickListener { takeSelfie() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraXBase = CameraXBase.getInstance(requireContext(), this, binding.camera, viewLifecycleOwner)
    }

    private fun takeSelfie() {
        val camera = cameraXBase ?: return
        binding.cameraLayout.isClickable = false
        binding.cameraLayout.isEnabled = false
        binding.customCameraOverlay.setIsScanAnimation(true)
        internalVerificationId = activityViewModel.createInternalVerificationId()
        camera.capturePhoto()
    }

    /**
     * Shows the selfie for confirmation: proceed saves and verifies it, cancelling retakes.
     */
    fun showSelfiePreview(bitmap: Bitmap?) {
        if (bitmap == null || !isAdded) return
        val previewBinding = LayoutSelfiePreviewBinding.inflate(layoutInflater)
        previewBinding.previewImage.setImageBitmap(bitmap)
        previewBinding.progress.visibility = View.GONE
        previewDialog = AlertDialog.Builder(requireContext())
            .setView(previewBinding.root)
            .setCancelable(true)
            .setOnCancelListener { activityViewModel.retakeOnCloudSelfie() }
            .setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.proceed)) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    saveSelfiePreview(bitmap)
                    goToNextScreen()
                }
            }
            .show()
    }

    /**
     * Same next screen as the on-device check: the capture for a selfie taken per session, the
     * store visit otherwise.
     */
    private fun goToNextScreen() {
        val activity = requireActivity()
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
        activity.finish()
    }

    override fun onPictureTaken(file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        activity?.runOnUiThread {
            if (isAdded) viewLifecycleOwner.lifecycleScope.launch { onPictureTakenUi(bitmap) }
        }
    }

    override fun onPictureTakenError(exception: ImageCaptureException) {
        activity?.runOnUiThread {
            if (isAdded) viewLifecycleOwner.lifecycleScope.launch { onPictureTakenUi(null) }
        }
    }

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

    override fun onDestroyView() {
        previewDialog?.dismiss()
        cameraXBase?.shutDownExecutor()
        super.onDestroyView()
    }
}
