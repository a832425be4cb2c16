package allavio.infiviz.notification_fallback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;

import java.util.Random;

/**
 * this class gets executed everytime the alarm goes off and on this class the api hits the server
 * and on the response the onsucess/onfailure is called with the necessary arguements
 * <p>
 * this class also resets logic the next alarm after one alarm goes off
 * calculates what will be the next alarm and its delayed time!
 */
public class NFallbackAlarmManager extends NFallbackBase {


    /**
     * once the alarm in user phone goes off, this is the fucntion that gets executed(i.e, its the alarmreceiver that class runs)
     * so the main api hitting will all happen in this function
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, and no further alarm is set.
        if (intent != null) {
            String externalSessionId = intent.getStringExtra("session_id");
            //here check if the alarm needs to be scheduled or discarded based on the time elapsed
            boolean isToSetupAlarmAfterSomeTime = ifSetupNotificationFallback(context, externalSessionId);
            // Checked before polling, so a session past stopAfter is not polled again and its
            // trace row is removed.
            if (!isToSetupAlarmAfterSomeTime) {
                //dont set the alarm again to poll the api
                //remove the entry from the db as well
                cancelAlarm(context, externalSessionId);
                return;
            }

            //hit the session fetch api
            callSessionDetailsApi(context, externalSessionId);

            //when alarm goes off this call is executed
            int noOfTimesPolled = intent.getIntExtra("number_of_polled_count", 0);
            // The next alarm carries count + 1, so each round waits longer. For example, with
            // startAfter 30 and pollOffset 60 the delays are 30 s, 90 s, then 150 s.
            long scheduleAlarmTimeInMillis = calculateAlarmScheduleTimeInMillis(context, noOfTimesPolled);

            Log.i(TAG, "onReceive: alarm received for session id :  " + externalSessionId);
            Log.i(TAG, "onReceive: number of polled count   " + (noOfTimesPolled));
            Log.i(TAG, "onReceive: next interval :  " + scheduleAlarmTimeInMillis);

            // The same stop-time check is repeated before rescheduling.
            boolean shouldSetAlarmAgain = ifSetupNotificationFallback(context, externalSessionId);
            if (shouldSetAlarmAgain) {
                // Reusing the stored request code keeps the alarm tied to the PendingIntent that
                // cancelAlarm rebuilds.
                int requestCode = DatabaseWrapper.fetchRequestCodeForSession(externalSessionId);
                setNotificationFallbackAlarm(context, externalSessionId, (noOfTimesPolled + 1), requestCode, scheduleAlarmTimeInMillis);
            } else {
                cancelAlarm(context, externalSessionId);
            }
        }
    }


    /**
     * called from other screens where they want to setup the trigger for first time
     *
     * @param c               context
     * @param externalSession id of the session
     */
    public void setupAlarmFirstTime(Context c, String externalSession) {

        // Survey sessions are never polled.
        if (DatabaseWrapper.checkIfSessionIsSurvey(externalSession)) {
            Log.i(TAG, "setupAlarmFirstTime:  Not setting the notification fallback since survey dont require fcm");
            return;
        }

        if (!AllavioPreferences.getIsAppProcessingPref(c)) {
            Log.i(TAG, "setupAlarmFirstTime:  Not setting the notification fallback since real time processing is not enabled for this client ");
            return;
        }

        // The request code is in 0..999998 and is stored with the session, so reschedules and
        // cancelAlarm target the same PendingIntent.
        int reqCode = new Random().nextInt(999999);

        long timeInMillis = System.currentTimeMillis();
        // ifSetupNotificationFallback measures stopAfter from this start time.
        DatabaseWrapper.insertSessionNFallbackTrace(externalSession, timeInMillis, reqCode, 0);
        // The first alarm carries count 1 but is delayed as count 0, which is startAfter seconds.
        setNotificationFallbackAlarm(c, externalSession, 1, reqCode, calculateAlarmScheduleTimeInMillis(c, 0));


    }


}
