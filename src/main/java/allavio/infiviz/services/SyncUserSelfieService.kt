/*
 * Runs selfie-attendance uploads in a foreground service on one background thread. Each start
 * copies the intent's extras into fields, posts a foreground notification and queues a message
 * carrying the start id and the given ids. ServiceHandler then uploads either that one selfie or
 * every pending selfie from the database, calling syncUserSelfies synchronously for each, and
 * stops the service for that start. The verification-mode preference and fromSyncFlow decide
 * whether a success is reported through Utils or written back to the database. They also decide
 * whether onDestroy chains to UploadSessionService, which needs a stored token.
 */
package allavio.infiviz.services

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import allavio.infiviz.App
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.IntentConstants
import allavio.infiviz.MainActivity
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.network.ApiClient
import allavio.infiviz.network.ApiWrapper
import allavio.infiviz.network.RetrofitError
import allavio.infiviz.network.pojo.req.uploadv2.SelfieImageUploadReqModel
import allavio.infiviz.network.pojo.res.uploadv2.SelfieImageUploadResModel
import allavio.infiviz.selfieattendance.data.models.SelfieAttendanceModel
import allavio.infiviz.utils.StringResourceLanguageUtils
import java.io.File
import java.io.Serializable
import retrofit2.Response

class SyncUserSelfieService : Service() {

    private lateinit var mBuilder: NotificationCompat.Builder
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var mServiceHandler: ServiceHandler
    private var internalVerificationId: String? = null
    private var storeId: String? = null
    /**
     * Null when the service is restarted without an intent; onDestroy forwards whatever value is
     * here.
     */
    private var longitude: Double? = 0.0
    private var latitude: Double? = 0.0
    /**
     * Read on the worker thread in syncUserSelfies and on the main thread in onDestroy to choose
     * what follows an upload.
     */
    private var fromSyncFlow: Boolean = false

    /**
     * Creates a worker thread to execute time-consuming tasks
     */
    override fun onCreate() {
        super.onCreate()
        initServiceThread()
    }

    private fun initServiceThread() {
        // A single looper thread means queued starts are handled one after another, so uploads
        // from this service run in sequence.
        HandlerThread("reference_selfie_downloader_thread").apply {
            start()

            val serviceLooper = this.looper
            // The handler must exist before onStartCommand, which posts to it.
            mServiceHandler = ServiceHandler(serviceLooper)
        }
    }

