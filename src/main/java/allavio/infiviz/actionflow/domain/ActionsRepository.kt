/*
 * Declares the data operations the action flow needs: reading stores' KPIs, sessions, reasons and
 * categories, recording which actions and reasons are checked, and submitting results. Most
 * methods are plain synchronous signatures, so threading is left to callers and implementations;
 * only submitActionsData hands back its outcome as LiveData to observe.
 */
package allavio.infiviz.actionflow.domain

import androidx.lifecycle.LiveData

import allavio.infiviz.actionflow.data.ActionSubmitState
import allavio.infiviz.actionflow.data.model.CategoryWithActions
import allavio.infiviz.actionflow.data.model.ComplianceTextModel
import allavio.infiviz.actionflow.data.model.ReasonsWithCategory
import allavio.infiviz.actionflow.data.model.SessionsWithActionIds
import allavio.infiviz.actionflow.data.model.StoreLevelKpi
import allavio.infiviz.helperIntentModels.Session

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlin.Pair

interface ActionsRepository {
    /**
     * The result maps each Int key to a set, so duplicate values under one key collapse; all three
     * ids are passed as strings.
     */
    fun fetchSkusMarkedForGivenSessionAndKpi(taskId:String,externalSessionId:String,kpiId:String): HashMap<Int, HashSet<Int>>
    fun getEvidenceCategories(storeId: String): List<Session>
    fun getCategoryOfEvidenceForParticularSession(sessionId: String): List<Session>
    fun submitAccuracyData(sessionId: String,kpiName: String,isSubmitted: Boolean)
    fun getComplianceDataForGivenSession(externalSessionId: String,kpiTypeName: String): ComplianceTextModel
    fun getKpiForGivenSessionGeneratedActions(storeId:String,sessionId: String):List<StoreLevelKpi>
    fun getActiveSessionIdsAndTaskIdsOfStores(storeId: String):ArrayList<Pair<String,String>>
    fun deleteAllReasonsIfActionCompletedSelectedForAnAction(actionId:Int,kpiId:Int)
    fun actionCompletedForGivenActionId(actionId:Int):Boolean
    fun isStoreHasAnyActionsGenerated(storeId:String):Boolean
    /**
     * Callers observe the returned LiveData for an ActionSubmitState carrying a list of strings,
     * rather than getting a value back at once.
     */
    fun submitActionsData(storeId:String,sessionList: ArrayList<SessionsWithActionIds>):LiveData<ActionSubmitState<ArrayList<String>>>
    fun isSessionPendingToSubmittedForSpecificKPI(storeLevelKpi:StoreLevelKpi):Boolean
    fun hasSameActionSubmittedForSpecificSession(storeId:String): Boolean

    fun getReasonsWithCategoriesAndActions(storeLevelKpi: StoreLevelKpi,isAccuracy:Boolean): List<ReasonsWithCategory>
    fun getCategoryWiseActions(storeLevelKpi: StoreLevelKpi,isAccuracyMandatory: Boolean): List<CategoryWithActions>
    /**
     * Returns an Int rather than a Boolean, so callers must compare the value instead of testing
     * it directly.
     */
    fun isReasonAvailableForSpecificAction(actionId:Int,kpiId:Int):Int
    /**
     * storeId, taskId, externalSessionId and kpiId are all required.
     */
    fun updateActionsChecked(actionId:Int,reasonId:Int,storeId:String,taskId:String,externalSessionId:String,kpiId:String,isChecked:Boolean)
    /**
     * The V1 variant takes an actionTypeId instead of a reasonId.
     */
    fun updateActionsCheckedForV1(actionId:Int,externalSessionId:String,actionTypeId:Int,isChecked:Boolean,isUpdateFromAccuracy:Boolean)
    fun getStoreLevelKpiForGeneratedActions(storeId: String): List<StoreLevelKpi>
    /**
     * Returns a mutable java.util.ArrayList, as do several other methods here, so callers can
     * change the list they receive.
     */
    fun getSessionIdListWithFailedActions(storeId:String):ArrayList<String>

    fun updateSelectedReasonActionWise(actionId:Int,externalSessionId:String,selectedActionsOption:String)
}
