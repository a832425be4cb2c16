/*
 * Serves action-flow data for a store, passing almost every read and update straight to the local
 * data source and using the remote source only when actions are submitted. Submission returns
 * LiveData at once, set to Loading, then uploads the given sessions one at a time on an IO
 * coroutine. Each session whose upload response succeeds is marked submitted locally and its id is
 * collected. The chain stops at the first upload that does not complete successfully. Success or
 * Error, carrying the collected ids, is then set on the main thread.
 */
package allavio.infiviz.actionflow.data

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import allavio.infiviz.actionflow.data.datasource.ActionsLocalDataSource
import allavio.infiviz.actionflow.data.datasource.ActionsRemoteDataSource
import allavio.infiviz.actionflow.data.model.CategoryWithActions
import allavio.infiviz.actionflow.data.model.ComplianceTextModel
import allavio.infiviz.actionflow.data.model.ReasonsWithCategory
import allavio.infiviz.actionflow.data.model.SessionsWithActionIds
import allavio.infiviz.actionflow.data.model.StoreLevelKpi
import allavio.infiviz.actionflow.domain.ActionsRepository
import allavio.infiviz.helperIntentModels.Session
import allavio.infiviz.network.callbacks.InfiCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Holds no state of its own, so each call's result comes wholly from the two injected data
 * sources.
 */
