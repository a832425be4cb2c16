/*
 * Decides whether the result screen for a session can be opened, telling the caller through
 * OnViewResultClickListener. For a session on the old result screen it first needs a network
 * connection, then asks the instant-results API for the session, saves the returned report and
 * reports success. Any other session reports success at once. On the network path onSuccess runs
 * on a new background thread, while failures come from the network callback.
 */
package allavio.infiviz.image.utils;

import android.content.Context;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.res.instntresults.InstantResults;
import allavio.infiviz.services.InternalFeedbackManager;

import retrofit2.Response;

public class ViewResultClickHandler {

    private static String NO_NETWOR_ERR_MSG = "Please check network connection";
    private static String PROCESSING_NOT_DONE_ERR_MSG = "Processing is not done yet";

    public static void onClick(Context context, int currentSessionId, String crId, OnViewResultClickListener onViewResultClickListener) {

        if (DatabaseWrapper.isOldResultScreen(currentSessionId)) {
            // The check needs both no network and a listener, so with a null listener a missing
            // connection does not stop the request.
            if (!InternalFeedbackManager.isNetworkAvailable(context) && onViewResultClickListener != null) {
                onViewResultClickListener.onFailure(NO_NETWOR_ERR_MSG);
                return;
            }
            getSessionData(context, currentSessionId, crId, onViewResultClickListener);

        } else {
            if (onViewResultClickListener != null) {
                onViewResultClickListener.onSuccess();
            }
        }

    }

    private static void getSessionData(Context context, int sessionId, String crId, OnViewResultClickListener onViewResultClickListener) {
            // When no external id is stored, the internal id is sent as text instead; for example,
            // session 17 with no external id is queried as "17".
            String externalSessionID = DatabaseWrapper.getExternalSessionId(sessionId + "");
            if (externalSessionID == null) {
                externalSessionID = sessionId + "";
            }
            // The anonymous callback can only capture an effectively final variable, and
            // externalSessionID may be reassigned above, so a final copy is taken.
            String finalExternalSessionID = externalSessionID;

            ApiWrapper.getInstantResultApi(context, externalSessionID, crId, new InfiCallback<InstantResults>() {
                @Override
                public void onResponse(Response<InstantResults> response) {
                    // Any unsuccessful HTTP response also ends here and is reported as "processing
                    // not done", not as a network error.
                    if (response.isSuccessful() && response.body().isProcessingComplete()) {
                        // The database write runs on its own thread, and onSuccess is called from
                        // that same thread after the write.
                        new Thread(() -> {
                            // The session is checked again because its state may have changed
                            // while the request was in flight.
                            if (DatabaseWrapper.isOldResultScreen(sessionId)) {
                                DatabaseWrapper.updateInstantReport(finalExternalSessionID, response.body());
                            }
                            if (onViewResultClickListener != null) {
                                onViewResultClickListener.onSuccess();
                            }
                        }).start();
                    } else {
                        if (onViewResultClickListener != null) {
                            onViewResultClickListener.onFailure(PROCESSING_NOT_DONE_ERR_MSG);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (onViewResultClickListener != null) {
                        onViewResultClickListener.onFailure(NO_NETWOR_ERR_MSG);
                    }
                }
            });
    }

    public interface OnViewResultClickListener {
        void onSuccess();

        void onFailure(String errMsg);

    }
}
