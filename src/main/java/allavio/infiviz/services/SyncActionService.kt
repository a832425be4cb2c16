/*
 * Runs a foreground service that uploads evidence images and then confirms them with the server,
 * session by session. Each start posts a message to a HandlerThread handler, which launches a
 * coroutine that first confirms sessions already uploaded, then loads pending images per session,
 * adds their number to totalCount and fires one upload call per image. When an upload completes,
 * its image is removed from apiSet, and once a session's list empties the confirm call runs; while
 * a confirm is in flight its session id sits on stack. Counters guarded by the service instance's
 * monitor drive the progress notification and decide when stopThisService may really stop the
 * service. Location updates are requested on each start and removed on destroy, keeping the latest
 * fix in currentLocation.
 */
package allavio.infiviz.services

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import allavio.infiviz.IntentConstants
import allavio.infiviz.MainActivity
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.network.ApiWrapper
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.network.pojo.req.uploadv2.ImageUploadReqModel
import allavio.infiviz.network.pojo.res.uploadv2.ConfirmUploadResModel
import allavio.infiviz.network.pojo.res.uploadv2.ImageUploadResModel
import allavio.infiviz.notification.InfiNotification
import allavio.infiviz.utils.StringResourceLanguageUtils

import java.util.Stack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

class SyncActionService : Service() {

    /**
     * Kept so onDestroy can quit the handler thread's looper.
     */
    private lateinit var mServiceLooper: Looper
    private lateinit var mServiceHandler: ServiceHandler
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationCallback: LocationCallback? = null
    /**
     * -1 means no pass has counted yet; the first pass sets it and later passes add to it, e.g. 3
     * images then 2 more gives 5.
     */
    private var totalCount = -1
    private var mBuilder: NotificationCompat.Builder? = null
    /**
     * Set when a confirm call fails, so the last confirm to finish shows the partial toast instead
     * of the success toast.
     */
    private var isShowPartialUpload = false
    /**
     * Once true, the success toast is no longer shown for this service instance.
     */
    private var displayedPartialUpload = false
    /**
     * Maps a session id to the images whose upload has not completed yet; an empty list tells an
     * upload callback that the session is ready to confirm.
     */
    var apiSet: HashMap<String, ArrayList<ImageUploadReqModel>> = HashMap()
    /**
     * Holds one entry per confirm call in flight; only whether it is empty is read, to let the
     * last finishing confirm pick the toast.
     */
    val stack = Stack<String>()
    /**
     * Counts finished uploads, failed or not; compared with totalCount to decide when to stop.
     */
    private var currentApiCount = 0
    /**
     * Counts uploads with a successful response; currentApiCount minus this is the failure count
     * shown in the notification.
     */
    private var currentSuccessCount = 0
    /**
     * Starts whose sync pass has not yet added its images to totalCount.
     */
    private var pendingPasses = 0
    private var toast: Toast? = null
    private var notificationManager: NotificationManagerCompat? = null

    override fun onCreate() {
        super.onCreate()
        // Start messages are handled one at a time on this thread, but each only launches a
        // coroutine, so passes from several starts can overlap.
        val thread = HandlerThread("SyncActionServiceArguments")
        //start thread
        thread.start()
        apiSet = HashMap()
        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(thread.looper)
        addLocationListener()
    }

