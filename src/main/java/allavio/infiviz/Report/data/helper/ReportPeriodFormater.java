/*
 * Computes pairs of day timestamps for report periods, each with a "Previous" variant for the
 * matching earlier period used for comparison. Each method starts from the current time in
 * Calendar.getInstance() and shifts it by days, weeks or months. It then passes the start and end
 * millis through StartDayTimestamp.getStartDayTimestamp and wraps them in a PeriodRangeModel. The
 * current periods end at yesterday. The fields c and date are overwritten on every call, so one
 * instance should not be used from several threads at once.
 */
package allavio.infiviz.Report.data.helper;

import java.util.Calendar;
import java.util.Date;

public class ReportPeriodFormater {
    Date date;
    Calendar c;

    /**
     * Every start and end value is converted by this helper before it is returned.
     */
    StartDayTimestamp startDayTimestamp = new StartDayTimestamp();

    public PeriodRangeModel getYesterday() {
        c = Calendar.getInstance();
        date = new Date();
        c.setFirstDayOfWeek(Calendar.MONDAY);

        // Start and end are the same instant, so the range is one day: at 14:00 on the 10th, both
        // values come from the 9th at 14:00.
        c.add(Calendar.DATE, -1);
        long startTime = c.getTimeInMillis();
        long endTime = startTime;

        return (new PeriodRangeModel(startDayTimestamp.getStartDayTimestamp(startTime), startDayTimestamp.getStartDayTimestamp(endTime)));
    }

    public PeriodRangeModel getYesterdayPrevious() {
        c = Calendar.getInstance();
        date = new Date();
        c.setFirstDayOfWeek(Calendar.MONDAY);

        // Two days back, giving the day before yesterday as the comparison day.
        c.add(Calendar.DATE, -2);
        long startTime = c.getTimeInMillis();
        long endTime = startTime;

        return (new PeriodRangeModel(startDayTimestamp.getStartDayTimestamp(startTime), startDayTimestamp.getStartDayTimestamp(endTime)));
    }

    public PeriodRangeModel getThisWeek() {
        c = Calendar.getInstance();
        // Weeks run Monday to Sunday whatever the locale: on Wednesday the 10th this goes to
        // Monday the 8th.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        long startTime = c.getTimeInMillis();

        // A fresh Calendar is used here so that the end is yesterday, not a day counted from the
        // Monday above.
        c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_WEEK, -1);
        long endTime = c.getTimeInMillis();

        return (new PeriodRangeModel(startDayTimestamp.getStartDayTimestamp(startTime), startDayTimestamp.getStartDayTimestamp(endTime)));
    }

    public PeriodRangeModel getThisWeekPrevious() {
        // This week is compared against the whole of last week.
        return getLastWeekRange();
    }

    /**
     * On Wednesday the 10th this runs from Monday the 1st to Sunday the 7th.
     */
    public PeriodRangeModel getLastWeekRange() {
        c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.add(Calendar.WEEK_OF_YEAR, -1);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long startTime = c.getTime().getTime();

        // A new Calendar is needed for the end because c was moved to Monday. With Monday as the
        // first day, setting SUNDAY lands six days after that Monday rather than the day before
        // it.
        c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.add(Calendar.WEEK_OF_YEAR, -1);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        long endTime = c.getTime().getTime();

        return (new PeriodRangeModel(startDayTimestamp.getStartDayTimestamp(startTime), startDayTimestamp.getStartDayTimestamp(endTime)));
    }

    public PeriodRangeModel getLastWeekRangePrevious() {
        c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // Same steps as getLastWeekRange but two weeks back, so each date falls seven days
        // earlier.
        c.add(Calendar.WEEK_OF_YEAR, -2);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long startTime = c.getTime().getTime();

        c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.add(Calendar.WEEK_OF_YEAR, -2);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        long endTime = c.getTime().getTime();

        return (new PeriodRangeModel(startDayTimestamp.getStartDayTimestamp(startTime), startDayTimestamp.getStartDayTimestamp(endTime)));
    }

    public PeriodRangeModel getLastFifteenDays() {
        date = new Date();
        c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);

        c.setTime(date);
        // On the 20th, this runs from the 5th to the 19th, which is fifteen days including both
        // ends.
        c.add(Calendar.DATE, -15);
        long startTime = c.getTimeInMillis();

        c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);

        c.add(Calendar.DAY_OF_MONTH, -1);
        long endTime = c.getTimeInMillis();

        return (new PeriodRangeModel(startDayTimestamp.getStartDayTimestamp(startTime), startDayTimestamp.getStartDayTimestamp(endTime)));
    }

    public PeriodRangeModel getLastFifteenDaysPrevious() {
        date = new Date();
        c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);

        c.setTime(date);
        // On the 31st, this runs from the 1st to the 15th, the fifteen days that end the day
        // before getLastFifteenDays starts.
        c.add(Calendar.DATE, -30);
        long startTime = c.getTimeInMillis();

        c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);

        c.add(Calendar.DAY_OF_MONTH, -16);
        long endTime = c.getTimeInMillis();

        return (new PeriodRangeModel(startDayTimestamp.getStartDayTimestamp(startTime), startDayTimestamp.getStartDayTimestamp(endTime)));
    }

    public PeriodRangeModel getThisMonthRange() {

        date = new Date();
        c = Calendar.getInstance();
        // On the 10th, this runs from the 1st to the 9th.
        c.set(Calendar.DAY_OF_MONTH, 1);
        long startTime = c.getTimeInMillis();

        // c was moved to the 1st, so it is reset to now before stepping back one day.
        c.setTime(date);
        c.add(Calendar.DATE, -1);
        long endTime = c.getTimeInMillis();

        return (new PeriodRangeModel(startDayTimestamp.getStartDayTimestamp(startTime), startDayTimestamp.getStartDayTimestamp(endTime)));
    }

    public PeriodRangeModel getThisMonthRangePrevious() {

        // This month is compared against the whole of last month.
        return getLastMonthRange();
    }

    public PeriodRangeModel getLastMonthRange() {
        c = Calendar.getInstance();
        // The month is shifted before the day is set. getActualMaximum then gives that month's
        // real length: in March the range is February 1 to 28, or 29 in a leap year.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        long startTime = c.getTimeInMillis();

        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        long endTime = c.getTimeInMillis();

        return (new PeriodRangeModel(startDayTimestamp.getStartDayTimestamp(startTime), startDayTimestamp.getStartDayTimestamp(endTime)));
    }

    public PeriodRangeModel getLastMonthRangePrevious() {
        c = Calendar.getInstance();
        // Same steps two months back: in March, this runs from January 1 to January 31.
        c.add(Calendar.MONTH, -2);
        c.set(Calendar.DAY_OF_MONTH, 1);
        long startTime = c.getTimeInMillis();

        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        long endTime = c.getTimeInMillis();

        return (new PeriodRangeModel(startDayTimestamp.getStartDayTimestamp(startTime), startDayTimestamp.getStartDayTimestamp(endTime)));
    }
}
