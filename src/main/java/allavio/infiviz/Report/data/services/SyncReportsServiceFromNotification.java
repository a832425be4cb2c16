/*
 * Runs the daily report fetch as a foreground service. Each start posts the "Syncing Reports.."
 * notification and sends a message to a private handler thread. That thread reads the synced
 * sessions from the database and asks SyncReportForSessionImages for one report per session. The
 * first start also observes the count LiveData that class exposes. Once the count reaches the
 * number of sessions queued, the new-report flag is saved and the report notification posted (both
 * only while a login token is stored), and the service stops. With no session queued, the handler
 * thread stops the service at once.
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
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import allavio.infiviz.App;
import allavio.infiviz.MainActivity;
import allavio.infiviz.R;
import allavio.infiviz.Report.data.Network.SyncReportForSessionImages;
import allavio.infiviz.Report.data.helper.ReportNotification;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.models.SessionStoreId;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

/**
 * Foreground service started by the daily report alarm (NotificationReceiver). Like
 * SyncReportsService it fetches the reports of every synced session still waiting for one; when
 * all requests have ended it posts the report notification, which opens AllReports.
 */
public class SyncReportsServiceFromNotification extends LifecycleService {

    /**
     * Log tag: the simple name of the runtime class.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Sessions queued by the latest checkForSessionsNeedReport. It stays zero until the handler
     * thread has read the database, and any count arriving while it is zero is ignored.
     */
    private int totalSessionCount;
    private Notification notification;
    /**
     * Rebuilt by initNotification on every start; onStartCommand posts its build under SERVICE_ID.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManagerCompat notificationManager;
    /**
     * Differs from SyncReportsService's 787 and SyncReportsServiceFromPush's 788.
     */
    private static final int SERVICE_ID = 789;
    /**
     * Handler bound to the HandlerThread made in onCreate, so the database read and the request
     * queueing stay off the main thread.
     */
    private ServiceHandler mServiceHandler;
    private Looper mServiceLooper;
    /**
     * Number of sessions whose report answer has come back, as counted by
     * SyncReportForSessionImages.
     */
    private LiveData<Integer> uploadCount;
    /**
     * Set on the first start, so later starts of the same instance do not add a second observer.
     */
    private boolean observing;
    private SyncReportForSessionImages syncReportForSessionImages;

    @Override
    public IBinder onBind(Intent intent) {
        // Calls through for the lifecycle dispatch LifecycleService needs; returning null means
        // the service cannot be bound.
        super.onBind(intent);
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("ServiceStartArguments");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);

        // One sync object per service instance; its count LiveData is what onStartCommand
        // observes.
        syncReportForSessionImages = new SyncReportForSessionImages(this, mBuilder);
        uploadCount = syncReportForSessionImages.getUploadCount();
    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages already due run before the looper ends.
        mServiceLooper.quitSafely();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification is built anew on each start, posted under SERVICE_ID and attached to
        // the foreground state, so both use the same id.
        notification = initNotification();
        notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(SERVICE_ID, mBuilder.build());
        startForeground(SERVICE_ID, notification);

        // Each start queues one message carrying its startId, and each message triggers a fresh
        // database read.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);

        // The report count is observed only once per service lifetime.
        if (observing) {
            return super.onStartCommand(intent, flags, startId);
        }
        observing = true;
        uploadCount.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer reportedCount) {
                Log.i(TAG, "onChanged: reports synced --> " + reportedCount);
                // Example: with 3 sessions queued, counts 1 and 2 return here, while 3 (or more)
                // ends the service.
                if (totalSessionCount == 0 || reportedCount < totalSessionCount) {
                    return;
                }
                // Every queued session has its answer: tell the user the reports are ready (and
                // mark them new on the store list).
                if (AllavioPreferences.getTokenPref(App.appInstance) != null) {
                    AllavioPreferences.saveIsNewReport(SyncReportsServiceFromNotification.this, true);
                    new ReportNotification(SyncReportsServiceFromNotification.this,
                            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_report),
                            "New reports are ready");
                }
                // Passing true also removes the sync notification.
                stopForeground(true);
                stopSelf();
            }
        });

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the handler thread; queues one report request per session.
     */
    private void checkForSessionsNeedReport() {
        // Each entry gives the store id and session id for one report request.
        ArrayList<SessionStoreId> listOfSessions = DatabaseWrapper.fetchSessionSyncedAndDate();
        totalSessionCount = listOfSessions.size();
        Log.i(TAG, "checkForSessionsNeedReport: sessions to sync " + totalSessionCount);
        // Nothing to fetch: the service stops from the handler thread without posting a report
        // notification.
        if (totalSessionCount == 0) {
            stopForeground(true);
            stopSelf();
            return;
        }
        for (SessionStoreId sessionStoreId : listOfSessions) {
            // Requests are only queued here; their answers arrive through uploadCount on the main
            // thread.
            syncReportForSessionImages.getSessionDataAndStore(sessionStoreId.getStore_id(), sessionStoreId.getSession_id());
        }
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Every message, whatever its arg1, runs the same check.
            checkForSessionsNeedReport();
        }
    }

    private Notification initNotification() {
        // Tapping the sync notification brings MainActivity to the top, reusing the instance
        // already on the task.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there; older versions update an existing intent with the same request code 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 2,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 2,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String channelIndentifier;
        // Channels exist from Android 8 on. Below that, the app name is passed as the builder's
        // channel id, which those versions ignore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelIndentifier = createNotificationChannel("InfivizSyncReportChannel", "INFIVIZREPORT");
        } else channelIndentifier = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.app_name);

        mBuilder = new NotificationCompat.Builder(this, channelIndentifier);
        mBuilder.setContentTitle("Infiviz-shots")
                .setContentText("Syncing Reports..")
                .setSmallIcon(R.drawable.logo)
                .setContentIntent(pendingIntent);

        // The builder priority only matters below Android 8, where no channel decides the
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        } else {
            mBuilder.setPriority(Notification.PRIORITY_LOW);
        }
        return mBuilder.build();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelID, String channelName) {
        // A low-importance channel makes no sound; creating a channel whose id already exists
        // leaves the user's settings for it as they are.
        NotificationChannel channel = new NotificationChannel(channelID, channelName,
                NotificationManager.IMPORTANCE_LOW);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager manager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
        // The id is returned so that the builder posts to this channel.
        return channelID;
    }
}
