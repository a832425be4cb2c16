/*
 * Declares the data operations for shelving actions of one session: reading recommended actions,
 * images, positional boxes and categories, updating their answered and completed state, and
 * uploading the results.
 */
package allavio.infiviz.actionflow.domain

import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.database.actions.PositionalData
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.starttour.createSession.models.ActionItem

import okhttp3.ResponseBody

interface ShelvingRepository{
     fun getActionsRecommendedForShelving(externalSessionId: String): List<ActionsRecommended>
     /**
      * The nullable result lets callers tell a missing image list apart from an empty one.
      */
     fun getImages(externalSessionId: String): List<ImageDetails>?
     fun updateActionsRecommendedCompleted(actionId: Int, externalSessionId: String, isActionCompleted: Boolean)
     fun getPositionalData(imageBackendId: Long): List<PositionalData>
     fun updatePositionalDataUIState(actionId: String, bboxState: Int, imageBackendId: Int)
     fun getCategoriesForShelving(storeId: String, externalSessionId: String): List<ActionItem>
     fun setActionAnsweredSynced(externalSessionId: String, actionId: String)
     fun updateActionsRecommendedAnswered(actionId:Int,reasonId:Int,storeId:String,taskId:String,externalSessionId:String,kpiId:String,isChecked:Boolean)
     fun isKpiOptional(kpiId: Int, externalSessionId: String): Boolean
     fun markSessionVisitedIfUnvisited(externalSessionId: String)
     fun getKpiIdForPlanogram(externalSessionId: String): Int
     fun getActionBucketStatus(externalSessionId: String,actionBucketId:String): Int

     /**
      * A suspend function that still reports the server response through responseCallback, so
      * callers must run it in a coroutine and handle the outcome in the callback rather than from
      * a return value.
      */
     suspend fun uploadShelvingActions(externalSessionId: String, kpiId: String,actionsWorkflowVersion:String,taskId: String,storeId: String,
                                       responseCallback: InfiCallback<ResponseBody>)
}
