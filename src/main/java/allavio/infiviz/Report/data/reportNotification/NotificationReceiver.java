/*
 * Handles a broadcast, which its log calls an alarm, by starting
 * SyncReportsServiceFromNotification when a token preference is stored. With no token it only logs
 * and starts nothing. The fields are never read by onReceive, so no state carries from one
 * broadcast to the next.
 */
package allavio.infiviz.Report.data.reportNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import allavio.infiviz.Report.data.model.ImageFlags;
import allavio.infiviz.Report.data.services.SyncReportsServiceFromNotification;
import allavio.infiviz.SharedPreferences.AllavioPreferences;

import java.util.ArrayList;

public class NotificationReceiver extends BroadcastReceiver {
    private String TAG = this.getClass().getSimpleName();
    private SQLiteDatabase db;
    private ArrayList<ImageFlags> clientFlags = new ArrayList<>();
    private int totalCount = 0, errorCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive: receiving the alarm");
        if (AllavioPreferences.getTokenPref(context) == null) {
            Log.i(TAG, "onReceive: not signed in,, so skipping notification");
        } else {
            Intent syncService = new Intent(context, SyncReportsServiceFromNotification.class);
            context.startService(syncService);
        }
    }
}
