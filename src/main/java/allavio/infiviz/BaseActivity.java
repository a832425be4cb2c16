/*
 * Keeps a per-store count of seconds spent, driven by broadcasts with the "timer_broadcast"
 * action. A start broadcast saves, in preferences, a start timestamp moved back by the seconds
 * already saved for today. A stop broadcast writes the seconds since that timestamp to the
 * database under today's date, so the value includes the earlier seconds. The receiver is
 * registered in onCreate and removed in onDestroy.
 */
package allavio.infiviz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.storeTimeSpent.utils.TimestampFormatter;

public class BaseActivity extends LanguageBaseActivity {

    private BroadcastReceiver timerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra reads as 0, so any value other than 1, including none, takes the
            // stop branch.
            int timerBehaviour = intent.getIntExtra("timer_behaviour", 0);

            if (timerBehaviour == 1) {
                // Store the start timestamp shifted back by the time already spent in the store today
                String storeId = intent.getStringExtra("store_id");
                long currentSysTimeStamp = System.currentTimeMillis();

                // Saved seconds are turned into milliseconds before subtracting: 300 s already
                // saved at now = 1,000,000 ms gives a start of 700,000 ms.
                long timeSpentUptillnow = currentSysTimeStamp - DatabaseWrapper.getTimeSpentInStore(storeId, TimestampFormatter.Companion.getDateFromTimeStamp(currentSysTimeStamp)) * 1000;

                AllavioPreferences.saveTimeStampForStore(BaseActivity.this, timeSpentUptillnow, storeId);
            } else {
                String storeId = intent.getStringExtra("store_id");
                // Save the seconds elapsed since the stored start timestamp
                long current_sys_time_stamp = System.currentTimeMillis();
                long timestampFetchedFromDB = AllavioPreferences.getTimeStampForStore(BaseActivity.this, storeId);
                // Continuing the example, a stop at 1,400,000 ms gives (1,400,000 − 700,000) /
                // 1000 = 700 s: the 300 saved before plus 400 new.
                long timeDiff = (System.currentTimeMillis() - timestampFetchedFromDB) / 1000;

                DatabaseWrapper.saveTimeSpentInStore(storeId, TimestampFormatter.Companion.getDateFromTimeStamp(current_sys_time_stamp), timeDiff);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter timerFilter = new IntentFilter("timer_broadcast");
        // Registered on the application context, which is why onDestroy unregisters from that same
        // context.
        ContextCompat.registerReceiver(getApplicationContext(), timerBroadcastReceiver, timerFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected void onDestroy() {
        getApplicationContext().unregisterReceiver(timerBroadcastReceiver);
        super.onDestroy();
    }
}
