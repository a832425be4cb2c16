/*
 * Runs a foreground service that uploads captured session photos and confirms them with the
 * server. Each start request queues a session id, where 0 means every pending session. A handler
 * on a private background thread drains that queue: it settles sessions whose images are already
 * synced, sends pending confirmations, creates server-side sessions and, once those create calls
 * finish, reads the images to upload from the database. Images go through a V1 or V2 upload whose
 * callbacks update the shared Counts tally, the progress notification and session status
 * broadcasts; V2 successes can lead to an upload confirmation whose mismatched ids may trigger
 * re-uploads. The service stops itself when the tally shows every queued image processed.
 */
package allavio.infiviz.services

import android.app.PendingIntent
import android.app.Service
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import allavio.infiviz.App
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.IntentConstants
import allavio.infiviz.MainActivity
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.analytics.mixpanel.MixPanelUtils
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.network.ApiWrapper
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.network.pojo.req.uploadv2.ImageUploadReqModel
import allavio.infiviz.network.pojo.res.UploadPhotoResponse
import allavio.infiviz.network.pojo.res.uploadv2.ConfirmUploadResModel
import allavio.infiviz.network.pojo.res.uploadv2.ImageUploadResModel
import allavio.infiviz.network.pojo.res.uploadv2.SessionCountResModel
import allavio.infiviz.notification.InfiNotification
import allavio.infiviz.notification_fallback.NFallbackAlarmManager
import allavio.infiviz.utils.StringResourceLanguageUtils

import java.util.Stack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.Response

class UploadSessionService : Service() {
    /**
     * Coordinates from the most recent start intent; every upload and analytics event of this
     * instance uses them. markSessionSyncedOrReUpload unwraps them with !!, which holds because
     * they are only ever assigned non-null values.
     */
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
    private var mBuilder: NotificationCompat.Builder? = null
    /**
     * Per-session count of mismatch-triggered re-uploads, keyed by internal session id; it lives
     * as long as the service instance and is not cleared by stopThisService.
     */
    private val sessionImagesRetryCount = HashMap<String, Int>()
    private var notificationManager: NotificationManagerCompat? = null
    /**
     * Tally of queued versus processed images; set in onCreate and replaced by a fresh instance in
     * stopThisService, so progress and completion checks start from zero for the next run.
     */
    lateinit var imageUploadCount: Counts
    val nFallbackAlarmManager = NFallbackAlarmManager()
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The handler thread serialises all start requests; the blocking confirmation calls in
        // ServiceHandler run on it rather than on the main thread.
        val thread = HandlerThread("SyncPhotosServiceArguments")
        thread.start()

