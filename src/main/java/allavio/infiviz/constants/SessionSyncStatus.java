/*
 * Integer codes for sync state, compared by value. No constant uses 7 or 10 through 19, so the
 * codes are not contiguous.
 */
package allavio.infiviz.constants;

public class SessionSyncStatus {

    public static final int SYNCING = 1;
    public static final int SYNCED = 2;
    public static final int NOT_SYNCED = 3;
    public static final int FAILED = 4;
    public static final int PROCESSED = 5;
    public static final int PROCESSING_FAILED = 6;
    public static final int PENDING_CONFIRMATION = 8;
    public static final int LOCK_FOR_SYNCING = 9;
    public static final int AUTO_UPLOADING = 20;
    public static final int TO_BE_UPLOADED = 21;
}
