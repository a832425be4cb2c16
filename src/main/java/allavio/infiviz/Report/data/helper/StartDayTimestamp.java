package allavio.infiviz.Report.data.helper;

import java.util.Calendar;

/**
 * Moves a timestamp to the start (00:00:00.000) of its day in the device's time zone.
 */
public class StartDayTimestamp {

    /**
     * For example 14:35 on the 10th gives 00:00 on the 10th, in epoch milliseconds.
     */
    public long getStartDayTimestamp(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
