package allavio.infiviz.notification_fallback;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.analytics.mixpanel.MixPanelUtils;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.actions.ActionResponseBody;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.res.instntresults.InstantResults;
import allavio.infiviz.notification.InfiNotification;

import retrofit2.Response;

/**
 * Shared alarm scheduling, stop-time checks and result polling for the notification fallback. Each
 * session's alarm is identified by this receiver plus the request code stored for the session in
 * the fallback table.
 */
public abstract class NFallbackBase extends BroadcastReceiver {


    public String TAG = NFallbackBase.class.getSimpleName();

    /**
     * called when we want to setup next alarm
     *
     * @param c
     * @param externalSessionId
     * @param noOfTimesPolled
     * @param reqCode
     * @param triggerAtMs
     */
    public void setNotificationFallbackAlarm(Context c, String externalSessionId, int noOfTimesPolled, int reqCode, Long triggerAtMs) {

        // onReceive reads these extras back under exactly these keys.
        Intent intent = new Intent(c, NFallbackAlarmManager.class);
        intent.putExtra("session_id", externalSessionId);
        intent.putExtra("number_of_polled_count", noOfTimesPolled);


        PendingIntent alarmIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmIntent = PendingIntent.getBroadcast(c, reqCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            alarmIntent = PendingIntent.getBroadcast(c, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);

        // triggerAtMs is wall-clock epoch milliseconds, as RTC_WAKEUP expects, and the device is
        // woken to deliver it. setExactAndAllowWhileIdle still fires in Doze; setExact covers
        // versions before API 23, which have no Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // triggerAtMs is boxed, so a null value throws when it is unboxed here. The log shows
            // the absolute epoch second, not the delay.
            Log.i(TAG, "setAlarm: setting for > M for sec : " + (triggerAtMs / 1000));
            Log.i(TAG, "setAlarm: : number of polled count " + noOfTimesPolled);
            //if running on marshmallow or later we use setExactAndAllowWhileIdle
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    triggerAtMs,
                    alarmIntent);
        } else {
            Log.i(TAG, "setAlarm: setting for  < M for sec : " + (triggerAtMs / 1000));
            Log.i(TAG, "setAlarm: : number of polled count " + noOfTimesPolled);
            //if running on below marshmallow we use setExact
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    triggerAtMs,
                    alarmIntent);
        }

    }

    /**
     * called when we want to cancel the alarm that is at present
     *
     * @param c
     * @param externalSessionId
     */
    public void cancelAlarm(Context c, String externalSessionId) {
        // Rebuilds a PendingIntent that matches the scheduled one through the same component and
        // request code. Extras take no part in the match, so none are set. The request code must
        // be read before the row is deleted below.
        int reqCode = DatabaseWrapper.fetchRequestCodeForSession(externalSessionId);
        Intent intentAlarm = new Intent(c, NFallbackAlarmManager.class);
        PendingIntent alarmIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmIntent = PendingIntent.getBroadcast(c, reqCode, intentAlarm, PendingIntent.FLAG_IMMUTABLE);

        } else {
            alarmIntent = PendingIntent.getBroadcast(c, reqCode, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);

        }

        AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent);
        DatabaseWrapper.deleteSessionDataFromNFallbackDb(externalSessionId);
    }


    /**
     * calculates the schdule time for the next alarm based on the count of how many times polled
     * <p>
     * for first time polling the count value is zero.
     *
     * @param c
     * @return
     */

    public long calculateAlarmScheduleTimeInMillis(Context c, int noOfTimesPolled) {
        // The delay is startAfter + count × pollOffset seconds from now. For example, startAfter
        // 30 and pollOffset 60 give now+30 s for count 0 and now+150 s for count 2.
        long startAfter = AllavioPreferences.getStartAfter(c);
        long pollOffsetSec = AllavioPreferences.getPollOffSet(c);

        return System.currentTimeMillis() + ((startAfter + (noOfTimesPolled * pollOffsetSec)) * 1000);
    }


    /**
     * counts the first alarm delayed time and second alarm and sec.. and uses it to get the next one
     *
     * @param c
     * @param noOfTimesPolled
     * @return
     */
    private long calculatePreviousScheduleTimeInMillis(Context c, int noOfTimesPolled) {
        if (noOfTimesPolled < 0) {
            return 0;
        }
        long startAfter = AllavioPreferences.getStartAfter(c);
        long pollOffsetSec = AllavioPreferences.getPollOffSet(c);

        return calculatePreviousScheduleTimeInMillis(c, noOfTimesPolled - 1) + ((startAfter + (noOfTimesPolled * pollOffsetSec)) * 1000);
    }

    /**
     * checks if the diff of the current time - actual created time( which is saved in db), in seconds,
     * is still below the stop time
     *
     * @param c
     * @return
     */
    public boolean ifSetupNotificationFallback(Context c, String externalSessionId) {
        // The stored start is epoch milliseconds. The difference is cut to whole seconds and
        // compared with stopAfter, also in seconds: with stopAfter 600, polling continues while
        // under 600 s have passed.
        long timeCreatedInDb = DatabaseWrapper.fetchStartTimeForTimer(externalSessionId);
        long currentTime = System.currentTimeMillis();
        long difference = (currentTime - timeCreatedInDb) / 1000;

        long stopAfter = AllavioPreferences.getStopAfter(c);
        if (difference < stopAfter) {
            //means not yet triggered stop time
            return true;
        }

        return false;
    }

    /**
     * hits the api and processes the data
     *
     * @param context
     * @param externalSessionId
     */
    protected void callSessionDetailsApi(Context context, String externalSessionId) {

        // A null id skips the poll, and no status broadcast is sent.
        if (externalSessionId != null) {
            String storeId = DatabaseWrapper.getStoreIdFromGroupId(externalSessionId);
            getSessionData(context, externalSessionId, storeId);
        }

    }

    private void getSessionData(Context context, String externalSessionID, String storeId) {

        // Listeners learn the fetch started before the request is sent.
        fetchedStarted(context, externalSessionID);

        String externalSesionId = DatabaseWrapper.getExternalSessionId(externalSessionID);
        // If no mapping is found, the passed id is used as it is.
        if (externalSesionId == null) {
            externalSesionId = externalSessionID;
        }
        // An effectively final copy so the callback can capture it.
        String externalSesionIdValue = externalSesionId;

        ApiWrapper.getInstantResultApi(context, externalSesionIdValue, storeId, new InfiCallback<InstantResults>() {
            @Override
            public void onResponse(Response<InstantResults> response) {

                // Only a successful response with processing complete ends polling. Anything else
                // leaves the alarm in place and just refreshes the sync status.
                if (response.isSuccessful() && response.body() != null && response.body().isProcessingComplete()) {

                    if (response.body().isProcessingComplete()) {

                        if (response.body() != null)
                            MixPanelUtils.Companion.logAnalyticsEventForRealtimeResultsReceived(storeId, externalSesionIdValue, true, new Gson().toJson(response.body()));
                        else
                            MixPanelUtils.Companion.logAnalyticsEventForRealtimeResultsReceived(storeId, externalSesionIdValue, true, "");

                        // Runs on a new thread, off the callback's thread. The alarm is cancelled
                        // first so no further poll fires, and the report is stored before the
                        // notification is shown.
                        new Thread(() -> {

                            // Uses the id the alarm was registered under, not the looked-up
                            // external id.
                            new NFallbackAlarmManager().cancelAlarm(context, externalSessionID);
                            DatabaseWrapper.updateInstantReport(externalSesionIdValue, response.body());
                            buildNotification(context, storeId, externalSesionIdValue);
                            fetchActions(context, storeId, externalSesionIdValue, externalSessionID);
                        }).start();
                    } else {
                        //update the uploaded status here as results not ready yet
                        sendUploadedStatus(context);
                    }

                } else {

                    if (response.body() != null)
                        MixPanelUtils.Companion.logAnalyticsEventForRealtimeResultsReceivedFailed(storeId, externalSesionIdValue, true, new Gson().toJson(response.body()) + "");
                    else
                        MixPanelUtils.Companion.logAnalyticsEventForRealtimeResultsReceivedFailed(storeId, externalSesionIdValue, true, "");

                    sendUploadedStatus(context);

                }
            }

            @Override
            public void onFailure(Throwable t) {
                //update the uploaded status here as results not ready yet
                sendUploadedStatus(context);
            }
        });
    }


    protected void fetchActions(Context c, String storeId, String mExternalId, String mSessionId) {
        // With the action screen off, no actions are fetched and the fetch is reported finished
        // right away.
        if (!AllavioPreferences.getActionScreen(c)) {
            //send the status for the report fetch
            sendUploadedStatus(c);
            fetchedSuccess(c, mSessionId);
            return;
        }
        ApiWrapper.fetchMerchandisingActions(c, mExternalId).enqueue(new InfiCallback<ActionResponseBody>() {

            @Override
            protected void onResponse(Response<ActionResponseBody> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null)
                        MixPanelUtils.Companion.logAnalyticsEventForActionsReceived(storeId, mExternalId, true, new Gson().toJson(response.body()));
                    else
                        MixPanelUtils.Companion.logAnalyticsEventForActionsReceived(storeId, mExternalId, true, "");

                    DatabaseWrapper.insertOrUpdateActionsTable(response.body());

                    Utils.actionLog("Action api Success sessionId: " + mExternalId + " object: " + response.body());
                } else {

                    if (response.body() != null)
                        MixPanelUtils.Companion.logAnalyticsEventForActionsReceivedFailed(storeId, mExternalId, true, new Gson().toJson(response.body()) + "");
                    else
                        MixPanelUtils.Companion.logAnalyticsEventForActionsReceivedFailed(storeId, mExternalId, true, "");

                }
                // The fetch is reported finished whether or not the actions came back.
                fetchedSuccess(c, mSessionId);
                //send the status for the report fetch so that the status can be refreshed
                sendUploadedStatus(c);
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                MixPanelUtils.Companion.logAnalyticsEventForActionsReceivedFailed(storeId, mExternalId, true, t.getMessage() + "");

                Utils.actionLog("Action api failure sessionId: " + mExternalId + " exception: " + t.getMessage());
                fetchedSuccess(c, mSessionId);
                //send the status for the report fetch so that the status can be refreshed
                sendUploadedStatus(c);
            }
        });
    }

    /**
     * function to inform the sessions page that the report fetch is completed
     *
     * @param context
     * @param sessionId
     */
    private void fetchedSuccess(Context context, String sessionId) {
        // sessionId must parse as a long; otherwise the stack trace is printed and no broadcast
        // goes out.
        try {
            Intent intent = new Intent("infiviz.image_count");
            // Status 1 marks the fetch finished; fetchedStarted sends 0 on the same action.
            intent.putExtra("FETCH_RESULT_STATUS", 1);
            intent.putExtra("session_id", Long.parseLong(sessionId));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildNotification(Context c, String storeId, String externalSessionId) {

        // showProcessedNotification parses this internal id as a number for the intent and the
        // notification id.
        String sessionIdInternal = DatabaseWrapper.getInternalSessionIdFromExternalId(externalSessionId);

        InfiNotification.showProcessedNotification(c, storeId, externalSessionId, sessionIdInternal);

    }

    /**
     * Function to inform sessions screen that the report fetch has started
     *
     * @param context
     */
    private void fetchedStarted(Context context, String sessionId) {
        try {
            Intent intent = new Intent("infiviz.image_count");
            intent.putExtra("FETCH_RESULT_STATUS", 0);
            intent.putExtra("session_id", Long.parseLong(sessionId));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void sendUploadedStatus(Context c) {
        // Sent with no extras, so receivers only refresh the sync status.
        Intent intent = new Intent("infiviz.sync");
        c.sendBroadcast(intent);
    }

}
