/*
 * Drives an action-recording screen for one session, identified by an external session id: it
 * reads action buckets, action types, reasons, recommended actions and their table columns through
 * DatabaseWrapper, and publishes them to LiveData that the UI observes. User answers, reason
 * choices and completion flags are written back to the database, and finished actions are uploaded
 * through ApiWrapper before SyncActionService is handed the evidence images. insertData must run
 * first, because it sets taskId, storeId and externalId, which most queries read. Background work
 * runs in viewModelScope on the IO or Default dispatcher, and results reach observers through
 * postValue, so each getter that returns LiveData returns before its value arrives.
 */
package allavio.infiviz.actionflow

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import allavio.infiviz.App
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.uiutils.DynamicUiUtils
import allavio.infiviz.actionflow.versionone.models.StepProgressStatusModel
import allavio.infiviz.camera.cameraenums.CaptureLogic
import allavio.infiviz.camera.cameraenums.CaptureMode
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.database.actions.ActionAnswered
import allavio.infiviz.database.actions.ActionData
import allavio.infiviz.database.actions.ActionTypes
import allavio.infiviz.database.actions.ActionsBucket
import allavio.infiviz.database.actions.ActionsOption
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.helperIntentModels.Session
import allavio.infiviz.image.models.InvalidImageModel
import allavio.infiviz.models.DbStoreModel
import allavio.infiviz.network.ApiWrapper
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.services.SyncActionService

import com.google.gson.Gson

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Holds per-screen state. Every lateinit field here throws UninitializedPropertyAccessException if
 * it is read before it is assigned.
 */
class ActionActivityViewModel : ViewModel() {

    /**
     * Assigned only by fetchActionDetails, and only when the database returns a detail, so any
     * read before a successful fetch throws.
     */
    lateinit var actionDetail: ActionData

    /**
     * Never assigned inside this class, yet the mixed-version SKU path reads it, so a caller must
     * set it before that path runs.
     */
    lateinit var kpiId: String

    /**
     * This field and taskId are set by insertData and are passed into many DatabaseWrapper calls.
     */
    lateinit var storeId: String
    lateinit var taskId: String
    var popupUiResponse: MutableLiveData<ArrayList<InvalidImageModel>> = MutableLiveData()
    var deleteClicked: MutableLiveData<InvalidImageModel> = MutableLiveData()
    var saveClicked: MutableLiveData<InvalidImageModel> = MutableLiveData()
    var progressImages: MutableLiveData<StepProgressStatusModel> = MutableLiveData()
    var categoryTitle: MutableLiveData<String> = MutableLiveData()
    val actionTypes = MutableLiveData<MutableList<ActionTypes>>()
    /**
     * Cache of recommended actions keyed by reason id. fetchActionTableDataWork fills it from an
     * IO thread and getActionsRecommendedList reads it. It is a plain HashMap with no
     * synchronisation.
     */
    val actionsRecommendedList = HashMap<Int, List<ActionsRecommended>>()
    val masterActionsAndOptions = MutableLiveData<MutableList<ActionsOption>>()
    /**
     * Stays at -1 until insertData stores the caller's value.
     */
    private var sessionDbId: Long = -1
    private val actionBucketData = MutableLiveData<MutableList<ActionsBucket>>()
    var apiResponse: MutableLiveData<Boolean> = MutableLiveData()
    var showProgress: MutableLiveData<Boolean> = MutableLiveData()
    var sessionLiveData: MutableLiveData<Session> = MutableLiveData()
    var dbStore: DbStoreModel? = null

    /**
     * Derived in insertData from the group id and read by nearly every query, which turns a null
     * into the text "null" wherever toString is applied.
     */
    var externalId: String? = null
    private var swipeFragmentLeft: MutableLiveData<Boolean> = MutableLiveData()
    private var swipeFragmentRight: MutableLiveData<Boolean> = MutableLiveData()
    private var submitBtnStatus: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Mirrors submitBtnStatus, so the flag can be read at once, before the posted LiveData value
     * has reached the main thread.
     */
    private var isSubmitBtnEnabled: Boolean = false
    /**
     * The outer key is a tab position. The inner map goes from each recommended action to its
     * column values, keyed by column index.
     */
    var actionTableData =
        MutableLiveData<HashMap<Int, HashMap<ActionsRecommended, Map<Int, String>>>>()
    val totalMandatoryCountLiveData = MutableLiveData<Int>()
    val mandatoryActionsAnsweredCount = MutableLiveData<Int>()

