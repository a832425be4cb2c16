/*
 * Shared integer codes for report sync status, processing results and report periods, plus one
 * string key.
 */
package allavio.infiviz.Report.data.constants;

public class ReportConstants {
    public static int SESSION_REPORT_SYNCED = 1;
    public static int SESSION_REPORT_STATUS_NEEDED = 0;

    public static int RESULT_PROCESSED = 1;
    public static int RESULT_NOT_PROCESSED = 0;

    public static String IMAGES_URI = "images_uri";

    /**
     * These period codes are final compile-time constants, so they can serve as switch case
     * labels, unlike the non-final fields above.
     */
    public static final int PERIOD_YESTERDAY = 0;
    public static final int PERIOD_THIS_WEEK = 1;
    public static final int PERIOD_lAST_WEEK = 2;
    public static final int PERIOD_LAST_15_DAYS = 3;
    public static final int PERIOD_THIS_MONTH = 4;
    public static final int PERIOD_LAST_MONTH = 5;
}
