/*
 * Repeatedly fetches the config in a foreground service. The first start sets a flag and queues a
 * message, and the worker handler calls ApiWrapper.fetchConfig. Each successful response queues
 * another message, so the fetch repeats until a response is unsuccessful or onComplete reports
 * failure. The volatile fetching flag, shared between onStartCommand and the callbacks, keeps
 * later starts from launching a second chain while one is running.
 */
package allavio.infiviz.services

import android.app.Notification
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
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.IntentConstants
import allavio.infiviz.MainActivity
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.network.ApiWrapper
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.network.pojo.res.ConfigResponseBody
import retrofit2.Response

class TestService : Service() {
    private var mServiceHandler: ServiceHandler? = null
    private var mServiceLooper: Looper? = null
    private var mBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManagerCompat? = null
    /**
     * Stored on each start; nothing in this class reads them afterwards.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0
    /**
     * Volatile because the callbacks may write it on a thread other than the one running
     * onStartCommand.
     */
    @Volatile
    private var fetching = false

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // One worker thread, so its messages are handled in order.
        val thread = HandlerThread("SyncActionServiceArguments")
        thread.start()
        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(mServiceLooper!!)
    }

    override fun onDestroy() {
        // Lets messages that are already due run, then stops the worker thread.
        mServiceLooper?.quitSafely()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Utils.logi("onStartCommand start")
        val resultIntent = Intent(this, MainActivity::class.java)
        var notification: Notification? = null
        latitude = intent?.getDoubleExtra(IntentConstants.LATITUDE, 0.0)
        longitude = intent?.getDoubleExtra(IntentConstants.LONGITUDE, 0.0)
        val resultPendingIntent: PendingIntent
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
        // Marks the image service as running on every start; nothing in this class resets it.
        AllavioPreferences.saveImageServiceRunningPref(this, true)
        mBuilder = NotificationCompat.Builder(this, "InfiVizShotsChannel")
                .setContentTitle("Infiviz-shots")
                .setContentText("Syncing ..")
                .setSmallIcon(R.drawable.logo)
                .setContentIntent(resultPendingIntent)
        notificationManager = NotificationManagerCompat.from(this)
        // Notification id 1 is used for both calls, so they show one notification.
        notificationManager?.notify(1, mBuilder!!.build())
        startForeground(1,
                mBuilder?.build() ?: notification)
        // Only the start that flips the flag queues a message; starts during a running chain just
        // refresh the notification.
        if (!fetching) {
            fetching = true
            val msg = mServiceHandler!!.obtainMessage()
            msg.arg1 = startId
            mServiceHandler!!.sendMessage(msg)
        }
        Utils.logi("onStartCommand end")
        return super.onStartCommand(intent, flags, startId)
    }

    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each message, whether from a start or from a success callback, triggers exactly one
            // fetch.
            fetchData()
        }
    }

    fun fetchData() {
        ApiWrapper.fetchConfig(this, object : InfiCallback<ConfigResponseBody?>() {
            override fun onResponse(response: Response<ConfigResponseBody?>) {
                if (response.isSuccessful) {
                    // Queueing another message here is what repeats the fetch; this message
                    // carries no start id.
                    val msg = mServiceHandler!!.obtainMessage()
                    mServiceHandler!!.sendMessage(msg)
                } else {
                    // Clearing the flag lets the next start begin a new chain.
                    fetching = false
                }
            }

            override fun onComplete(isSuccess: Boolean) {
                super.onComplete(isSuccess)
                // A failed completion also clears the flag, so the next start can fetch again.
                if (!isSuccess) fetching = false
            }
        })
    }
}
