/*
 * A ViewModel for the action-flow screens that loads KPIs, reasons, category-wise actions and
 * evidence categories from ActionsRepository and DatabaseWrapper and exposes them as LiveData, and
 * that saves the user's check and completion choices back. getActionsData must run before either
 * V3 update method, because it creates the lateinit selectionUtils that those methods change in
 * memory after saving. sessionId must be set before the two evidence methods that read it with !!.
 * Methods that launch on Dispatchers.IO publish with postValue. The others query the repository on
 * the caller's thread and use setValue, so they must be called from the main thread.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import allavio.infiviz.R
import allavio.infiviz.actionflow.data.ActionSubmitState
import allavio.infiviz.actionflow.data.model.CategoryWithActions
import allavio.infiviz.actionflow.data.model.ComplianceTextModel
import allavio.infiviz.actionflow.data.model.ReasonsWithCategory
import allavio.infiviz.actionflow.data.model.SessionsWithActionIds
import allavio.infiviz.actionflow.data.model.StoreLevelKpi
import allavio.infiviz.actionflow.domain.ActionsRepository
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.SelectionUtils
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.database.actions.ActionAnswered
import allavio.infiviz.helperIntentModels.Session
import allavio.infiviz.masterfallbackmanager.MasterFallbackManager
import allavio.infiviz.utils.StringResourceLanguageUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every data source is reached through the injected repository or the static DatabaseWrapper, so
 * this class holds only UI state and selection state.
 */
