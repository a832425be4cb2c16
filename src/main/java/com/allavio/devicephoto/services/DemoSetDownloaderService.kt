/*
 * Runs a started foreground service that fills the local store with demo photo sets for each
 * category, photo type and evidence combination, and saves their images on the device. Each start
 * request becomes a Job in a main-thread queue, deduplicated by a string key, and a handler
 * message wakes a coroutine that works through the queue one job at a time under a mutex. A job
 * first reads the repository, and only when that is empty does it call the API, store the returned
 * sets and read them back. Missing images are then downloaded. Each job ends in
 * sendBroadcastAndCheckToClose, which broadcasts its status, pops it from the queue and stops the
 * service once nothing is left.
 */
package com.allavio.devicephoto.services

import android.app.PendingIntent
import android.app.Service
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
import com.allavio.devicephoto.R
import com.allavio.devicephoto.constants.Constant
import com.allavio.devicephoto.data.db.Database
import com.allavio.devicephoto.data.models.DemoSetModel
import com.allavio.devicephoto.data.network.ApiWrapper
import com.allavio.devicephoto.data.preference.DevicePhotosPreference
import com.allavio.devicephoto.data.repository.DemoPhotosSetRepo
import com.allavio.devicephoto.ui.DevicePhotosActivity
import com.allavio.devicephoto.utils.GlideHelper
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DemoSetDownloaderService : Service() {
    private var mServiceHandler: ServiceHandler? = null
    private var notificationManager: NotificationManagerCompat? = null
    private var mBuilder: NotificationCompat.Builder? = null

    // Looper from HandlerThread
    private var mServiceLooper: Looper? = null

    private val CHANNEL_ID = "InfiVizShotsChannel"
    lateinit var repository: DemoPhotosSetRepo

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope, and
     * onDestroy cancels this job to stop all work still running.
     */
    private val job: CompletableJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Keys of queued jobs, built by joining category, photo type and the evidence flag. For
     * example, "Shoes", "Front" and true give "ShoesFronttrue", and a null name adds "null". A key
     * is removed only when its job is popped, so a repeat request that arrives while that job is
     * queued or running is ignored.
     */
    private val rememberJob = HashSet<String>()
    /**
     * Queue of pending jobs, in arrival order. It is added to in onStartCommand and only read or
     * popped through Dispatchers.Main, so every access runs on the main thread. The head stays in
     * place while it is processed and is removed by sendBroadcastAndCheckToClose.
     */
    val jobList = ArrayList<Job>()
    /**
     * Each handler message launches a new coroutine to work the queue. The mutex lets only one of
     * them run the loop at a time, and a coroutine that gets the lock after the queue is empty
     * goes straight to stopping the service.
     */
    private val loopMutex = Mutex()

    inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The handler thread only starts the coroutine and returns, so blocking network,
            // database and image work runs on the IO dispatcher.
            coroutineScope.launch {
                withContext(Dispatchers.IO) {
                    loopMutex.withLock {
                    // The check runs again on every pass, so a job added by onStartCommand while
                    // the loop is running is still processed before the service stops.
                    while (withContext(Dispatchers.Main) { jobList.isNotEmpty() }) {
                        val currentJab = withContext(Dispatchers.Main) { jobList[0] }
                        val list = withContext(Dispatchers.IO) {
                            repository.getDemoPhotoSetFromRepo(
                                currentJab.categoryName,
                                currentJab.photoTypeName,
                                currentJab.isEvidence
                            )
                        }
                        // Stored sets are used as they are, with no API call, and only their
                        // missing images are fetched.
                        if (list.isNotEmpty()) {
                            checkAndDownloadRequiredPhotos(list)
                            withContext(Dispatchers.Main) {
                                sendBroadcastAndCheckToClose(currentJab, Constant.API_SUCCESS)
                            }
                        } else {
                            try {
                                val baseUrl =
                                    DevicePhotosPreference.getBaseUrlPref(this@DemoSetDownloaderService) ?: ""
                                val token =
                                    "token ${DevicePhotosPreference.getTokenPref(this@DemoSetDownloaderService)}"
                                val call = ApiWrapper.fetchDemoPhotoSets(
                                    baseUrl,
                                    token,
                                    currentJab.categoryName ?: "",
                                    currentJab.photoTypeName ?: "",
                                    currentJab.isEvidence
                                )
                                // A null call gives a null response, which falls through to the
                                // API_FAILED broadcast below.
                                val response = call?.execute()
                                // Only a successful response stores anything. The stored sets are
                                // then read back so the downloaded images are tracked against rows
                                // from the repository.
                                if (response != null && response.isSuccessful) {
                                    val apiResponse = response.body()
                                    val list = apiResponse?.data
                                    Log.i("TAG", "handleMessage: $list")
                                    if (list != null) {
                                        for (data in list) {
                                            repository.insertDemoSetCategory(
                                                data,
                                                currentJab.photoTypeName,
                                                currentJab.categoryName,
                                                currentJab.isEvidence
                                            )
                                        }
                                    }
                                    val demoPhotosSetFromRepo =
                                        withContext(Dispatchers.IO) {
                                            repository.getDemoPhotoSetFromRepo(
                                                currentJab.categoryName,
                                                currentJab.photoTypeName,
                                                currentJab.isEvidence
                                            )
                                        }
                                    // This runs even when the API returned no entries, in which
                                    // case the read-back list may be empty and nothing is
                                    // downloaded.
                                    checkAndDownloadRequiredPhotos(demoPhotosSetFromRepo)
                                }
                                // Update UI
                                withContext(Dispatchers.Main) {
                                    if (response != null && response.isSuccessful) {
                                        val demoPhotoApiResponse = response.body()
                                        val list = demoPhotoApiResponse?.data
                                        // Only a successful response with an empty data list
                                        // reports CATEGORY_NOT_AVAILABLE. A null body or null data
                                        // still reports API_SUCCESS.
                                        if (list != null && list.isEmpty()) {
                                            sendBroadcastAndCheckToClose(
                                                currentJab,
                                                Constant.CATEGORY_NOT_AVAILABLE
                                            )
                                        } else {
                                            sendBroadcastAndCheckToClose(
                                                currentJab,
                                                Constant.API_SUCCESS
                                            )
                                        }
                                    } else {
                                        sendBroadcastAndCheckToClose(currentJab, Constant.API_FAILED)
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception, whether from the call, from storing results or
                                // from downloading, still reports API_FAILED so the head job is
                                // popped. Without that pop, the while loop would keep retrying the
                                // same job.
                                withContext(Dispatchers.Main) {
                                    sendBroadcastAndCheckToClose(currentJab, Constant.API_FAILED)
                                }
                                e.printStackTrace()
                            }
                        }
                    }
                    // Reached once the queue is empty, including for a coroutine that waited on
                    // the mutex while another one emptied the queue.
                    stopSelf()
                    stopForeground(true)
                    }
                }
            }

        }
    }

    override fun onCreate() {
        super.onCreate()
        // Messages are handled on this background thread. onDestroy quits its looper.
        val thread = HandlerThread("demo_set_downloader_service")
        thread.start()

        repository = DemoPhotosSetRepo(Database.getDatabase(this))
        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(mServiceLooper!!)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the system restarts the service it may pass a null intent. That case returns the
        // default result without queuing any work.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        val categoryName = intent.getStringExtra(Constant.CATEGORY)
        val photoTypeName = intent.getStringExtra(Constant.PHOTO_TYPE)
        val isEvidence = intent.getBooleanExtra(Constant.IS_EVIDENCE, false)
        // Called for every request, duplicates included, so notification 112 is posted again and
        // the service stays in the foreground.
        showNotification()
        val currentJab = Job(categoryName, photoTypeName, isEvidence)
        // A duplicate request gets neither a queue entry nor a handler message, and its caller
        // hears about the result through the broadcast for the job already queued.
        if (!rememberJob.contains(categoryName + photoTypeName + isEvidence)) {
            jobList.add(currentJab)
            rememberJob.add(categoryName + photoTypeName + isEvidence)
            sendHandlerMsg(startId)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun showNotification() {
        val intent = Intent(this, DevicePhotosActivity::class.java)
        val pendingIntent: PendingIntent?
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(this, 0, intent, 0)
        }

        mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Infiviz-shots")
            .setContentText("Downloading demo photos..")
            .setSmallIcon(R.drawable.ic_gallery)
            .setProgress(100, 0, true)
            .setContentIntent(pendingIntent)
        notificationManager = NotificationManagerCompat.from(this)
        // The same id, 112, is used for notify and startForeground, so both refer to one
        // notification, which stopForeground(true) removes.
        notificationManager!!.notify(112, mBuilder!!.build())
        startForeground(112, mBuilder?.build())
    }

    private fun sendHandlerMsg(startId: Int) {
        // The start id travels in arg1, but the loop reads its work from jobList instead of from
        // the message.
        val msg = mServiceHandler!!.obtainMessage()
        msg.arg1 = startId
        mServiceHandler!!.sendMessage(msg)
    }

    /**
     * Pops the head of jobList instead of searching for job. Callers pass the job they just read
     * from jobList[0], so the two are the same. With an empty queue, it stops the service without
     * sending a broadcast.
     */
    internal fun sendBroadcastAndCheckToClose(job: Job, apiStatus: Int) {
        if (jobList.isEmpty()) {
            stopSelf()
            stopForeground(true)
            return;
        }
        Log.i("TAG", "sendBroadcastAndCheckToClose: sending broadcast")
        sendBroadcastForDownloadComplete(job, apiStatus)
        val removedJob = jobList.removeAt(0)
        // Freeing the key lets a later request for the same combination be queued again.
        rememberJob.remove(removedJob.categoryName + removedJob.photoTypeName + removedJob.isEvidence)
        if (jobList.isEmpty()) {
            stopSelf()
            stopForeground(true)
            return;
        }
    }

    /**
     * The extras repeat the start intent's keys plus API_STATUS, so a receiver can match the
     * result to its request. A failure to send is only logged, so the caller still pops the job.
     */
    private fun sendBroadcastForDownloadComplete(job: Job, apiStatus: Int) {
        try {
            val intent = Intent(Constant.DEMO_SET_DOWNLOAD_BROADCAST)
            intent.putExtra(Constant.PHOTO_TYPE, job.photoTypeName)
            intent.putExtra(Constant.CATEGORY, job.categoryName)
            intent.putExtra(Constant.IS_EVIDENCE, job.isEvidence)
            intent.putExtra(Constant.API_STATUS, apiStatus)
            sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the IO dispatcher and blocks while each image loads. Each downloaded path is set on
     * the in-memory model and also saved through the repository, keyed by the image URL.
     */
    internal fun checkAndDownloadRequiredPhotos(demoSetModel: List<DemoSetModel>) {
        // Download required images
        for (demoSetModeldata in demoSetModel) {
            val imageSetList = demoSetModeldata.photosSet
            for (data in imageSetList) {
                // Only images whose localImagePath is empty are loaded, so images downloaded on
                // earlier runs are skipped.
                if (data.localImagePath == "") {
                    try {
                        val imagePath = GlideHelper.loadImage(this, data.imageUrl)
                        data.localImagePath = imagePath
                        repository.updateLocalImagePathOfImage(imagePath, data.imageUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope's job stops any coroutine still working the queue, and quitSafely
        // lets the handler thread finish messages that are already due before it exits.
        job.cancel()
        mServiceLooper?.quitSafely()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Describes one download request. Queue deduplication uses the string key in rememberJob, not
     * this class's equality.
     */
    data class Job(val categoryName: String?, val photoTypeName: String?, val isEvidence: Boolean)
}
