/*
 * Uploads the stored survey answers for one session at a time and tracks progress across the
 * sessions in sessionIdList. syncQuestionnaireSurveys reads answered surveys from the database and
 * builds one request body from them. It sends the body with execute() and records the outcome in
 * the database. It then advances sessionCounter, refreshes the progress notification and calls
 * checkAndCloseService, which stops the service once every listed session has been counted.
 * onCreate creates sessionIdList empty, and mBuilder and notificationManager must be set before
 * the notification can show.
 */
package allavio.infiviz.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import allavio.infiviz.App;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.actions.Geolocation;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.pojo.req.questionnaire.SurveyQuestionnaireQuesAnsFormat;
import allavio.infiviz.network.pojo.req.questionnaire.UploadSurveyQuestionnaireReqBody;
import allavio.infiviz.network.pojo.req.questionnaire.UploadSurveyQuestionnaireSessionLevel;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswered;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class BaseUploadSurveyService extends Service {
    /**
     * Sets the total number of sessions. checkAndCloseService compares against its size and
     * updateNotification divides by it. With an empty list, the first checkAndCloseService call
     * stops the service.
     */
    ArrayList<String> sessionIdList;
    /**
     * Counts handled sessions, whether the upload succeeded or not.
     */
    int sessionCounter = 0;
    /**
     * Incremented on a non-success response and on a thrown exception.
     */
    int failedCounter = 0;
    NotificationManagerCompat notificationManager;
    NotificationCompat.Builder mBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        sessionIdList = new ArrayList<>();
    }


    /**
     * Each inner list of failedSurveys holds the SurveyAnswered entries of one session, and the
     * first entry's flags choose the payload format.
     */
    void syncQuestionnaireSurveys(String sessionIdToUpload, double latitude, double longitude, int notificationId) {
        ArrayList<ArrayList<SurveyAnswered>> failedSurveys = DatabaseWrapper.getSurveyAnsweredToUpload(sessionIdToUpload);
        // Nothing to send still counts the session as handled, advances the notification and
        // stops only once every session in sessionIdList has been handled.
        if (failedSurveys.isEmpty()) {
            incrementSessionCounter();
            updateNotification(notificationId);
            checkAndCloseService();
            return;
        }
        ArrayList<UploadSurveyQuestionnaireSessionLevel> sessionLevelDataList = new ArrayList<>();
        for (ArrayList<SurveyAnswered> surveyAnsweredList : failedSurveys) {
            ArrayList<SurveyQuestionnaireQuesAnsFormat> questionAnswerList = new ArrayList<>();
            // The session id and both flags come from the first entry only, so get(0) requires
            // every inner list to be non-empty.
            int sessionId = surveyAnsweredList.get(0).getSessionId();
            boolean show_per_photo = surveyAnsweredList.get(0).getShow_per_photo();
            boolean show_after_every_photo = surveyAnsweredList.get(0).getShow_after_every_photo();
            // Per-photo surveys send one record per question per entry, each carrying that entry's
            // time, location and image backend id. For example, 3 photo entries with 2 questions
            // each give 6 records.
            if (show_per_photo || show_after_every_photo) {
                for (SurveyAnswered surveyAnswered : surveyAnsweredList) {
                    long timestamp = surveyAnswered.getDate();
                    Geolocation geolocation = new Geolocation(surveyAnswered.getLatitude(), surveyAnswered.getLongitude());
                    for (SurveyQuestion surveyQuestionWithAnswers : surveyAnswered.getSurveyQuestionAndAnswers()) {
                        int questionId = surveyQuestionWithAnswers.getQuestionId();
                        ArrayList<SurveyAnswerOptions> answeredOptions = surveyQuestionWithAnswers.getSurveyAnswered();
                        SurveyQuestionnaireQuesAnsFormat surveyQuestionnaireQuesAnsFormat = new SurveyQuestionnaireQuesAnsFormat(questionId, answeredOptions, timestamp,
                                geolocation, "" + ((DatabaseWrapper.fetchImageBackendId(surveyAnswered.getImageUri()))));
                        questionAnswerList.add(surveyQuestionnaireQuesAnsFormat);
                    }
                }
                // The session-level entry takes the location passed into this method rather than
                // the entries' own, along with the current time and the store id looked up from
                // the session id.
                sessionLevelDataList.add(new UploadSurveyQuestionnaireSessionLevel(getExternalIdIfPresentElseReturnInternal("" + sessionId), new Geolocation(latitude, longitude), System.currentTimeMillis(), DatabaseWrapper.getStoreIdFromGroupId(sessionId), questionAnswerList,
                        show_per_photo, show_after_every_photo));
            } else {
                // Otherwise only the first entry is read and its answers are sent without an image
                // id, so any further entries in the list add nothing.
                SurveyAnswered surveyAnswered = surveyAnsweredList.get(0);
                long timestamp = surveyAnswered.getDate();
                Geolocation geolocation = new Geolocation(surveyAnswered.getLatitude(), surveyAnswered.getLongitude());
                for (SurveyQuestion surveyQuestionWithAnswers : surveyAnswered.getSurveyQuestionAndAnswers()) {
                    int questionId = surveyQuestionWithAnswers.getQuestionId();
                    ArrayList<SurveyAnswerOptions> answeredOptions = surveyQuestionWithAnswers.getSurveyAnswered();
                    SurveyQuestionnaireQuesAnsFormat surveyQuestionnaireQuesAnsFormat = new SurveyQuestionnaireQuesAnsFormat(questionId, answeredOptions, timestamp,
                            geolocation);
                    questionAnswerList.add(surveyQuestionnaireQuesAnsFormat);
                }
                sessionLevelDataList.add(new UploadSurveyQuestionnaireSessionLevel(getExternalIdIfPresentElseReturnInternal("" + sessionId), new Geolocation(latitude, longitude), System.currentTimeMillis(), DatabaseWrapper.getStoreIdFromGroupId(sessionId), questionAnswerList,
                        show_per_photo, show_after_every_photo));
            }
        }
        // Every session's entries go into one request, so its outcome is applied to
        // sessionIdToUpload as a whole.
        UploadSurveyQuestionnaireReqBody uploadSurveyQuestionnaireReqBody = new UploadSurveyQuestionnaireReqBody(sessionLevelDataList);
        try {
            // Both a non-success response and a thrown exception end with the retry flag set for
            // this session.
            if (ApiWrapper.uploadSurveyQuestionnaireToCloud(BaseUploadSurveyService.this, uploadSurveyQuestionnaireReqBody).execute().isSuccessful()) {
                DatabaseWrapper.markSurveyQuestionnaireUploaded(sessionIdToUpload);
                DatabaseWrapper.markSessionUploadSurveyRetry(sessionIdToUpload, false);
                DatabaseWrapper.markSessionSyncedIfSurveySessionWithoutImage(sessionIdToUpload);
                // Errors in the status change, including a non-numeric id in Long.parseLong, are
                // caught here so that the counters below still advance.
                try {
                    Utils.sessionStatusChanges(App.appInstance, Long.parseLong(sessionIdToUpload));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Setting the retry flag marks the session for another attempt, and the toast
                // names its task and store.
                DatabaseWrapper.markSessionUploadSurveyRetry(sessionIdToUpload, true);
                incrementFailedCounter();
                Toast.makeText(BaseUploadSurveyService.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_action_behaviour_toast_failed_survey,
                        DatabaseWrapper.fetchTaskNameWithGroupId(sessionIdToUpload),
                        DatabaseWrapper.fetchStoreNameWithInternalId(sessionIdToUpload)), Toast.LENGTH_SHORT).show();
                DatabaseWrapper.markSessionUnsyncedIfSurveySessionWithoutImage(sessionIdToUpload);
                try {
                    Utils.sessionStatusChanges(App.appInstance, Long.parseLong(sessionIdToUpload));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Placed after both branches, so each handled response advances the progress once.
            incrementSessionCounter();
            updateNotification(notificationId);
            checkAndCloseService();
        } catch (Exception e) {
            // Any exception thrown while building or sending the request lands here. It gets the
            // same retry and unsynced marking as a failed response, and the session still counts
            // as handled.
            DatabaseWrapper.markSessionUploadSurveyRetry(sessionIdToUpload, true);
            DatabaseWrapper.markSessionUnsyncedIfSurveySessionWithoutImage(sessionIdToUpload);
            try {
                Utils.sessionStatusChanges(App.appInstance, Long.parseLong(sessionIdToUpload));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            incrementFailedCounter();
            incrementSessionCounter();
            updateNotification(notificationId);
            checkAndCloseService();
        }
    }


    void incrementFailedCounter() {
        failedCounter++;
    }

    void incrementSessionCounter() {
        sessionCounter++;
    }

    /**
     * Uses >= rather than ==, so the service also stops if the counter has overshot the list size.
     */
    void checkAndCloseService() {
        if (sessionCounter >= sessionIdList.size()) {
            stopForeground(true);
            stopSelf();
        }
    }

    /**
     * Stops the service without checking the counters.
     */
    void closeService() {
        stopForeground(true);
        stopSelf();
    }

    /**
     * Progress is the share of handled sessions scaled to 0–100: for example, 3 of 4 gives
     * (3/4)*100 = 75. Nothing is posted while the builder is unset or no token is stored.
     */
    void updateNotification(int notificationID) {
        if (mBuilder != null && AllavioPreferences.getTokenPref(BaseUploadSurveyService.this) != null) {
            mBuilder.setProgress(100, (int) (((float) sessionCounter / sessionIdList.size()) * 100f), false);
            mBuilder.setContentText(StringResourceLanguageUtils
                    .getStringForGivenResourceId(R.string.baseupload_survey_service_syncing_survey));
            notificationManager.notify(notificationID, mBuilder.build());
        }
    }

    private String getExternalIdIfPresentElseReturnInternal(String groupId) {
        String externalSessionId = DatabaseWrapper.getExternalSessionId(groupId);
        // Returns the external session id, or the group id when none is stored.
        return externalSessionId != null ? externalSessionId : groupId;
    }

    /**
     * Returning null means clients cannot bind, so this works only as a started service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
