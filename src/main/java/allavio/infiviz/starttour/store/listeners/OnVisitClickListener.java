/*
 * Callback for reacting when a visit is requested for a given store record.
 */
package allavio.infiviz.starttour.store.listeners;

import allavio.infiviz.models.DbStoreModel;

public interface OnVisitClickListener {
    void onVisitClick(DbStoreModel store);
}