    /**
     * Must run before the other methods. The !! on taskId and storeId throws NullPointerException
     * when either is null. A null groupId becomes the string "null" before the external-id lookup.
     */
    fun insertData(
        context: Context,
        taskId: String?,
        storeId: String?,
        groupId: Int?,
        sessionDbId: Long,
        dbStore: DbStoreModel?
    ) {
        this.taskId = taskId!!
        this.storeId = storeId!!
        this.externalId = DatabaseWrapper.getExternalSessionId(groupId.toString())
        this.sessionDbId = sessionDbId
        this.dbStore = dbStore
    }

    fun getDbStoreModel(): DbStoreModel?{
        return dbStore
    }

    fun observeSubmitBtnStatus(): MutableLiveData<Boolean> {
        return submitBtnStatus
    }

    fun isSubmitBtnEnabled(): Boolean {
        return isSubmitBtnEnabled
    }

    /**
     * Sets the plain field at once and posts to observers, so isSubmitBtnEnabled is current even
     * before the LiveData dispatch.
     */
    fun setSubmitBtnStatus(isSubmitBtnEnabled: Boolean) {
        this.isSubmitBtnEnabled = isSubmitBtnEnabled
        this.submitBtnStatus.postValue(isSubmitBtnEnabled)
    }


    fun getActionBucketDataObserver(): LiveData<MutableList<ActionsBucket>> {
        return actionBucketData
    }

    /**
     * Runs on the caller's thread. When externalId is null, the query receives the literal "null".
     */
    fun getActionBucketUploadedAll(): Boolean {
        return DatabaseWrapper.fetchActionAllUploaded(externalId.toString())
    }

