/*
 * Runs a started service that shows a foreground notification and then queues one message per
 * start onto its own background looper thread. The handler reads from the database the reference
 * images still to download. It saves each one to filesDir/userselfies/<user name>/<imageId>.jpg
 * and marks each successful download in the database. It then tries to stop the service using the
 * start id carried in the message. Because one HandlerThread handles every message, overlapping
 * starts are processed one after another, and each pass queries the database afresh.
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

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.allavio.ondeviceai.Utils
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation

import allavio.infiviz.App
import allavio.infiviz.MainActivity
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.network.pojo.res.selfieattendance.GetUserSelfieResponse.UserImages
import allavio.infiviz.utils.StringResourceLanguageUtils

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class ReferenceSelfieDownloaderService : Service() {
    /**
     * Handler bound to the background thread's looper. It is created in onCreate, so it exists
     * before any onStartCommand uses it, and onDestroy quits its looper.
     */
    private var mServiceHandler: ServiceHandler? = null
    private var notificationManager: NotificationManagerCompat? = null
    private var mBuilder: NotificationCompat.Builder? = null

    override fun onCreate() {
        super.onCreate()
        initServiceThread()
    }

    private fun initServiceThread() {

        // A single dedicated thread means download passes never run in parallel; messages are
        // handled strictly in arrival order.
        val thread = HandlerThread("reference_selfie_downloader_thread")
        thread.start()

        // Get the HandlerThread's Looper and use it for our Handler
        val serviceLooper = thread.looper
        mServiceHandler = ServiceHandler(serviceLooper)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The notification is shown first so startForeground is called before the background work
        // begins.
        showNotification()
        // The startId travels in arg1 so the handler can later hand it to stopSelfResult.
        sendHandlerMsg(startId)
        // Returns the start mode from the base Service implementation.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun sendHandlerMsg(startId: Int) {
        val msg = mServiceHandler!!.obtainMessage()
        msg.arg1 = startId
        mServiceHandler!!.sendMessage(msg)
    }

    override fun onBind(intent: Intent): IBinder? {
        // We don't provide binding, so return null
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // quitSafely lets messages already due in the queue be handled, then ends the thread's
        // loop.
        mServiceHandler?.looper?.quitSafely()
    }

    // Handler that receives messages from the thread
    private inner class ServiceHandler(looper: Looper?) : Handler(looper!!) {
        /**
         * Runs on the background thread, so the blocking network and file work never touches the
         * main thread.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val userImagesURls = imagesLinkToDownload
            startDownloading(userImagesURls)
            stopService(msg.arg1)
        }

    }

    // Shows the ongoing notification and moves the service to the foreground
    private fun showNotification() {
        val intent: Intent
        val resultPendingIntent: PendingIntent?
        intent = Intent(this, MainActivity::class.java)
        // From Android S onward a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // passed there.
        resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent, 0)
        }
        // setProgress(100, 0, true) shows an indeterminate bar; the max and current values are
        // ignored while it is indeterminate.
        mBuilder = NotificationCompat.Builder(this, INFIVIZ_SHOT_CHANNEL_ID)
                .setContentTitle("Infiviz-shots")
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.reference_selfie_downloader_service_preparing_for_attendance))
                .setSmallIcon(R.drawable.logo)
                .setProgress(100, 0, true)
                .setContentIntent(resultPendingIntent)
        notificationManager = NotificationManagerCompat.from(this)
        // notificationId is a unique int for each notification that you must define
        notificationManager!!.notify(INFIVIZ_SHOT_NOTICICATION_ID, mBuilder!!.build())
        // Uses the same id as notify above, so the service is promoted using that same
        // notification rather than a second one.
        startForeground(INFIVIZ_SHOT_NOTICICATION_ID, mBuilder?.build())
    }

    private val imagesLinkToDownload: ArrayList<UserImages>
        /**
         * The custom getter has no cache; every read runs a new database query.
         */
        private get() = DatabaseWrapper.getReferenceLinksToDownload()

    private fun startDownloading(userImagesToDownload: ArrayList<UserImages>) {
        for (userImage in userImagesToDownload) {
            // One folder per stored user name. For example, user "u1" and imageId "42" give
            // .../userselfies/u1/42.jpg.
            val saveTargetDir = (filesDir.absolutePath + "/userselfies/"
                    + AllavioPreferences.getUserNamePref(App.appInstance as Context))
            // mkdirs also creates the missing userselfies parent.
            if (!File(saveTargetDir).isDirectory) File(saveTargetDir).mkdirs()
            val opFileName = saveTargetDir + "/" + userImage.imageId + ".jpg"
            val opFile = File(opFileName)
            val downloadStatus: Boolean = downloadFile(userImage, opFile)
            // Only images whose download finished without an exception are marked, so failed ones
            // remain in the database's download list.
            if (downloadStatus) markTheUserSelfieDownloaded(userImage.imageId)
        }
    }


    private fun markTheUserSelfieDownloaded(userImageId: String?) {
        //mark image downloaded
        if (userImageId != null) {
            DatabaseWrapper.markTheUserSelfieDownloaded(userImageId)
        }
    }


    private fun stopService(startId: Int) {
        // Only the latest start stops the service; an earlier one leaves it running for the next.
        if (stopSelfResult(startId)) {
            // Passing true also removes the ongoing notification.
            stopForeground(true)
        }
    }

    private fun downloadFile(userImage: UserImages, opFile: File): Boolean {
        Utils.logi("downloading user selfies")
        var result = false
        try {
            if (opFile.exists()) {
               opFile.delete()
                Utils.logi("Deleteing existing file " + opFile.name)
            }
            val urlToDownload = URL(userImage.imageUrl)
            // The connection is passed through the instrumentation wrapper before the cast. A
            // non-HTTP URL fails the cast, and the catch below handles it.
            val conn: HttpURLConnection = URLConnectionInstrumentation.openConnection(urlToDownload.openConnection()) as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()

            //open the output stream; both streams and the connection are closed even on failure
            try {
                FileOutputStream(opFile).use { outputStream ->
                    //buffer for writing data
                    val buffer = ByteArray(1024)

                    conn.inputStream.use { inputStream ->
                        var bufferLength: Int

                        //write files into the byte stream
                        while (inputStream.read(buffer).also { bufferLength = it } > 0) {
                            outputStream.write(buffer, 0, bufferLength)
                        }
                    }
                }
            } finally {
                conn.disconnect()
            }
            // Reached only if no exception was thrown. A bad URL, a connection error or an HTTP
            // error status raised when reading the input stream all lead to false.
            result = true
        } catch (e: Exception) {
            Utils.logi("download user selfie image failed " + e.message)
            e.printStackTrace()
        }
        return result
    }

    companion object {
        /**
         * Shared by notify and startForeground so both refer to one notification.
         */
        private val INFIVIZ_SHOT_NOTICICATION_ID = 111
        private val INFIVIZ_SHOT_CHANNEL_ID = "InfiVizShotsChannel"
    }
}