    private fun addLocationListener() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // High-accuracy fixes about every 2 seconds, never faster than every second.
        mLocationRequest = LocationRequest.create().run {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 2000L
            fastestInterval = 1000L
            this
        }
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Only the last location of each batch remains in currentLocation.
                for (location in locationResult.locations) {
                    currentLocation = location
                }
            }
        }
    }

    private var currentLocation: Location? = null


    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val notificationIntent = Intent(this, MainActivity::class.java)
        // From Android 12 a PendingIntent must state its mutability, so the immutable flag is used
        // there.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, notificationIntent, 0)
        }
        AllavioPreferences.saveImageServiceRunningPref(this, true)
        mBuilder =
            NotificationCompat.Builder(this, "InfiVizShotsChannel_ACTION_IMAGE")
                .setContentTitle("Infiviz-shots")
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_action_service_syncing_evidence_images))
                .setSmallIcon(R.drawable.logo)
                .setProgress(100, 0, false)
                .setContentIntent(pendingIntent)
        notificationManager = NotificationManagerCompat.from(this)
        // The same id 1 is used for startForeground and for later updates in
        // updateThisNotification, so one notification shows the progress.
        notificationManager!!.notify(1, mBuilder!!.build())
        startForeground(
            1, mBuilder?.build()
        )
        // If the extra is absent, the handler keeps whatever id an earlier start set, and stays
        // null only if none did.
        val externalSessionId: String? = intent.getStringExtra("EXTERNAL_SESSION_ID")
        if (externalSessionId != null) {
            mServiceHandler.externalId = externalSessionId
        }

        val msg = mServiceHandler.obtainMessage()
        msg.arg1 = startId
        // Counted before the message is sent so that a pass already running cannot stop the
        // service before this new pass has added its images to totalCount.
        synchronized(this) { pendingPasses++ }
        mServiceHandler.sendMessage(msg)
        addLocationCallback()
        // The system does not recreate the service with this intent if it is killed.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        // We don't provide binding, so return null
        return null
    }

    /**
     * Remove location listener
     */
    private fun removeLocationListener() {
        // Either fine or coarse permission is enough, the same check used when adding updates.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mLocationCallback?.let { callback ->
                mFusedLocationClient?.removeLocationUpdates(
                    callback
                )
            }
        }
    }

    /**
     * Add location listener
     */
    private fun addLocationCallback() {
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mLocationRequest?.let { request ->
                mLocationCallback?.let { callback ->
                    mFusedLocationClient?.requestLocationUpdates(
                        request, callback, null
                    )
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The partial toast appears on destroy only when images were counted and not all
        // succeeded, e.g. totalCount 5 with 4 successes.
        if (totalCount != -1 && totalCount != 0) {
            if (currentSuccessCount != totalCount) {
                showPartialUpload()
            }
        }
        removeLocationListener()
        // Lets messages already due run before the handler thread ends.
        mServiceLooper.quitSafely()
    }

    /**
     * Starts thread to confirm uploaded images
     */
    private fun startConfirmUploadThread(externalSessionId: String?) {
        // Database and network work runs on the Default dispatcher, so the handler thread returns
        // at once.
        GlobalScope.launch {
            withContext(Dispatchers.Default) {
                syncActionData(externalSessionId)
            }
        }
    }

    /**
     * Fetch uploaded images and call confirm photo API and fetch images to be uploaded and call
     * upload photo API
     */
    private fun syncActionData(externalSessionId: String?) {
        val allSessionId = arrayListOf<String>()
        // With a session id, only that session is confirmed, and only when its image id list is
        // not null; without one, every session returned for confirm is used.
        if (externalSessionId != null) {
            val fetchALLKpiImageDbIdsForActions =
                DatabaseWrapper.fetchALLKpiImageDbIds(externalSessionId)
            if (fetchALLKpiImageDbIdsForActions != null) {
                allSessionId.add(externalSessionId)
            }
        } else {
            allSessionId.addAll(DatabaseWrapper.fetchKpiImagesForConfirmPhoto())
        }


        for (confirmPhotoSessionId in allSessionId) {
            // isShowMessage is false here, so these confirms show the success toast only when
            // totalCount is 0 and no partial toast was shown.
            callConfirmPhotos(confirmPhotoSessionId, false)
        }
        val uploadImages = arrayListOf<ImageUploadReqModel>()
        //fetch all actions and on actions present make model here and upload them
        val imageUploadSet = hashMapOf<String, ArrayList<ImageUploadReqModel>>()
        if (externalSessionId != null) {
            val sessionImageMap =
                DatabaseWrapper.fetchKpiImageForUploadPhoto(externalSessionId)
            imageUploadSet.putAll(sessionImageMap)
        } else {
            val sessionImageMap = DatabaseWrapper.fetchKpiImageForUploadPhoto()
            imageUploadSet.putAll(sessionImageMap)
        }
        // Merged under the service lock; a session already present gets its list replaced by this
        // pass's list.
        synchronized(this) { apiSet.putAll(imageUploadSet) }
        for (entry in imageUploadSet.entries) {
            for (actionImage in entry.value) {
                uploadImages.add(actionImage)
            }
        }
        // for  partial upload shown only onDestroy
        synchronized(this) {
            // Counting and the pendingPasses decrement share one lock, so stopThisService sees
            // both change together.
            if (totalCount != -1) {
                totalCount += uploadImages.size
            } else {
                totalCount = uploadImages.size
            }
            pendingPasses--
        }
        // With no images, the stop attempt succeeds only if no other pass is pending and all
        // counted uploads have finished.
        if (totalCount == 0) {
            stopThisService()
        } else {
            updateThisNotification()
            checkAndStartUploading(uploadImages)
        }
    }

    /**
     * Mark to be uploaded images
     * Call upload photo API for the images not synced  since last attempt
     */
    fun checkAndStartUploading(imagesToUpload: ArrayList<ImageUploadReqModel>) {
        // Each session is marked syncing and broadcast once per call, e.g. images A1, A2, B1 mark
        // A and B once each.
        val markedIds = HashSet<String>()
        for (item in imagesToUpload) {
            // Every image must carry a session id; a null one throws here.
            val sessionId = item.externalSessionId!!
            if (!markedIds.contains(sessionId)) {
                markedIds.add(sessionId)
                DatabaseWrapper.checkAndMarkKPIImagesSyncing(sessionId)
                IntentConstants.sendUploadActionStatus(baseContext, sessionId)
            }
            // Each image is sent in its own call, and results arrive later through the callback.
            syncActionImages(item, sessionId)
        }
        Log.w("UploadService", "checkAndStartUploadingThread end")
    }

    private fun syncActionImages(
        item: ImageUploadReqModel, extenalSessionId: String
    ) {
        ApiWrapper.uploadPhotoV2(item, object : InfiCallback<ImageUploadResModel>() {
            override fun onResponse(response: Response<ImageUploadResModel>) {
                if (response.isSuccessful) {
                    // A successful response must have a body with an id, which is stored as the
                    // image's server id.
                    val dbId = response.body()!!.id!!
                    DatabaseWrapper.setKPIImagesSynced(item, dbId)
                    // Only successful HTTP responses count as successes; failures still reach
                    // onComplete.
                    synchronized(this@SyncActionService) { currentSuccessCount++ }
                }
            }

            // Runs for every finished upload, so currentApiCount reaches totalCount even when some
            // uploads fail.
            override fun onComplete(isSuccess: Boolean) {
                super.onComplete(isSuccess)
                if (!isSuccess) {
                    failedNotification()
                }
                synchronized(this@SyncActionService) { currentApiCount++ }
                // The session's list must still be in apiSet; removing the last image triggers the
                // confirm with the success toast allowed.
                apiSet[extenalSessionId]!!.remove(item)
                if (apiSet[extenalSessionId]!!.isEmpty()) {
                    callConfirmPhotos(extenalSessionId, true)
                }
                IntentConstants.sendUploadActionImageCount(baseContext, extenalSessionId)
                updateThisNotification()
            }
        })
    }

    /**
     * Confirms the images uploaded and mark uploaded and confirmed images in the database
     */
    private fun callConfirmPhotos(
        extenalSessionId: String, isShowMessage: Boolean
    ) {
        // A null id list marks the session failed and an empty one marks it synced with no
        // mismatches; both broadcast and return without a network call or a stack entry.
        val imageDbIds = DatabaseWrapper.fetchALLKpiImageDbIds(extenalSessionId)
        if (imageDbIds == null) {
            DatabaseWrapper.markKpiImagesFailed(extenalSessionId)
            IntentConstants.sendUploadActionStatus(baseContext, extenalSessionId)
            IntentConstants.sendUploadActionImageCount(baseContext, extenalSessionId)
            return
        }
        if (imageDbIds.size == 0) {
            DatabaseWrapper.checkAndMarkKPIImagesSynced(extenalSessionId, ArrayList())
            IntentConstants.sendUploadActionStatus(baseContext, extenalSessionId)
            IntentConstants.sendUploadActionImageCount(baseContext, extenalSessionId)
            return
        }
        // Pushed before the call and popped in onComplete, so the stack size equals confirms still
        // pending.
        stack.push(extenalSessionId)
        ApiWrapper.callConfirmEvidenceUpload(
            extenalSessionId,
            imageDbIds,
            object : InfiCallback<ConfirmUploadResModel>() {
                override fun onResponse(response: Response<ConfirmUploadResModel>) {
                    if (response.isSuccessful) {
                        // A false result from marking, given the server's mismatching ids, is
                        // treated as a partial upload.
                        if (!DatabaseWrapper.checkAndMarkKPIImagesSynced(
                                extenalSessionId,
                                response.body()?.data?.misMatchingIds
                            )
                        ) {
                            showPartialUpload()
                            failedNotification()
                        }
                    }
                }

                override fun onComplete(isSuccess: Boolean) {
                    super.onComplete(isSuccess)
                    if (!isSuccess) {
                        // On failure the session's images are marked through
                        // markKpiImagesConfirmUpload and the partial flag is set for the final
                        // toast.
                        DatabaseWrapper.markKpiImagesConfirmUpload(extenalSessionId)
                        failedNotification()
                        isShowPartialUpload = true
                    }
                    stack.pop()
                    // Only the confirm that empties the stack shows a toast; the partial toast
                    // wins over the success toast.
                    if (stack.isEmpty()) {
                        if (isShowPartialUpload && !displayedPartialUpload) {
                            showPartialUpload()
                        } else if (!displayedPartialUpload && (isShowMessage || totalCount == 0)) {
                            cancelToast()
                            toast =
                                Toast.makeText(
                                    baseContext,
                                    StringResourceLanguageUtils.getStringForGivenResourceId(
                                        R.string.sync_service_action_sync_complete
                                    ),
                                    Toast.LENGTH_SHORT
                                )
                            toast?.show()
                        }
                    }
                    // Status and count are broadcast for the session whether or not the confirm
                    // succeeded.
                    IntentConstants.sendUploadActionStatus(baseContext, extenalSessionId)
                    IntentConstants.sendUploadActionImageCount(baseContext, extenalSessionId)
                }
            })
    }

    /**
     * Marks the partial toast as shown, which blocks any later success toast.
     */
    private fun showPartialUpload() {
        displayedPartialUpload = true
        cancelToast()
        toast =
            Toast.makeText(
                this,
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_service_action_sync_partial),
                Toast.LENGTH_SHORT
            )
        toast?.show()
    }

    /**
     * Cancelling the previous toast keeps only the newest one on screen.
     */
    private fun cancelToast() {
        toast?.cancel()
    }

    /**
     * Locks the service instance, the same lock that guards the counters elsewhere.
     */
    @Synchronized
    private fun updateThisNotification() {
        // When every counted upload has finished, a stop is attempted instead of a progress
        // update.
        if (currentApiCount == totalCount) {
            stopThisService()
        } else {
            // Progress is a percentage, e.g. 3 of 8 finished gives 37.5, truncated to 37.
            mBuilder?.setProgress(100, (currentApiCount.toFloat() / totalCount * 100).toInt(), false)
            // With failures, the text adds the failure count, e.g. 5 of 8 done with 4 successes
            // shows 5/8 and 1 failed.
            if (currentApiCount != currentSuccessCount) {
                mBuilder?.setContentText(
                    StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.sync_action_service_syncing_action_evidences
                    ) + " " + currentApiCount + "/" + totalCount + ", " + StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.sync_action_service_failed
                    ) + " " + (currentApiCount - currentSuccessCount)
                )
            } else {
                mBuilder?.setContentText(
                    StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.sync_action_service_syncing_actions_and_evidences
                    ) + " " + currentApiCount + "/" + totalCount
                )
            }
            // The updated notification is posted only while a token preference is stored.
            if (AllavioPreferences.getTokenPref(this) != null) {
                notificationManager!!.notify(1, mBuilder!!.build())
            }
        }
    }

    /**
     * Also locks the service instance; clearing apiSet first leaves an empty map for any later
     * start on this instance, and stopForeground(true) removes the notification.
     */
    @Synchronized
    private fun stopThisService() {
        // Stays running while a started pass has not counted its images or counted uploads remain.
        if (pendingPasses > 0 || currentApiCount != totalCount) return
        apiSet = HashMap()
        stopForeground(true)
        stopSelf()
    }

    /**
     * externalId is written in onStartCommand and read here when the message is handled, so each
     * message uses the id set by the most recent start.
     */
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        public var externalId: String? = null
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            startConfirmUploadThread(externalId)
        }
    }

    companion object {
        /**
         * Starts upload service with an action id
         */
        fun startUploading(context: Context, actionId: String) {
            // On Android O and later the service must call startForeground soon after this start,
            // which onStartCommand does.
            val intent = Intent(context, SyncActionService::class.java)
            intent.putExtra("ACTION_ID", actionId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * Starts upload service for a session
         */
        fun startUploadingEvidences(context: Context, externalId: String) {
            // The session id given here becomes the handler's externalId, limiting the pass to
            // that session.
            val intent = Intent(context, SyncActionService::class.java)
            intent.putExtra("EXTERNAL_SESSION_ID", externalId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

    private fun failedNotification() {
        // Can be called several times in one pass, once per failed upload or confirm.
        InfiNotification.showImageUploadFailed(this)
    }
}
