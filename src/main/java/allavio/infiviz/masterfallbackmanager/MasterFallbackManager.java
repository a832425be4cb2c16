/*
 * Decides, for one session, which realtime API to start from the fallback path: the session
 * details call when the session state is 2, or else the actions call when the state is 5. Both
 * checks require the app-processing preference and no notification fallback set up for the
 * session. The details call also skips survey sessions, and the actions call skips sessions
 * already checked for actions by the master fallback. The fetch helpers and the fallback check are
 * inherited from NFallbackBase.
 */
package allavio.infiviz.masterfallbackmanager;

import android.content.Context;
import android.content.Intent;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.notification_fallback.NFallbackBase;

public class MasterFallbackManager extends NFallbackBase {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
    public void callTheRealtimeApisIfRequired(Context context, String storeId, int sessionId) {
        String sessionIdStr = String.valueOf(sessionId);
        // The details call takes priority: when it starts, the method returns, so at most one of
        // the two APIs starts per call.
        if (toStartApiCall(context, sessionIdStr)) {
            callSessionDetailsApi(context, sessionIdStr);
            return;
        }
        if (toStartActionsApiCall(context,sessionIdStr)){
            callActionsApi(context,storeId,sessionIdStr);
        }
    }
    public void callTheRealtimeApisIfRequiredWithExternalSessionId(Context context, String storeId, String externalSessionId) {
        try{
            // Maps the external id to the internal one. A null or non-numeric result makes
            // parseInt throw NumberFormatException, which is swallowed, so nothing is called.
            String internalSessionId = DatabaseWrapper.getInternalSessionIdFromExternalId(externalSessionId);
            int sessionId = Integer.parseInt(internalSessionId);
            callTheRealtimeApisIfRequired(context, storeId, sessionId);
        }catch (NumberFormatException ignored){};
    }
    /**
     * Check if we need to start the API CALL for session details
     *
     * @return if we need to start the API CALL for session details
     */
    private boolean toStartApiCall(Context context, String sessionId) {
        return AllavioPreferences.getIsAppProcessingPref(context) && !ifSetupNotificationFallback(context,sessionId)
                && isSessionSynced(sessionId)  && !DatabaseWrapper.checkIfSessionIsSurvey(sessionId);
    }

    private boolean toStartActionsApiCall(Context context, String sessionId){
        return AllavioPreferences.getIsAppProcessingPref(context) && isSessionProcessed(sessionId) && !ifSetupNotificationFallback(context,sessionId) && !DatabaseWrapper.hasActionsCheckFromMasterFallback(sessionId);
    }

    /**
     * Check if the session is synchronised
     *
     * @return if the session is synchronised
     */
    private boolean isSessionSynced(String sessionId) {
        return (DatabaseWrapper.getSessionState(sessionId) == 2);
    }

    private boolean isSessionProcessed(String sessionId){
        return (DatabaseWrapper.getSessionState(sessionId) == 5);
    }
    private void callActionsApi(Context context, String storeId, String sessionId) {
        // Uses the stored external session id for the request when there is one; otherwise the
        // internal id is passed in both positions.
        String sesssionIdDecoded = DatabaseWrapper.getExternalSessionId(sessionId);
        if(sesssionIdDecoded != null){
            fetchActions(context, storeId, sesssionIdDecoded, sessionId);
        }else{
            fetchActions(context, storeId, sessionId, sessionId);
        }
    }
}
