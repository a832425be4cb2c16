/*
 * Resets the app to a logged-out state and relaunches its entry screen. LogoutFromDevice rewrites
 * the login preferences and, depending on two stored flags, empties a session preferences file and
 * the database. It then calls stopAllServiceAndCancelApiRequests and starts MainActivity in a new
 * task. Both methods use the global App.appInstance context, so it must be set before either is
 * called.
 */
package allavio.infiviz.logout;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import allavio.infiviz.App;
import allavio.infiviz.MainActivity;
import allavio.infiviz.Report.data.services.SyncReportsService;
import allavio.infiviz.Report.data.services.SyncReportsServiceFromNotification;
import allavio.infiviz.Report.data.services.SyncReportsServiceFromPush;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.network.ApiClient;
import allavio.infiviz.services.MultipleSyncSessionService;
import allavio.infiviz.services.SyncActionService;
import allavio.infiviz.services.SyncService;
import allavio.infiviz.services.SyncShotLogService;
import allavio.infiviz.services.SyncSurveyService;
import allavio.infiviz.services.UploadQuestionnaireSurveyService;
import allavio.infiviz.services.UploadSessionQuestionnaireSurveyService;
import allavio.infiviz.services.UploadSessionService;
import allavio.infiviz.task.services.SyncTaskService;

import okhttp3.OkHttpClient;

/**
 * This would contain static methods to perform logout operations
 */
public class Logout {

    private Logout() { // Private constructor to enforce un-instantiability

    }

    /**
     * Method to clean data for login
     */
    public static void LogoutFromDevice() {
        // Resets the base URL preference to a fixed default and clears the token by saving null,
        // so the next login starts without the previous server or credentials.
        AllavioPreferences.saveBaseUrlPref(App.appInstance, "https://api.example/");
        AllavioPreferences.saveIsLoggedInPref(App.appInstance, false);
        AllavioPreferences.saveTokenPref(App.appInstance, null);
        AllavioPreferences.saveImageServiceRunningPref(App.appInstance, false);

        // When login credentials are not kept, the whole named preferences file is emptied. If
        // that flag is set, the file survives logout unchanged.
        if (!AllavioPreferences.getStoreLoginCredPref(App.appInstance)) {
            SharedPreferences runningSessionPreferences =
                    App.appInstance.getSharedPreferences("com.allavio.infiviz.infi", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = runningSessionPreferences.edit();
            editor.clear();
            editor.apply();
        }

        // The database is wiped only when the clear-database preference is set. Otherwise local
        // data remains for the next login.
        if (AllavioPreferences.getClearDatabasePref(App.appInstance)) {
            DatabaseWrapper.clearDb();
        }

        //Stop all services and cancel all network requests
        stopAllServiceAndCancelApiRequests();

        //open main activity in a fresh task
        Intent intent = new Intent(App.appInstance, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every existing activity in the task, so back
        // navigation cannot return to screens from the old session. NEW_TASK is also required when
        // starting an activity from an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appInstance.startActivity(intent);
    }

    /**
     * Method to stop all service and cancel all network requests
     */
    public static void stopAllServiceAndCancelApiRequests() {

        //Cancel all network requests
        for (OkHttpClient value : ApiClient.okHttpClientHashMap.values()) {
            // cancelAll on each dispatcher cancels both queued and running calls. Only clients
            // held in ApiClient's shared map are reached.
            value.dispatcher().cancelAll();
        }

        //Stop all service
        App.appInstance.stopService(new Intent(App.appInstance, SyncService.class));
        App.appInstance.stopService(new Intent(App.appInstance, UploadSessionService.class));
        App.appInstance.stopService(new Intent(App.appInstance, SyncActionService.class));
        App.appInstance.stopService(new Intent(App.appInstance, SyncShotLogService.class));
        App.appInstance.stopService(new Intent(App.appInstance, SyncSurveyService.class));
        App.appInstance.stopService(new Intent(App.appInstance, MultipleSyncSessionService.class));
        App.appInstance.stopService(new Intent(App.appInstance, UploadQuestionnaireSurveyService.class));
        App.appInstance.stopService(new Intent(App.appInstance, UploadSessionQuestionnaireSurveyService.class));
        App.appInstance.stopService(new Intent(App.appInstance, SyncTaskService.class));
        App.appInstance.stopService(new Intent(App.appInstance, SyncReportsServiceFromNotification.class));
        App.appInstance.stopService(new Intent(App.appInstance, SyncReportsServiceFromPush.class));
        App.appInstance.stopService(new Intent(App.appInstance, SyncReportsService.class));

        //Cancel all Notification
        NotificationManager notificationManager = (NotificationManager) App.appInstance.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted.
        notificationManager.cancelAll();
    }
}
