/*
 * Each start posts a message to a private HandlerThread carrying the session id and the
 * coordinates. The handler records the id in the base class's sessionIdList and calls
 * syncQuestionnaireSurveys with the service's notification id, so the base class can update that
 * notification. The foreground notification is posted before the intent is checked. Starts without
 * a session id therefore still enter the foreground and then close at once.
 */
package allavio.infiviz.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import allavio.infiviz.utils.StringResourceLanguageUtils;

/**
 * Foreground service that uploads the questionnaire answers of the one session named by the
 * "session_id" extra (started when that session is uploaded), using the coordinates passed by the
 * starter. The per-session sibling of UploadQuestionnaireSurveyService.
 */
public class UploadSessionQuestionnaireSurveyService extends BaseUploadSurveyService {

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private double longitude, latitude;
    /**
     * Differs from UploadQuestionnaireSurveyService's 124, so both notifications can be shown.
     */
    private int notificationId = 125;

    @Override
    public void onCreate() {
        super.onCreate();
        // Uploads run on this background looper, one message at a time, rather than on the main
        // thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitSafely lets messages that are already due finish before the looper stops.
        mServiceLooper.quitSafely();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent storeIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;
        // On Android S and above a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent =
                    PendingIntent.getActivity(this, 0, storeIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent =
                    PendingIntent.getActivity(this, 0, storeIntent, 0);
        }
        // mBuilder and notificationManager are base-class fields that the upload code reads later
        // to update the same notification.
        mBuilder = new NotificationCompat.Builder(this, "InfiVizShotsChannel")
                .setContentTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.uploading_popup_questionnaire_service_syncing_session_survey))
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.uploading_popup_questionnaire_service_syncing_survey))
                .setSmallIcon(R.drawable.logo)
                .setProgress(100, 0, false)
                .setContentIntent(pendingIntent);
        notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(notificationId, mBuilder.build());
        // Foreground is entered on every start, before the session id check, with the same id as
        // the notification posted just above.
        startForeground(notificationId, mBuilder.build());

        // A restart by the system brings no intent, and without a session id there is nothing to
        // upload.
        String sessionId = intent != null ? intent.getStringExtra("session_id") : null;
        if (sessionId == null) {
            closeService();
            return START_NOT_STICKY;
        }
        // When the starter passes no coordinates, they default to 0.0.
        longitude = intent.getDoubleExtra(IntentConstants.LONGITUDE, 0.0);
        latitude = intent.getDoubleExtra(IntentConstants.LATITUDE, 0.0);
        // Sets the shared image-service-running preference to true before the upload is queued.
        AllavioPreferences.saveImageServiceRunningPref(this, true);

        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        // The session id and the coordinates travel inside the message, so each queued start keeps
        // its own values.
        msg.obj = sessionId;
        Bundle data = new Bundle();
        data.putDouble(IntentConstants.LONGITUDE, longitude);
        data.putDouble(IntentConstants.LATITUDE, latitude);
        msg.setData(data);
        mServiceHandler.sendMessage(msg);
        // START_NOT_STICKY means a killed service is not recreated to redeliver intents.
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
            String sessionId = (String) msg.obj;
            // Each start adds its session, so the service stops once every started session is
            // handled.
            if (!sessionIdList.contains(sessionId)) {
                sessionIdList.add(sessionId);
            }
            // The base method takes latitude before longitude, which is the reverse of the order
            // in which the extras were stored.
            syncQuestionnaireSurveys(sessionId, msg.getData().getDouble(IntentConstants.LATITUDE),
                    msg.getData().getDouble(IntentConstants.LONGITUDE), notificationId);
        }
    }
}