class StoreLevelActionsViewModel @Inject constructor(private val actionsRepository: ActionsRepository) :
    ViewModel() {

    var isForSessionLevel: Boolean = false
    /**
     * Read with !! by getActionBucketUploadedAll and getCategoryOfEvidenceForParticularSession,
     * which throw NullPointerException if it is still null.
     */
    var sessionId: String? = null
    /**
     * Shared by the store-level and session-level loaders, so the list that is posted last
     * replaces the other.
     */
    private val kpiListMutableLiveData = MutableLiveData<List<StoreLevelKpi>?>()
    private val reasonsWithCategoryLiveData = MutableLiveData<List<ReasonsWithCategory>>()
    private val accuracyLiveData = MutableLiveData<ReasonsWithCategory>()
    /**
     * Only replaced when a non-empty list comes back, so observers keep the previous list on an
     * empty result.
     */
    private var categoryWiseActionLiveData = MutableLiveData<List<CategoryWithActions>>()
    private var swipeFragmentLeft: MutableLiveData<Boolean> = MutableLiveData()
    private var swipeFragmentRight: MutableLiveData<Boolean> = MutableLiveData()
    var evidenceButtonEnableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var evidenceCategoryLiveData: MutableLiveData<List<Session>> = MutableLiveData()

    /**
     * Publishes the same value as isSubmitBtnEnabled. Only setSubmitBtnStatus and
     * isSessionPendingToSubmittedForSpecificKPI write either of the two, and each writes both
     * together.
     */
    private var submitBtnStatus: MutableLiveData<Boolean> = MutableLiveData()
    var isSubmitBtnEnabled = false
        private set
    val submittedSessionIdsSet: HashSet<String> = HashSet()
    /**
     * Assigned only in getActionsData. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectionUtils: SelectionUtils
    var sessionName: String? = null

    val updateActionsSubmitted: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Runs the database read on the caller's thread and returns the row directly rather than
     * through LiveData.
     */
    fun fetchActionAnswered(
        actionBucketId: String,
        externalId: String,
        storeId: String,
        taskId: String
    ): ActionAnswered {
        return DatabaseWrapper.fetchActionAnswered(
            actionBucketId,
            externalId,
            storeId,
            taskId
        )
    }

    /**
     * Launches on viewModelScope, and updateDb moves the write onto the IO dispatcher. The write
     * is cancelled if the ViewModel is cleared before it runs.
     */
    fun userAnswered(actionBucket: ActionAnswered) {
        viewModelScope.launch {
            updateDb(actionBucket)
        }
    }

    suspend fun updateDb(actionBucket: ActionAnswered) {
        withContext(Dispatchers.IO) {
            DatabaseWrapper.updateActionAnswered(actionBucket)
        }
    }

    fun getAccuracyLiveData(): LiveData<ReasonsWithCategory> {
        return accuracyLiveData
    }

    /**
     * Inserts one row for each pair the repository returns. Each pair's first and second values go
     * on either side of storeId in the insert call.
     */
    fun insertActionAnswered(storeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val activeSessionIdsAndTaskIdsOfStores = actionsRepository.getActiveSessionIdsAndTaskIdsOfStores(storeId)
            activeSessionIdsAndTaskIdsOfStores.forEach { (first, second) ->
                DatabaseWrapper.insertActionAnswered(
                    first,
                    storeId,
                    second
                )
            }
        }
    }

    /**
     * Loads on the IO dispatcher, so the result is sent with postValue rather than setValue.
     */
    fun getStoreLevelKpis(storeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            kpiListMutableLiveData.postValue(
                actionsRepository.getStoreLevelKpiForGeneratedActions(
                    storeId
                )
            )
        }
    }

    fun getSessionLevelKpis(storeId: String, sessionId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            kpiListMutableLiveData.postValue(
                actionsRepository.getKpiForGivenSessionGeneratedActions(storeId, sessionId)
            )
        }
    }

    fun getStoreLevelKpiLiveData(): LiveData<List<StoreLevelKpi>?> {
        return kpiListMutableLiveData
    }

    fun getReasonsWithCategoryLiveData(): LiveData<List<ReasonsWithCategory>> {
        return reasonsWithCategoryLiveData
    }

    /**
     * Passing true asks the repository for the accuracy variant. Only the first element is
     * published, and an empty result leaves the previous value in place.
     */
    fun getAccuracyData(storeLevelKpi: StoreLevelKpi) {
        val data =
            actionsRepository.getReasonsWithCategoriesAndActions(
                storeLevelKpi,
                true
            )
        if (data.size > 0) {
            accuracyLiveData.value = data[0]
        }
    }

    /**
     * Builds a new SelectionUtils on each call, replacing the earlier one and its state. Its
     * uncheck callback forwards all of its arguments in order to updateActionsCheckedForV3. Its
     * lambda answers whether an action id is completed by asking the repository.
     */
    fun getActionsData(storeLevelKpi: StoreLevelKpi) {
        val data =
            actionsRepository.getReasonsWithCategoriesAndActions(
                storeLevelKpi,
                false
            )
        selectionUtils = SelectionUtils(data, object : SelectionUtils.UncheckCallBack {
            override fun updateActionsUnChecked(actionId: Int,actionTypeId: Int, reasonId: Int, storeId: String, taskId: String, externalSessionId: String, kpiId: String, isForAccuracy: Boolean) {
                updateActionsCheckedForV3(actionId,actionTypeId,reasonId,storeId, taskId, externalSessionId, kpiId,isForAccuracy)
            }
        }, { actionId -> actionsRepository.actionCompletedForGivenActionId(actionId) })
        // Published after selectionUtils is assigned, so observers that react by calling the V3
        // update methods find it initialized.
        reasonsWithCategoryLiveData.value = data
    }

    /**
     * Saves the check state only and leaves selectionUtils untouched, unlike
     * updateActionsCheckedForV3.
     */
    fun updateActionsChecked(
        actionId: Int,
        reasonId: Int,
        storeId: String,
        taskId: String,
        externalSessionId: String,
        kpiId: String,
        isChecked: Boolean
    ) {
        viewModelScope.launch {
            actionsRepository.updateActionsChecked(
                actionId,
                reasonId,
                storeId,
                taskId,
                externalSessionId,
                kpiId,
                isChecked
            )
        }
    }

    /**
     * Saves first, then mirrors the change in selectionUtils. When a reason is checked, it also
     * clears the action's completion flag. For example, isChecked = true calls
     * updateActionsCCompletedForV3 with isChecked = false, which saves "not completed" and skips
     * unchecking the reasons.
     */
    fun updateActionsCheckedForV3(
        actionId: Int,
        actionTypeId: Int,
        reasonId: Int,
        storeId: String,
        taskId: String,
        externalSessionId: String,
        kpiId: String,
        isChecked: Boolean
    ) {
        viewModelScope.launch {
            actionsRepository.updateActionsChecked(
                actionId,
                reasonId,
                storeId,
                taskId,
                externalSessionId,
                kpiId,
                isChecked
            )
            selectionUtils.checkedUnCheckedReason(reasonId, actionId, isChecked)
            if (isChecked) {
                // Launches its own coroutine, so this coroutine does not wait for that save to
                // finish.
                updateActionsCCompletedForV3(
                    actionId,
                    externalSessionId,
                    actionTypeId,
                    !isChecked,
                    false
                )
            }
        }
    }

    /**
     * Saves the completion state through the repository without changing the in-memory selection.
     */
    fun updateActionsCheckedForV1(
        actionId: Int,
        externalSessionId: String,
        actionTypeId: Int,
        isChecked: Boolean,
        isUpdateFromAccuracy: Boolean = false
    ) {
        viewModelScope.launch {
            actionsRepository.updateActionsCheckedForV1(
                actionId,
                externalSessionId,
                actionTypeId,
                isChecked,
                isUpdateFromAccuracy
            )
        }
    }

    /**
     * Saves through the same repository method as the V1 variant. When completion is set to true,
     * every reason for the action is also unchecked in selectionUtils, so a completed action and
     * checked reasons are never both selected in memory.
     */
    fun updateActionsCCompletedForV3(
        actionId: Int,
        externalSessionId: String,
        actionTypeId: Int,
        isChecked: Boolean,
        isUpdateFromAccuracy: Boolean = false
    ) {
        viewModelScope.launch {
            actionsRepository.updateActionsCheckedForV1(
                actionId,
                externalSessionId,
                actionTypeId,
                isChecked,
                isUpdateFromAccuracy
            )
            if (isChecked) selectionUtils.unCheckAllReasonForGivenAction(actionId)
        }
    }

    fun submitAccuracyData(sessionId: String, kpiTypeName: String) {
        // Always passes true as the third argument. The call runs on the caller's thread.
        actionsRepository.submitAccuracyData(sessionId, kpiTypeName, true)
    }

    /**
     * postValue allows calls from any thread. Several posts made before the main thread runs
     * deliver only the last value.
     */
    fun swipeFragmentRight(swipe: Boolean) {
        swipeFragmentRight.postValue(swipe)
    }

    fun swipeFragmentLeft(swipe: Boolean) {
        swipeFragmentLeft.postValue(swipe)
    }

    fun observeLeftSwipe(): LiveData<Boolean> {
        return swipeFragmentLeft
    }

    fun observeRightSwipe(): LiveData<Boolean> {
        return swipeFragmentRight
    }

    fun setSubmitBtnStatus(isSubmitBtnEnabled: Boolean) {
        this.isSubmitBtnEnabled = isSubmitBtnEnabled
        submitBtnStatus.postValue(isSubmitBtnEnabled)
    }

    /**
     * Asks the repository whether a session is still pending submission for this KPI, stores the
     * answer and publishes it.
     */
    fun isSessionPendingToSubmittedForSpecificKPI(storeLevelKpi: StoreLevelKpi) {
        isSubmitBtnEnabled =
            actionsRepository.isSessionPendingToSubmittedForSpecificKPI(storeLevelKpi)
        submitBtnStatus.postValue(isSubmitBtnEnabled)
    }

    fun getSubmitBtnStatus(): LiveData<Boolean> {
        return submitBtnStatus
    }

    fun submitActionsData(
        storeId: String,
        sessionList: ArrayList<SessionsWithActionIds>
    ): LiveData<ActionSubmitState<ArrayList<String>>> {
        // Returns the repository's LiveData unchanged, so the caller observes the submit state
        // directly.
        return actionsRepository.submitActionsData(storeId, sessionList)
    }

    fun fetchSkusMarkedForGivenSessionAndKpi(
        taskId: String,
        externalSessionId: String,
        kpiId: String
    ): HashMap<Int, HashSet<Int>> {
        return actionsRepository.fetchSkusMarkedForGivenSessionAndKpi(
            taskId,
            externalSessionId,
            kpiId
        )
    }

    /**
     * Starts a new MasterFallbackManager call for each session id that has failed actions. The try
     * covers the whole loop, so one exception skips the remaining sessions and shows a short toast
     * with a localized message.
     */
    fun retryActionForFailedActions(storeId: String, context: Context) {
        try {
            val failedActions = actionsRepository.getSessionIdListWithFailedActions(storeId)
            failedActions.forEach { sessionId ->
                MasterFallbackManager().callTheRealtimeApisIfRequiredWithExternalSessionId(
                    context, storeId, sessionId
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                context,
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_session_does_not_exist),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Runs the repository query on the caller's thread and publishes only a non-empty result.
     */
    fun getCategoryWiseActionsData(storeLevelKpi: StoreLevelKpi, isAccuracyMandatory: Boolean) {
        val data =
            actionsRepository.getCategoryWiseActions(
                storeLevelKpi,
                isAccuracyMandatory
            )
        if (data.size > 0) {
            categoryWiseActionLiveData.value = data
        }
    }

    fun getCategoryWiseActionsLiveData(): LiveData<List<CategoryWithActions>> {
        return categoryWiseActionLiveData
    }

    /**
     * Saves the chosen option string for one action in one session, on the caller's thread.
     */
    fun updateSelectedReasonActionWise(
        actionId: Int,
        externalSessionId: String,
        selectedActionsOption: String
    ) {
        actionsRepository.updateSelectedReasonActionWise(
            actionId,
            externalSessionId,
            selectedActionsOption
        )
    }

    /**
     * Publishes the repository's boolean on the same LiveData that getActionBucketUploadedAll
     * writes, so whichever posts last decides the button state.
     */
    fun hasSameActionSubmittedForSpecificSession(storeId: String) {
        evidenceButtonEnableLiveData.postValue(
            actionsRepository.hasSameActionSubmittedForSpecificSession(storeId)
        )
    }

    fun getActionBucketUploadedAll() {
        // Uses the sync state of the current sessionId.
        evidenceButtonEnableLiveData.postValue(DatabaseWrapper.isEvidenceHasSynced(sessionId!!))
    }


    /**
     * An empty result keeps the previously published categories.
     */
    fun getEvidenceCategories(storeId: String) {
        val categories = actionsRepository.getEvidenceCategories(storeId)
        if (categories.size > 0) {
            evidenceCategoryLiveData.value = categories
        }
    }

    /**
     * Same as getEvidenceCategories, but limited to the current sessionId rather than the whole
     * store.
     */
    fun getCategoryOfEvidenceForParticularSession() {
        val categories =
            actionsRepository.getCategoryOfEvidenceForParticularSession(sessionId!!)
        if (categories.size > 0) {
            evidenceCategoryLiveData.value = categories
        }
    }

    /**
     * Passes back the repository's integer answer unchanged.
     */
    fun isReasonAvailableForSpecificActionWise(actionId: Int, kpiId: Int): Int {
        return actionsRepository.isReasonAvailableForSpecificAction(actionId, kpiId)
    }

    fun hasKpiImages(externalId: String): Boolean {
        return DatabaseWrapper.hasKpiImages(externalId)
    }

    /**
     * Runs the delete on the caller's thread.
     */
    fun deleteAllReasonsIfActionCompletedSelectedForAnAction(actionId: Int, kpiId: Int) {
        actionsRepository.deleteAllReasonsIfActionCompletedSelectedForAnAction(
            actionId,
            kpiId
        )
    }

    /**
     * Adding viewModelScope's context makes the query a child of the ViewModel's job on the IO
     * dispatcher, so clearing the ViewModel cancels it. The caller stays suspended until the query
     * completes or is cancelled.
     */
    suspend fun getComplianceData(
        externalSessionId: String,
        kpiTypeName: String
    ): ComplianceTextModel {
        return withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
             actionsRepository.getComplianceDataForGivenSession(
                externalSessionId,
                kpiTypeName
            )
        }
    }

}