        imageUploadCount = Counts()
        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(mServiceLooper!!)
        // Empty unsynced sessions are deleted off the main thread, concurrently with whatever the
        // handler starts doing.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                removeUnsyncedEmptySessions()
            }
        }

    }

    /**
     * Set once a whole-database sync (group id 0) has run; later requests for id 0 then send no
     * handler message until onDestroy clears the flag.
     */
    private var isSyncAllCalled = false
    /**
     * FIFO of requested session ids shared between onStartCommand on the main thread and the
     * handler thread, so every access is synchronized on the list itself; 0 stands for all
     * sessions.
     */
    private val rememberSessionUploading = ArrayList<Long>()
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // A missing extra yields 0, which the rest of the service treats as a request to sync
        // every session.
        val groupId = intent.getLongExtra("session_id", 0)
        synchronized(rememberSessionUploading) {
            rememberSessionUploading.add(groupId)
        }
        latitude = intent.getDoubleExtra(IntentConstants.LATITUDE, 0.0)
        longitude = intent.getDoubleExtra(IntentConstants.LONGITUDE, 0.0)
        //      mainActivityIntent
        val mainActivityIntent = Intent(this, MainActivity::class.java)
        // From API level S on, a PendingIntent needs an explicit mutability flag, hence the
        // immutable variant there.
        val mPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, mainActivityIntent,
                    PendingIntent.FLAG_IMMUTABLE)

        } else {
            PendingIntent.getActivity(this, 0, mainActivityIntent, 0)
        }
        AllavioPreferences.saveImageServiceRunningPref(this, true)
        mBuilder = NotificationCompat.Builder(this, "InfiVizShotsChannel_MULTIPLE")
                .setContentTitle("Infiviz-shots")
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.upload_session_service_preparing_to_syc_images))
                .setSmallIcon(R.drawable.logo)
                .setProgress(100, 0, false)
                .setContentIntent(mPendingIntent)
        notificationManager = NotificationManagerCompat.from(this)

        // The same notification id 1 is passed to startForeground and reused by notifyUi, so
        // progress updates replace this notification instead of adding new ones.
        notificationManager!!.notify(1, mBuilder!!.build())

        startForeground(1, mBuilder?.build())
        val msg = mServiceHandler!!.obtainMessage()
        msg.arg1 = startId
        // For each start request, send a message with the start ID to start a job
        if (isSyncAllCalled && groupId == 0L) {
            return START_NOT_STICKY
        }
        // ServiceHandler overwrites this field from the queue before using it, so the id actually
        // processed comes from rememberSessionUploading.
        mServiceHandler?.groupId = groupId
        mServiceHandler!!.sendMessage(msg)
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service;
        // pending work waits for the next explicit start.
        return START_NOT_STICKY
    }

    /**
     * Moves failed sessions whose images all count as synced to status 8, so the later
     * pending-confirmation pass re-sends their confirmation instead of re-uploading them.
     */
    private fun markSessionPendingUploadConfirmationIfAllImagesSynced() {
        val sessionIdsWithFailedStatus = DatabaseWrapper.getFailedSessionIds()
        for (sessionId in sessionIdsWithFailedStatus) {
            val values = ContentValues()
            if (DatabaseWrapper.checkIfSessionIsSynced(sessionId)) {
                // 8: pending upload confirmation
                values.put("status", 8)
                App.database.update("session_table",
                        values,
                        "session_id=" + sessionId,
                        null)
            }
        }
    }

    /**
     * Creates server-side sessions for unsynced sessions, then hands over to fetchSessionFromDb.
     * The stack acts only as a counter of outstanding create calls: one null is pushed per request
     * and popped in each completion hook, and the completion that empties it triggers the image
     * fetch. For example, with three sessions the pushes bring it to 3 and the third completion
     * brings it back to 0. With no unsynced sessions the image fetch starts directly.
     */
    private fun syncAllSessions(groupId: Long) {
        if (groupId == 0L) {
            isSyncAllCalled = true
        }
        val unSyncedSessions =
                if (groupId == 0L) DatabaseWrapper.fetchUnSyncedSessionsAll()
                else DatabaseWrapper.fetchUnSyncedSessions(groupId.toString())

        if (unSyncedSessions.size > 0) {
            val stack = Stack<String?>()
            for (item in unSyncedSessions) {
                stack.push(null)
                ApiWrapper.callCreateSession(item, object : InfiCallback<SessionCountResModel>() {
                    override fun onResponse(response: Response<SessionCountResModel>) {
                        if (response.isSuccessful) {
                            // A successful reply without an external id is treated like a failure:
                            // the session is flagged for retry, and uploadImage keeps flagged
                            // sessions without an external id off the V1 path.
                            if (response.body()?.sessionCountData?.sessionExternalId != null) {
                                MixPanelUtils.logAnalyticsEventForGlobalSessionIdCreated(item.sessionId, response.body()?.sessionCountData?.sessionExternalId!!, latitude, longitude)
                                DatabaseWrapper.addExternalId(item.sessionId!!, response.body()?.sessionCountData?.sessionExternalId!!)
                            } else {
                                DatabaseWrapper.addRetry(item.sessionId!!)
                            }
                        }
                    }

                    override fun onComplete(isSuccess: Boolean) {
                        super.onComplete(isSuccess)
                        // Failures still pop the stack below, so one failing create call does not
                        // block image uploads for the other sessions.
                        if (!isSuccess) {
                            DatabaseWrapper.addRetry(item.sessionId!!)
                            Utils.sessionStatusChanges(this@UploadSessionService.baseContext, item.sessionId!!)
                            failedNotification()
                        }
                        stack.pop()
                        if (stack.empty()) {
                            fetchSessionFromDb(groupId)
                        }
                    }
                })

            }
        } else {
            fetchSessionFromDb(groupId)
        }
    }

    /**
     * Starts the questionnaire service for a synced session only when the survey-questions
     * preference is set; from API 26 startForegroundService is used, since background apps there
     * may not start ordinary services.
     */
    private fun uploadSurvey(sessionId: String, latitude: Double, longitude: Double) {
        if (AllavioPreferences.getSurveyQuestions(this))
        {
            val surveyQuestionIntent = Intent(this, UploadSessionQuestionnaireSurveyService::class.java)
            surveyQuestionIntent.putExtra("session_id", sessionId)
            surveyQuestionIntent.putExtra(IntentConstants.LATITUDE, latitude)
            surveyQuestionIntent.putExtra(IntentConstants.LONGITUDE, longitude)

            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(surveyQuestionIntent)
            } else {
                startService(surveyQuestionIntent)
            }
        }
    }

    /**
     * Collects queued images either for every unsynced session (group 0) or for one session. Each
     * non-empty session is marked syncing and broadcast before its images are merged into one flat
     * list. If nothing is left and the tally shows no uploads in flight, the service stops;
     * otherwise the lists go to startUploading, even when empty.
     */
    internal fun fetchSessionFromDb(groupId: Long) {//fetch session from db
        val fetchImagesToUploadV2 = if (groupId == 0L) DatabaseWrapper.fetchUnSyncedSessionsToUpload() else DatabaseWrapper.fetchSessionsToUpload(groupId)
        var tempImageToUpload = ArrayList<ImageUploadReqModel>()
        for ((_, value) in fetchImagesToUploadV2) {
            if (value.isNotEmpty()) {
                try {
                    // The session is identified by the first image's groupId; a null or
                    // non-numeric id throws and is caught, skipping only the status update for
                    // that entry.
                    val sessionId = value[0].groupId!!.toLong()
                    DatabaseWrapper.markSessionSyncing(sessionId)
                    Utils.sessionStatusChanges(baseContext, sessionId)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            tempImageToUpload.addAll(value)
        }

        if (tempImageToUpload.isEmpty()) {
            // An empty Counts also counts as completed (0 <= 0), so a first run with nothing to
            // upload stops here.
            if (imageUploadCount.isCompleted()) {
                try {
                    Utils.sessionStatusChanges(baseContext, sessionId = groupId)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                stopThisService()
                return
            }
        }
        startUploading(fetchImagesToUploadV2, tempImageToUpload)
    }

    /**
     * putAll replaces any earlier list for the same key, while totalImagesToUpload grows with
     * every call, so re-fetched sessions add their images to the overall total again. The map keys
     * must match the lookup in Counts.uploadResponse (external session id, else groupId) for
     * per-session completion to be detected.
     */
    private fun startUploading(fetchImagesToUpload: HashMap<String, ArrayList<ImageUploadReqModel>>, tempImageToUpload: ArrayList<ImageUploadReqModel>) {
        imageUploadCount.totalSessionImagesToUpload.putAll(fetchImagesToUpload)
        imageUploadCount.totalImagesToUpload.addAll(tempImageToUpload)
        notifyUi()

        checkAndStartUploading(tempImageToUpload)
    }

    /**
     * Progress is -1 only when nothing has been queued, which skips both the update and the
     * completion check. The notification is refreshed only while a token preference exists; for
     * example, 3 of 4 processed shows 75 percent and "Syncing.. 3/4".
     */
    internal fun notifyUi() {
        if (imageUploadCount.fetchProgress() == -1) return
        if (mBuilder == null) return

        if (AllavioPreferences.getTokenPref(this) != null) {
            mBuilder!!.setProgress(100, imageUploadCount.fetchProgress(), false)
            mBuilder!!.setContentText(imageUploadCount.fetchSyncingText())
            notificationManager!!.notify(1, mBuilder!!.build())
        }
        if (imageUploadCount.isCompleted()) {
            stopThisService()
        }
    }

    /**
     * Asks the server to confirm all stored image ids of a session, and a null id list marks the
     * session failed straight away. On success the server's mismatched ids are recorded and decide
     * between marking the session synced and re-uploading. A failed call leaves the session
     * pending confirmation, so a later handler pass sends it again through
     * confirmPhotoUploadForPendingConfirmations.
     */
    internal fun confirmPhotoUpload(externalSessionId: String, internalSessionId: String, imageSetId: Int) {
        Utils.sessionStatusChanges(baseContext, internalSessionId.toLong())

        val internalDbIds = DatabaseWrapper.fetchALLImageDbIds(internalSessionId)
        if (internalDbIds == null) {
            DatabaseWrapper.markSessionFailed(internalSessionId)
            Utils.sessionStatusChanges(baseContext, internalSessionId.toLong())
            return
        }
        ApiWrapper.callConfirmPhotoUpload(externalSessionId, internalDbIds, imageSetId, object : InfiCallback<ConfirmUploadResModel>() {
            override fun onResponse(response: Response<ConfirmUploadResModel>) {
                if (response.isSuccessful) {
                    DatabaseWrapper.markIfImageMismatched(internalSessionId, response.body()?.data?.misMatchingIds)
                    // A null mismatch list skips both outcomes, leaving the session status as the
                    // database already has it.
                    response.body()?.data?.misMatchingIds?.let {
                        markSessionSyncedOrReUpload(it, internalSessionId);
                        if (it.isNotEmpty())
                            failedNotification()
                    }
                }
            }

            override fun onComplete(isSuccess: Boolean) {
                super.onComplete(isSuccess)
                if (!isSuccess) {
                    failedNotification()
                    DatabaseWrapper.markPendingUploadedConfirmation(internalSessionId)
                }
                Utils.sessionStatusChanges(baseContext, internalSessionId.toLong())

                // Confirmation can finish after the last upload callback, so completion is checked
                // again here.
                if (imageUploadCount.isCompleted()) {
                    stopThisService()
                }
            }

        })
    }

    /**
     * Blocking variant run on the handler thread for sessions already pending confirmation. It
     * passes fromPendingConfirmation = true, so mismatches are only recorded and notified, never
     * re-uploaded from here. Any exception, including one thrown by execute, ends in a failure
     * notification.
     */
    private fun confirmPhotoUploadForPendingConfirmations(externalSessionId: String, internalSessionId: String) {
        try {
            val dbIds = DatabaseWrapper.fetchALLImageDbIds(internalSessionId)
            if (dbIds == null) {
                DatabaseWrapper.markSessionFailed(internalSessionId)
                return
            }
            val imageSetId = DatabaseWrapper.getSessionDemoImageSetId(externalSessionId)
            // Network call
            val response = ApiWrapper.callConfirmPhotoUpload(externalSessionId, dbIds, imageSetId).execute()
            if (response.isSuccessful) {
                DatabaseWrapper.markIfImageMismatched(internalSessionId, response.body()?.data?.misMatchingIds)
                response.body()?.data?.misMatchingIds?.let {
                    markSessionSyncedOrReUpload(it, internalSessionId, true);
                    if (it.isNotEmpty())
                        failedNotification()
                }
            } else {
                failedNotification()
            }
        } catch (e: Exception) {
            failedNotification()
            e.printStackTrace()
        }
    }

    internal fun failedNotification() {
        InfiNotification.showImageUploadFailed(this)
    }

    /**
     * An empty mismatch list means the server reports no missing images: the survey service is
     * started, the fallback alarm is set up for the session, and the session is marked synced. A
     * non-empty list triggers a re-upload only on the asynchronous confirmation path.
     */
    internal fun markSessionSyncedOrReUpload(mismatchedIds: ArrayList<Int>, sessionId: String, fromPendingConfirmation: Boolean = false) {
        if (mismatchedIds.isEmpty()) {
            uploadSurvey(sessionId, latitude!!, longitude!!);
            nFallbackAlarmManager.setupAlarmFirstTime(this, "" + sessionId);
            DatabaseWrapper.checkAndMarkSessionSynced(sessionId)
            try {
                Utils.sessionStatusChanges(baseContext, sessionId.toLong())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            if (!fromPendingConfirmation)
                reUploadIfImageIdMismatched(mismatchedIds, sessionId);
        }
    }

    /**
     * Allows at most two re-upload rounds per session per service instance: the count goes from 0
     * to 1, then from 1 to 2, and a third mismatch report does nothing. Each round re-reads only
     * that session's queued images through fetchSessionFromDb.
     */
    private fun reUploadIfImageIdMismatched(mismatchedIds: ArrayList<Int>, sessionId: String) {
        if (!sessionImagesRetryCount.containsKey(sessionId)) {
            sessionImagesRetryCount[sessionId] = 0
        }
        val retryCount = sessionImagesRetryCount[sessionId]!!
        if (retryCount < 2) {
            sessionImagesRetryCount[sessionId] = retryCount + 1
            if (mismatchedIds.isNotEmpty()) {
                fetchSessionFromDb(sessionId.toLong());
            }
        }
    }

    /**
     * Returns at once; the "end" log is written before any upload runs, since the work happens in
     * the launched coroutine.
     */
    private fun checkAndStartUploading(imagesToUpload: ArrayList<ImageUploadReqModel>) {
        Log.w("UploadService", "checkAndStartUploading start")
        GlobalScope.launch {
            checkAndStartUploadingThread(imagesToUpload);
        }
        Log.w("UploadService", "checkAndStartUploading end")
    }

    /**
     * Uploads are issued in list order on the default dispatcher; results are handled in the
     * callbacks that uploadImage passes, not in this loop.
     */
    suspend fun checkAndStartUploadingThread(imagesToUpload: ArrayList<ImageUploadReqModel>) {
        withContext(Dispatchers.Default) {
            Log.w("UploadService", "checkAndStartUploadingThread start")
            for (item in imagesToUpload) {
                uploadImage(item)
            }
            Log.w("UploadService", "checkAndStartUploadingThread end")
        }
    }

    /**
     * Uploads one image and, in the completion hook, records the outcome in the tally, sends
     * status broadcasts and stops the service once every queued image is processed. The V1 path
     * marks a session synced itself when its last image completes, while the V2 path leaves that
     * to confirmPhotoUpload.
     */
    internal fun uploadImage(item: ImageUploadReqModel) {
        // Sessions without an external id that are not marked for retry go through the V1 upload
        if (item.externalSessionId == null && !DatabaseWrapper.checkRetry(item.groupId!!.toLong())) {
            MixPanelUtils.logAnalyticsEventForPhotoUploadStarted(item.groupId, "", item.imagePath, "UPLOAD_API_VERSION_V1", latitude, longitude)
            ApiWrapper.uploadPhotoV1(item.imagePath, object : InfiCallback<UploadPhotoResponse>() {
                override fun onResponse(response: Response<UploadPhotoResponse>) {
                    if (response.isSuccessful) {
                        MixPanelUtils.logAnalyticsEventForPhotoUploadEnded(item.groupId, "", item.imagePath, "UPLOAD_API_VERSION_V1", latitude, longitude)
                        DatabaseWrapper.markImageUploaded(item, response.body()?.id!!.toInt());
                    }
                }

                override fun onComplete(isSuccess: Boolean) {
                    super.onComplete(isSuccess)
                    if (!isSuccess) {
                        MixPanelUtils.logAnalyticsEventForPhotoUploadFailed(item.groupId, "", item.imagePath, "UPLOAD_API_VERSION_V1", latitude, longitude)
                        markSessionFailed(item);
                        failedNotification()
                    }
                    // uploadResponse returns true when this image emptied its session's list,
                    // false when images remain, and null when the session has no list in the
                    // tally.
                    val sessionCompleted = imageUploadCount.uploadResponse(item, isSuccess)
                    try {
                        Utils.sessionImageChange(baseContext, sessionId = item.groupId?.toLong()!!)
                        // Comparing with true treats the null result as not completed.
                        if (sessionCompleted == true) {
                            // The fallback alarm is set only if the database already reports the
                            // session synced, checked before checkAndMarkSessionSynced runs.
                            if (DatabaseWrapper.checkIfSessionIsSynced(item.groupId)) {
                                nFallbackAlarmManager.setupAlarmFirstTime(this@UploadSessionService, "" + item.groupId);
                            }

                            DatabaseWrapper.checkAndMarkSessionSynced(item.groupId)
                            Utils.sessionStatusChanges(baseContext, sessionId = item.groupId!!.toLong())
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // The V1 path checks completion directly instead of calling notifyUi, so the
                    // progress notification is not refreshed after V1 uploads.
                    if (imageUploadCount.isCompleted()) {
                        stopThisService()
                    }
                }
            })
            return
        }
        item.externalSessionId?.let {
            MixPanelUtils.logAnalyticsEventForPhotoUploadStarted(item.groupId, it, item.imagePath, "UPLOAD_API_VERSION_V2", latitude, longitude)
            ApiWrapper.uploadPhotoV2(item, object : InfiCallback<ImageUploadResModel>() {
                override fun onResponse(response: Response<ImageUploadResModel>) {
                    if (response.isSuccessful) {
                        // A zero id is not taken as an upload; nothing is marked, and onComplete
                        // still counts the image according to isSuccess.
                        if (response.body()?.id != 0) {
                            MixPanelUtils.logAnalyticsEventForPhotoUploadEnded(item.groupId, it, item.imagePath, "UPLOAD_API_VERSION_V2", latitude, longitude)
                            // Confirmation is requested only when markImageUploaded returns true,
                            // with the session's demo image set id looked up by external id.
                            if (DatabaseWrapper.markImageUploaded(item, response.body()?.id!!)) {
                                item.externalSessionId?.let { externalSessionId ->
                                    confirmPhotoUpload(externalSessionId, item.groupId!!, DatabaseWrapper.getSessionDemoImageSetId(externalSessionId));
                                }
                            }
                            item.isUploaded = true
                        }
                    }
                }

                override fun onComplete(isSuccess: Boolean) {
                    super.onComplete(isSuccess)
                    if (!isSuccess) {
                        MixPanelUtils.logAnalyticsEventForPhotoUploadFailed(item.groupId, item.externalSessionId, item.imagePath, "UPLOAD_API_VERSION_V2", latitude, longitude)
                        markSessionFailed(item);
                        failedNotification()
                    }
                    val sessionCompleted = imageUploadCount.uploadResponse(item, isSuccess)
                    try {
                        Utils.sessionImageChange(baseContext, sessionId = item.groupId?.toLong()!!)
                        if (sessionCompleted == true) {
                            Utils.sessionStatusChanges(baseContext, sessionId = item.groupId!!.toLong())
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // notifyUi also runs the completion check, stopping the service once every
                    // queued image is processed.
                    notifyUi()
                }
            })
        }
    }

    /**
     * Marks the image's whole session failed; a null or non-numeric groupId only skips the status
     * broadcast.
     */
    internal fun markSessionFailed(item: ImageUploadReqModel) {
        DatabaseWrapper.markSessionFailed(item.groupId)
        try {
            Utils.sessionStatusChanges(baseContext, sessionId = item.groupId!!.toLong())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Undoes in-progress state on shutdown: sessions locked as syncing return to not synced,
     * queued ids are dropped and the syncing lock is released, so the next start reads them again
     * from the database. Quitting the looper ends the handler thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        isSyncAllCalled = false
        DatabaseWrapper.markAllLockForSyncingStateToNotSynced()
        synchronized(rememberSessionUploading) {
            rememberSessionUploading.clear();
        }
        DatabaseWrapper.releaseLockForSyncing()
        mServiceLooper?.quit()
    }

    /**
     * stopForeground(true) also removes the notification. Counts is replaced after stopSelf, so
     * callbacks arriving later see an empty tally, which counts as completed.
     */
    internal fun stopThisService() {
        stopForeground(true)
        stopSelf()
        imageUploadCount = Counts()
    }

    internal fun removeUnsyncedEmptySessions() {
        DatabaseWrapper.deleteUnsyncedEmptySessions()
    }

    private var mServiceLooper: Looper? = null
    private var mServiceHandler: ServiceHandler? = null

    // Handler that receives messages from the thread
    private inner class ServiceHandler(looper: Looper?) : Handler(looper!!) {
        /**
         * Overwritten by each id taken from the queue; the rest of the loop body uses it to choose
         * between the whole database (0) and one session.
         */
        var groupId: Long = 0
        /**
         * Drains rememberSessionUploading, so one message can process ids queued by several start
         * requests, and later messages find the queue empty and only run the failed-session pass.
         * For each id, sessions with status 20 or 21 go to the opportunistic upload service, and
         * sessions whose images are all synced move to pending confirmation. Pending confirmations
         * are then sent synchronously, and syncAllSessions starts session creation and uploads.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            markSessionPendingUploadConfirmationIfAllImagesSynced();
            while (true) {
                groupId = synchronized(rememberSessionUploading) {
                    if (rememberSessionUploading.isEmpty()) null else rememberSessionUploading.removeAt(0)
                } ?: break
                // For a sync-all request, every auto-uploaded session in a held-back state is
                // released, and every unsynced session whose images are all synced is moved to
                // pending confirmation.
                if (groupId == 0L) {
                    val sessionsAutoUploaded = DatabaseWrapper.fetchAutoUplodedAndToBeUploadedSessions()
                    for (sessionId in sessionsAutoUploaded) {
                        val sessionStatus = DatabaseWrapper.fetchSessionStatus(sessionId.toString())
                        // 20 and 21: sessions held back from automatic upload
                        if (sessionStatus == 20 || sessionStatus == 21) {
                            DatabaseWrapper.markSessionAsToBeUploaded(sessionId.toString())
                            startOpportunisticUpload(this@UploadSessionService, sessionId.toLong())
                        }
                    }
                    val sessions = DatabaseWrapper.fetchUnSyncedSessions()
                    for (sessionId in sessions) {
                        val syncAvailable = DatabaseWrapper.checkIfSessionIsSynced(sessionId.toString())
                        if (syncAvailable) {
                            DatabaseWrapper.markPendingUploadedConfirmation(sessionId.toString())
                        }
                    }

                } else {
                    val sessionStatus = DatabaseWrapper.fetchSessionStatus(groupId.toString())
                    if (sessionStatus == 20 || sessionStatus == 21) {
                        DatabaseWrapper.markSessionAsToBeUploaded(groupId.toString())
                        startOpportunisticUpload(this@UploadSessionService, groupId)
                        // A single session handed to the opportunistic service skips confirmation
                        // and syncAllSessions here.
                        continue
                    } else {
                        val syncAvailable = DatabaseWrapper.checkIfSessionIsSynced(groupId.toString())
                        // In the single-session path only status 3 sessions are promoted to
                        // pending confirmation, whereas the sync-all path promotes any fully
                        // synced unsynced session.
                        if (syncAvailable && sessionStatus == 3) {
                            DatabaseWrapper.markPendingUploadedConfirmation(groupId.toString())
                        }
                    }
                }

                val sessionsPendingUploadedConfirmation = if (groupId == 0L)
                        DatabaseWrapper.fetchSessionsPendingUploadConfirmation()
                else
                        DatabaseWrapper.fetchSessionsPendingUploadConfirmation(groupId);

                for (session in sessionsPendingUploadedConfirmation) {
                    // Both ids are needed for the confirmation call; otherwise the case is only
                    // reported to analytics and Crashlytics. For example, a null external id with
                    // internal id 42 produces "error calling confirmPhotoUpload as
                    // internalSessionId is 42 externalSessionId is null. ".
                    if (session.externalSessionId != null && session.internalSessionId != null) {
                        confirmPhotoUploadForPendingConfirmations(session.externalSessionId!!, session.internalSessionId!!)
                    } else {
                        var exceptionMessage = "error calling confirmPhotoUpload as ";
                        exceptionMessage += if (session.externalSessionId == null) "internalSessionId is " + session.internalSessionId + " externalSessionId" else ("externalSessionId is " + session.externalSessionId + " internalSessionId");
                        exceptionMessage += " is null. ";
                        // Any failure while reading the session or building the event is
                        // swallowed, so reporting never interrupts the loop.
                        try {
                            val sessionModelObject = DatabaseWrapper.fetchCurrentSession(session.internalSessionId!!.toLong(), null)
                            val eventProperties = JSONObject()
                            eventProperties.put("session taskType", sessionModelObject.taskType)
                            eventProperties.put("session survey_type", sessionModelObject.surveyFlow)
                            eventProperties.put("session storeId", sessionModelObject.storeId)
                            eventProperties.put("session category", sessionModelObject.category)
                            eventProperties.put("session isSessionUploaded", sessionModelObject.isSessionUploaded)
                            eventProperties.put("session status", sessionModelObject.status)

                            eventProperties.put("TIMESTAMP", "" + System.currentTimeMillis())
                            eventProperties.put(" EXCEPTION_MESSAGE", "" + exceptionMessage)

                            MixPanelUtils.logAnalyticsEventForBritanniaCrash(eventProperties)
                            FirebaseCrashlytics.getInstance().log(exceptionMessage)
                        } catch (e: Exception) {
                        }
                    }
                }

                // syncAllSessions is called once per dequeued id, after that id's pending
                // confirmations have been sent.
                syncAllSessions(groupId)
            }

        }

    }

    /**
     * The id is stored as an Int extra, truncating the Long, so the receiving service must read it
     * with an Int getter, unlike this service, which reads session_id as a Long.
     */
    private fun startOpportunisticUpload(context: Context, sessionId: Long) {
        val opUpUSIntent = Intent(context, OpportunisticUploadService::class.java)
        opUpUSIntent.putExtra("session_id", sessionId.toInt())

        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(opUpUSIntent)
        } else {
            context.startService(opUpUSIntent)
        }
    }

    /**
     * Progress tally for the current run: per-session lists of images still outstanding, plus
     * overall totals and outcome lists. Processed means uploaded or failed, and a run counts as
     * finished once processed reaches the total.
     */
    class Counts {
        var totalSessionImagesToUpload: HashMap<String, ArrayList<ImageUploadReqModel>> =
                HashMap()
        var totalImagesToUpload = ArrayList<ImageUploadReqModel>()
        var imagesSuccessfullyUploaded = ArrayList<ImageUploadReqModel>()
        var imagesFailedToUpload = ArrayList<ImageUploadReqModel>()

        /**
         * Example: 1 of 3 processed gives 1/3*100, truncated to 33; -1 signals an empty total to
         * notifyUi.
         */
        fun fetchProgress(): Int {
            return if (totalImagesToUpload.size == 0) -1 else (processedCount().toFloat() / totalImagesToUpload.size * 100).toInt()
        }

        fun isCompleted(): Boolean {
            return totalImagesToUpload.size <= processedCount()
        }

        private fun processedCount(): Int {
            return imagesSuccessfullyUploaded.size + imagesFailedToUpload.size
        }

        /**
         * For example, "Syncing.. 3/5 Failed: 1" when one of three processed images failed.
         */
        fun fetchSyncingText(): String {
            return if (imagesFailedToUpload.size > 0) {
                "Syncing.. " + processedCount() + "/" + totalImagesToUpload.size + " Failed: " + imagesFailedToUpload.size
            } else {
                "Syncing.. " + processedCount() + "/" + totalImagesToUpload.size
            }
        }

        /**
         * Records the outcome, then removes the image from its session's list, keyed by external
         * session id or by groupId when that is null. The items come from the same lists that
         * startUploading stored, so remove finds the entry.
         */
        fun uploadResponse(
                imageUploadReqModel: ImageUploadReqModel,
                success: Boolean
        ): Boolean? {
            if (success) {
                imagesSuccessfullyUploaded.add(imageUploadReqModel)
            } else {
                imagesFailedToUpload.add(imageUploadReqModel)
            }
            if (imageUploadReqModel.externalSessionId == null) {
                totalSessionImagesToUpload.get(imageUploadReqModel.groupId)?.remove(imageUploadReqModel)
                return totalSessionImagesToUpload.get(imageUploadReqModel.groupId)?.isEmpty()
            }
            totalSessionImagesToUpload.get(imageUploadReqModel.externalSessionId)?.remove(imageUploadReqModel)
            return totalSessionImagesToUpload.get(imageUploadReqModel.externalSessionId)?.isEmpty()

        }

        /**
         * Same lookup as uploadResponse without changing anything: true once every image of the
         * session has been processed, null if the session is not in the tally.
         */
        fun isSessionCompleted(imageUploadReqModel: ImageUploadReqModel): Boolean? {
            if (imageUploadReqModel.externalSessionId == null) {
                return totalSessionImagesToUpload.get(imageUploadReqModel.groupId)?.isEmpty()
            }
            return totalSessionImagesToUpload.get(imageUploadReqModel.externalSessionId)?.isEmpty()

        }
    }

}
