package allavio.infiviz.listeners;

import allavio.infiviz.models.DbStoreModel;

import java.util.ArrayList;

/**
 * Listener for when list of desired store rows (specifically whose online_id is not in the online_id
 * exclude list call parameter) have been fetched from the local db.
 *
 */
public interface OnStoresFetched {
    /**
     * Rows whose online id was on the call's exclude list are left out.
     */
    void onStoresFetched(ArrayList<DbStoreModel> storeModelArrayList);
}
