/*
 * Application class that sets up process-wide services when the process starts: configuration, the
 * SQLite database, alert and notification helpers, Glide defaults, New Relic, Mixpanel and
 * Crashlytics. It keeps shared state in static fields, including appInstance, database and
 * questionnaireRepository. The static helpers isMyServiceRunning and isNetworkAvailable depend on
 * appInstance, so they work only after onCreate has set it. onCreate also starts background
 * threads that repair upload states and remove duplicate sessions, while startArchivalOfSessions
 * is left for callers.
 */
package allavio.infiviz;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.newrelic.agent.android.NewRelic;

import dagger.hilt.android.HiltAndroidApp;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.SharedPreferences.AllavioPreferencesWithCallback;
import allavio.infiviz.analytics.mixpanel.MixPanelUtils;
import allavio.infiviz.configs.InfiConfig;
import allavio.infiviz.crashlytics.FirebaseCrashlyticsUtilsKt;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.notification.InfiNotification;
import allavio.infiviz.services.AutoArchivalService;
import allavio.infiviz.services.OpportunisticUploadService;
import allavio.infiviz.services.UploadSessionService;
import allavio.infiviz.surveyquestionnaire.data.QuestionnaireRepository;
import allavio.infiviz.uiUtils.AlertUtils;

import org.json.JSONObject;

@HiltAndroidApp
public class App extends Hilt_App {
    /**
     * These channel IDs are public so that channel setup and notification builders use the same
     * strings; on Android 8 and later, a notification posted to a channel that was never created
     * is not shown.
     */
    public static final String CHANNEL_ID = "InfiVizShotsChannel";
    public static final String CHANNEL_ID_MULTIPLE_SYNC = "InfiVizShotsChannel_MULTIPLE";
    public static final String CHANNEL_ID_ACTION_SYNC = "InfiVizShotsChannel_ACTION_IMAGE";
    public static final String PROCESSING_CHANNEL_ID = "InfiVizShotsProcessChannel";
    public static final String AUTO_ARCHIVING_CHANNEL_ID = "InfivizShotsAutoArchivingChannel";
    public static final String SYNCING_REPORTS_CHANNEL_ID = "InfivizSyncReportChannel";
    public static final String FAILED_SESSION_CHANNEL_ID = "InfivizFailedNotification_CHANNEL_ID";
    /**
     * Set as the first step of onCreate and read by the static helpers; it is null before that.
     */
    public static App appInstance;
    public static SQLiteDatabase database;
    public static QuestionnaireRepository questionnaireRepository;
    public static boolean isArchivalDoneFromCameraScreen;
    public boolean isSplashScreenCrossed = false;
    public boolean isSplashScreenVisited = false;

    private static MixpanelAPI mixpanelAPI;

    private static final int MAX_ZOOM_LEVEL=-1;
    /**
     * Starts as an empty object, so the getter returns a usable JSONObject until a setter replaces
     * it.
     */
    private JSONObject translatedStringData = new JSONObject();

    public JSONObject getTranslatedStringData() {
        return translatedStringData;
    }

    public void setTranslatedStringData(JSONObject translatedStringData) {
        this.translatedStringData = translatedStringData;
    }

    public static int getMaxZoomLevelDeviceSpecific() {
        return MAX_ZOOM_LEVEL;
    }

    @Override
    public void onCreate() {
        Utils.logi("MyApplication onCreate");
        // Assigned before anything else, because the static helpers and the background threads
        // started below read appInstance.
        appInstance = this;
        super.onCreate();
        InfiConfig.initConfig(this);
        DatabaseWrapper.init(this);
        // AlertUtils must be initialised here, before its lifecycle callback is read back through
        // getInstance and registered a few steps later.
        AlertUtils.init(new AppActivityLifeCycle(this));
        InfiNotification.intiNotificationChannels(this);
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().error(R.drawable.ic_deleted_image));
        // A stored zoom level of 0 is replaced by 20; any other stored value is kept.
        if(AllavioPreferences.getZoomLevel(this) == 0) {
            AllavioPreferences.saveZoomLevel(this, 20);
        }
        this.registerActivityLifecycleCallbacks(AlertUtils.getInstance().getActivityLifeCycle());
        // DatabaseWrapper.init must run before the writable database is opened, and the repository
        // is then built on that database.
        database = DatabaseWrapper.getWritableDatabase();
        questionnaireRepository = new QuestionnaireRepository(database);

