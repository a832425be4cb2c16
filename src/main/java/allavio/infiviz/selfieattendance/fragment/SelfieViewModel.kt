/*
 * Holds the store or session a selfie belongs to, loads selfie guidelines from the local database
 * when created, and records attendance results. The on-device path goes through selfieRecognized,
 * which saves the image and stores a row with match details. The cloud path saves the image first,
 * then createSelfieAttendanceForCloud stores a row with blank scores and links the external id.
 * Store-level mode writes to the store-visit table and multiple-times mode to the other; with
 * neither enabled, no row is written.
 */
package allavio.infiviz.selfieattendance.fragment

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allavio.ondeviceai.network.respbody.AvailableModel
import com.allavio.ondeviceai.network.respbody.ConfusionThreshold
import allavio.infiviz.App
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.helperIntentModels.Session
import allavio.infiviz.models.DbStoreModel
import allavio.infiviz.network.pojo.res.selfieattendance.GetUserSelfieResponse
import allavio.infiviz.selfieattendance.data.enums.Selfie
import allavio.infiviz.selfieattendance.data.models.SelfieAttendanceModel
import allavio.infiviz.utils.InfiUtils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelfieViewModel : ViewModel() {
    private var mCurrentSession: Session? = null
    /**
     * When set, this store takes priority over the session's store id in every attendance row.
     */
    private var mDbStoreModel: DbStoreModel? = null

    fun setDbStoreModel(dbStoreModel: DbStoreModel) {
        mDbStoreModel = dbStoreModel
    }

    fun getDbStoreModel(): DbStoreModel? {
        return mDbStoreModel
    }

    fun setCurrentSession(mCurrentSession: Session) {
        this.mCurrentSession = mCurrentSession
    }

    fun getCurrentSession(): Session? {
        return mCurrentSession
    }

    private val _selfieGuidelines = MutableLiveData<ArrayList<GetUserSelfieResponse.Guidelines>>()
    val selfieGuidelines: LiveData<ArrayList<GetUserSelfieResponse.Guidelines>>
        get() = _selfieGuidelines

    fun proceedOnCloudSelfieVerification(bitmap: Bitmap, internalVerificationId: String) {
        saveRecognizedSelfie(bitmap, internalVerificationId)
    }

    fun retakeOnCloudSelfie(){
        // Nothing
    }

    /**
     * Runs on creation, so observers get guidelines without calling fetch themselves.
     */
    init {
        fetchSelfieGuidelines()
    }

    fun fetchSelfieGuidelines() {
        // postValue is used because the database read runs off the main thread, where setValue is
        // not allowed.
        viewModelScope.launch(Dispatchers.IO) {
            val selfieGuidelines: ArrayList<GetUserSelfieResponse.Guidelines> = DatabaseWrapper.getSelfieGuidelines()
            _selfieGuidelines.postValue(selfieGuidelines)
        }
    }

    /**
     * Scores, match type and model version are left empty and verified is false, since the cloud
     * result is not known here.
     */
    fun createSelfieAttendanceForCloud(internalVerificationId: String, externalVerificationId: String) {
        // If neither the store model nor the session is set, toString on the null id gives the
        // text "null".
        val selfieAttendanceModel = SelfieAttendanceModel(
            "",
            "",
            "",
            0.0,
            0.0,
            false,
            internalVerificationId,
            (if (mDbStoreModel != null) mDbStoreModel?.store_id else mCurrentSession?.storeId).toString(),
            System.currentTimeMillis(),
            Utils.getTodaysDate()
        )

        if (AllavioPreferences.isStoreLevelSelfie()) {
            DatabaseWrapper.insertSelfieAttendanceForStoreVisit(selfieAttendanceModel)
        } else if (AllavioPreferences.isMultipleTimesSelfie()) {
            DatabaseWrapper.insertSelfieAttendanceForMultipleTimes(selfieAttendanceModel)
        }

        // Links the row stored above to the id returned by the cloud service.
        DatabaseWrapper.updateTheExternalVerificationId(internalVerificationId, externalVerificationId)
    }

    fun selfieRecognized(
        recognizedSelfie: Bitmap?,
        availableModelInfo: AvailableModel?,
        diffFromRefImage: Float?,
        verified: Boolean,
        matchType: String
    ) {
        // The same id names the saved image file and the attendance row, so the two can be matched
        // later.
        val internalVerificationId = createInternalVerificationId()
        // Passing a null image does nothing, and the check below also skips the database insert.
        saveRecognizedSelfie(recognizedSelfie, internalVerificationId)
        if (recognizedSelfie != null) {
            val selfieAttendanceModel = SelfieAttendanceModel(
                diffFromRefImage?.toString() ?: "",
                matchType,
                availableModelInfo?.version ?: "",
                0.0,
                0.0,
                verified,
                internalVerificationId,
                (if (mDbStoreModel != null) mDbStoreModel?.store_id else mCurrentSession?.storeId).toString(),
                System.currentTimeMillis(),
                Utils.getTodaysDate()
            )

            if (AllavioPreferences.isStoreLevelSelfie()) {
                DatabaseWrapper.insertSelfieAttendanceForStoreVisit(selfieAttendanceModel)
            } else if (AllavioPreferences.isMultipleTimesSelfie()) {
                DatabaseWrapper.insertSelfieAttendanceForMultipleTimes(selfieAttendanceModel)
            }
        }
    }

    private fun saveRecognizedSelfie(recognizedSelfie: Bitmap?, imageName: String) {
        if (recognizedSelfie != null)
            InfiUtils.createDirectoryAndSaveFile(
                recognizedSelfie,
                imageName + ".jpg"
            )
    }

    /**
     * Username, an underscore, then a random UUID, so ids differ even for the same user.
     */
    fun createInternalVerificationId(): String {
        return AllavioPreferences.getUserNamePref(App.appInstance) + "_" + UUID.randomUUID()
    }

    lateinit var taskId: String

    /**
     * With lower 0.4 and upper 0.7, a difference of 0.3 gives MATCHED, 0.5 gives
     * MATCH_NOT_DETERMINED and 0.8 gives NOT_MATCHED.
     */
    fun getMatchType(diffFromRef: Float, confusionThreshold: ConfusionThreshold): Selfie.SelfieMatchType {
        return when {
            // Zero or negative values fail the second test and fall to NOT_MATCHED.
            diffFromRef < confusionThreshold.lowerThreshold && diffFromRef > 0.0f -> {
                Selfie.SelfieMatchType.MATCHED
            }

            diffFromRef > confusionThreshold.lowerThreshold && diffFromRef < confusionThreshold.upperThreshold -> {
                Selfie.SelfieMatchType.MATCH_NOT_DETERMINED
            }

            else -> {
                // Also reached when the difference equals either threshold exactly, because both
                // comparisons are strict.
                Selfie.SelfieMatchType.NOT_MATCHED
            }
        }
    }
}
