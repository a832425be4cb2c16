/*
 * Implements ShelvingRepository purely by delegation. uploadShelvingActions forwards to
 * ActionsRemoteDataSource, and every other method forwards its arguments unchanged to
 * ShelvingLocalDataSource. Return values pass straight back to the caller, with no mapping,
 * caching or checks. The class keeps no state beyond the two injected data sources. Any required
 * order of calls, such as marking a session visited, updating an answer and then syncing it, is
 * not enforced here and must be kept by callers or the data source.
 */
package allavio.infiviz.actionflow.data

import allavio.infiviz.actionflow.data.datasource.ActionsRemoteDataSource
import allavio.infiviz.actionflow.data.datasource.ShelvingLocalDataSource
import allavio.infiviz.actionflow.domain.ShelvingRepository
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.database.actions.PositionalData
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.starttour.createSession.models.ActionItem

import okhttp3.ResponseBody

class ShelvingRepositoryImpl(
    private val shelvingLocalDatasource: ShelvingLocalDataSource,
    private val actionsRemoteDataSource: ActionsRemoteDataSource
) : ShelvingRepository {

    override fun getCategoriesForShelving(storeId: String, externalSessionId: String): List<ActionItem> =
        shelvingLocalDatasource.getCategoriesForShelving(storeId, externalSessionId)

    override fun getImages(externalSessionId: String): List<ImageDetails> = shelvingLocalDatasource.getImages(externalSessionId)

    override fun getPositionalData(imageBackendId: Long): List<PositionalData> = shelvingLocalDatasource.getPositionalData(imageBackendId)

    /**
     * The name changes on the way through: this method reads the data source's
     * getActionsRecommended, keyed only by the session id.
     */
    override fun getActionsRecommendedForShelving(externalSessionId: String): List<ActionsRecommended> =
        shelvingLocalDatasource.getActionsRecommended(externalSessionId)

    /**
     * All five identifiers are Strings passed by position into uploadActionsData, so their order
     * here must match the data source's parameter order; a swap would still compile. The method
     * returns Unit, so the server's ResponseBody reaches callers only through responseCallback.
     */
    override suspend fun uploadShelvingActions(
        externalSessionId: String,
        kpiId: String,
        actionsWorkflowVersion: String,
        taskId: String,
        storeId: String,
        responseCallback: InfiCallback<ResponseBody>
    ) = actionsRemoteDataSource.uploadActionsData(
        externalSessionId,
        kpiId,
        actionsWorkflowVersion,
        taskId,
        storeId,
        responseCallback
    )

    override fun getActionBucketStatus(externalSessionId: String, actionBucketId: String): Int =
        shelvingLocalDatasource.getActionBucketStatus(externalSessionId, actionBucketId)

    override fun markSessionVisitedIfUnvisited(externalSessionId: String) =
        shelvingLocalDatasource.markSessionVisitedIfUnvisited(externalSessionId)

    /**
     * Here imageBackendId is an Int while getPositionalData takes a Long, and actionId is a String
     * while the recommended-action updates take an Int, so callers must convert between these
     * forms.
     */
    override fun updatePositionalDataUIState(actionId: String, bboxState: Int, imageBackendId: Int) =
        shelvingLocalDatasource.updatePositionalDataUIState(actionId, bboxState, imageBackendId)

    override fun updateActionsRecommendedCompleted(actionId: Int, externalSessionId: String, isActionCompleted: Boolean) =
        shelvingLocalDatasource.updateActionsRecommendedCompleted(actionId, externalSessionId, isActionCompleted)

    override fun updateActionsRecommendedAnswered(
        actionId: Int,
        reasonId: Int,
        storeId: String,
        taskId: String,
        externalSessionId: String,
        kpiId: String,
        isChecked: Boolean
    ) = shelvingLocalDatasource.updateActionsRecommendedAnswered(
        actionId,
        reasonId,
        storeId,
        taskId,
        externalSessionId,
        kpiId,
        isChecked
    )

    override fun setActionAnsweredSynced(externalSessionId: String, actionId: String) =
        shelvingLocalDatasource.setActionAnsweredSynced(externalSessionId, actionId)

    override fun getKpiIdForPlanogram(externalSessionId: String): Int = shelvingLocalDatasource.getKpiIdForPlanogram(externalSessionId)

    override fun isKpiOptional(kpiId: Int, externalSessionId: String): Boolean =
        shelvingLocalDatasource.isKpiOptional(kpiId, externalSessionId)

}
