/*
 * Pairs a session id with a store id and an uploaded value, all fixed when the object is built.
 * The database id and the landscape flag can be set later.
 */
package allavio.infiviz.database.models;

public class SessionStoreId {
    private final String session_id;
    private final String store_id;
    private final int uploaded;
    private long dbId;
    /**
     * Package-private and false until setLandscape is called.
     */
    boolean isLandscape;

    /**
     * The uploaded int is stored as passed and returned by getUploadedInt with no conversion.
     */
    public SessionStoreId(String session_id, String store_id, int uploadedInt) {
        this.session_id = session_id;
        this.store_id = store_id;
        this.uploaded = uploadedInt;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public int getUploadedInt() {
        return uploaded;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }
}