    /**
     * Returns the same LiveData on every call. The value is filled in later by the IO coroutine.
     */
    fun fetchActionImageProgress(): MutableLiveData<StepProgressStatusModel> {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fetchActionImageProgressWork()
            }
        }
        return progressImages
    }

    /**
     * The status in the loaded progress model is replaced by the session's UI status before
     * posting, so observers see the session-level status.
     */
    private suspend fun fetchActionImageProgressWork() {
        val action = DatabaseWrapper.fetchActionImageProgress(externalId)
        action.status = DatabaseWrapper.getSessionStatusForUi(externalId)
        progressImages.postValue(action)
    }


    /**
     * Runs on the caller's thread. A missing detail posts an empty list, so observers still get a
     * value and actionDetail stays unassigned.
     */
    fun fetchActionDetails() {
        val data = DatabaseWrapper.fetchActionDetail(externalId.toString())
        if (data != null) {
            actionDetail = data
            actionBucketData.postValue(actionDetail.getActionsBuckets())
        } else {
            actionBucketData.postValue(ArrayList())
        }
    }

    /**
     * Moves the write onto the IO dispatcher and suspends the caller until it finishes.
     */
    suspend fun updateDb(actionBucket: ActionAnswered?) {
        withContext(Dispatchers.IO) {

            updateDbWork(actionBucket)
        }
    }

    private suspend fun updateDbWork(bucketAction: ActionAnswered?) {
        DatabaseWrapper.updateActionAnswered(bucketAction)
    }

    /**
     * Fire-and-forget form of updateDb. The coroutine is cancelled when the ViewModel is cleared.
     */
    fun userAnswered(actionBucket: ActionAnswered) {
        viewModelScope.launch {
            updateDb(actionBucket)
        }
    }

    /**
     * Uses the session, store and task stored by insertData. The overload below lets a caller pass
     * its own values.
     */
    fun fetchActionAnswered(actionBucketId: String): ActionAnswered {
        return DatabaseWrapper.fetchActionAnswered(actionBucketId, externalId, storeId, taskId)
    }

    fun fetchActionAnswered(
        actionBucketId: String,
        externalSessionId: String,
        storeId: String,
        taskId: String
    ): ActionAnswered {
        return DatabaseWrapper.fetchActionAnswered(
            actionBucketId,
            externalSessionId,
            storeId,
            taskId
        )
    }

    /**
     * Launches the insert on the Default dispatcher and returns without waiting for it.
     */
    fun insertActionAnswered() {

        viewModelScope.launch {
            withContext(Dispatchers.Default) {

                insertActionAnsweredWork()
            }
        }

    }

    private suspend fun insertActionAnsweredWork() {
        DatabaseWrapper.insertActionAnswered(externalId, storeId, taskId)
    }


    /**
     * Posts an empty list first so stale types are cleared, then posts the query result from IO.
     * If both posts land before the main thread dispatches, observers see only the result.
     */
    fun fetchActionTypes(kpiId: String, externalSessionId: String) {
        actionTypes.postValue(ArrayList())
        viewModelScope.launch {
            withContext(Dispatchers.IO)
            {
                fetchActionTypesWork(kpiId, externalSessionId)
            }
        }
    }

    private suspend fun fetchActionTypesWork(kpiId: String, externalId: String) {
        val actionTypesQueryResult = DatabaseWrapper.fetchActionTypes(kpiId, externalId)
        actionTypes.postValue(actionTypesQueryResult)
    }

    /**
     * Returns the shared masterActionsAndOptions LiveData. Each call starts a new query, and the
     * last post to finish wins.
     */
    fun fetchMasterReasonAndSubReasons(
        externalSessionId: String,
        actionTypeId: Int
    ): LiveData<MutableList<ActionsOption>> {
        viewModelScope.launch {
            withContext(Dispatchers.IO)
            {
                fetchMasterReasonAndSubReasonsWork(externalSessionId, actionTypeId)
            }
        }
        return masterActionsAndOptions
    }

    /**
     * The action type id is passed to the query as a string.
     */
    private suspend fun fetchMasterReasonAndSubReasonsWork(externalId: String, actionTypeId: Int) {
        val reasonsQueryResult = DatabaseWrapper.fetchMasterReasonsAndSubReasons(externalId, actionTypeId.toString())
        masterActionsAndOptions.postValue(reasonsQueryResult)
    }

    fun observeActionTypes(): LiveData<MutableList<ActionTypes>> {
        return actionTypes
    }

    /**
     * Returns null until fetchActionTableData has cached a list for this reason id.
     */
    fun getActionsRecommendedList(reasonId: Int): List<ActionsRecommended>? {
        return actionsRecommendedList[reasonId]
    }

    /**
     * Runs synchronously on the caller's thread, using the stored storeId and externalId.
     */
    fun updateImages(
        selectedImages: ArrayList<ImageDetails>
    ) {
        // update images in the db
        DatabaseWrapper.updateInsertKpiImages(storeId, externalId, selectedImages)

    }


    fun fetchStoreName(): String? {
        return DatabaseWrapper.fetchStoreName(externalId)
    }

    fun fetchCapturedOn(): Calendar? {
        return DatabaseWrapper.fetchEvidenceCapturedOn(externalId)
    }

    fun fetchTaskName(): String {
        return DatabaseWrapper.fetchTaskName(externalId)
    }

    /**
     * Returns sessionLiveData at once. The Session built by fetchActionImagesAsync is posted
     * later.
     */
    fun fetchActionImages(): MutableLiveData<Session> {
        viewModelScope.launch {
            fetchActionImagesAsync()
        }

        return sessionLiveData
    }

    /**
     * Builds a fresh Session from several lookups on the IO dispatcher. The sync status decides
     * isSessionUploaded, the group id comes from the external id, and capture settings such as
     * logic, mode, zoom, flash and landscape are copied from the stored session.
     */
    suspend fun fetchActionImagesAsync() {
        withContext(Dispatchers.IO) {
            val kpiImagesStatus = isKpiImagesSynced()
            val session = Session()
            session.storeTitle = fetchStoreName()
            session.storeId = storeId
            session.taskName = fetchTaskName()
            session.externalId = externalId
            session.imageDirections = getKpiImages()
            // every status other than 3 counts as uploaded
            session.isSessionUploaded = kpiImagesStatus != 3
            session.status = kpiImagesStatus
            session.groupId = getInternalSessionId(externalId)
            val currentSession = fetchCurrentSessionFromDb(externalId)
            session.captureLogic = currentSession.captureLogic
            session.captureMode = currentSession.captureMode
            session.category = currentSession.category
            session.photoType = currentSession.photoType
            session.zoomLevel = currentSession.zoomLevel
            session.isFlash = currentSession.isFlash
            session.isLandscape = currentSession.isLandscape
            sessionLiveData.postValue(session)
        }
    }

    /**
     * Falls back to FOUR_DIRECTION_LOGIC when groupId is null or the lookup yields null.
     */
    private fun getCaptureLogic(groupId: Int?): CaptureLogic.LOGIC {
        return groupId?.let {
            DatabaseWrapper.getSessionCaptureLogic(groupId)
        } ?: run {
            CaptureLogic.LOGIC.FOUR_DIRECTION_LOGIC
        }
    }

    /**
     * Falls back to LIVE_MODE when groupId is null or the lookup yields null.
     */
    private fun getCaptureMode(groupId: Int?): CaptureMode.MODE {
        return groupId?.let {
            DatabaseWrapper.getSessionCaptureMode(groupId)
        } ?: run {
            CaptureMode.MODE.LIVE_MODE
        }
    }

    fun getKpiImages(): ArrayList<ImageDetails> {
        return DatabaseWrapper.getKpiImages(externalId)
    }


    // pass external session id to get internal session id
    fun getInternalSessionId(externalSessionId: String?): Int {
        // A null id returns 0 without a query. Otherwise the id is looked up and narrowed to Int.
        if (externalSessionId != null) {
            return DatabaseWrapper.getInternalSessionIdFromExternalId(externalSessionId).toInt()
        }
        return 0
    }

    fun hasKpiImages(): Boolean {
        return DatabaseWrapper.hasKpiImages(externalId)
    }

    // used to check status of image upload
    fun isKpiImagesSynced(): Int {
        return DatabaseWrapper.getKpiImagesSyncedStatus(externalId)
    }


    /**
     * Picks a path from the bucket's stored status. Status 0 uploads the single bucket; on a
     * successful response it marks the bucket synced and starts the evidence upload, and
     * onComplete then clears progress and posts the result. Status 2 skips the API call and only
     * uploads evidences. Any other status just hides the progress indicator.
     */
    fun uploadAction(context: Context, actionAnswered: ActionAnswered) {
        showProgress.postValue(true)
        val actionStatus = getActionStatus(actionAnswered.actionBucket.getId())
        when (actionStatus) {
            0 -> {
                val actionsBuckets = ArrayList<ActionsBucket>()
                actionsBuckets.add(actionAnswered.actionBucket)
                ApiWrapper.uploadActions(context,
                    externalId,
                    actionsBuckets,
                    object : InfiCallback<ResponseBody>() {
                        override fun onResponse(response: Response<ResponseBody>) {
                            if (response.isSuccessful) {
                                DatabaseWrapper.setActionAnsweredSynced(
                                    externalId,
                                    actionAnswered.actionBucket.getId()
                                )
                                uploadEvidences(
                                    context,
                                    actionAnswered.actionBucket.getId()
                                )
                            }
                        }

                        override fun onComplete(isSuccess: Boolean) {
                            showProgress.postValue(false)
                            apiResponse.postValue(isSuccess)
                        }

                    })
            }
            2 -> {
                uploadEvidences(context, actionAnswered.actionBucket.getId())
                showProgress.postValue(false)
            }
            else -> showProgress.postValue(false)
        }

    }

    /**
     * Uses "v2" as the workflow version.
     */
    fun uploadEnhancedActions(context: Context, externalSessionId: String, kpiId: String) {
        uploadEnhancedActions(context, externalSessionId, kpiId, "v2")
    }

    /**
     * The kpiId serves as the bucket id for both getActionStatus and uploadEvidences. On status 0
     * this method starts the upload but does not clear the progress flag; that is left to the
     * callback, which receives this ViewModel.
     */
    fun uploadEnhancedActions(
        context: Context,
        externalSessionId: String,
        kpiId: String,
        actionsWorkFlowVersion: String
    ) {

        showProgress.postValue(true)
        val actionStatus = getActionStatus(kpiId)


        when (actionStatus) {
            0 -> {
                ApiWrapper.uploadActionsForModifiedWorkflow(
                    context,
                    externalSessionId,
                    kpiId,
                    actionsWorkFlowVersion,
                    taskId,
                    storeId,
                    UploadEnhancedActionsCallback(externalSessionId, kpiId, this)
                )
            }
            2 -> {
                uploadEvidences(context, kpiId)
                showProgress.postValue(false)
            }
            else -> showProgress.postValue(false)
        }
    }

    /**
     * Looks up the stored status of the bucket within the current external session. The upload
     * methods branch on this value.
     */
    fun getActionStatus(actionBucketId: String): Int {
        return DatabaseWrapper.getActionBucketStatus(externalId,
            actionBucketId)
    }

    /**
     * With at least one stored image, the upload is handed to SyncActionService and a toast is
     * shown. With none, the images are checked and marked synced straight away, since there is
     * nothing to send.
     */
    fun uploadEvidences(context: Context, actionBucketId: String) {
        if (DatabaseWrapper.actionAnsweredImagesCount(externalId, actionBucketId) != 0)
        {
            SyncActionService.startUploading(context, actionBucketId)
            DynamicUiUtils.showToast(context, R.string.modified_action_uploading_toast_for_action)
        } else {
            DatabaseWrapper.checkAndMarkActionImagesSynced(externalId, actionBucketId)
        }
    }

    /**
     * Runs on the Default dispatcher and returns categoryTitle before the title is posted.
     */
    fun fetchCategory(): MutableLiveData<String> {
        viewModelScope.launch {
            withContext(Dispatchers.Default)
            {
                fetchCategoryWork()
            }

        }
        return categoryTitle
    }

    private suspend fun fetchCategoryWork() {
        val fetchedTitle = fetchCategoryFromDb()
        categoryTitle.postValue(fetchedTitle)
    }


    /**
     * Maps the external id to the internal group id, then reads that group's task title.
     */
    internal fun fetchCategoryFromDb(): String {
        return DatabaseWrapper.fetchTaskTitleFromGroupId(
            DatabaseWrapper.getInternalSessionIdFromExternalId(
                externalId
            )
        )
    }

    /**
     * Uses the same external-to-internal lookup as fetchCategoryFromDb, but returns the photo
     * type.
     */
    private fun fetchPhotoType(): String {
        return DatabaseWrapper.fetchPhotoTypeFromGroupId(
            DatabaseWrapper.getInternalSessionIdFromExternalId(
                externalId
            )
        )
    }

    /**
     * Uses the stored externalId. The overload below takes an explicit session id.
     */
    fun fetchOnSameDate(): Boolean {
        return DatabaseWrapper.isOnSameDay(externalId)
    }

    fun fetchOnSameDate(externalSessionId: String): Boolean {
        return DatabaseWrapper.isOnSameDay(externalSessionId)
    }

    /**
     * This pair of methods posts swipe requests that the observe methods expose read-only.
     */
    fun swipeFragmentRight(obj: Boolean) {
        swipeFragmentRight.postValue(obj)
    }

    fun swipeFragmentLeft(obj: Boolean) {
        swipeFragmentLeft.postValue(obj)
    }

    fun observeLeftSwipe(): LiveData<Boolean> {
        return swipeFragmentLeft
    }

    fun observeRightSwipe(): LiveData<Boolean> {
        return swipeFragmentRight
    }

    /**
     * Decides whether an action belongs on a reason page. No selected item means it is kept. A
     * selected item with reasons is kept only if its first reason's order is at or after the
     * page's order; for example, page order 2 keeps a reason ordered 3 and drops one ordered 1. A
     * selected item with no reasons is dropped.
     */
    private fun isThisToBeCollectedInReasonScreenBucket(
        actionsRecommended: ActionsRecommended,
        reasonPageOrderId: Int,
        externalSessionId: String
    ): Boolean {
        if (actionsRecommended.getSelectedItem() == null) {
            return true
        }
        if (actionsRecommended.getSelectedItem().getReasons() != null && actionsRecommended.getSelectedItem()
                .getReasons().isNotEmpty()
        ) {
            return getOrderIdForReasonId(
                actionsRecommended.getSelectedItem().getReasons().get(0).getId(),
                externalSessionId
            ) >= reasonPageOrderId
        }
        return false
    }

    private fun getOrderIdForReasonId(reasonId: String, externalSessionId: String): Int {
        return DatabaseWrapper.getOrderIdForReasonId(reasonId, externalSessionId)
    }


    /**
     * Passes tab position 0, so the reason-order filter in the private overload never runs.
     */
    fun fetchSKUsForActionsTypeForReason(
        externalSessionId: String, actionTypeId: Int,
        reasonId: Int, isFromVersion3Ablv2Mix: Boolean = false
        , isActionFragment: Boolean = false
    ): MutableList<ActionsRecommended> {
        return fetchSKUsForActionsTypeForReason(
            externalSessionId,
            actionTypeId,
            reasonId,
            0,
            isFromVersion3Ablv2Mix,
            isActionFragment
        )
    }

    /**
     * Forces isActionFragment to false, so the mixed-version marking applies whenever
     * isFromVersion3Ablv2Mix is true.
     */
    fun fetchSKUsForActionsTypeForReason(
        externalSessionId: String, actionTypeId: Int,
        reasonId: Int, tabPosition: Int,
        isFromVersion3Ablv2Mix: Boolean = false
    ): MutableList<ActionsRecommended> {
        return fetchSKUsForActionsTypeForReason(
            externalSessionId,
            actionTypeId,
            reasonId,
            tabPosition,
            isFromVersion3Ablv2Mix,
            false
        )
    }

    /**
     * Loads the recommended actions for the type. Tabs after the first drop actions through
     * isThisToBeCollectedInReasonScreenBucket unless the mix flag is set. With the mix flag and
     * not from the action fragment, each action's performed flag is set by whether its id is among
     * the SKUs marked with the reason.
     */
    private fun fetchSKUsForActionsTypeForReason(
        externalSessionId: String, actionTypeId: Int,
        reasonId: Int, tabPosition: Int,
        isFromVersion3Ablv2Mix: Boolean,
        isActionFragment: Boolean = false
    ): MutableList<ActionsRecommended> {
        var actionRecommendedArrayList: MutableList<ActionsRecommended> = DatabaseWrapper.fetchActionsRecommendedForActionType(externalSessionId, actionTypeId.toString(), isActionFragment)

        if (tabPosition > 0 && !isFromVersion3Ablv2Mix) {
            val orderIdForReasonId =
                getOrderIdForReasonId(reasonId.toString(), externalSessionId)
            actionRecommendedArrayList = actionRecommendedArrayList.filter {
                isThisToBeCollectedInReasonScreenBucket(
                    it,
                    orderIdForReasonId,
                    externalSessionId
                )
            }.toMutableList()
        }
        return if (isFromVersion3Ablv2Mix && !isActionFragment) {
            // Logs at error level under the tag "TAG" and reads kpiId, which must already be set.
            Log.e(
                "TAG",
                "older fetchSKUsForActionsTypeForReason: reasonId =" + reasonId.toString() + ", taskId =" + taskId + ", externalSessionId= " + externalSessionId + ", kpiId= " + kpiId
            )

            val skusMarkedWithReason =
                DatabaseWrapper.fetchSkusMarkedWithReason(reasonId, taskId, externalSessionId, kpiId)
            // Overwrites the flag on every item, so items not in the marked set are reset to
            // false.
            actionRecommendedArrayList.forEach {
                it.isIs_performed = skusMarkedWithReason.contains(it.getId())
            }
            actionRecommendedArrayList
        } else {
            actionRecommendedArrayList
        }
    }


    /**
     * Returns actionTableData at once. The map for the given tab is built and posted from IO.
     */
    fun fetchActionTableData(
        listOfActionsRecommended: List<ActionsRecommended>,
        actionTypeId: Int, reasonId: Int, tabPosition: Int
    ): LiveData<HashMap<Int, HashMap<ActionsRecommended, Map<Int, String>>>> {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fetchActionTableDataWork(
                    reasonId,
                    listOfActionsRecommended,
                    actionTypeId,
                    tabPosition
                )
            }
        }
        return actionTableData
    }

    /**
     * Replaces the cached list for this reason, then fetches column data for each action. Each
     * call posts a new outer map with one entry, so observers see only the latest tab; for
     * example, position 1 posts {1: {action to columns}}.
     */
    private suspend fun fetchActionTableDataWork(reasonId: Int, listOfActionsRecommended: List<ActionsRecommended>, actionTypeId: Int, position: Int) {
        actionsRecommendedList.remove(reasonId)
        actionsRecommendedList.put(reasonId, listOfActionsRecommended)

        // column data for each recommended action
        val hashMap: HashMap<ActionsRecommended, Map<Int, String>> = HashMap()
        listOfActionsRecommended.forEach {
            hashMap.put(it, fetchColumnDataForAction(actionTypeId, it.id))
        }

        val actionTableMap = HashMap<Int, HashMap<ActionsRecommended, Map<Int, String>>>()
        actionTableMap.put(position, hashMap)
        actionTableData.postValue(actionTableMap)
    }

    /**
     * Internal, so tests in the same module can call it. The query runs on the caller's thread.
     */
    internal fun fetchColumnDataForAction(
        actionTypeId: Int,
        actionId: Int
    ): Map<Int, String> {
        return DatabaseWrapper.fetchColumnDataForAction(actionTypeId, actionId)
    }

    /**
     * Serialises and stores the chosen reason for one action in a coroutine, and returns before
     * the write.
     */
    fun updateReasonSelectedForAction(
        answerStructure: ActionsOption?,
        actionTypeId: Int,
        actionId: Int,
        externalSessionId: String
    ) {
        viewModelScope.launch {
            updateReasonSelectedForActionAsync(answerStructure, actionTypeId, actionId, externalSessionId)
        }
    }

    // Runs the database update for the selected reason on the IO dispatcher
    private suspend fun updateReasonSelectedForActionAsync(answerStructure: ActionsOption?, actionTypeId: Int,
                                              actionId: Int, externalSessionId: String) =
        withContext(Dispatchers.IO) {
            updateReasonSelectedForActionWork(answerStructure, actionTypeId, actionId, externalSessionId)
        }

    /**
     * A null option is stored as an empty string. Otherwise the whole option is stored as Gson
     * JSON.
     */
    private suspend fun updateReasonSelectedForActionWork(data: ActionsOption?, actionTypeId: Int, actionId: Int, externalId: String) {
        val res: String = if (data != null) {
            val jsonString = Gson().toJson(data)
            jsonString
        } else
            ""

        DatabaseWrapper.updateReasonSelectedForAction(res, actionTypeId, actionId, externalId)
    }

    fun observeTotalMandatoryCount(): MutableLiveData<Int> = totalMandatoryCountLiveData

    fun observeMandatoryActionsAnsweredCount(): MutableLiveData<Int> = mandatoryActionsAnsweredCount

    fun incrementMandatoryActionsAnsweredCount() {
        // With no value yet, this posts 1. So 3 becomes 4, and null becomes 1. The value
        // read is the last one already dispatched to the main thread.
        mandatoryActionsAnsweredCount.postValue(
            mandatoryActionsAnsweredCount.value?.plus(1) ?: 1
        )
    }

    /**
     * A null value posts 0. There is no lower bound, so 0 becomes -1.
     */
    fun decrementMandatoryActionsAnsweredCount() {
        mandatoryActionsAnsweredCount.postValue(
            mandatoryActionsAnsweredCount.value?.minus(1) ?: 0
        )
    }


    /**
     * Starts a recount on IO that replaces both the total and the answered counts.
     */
    fun countTotalMandatoryActions(kpiId: String, externalSessionId: String) {
        viewModelScope.launch {
            countTotalMandatoryActionsIo(kpiId, externalSessionId)
        }
    }

    private suspend fun countTotalMandatoryActionsIo(kpiId: String, externalId: String) {
        withContext(Dispatchers.IO) {
            countTotalMandatoryActionsCount(kpiId, externalId)
        }
    }

    /**
     * Sums mandatory and answered counts over every action type of the KPI. For example, types
     * with 2/1 and 3/3 post a total of 5 and 4 answered.
     */
    private suspend fun countTotalMandatoryActionsCount(kpiId: String, externalId: String) {
        var mandatoryActionsCount = 0
        var mandatoryActionsAnsweredCount = 0

        DatabaseWrapper.fetchActionTypes(kpiId, externalId).forEach {
            mandatoryActionsCount += DatabaseWrapper.fetchMandatoryActionsRecommendedCount(externalId, it.id.toString())

            mandatoryActionsAnsweredCount += DatabaseWrapper.fetchMandatoryActionsAnsweredCount(externalId, it.id.toString())
        }

        this.mandatoryActionsAnsweredCount.postValue(mandatoryActionsAnsweredCount)
        totalMandatoryCountLiveData.postValue(mandatoryActionsCount)
    }

    /**
     * Runs synchronously. With no action types, both sums are 0 and it returns true.
     */
    fun isAllMandatoryActionsAnsweredForKpi(kpiId: Int, externalSessionId: String): Boolean {
        var mandatoryActionsCount = 0
        var mandatoryActionsAnsweredCount = 0
        DatabaseWrapper.fetchActionTypes(kpiId.toString(), externalSessionId).forEach { actionTypes ->
            mandatoryActionsCount += DatabaseWrapper.fetchMandatoryActionsRecommendedCount(
                externalSessionId,
                actionTypes.id.toString()
            )
            mandatoryActionsAnsweredCount += DatabaseWrapper.fetchMandatoryActionsAnsweredCount(
                externalSessionId,
                actionTypes.id.toString()
            )
        }
        return (mandatoryActionsCount == mandatoryActionsAnsweredCount)
    }

    /**
     * Runs synchronously for a single type; a type with no mandatory actions counts as fully
     * answered.
     */
    fun isAllMandatoryActionsAnswered(actionTypeId: Int, externalSessionId: String): Boolean {
        return (DatabaseWrapper.fetchMandatoryActionsRecommendedCount(
            externalSessionId,
            actionTypeId.toString()
        ) == DatabaseWrapper.fetchMandatoryActionsAnsweredCount(
            externalSessionId,
            actionTypeId.toString()
        ))

    }

    /**
     * True when the type has no mandatory recommended actions.
     */
    fun isAllActionsOptional(actionTypeId: Int, externalSessionId: String): Boolean {
        return (DatabaseWrapper.fetchMandatoryActionsRecommendedCount(
            externalSessionId,
            actionTypeId.toString()
        ) == 0)

    }

    /**
     * Same test as isAnyMandatoryActionAnswered, narrowed to one reason through the four-argument
     * count query.
     */
    fun isAnyMandatoryActionAnsweredForReason(
        actionTypeId: Int,
        externalSessionId: String,
        reasonId: String
    ): Boolean {
        return (DatabaseWrapper.fetchMandatoryActionsAnsweredCount(
            externalSessionId,
            actionTypeId.toString(),
            reasonId,
        ) > 0)
    }

    fun isAnyMandatoryActionAnswered(actionTypeId: Int, externalSessionId: String): Boolean {
        return (DatabaseWrapper.fetchMandatoryActionsAnsweredCount(
            externalSessionId,
            actionTypeId.toString()
        ) > 0)
    }

    /**
     * Read-only when the action is already synced, or when the session does not fall on the same
     * day.
     */
    fun isReadOnly(externalSessionId: String, kpiId: String): Boolean {
        return DatabaseWrapper.isActionSynced(externalSessionId, kpiId) || !fetchOnSameDate(
            externalSessionId
        )
    }

    fun fetchActionTableHeading(actionTypeId: Int): List<String> {
        return DatabaseWrapper.fetchActionTableHeading(actionTypeId)
    }

    /**
     * Stores the choice in preferences keyed by type, reason and session, not in the database.
     */
    fun setNoneOfTheAboveSelected(
        actionTypeId: String,
        reasonId: String,
        externalSessionId: String
    ) {
        AllavioPreferences.saveNoneOfTheAboveSelected(
            App.appInstance,
            actionTypeId,
            reasonId,
            externalSessionId
        )
    }

    /**
     * Clears the preference entry for the same three keys used by setNoneOfTheAboveSelected.
     */
    fun removeNoneOfTheAboveSelected(
        actionTypeId: String,
        reasonId: String,
        externalSessionId: String
    ) {
        AllavioPreferences.removeNoneOfTheAboveSelected(
            App.appInstance,
            actionTypeId,
            reasonId,
            externalSessionId
        )
    }

    /**
     * Reads the preference entry for the same three keys.
     */
    fun isNoneOfTheAboveSelected(
        actionTypeId: String,
        reasonId: String,
        externalSessionId: String
    ): Boolean {
        return AllavioPreferences.isNoneOfTheAboveSelected(
            App.appInstance,
            actionTypeId,
            reasonId,
            externalSessionId
        )
    }

    /**
     * Compares the reason's name with "others" exactly, including case.
     */
    fun isHideNoneOfTheBelowRadioButton(reasonId: String, externalSessionId: String): Boolean {
        return (DatabaseWrapper.getNameForReasonId(reasonId, externalSessionId) == "others")
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    fun updateActionsRecommendedCompleted(
        actionId: Int,
        externalSessionId: String,
        actionTypeId: Int,
        isActionCompleted: Boolean
    ) {
        DatabaseWrapper.updateActionsRecommendedCompleted(
            actionId,
            externalSessionId,
            actionTypeId,
            isActionCompleted
        )

    }

    /**
     * Runs synchronously and passes the caller's store, task and KPI rather than the stored
     * fields.
     */
    fun updateActionsRecommendedAnswered(
        actionId: Int,
        reasonId: Int,
        storeId: String,
        taskId: String,
        externalSessionId: String,
        kpiId: String,
        isChecked: Boolean
    ) {
        DatabaseWrapper.updateActionsRecommendedAnswered(
            actionId, reasonId, storeId, taskId,
            externalSessionId, kpiId, isChecked
        )

    }

    /**
     * Loads the stored session, then forces flash off, zoom 0, portrait and DEMO_MODE_CLOUD on the
     * returned object.
     */
    fun fetchCurrentSession(externalSessionId: String): Session {
        return fetchCurrentSessionFromDb(externalSessionId).apply {
            isFlash = false
            zoomLevel = 0
            isLandscape = false
            captureMode = CaptureMode.MODE.DEMO_MODE_CLOUD
        }
    }

    /**
     * Converts the external id to an internal id and passes a new Session for the lookup to fill.
     */
    private fun fetchCurrentSessionFromDb(externalSessionId: String?): Session {
        return DatabaseWrapper.fetchCurrentSession(
            DatabaseWrapper.getInternalSessionIdFromExternalId(
                externalSessionId
            ).toLong(), Session()
        )
    }
}
