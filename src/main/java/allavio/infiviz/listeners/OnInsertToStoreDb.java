package allavio.infiviz.listeners;

/**
 * Listener for when desired store rows (specifically whose online_id matches the input parameter)
 * have been inserted into the local db during the store sync process.
 *
 */
public interface OnInsertToStoreDb {
    /**
     * Receives the online id the inserted rows match, not a local row key.
     */
    void onInsertToStoreDb(long onlineId);
}
