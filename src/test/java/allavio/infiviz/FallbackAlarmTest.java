/*
 * Uploads a demo session and finds the alarm whose pending intent targets NFallbackAlarmManager.
 * It fires that alarm by hand without delivering any push, then waits for the review's result
 * button to show. Once the result is in, no such alarm may remain scheduled.
 */
package allavio.infiviz;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import allavio.infiviz.notification_fallback.NFallbackAlarmManager;

/**
 * With in-app processing on (client demo), an upload arms the fallback alarm; when it goes
 * off with no push received, it fetches the result itself, and once the result is in no alarm is
 * left.
 */
@RunWith(RobolectricTestRunner.class)
public class FallbackAlarmTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void alarmFetchesTheResultWhenNoPushArrives() throws Exception {
        Activity preview = AppHarness.uploadDemoSession();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm fallback = fallbackAlarm(alarms);
        assertNotNull(fallback);

        // No push is delivered in this test, so the result has to come through what the fired
        // alarm starts.
        alarms.fireAlarm(fallback);
        View viewResults = preview.findViewById(R.id.viewResultBtn);
        AppHarness.waitFor(() -> viewResults.getVisibility() == View.VISIBLE, 20_000);
        // The extra second gives the app time to drop the alarm after the result arrives, before
        // the check.
        AppHarness.run(1_000);
        assertNull(fallbackAlarm(alarms));
    }

    /**
     * Scans the scheduled alarms and matches on the class name of each saved intent's component.
     * Alarms with no pending intent are skipped. Returns null when none matches, which the final
     * assertNull relies on.
     */
    private static ShadowAlarmManager.ScheduledAlarm fallbackAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && NFallbackAlarmManager.class.getName()
                    .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }
}
