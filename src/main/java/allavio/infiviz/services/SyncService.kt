/*
 * Runs a background sync cycle as a foreground service that holds a partial wake lock while it
 * works. Each start request is queued as a message on a private HandlerThread, and that message
 * carries the store-only flag. Handling the message refreshes the translated strings, then fetches
 * the config and the store list, and, unless the run is store-only, also pushes time spent, survey
 * questions and pending deletions. After the config call completes, the service either stops or
 * waits for the stores' last-page preference to change, and a full run hands off to the selfie,
 * session-upload or action services.
 */
package allavio.infiviz.services

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import dagger.hilt.android.AndroidEntryPoint

import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.IntentConstants
import allavio.infiviz.MainActivity
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.SharedPreferences.AllavioPreferencesWithCallback
import allavio.infiviz.SharedPreferences.PreferenceChangedCallback
import allavio.infiviz.App
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.domain.repository.StoreRepository
import allavio.infiviz.languageselection.repository.LanguageRepository
import allavio.infiviz.network.ApiWrapper
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.network.pojo.res.ConfigResponseBody
import allavio.infiviz.storeTimeSpent.SyncTimeSpentToCloud
import allavio.infiviz.utils.StringResourceLanguageUtils
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestionsDataFromApi

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Response

@AndroidEntryPoint
class SyncService : Hilt_SyncService(), PreferenceChangedCallback {
    /**
     * Set on every start command, and used to create the wake lock on the first start only.
     */
    lateinit var powerManager: PowerManager
    /**
     * Created at most once per service instance, and released in onDestroy.
     */
    lateinit var wakeLock: PowerManager.WakeLock

    @Inject
    lateinit var storeRepository: StoreRepository

    @Inject
    lateinit var languageRepository: LanguageRepository

    /**
     * A null intent, as on a sticky restart, leaves this null, while a missing extra gives 0.0.
     * The value is passed on unchanged to the next service.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0

    private var mServiceLooper: Looper? = null
    private var mServiceHandler: ServiceHandler? = null
    private var mBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManagerCompat? = null
    /**
     * Set when the config call answers 403, and checked in callOtherSyncService to undo the sync
     * lock.
     */
    private var isNotAuthenticated = false
    /**
     * Read once in onCreate, so a mode changed later only takes effect after the service is
     * recreated.
     */
    private var selfieAttendanceMode: String? = null
    /**
     * Shared by the intent handler and the worker thread; the value from the message being
     * processed wins.
     */
    private var isSyncServiceStartedForStoreOnly = false

