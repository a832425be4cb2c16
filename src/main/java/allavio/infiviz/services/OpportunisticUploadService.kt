/*
 * Runs a foreground service that uploads queued capture sessions in the background. Each start
 * intent carries an internal session id, which goes into a shared queue, and a handler message
 * wakes a background thread that drains that queue. For every id, the thread locks the session and
 * records it as in work. If the session is still unsynced, an IO coroutine first creates it on the
 * server, then uploads its images. Image callbacks count down per session, and when no images
 * under the retry limit remain, the session is unlocked. The service stops itself once the queue
 * and the in-work set are both empty.
 */
package allavio.infiviz.services

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import allavio.infiviz.R
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.network.ApiWrapper
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.network.pojo.req.uploadv2.ImageUploadReqModel
import allavio.infiviz.network.pojo.req.uploadv2.SessionCountReqModel
import allavio.infiviz.network.pojo.res.uploadv2.ImageUploadResModel
import allavio.infiviz.network.pojo.res.uploadv2.SessionCountResModel
import allavio.infiviz.utils.StringResourceLanguageUtils
import java.util.Collections
import java.util.Queue
import java.util.Stack
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.Response

class OpportunisticUploadService : Service() {
    /**
     * Internal session ids waiting for the handler thread; onStartCommand adds on the main thread
     * while the handler thread removes, so a concurrent queue is used.
     */
    private val sessionQueueForAutoUploading :Queue<Int> = ConcurrentLinkedQueue()
    private var serviceHandler: ServiceHandler? = null
    private lateinit var serviceLooper: Looper
    private var mBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManagerCompat? = null
    /**
     * String ids of sessions taken off the queue and not yet unlocked; entries are added in
     * handleMessage and removed only in provideUnLockToSession.
     */
    private val workingSessions: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())


    /**
     * SupervisorJob keeps one failed session coroutine from cancelling the others; onDestroy
     * cancels it and with it every coroutine still running.
     */
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)


    /**
     * Each message drains the whole queue, so extra messages sent while a drain is running find
     * the queue empty and do nothing.
     */
    inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Iterate until there are no queued sessions left.
            while (sessionQueueForAutoUploading.isNotEmpty()) {
                // The id is read with peek and removed only after it joins workingSessions, so
                // onStartCommand's duplicate check always finds it in at least one of the two
                // collections.
                var sessionId = sessionQueueForAutoUploading.peek() ?: 0
                provideLockToSession(sessionId)
                workingSessions.add(sessionId.toString())
                val listOfSessions =
                    DatabaseWrapper.fetchUnSyncedSessions(sessionQueueForAutoUploading.remove().toString())
                if (listOfSessions.isNotEmpty()) {
                    // The loop does not wait for this coroutine, so several sessions can upload at
                    // the same time while the handler moves on to the next id.
                    coroutineScope.launch(Dispatchers.IO) {
                        if (callCreateSessionApi(listOfSessions[0])) {
                            listOfSessions[0].sessionId?.let {
                                uploadImagesForSession(it)
                            }
                        } else {
                            // When creation fails, the session is released and is not retried here
                            // until another start intent queues it again.
                            provideUnLockToSession(sessionId.toString())
                            checkAndStopService()
                        }
                    }

                } else {
                    // If session is already synced, just upload the pending images in that session.
                    coroutineScope.launch {
                        uploadImagesForSession(sessionId.toLong())
                    }
                }
            }
            return
        }
    }


    override fun onCreate() {
        super.onCreate()
        // The thread's looper backs ServiceHandler; this must run before onStartCommand so that
        // serviceHandler is non-null when messages are sent.
        HandlerThread("opportunistic-upload", Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()
            serviceLooper = looper
            serviceHandler = ServiceHandler(serviceLooper)
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showNotification()
        // A null intent or a missing extra yields 0, which is queued like any other id.
        val sessionIdForAutoUpload = intent?.getIntExtra("session_id", 0) ?: 0
        // The working set holds strings, so the int id is converted before the lookup; an id
        // already queued or in work is only logged.
        if (sessionQueueForAutoUploading.doesNotContain(sessionIdForAutoUpload) &&
            workingSessions.doesNotContain(sessionIdForAutoUpload.toString())
        ) {
            Log.e("AutoUpload", "onStartCommand:  session id picked ${sessionIdForAutoUpload}")
            sessionQueueForAutoUploading.add(sessionIdForAutoUpload)
        } else {
            Log.e(
                "AutoUpload",
                " Ignored for onStartCommand:  session id picked ${sessionIdForAutoUpload}"
            )
        }
        // Process the queued sessions on the handler's background thread.
        serviceHandler?.obtainMessage()?.also { msg ->
            serviceHandler?.sendMessage(msg)
        }
        // If we get killed after returning from here, don't restart.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun showNotification() {
        val notificationIntent = Intent(this, OpportunisticUploadService::class.java)
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 (API 31) on, so older
        // versions pass no flags.
        var pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, notificationIntent, 0)
        }

        mBuilder = NotificationCompat.Builder(this, "InfiVizShotsChannel")
            .setContentTitle("Infiviz-shots")
            .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.opportunistic_upload_service_auto_upload_in_progress)).setSmallIcon(R.drawable.logo)
            .setProgress(100, 0, true)
            .setContentIntent(pendingIntent)
        notificationManager = NotificationManagerCompat.from(this)
        // Every start command posts under the same id 111, which replaces the existing
        // notification instead of adding a new one.
        notificationManager!!.notify(111, mBuilder!!.build())
        startForeground(111, mBuilder?.build())
    }

    /**
     * fetchSessionsToUpload returns a map from external session id to image models. Only this
     * session's entry is filtered down to images with retryCount below 3. For example, retry
     * counts 0, 3, 2 leave two images. The assignment inserts that key even when it was absent, so
     * the map always has at least this entry.
     */
    fun uploadImagesForSession(internalSessionId: Long) {
        val listOfSessions = DatabaseWrapper.fetchSessionsToUpload(internalSessionId)
        // Get external Id for server calls.
        val externalSessionIdForInternalId =
            DatabaseWrapper.getExternalSessionId(internalSessionId.toString()) ?: internalSessionId.toString()
        // Skip images that have already been retried 3 times.
        listOfSessions[externalSessionIdForInternalId] =
            ArrayList<ImageUploadReqModel>(listOfSessions[externalSessionIdForInternalId]?.filter { it.retryCount < 3 }.orEmpty())
        var imagesCountStack: Stack<String>
        for (sessions in listOfSessions) {
            // An empty entry means nothing is left to send. imagesUploadComplete then re-reads the
            // database, unlocks the session and may stop the service, and break skips any
            // remaining entries.
            if (sessions.value.isEmpty()) {
                imagesUploadComplete(internalSessionId)
                break
            }
            // A fresh stack per entry is shared by all of that entry's upload callbacks.
            imagesCountStack = Stack()
            for (session in sessions.value) {
                // Each image pushes one entry before any upload starts and its onComplete pops
                // one, so the stack works as a countdown: the pop that empties it triggers the
                // completion check for the session.
                imagesCountStack.push(null)
            }
            // All pushes finish before the first upload starts, so a callback that completes early
            // cannot empty the stack too soon. With 3 images, the third pop triggers the
            // completion check.
            for (session in sessions.value) {
                uploadImage(session, internalSessionId, imagesCountStack)
            }
        }
    }


    /**
     * Hands the session over to UploadSessionService as a Long extra; a non-numeric id makes
     * toLong throw.
     */
    private fun startUploadSession(context: Context, sessionId: String) {
        val intent = Intent(context, UploadSessionService::class.java)
        intent.putExtra("session_id", sessionId.toLong())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    private fun <T> Queue<T>.doesNotContain(element: T): Boolean {
        return !(this.contains(element))
    }

    private fun <T> Set<T>.doesNotContain(element: T): Boolean {
        return !(this.contains(element))
    }

    /**
     * Called to know if the session is synced.
     */
    fun imagesUploadComplete(internalSessionId: Long) {
        val externalSessionId =
            DatabaseWrapper.getExternalSessionId(internalSessionId.toString()) ?: internalSessionId.toString()
        var isSessionUploadedCompletely = false
        var listOfSessions = DatabaseWrapper.fetchSessionsToUpload(internalSessionId)
        listOfSessions[externalSessionId] =
            ArrayList<ImageUploadReqModel>(listOfSessions[externalSessionId]?.filter { it.retryCount < 3 }.orEmpty())
        // The key was just assigned, so size is at least 1 and the !! on the entry cannot fail
        // here.
        if (listOfSessions.size > 0 && listOfSessions[externalSessionId]?.size!! > 0) {
            // Session is not synced yet.
            Log.i("AutoUpload", "imagesUploadComplete: ${listOfSessions[externalSessionId]?.size}")
            uploadImagesForSession(internalSessionId)
        } else {
            // Session has been synced.
            isSessionUploadedCompletely = true
        }
        if (isSessionUploadedCompletely) {
            provideUnLockToSession(internalSessionId = internalSessionId.toString())
            checkAndStopService()
        }
    }

    fun checkAndStopService() {
        // Close the foreground service if there are no pending sessions.
        if (workingSessions.isEmpty() && sessionQueueForAutoUploading.isEmpty()) {
            // Passing true also removes the progress notification.
            stopForeground(true)
            stopSelf()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        // quitSafely lets messages already due run to completion before the looper stops.
        serviceLooper.quitSafely()
    }

    /**
     * A session with status 21 keeps its status; any other status is overwritten by the
     * auto-uploading mark.
     */
    private fun provideLockToSession(sessionId: Int) {
        val sessionStatusForAutoUpload =
            DatabaseWrapper.fetchSessionStatus(sessionId.toString())
        if (sessionStatusForAutoUpload == 21) {
            return
        }
        DatabaseWrapper.markSessionAsAutoUploading(sessionId.toString())
    }

    /**
     * this method is called to remove the lock for a session for auto-uploading service.
     * Also, it triggers for session/images upload if any left for uploading.
     */
    fun provideUnLockToSession(internalSessionId: String) {
        val sessionStatusForInternalId =
            DatabaseWrapper.fetchSessionStatus(internalSessionId)
        when (sessionStatusForInternalId) {
            20 -> DatabaseWrapper.markSessionUnsyncedIfAutoUploading(
                internalSessionId
            )
            21 -> {
                DatabaseWrapper.markSessionUnsyncedIftoBeUploaded(internalSessionId)
                if (DatabaseWrapper.checkIfSessionIsSynced(internalSessionId)) {
                    DatabaseWrapper.markPendingUploadedConfirmation(internalSessionId)
                }
                startUploadSession(this, internalSessionId)
            }
        }
        workingSessions.remove(internalSessionId)
    }

    /**
     * execute() is synchronous and blocks the calling thread, which is why callers run this on IO.
     */
    fun callCreateSessionApi(sessionReqModel: SessionCountReqModel): Boolean {

        var isSuccess = false
        try {
            val sessionCountApiResponse: Response<SessionCountResModel> =
                ApiWrapper.callCreateSession(sessionReqModel).execute()

            // The method returns true only when the server returns an external id, which is stored
            // for the session. A missing id or a thrown exception adds a retry, while a non-2xx
            // response returns false without adding one.
            if (sessionCountApiResponse.isSuccessful) {
                if (sessionCountApiResponse.body()?.sessionCountData?.sessionExternalId != null) {
                    DatabaseWrapper.addExternalId(
                        sessionReqModel.sessionId!!,
                        sessionCountApiResponse.body()?.sessionCountData?.sessionExternalId!!
                    )
                    isSuccess = true
                } else {
                    DatabaseWrapper.addRetry(sessionReqModel.sessionId!!)
                }
            } else {
                val responseErrorBody = sessionCountApiResponse.errorBody()
            }
        } catch (exception: Exception) {
            DatabaseWrapper.addRetry(sessionReqModel.sessionId!!)
            exception.printStackTrace()
        }
        return isSuccess
    }

    /**
     * With an external session id, the image is uploaded asynchronously and counted down in
     * onComplete. Without one, the retry count is incremented and the countdown happens right away
     * on the calling thread.
     */
    private fun uploadImage(item: ImageUploadReqModel, internalSessionId: Long, imagesCountStack: Stack<String>) {
        if (item.externalSessionId != null) {
            ApiWrapper.uploadPhotoV2(item, object : InfiCallback<ImageUploadResModel>() {
                override fun onResponse(response: Response<ImageUploadResModel>) {
                    if (response.isSuccessful) {
                        // A successful response whose id is 0 is treated as a failed upload and
                        // counts as a retry; any other id marks the image as uploaded under that
                        // id.
                        if (response.body()?.id != null && response.body()?.id == 0) {
                            try {
                                DatabaseWrapper.incrementImageRetry(item.imagePath)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        } else {
                            DatabaseWrapper.markImageUploaded(item, response.body()?.id!!)
                        }
                    }
                }

                override fun onComplete(isSuccess: Boolean) {
                    super.onComplete(isSuccess)

                    if (!isSuccess) {
                        try {
                            DatabaseWrapper.incrementImageRetry(item.imagePath)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                    Log.i("AutoUpload", "onComplete: image uploaded")
                    // Stack extends Vector, so each pop is synchronized even when callbacks for
                    // the same session finish on different threads.
                    imagesCountStack.pop()
                    if (imagesCountStack.isEmpty()) {
                        imagesUploadComplete(internalSessionId)
                    }
                }
            })
        } else {
            try {
                DatabaseWrapper.incrementImageRetry(item.imagePath)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // This pop runs synchronously, so when every image lacks an external id, the last pop
            // starts imagesUploadComplete before uploadImagesForSession has returned.
            imagesCountStack.pop()
            if (imagesCountStack.isEmpty()) {
                imagesUploadComplete(internalSessionId)
            }
        }
    }

    companion object {
        private val TAG = OpportunisticUploadService::class.simpleName
    }

}
