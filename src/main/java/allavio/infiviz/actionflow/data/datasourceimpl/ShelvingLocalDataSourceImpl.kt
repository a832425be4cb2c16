/*
 * Implements ShelvingLocalDataSource by passing every call straight to the DatabaseWrapper
 * singleton, and holds no state of its own. The reads return shelving categories, session images,
 * recommended actions, positional data, bucket status and KPI information. The writes mark a
 * session visited, update box UI state, and record action completion, answers and sync. Images are
 * the only call that first turns the external session id into the internal one. Recommended
 * actions take two database calls: one for the shelving action ids, then the fetch that uses them.
 */
package allavio.infiviz.actionflow.data.datasourceimpl

import allavio.infiviz.actionflow.data.datasource.ShelvingLocalDataSource
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.database.actions.PositionalData
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.starttour.createSession.models.ActionItem

class ShelvingLocalDataSourceImpl: ShelvingLocalDataSource {

    override fun getCategoriesForShelving(storeId: String, externalSessionId: String): List<ActionItem> {
        return DatabaseWrapper.fetchShelvingSessionsHavingActions(storeId, externalSessionId)
    }

    override fun getImages(externalSessionId: String): List<ImageDetails> {
        // fetchImages gets the internal session id looked up from the external id, not the
        // external id itself, and its list is returned as is.
        val imLib = DatabaseWrapper.fetchImages(DatabaseWrapper.getInternalSessionIdFromExternalId(externalSessionId))
        return imLib
    }

    override fun getActionsRecommended(externalSessionId: String): List<ActionsRecommended> {
        // The id list from getActionsRecommendedIds is fetched before this call and passed with
        // the session id and a readable database handle, so the fetch is limited to those ids.
        return DatabaseWrapper.fetchActionsRecommended(externalSessionId, getActionsRecommendedIds(externalSessionId), DatabaseWrapper.getReadableDatabase())
    }

    override fun getPositionalData(imageBackendId: Long): List<PositionalData> {
        return DatabaseWrapper.fetchPositionalData(imageBackendId)
    }

    override fun getActionBucketStatus(externalSessionId: String, actionBucketId: String): Int {
        return DatabaseWrapper.getActionBucketStatus(externalSessionId, actionBucketId)
    }

    override fun markSessionVisitedIfUnvisited(externalSessionId: String) {
        return DatabaseWrapper.markSessionVisitedIfUnvisited(externalSessionId)
    }

    override fun updatePositionalDataUIState(actionId: String, bboxState: Int, imageBackendId: Int) {
        return DatabaseWrapper.updatePositionalDataUIState(actionId, bboxState, imageBackendId)
    }

    override fun updateActionsRecommendedCompleted(actionId: Int, externalSessionId: String, isActionCompleted: Boolean) {
        DatabaseWrapper.updateActionsRecommendedCompleted(actionId, externalSessionId, isActionCompleted)
    }

    /**
     * All seven arguments go through in the same order, so any change to this signature must stay
     * aligned with DatabaseWrapper's parameter order.
     */
    override fun updateActionsRecommendedAnswered(actionId: Int, reasonId: Int, storeId: String, taskId: String, externalSessionId: String, kpiId: String, isChecked: Boolean) {
        DatabaseWrapper.updateActionsRecommendedAnswered(actionId, reasonId, storeId, taskId, externalSessionId, kpiId, isChecked)
    }

    override fun setActionAnsweredSynced(externalSessionId: String, actionId: String) {
        DatabaseWrapper.setActionAnsweredSynced(externalSessionId, actionId)
    }

    override fun getKpiIdForPlanogram(externalSessionId: String): Int {
        return DatabaseWrapper.getKpiIdForPlanogram(externalSessionId)
    }

    override fun isKpiOptional(kpiId: Int, externalSessionId: String): Boolean {
        return DatabaseWrapper.fetchIsKpiOptional(kpiId, externalSessionId)
    }

    /**
     * This is a private helper that only getActionsRecommended calls.
     */
    private fun getActionsRecommendedIds(externalSessionId: String): ArrayList<Int> {
        return DatabaseWrapper.getActionRecommendedIdsForShelving(externalSessionId)
    }
}
