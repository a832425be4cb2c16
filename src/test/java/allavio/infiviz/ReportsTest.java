package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;

import java.util.Calendar;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import allavio.infiviz.Report.data.ImageOverlayPreview.ReportImagePreview;
import allavio.infiviz.Report.data.helper.PeriodRangeModel;
import allavio.infiviz.Report.data.helper.ReportPeriodFormater;
import allavio.infiviz.Report.data.helper.StartDayTimestamp;
import allavio.infiviz.Report.ui.StoreReports;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.notification_fallback.NFallbackAlarmManager;
import allavio.stub.server.StubServer;

/**
 * The store list's sync fetches the reports of a visit made yesterday (the periods
 * end yesterday); Report shows the client's photo checks as the server found them, a card opens
 * its photos, and the store screen's report shows the store's.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /**
     * Uploads a demo session, lets the fallback alarm fetch its result (no push arrives), dates its
     * photos yesterday and returns the store list.
     */
    static Activity visitMadeYesterday() throws Exception {
        Activity preview = AppHarness.uploadDemoSession();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && NFallbackAlarmManager.class.getName()
                    .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarms.fireAlarm(alarm);
            }
        }
        AppHarness.waitFor(() -> DatabaseWrapper.fetchSessionSyncedAndDate().size() == 1, 20_000);
        ContentValues day = new ContentValues();
        day.put("start_day_timestamp", new StartDayTimestamp().getStartDayTimestamp(System.currentTimeMillis() - 86_400_000L));
        DatabaseWrapper.getWritableDatabase().update("image_table", day, null, null);
        Activity stores = AppHarness.backToStoreList(preview);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return stores;
    }

    static void runServicesUntilReportsAreIn() throws InterruptedException {
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return DatabaseWrapper.fetchSessionSyncedAndDate().isEmpty();
        }, 30_000);
        AppHarness.run(1_000);
    }

    /** Whether the reports sync's progress notification is up. */
    static boolean syncingReports() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null && text.toString().startsWith("Syncing Reports")) return true;
        }
        return false;
    }

    @Test
    public void syncedReportsShowThePhotoChecksAndTheirPhotos() throws Exception {
        Activity stores = visitMadeYesterday();
        // A server error on a session's reports ends that sync too: its notification goes.
        StubServer.failSessionDetails(true);
        stores.findViewById(R.id.sync_layout).performClick();
        AppHarness.runStartedServices();
        assertTrue(syncingReports());
        AppHarness.waitFor(() -> !syncingReports(), 20_000);
        StubServer.failSessionDetails(false);
        assertEquals(1, DatabaseWrapper.fetchSessionSyncedAndDate().size());

        stores.findViewById(R.id.sync_layout).performClick();
        runServicesUntilReportsAreIn();

        Activity reports = AppHarness.chooseMenu(stores, "Report");
        AppHarness.run(1_000);
        // Two photos of one store; the demo shelf lacks a SKU of its category on both photos, and neither is blurry.
        List<String> shown = AppHarness.texts(reports);
        assertTrue(shown.toString(), String.join("|", shown).contains(
                "Selected period|2|1|Period before|0|0|Blurry photo|No errors|Period before|-|Shelf only partly captured|100.00%"));

        RecyclerView cards = reports.findViewById(R.id.reports_recyclerview);
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parent_layout).performClick();
        Activity photos = AppHarness.next(10_000);
        assertEquals(ReportImagePreview.class, photos.getClass());
        assertEquals(2, ((ViewPager) photos.findViewById(R.id.reportViewPager)).getAdapter().getCount());
        photos.finish();
        reports.finish();

        AppHarness.controllerOf(stores).pause().resume();
        Activity store = AppHarness.visitFirstStore();
        store.findViewById(R.id.report_layout).performClick();
        Activity storeReports = AppHarness.next(10_000);
        assertEquals(StoreReports.class, storeReports.getClass());
        AppHarness.run(1_000);
        List<String> ofStore = AppHarness.texts(storeReports);
        assertTrue(ofStore.toString(), ofStore.containsAll(List.of("Demo Store Bengaluru", "Shelf only partly captured", "100.00%")));
    }

    /**
     * The reports' week periods run Monday to Sunday and follow each other: the week before last
     * ends the day before last week starts, and this week starts the day after last week ends.
     */
    @Test
    public void weekPeriodsRunMondayToSundayAndFollowEachOther() {
        ReportPeriodFormater periods = new ReportPeriodFormater();
        PeriodRangeModel lastWeek = periods.getLastWeekRange();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(lastWeek.getStartTime());
        assertEquals(Calendar.MONDAY, day.get(Calendar.DAY_OF_WEEK));
        day.add(Calendar.DATE, 6);
        assertEquals(lastWeek.getEndTime(), day.getTimeInMillis());
        day.add(Calendar.DATE, 1);
        assertEquals(periods.getThisWeek().getStartTime(), day.getTimeInMillis());
        day.setTimeInMillis(periods.getLastWeekRangePrevious().getEndTime());
        day.add(Calendar.DATE, 1);
        assertEquals(lastWeek.getStartTime(), day.getTimeInMillis());
    }
}
