/*
 * Abstract base for location screens that reload last-visit performance on demand. Each instance
 * registers a non-exported receiver for the CUMULATIVE_RECEIVER action in onCreate and unregisters
 * it in onDestroy. The receiver's only job is to call the subclass's fetchLastVisitPerformance.
 */
package allavio.infiviz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import allavio.infiviz.locations.LocationActivity;

public abstract class LastVisitBaseActivity extends LocationActivity {

    private BroadcastReceiver cumulativeSync;
    public static final String CUMULATIVE_RECEIVER = "CUMULATIVE_RECEIVER";

    /**
     * Runs on the main thread each time the broadcast arrives, so it may be called many times
     * while the activity exists.
     */
    protected abstract void fetchLastVisitPerformance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, not as a field initializer, so it is non-null whenever onDestroy
        // unregisters it.
        cumulativeSync = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                fetchLastVisitPerformance();
            }
        };
        IntentFilter cumulativeSyncFilter = new IntentFilter(CUMULATIVE_RECEIVER);
        ContextCompat.registerReceiver(this, cumulativeSync, cumulativeSyncFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(cumulativeSync);
    }
}