        initNewRelic();

        // Runs only when no upload session service is running, so an active upload keeps its
        // states and only leftover syncing states are reset.
        if(!isMyServiceRunning(UploadSessionService.class)) {
            markSyncingSessionsAsFailed();
        }
        Utils.logi("MyApplication onCreate end");
        // Runs on its own thread next to the state repair thread, and the two threads are not
        // ordered against each other.
        removeDuplicateSession();
        registerActivityLifecycleCallbacks();
        initMixPanelForAnalytics();
        // Crashlytics is initialised before its logs are set up with the stored user name and
        // client.
        FirebaseCrashlyticsUtilsKt.initFirebaseCrashlytics();
        FirebaseCrashlyticsUtilsKt.initFirebaseCrashlyticsLogs(AllavioPreferences.getUserNamePref(this),AllavioPreferences.getClientPref(this));
        // When the store list is not marked as on its last page but has a next page number above
        // 0, the flag is saved as true through the callback-based preferences.
        if(!AllavioPreferences.isLastPageForStoresList(this) && AllavioPreferences.getStorePageNumberNextPref(this) > 0) {
            AllavioPreferencesWithCallback.INSTANCE.saveIsLastPageForStoresList(true);
        }
    }

    private void initMixPanelForAnalytics() {
       MixPanelUtils.Companion.initMixPanel();
    }

    public static MixpanelAPI getMixPanelInstance(){return mixpanelAPI;}
    public static void setMixpanelInstance(MixpanelAPI mixpanelInstance){mixpanelAPI=mixpanelInstance;}

    /**
     * The check and the start happen on a new thread; the archival service starts only when it is
     * not already running and a user is logged in.
     */
    public void startArchivalOfSessions() {
        Thread backupThread = new Thread(new Runnable() {
            @Override
            public void run() {

                if (!isMyServiceRunning(AutoArchivalService.class) && AllavioPreferences.isUserLoggedIn(appInstance)) {
                    Intent auditIntent = new Intent(appInstance, AutoArchivalService.class);
                    // From Android 8, a service started from the background must go through
                    // startForegroundService and then call startForeground within the system time
                    // limit.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(auditIntent);
                    } else {
                        startService(auditIntent);
                    }
                }
            }
        });
        backupThread.start();
    }

    private void registerActivityLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new InfiActivityLifecycleCallback());
    }


    private void markSyncingSessionsAsFailed() {
        Thread updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The auto-uploading and to-be-uploaded states are rewritten only when the
                // opportunistic upload service is idle; syncing sessions become failed in every
                // case.
                if (!isMyServiceRunning(OpportunisticUploadService.class)) {
                    DatabaseWrapper.markAutoUploadingToUnsynced();
                    DatabaseWrapper.markToBeUploadedToFailed();
                }
                DatabaseWrapper.resetSyncingToFailed();
            }
        });
        updateThread.start();
    }

    private void  initNewRelic() {
        NewRelic.withApplicationToken(
                getApplicationContext().getString(R.string.newrelic_token)
        ).start(this.getApplicationContext());
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) appInstance.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to Integer.MAX_VALUE entries and matches on the fully qualified class name,
        // returning true at the first match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void removeDuplicateSession() {
        Thread updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseWrapper.deleteDuplicateSessions();
            }
        });
        updateThread.start();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) appInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports that it is connected; no active
        // network gives false.
        return (connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isConnected());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Pushes the new configuration into the app resources so that later resource lookups use
        // it.
        getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
    }
}
