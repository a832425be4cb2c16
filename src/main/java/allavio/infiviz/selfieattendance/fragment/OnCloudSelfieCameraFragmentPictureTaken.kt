package allavio.infiviz.selfieattendance.fragment

import android.graphics.Bitmap

suspend fun OnCloudSelfieCameraFragment.onPictureTakenUi(bitmap: Bitmap?) {
    // Re-enable the camera and stop the scan animation before the preview, so the user can capture
    // again.
    binding.cameraLayout.isClickable = true
    binding.cameraLayout.isEnabled = true
    binding.customCameraOverlay.setIsScanAnimation(false)
    showSelfiePreview(bitmap)
}
