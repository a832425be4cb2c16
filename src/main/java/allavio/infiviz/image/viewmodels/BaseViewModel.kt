/*
 * Works out a direction label from an image's bay and stack numbers and saves it, with those
 * numbers, to the database. Group images are saved off the main thread, while KPI images are saved
 * on the caller's thread. It also decides whether to show an editable stack layout, which happens
 * only in demo-device mode.
 */
package allavio.infiviz.image.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import allavio.infiviz.camera.cameraenums.CaptureMode
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.stateprogress.StepProgressStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseViewModel:ViewModel() {

    fun updateBayStackInfo(imageDetails: ImageDetails) {
        // The direction is set on the shared ImageDetails before the write. Because the coroutine
        // runs in viewModelScope, it is cancelled if the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            imageDetails.direction = getDirection(imageDetails.bayNumber, imageDetails.stackNumber)
            DatabaseWrapper.updateImageBayStackInfo(
                imageDetails.groupId,
                imageDetails.imageUri,
                imageDetails.bayNumber,
                imageDetails.stackNumber,
                imageDetails.direction
            )
        }
    }

    fun updateBayStackInfoForKpiImages(imageDetails: ImageDetails, externalSessionId:String) {
        // Unlike updateBayStackInfo, this runs synchronously on the calling thread.
        imageDetails.direction = getDirection(imageDetails.bayNumber, imageDetails.stackNumber)
        DatabaseWrapper.updateBayStackInfoKpiImageTable(
            imageDetails.storeId,
            externalSessionId,
            imageDetails.imageUri,
            imageDetails
        )
    }

    fun isToShowEditableStackLayout(
        captureMode: CaptureMode.MODE?,
        sessionSyncStatus: Int,
        externalSessionId: String?
    ): Boolean {
        if (captureMode == CaptureMode.MODE.DEMO_MODE_DEVICE) {
            if (sessionSyncStatus == 3) {
                return true
            }
            else if(externalSessionId != null) {
                // The database is read only when the sync status is not 3 and a session id exists.
                val sessionStatus = DatabaseWrapper.getSessionStatusForUi(externalSessionId)
                if (sessionStatus == StepProgressStatus.ACTION_UPLOAD_PENDING) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Examples: bay 1 with stack 1 gives an empty string, and bay 3 with stack 1 gives RIGHT. Any
     * stack other than 1 gives DOWN, and so does bay 0 or below with stack 1.
     */
    fun getDirection(bayNumber: Int, stackNumber: Int): String {
        return if (bayNumber == 1 && stackNumber == 1) {
            ""
        } else if (bayNumber > 1 && stackNumber == 1) {
            "RIGHT"
        } else {
            "DOWN"
        }
    }


}