    /**
     * Every start overwrites these fields. The ids also go in the start's own message, and the
     * handler reads them from it when the message is handled.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        internalVerificationId = intent?.getStringExtra("internal_verification_id")
        storeId = intent?.getStringExtra("store_id")
        latitude = intent?.getDoubleExtra(IntentConstants.LATITUDE, 0.0)
        longitude = intent?.getDoubleExtra(IntentConstants.LONGITUDE, 0.0)
        // keep the previous value when the service is restarted without an intent
        intent?.getBooleanExtra("from_sync_flow", false)?.let { fromSyncFlow = it }
        // Called on every start so the service is in the foreground before work begins; a service
        // started with startForegroundService has to do this promptly.
        showNotification()
        sendHandlerMsg(startId, internalVerificationId, storeId)
        // The default Service return asks the system to restart the service after it is killed,
        // possibly with a null intent, which is the case the fromSyncFlow line guards.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun sendHandlerMsg(startId: Int, internalVerificationId: String?, storeId: String?) {
        // arg1 carries the start id so the handler can later stop exactly this start.
        val msg = mServiceHandler.obtainMessage()
        msg.arg1 = startId
        msg.data.putString("internal_verification_id", internalVerificationId)
        msg.data.putString("store_id", storeId)
        mServiceHandler.sendMessage(msg)
    }

    override fun onBind(intent: Intent): IBinder? {
        // We don't provide binding, so return null
        return null
    }

    /**
     * Uploads either the given selfie or all pending selfies on the worker thread,
     * then stops the service.
     */
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {

        var internalVerificationIdProvided: String? = null
        var storeId: String? = null

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The message's ids are used rather than the service fields, which a later start may
            // already have overwritten.
            internalVerificationIdProvided = msg.data.getString("internal_verification_id")
            storeId = msg.data.getString("store_id")
            // Without a token nothing is uploaded. The service stops unless a later start is
            // queued, and onDestroy skips the chained upload.
            if (AllavioPreferences.getTokenPref(App.appInstance) == null) {
                stopService(msg.arg1)
                return
            }
            if (internalVerificationIdProvided != null) {
                // A single selfie named by the start is uploaded with fixed placeholder scores and
                // the current time instead of stored values.
                SelfieImageUploadReqModel().apply {
                    differenceFromRefImage = -1F
                    matchType = ""
                    modelVersion = ""
                    timestamp = System.currentTimeMillis()
                    // Inside apply, plain storeId means the request's property, so the handler's
                    // value needs the qualified receiver; null becomes an empty string.
                    storeId = this@ServiceHandler.storeId ?: ""
                    verified = false
                    syncUserSelfies(this, internalVerificationIdProvided)
                }
            } else {
                // With no id the start is a batch: every row the database returns as pending is
                // uploaded in turn.
                getAllSelfiesAndUpload()
            }
            // Runs only after the synchronous uploads return, whether they succeeded or not.
            stopService(msg.arg1)
        }
    }

    private fun showNotification() {
        //user can return to the activity where he was if he clicks on notification
        val resultIntent = Intent(this, MainActivity::class.java)
        val resultPendingIntent: PendingIntent
        // From Android 12 a PendingIntent must state its mutability; older versions take flag 0.
        resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                    this, 0, resultIntent,
                    PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                    this, 0,
                    resultIntent,
                    0
            )
        }

        //builds notification.
        mBuilder = NotificationCompat.Builder(this, "InfiVizShotsChannel")
                .setContentTitle("Infiviz-shots")
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_userselfie_service_syncing_selfie_attendance))
                .setSmallIcon(R.drawable.logo)
                .setProgress(100, 0, true)
                .setContentIntent(resultPendingIntent)

        //notifies
        notificationManager = NotificationManagerCompat.from(this)
        // The same id 111 is used for notify and startForeground, so both refer to one
        // notification, which stopForeground(true) later removes.
        notificationManager.notify(111, mBuilder.build())
        startForeground(111, mBuilder.build())
    }

    private fun getAllSelfiesAndUpload() {

        val selfies = getSelfiesToPushToCloud()
        for (selfie in selfies) {
            val requestModel = SelfieImageUploadReqModel().apply {
                // The stored difference becomes a Float and the match type is upper-cased, so a
                // stored "match" is sent as "MATCH".
                differenceFromRefImage = selfie.diffFromRef.toFloat()
                matchType = selfie.matchType.uppercase()
                modelVersion = selfie.modelVersion
                timestamp = selfie.timestamp
                storeId = selfie.storeId
                verified = selfie.verified
            }
            // Each call blocks until its request completes, so a long list keeps this thread busy
            // and delays any later queued start.
            syncUserSelfies(requestModel, selfie.internalVerificationId)
        }

    }

    private fun getSelfiesToPushToCloud(): ArrayList<SelfieAttendanceModel> = DatabaseWrapper.getSelfiesToPushToCloud()

    private fun stopService(startId: Int) {
        // Only the latest start stops the service; an earlier one leaves it running for the next.
        if (stopSelfResult(startId)) {
            stopForeground(true)
        }
    }

    private fun syncUserSelfies(item: SelfieImageUploadReqModel, internalVerificationId: String?) {

        try {
            // execute() runs the request synchronously on this worker thread rather than through a
            // callback.
            val response: Response<SelfieImageUploadResModel> =
                    ApiWrapper.syncUserSelfie(item, internalVerificationId).execute()
            // A successful status with no body is handled like an error response.
            if (response.isSuccessful && response.body() != null) {

                // handle request success with response object
                val userSelfieResponse: SelfieImageUploadResModel? = response.body()
                userSelfieResponse?.let {
                    try {
                        val path = App.appInstance.filesDir.absolutePath
                        // The local image is named after the internal verification id, so id abc
                        // maps to filesDir/abc.jpg; it is removed once the server has accepted the
                        // upload.
                        val file = File(path, "$internalVerificationId.jpg")
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Cloud mode outside the sync flow reports success to Utils; otherwise the
                    // server's external id is stored against the local row.
                    if (AllavioPreferences.getSelfieModeOfVerification(App.appInstance) == "on_cloud"
                            && !fromSyncFlow) {
                        Utils.selfieOnCloudUploadSuccess(App.appInstance,
                                userSelfieResponse.externalVerificationId,
                                internalVerificationId)
                    } else {
                        DatabaseWrapper.updateTheExternalVerificationId(internalVerificationId, it.externalVerificationId)
                    }
                }

            } else {

                // handle request error
                internalVerificationId?.let {
                    try {
                        // The error body is parsed into RetrofitError; if parsing throws, the
                        // exception is only printed and nothing is reported.
                        val retrofitError: RetrofitError? =
                                ApiClient.getRetrofitErrorConverter().convert(response.errorBody()) as RetrofitError?
                        Utils.selfieOnCloudUploadError(App.appInstance,
                                retrofitError?.errorMessage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request and from anything above, including the success handling,
            // end here and are reported as no network connection.
            e.printStackTrace()
            Utils.selfieOnCloudUploadError(App.appInstance, "No network connection")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // quitSafely lets messages that are already due finish, then ends the worker thread.
        mServiceHandler.looper.quitSafely()
        // No token means nothing was uploaded, so no follow-up session upload is started.
        if (AllavioPreferences.getTokenPref(this) == null) {
            return
        }
        // The chained upload runs for on-device mode or when the sync flow started this service.
        if (AllavioPreferences.getSelfieModeOfVerification(App.appInstance) == "on_device"
                || fromSyncFlow) {
            val uploadServiceIntent = Intent(this, UploadSessionService::class.java).apply {
                // The cast to Serializable? selects the Serializable overload of putExtra, so a
                // null coordinate left by a restart without an intent can still be passed.
                putExtra(IntentConstants.LATITUDE, latitude as Serializable?)
                putExtra(IntentConstants.LONGITUDE, longitude as Serializable?)
            }
            // From Android O the follow-up service is started with startForegroundService, so that
            // service has to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(uploadServiceIntent)
            } else {
                startService(uploadServiceIntent)
            }
        }
    }
}
