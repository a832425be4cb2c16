/*
 * Receives Firebase Cloud Messaging traffic. New tokens are sent to the backend, and data messages
 * that carry a channel key are routed by channel to logout, report sync, realtime result fetch or
 * selfie verification handling. A status other than 200 stops the routing: realtime sessions are
 * marked as failed and the message is shown. The realtime path chains the instant-results call, a
 * processed notification, an optional actions call and local broadcasts on infiviz.image_count and
 * infiviz.sync. Session ids arrive as external ids and are mapped to internal ids through
 * DatabaseWrapper for alarms and broadcasts.
 */
package allavio.infiviz.messaging;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import allavio.infiviz.App;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.Report.data.alarm.AlarmForReportNotification;
import allavio.infiviz.Report.data.services.SyncReportsServiceFromPush;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.analytics.mixpanel.MixPanelUtils;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.actions.ActionResponseBody;
import allavio.infiviz.logout.Logout;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.EmptyCallback;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.res.instntresults.InstantResults;
import allavio.infiviz.notification.InfiNotification;
import allavio.infiviz.notification_fallback.NFallbackAlarmManager;
import allavio.infiviz.selfieattendance.data.enums.Selfie;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class FirebaseTokenService extends FirebaseMessagingService {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onNewToken(String fcmToken) {
        super.onNewToken(fcmToken);
        // Ignores the token passed in and asks FirebaseMessaging for the current one, then pushes
        // that token to the backend. The upload result is discarded through EmptyCallback.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(generatedToken -> ApiWrapper.pushFCMTokenApi(getApplicationContext(), generatedToken, new EmptyCallback<>()));
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Messages without a channel key are dropped here, which also means the switch in
        // handleFeatureLevelFCM never sees a null channel.
        if (remoteMessage.getData().get(FCMFeatureChannel.CHANNEL) != null) {
            handleFeatureLevelFCM(remoteMessage);
        }
    }

    private void remoteLogout(final RemoteMessage remoteMessage) {
        // Needs both status and message to be present. Logout happens only for status 403, after
        // the toast has been queued.
        if (remoteMessage.getData().get(FCMConstants.STATUS) != null && remoteMessage.getData().get(FCMConstants.MESSAGE) != null)
            if (remoteMessage.getData().get(FCMConstants.STATUS).equalsIgnoreCase(FCMConstants.FOUR_ZERO_THREE)) {
                // A Toast needs a thread with a Looper, so it is posted to the main looper rather
                // than shown from the messaging callback thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FirebaseTokenService.this, "" + remoteMessage.getData().get(FCMConstants.MESSAGE), Toast.LENGTH_SHORT).show();
                    }
                });
                Logout.LogoutFromDevice();
            }
    }

    private void handleFeatureLevelFCM(final RemoteMessage remoteMessage) {
        // A missing status is treated like success and falls through to routing. Any status that
        // is present and is not 200 (compared case-insensitively) ends handling here.
        if (remoteMessage.getData().get(FCMConstants.STATUS) != null)
            if (!remoteMessage.getData().get(FCMConstants.STATUS).equalsIgnoreCase(FCMConstants.SUCCESS)) // statues != 200
            {
                markProcessingFailedIfRealTime(remoteMessage);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FirebaseTokenService.this, "" + remoteMessage.getData().get(FCMConstants.MESSAGE), Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }
        String channel = remoteMessage.getData().get(FCMFeatureChannel.CHANNEL);

        // Channels that match no case are only logged.
        switch (channel) {
            case FCMFeatureChannel.MDM_LOGOUT:
                Log.d(TAG, "onMessageReceived:  mdm logout push notification");
                remoteLogout(remoteMessage);
                break;
            case FCMFeatureChannel.REPORT_PUSH:
                Log.d(TAG, "onMessageReceived:  get report feature push notification");
                report(remoteMessage);
                break;
            case FCMFeatureChannel.GET_INSTANT_RESULT_PUSH:
                Log.d(TAG, "onMessageReceived:  get instant result push notification");
                getSessionData(remoteMessage);
                break;
            case FCMFeatureChannel.SELFIE_VERIFICATION:
                Log.d(TAG, "onMessageReceived:  selfie verification push notification");
                handleSelfieFcm(remoteMessage);
                break;
            default:
                Log.d(TAG, "onMessageReceived: fcm not belonging to any feature we have");
        }
    }

    private void handleSelfieFcm(RemoteMessage remoteMessage){
        // Selfie pushes are ignored while reference image collection is switched on.
        if(AllavioPreferences.getIsReferenceImageCollection(App.appInstance))
            return;
        String externalVerificationId = remoteMessage.getData().get(FCMConstants.EXTERNAL_VERIFICATION_ID);
        String result = remoteMessage.getData().get(FCMConstants.RESULT);
        if(result != null){
            // Only the three known Selfie outcomes are forwarded, compared case-insensitively, and
            // only when the verification id is non-empty.
            if(result.equalsIgnoreCase(Selfie.getMATCHED()) || result.equalsIgnoreCase(Selfie.getNOT_MATCHED()) || result.equalsIgnoreCase(Selfie.getMATCH_NOT_DETERMINED()))
            {
                if(externalVerificationId != null && !externalVerificationId.equals(""))
                {
                    Utils.selfieOnCloudFcmPush(this, externalVerificationId, result);
                }
            }
        }
    }

    private void markProcessingFailedIfRealTime(RemoteMessage remoteMessage) {
        // Only realtime pushes are marked as failed. The channel is non-null here because
        // onMessageReceived already checked it.
        if (remoteMessage.getData().get(FCMFeatureChannel.CHANNEL).equalsIgnoreCase(FCMFeatureChannel.GET_INSTANT_RESULT_PUSH))
            try {
                String externalSessionId = remoteMessage.getData().get(FCMConstants.SESSION_ID);
                if (externalSessionId != null) {
                    // The status update uses the external id, while the fallback alarm is keyed by
                    // the internal id looked up from it. The sync broadcast then lets listeners
                    // refresh. Any exception from these steps is printed and ignored.
                    DatabaseWrapper.updateSessionStatusProcessingFailed(externalSessionId);
                    new NFallbackAlarmManager()
                            .cancelAlarm(this, DatabaseWrapper.getInternalSessionIdFromExternalId(externalSessionId));
                    onChangeSessionStatus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void report(final RemoteMessage remoteMessage) {

        if (remoteMessage.getData().get(FCMConstants.SESSION_ID) != null && remoteMessage.getData().get(FCMConstants.STORE_ID) != null) {
            // The internal id is looked up once and sent together with the external id, so the
            // service receives both.
            String sessionId = DatabaseWrapper.getInternalSessionIdFromExternalId(remoteMessage.getData().get(FCMConstants.SESSION_ID));

            // alarm for report api
            new AlarmForReportNotification(FirebaseTokenService.this).setAlarm();

            //do api call
            Intent serviceIntent = new Intent(this, SyncReportsServiceFromPush.class);
            Bundle extras = new Bundle();
            extras.putString(FCMConstants.SESSION_ID, remoteMessage.getData().get(FCMConstants.SESSION_ID));
            extras.putString("internal_session_id", sessionId);
            extras.putString(FCMConstants.STORE_ID, remoteMessage.getData().get(FCMConstants.STORE_ID));
            serviceIntent.putExtras(extras);
            startService(serviceIntent);

        } else {
            // Report pushes missing session_id or store_id are only logged, with the full payload.
            Log.i(TAG, "onMessageReceived: " + remoteMessage.getData().toString());
        }
    }

    private void getSessionData(final RemoteMessage remoteMessage) {
        try {
            // JSONObject.get throws JSONException when store_id or session_id is absent. That
            // lands in the catch below and is recorded to Crashlytics without any API call being
            // made.
            JSONObject jsonObject = new JSONObject(remoteMessage.getData());
            String storeId = jsonObject.get(FCMConstants.STORE_ID).toString();
            String sessionId = jsonObject.get(FCMConstants.SESSION_ID).toString();
            MixPanelUtils.Companion.logAnalyticsEventForFCMReceivedForRealtime(storeId, sessionId);
            // Resolved before the request and captured by the callback for the image_count
            // broadcast and the actions call.
            String internalSessionId = DatabaseWrapper.getInternalSessionIdFromExternalId(sessionId);

            ApiWrapper.getInstantResultApi(this, sessionId, storeId, new InfiCallback<InstantResults>() {
                @Override
                public void onResponse(Response<InstantResults> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                            MixPanelUtils.Companion.logAnalyticsEventForRealtimeResultsReceived(storeId, sessionId, false, new Gson().toJson(response.body()));
                        else
                            MixPanelUtils.Companion.logAnalyticsEventForRealtimeResultsReceived(storeId, sessionId, false, "");
                        // The boolean from updateInstantReport picks the branch. On true, the
                        // notification is shown, fetch started is broadcast, and then either
                        // actions are fetched or sync is broadcast. On false, only sync is
                        // broadcast.
                        if (DatabaseWrapper.updateInstantReport(sessionId, response.body())) {
                            buildNotification(remoteMessage);
                            fetchedStarted(internalSessionId);
                            if (AllavioPreferences.getActionScreen(getApplicationContext())) {
                                // With the action screen enabled, the sync broadcast is left to
                                // the completion of fetchActions instead of being sent here.
                                fetchActions(storeId, sessionId, internalSessionId);
                            } else {
                                onChangeSessionStatus();
                            }
                        } else
                            onChangeSessionStatus();
                        // The fallback alarm is cancelled for any successful response, whether or
                        // not the report was stored. Unsuccessful responses only log analytics:
                        // the alarm stays set and nothing is broadcast.
                        new NFallbackAlarmManager()
                                .cancelAlarm(FirebaseTokenService.this, DatabaseWrapper.getInternalSessionIdFromExternalId(sessionId));
                    } else {

                        if (response.body() != null)
                            MixPanelUtils.Companion.logAnalyticsEventForRealtimeResultsReceivedFailed(storeId, sessionId, false, new Gson().toJson(response.body()));
                        else
                            MixPanelUtils.Companion.logAnalyticsEventForRealtimeResultsReceivedFailed(storeId, sessionId, false, "");

                    }
                }

                @Override
                public void onFailure(Throwable t) {

                    MixPanelUtils.Companion.logAnalyticsEventForRealtimeResultsReceivedFailed(storeId, sessionId, false, "" + t.getMessage());
                    // A transport failure still broadcasts sync but does not cancel the fallback
                    // alarm.
                    onChangeSessionStatus();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void fetchActions(final String StoreId, final String sessionId, final String internalSessionId) {
        // ApiWrapper builds the call with the external session id, and it is enqueued here, so the
        // response arrives asynchronously.
        Call<ActionResponseBody> actionCall = ApiWrapper.fetchMerchandisingActions(getApplicationContext(), sessionId);
        actionCall.enqueue(new InfiCallback<ActionResponseBody>() {
            @Override
            protected void onResponse(Response<ActionResponseBody> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null)
                        MixPanelUtils.Companion.logAnalyticsEventForActionsReceived(StoreId, sessionId, false, new Gson().toJson(response.body()));
                    else
                        MixPanelUtils.Companion.logAnalyticsEventForActionsReceived(StoreId, sessionId, false, "");
                    // Actions are stored before status 1 is broadcast for the internal session id.
                    DatabaseWrapper.insertOrUpdateActionsTable(response.body());
                    fetchedSuccess(internalSessionId);
                    Utils.actionLog("Action api Success sessionId: " + sessionId + " object: " + response.body());
                } else {
                    // An unsuccessful response stores nothing and sends no status 1 broadcast.
                    if (response.body() != null)
                        MixPanelUtils.Companion.logAnalyticsEventForActionsReceivedFailed(StoreId, sessionId, true, new Gson().toJson(response.body()));
                    else
                        MixPanelUtils.Companion.logAnalyticsEventForActionsReceivedFailed(StoreId, sessionId, true, "");
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                MixPanelUtils.Companion.logAnalyticsEventForActionsReceivedFailed(StoreId, sessionId, false, "" + t.getMessage());
                Utils.actionLog("Action api failure sessionId: " + sessionId + " exception: " + t.getMessage());
            }

            @Override
            protected void onComplete(boolean isSuccess) {
                // The one sync broadcast for the actions path is sent here, so the success, error
                // and failure branches do not send their own.
                onChangeSessionStatus();
            }
        });
    }

    private void fetchedStarted(String internal_session_id) {
        try {
            // FETCH_RESULT_STATUS 0 marks fetch started, while fetchedSuccess sends 1. The
            // internal id is sent as a long, so "42" becomes 42L. A null or non-numeric id makes
            // parseLong throw, and then no broadcast is sent.
            Intent intent = new Intent("infiviz.image_count");
            intent.putExtra("FETCH_RESULT_STATUS", 0);
            intent.putExtra("session_id", Long.parseLong(internal_session_id));
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchedSuccess(String internal_session_id) {
        try {
            Intent intent = new Intent("infiviz.image_count");
            intent.putExtra("FETCH_RESULT_STATUS", 1);
            intent.putExtra("session_id", Long.parseLong(internal_session_id));
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onChangeSessionStatus() {
        // Carries no extras, so receivers only learn that some session status may have changed.
        Intent i = new Intent("infiviz.sync");
        sendBroadcast(i);
    }

    private void buildNotification(RemoteMessage remoteMessage) {
        try {
            // Re-parses the payload instead of reusing the ids from getSessionData. A missing key
            // is caught, and then no notification is shown.
            JSONObject jsonObject = new JSONObject(remoteMessage.getData());
            String storeId = jsonObject.get(FCMConstants.STORE_ID).toString();
            String sessionId = jsonObject.get(FCMConstants.SESSION_ID).toString();
            String internalSessionId = DatabaseWrapper.getInternalSessionIdFromExternalId(sessionId);
            InfiNotification.showProcessedNotification(this, storeId, sessionId, internalSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
