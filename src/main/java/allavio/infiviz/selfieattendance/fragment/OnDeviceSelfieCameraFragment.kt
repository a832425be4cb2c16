/*
 * Starts checking at once when the face model is already loaded. Otherwise it waits on the
 * download progress and starts on the first update after the model appears. startCheck builds the
 * TFHelper on its own thread, gives it the store model and the reference images, and only then
 * starts the camera. From then on each preview bitmap goes to the helper until it reports a match.
 * tfHelper stays null until startCheck has run, and onDestroyView stops the helper, its thread and
 * the camera executor.
 */
package allavio.infiviz.selfieattendance.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageCaptureException
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import allavio.infiviz.R
import allavio.infiviz.databinding.FragmentOndeviceSelfieCameraBinding
import allavio.infiviz.selfieattendance.camerax.CameraXBase
import allavio.infiviz.selfieattendance.camerax.OwnCameraXListeners
import allavio.infiviz.selfieattendance.tflite.TFHelper
import allavio.infiviz.utils.OnDeviceAiUtils
import allavio.infiviz.utils.StringResourceLanguageUtils
import java.io.File

/**
 * On-device camera of SelfieAttendanceActivity (selfie_attendance_nav): TFHelper registers the
 * reference selfies that ReferenceSelfieDownloaderService saved, then compares the front camera's
 * frames with them and its dialogs move on. TFHelper needs the face model: until it is on the
 * device the screen shows its download instead.
 */
class OnDeviceSelfieCameraFragment : Fragment(), OwnCameraXListeners {

    private lateinit var binding: FragmentOndeviceSelfieCameraBinding
    /**
     * Scoped to the activity, so this is the same SelfieViewModel instance that the activity and
     * the other selfie fragments share.
     */
    private val activityViewModel: SelfieViewModel by lazy {
        ViewModelProvider(requireActivity())[SelfieViewModel::class.java]
    }
    /**
     * Null until startCheck runs. It keeps the check from starting twice and makes preview frames
     * be ignored before then.
     */
    private var tfHelper: TFHelper? = null
    private var cameraXBase: CameraXBase? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOndeviceSelfieCameraBinding.inflate(inflater, container, false)
        binding.title.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.selfie_attendence_welcome)
        binding.subTitleOnDeviceSelfie.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.reference_selfie_downloader_service_preparing_for_attendance)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null interpreter means the face model is not on the device yet. The progress
        // subscription is tied to the view's lifecycle, so it ends with the view.
        if (OnDeviceAiUtils.getFacialRecognitionInterpreter() == null) {
            binding.downloadingLayout.visibility = View.VISIBLE
            OnDeviceAiUtils.subscribeProgressData(viewLifecycleOwner) { progress ->
                if (progress != null) binding.downloadProgress.setProgressCompat(progress.progress.toInt(), true)
                // The null check on tfHelper matters because progress keeps arriving after the
                // model is ready. Only the first update that finds the interpreter starts the
                // check.
                if (tfHelper == null && OnDeviceAiUtils.getFacialRecognitionInterpreter() != null) startCheck()
            }
            return
        }
        startCheck()
    }

    private fun startCheck() {
        binding.downloadingLayout.visibility = View.GONE
        val helper = TFHelper(requireActivity(), activityViewModel)
        activityViewModel.getDbStoreModel()?.let { helper.setDbStoreModel(it) }
        // The thread is started before its looper is read, because HandlerThread.getLooper returns
        // null for a thread that is not alive.
        helper.handlerThread = HandlerThread("selfie_recognition").apply { start() }
        helper.handler = Handler(helper.handlerThread!!.looper)
        helper.initApp()
        // With no reference images the preparing flag is cleared here, so frames are processed at
        // once. Otherwise prepareMl is called.
        if (helper.fetchSelfieImages().empty()) helper.preparing = false else helper.prepareMl()
        tfHelper = helper
        cameraXBase = CameraXBase.getInstance(requireContext(), this, binding.camera, viewLifecycleOwner)
    }

    override fun onPreviewBitmapAvailable(previewBitmap: Bitmap?, rotationDegree: Int) {
        val helper = tfHelper ?: return
        // Frames are skipped while the helper is preparing or once it has matched, and null
        // bitmaps are dropped.
        if (previewBitmap != null && !helper.preparing && !helper.isMatched) {
            helper.runMlKitAndProcessBitmap(previewBitmap)
        }
    }

    override fun onPictureTaken(file: File) {}

    override fun onPictureTakenError(exception: ImageCaptureException) {}

    override fun onCameraStarted() {}

    override fun onCameraFailed() {}

    override fun cameraNotAvailable() {}

    override fun onPreviewFrameAvailable(yuvFormatData: ByteArray?, imageWidth: Int, imageHeight: Int, rotationDegree: Int) {}

    override fun onOrientationChanged(rotation: Int) {}

    override fun flashStateChanged(flashEnabled: Boolean) {}

    override fun onZoomBegin() {}

    override fun onZoomEnd() {}

    override fun onZoomStateChanged(zoomRatio: Float) {}

    override fun onDestroyView() {
        tfHelper?.onDestroy()
        // quitSafely lets messages already due on the recognition thread run before its looper
        // stops.
        tfHelper?.handlerThread?.quitSafely()
        cameraXBase?.shutDownExecutor()
        super.onDestroyView()
    }
}
