package allavio.infiviz.newListeners;

import allavio.infiviz.models.DbSessionModel;

import java.util.ArrayList;

/**
 * listener used for fetching sessions
 */

public interface OnSessionFetch {
    /**
     * Receives all fetched sessions together in one list per call.
     */
    public void onSessionsFetch(ArrayList<DbSessionModel> sessionsList);
}
