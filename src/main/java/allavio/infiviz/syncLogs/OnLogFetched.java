package allavio.infiviz.syncLogs;

import java.util.ArrayList;

/**
 * Receives loaded logs. SyncLogActivity implements it and passes itself to FetchLogs.
 */
public interface OnLogFetched {
    void onLogsFetched(ArrayList<Log> logs);
}
