/*
 * Wraps a Retrofit callback so that each response or failure is logged before the subclass hooks
 * run. Logs go to New Relic, and to Mixpanel when an instance exists. On a response it logs, calls
 * the abstract onResponse(Response), then onComplete with the HTTP success flag, and finally
 * reports analytics and a network-speed update to ApiClient. On a failure it logs, calls
 * onFailure(Throwable), then onComplete(false) and the speed update. An exception in any of these
 * steps, including one from a subclass hook, is recorded to Crashlytics and swallowed, and the
 * rest of that block is skipped.
 */
package allavio.infiviz.network.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.NewRelic;

import allavio.infiviz.App;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.network.ApiClient;
import allavio.infiviz.uiUtils.AlertUtils;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class InfiCallback<T> implements Callback<T> {

    /**
     * Subclasses handle the response here; it is called for error HTTP codes as well as successful
     * ones, so check response.isSuccessful() before reading the body.
     */
    protected abstract void onResponse(Response<T> response);

    /**
     * Runs after onResponse(Response) with response.isSuccessful(), or after onFailure(Throwable)
     * with false; the default does nothing.
     */
    protected void onComplete(boolean success) {
        // implement if needed
    }

    protected void onFailure(Throwable t) {
        // to be implemented in derived classes
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            logApiDetailsApiSuccess(call, response);
            // If this subclass hook throws, onComplete, the analytics update and the speed update
            // below are all skipped.
            onResponse(response);
            onComplete(response.isSuccessful());
            ApiClient.updateAnalytics(call.request().url().toString(), response.body());
            ApiClient.updateNetworkSpeedBeforeMakingAPiCall(call.request().url(), false);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            logApiDetailsError(call, t);
            onFailure(t);
            onComplete(false);
            ApiClient.updateNetworkSpeedBeforeMakingAPiCall(call.request().url(), false);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Checked outside the try, so the dialogue is still requested when logging or the subclass
        // hook has thrown.
        if (t instanceof UnknownHostException) {
            AlertUtils.getInstance().showNetworkFailureDialogue();
        }
    }

    private void logApiDetailsApiSuccess(Call<T> call, Response<T> response) {
        Map<String, Object> dataMap = getCommonLogDataFromCall(call);
        String eventName;
        // The event name is the derived endpoint, or "NetworkLog" when the map has no string under
        // API_END_POINT.
        if (dataMap.containsKey("API_END_POINT") && dataMap.get("API_END_POINT") instanceof String) {
            eventName = dataMap.get("API_END_POINT").toString();
        } else {
            eventName = "NetworkLog";
        }
        dataMap.put("RESPONSE", "code: " + response.code() + " " + response.message());
        dataMap.put("isSuccessResponse", response.isSuccessful());
        if (response.errorBody() != null) {
            try {
                // peek() reads the buffered error body without consuming it, so a subclass can
                // still read errorBody afterwards; a read failure is recorded and logging
                // continues without this entry.
                dataMap.put("errorBody", response.errorBody().source().peek().readUtf8());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        logApiDetails(dataMap, eventName);
    }

    private void logApiDetailsError(Call<T> call, Throwable throwable) {
        Map<String, Object> dataMap = getCommonLogDataFromCall(call);
        dataMap.put("isSuccessResponse", false);
        String eventName;
        if (dataMap.containsKey("API_END_POINT") && dataMap.get("API_END_POINT") instanceof String) {
            eventName = dataMap.get("API_END_POINT").toString();
        } else {
            eventName = "NetworkLog";
        }
        if (throwable != null) {
            // Stores the raw StackTraceElement array, not a formatted string.
            dataMap.put("errorBody", throwable.getStackTrace());
        }
        logApiDetails(dataMap, eventName);
    }

    private void logApiDetails(Map<String, Object> map, String event) {
        // The New Relic event type is always "NetworkLog", while Mixpanel gets the endpoint-based
        // name from the caller.
        NewRelic.recordCustomEvent("NetworkLog", map);
        if (App.getMixPanelInstance() != null)
            App.getMixPanelInstance().trackMap(event, map);
    }

    private Map<String, Object> getCommonLogDataFromCall(Call<T> call) {
        Map<String, Object> dataMap = new HashMap<>();
        List<String> pathSegments = call.request().url().pathSegments();
        if (!pathSegments.isEmpty()) {
            String endPoint = pathSegments.get(pathSegments.size() - 1);
            // A URL with a trailing slash ends in an empty segment, so the one before it is used:
            // /api/v1/login/ gives segments [api, v1, login, ""] and the endpoint "login"; a lone
            // empty segment is stored as an empty string.
            dataMap.put("API_END_POINT", endPoint.isEmpty() && pathSegments.size() > 1 ? pathSegments.get(pathSegments.size() - 2) : endPoint);
        }
        dataMap.put("request", call.request().url().toString());
        // USER_NAME is added only when the stored user name is non-empty.
        if (!AllavioPreferences.getUserNamePref(App.appInstance).isEmpty())
            dataMap.put("USER_NAME", AllavioPreferences.getUserNamePref(App.appInstance));
        return dataMap;
    }
}
