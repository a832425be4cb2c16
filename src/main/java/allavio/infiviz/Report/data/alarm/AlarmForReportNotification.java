/*
 * Schedules a one-shot, exact wake-up alarm for the next 08:00 local time that broadcasts to
 * NotificationReceiver. setAlarm works out the target time, wraps the receiver intent in a
 * PendingIntent and hands both to AlarmManager. The stored context is used only to look up
 * AlarmManager; the intent itself is built from App.appInstance. Nothing here repeats the alarm,
 * so setAlarm must run again for a later day.
 */
package allavio.infiviz.Report.data.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import allavio.infiviz.App;
import allavio.infiviz.Report.data.reportNotification.NotificationReceiver;

import java.util.Calendar;
import java.util.Date;

public class AlarmForReportNotification {

    private Context context;
    private String TAG = getClass().getSimpleName();

    public AlarmForReportNotification(Context context) {
        this.context = context;
    }

    public void setAlarm() {
        Log.i(TAG, "setAlarm: coming");
        Calendar updateTime = Calendar.getInstance();
        updateTime.set(Calendar.HOUR_OF_DAY, 8);
        updateTime.set(Calendar.MINUTE, 0);
        updateTime.set(Calendar.SECOND, 0);
        // If 08:00 today has already passed, the alarm moves to tomorrow: called at 09:15 it fires
        // tomorrow at 08:00, and called at 07:30 it fires today. Milliseconds are not cleared, so
        // the target keeps the current millisecond value.
        if (updateTime.getTime().compareTo(new Date()) < 0) {
            updateTime.add(Calendar.DATE, 1);
        }

        Intent downloader = new Intent(App.appInstance, NotificationReceiver.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 and the same intent give the same PendingIntent on each call, so a
            // new alarm replaces any earlier one.
            pendingIntent = PendingIntent.getBroadcast(App.appInstance, 0, downloader, PendingIntent.FLAG_IMMUTABLE);
        } else
            pendingIntent = PendingIntent.getBroadcast(App.appInstance, 0, downloader, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (alarms != null) {
                Log.i(TAG, "setAlarm: setting for > M");
                // This call still fires when the device is dozing; if AlarmManager is null, no
                // alarm is set and nothing is reported.
                alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(), pendingIntent);
            }
        } else {
            if (alarms != null) {
                Log.i(TAG, "setAlarm: setting for  <M");
                alarms.setExact(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(), pendingIntent);
            }
        }
    }

}
