/*
 * Reads every row of sync_log_table into Log objects on a background thread and passes the list to
 * the listener's onLogsFetched on the main thread. An empty table gives an empty list, never null.
 */
package allavio.infiviz.database.asyncTasks;

import android.database.Cursor;
import android.os.AsyncTask;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.syncLogs.Log;
import allavio.infiviz.syncLogs.OnLogFetched;

import java.util.ArrayList;

/**
 * Loads the sync log (sync_log_table), newest first, and hands it to the listener on the main
 * thread.
 */
public class FetchLogs extends AsyncTask<Void, Void, ArrayList<Log>> {

    private final OnLogFetched listener;

    public FetchLogs(OnLogFetched listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<Log> doInBackground(Void... voids) {
        ArrayList<Log> logs = new ArrayList<>();
        Cursor cursor = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT upload_count, not_upload_count, timestamp FROM sync_log_table ORDER BY timestamp DESC", null);
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the SELECT order: upload count, not-uploaded count, then
                // the timestamp read as a long.
                logs.add(new Log(cursor.getInt(0), cursor.getInt(1), cursor.getLong(2)));
            }
        } finally {
            // Closing in finally frees the cursor even when reading a row throws.
            cursor.close();
        }
        return logs;
    }

    @Override
    protected void onPostExecute(ArrayList<Log> logs) {
        super.onPostExecute(logs);
        if (listener != null) {
            listener.onLogsFetched(logs);
        }
    }
}
