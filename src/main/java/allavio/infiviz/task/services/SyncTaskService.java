/*
 * Runs the task download as a foreground service with a progress notification. onCreate starts a
 * handler thread, posts the notification, and sends one message whose handler calls
 * FetchTask.fetchTaskFromServer when a non-empty token is stored; otherwise it stops the service.
 * It also registers itself as FetchTask's progress callback. Each report updates the progress bar
 * and the "synced/total" text, and the service stops once the two counts are equal.
 */
package allavio.infiviz.task.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.task.FetchTask;
import allavio.infiviz.utils.LauncherActivity;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public class SyncTaskService extends Service implements FetchTask.TaskProgressCallback {
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private NotificationCompat.Builder mBuilder;
    private NotificationManagerCompat notificationManager;

    /**
     * From Android O onward, a service started with startForegroundService must call
     * startForeground, which onCreate does.
     */
    public static void startSyncTaskService(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, SyncTaskService.class));
        } else {
            context.startService(new Intent(context, SyncTaskService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Messages are handled on this thread's looper, not on the main thread; onDestroy quits
        // that looper.
        HandlerThread thread = new HandlerThread("sync-task-service-thread");
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        Intent notificationIntent = new Intent(this, LauncherActivity.getLauncherActivity(this));

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is only passed from API 23 onward; older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this,
                    0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this,
                    0, notificationIntent, 0);
        }

        AllavioPreferences.saveImageServiceRunningPref(SyncTaskService.this, true);
        // setProgress(0, 0, true) shows an indeterminate bar until the first count arrives.
        mBuilder = new NotificationCompat.Builder(this, "InfiVizShotsChannel")
                .setContentTitle("Infiviz-shots")
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_task_service_syncing_task))
                .setSmallIcon(R.drawable.logo)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setProgress(0, 0, true)
                .setContentIntent(pendingIntent);

        notificationManager = NotificationManagerCompat.from(this);

        notificationManager.notify(-1, mBuilder.build());
        this.startForeground(-1, mBuilder.build());

        Message msg = mServiceHandler.obtainMessage();
        msg.obj = StringResourceLanguageUtils.getStringForGivenResourceId
                (R.string.sync_task_service_starting_to_upload);
        mServiceHandler.sendMessage(msg);

        // Makes FetchTask's reports, from its network callback or its worker thread, reach
        // updateTaskInsertCount on this instance.
        FetchTask.setProgressCallback(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mServiceLooper.quitSafely();
        super.onDestroy();
    }

    @Override
    public void updateTaskInsertCount(int syncedStoreTask, int totalStoreTask) {
        if (AllavioPreferences.getTokenPref(this) != null) {
            // Cast to float before dividing so the result is a fraction: 3 of 12 gives 0.25, shown
            // as 25 of 100. For 0 of 0 the quotient is NaN, which the int cast turns into 0.
            mBuilder.setProgress(100, (int) (((float) syncedStoreTask / totalStoreTask) * 100), false);
            mBuilder.setContentText(StringResourceLanguageUtils
                    .getStringForGivenResourceId(R.string.sync_task_service_syncing_task) + syncedStoreTask
                    + "/" + totalStoreTask);

            // Updates the progress notification.
            notificationManager.notify(-1, mBuilder.build());
        }

        // FetchTask's failure paths report 1 of 1 and an empty response reports 0 of 0, so each of
        // these also ends the service here.
        if (syncedStoreTask == totalStoreTask) {
            // All stores synced; stop the service.
            this.stopForeground(true);
            this.stopSelf();
        }
    }

    private class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Requires a stored token that is neither null nor empty; without one, no fetch is
            // made and the service stops at once.
            if (AllavioPreferences.getTokenPref(SyncTaskService.this) != null &&
                    !AllavioPreferences.getTokenPref(SyncTaskService.this).equalsIgnoreCase("")) {

                FetchTask.fetchTaskFromServer();

            } else {
                SyncTaskService.this.stopForeground(true);
                SyncTaskService.this.stopSelf();
            }
        }
    }
}
