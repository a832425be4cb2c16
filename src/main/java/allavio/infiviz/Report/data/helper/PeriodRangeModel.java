package allavio.infiviz.Report.data.helper;

/**
 * A report period from the start of its first day to the start of its last day, both in epoch
 * milliseconds.
 */
public class PeriodRangeModel {
    private final long startTime;
    private final long endTime;

    public PeriodRangeModel(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
