/*
 * Callback that hands the UI the list of stores with their images once fetched.
 */
package allavio.infiviz.newListeners;

import allavio.infiviz.models.DbStoreWithImageModel;

import java.util.ArrayList;

/**
 * listener used for fetching stores
 */
public interface OnStoreWithImagesFetch {

    public void onStoreWithImagesFetch(ArrayList<DbStoreWithImageModel> storeList);

}