    // Handler that receives messages from the thread
    inner class ServiceHandler(looper: Looper) : Handler(looper) {
        /**
         * Runs on the HandlerThread, so the translation lookup and the sync calls stay off the
         * main thread.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // With no language code selected, the translation refresh is skipped and only the sync
            // runs.
            AllavioPreferences.getLanguageCodeSelected(this@SyncService)?.let {
                languageRepository.getTranslatedLanguageDataListWithCallBack(it) {

                    // 204 means the selected language is no longer supported
                    if (it.statusCode == 204) {
                        AllavioPreferences.saveLanguageRemovedStatus(this@SyncService, true)
                        val intent =
                            Intent("allavio.infiviz.com.LANGUAGE_SUPPORT_REMOVED")
                        sendBroadcast(intent)
                    } else {
                        // Activities are told to recreate only when the repository reports changed
                        // data, and the new strings are stored first so that recreated screens
                        // read them.
                        if (it.isDataUpdated) {
                            App.appInstance.setTranslatedStringData(it.data)
                            val intent =
                                Intent("allavio.infiviz.com.RECREATE_ACTIVITY")
                            sendBroadcast(intent)
                        }
                    }
                }
            }
            // The flag is restored from the message, because a later start command may already
            // have overwritten the field. For example, arg2 = 1 makes this a store-only run.
            isSyncServiceStartedForStoreOnly = msg.arg2 == 1
            callSyncUserApi()

        }
    }

    override fun onCreate() {
        super.onCreate()
        selfieAttendanceMode = AllavioPreferences.getSelfieModeOfVerification(this)
        // To avoid cpu-blocking, we create a background handler to run our service
        val thread = HandlerThread("SyncActionServiceArguments")
        thread.start()

        // get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.looper
        // The handler is bound to the background looper, so every message queued in onStartCommand
        // is handled there one at a time, in order.
        mServiceHandler = ServiceHandler(mServiceLooper!!)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Utils.logi("onStartCommand start")
        val notificationIntent = Intent(this, MainActivity::class.java)
        latitude = intent?.getDoubleExtra(IntentConstants.LATITUDE, 0.0)
        longitude = intent?.getDoubleExtra(IntentConstants.LONGITUDE, 0.0)
        // A missing intent or extra means a full sync, not a store-only one.
        isSyncServiceStartedForStoreOnly =
            intent != null && intent.getBooleanExtra(IntentConstants.IS_SYNC_CALLED_ONLY_FOR_STORES, false)

        // From Android 12 onwards, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is used there, and no flags are used on older versions.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.getActivity(
                    this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            else
                PendingIntent.getActivity(
                    this,
                    0, notificationIntent, 0
                )
        AllavioPreferences.saveImageServiceRunningPref(this, true)
        mBuilder = NotificationCompat.Builder(this, "InfiVizShotsChannel")
            .setContentTitle("Infiviz-shots")
            .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_service_syncing))
            .setSmallIcon(R.drawable.logo)
            .setPriority(NotificationCompat.PRIORITY_MAX)

            .setContentIntent(pendingIntent)
        notificationManager = NotificationManagerCompat.from(this)
        // From Android 8 onwards, a notification needs its channel to exist before it is posted,
        // and the channel id must match the builder's id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "InfiVizShotsChannel",
                    "InfiVizShotsChannel",
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationManager?.createNotificationChannel(channel)
        }
        notificationManager?.notify(1, mBuilder!!.build())
        // startForeground uses the same id 1 as the posted notification, so it takes over that
        // same notification rather than adding a second one.
        startForeground(1, mBuilder?.build())
        powerManager = getSystemService(POWER_SERVICE) as PowerManager

        // A repeated start command reuses the existing lock and acquires it only when it is not
        // held, so acquisitions do not stack.
        if (!::wakeLock.isInitialized) {
            wakeLock =
                powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    getString(R.string.app_name) + ":WakelockTag"
                )
        }
        if (!wakeLock.isHeld) {
            wakeLock.acquire()
        }
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        val msg = mServiceHandler!!.obtainMessage()
        msg.arg1 = startId
        // arg1 carries the start id and arg2 carries the store-only flag as 1 or 0, because a
        // Message has no boolean field.
        msg.arg2 = if (isSyncServiceStartedForStoreOnly) 1 else 0
        mServiceHandler!!.sendMessage(msg)
        Utils.logi("onStartCommand end")
        // After the process is killed, the system may restart the service with a null intent,
        // which gives a full sync with null coordinates.
        return START_STICKY
    }

    private fun callSyncUserApi() {
        // Before a full sync, empty unsynced sessions are removed and every not-synced record is
        // moved into the locked-for-syncing state. callOtherSyncService moves them back if the
        // config call returned 403.
        if (!isSyncServiceStartedForStoreOnly) {
            DatabaseWrapper.deleteUnsyncedEmptySessions()
            DatabaseWrapper.markAllNotSyncedToLockForSyncingState()
        }
        syncUserData()
        if (!isSyncServiceStartedForStoreOnly) {
            ApiWrapper.fetchImagesToBeDeleted(applicationContext)
            // Time spent and survey questions are synced on their own threads, so neither waits
            // for the other or for the handler.
            Thread {
                syncStoreTimeSpent()
            }.start()
            Thread {
                syncSurveyQuestions()
            }.start()
        }

    }

    private fun syncSurveyQuestions() {
        ApiWrapper.getSurveyQuestionsFromCloud(this, object :
            InfiCallback<SurveyQuestionsDataFromApi>() {
            override fun onResponse(response: Response<SurveyQuestionsDataFromApi>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        App.questionnaireRepository
                            .saveQuestionsForTaskInsideStoreJava(
                                it.surveyData.surveyInformation,
                                "null"
                            )
                    }

                }
            }
        })

    }

    private fun syncUserData() {
        // Reset on each run, so a 403 from an earlier run does not block this one.
        isNotAuthenticated = false
        // Copied now, because the field can change before the asynchronous onComplete runs.
        val storeOnly = isSyncServiceStartedForStoreOnly
        ApiWrapper.fetchConfig(this, object : InfiCallback<ConfigResponseBody>() {
            override fun onResponse(response: Response<ConfigResponseBody>) {
                if (response.isSuccessful) {
                    AllavioPreferences.updateConfig(baseContext, response.body())
                } else if (response.code() == 403) {
                    isNotAuthenticated = true
                }
            }


            override fun onComplete(isSuccess: Boolean) {
                super.onComplete(isSuccess)

                // When the last-page flag is set, the service registers for preference changes, so
                // onChanged can stop it once the flag is written again, and it loads the store
                // list on the IO dispatcher. Otherwise it stops at once.
                if (AllavioPreferences.isLastPageForStoresList(this@SyncService)) {
                    AllavioPreferencesWithCallback.addCallback(this@SyncService)
                    val isFirstPage =
                        AllavioPreferences.getStorePageNumberNextPref(this@SyncService) <= 0

                    GlobalScope.launch(Dispatchers.IO) {
                        storeRepository.getAndSaveStoreListToLocalDb(isFirstPage)
                    }
                } else {
                    stopThisService()
                }
                // This runs whether or not the service was asked to stop, so a full run still
                // starts the follow-up services.
                if (!storeOnly) {
                    callOtherSyncService()
                }
            }
        })

    }

    private fun stopThisService() {
        // Removes the foreground state and its notification, then ends the service, which leads to
        // onDestroy.
        stopForeground(true)
        stopSelf()

    }

    private fun syncStoreTimeSpent() {
        SyncTimeSpentToCloud.syncTimeSpent(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this service, so a later preference change cannot call stopThisService on a
        // destroyed instance.
        AllavioPreferencesWithCallback.removeCallback(this)
        wakeLock.release()
        // quitSafely lets messages that are already due finish before the thread's looper ends.
        mServiceLooper?.quitSafely()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onChanged(prefKey: String) {
        // The service stops only when the changed key is the last-page key and its new value is
        // true.
        if (AllavioPreferencesWithCallback.isLastPageForStoresPrefChanged(prefKey) &&
            AllavioPreferences.isLastPageForStoresList(this)
        ) {
            stopThisService()
        }
    }

    private fun callOtherSyncService() {

        // After a 403, locked records return to not-synced, so a later run can pick them up, and
        // no upload is started.
        if (isNotAuthenticated) {
            DatabaseWrapper.markAllLockForSyncingStateToNotSynced()
            return
        }
        if (AllavioPreferences.getTokenPref(this@SyncService) == null) {
            return
        }
        // In on-device selfie mode, the selfie service is always started. Otherwise it is started
        // only when selfies are waiting, and the session upload service is started instead when
        // none are.
        if (AllavioPreferences.isSelfieAttendanceEnabled(this@SyncService)
            && selfieAttendanceMode == "on_device"
        ) {
            val serviceStartIntent = Intent(this@SyncService, SyncUserSelfieService::class.java)
            serviceStartIntent.putExtra(IntentConstants.LATITUDE, latitude)
            serviceStartIntent.putExtra("from_sync_flow", true)
            serviceStartIntent.putExtra(IntentConstants.LONGITUDE, longitude)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceStartIntent)
            } else {
                startService(serviceStartIntent)
            }
        } else {
            if (DatabaseWrapper.getSelfiesToPushToCloud().size != 0) {
                val serviceStartIntent = Intent(this@SyncService, SyncUserSelfieService::class.java)
                serviceStartIntent.putExtra(IntentConstants.LATITUDE, latitude)
                serviceStartIntent.putExtra(IntentConstants.LONGITUDE, longitude)
                serviceStartIntent.putExtra("from_sync_flow", true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this@SyncService.startForegroundService(serviceStartIntent)
                } else {
                    this@SyncService.startService(serviceStartIntent)
                }
            } else {
                val serviceStartIntent =
                    Intent(this@SyncService, UploadSessionService::class.java)
                serviceStartIntent.putExtra(IntentConstants.LATITUDE, latitude)
                serviceStartIntent.putExtra(IntentConstants.LONGITUDE, longitude)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this@SyncService.startForegroundService(serviceStartIntent)
                } else {
                    this@SyncService.startService(serviceStartIntent)
                }
            }
        }
        // The action service is considered only when the app is processing and the action-screen
        // preference is true.
        if (AllavioPreferences.getIsAppProcessingPref(baseContext)) {
            if (AllavioPreferences.getActionScreen(baseContext)) {
                // Skip starting SyncActionService if it is already running
                val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                // Finding a running action service returns from the whole method, so it is never
                // started twice.
                for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                    if (SyncActionService::class.java.name == service.service.className) {
                        return
                    }
                }
                val serviceStartIntent2 =
                    Intent(this@SyncService, SyncActionService::class.java)
                // From Android 8 onwards, a service started from the background must be started as
                // a foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceStartIntent2)
                } else {
                    startService(serviceStartIntent2)
                }
            }
        }
    }

}