class ActionsRepositoryImpl(
    private val actionsLocalDataSource: ActionsLocalDataSource,
    private val actionsRemoteDataSource: ActionsRemoteDataSource
) : ActionsRepository {


    override fun isStoreHasAnyActionsGenerated(storeId: String): Boolean {
        // Answers from local storage only, by checking for active sessions of the store; no
        // network call is made.
        return actionsLocalDataSource.ifStoreHaveActiveSessions(storeId)
    }

    override fun getStoreLevelKpiForGeneratedActions(storeId: String): List<StoreLevelKpi> {
        return actionsLocalDataSource.getKpisOfActiveSessionForStore(storeId)
    }

    override fun getKpiForGivenSessionGeneratedActions(
        storeId: String,
        sessionId: String
    ): List<StoreLevelKpi> {
        return actionsLocalDataSource.getKpisOfGivenSessionForStore(storeId, sessionId)
    }

    override fun getReasonsWithCategoriesAndActions(
        storeLevelKpi: StoreLevelKpi,
        isAccuracy: Boolean
    ): List<ReasonsWithCategory> {
        return actionsLocalDataSource.getReasonsWithCategoriesAndActions(storeLevelKpi, isAccuracy)
    }

    override fun getCategoryWiseActions(
        storeLevelKpi: StoreLevelKpi,
        isAccuracyMandatory: Boolean
    ): List<CategoryWithActions> {
        return actionsLocalDataSource.getCategoryWithActions(storeLevelKpi, isAccuracyMandatory)
    }

    override fun updateActionsChecked(
        actionId: Int,
        reasonId: Int,
        storeId: String,
        taskId: String,
        externalSessionId: String,
        kpiId: String,
        isChecked: Boolean
    ) {
        return actionsLocalDataSource.updateActionsChecked(
            actionId,
            reasonId,
            storeId,
            taskId,
            externalSessionId,
            kpiId,
            isChecked
        )
    }

    override fun updateSelectedReasonActionWise(
        actionId: Int,
        externalSessionId: String,
        selectedActionsOption: String
    ) {
        return actionsLocalDataSource.updateSelectedReasonActionWise(
            actionId,
            externalSessionId,
            selectedActionsOption
        )
    }

    override fun submitActionsData(
        storeId: String,
        sessionList: ArrayList<SessionsWithActionIds>
    ): LiveData<ActionSubmitState<ArrayList<String>>> {
        // One list is passed through every step of the upload chain and its callbacks, so by the
        // end it holds the ids of the sessions that were recorded, in the order they were
        // uploaded.
        val successfullySubmittedSessions = arrayListOf<String>()
        val resultLiveData = MutableLiveData<ActionSubmitState<ArrayList<String>>>()
        // setValue is used, which LiveData allows only on the main thread, so this method must be
        // called from the main thread.
        resultLiveData.value = ActionSubmitState.Loading()
        // Starts the chain at index 0 and returns without waiting, so callers learn the outcome
        // only by observing the LiveData.
        CoroutineScope(Dispatchers.IO).launch {
            makeAPiCallToSubmitActions(
                0,
                sessionList,
                successfullySubmittedSessions,
                storeId,
                resultLiveData
            )
        }
        return resultLiveData
    }

    // Uploads the sessions one after another, moving to the next only when the previous call completed successfully
    private suspend fun makeAPiCallToSubmitActions(
        postion: Int,
        sessionList: ArrayList<SessionsWithActionIds>,
        successfullySubmittedSessions: ArrayList<String>,
        storeId: String,
        mutableLiveData: MutableLiveData<ActionSubmitState<ArrayList<String>>>
    ) {
        // Ends the chain. With three sessions, indexes 0, 1 and 2 upload and index 3 lands here.
        // An empty list lands here at once and reports Success with no ids.
        if (postion >= sessionList.size) {
            // The value is set on Dispatchers.Main because setValue on a LiveData must run on the
            // main thread, and this code runs from an IO coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                mutableLiveData.value = ActionSubmitState.Success(successfullySubmittedSessions)
            }
            return
        }
        val sessionWithActionId = sessionList.get(postion)
        Log.e(
            "TAG",
            "submitActionsData: api call for ${sessionWithActionId.sessionId} actionBucketId = ${sessionWithActionId.actionBucketId}, taskId =${sessionWithActionId.taskId}, "
        )
        // The bucket id is sent as text, and the "v3" argument is the same for every session.
        actionsRemoteDataSource.uploadActionsData(
            sessionWithActionId.sessionId,
            sessionWithActionId.actionBucketId.toString(),
            "v3",
            sessionWithActionId.taskId,
            storeId,
            object : InfiCallback<ResponseBody>() {
                override fun onResponse(response: Response<ResponseBody>) {
                    Log.e("TAG", "onResponse: ${response.code()}")
                    // Only a successful HTTP response marks the session as submitted in local
                    // storage and adds its id. Other responses leave both unchanged.
                    if (response.isSuccessful) {
                        actionsLocalDataSource.submitActionsData(
                            sessionWithActionId.sessionId,
                            sessionWithActionId.actionBucketId.toString()
                        )
                        successfullySubmittedSessions.add(sessionWithActionId.sessionId)
                    }
                }

                // Whether the chain continues depends only on isSuccess, not on the check in
                // onResponse. A completed call whose response was not successful still moves on to
                // the next index, without recording that session.
                override fun onComplete(isSuccess: Boolean) {
                    super.onComplete(isSuccess)
                    if (isSuccess) {
                        // Each next step is started in a fresh IO coroutine from inside the
                        // callback, so the uploads run strictly one after another rather than at
                        // the same time.
                        CoroutineScope(Dispatchers.IO).launch {
                            makeAPiCallToSubmitActions(
                                postion + 1,
                                sessionList,
                                successfullySubmittedSessions,
                                storeId,
                                mutableLiveData
                            )
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The message depends on what was recorded before the failure. For
                            // sessions A, B and C where A succeeds and B fails, the message is the
                            // partial one with ids [A], and C is never attempted. If A fails, the
                            // message is the all-failed one with an empty list.
                            mutableLiveData.value = ActionSubmitState.Error(
                                if (successfullySubmittedSessions.size > 0) {
                                    "Partial tasks submitted. Rest failed"
                                } else {
                                    "All task submission failed"
                                }, successfullySubmittedSessions
                            )
                        }
                    }
                }
            }
        )
    }

    override fun getActiveSessionIdsAndTaskIdsOfStores(storeId: String): ArrayList<Pair<String, String>> {
        return actionsLocalDataSource.getActiveSessionIdsAndTaskIdsOfStores(storeId)
    }

    override fun updateActionsCheckedForV1(
        actionId: Int,
        externalSessionId: String,
        actionTypeId: Int,
        isChecked: Boolean,
        isUpdateFromAccuracy : Boolean
    ) {
        // The accuracy flag is passed through unchanged, so the local source decides how an update
        // made from the accuracy flow differs.
        actionsLocalDataSource.updateActionsCheckedForV1(actionId, externalSessionId, actionTypeId, isChecked,isUpdateFromAccuracy)
    }

    override fun fetchSkusMarkedForGivenSessionAndKpi(
        taskId: String,
        externalSessionId: String,
        kpiId: String
    ): HashMap<Int, HashSet<Int>> {
        // The map of Int keys to sets of Int is returned exactly as the local source builds it for
        // this task, session and KPI.
        return actionsLocalDataSource.fetchSkusMarkedForGivenSessionAndKpi(
            taskId,
            externalSessionId,
            kpiId
        )
    }

    override fun submitAccuracyData(sessionId: String, kpiName: String, isSubmitted: Boolean) {
        actionsLocalDataSource.submitAccuracyData(sessionId, kpiName, isSubmitted)
    }

    override fun getSessionIdListWithFailedActions(storeId: String): ArrayList<String> {
        return actionsLocalDataSource.getSessionIdListWithFailedActions(storeId)
    }

    override fun isSessionPendingToSubmittedForSpecificKPI(storeLevelKpi: StoreLevelKpi): Boolean {
        return actionsLocalDataSource.isSessionPendingToSubmittedForSpecificKPI(storeLevelKpi)
    }

    override fun hasSameActionSubmittedForSpecificSession(storeId: String): Boolean {
        // Delegates to hasActionSubmittedForSpecificSession, which is keyed by store id even
        // though the method name refers to a session.
        return actionsLocalDataSource.hasActionSubmittedForSpecificSession(storeId)
    }

    override fun getEvidenceCategories(storeId: String): List<Session> {
        return actionsLocalDataSource.getEvidenceCategories(storeId)
    }

    override fun isReasonAvailableForSpecificAction(
        actionId: Int,
        kpiId: Int
    ): Int {
        // The Int comes straight from the local source. This layer neither reads it nor turns it
        // into a Boolean.
        return actionsLocalDataSource.isReasonAvailableForSpecificAction(actionId, kpiId)
    }

    override fun deleteAllReasonsIfActionCompletedSelectedForAnAction(
        actionId: Int,
        kpiId: Int
    ){
        // Deletes in local storage only. Nothing is sent to the remote source here.
        return actionsLocalDataSource.deleteAllReasonsIfActionCompletedSelectedForAnAction(actionId, kpiId)
    }

    override fun getCategoryOfEvidenceForParticularSession(sessionId: String): List<Session> {
        return actionsLocalDataSource.getCategoryOfEvidenceForParticularSession(sessionId)
    }

    override fun actionCompletedForGivenActionId(actionId: Int): Boolean {
        return actionsLocalDataSource.actionCompletedForGivenActionId(actionId)
    }

    override fun getComplianceDataForGivenSession(externalSessionId : String, kpiTypeName : String): ComplianceTextModel {
            // The compliance text model is read from local storage for the given session and KPI
            // type name.
            return actionsLocalDataSource.getComplianceDataForGivenSession(externalSessionId, kpiTypeName)

    }

}
