/*
 * Declares the local storage contract for the action flow. It covers reading the KPIs of a store's
 * sessions and the reasons, categories and actions under a KPI, and recording which actions are
 * checked, completed or submitted. It also reads evidence categories and compliance text.
 * ActionsLocalDataSourceImpl implements it by forwarding each call to a storage helper. Several
 * methods return mutable java.util collections rather than read-only Kotlin lists.
 */
package allavio.infiviz.actionflow.data.datasource

import allavio.infiviz.actionflow.data.model.CategoryWithActions
import allavio.infiviz.actionflow.data.model.ComplianceTextModel
import allavio.infiviz.actionflow.data.model.ReasonsWithCategory
import allavio.infiviz.actionflow.data.model.StoreLevelKpi
import allavio.infiviz.helperIntentModels.Session

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlin.Pair

interface ActionsLocalDataSource {
    fun getReasonsWithCategoriesAndActions(storeLevelKpi: StoreLevelKpi, isAccuracy: Boolean): List<ReasonsWithCategory>
    fun getCategoryWithActions(storeLevelKpi: StoreLevelKpi, isAccuracyMandatory: Boolean): List<CategoryWithActions>
    /**
     * In the implementation this method and getKpisOfGivenSessionForStore share one helper, which
     * receives null as the session id here and the given id in the other.
     */
    fun getKpisOfActiveSessionForStore(storeId: String): List<StoreLevelKpi>
    fun getKpisOfGivenSessionForStore(storeId: String, sessionId:String): List<StoreLevelKpi>
    fun ifStoreHaveActiveSessions(storeId:String):Boolean
    /**
     * This is the seven-argument form. updateActionsCheckedForV1 is a separate path keyed by
     * action type that carries an isUpdateFromAccuracy flag instead of the reason, store, task and
     * KPI ids.
     */
    fun updateActionsChecked(
        actionId: Int,
        reasonId: Int,
        storeId: String,
        taskId: String,
        externalSessionId: String,
        kpiId: String,
        isChecked: Boolean
    )
    fun updateActionsCheckedForV1(
        actionId: Int,
        externalSessionId: String,
        actionTypeId: Int,
        isChecked: Boolean,
        isUpdateFromAccuracy:Boolean
    )
    fun submitAccuracyData(sessionId:String, kpiName:String, isSubmitted:Boolean)

    fun fetchSkusMarkedForGivenSessionAndKpi(taskId: String, externalSessionId: String, kpiId: String): HashMap<Int, HashSet<Int>>

    fun getSessionIdListWithFailedActions(storeId: String): ArrayList<String>
    fun submitActionsData(externalSessionId: String, actionId: String)

    fun getTaskIdForSessionId(sessionId: String): String

    fun getActiveSessionIdsAndTaskIdsOfStores(storeId: String): ArrayList<Pair<String, String>>

    fun updateSelectedReasonActionWise(actionId: Int, externalSessionId: String, selectedActionsOption: String)

    fun isSessionPendingToSubmittedForSpecificKPI(storeLevelKpi: StoreLevelKpi): Boolean

    fun hasActionSubmittedForSpecificSession(storeId: String): Boolean

    fun getEvidenceCategories(storeId: String): List<Session>

    /**
     * Returns an Int rather than a Boolean, so callers must know what the values produced by the
     * implementation mean.
     */
    fun isReasonAvailableForSpecificAction(actionId: Int, kpiId: Int): Int

    fun deleteAllReasonsIfActionCompletedSelectedForAnAction(actionId: Int, kpiId: Int)

    fun getCategoryOfEvidenceForParticularSession(sessionId: String): List<Session>

    fun actionCompletedForGivenActionId(actionId: Int): Boolean

    fun getComplianceDataForGivenSession(externalSessionId: String, kpiTypeName:String): ComplianceTextModel
}
