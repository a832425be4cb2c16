/*
 * Implements ActionsLocalDataSource. Every override calls a function imported from
 * allavio.infiviz.actionflow.data, except isSessionPendingToSubmittedForSpecificKPI, which reads
 * through DatabaseWrapper. Many targets have different names from the interface methods, so the
 * mapping below is where to trace a call down to storage. Nothing is transformed, cached or
 * checked here. Empty lists, nulls and failures pass through exactly as the helpers produce them.
 */
package allavio.infiviz.actionflow.data.datasourceimpl

import allavio.infiviz.actionflow.data.deleteAllReasonsIfActionCompletedSelectedForAParticularAction
import allavio.infiviz.actionflow.data.fetchComplianceDataForGivenSession
import allavio.infiviz.actionflow.data.getCategoriesForEvidence
import allavio.infiviz.actionflow.data.getCategoryOfEvidenceForPreviousDay
import allavio.infiviz.actionflow.data.getCategoryWiseActionsForPricing
import allavio.infiviz.actionflow.data.getSessionAndRelatedActionsOfSpecificKpiOfStore
import allavio.infiviz.actionflow.data.getSessionListWithFailedActions
import allavio.infiviz.actionflow.data.getSessionTaskId
import allavio.infiviz.actionflow.data.getSkusMarkedForGivenSessionAndKpi
import allavio.infiviz.actionflow.data.getStoreLevelKpisWithActiveSession
import allavio.infiviz.actionflow.data.getStoreLevelSessionIdsAndTaskIds
import allavio.infiviz.actionflow.data.hasTaskCompletedForAllKPI
import allavio.infiviz.actionflow.data.isActionCompletedForGivenActionId
import allavio.infiviz.actionflow.data.isReasonAvailableForSpecificActionWise
import allavio.infiviz.actionflow.data.storeHaveActiveSessions
import allavio.infiviz.actionflow.data.updateAccuracyActionsSubmittedForGivenSession
import allavio.infiviz.actionflow.data.updateActionsRecommendedAnswered
import allavio.infiviz.actionflow.data.updateActionsRecommendedCompletedForV1
import allavio.infiviz.actionflow.data.updateSelectedReasonActionForPricing
import allavio.infiviz.actionflow.data.updateSubmitActionsData
import allavio.infiviz.actionflow.data.datasource.ActionsLocalDataSource
import allavio.infiviz.actionflow.data.model.CategoryWithActions
import allavio.infiviz.actionflow.data.model.ComplianceTextModel
import allavio.infiviz.actionflow.data.model.ReasonsWithCategory
import allavio.infiviz.actionflow.data.model.StoreLevelKpi
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.helperIntentModels.Session

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlin.Pair

/**
 * Stateless adapter: each override forwards to a top-level function in
 * allavio.infiviz.actionflow.data.
 */
class ActionsLocalDataSourceImpl : ActionsLocalDataSource {

    /**
     * Reasons come from getSessionAndRelatedActionsOfSpecificKpiOfStore. isAccuracy is passed
     * through unchanged, so only the helper decides how accuracy shapes the result.
     */
    override fun getReasonsWithCategoriesAndActions(storeLevelKpi: StoreLevelKpi, isAccuracy: Boolean): List<ReasonsWithCategory> =
        getSessionAndRelatedActionsOfSpecificKpiOfStore(storeLevelKpi, isAccuracy)

    /**
     * Category-wise actions come from the pricing helper, with isAccuracyMandatory forwarded as
     * its second argument.
     */
    override fun getCategoryWithActions(storeLevelKpi: StoreLevelKpi, isAccuracyMandatory: Boolean): List<CategoryWithActions> =
        getCategoryWiseActionsForPricing(storeLevelKpi, isAccuracyMandatory)

    /**
     * Passing null as the session id selects the helper's no-specific-session case.
     * getKpisOfGivenSessionForStore below calls the same helper with a concrete id, so changing
     * that helper affects both methods.
     */
    override fun getKpisOfActiveSessionForStore(storeId: String): List<StoreLevelKpi> = getStoreLevelKpisWithActiveSession(storeId, null)

    override fun getKpisOfGivenSessionForStore(storeId: String, sessionId: String): List<StoreLevelKpi> =
        getStoreLevelKpisWithActiveSession(storeId, sessionId)

    override fun ifStoreHaveActiveSessions(storeId: String): Boolean = storeHaveActiveSessions(storeId)

