/*
 * Runs a foreground service that uploads questionnaire surveys for sessions whose survey has not
 * been uploaded yet. SyncSurveyService starts it with coordinates when the survey-questions
 * preference is set. The notification builder, notification manager, sessionCounter, sessionIdList
 * and syncQuestionnaireSurveys are inherited from BaseUploadSurveyService. onStartCommand stores
 * the coordinates and posts the notification, then sends one message to a background
 * HandlerThread. The handler loads the pending session ids, stops the service if there are none,
 * and otherwise passes each id to syncQuestionnaireSurveys.
 */
package allavio.infiviz.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import allavio.infiviz.IntentConstants;
import allavio.infiviz.MainActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public class UploadQuestionnaireSurveyService extends BaseUploadSurveyService {

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private double longitude, latitude;
    /**
     * This id differs from the id 1 used by the other sync services, so this notification is shown
     * alongside theirs instead of replacing it. It is also handed to syncQuestionnaireSurveys.
     */
    private int notificationId = 124;

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("ServiceStartArguments");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // These are the coordinates SyncSurveyService forwards, with 0.0 used when an extra is
        // absent.
        longitude = intent.getDoubleExtra(IntentConstants.LONGITUDE, 0.0);
        latitude = intent.getDoubleExtra(IntentConstants.LATITUDE, 0.0);
        Intent storeIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent =
                    PendingIntent.getActivity(this, 0, storeIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent =
                    PendingIntent.getActivity(this, 0, storeIntent, 0);
        }
        AllavioPreferences.saveImageServiceRunningPref(this, true);
        mBuilder = new NotificationCompat.Builder(this, "InfiVizShotsChannel")
                .setContentTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.uploading_popup_questionnaire_service_syncing_session_survey))
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.uploading_popup_questionnaire_service_syncing_survey))
                .setSmallIcon(R.drawable.logo)
                .setProgress(100, (int) (((float) sessionCounter / sessionIdList.size()) * 100), false)
                .setContentIntent(pendingIntent);
        notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(notificationId, mBuilder.build());
        // startForeground reuses the id just given to notify, so a single notification is shown.
        startForeground(notificationId, mBuilder.build());
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {

            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The list is reloaded on each message, replacing whatever an earlier start left in
            // the inherited field.
            sessionIdList = DatabaseWrapper.fetchSessionsWhoseSurveyNotUploaded();
            if (sessionIdList.isEmpty()) {
                // With nothing to upload, the foreground notification is removed before the
                // service stops.
                stopForeground(true);
                stopSelf();
                return;
            }
            for (String item : sessionIdList) {
                // Each pending session is passed with the coordinates and the notification id, so
                // progress for every session is reported on the same notification.
                syncQuestionnaireSurveys(item, latitude, longitude, notificationId);
            }
        }
    }

    @Override
    public void onDestroy() {
        mServiceLooper.quitSafely();
        super.onDestroy();
    }
}
