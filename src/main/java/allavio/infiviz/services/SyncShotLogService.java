/*
 * Sends locally stored shot logs to the server as a foreground service with a progress
 * notification. onStartCommand builds the notification, goes foreground and posts a message; the
 * handler thread then reads every log from the database and starts one asynchronous request per
 * log. Each callback raises a shared counter, successful responses mark their row, progress is
 * refreshed, and the service stops when the counter reaches the number of logs. A 403 or 404
 * response stops it at once and sets a flag after which the other callbacks no longer refresh
 * progress or stop it; onDestroy shows a completion toast.
 */
package allavio.infiviz.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.JsonObject;

import allavio.infiviz.MainActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.req.ShotLogReqBody;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.List;

import retrofit2.Response;

public class SyncShotLogService extends Service {

    private ServiceHandler mServiceHandler;
    private Looper mServiceLooper;
    private NotificationCompat.Builder mBuilder;
    private NotificationManagerCompat notificationManager;

    /**
     * Number of logs fetched in the current pass; uploadedLogCount counts the callbacks that have
     * finished, successful or not, and is compared to it to decide when to stop.
     */
    private int logCount;
    private int uploadedLogCount;
    /**
     * Set by a 403 or 404 response and never cleared for this instance.
     */
    private boolean stopped;

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            uploadLogs();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A dedicated looper thread, so the database read and request setup run off the main
        // thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    /**
     * Runs on the handler thread; with no logs it shows the completion toast and stops right away.
     */
    private void uploadLogs() {
        final List<ShotLogReqBody> logs = DatabaseWrapper.fetchLogs();
        logCount = logs.size();

        if (logCount == 0) {
            Toast.makeText(SyncShotLogService.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_log_sync_complete), Toast.LENGTH_SHORT).show();
            stopForeground(true);
            stopSelf();
        } else {
            // Every request is started without waiting for the previous one, so callbacks may
            // arrive in any order.
            for (final ShotLogReqBody obj : logs) {
                ApiWrapper.sendShotLogApi(getApplicationContext(), obj, new InfiCallback<JsonObject>() {
                    @Override
                    public void onResponse(Response<JsonObject> response) {
                        // A 403 or 404 on any log stops the whole service; requests already
                        // started may still deliver callbacks.
                        if(response.code() == 404 || response.code() == 403) {
                            stopped = true;
                            stopForeground(true);
                            stopSelf();
                        } else {
                            // Counted even when unsuccessful. Only a successful response marks the
                            // log row; progress is refreshed until the service has stopped.
                            uploadedLogCount++;
                            if (response.isSuccessful()) {
                                DatabaseWrapper.updateLogDb(obj.getDbId());
                                if (!stopped) updateDb();
                            } else if (!stopped && uploadedLogCount == logCount) {
                                stopForeground(true);
                                stopSelf();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (stopped) {
                            return;
                        }
                        uploadedLogCount++;
                        // Example: 3 of 8 logs gives 3 / 8 * 100 = 37.5, cast to 37.
                        mBuilder.setProgress(100,
                                (int) ((float) uploadedLogCount / logCount * 100), false);
                        mBuilder.setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_shot_logs_service_syncing_logs) + " " + uploadedLogCount + "/" + logCount);
                        notificationManager.notify(1, mBuilder.build());

                        if (uploadedLogCount == logCount) {
                            stopForeground(true);
                            stopSelf();
                        }
                    }
                });
            }
        }
    }

    /**
     * Refreshes the notification with the finished count and stops once every log has a result;
     * the caller has already marked the row.
     */
    private void updateDb() {
        mBuilder.setProgress(100,
                (int) ((float) uploadedLogCount / logCount * 100), false);
        mBuilder.setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_shot_logs_service_syncing_logs) + " " + uploadedLogCount + "/" + logCount);
        notificationManager.notify(1, mBuilder.build());

        if (uploadedLogCount == logCount) {
            stopForeground(true);
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)
        {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,  PendingIntent.FLAG_IMMUTABLE);
        }else
        {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        }

        AllavioPreferences.saveImageServiceRunningPref(SyncShotLogService.this,true);

        mBuilder = new NotificationCompat.Builder(this, "InfiVizShotsChannel")
                .setContentTitle("Infiviz-shots")
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_shot_logs_service_syncing_logs))
                .setSmallIcon(R.drawable.logo).setProgress(100, 0, false)
                .setContentIntent(pendingIntent);

        notificationManager = NotificationManagerCompat.from(this);
        // Issue the initial notification with zero progress

        notificationManager.notify(1, mBuilder.build());

        // Same id 1 as the progress notifications, so they replace this one.
        startForeground(1, mBuilder.build());

        // uploadLogs does not read arg1; each message starts a full pass.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);


        // The system does not recreate the service after killing it unless new start requests are
        // pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets messages already due finish before the looper thread ends.
        mServiceLooper.quitSafely();
        Toast.makeText(this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_log_sync_complete), Toast.LENGTH_SHORT).show();
    }
}
