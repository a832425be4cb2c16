/*
 * Fetches merchandising actions for one session over the network, stores a successful result and
 * tells the rest of the app through broadcasts. On a successful response the body is written to
 * the database, then an image-count broadcast carrying the internal session id and a sync
 * broadcast are sent. On failure only the sync broadcast is sent. A response that arrives but is
 * not successful triggers no broadcast and no log.
 */
package allavio.infiviz.testhelpers;

import android.content.Context;
import android.content.Intent;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.actions.ActionResponseBody;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;

import retrofit2.Call;
import retrofit2.Response;

public class ApiTest {

    public static void fetchActions(final Context context, final String externalId, final String internalSessionId) {

        Call<ActionResponseBody> mActionResponseBodyCall = ApiWrapper.fetchMerchandisingActions(context, externalId);
        mActionResponseBodyCall.enqueue(new InfiCallback<ActionResponseBody>() {
            @Override
            protected void onResponse(Response<ActionResponseBody> actionResponseBody) {
                if (actionResponseBody.isSuccessful()) {
                    DatabaseWrapper.insertOrUpdateActionsTable(actionResponseBody.body());
                    fetchedSuccess(context, internalSessionId);
                    onChangeSessionStatus(context);
                    Utils.actionLog("Action api Success sessionId: " + externalId + " object: " + actionResponseBody.body());

                }

            }

            @Override
            protected void onFailure(Throwable t) {
                // Sync is broadcast on failure as well, so listeners learn the fetch ended either
                // way.
                super.onFailure(t);
                onChangeSessionStatus(context);
                Utils.actionLog("Action api failure sessionId: " + externalId + " exception: " + t.getMessage());
            }
        });
    }

    private static void fetchedSuccess(final Context context, final String sessionId) {
        try {
            Intent local = new Intent("infiviz.image_count");
            local.putExtra("FETCH_RESULT_STATUS", 1);
            // A null or non-numeric session id makes parseLong throw, and the catch below then
            // drops the whole broadcast, so FETCH_RESULT_STATUS is not sent.
            local.putExtra("session_id", Long.parseLong(sessionId));
            context.sendBroadcast(local);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onChangeSessionStatus(final Context context) {
        Intent intent = new Intent("infiviz.sync");
        context.sendBroadcast(intent);
    }
}
