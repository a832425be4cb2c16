/*
 * Holds one session's values for the list and has no logic. Only the first four fields have
 * setters, so the store, category and photo type are fixed once the object is built.
 */
package allavio.infiviz.models;

import java.io.Serializable;

/**
 * One session row as the session list shows it: its group id, the day it was captured, its sync
 * status (a SessionSyncStatus value) and whether it was uploaded.
 */
public class DbSessionModel implements Serializable {
    private long sessionId;
    private String date;
    private int status;
    private boolean synced;
    private String storeId;
    private String category;
    private String photoType;

    /**
     * Leaves storeId, category and photoType null, so callers of their getters must handle null.
     */
    public DbSessionModel(long sessionId, String date, int status, boolean synced) {
        this.sessionId = sessionId;
        this.date = date;
        this.status = status;
        this.synced = synced;
    }

    /**
     * Sets the first four fields through the shorter constructor, then adds the three extra ones.
     */
    public DbSessionModel(long sessionId, String date, int status, boolean synced, String storeId, String category, String photoType) {
        this(sessionId, date, status, synced);
        this.storeId = storeId;
        this.category = category;
        this.photoType = photoType;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getCategory() {
        return category;
    }

    public String getPhotoType() {
        return photoType;
    }
}
