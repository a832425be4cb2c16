package allavio.infiviz.selfieattendance.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import allavio.infiviz.IntentConstants
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.services.SyncUserSelfieService

suspend fun OnCloudSelfieCameraFragment.saveSelfiePreview(bitmap: Bitmap) {
    // Throws if internalVerificationId is null. The same id names the saved image and is passed to
    // the service.
    activityViewModel.proceedOnCloudSelfieVerification(
        bitmap,
        internalVerificationId!!
    )
    val intent = Intent(context, SyncUserSelfieService::class.java)
    intent.putExtra("internal_verification_id", internalVerificationId)
    // store_id is sent only in store-level mode, and may be null when no store model was set.
    if (AllavioPreferences.isStoreLevelSelfie()) {
        intent.putExtra(
            "store_id",
            activityViewModel.getDbStoreModel()?.store_id
        )
    }
    intent.putExtra(IntentConstants.LATITUDE, 0)
    intent.putExtra(IntentConstants.LONGITUDE, 0)
    // From Android O a background start needs startForegroundService. If context is null, nothing
    // starts.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        context?.startForegroundService(intent)
    else context?.startService(intent)
}
