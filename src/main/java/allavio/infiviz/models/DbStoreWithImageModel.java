/*
 * Serializable entry pairing a store's title and id with a last-updated string and a sync flag.
 * Only the sync flag can change after construction; it starts false and changes through setSynced.
 */
package allavio.infiviz.models;

import java.io.Serializable;

public class DbStoreWithImageModel implements Serializable {
    private String title;
    private String storeId;
    private boolean synced;
    private String lastUpdated;

    public DbStoreWithImageModel(String title, String storeId, String lastUpdated){
        this.title=title;
        this.storeId=storeId;
        this.lastUpdated=lastUpdated;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getTitle() {
        return title;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }
}
