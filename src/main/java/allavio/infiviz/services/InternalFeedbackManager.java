/*
 * Starts the upload of one session and connects the caller's callback to the service that does the
 * work. uploadSession rejects non-positive ids. upload then checks connectivity and session state,
 * starts UploadSessionService and binds to it. Once bound, SyncServiceConnection hands the service
 * the SyncCallback and this manager as its destroyed listener. syncSessionServiceDestroyed later
 * unbinds. A missing network or a bad id is reported straight to the callback's error.
 */
package allavio.infiviz.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import allavio.infiviz.IntentConstants;
import allavio.infiviz.R;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import org.json.JSONObject;

public class InternalFeedbackManager implements SyncSessionServiceDestroyedListener {
    private final Context context;
    private final SyncCallback syncCallback;
    private MultipleSyncSessionService syncSessionService;
    private SyncServiceConnection syncServiceConnection = new SyncServiceConnection();

    /**
     * True only when there is an active network and it reports connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public InternalFeedbackManager(Context context, SyncCallback callback) {
        this.syncCallback = callback;
        this.context = context;
    }

    /**
     * For an id of zero or below, error is called and nothing is started. Otherwise a new manager
     * is created, and it holds the binding for this one upload.
     */
    public static void uploadSession(Context context, long sessionId, double latitude, double longitude, SyncCallback sessionSyncStatus) {
        if (sessionId <= 0) {
            sessionSyncStatus.error(new Exception("Invalid session id: "));
        } else {
            InternalFeedbackManager feedbackManager = new InternalFeedbackManager(context, sessionSyncStatus);
            feedbackManager.upload(context, sessionId, latitude, longitude);
        }
    }

    /**
     * Returns false only when there is no network, in which case the callback has already received
     * the error.
     */
    private boolean upload(Context context, long id, double latitude, double longitude) {
        if (isNetworkAvailable(context)) {
            Session session = DatabaseWrapper.fetchFailedSessionData(id);
            // With no failed-session record there is nothing to upload, so it returns true without
            // calling the callback.
            if (session == null) {
                return true;
            }
            // A session whose status is not 8 and that has no images is not uploaded; instead a
            // toast shows its id with a warning.
            if (session.getStatus() != 8 && DatabaseWrapper.fetchImageCountOpportunistic(id + "") == 0) {
                Toast.makeText(context, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.report_screen_session)
                                + ": " + id + " " +
                                StringResourceLanguageUtils
                                        .getStringForGivenResourceId(R.string.camera_screen_images_are_empty_warning)
                        , Toast.LENGTH_SHORT).show();
                return true;
            }
            Intent intent = new Intent(context, UploadSessionService.class);
            intent.putExtra("session_id", id);
            intent.putExtra("get_result", true);
            intent.putExtra(IntentConstants.LATITUDE, latitude);
            intent.putExtra(IntentConstants.LONGITUDE, longitude);
            // From API 26, startForegroundService is used, and the started service is then
            // expected to call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            // Binding after starting gives the manager the binder it needs to hand over the
            // callback. BIND_AUTO_CREATE creates the service if it is not already running.
            context.bindService(intent, syncServiceConnection, Context.BIND_AUTO_CREATE);
            return true;
        } else {
            syncCallback.error(new Exception("No network"));
            return false;
        }
    }

    @Override
    public void syncSessionServiceDestroyed() {
        // The field is nulled after unbinding so a repeated destroyed call does not unbind again.
        // If unbinding throws, the error is printed and the field stays set.
        if (syncServiceConnection != null) {
            try {
                context.unbindService(syncServiceConnection);
                syncServiceConnection = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Once connected, it casts the binder to get the service and passes it the callback and this
     * manager, so results reach the caller and the service's destruction triggers the unbind.
     */
    public class SyncServiceConnection implements ServiceConnection {
        private boolean isBound;

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MultipleSyncSessionService.SyncSessionServiceBinder binder = (MultipleSyncSessionService.SyncSessionServiceBinder) iBinder;
            syncSessionService = binder.getService();
            syncSessionService.syncStatusLiveData(syncCallback);
            syncSessionService.setSyncSessionServiceDestroyedListener(InternalFeedbackManager.this);
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    /**
     * The upload's result arrives through success with a JSON object, or through error with the
     * cause.
     */
    public interface SyncCallback {
        void success(JSONObject json);

        void error(Exception e);
    }
}
