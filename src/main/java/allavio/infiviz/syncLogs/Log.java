/*
 * Holds one sync log entry: how many items were uploaded, how many were not, and when, with plain
 * getters and setters.
 */
package allavio.infiviz.syncLogs;

public class Log {
    private int uploadCount;
    private int notUploadCount;
    /**
     * Milliseconds since the epoch. LogAdapter passes this value to new Date(long).
     */
    private long timestamp;

    public Log(int uploadCount, int notUploadCount, long timestamp) {
        this.uploadCount = uploadCount;
        this.notUploadCount = notUploadCount;
        this.timestamp = timestamp;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public int getNotUploadCount() {
        return notUploadCount;
    }

    public void setNotUploadCount(int notUploadCount) {
        this.notUploadCount = notUploadCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
