/*
 * Runs report syncing as a foreground service that shows a progress notification. Each start
 * builds the notification, goes foreground and posts a message to a private HandlerThread. On that
 * thread, checkForSessionsNeedReport reads sessions from the database, hands each one to
 * SyncReportForSessionImages and starts SyncService. Progress comes back through the uploadCount
 * LiveData, observed on a lifecycle tied to this service. Its callback updates the notification
 * and stops the service once the count equals the number of sessions. totalImageCount is written
 * on the worker thread and read by that observer.
 */
package allavio.infiviz.Report.data.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import allavio.infiviz.App;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.MainActivity;
import allavio.infiviz.R;
import allavio.infiviz.Report.data.Network.SyncReportForSessionImages;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.models.SessionStoreId;
import allavio.infiviz.services.SyncService;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class SyncReportsService extends LifecycleService {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Holds the number of sessions fetched by the last checkForSessionsNeedReport pass; the
     * observer uses it for both the progress fraction and the completion check.
     */
    private int totalImageCount;
    private Notification notification;
    private NotificationCompat.Builder mBuilder;
    private NotificationManagerCompat notificationManager;
    /**
     * This ID is used for notify and for startForeground, so each progress update replaces the
     * foreground notification rather than adding another.
     */
    private static final int SERVICE_ID = 787;
    private ServiceHandler mServiceHandler;
    private Looper mServiceLooper;
    /**
     * Static, so all instances share it; each onCreate replaces it with the LiveData of the newly
     * created sync helper.
     */
    private static LiveData<Integer> uploadCount;
    private SyncReportForSessionImages syncReportForSessionImages;
    private Double latitude=0.0, longitude=0.0;
    /**
     * Keeps a second observer from being registered when onStartCommand runs again on the same
     * instance.
     */
    private boolean observing;


    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Database reads and sync calls run on this background looper, off the main thread that
        // delivers onStartCommand.
        HandlerThread thread = new HandlerThread("ServiceStartArguments");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);

        syncReportForSessionImages = new SyncReportForSessionImages(this,mBuilder);
        uploadCount = syncReportForSessionImages.getUploadCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitSafely lets messages already queued finish before the worker thread exits.
        mServiceLooper.quitSafely();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        notification = initNotification();

        // The intent can be null when the system restarts the service; the previous coordinates,
        // 0.0 at first, are then kept.
        if (intent != null) {
            latitude = intent.getDoubleExtra(IntentConstants.LATITUDE,0.0);
            longitude = intent.getDoubleExtra(IntentConstants.LONGITUDE, 0.0);
        }

        notificationManager = NotificationManagerCompat.from(this);
        // Posting first shows the notification at once; startForeground then takes over the same
        // ID with the equivalent notification.
        notificationManager.notify(SERVICE_ID, mBuilder.build());
        startForeground(SERVICE_ID, notification);

        // handleMessage ignores arg1, so any message triggers one pass. Repeated starts each queue
        // a pass, and the passes run in order on the single worker thread.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = 1;
        mServiceHandler.sendMessage(msg);

        // The upload count is observed only once per service lifetime.
        if (observing) {
            return super.onStartCommand(intent, flags, startId);
        }
        observing = true;

        uploadCount.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer imageUplaodedCount) {
                Log.i(TAG, "onChanged: Uploading --> " + imageUplaodedCount);
                if (AllavioPreferences.getTokenPref(App.appInstance) != null) {
                    // Progress is a percentage. For example, 3 uploads out of 4 sessions gives
                    // (3/4)*100 = 75. The notification is updated only while a token is stored,
                    // but the completion check below runs either way.
                    mBuilder.setProgress(100, (int) (((float) imageUplaodedCount / totalImageCount) * 100), false);
                    mBuilder.setContentText("Syncing Reports.. " + imageUplaodedCount + "/" + totalImageCount);
                    notificationManager.notify(SERVICE_ID, mBuilder.build());
                }
                // The Integer is unboxed for this comparison. When it matches the session count,
                // the service leaves the foreground state and stops.
                if (totalImageCount == imageUplaodedCount){
                    stopForeground(true);
                    stopSelf();
                }

            }
        });


        return super.onStartCommand(intent, flags, startId);
    }

    private void checkForSessionsNeedReport() {
        ArrayList<SessionStoreId> listOfSessions = DatabaseWrapper.fetchSessionSyncedAndDate();
        totalImageCount = listOfSessions.size();
        Log.i(TAG, "checkForSessionsNeedReport: ---->>>> sessions to sync " + totalImageCount);
        for(SessionStoreId sessionStoreid : listOfSessions){
            syncReportForSessionImages.getSessionDataAndStore(sessionStoreid.getStore_id(), sessionStoreid.getSession_id());
        }
        // SyncService is started on every pass, even when no sessions were found, and gets the
        // coordinates taken from the starting intent.
        Intent syncService = new Intent(this, SyncService.class);
        syncService.putExtra(IntentConstants.LATITUDE,latitude);
        syncService.putExtra(IntentConstants.LONGITUDE,longitude);
        ContextCompat.startForegroundService(this, syncService);

        // With no sessions there is no upload to wait for, so the service stops here instead of
        // through the observer.
        if (listOfSessions.size() == 0){
            stopForeground(true);
            stopSelf();
        }
    }


    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            checkForSessionsNeedReport();


        }

    }

    /**
     * Assigns the shared mBuilder that later progress updates reuse, with a progress bar at 0 of
     * 100, and returns its first built notification. Tapping it brings MainActivity forward,
     * clearing activities above it instead of creating a new instance.
     */
    private Notification initNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = null;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is given;
        // older versions pass no flags. The request code is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);
        }

        String channelIndentifier;
        // Notification channels exist only from Android 8. On earlier versions the channel ID is
        // ignored, so the app name string fills it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelIndentifier = createNotificationChannel("InfivizSyncReportChannel", "INFIVIZREPORT");
        } else channelIndentifier = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.app_name);


        mBuilder = new NotificationCompat.Builder(this, channelIndentifier);
        mBuilder.setContentTitle("Infiviz-shots")
                .setContentText("Syncing Reports..")
                .setSmallIcon(R.drawable.logo)
                .setProgress(100, 0, false)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        } else {
            mBuilder.setPriority(Notification.PRIORITY_LOW);
        }

        notificationManager = NotificationManagerCompat.from(this);
        return mBuilder.build();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelID, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelID, channelName,
                NotificationManager.IMPORTANCE_LOW);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager manager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
        return channelID;
    }
}