    /**
     * Maps to updateActionsRecommendedAnswered with the same seven arguments in the same order.
     * The four String ids are positional, so reordering them would still compile but pass the
     * wrong values.
     */
    override fun updateActionsChecked(
        actionId: Int,
        reasonId: Int,
        storeId: String,
        taskId: String,
        externalSessionId: String,
        kpiId: String,
        isChecked: Boolean
    ) = updateActionsRecommendedAnswered(
        actionId,
        reasonId,
        storeId,
        taskId,
        externalSessionId,
        kpiId,
        isChecked
    )

    /**
     * The V1 variant goes to updateActionsRecommendedCompletedForV1, not to the answered helper.
     * It takes actionTypeId and isUpdateFromAccuracy in place of the reason, store, task and KPI
     * ids.
     */
    override fun updateActionsCheckedForV1(
        actionId: Int,
        externalSessionId: String,
        actionTypeId: Int,
        isChecked: Boolean,
        isUpdateFromAccuracy: Boolean
    ) = updateActionsRecommendedCompletedForV1(
        actionId,
        externalSessionId,
        actionTypeId,
        isChecked,
        isUpdateFromAccuracy
    )

    /**
     * kpiName is a name, not an id, and is forwarded as such to the accuracy-submitted update.
     */
    override fun submitAccuracyData(sessionId: String, kpiName: String, isSubmitted: Boolean) =
        updateAccuracyActionsSubmittedForGivenSession(sessionId, kpiName, isSubmitted)

    /**
     * The result maps an Int key to a set of Ints, as built by getSkusMarkedForGivenSessionAndKpi.
     * The helper takes taskId first, matching this method's argument order.
     */
    override fun fetchSkusMarkedForGivenSessionAndKpi(
        taskId: String,
        externalSessionId: String,
        kpiId: String
    ): HashMap<Int, HashSet<Int>> = getSkusMarkedForGivenSessionAndKpi(taskId, externalSessionId, kpiId)


    override fun getSessionIdListWithFailedActions(storeId: String): ArrayList<String> = getSessionListWithFailedActions(storeId)

    /**
     * Submitting for a single action id is delegated to updateSubmitActionsData, with the session
     * id first.
     */
    override fun submitActionsData(externalSessionId: String, actionId: String) =
        updateSubmitActionsData(externalSessionId, actionId)

    override fun getTaskIdForSessionId(sessionId: String): String {
        return getSessionTaskId(sessionId)
    }

    override fun getActiveSessionIdsAndTaskIdsOfStores(storeId: String): ArrayList<Pair<String, String>> =
        getStoreLevelSessionIdsAndTaskIds(storeId)

    override fun updateSelectedReasonActionWise(actionId: Int, externalSessionId: String, selectedActionsOption: String) =
        updateSelectedReasonActionForPricing(actionId, externalSessionId, selectedActionsOption)

    override fun isSessionPendingToSubmittedForSpecificKPI(storeLevelKpi: StoreLevelKpi): Boolean =
        DatabaseWrapper.isSessionPendingToSubmittedForSpecificKPI(storeLevelKpi)

    /**
     * Despite the session in its name, this method takes only the store id and calls
     * hasTaskCompletedForAllKPI.
     */
    override fun hasActionSubmittedForSpecificSession(storeId: String): Boolean {
        return hasTaskCompletedForAllKPI(storeId)
    }

    override fun getEvidenceCategories(storeId: String): List<Session> = getCategoriesForEvidence(storeId)

    /**
     * Returns the helper's Int unchanged; nothing converts it to a Boolean here.
     */
    override fun isReasonAvailableForSpecificAction(actionId: Int, kpiId: Int): Int =
        isReasonAvailableForSpecificActionWise(actionId, kpiId)

    override fun deleteAllReasonsIfActionCompletedSelectedForAnAction(actionId: Int, kpiId: Int) =
        deleteAllReasonsIfActionCompletedSelectedForAParticularAction(actionId, kpiId)

    /**
     * The helper called is getCategoryOfEvidenceForPreviousDay, and the session id is the only
     * input the lookup receives.
     */
    override fun getCategoryOfEvidenceForParticularSession(sessionId: String): List<Session> =
        getCategoryOfEvidenceForPreviousDay(sessionId)

    override fun actionCompletedForGivenActionId(actionId: Int): Boolean = isActionCompletedForGivenActionId(actionId)

    override fun getComplianceDataForGivenSession(
        externalSessionId: String,
        kpiTypeName: String
    ): ComplianceTextModel = fetchComplianceDataForGivenSession(
        externalSessionId,
        kpiTypeName
    )
}
