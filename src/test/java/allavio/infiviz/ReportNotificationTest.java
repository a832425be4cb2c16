package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import allavio.infiviz.Report.data.reportNotification.NotificationReceiver;
import allavio.infiviz.Report.ui.AllReports;

/**
 * The store list sets the morning alarm; when it goes off, the reports still missing are
 * fetched and a notification says they are ready, which opens them; the store list marks them new
 * until then.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportNotificationTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void morningAlarmFetchesTheReportsAndItsNotificationOpensThem() throws Exception {
        Activity stores = ReportsTest.visitMadeYesterday();
        // The store list set it, through its own context
        ShadowAlarmManager alarms = shadowOf((AlarmManager) stores.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm morning = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && NotificationReceiver.class.getName()
                    .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                morning = alarm;
            }
        }
        alarms.fireAlarm(morning);
        ReportsTest.runServicesUntilReportsAreIn();

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification ready = null;
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if ("New reports are ready".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))) {
                ready = n;
            }
        }
        // The store list marks the new reports until they are opened.
        View newReport = stores.findViewById(R.id.red_dot);
        AppHarness.waitFor(newReport::isShown, 5_000);
        ready.contentIntent.send();
        Activity reports = AppHarness.next(10_000);
        assertEquals(AllReports.class, reports.getClass());
        AppHarness.waitFor(() -> AppHarness.texts(reports).contains("Shelf only partly captured"), 10_000);
        reports.finish();
        AppHarness.waitFor(() -> !newReport.isShown(), 5_000);
    }
}
