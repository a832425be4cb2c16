/*
 * Runs session archiving as a foreground service on its own background thread. Each start command
 * shows a progress notification and posts a message carrying its startId to a handler on that
 * thread. The handler runs the archive behaviour chosen by the archival config, then tries to stop
 * the service with that startId and broadcasts to ArchivingListener. Messages are handled one at a
 * time in arrival order, so overlapping starts queue up rather than run together.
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

import allavio.infiviz.MainActivity
import allavio.infiviz.R
import allavio.infiviz.autoarchive.ArchiveBehaviour
import allavio.infiviz.autoarchive.ArchivingListener
import allavio.infiviz.autoarchive.PhotosAndMetaDataArchive
import allavio.infiviz.autoarchive.PhotosArchive
import allavio.infiviz.autoarchive.utils.ArchivalConfig
import allavio.infiviz.utils.StringResourceLanguageUtils

class AutoArchivalService : Service() {

    private var notificationManager: NotificationManagerCompat? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Set in onCreate; sendHandlerMsg dereferences it with !!, so it must exist before any start
     * command arrives.
     */
    private var serviceHandler: ServiceHandler? = null


    override fun onCreate() {
        super.onCreate()
        initServiceThread()
    }

    private fun initServiceThread() {
        val archivingThread = HandlerThread("archival_service_thread")
        archivingThread.start()

        val serviceLooper = archivingThread.looper
        serviceHandler = ServiceHandler(serviceLooper)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null;
    }

    override fun onDestroy() {
        super.onDestroy()
        // quitSafely still delivers messages that are already due, then ends the archiving thread.
        serviceHandler?.looper?.quitSafely()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showNotification()
        sendHandlerMsg(startId)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun sendHandlerMsg(startId: Int) {
        val msg = serviceHandler!!.obtainMessage()
        msg.arg1 = startId
        serviceHandler!!.sendMessage(msg)
    }

    private fun showNotification() {
        val intent = Intent(this, MainActivity::class.java)
        // From Android 12 (S) a PendingIntent must state its mutability, so the immutable flag is
        // only passed there.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent, 0)
        }

        notificationBuilder = NotificationCompat
            .Builder(this, "InfiVizShotsChannel")
            .setContentTitle("Infiviz-shots")
            .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.archiving_service_arching_in_progress))
            .setSmallIcon(R.drawable.logo)
            .setProgress(100, 0, true)
            .setContentIntent(pendingIntent)

        notificationManager = NotificationManagerCompat.from(this)
        // Uses the same id (111) as startForeground, so both calls update one notification rather
        // than posting two.
        notificationManager!!.notify(111, notificationBuilder!!.build())
        startForeground(111, notificationBuilder?.build())
    }

    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Runs synchronously on the handler thread, so stopping and broadcasting happen only
            // after archiving returns.
            startArchiving()

            stopAndFireBroadcast(msg.arg1)
        }
    }

    private fun startArchiving() {
        val archivalConfig = ArchivalConfig.getArchivalConfig()
        // ARCHIVE_DISABLED yields null, so nothing is archived, yet the service still stops and
        // broadcasts.
        val behaviour: ArchiveBehaviour? = when (archivalConfig) {
            ArchivalConfig.Config.ARCHIVE_PHOTOS_WITH_METADATA -> {
                PhotosAndMetaDataArchive()
            }
            ArchivalConfig.Config.ARCHIVE_ONLY_PHOTOS -> {
                PhotosArchive()
            }
            ArchivalConfig.Config.ARCHIVE_DISABLED -> {
                null
            }
        }
        behaviour?.archiveSessions(this)
    }

    private fun stopAndFireBroadcast(startId: Int) {
        // Only the latest start stops the service; an earlier one leaves it running for the next.
        if (stopSelfResult(startId)) {
            // Passing true also removes the progress notification.
            stopForeground(true)
        }
        // Sent after every handled message, even when a later start keeps the service running.
        sendArchivingBroadcast()
    }

    private fun sendArchivingBroadcast() {
        sendBroadcast(Intent(this, ArchivingListener::class.java))
    }
}
