/*
 * Declares the local storage contract for the shelving flow. It reads the categories, images,
 * positional data and recommended actions of a session, and updates their state.
 * ShelvingRepositoryImpl forwards to it one-to-one, so changing a signature here also changes the
 * repository.
 */
package allavio.infiviz.actionflow.data.datasource

import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.database.actions.PositionalData
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.starttour.createSession.models.ActionItem

interface ShelvingLocalDataSource {
    fun getCategoriesForShelving(storeId: String, externalSessionId: String): List<ActionItem>
    fun getImages(externalSessionId: String): List<ImageDetails>
    fun getPositionalData(imageBackendId: Long): List<PositionalData>
    fun getActionsRecommended(externalSessionId: String): List<ActionsRecommended>
    fun getActionBucketStatus(externalSessionId: String, actionBucketId: String): Int
    fun markSessionVisitedIfUnvisited(externalSessionId: String)
    fun updatePositionalDataUIState(actionId: String, bboxState: Int, imageBackendId: Int)
    fun updateActionsRecommendedCompleted(actionId: Int, externalSessionId: String, isActionCompleted: Boolean)
    fun updateActionsRecommendedAnswered(
        actionId: Int,
        reasonId: Int,
        storeId: String,
        taskId: String,
        externalSessionId: String,
        kpiId: String,
        isChecked: Boolean
    )

    /**
     * actionId is a String here but an Int in the two update methods above.
     */
    fun setActionAnsweredSynced(externalSessionId: String, actionId: String)

    fun getKpiIdForPlanogram(externalSessionId: String): Int

    fun isKpiOptional(kpiId: Int, externalSessionId: String): Boolean
}
