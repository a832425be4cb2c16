/*
 * Runs a one-off report sync for a single session named in the starting intent, as a foreground
 * service with a notification. onStartCommand goes foreground first. If the extras carry both
 * store_id and session_id, it passes them with internal_session_id to
 * SyncReportForSessionImagesFromPush; otherwise it stops at once. Completion arrives through the
 * isTaskFinished LiveData, observed on a lifecycle tied to this service, and stops the service
 * when the value is true.
 */
package allavio.infiviz.Report.data.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import allavio.infiviz.MainActivity;
import allavio.infiviz.R;
import allavio.infiviz.Report.data.Network.SyncReportForSessionImagesFromPush;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public class SyncReportsServiceFromPush extends LifecycleService {

    private final String TAG = this.getClass().getSimpleName();

    private int totalImageCount;
    private Notification notification;
    private NotificationCompat.Builder mBuilder;
    private NotificationManagerCompat notificationManager;
    /**
     * This differs from the ID in SyncReportsService, so the notifications of the two services can
     * be shown at the same time.
     */
    private static final int SERVICE_ID = 788;
    /**
     * Static, and reassigned in each onCreate to the LiveData of the new sync helper.
     */
    private static LiveData<Boolean> isTaskFinished;
    private boolean observing;
    private SyncReportForSessionImagesFromPush syncReportForSessionImagesFromPush;


    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        syncReportForSessionImagesFromPush = new SyncReportForSessionImagesFromPush(this, mBuilder);
        isTaskFinished = syncReportForSessionImagesFromPush.isTaskFinished();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "STARTING THE SERVICE");
        // initNotification also assigns mBuilder, so it must run before the notify call below.
        notification = initNotification();

        notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(SERVICE_ID, mBuilder.build());
        // Foreground is entered before any extras are checked, so even a start without a session
        // goes foreground before it stops.
        startForeground(SERVICE_ID, notification);

        boolean syncRequested = false;
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Both IDs must be present. internal_session_id is optional and is passed as null
                // when absent. The values are read from the same extras the bundle holds.
                if (bundle.getString("session_id") != null && bundle.getString("store_id") != null) {
                    checkForSessionsNeedReport(intent.getStringExtra("store_id"), intent.getStringExtra("session_id"), intent.getStringExtra("internal_session_id"));
                    syncRequested = true;

                }
            }
        }
        // A start without a usable session stops the service. On a first start, the observer below
        // is still registered, and it is removed when the service's lifecycle ends.
        if (!syncRequested) {
            Log.i(TAG, "Network call for :: stopping service as there is no session to sync");
            stopForeground(true);
            stopSelf();
        }

        // Observed only once per service lifetime. Only a true value stops the service. A false
        // value leaves it running.
        if (observing) {
            return super.onStartCommand(intent, flags, startId);
        }
        observing = true;
        isTaskFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isTaskFinished) {
                // The Boolean is unboxed here, so the LiveData must not emit null.
                if (isTaskFinished){
                    Log.i(TAG, "TASK is done so finishing the service... GOOD BYE");
                    stopForeground(true);
                    stopSelf();
                }

            }
        });

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Hands the IDs to the helper. The result comes later through isTaskFinished, not through a
     * return value.
     */
    private void checkForSessionsNeedReport(String storeId, String sessionId, String internalSessionId) {
        syncReportForSessionImagesFromPush.getSessionDataAndStore(storeId, sessionId, internalSessionId);
    }

    private Notification initNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = null;
        // Request code 1, unlike the 0 in SyncReportsService, keeps the two PendingIntents
        // distinct. Before Android 12, FLAG_UPDATE_CURRENT refreshes an existing matching
        // PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 1,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent = PendingIntent.getActivity(this, 1,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String channelIndentifier;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This is the same channel ID and name that SyncReportsService uses, so both services
            // post to one channel.
            channelIndentifier = createNotificationChannel("InfivizSyncReportChannel", "INFIVIZREPORT");
        } else channelIndentifier = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.app_name);


        mBuilder = new NotificationCompat.Builder(this, channelIndentifier);
        // No progress bar is set here; this service receives only a finished flag, not a count.
        mBuilder.setContentTitle("Infiviz-shots")
                .setContentText("Syncing Reports..")
                .setSmallIcon(R.drawable.logo)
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
