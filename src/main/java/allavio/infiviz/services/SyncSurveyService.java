/*
 * Uploads locally saved sessions and their surveys as a foreground service, showing upload
 * progress in a notification. onStartCommand stores the coordinates from the intent, posts the
 * notification and sends one message to a background HandlerThread, and its handler runs
 * syncSurveys. For each pending session, updateImageCountApi is called first, and only after it
 * succeeds are that session's surveys uploaded one call each. When every upload for a session has
 * answered, the session is marked synced or failed. Counters shared by all callbacks drive the
 * progress text and, through updateSessionDb, stop the service once every session is finished.
 * onDestroy writes log counts and, if the survey-questions preference is set, starts
 * UploadQuestionnaireSurveyService with the same coordinates.
 */
package allavio.infiviz.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;

import allavio.infiviz.IntentConstants;
import allavio.infiviz.MainActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.req.SessionCountReqBody;
import allavio.infiviz.network.pojo.req.UploadSurveyReqBody;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.List;

import retrofit2.Response;

public class SyncSurveyService extends Service {

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private NotificationCompat.Builder mBuilder;
    private NotificationManagerCompat notificationManager;
    /**
     * sessionCount is the number of sessions to process and uploadedSessionCount counts sessions
     * that reached a final state, synced or failed. notUploadedCount counts only sessions whose
     * count call failed, surveyUplaodedCount counts survey uploads that have answered either way,
     * and totalSurveyCount sums the surveys of the sessions looped over so far.
     */
    private int sessionCount, uploadedSessionCount, notUploadedCount, surveyUplaodedCount, totalSurveyCount;
    /**
     * Coordinates taken from the start intent and passed on to UploadQuestionnaireSurveyService in
     * onDestroy.
     */
    private double longitude, latitude;

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("ServiceStartArguments");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            syncSurveys();
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void syncSurveys() {
        // This total is the target that updateSessionDb compares uploadedSessionCount against.
        sessionCount = DatabaseWrapper.getSessionCount();
        if (sessionCount == 0) {
            stopSelf();
        }
        DatabaseWrapper.updateSyncing();
        for (final SessionCountReqBody item : DatabaseWrapper.getSessionCountReqList()) {
            final List<UploadSurveyReqBody> surevyList = DatabaseWrapper.fetchSurvey(item.getSession_idLong());
            final int surveyCount = surevyList.size();
            // The total grows with each session visited, so early percentages are measured against
            // a partial total.
            totalSurveyCount += surveyCount;
            // The float cast avoids integer division: 2 uploaded of 8 gives (2/8)*100 = 25,
            // whereas int division would give 0.
            mBuilder.setProgress(100, (int) (((float) surveyUplaodedCount / totalSurveyCount) * 100), false);
            mBuilder.setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_survey_service_syncing_surveys) + " " + surveyUplaodedCount + "/" + totalSurveyCount);
            notificationManager.notify(1, mBuilder.build());
            // A session's surveys are uploaded only after this count call succeeds, and any other
            // outcome marks the whole session failed.
            ApiWrapper.updateImageCountApi(getApplicationContext(), item, new InfiCallback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // A session with no surveys is finished here, because the upload loop
                        // below has nothing to run for it and would never reach a final state.
                        if (surveyCount == 0) {
                            DatabaseWrapper.updateSessionDbSyncUploadedStatusSynced(item.getSessionDbId(), item.getSession_id());
                            updateSessionDb();
                        }
                        // One-element arrays let the anonymous callbacks change per-session
                        // counters, since captured locals must be effectively final; each session
                        // gets its own set.
                        final int[] imageUploaded = {0};
                        final int[] imageNotUploaded = {0};
                        final int[] imageTried = {0};
                        for (final UploadSurveyReqBody itemUpload : surevyList) {
                            ApiWrapper.uploadsurveyApi(getApplicationContext(), itemUpload, new InfiCallback<JsonObject>() {
                                @Override
                                public void onResponse(Response<JsonObject> response) {
                                    // Incremented before the success check, so the progress counts
                                    // failed uploads as well as successful ones.
                                    surveyUplaodedCount++;
                                    if (response.isSuccessful()) {
                                        DatabaseWrapper.updateSDKUploaded(itemUpload.getImageDbId(), 1);
                                        // The notification is refreshed only after successful
                                        // uploads.
                                        updateDb();
                                        imageUploaded[0]++;
                                        imageTried[0]++;
                                        // The session is settled when the last of its uploads
                                        // answers: with 3 surveys, 3 successes mark it synced,
                                        // while 2 successes and 1 failure mark it failed through
                                        // the branch below or the failure callback.
                                        if (imageTried[0] == surveyCount) {
                                            ContentValues cv = new ContentValues();
                                            // The session is synced only if every survey of it was uploaded
                                            if (imageUploaded[0] == surveyCount) {
                                                DatabaseWrapper.updateSessionDbSyncUploadedStatusSynced(item.getSessionDbId(), item.getSession_id());
                                            } else {
                                                DatabaseWrapper.updateSessionDbStatusFailedUpdate(item.getSessionDbId(), item.getSession_id());
                                            }
                                            updateSessionDb();
                                        }
                                    } else {
                                        imageNotUploaded[0]++;
                                        imageTried[0]++;
                                        // A failed upload can be the last one to answer, so this
                                        // branch must also settle the session, or the service
                                        // would never reach its stop count.
                                        if (imageTried[0] == surveyCount) {
                                            DatabaseWrapper.updateSessionDbStatusFailedUpdate(item.getSessionDbId(), item.getSession_id());
                                            updateSessionDb();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    imageNotUploaded[0]++;
                                    imageTried[0]++;
                                    surveyUplaodedCount++;
                                    if (imageTried[0] == surveyCount) {
                                        DatabaseWrapper.updateSessionDbStatusFailedUpdate(item.getSessionDbId(), item.getSession_id());
                                        updateSessionDb();
                                    }
                                }
                            });
                        }
                    } else {
                        // Counted both as not uploaded and, through updateSessionDb, as finished,
                        // so the stop count still includes it.
                        notUploadedCount++;
                        DatabaseWrapper.updateSessionDbStatusFailedUpdate(item.getSessionDbId(), item.getSession_id());
                        updateSessionDb();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    notUploadedCount++;
                    DatabaseWrapper.updateSessionDbStatusFailedUpdate(item.getSessionDbId(), item.getSession_id());
                    updateSessionDb();
                }
            });
        }
    }

    /**
     * Each path through a session's callbacks calls this once. With sessionCount 3, the third call
     * stops the service.
     */
    private void updateSessionDb() {
        uploadedSessionCount++;
        if (uploadedSessionCount == sessionCount) {
            stopSelf();
        }
    }

    /**
     * Recomputes the percentage and the "uploaded/total" text from the shared counters and reposts
     * notification 1.
     */
    private void updateDb() {
        mBuilder.setProgress(100, (int) (((float) surveyUplaodedCount / totalSurveyCount) * 100), false);
        mBuilder.setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_survey_service_syncing_surveys) + " " + surveyUplaodedCount + "/" + totalSurveyCount);
        notificationManager.notify(1, mBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent storeIntent = new Intent(this, MainActivity.class);
        // Defaults of 0.0 are used when the intent carries no coordinates.
        longitude = intent.getDoubleExtra(IntentConstants.LONGITUDE, 0.0);
        latitude = intent.getDoubleExtra(IntentConstants.LATITUDE, 0.0);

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
                .setContentTitle("Infiviz-shots")
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_survey_service_syncing_surveys))
                .setSmallIcon(R.drawable.logo)
                .setProgress(100, 0, false)
                .setContentIntent(pendingIntent);
        notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(1, mBuilder.build());
        startForeground(1, mBuilder.build());


        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mServiceLooper.quitSafely();
        Toast.makeText(this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_survey_sync_complete), Toast.LENGTH_SHORT).show();
        // The first argument is finished sessions minus count-call failures, so 5 finished with 1
        // such failure gives updateLogs(4, 1). Sessions marked failed because of survey uploads
        // fall into the first number.
        DatabaseWrapper.updateLogs((uploadedSessionCount - notUploadedCount), notUploadedCount);
        // The questionnaire upload starts only after this service is destroyed, so it follows the
        // survey sync rather than running alongside it.
        if (AllavioPreferences.getSurveyQuestions(this)) {
            Intent i = new Intent(SyncSurveyService.this, UploadQuestionnaireSurveyService.class);
            i.putExtra(IntentConstants.LATITUDE, latitude);
            i.putExtra(IntentConstants.LONGITUDE, longitude);
            ContextCompat.startForegroundService(this, i);
        }
    }
}
