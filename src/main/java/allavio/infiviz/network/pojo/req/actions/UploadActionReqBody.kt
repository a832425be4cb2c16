/*
 * Builds the Gson-serialized request body for uploading a session's chosen actions. The nested
 * classes mirror the JSON tree: data holds the session id and buckets, each bucket lists actions,
 * and each action lists reason groups made of an id plus reason ids. fetchBody converts in-memory
 * ActionsBucket objects and keeps only the options that are marked.
 * fetchBodyForModifiedActionsWorkFlow instead reads action types and recommended actions from
 * DatabaseWrapper for one KPI into a single bucket, shaping each action by the workflow version.
 */
package allavio.infiviz.network.pojo.req.actions

import com.google.gson.annotations.SerializedName
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.database.actions.ActionsBucket
import allavio.infiviz.database.actions.ActionsRecommended

class UploadActionReqBody {
    @SerializedName("data")
    var data: Data = Data()

    class Data {
        @SerializedName("session_id")
        var sessionId: String? = null

        @SerializedName("actions_buckets")
        var actionsBuckets: ArrayList<ActionBucketReq> = arrayListOf()
    }

    class ActionBucketReq {
        /**
         * Serialized as kpi_id; fetchBodyForModifiedActionsWorkFlow fills it with the KPI id,
         * fetchBody with the bucket's id.
         */
        @SerializedName("kpi_id")
        var actionBucketId: String? = null

        @SerializedName("actions")
        var actions: ArrayList<ActionReq> = arrayListOf()
    }

    class ActionReq {
        @SerializedName("action_id")
        var actionId: String? = null

        @SerializedName("reasons")
        var reasons: ArrayList<ReasonsReq> = arrayListOf()
    }

    /**
     * One reason group: id names the chosen option, the no-action entry or the master reason, and
     * reasons holds the reason ids under it.
     */
    class ReasonsReq {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("reasons")
        var reasons: ArrayList<String> = arrayListOf()
    }

    companion object {

        /**
         * Always yields exactly one reason group. With a selectedItem, the group id is that item's
         * id and its reasons' ids are copied, giving an empty list if its reasons are null. With
         * no selection, the id comes from fetchNoActionIdForAction with "-1" and the reason list
         * is just ["-1"].
         */
        private fun prepareActionReqBodyForV2(actionRecommended: ActionsRecommended): ActionReq {

            val selectedItem = actionRecommended.selectedItem
            val actionReq = ActionReq()
            actionReq.actionId = actionRecommended.id.toString()
            val reasonsReqList = ArrayList<ReasonsReq>()
            val reasonsReq = ReasonsReq()
            val reasonsIds = ArrayList<String>()

            if (selectedItem != null) {
                reasonsReq.id = selectedItem.id.toString()
                if (selectedItem.reasons != null)
                    for (reason in selectedItem.reasons!!) {
                        reasonsIds.add(reason.id)
                    }
            } else {
                reasonsReq.id =
                    DatabaseWrapper.fetchNoActionIdForAction(actionRecommended.id, "-1")
                reasonsIds.add("-1")
            }
            reasonsReq.reasons = reasonsIds
            reasonsReqList.add(reasonsReq)
            actionReq.reasons = reasonsReqList

            return actionReq
        }

        /**
         * Also yields exactly one reason group, but ignores selectedItem: the group id and reason
         * ids are both looked up in DatabaseWrapper, the master reason by action id and session,
         * the reasons by action, session, store, task and KPI.
         */
        private fun prepareActionReqBodyForV3(actionRecommended: ActionsRecommended,
                                      externalSessionId: String ,
                                      taskId: String, storeId: String, kpiId: String): ActionReq {
            val actionReq = ActionReq()
            actionReq.actionId = actionRecommended.id.toString()
            val reasonsReqList = ArrayList<ReasonsReq>()
            val reasonsReq = ReasonsReq()
            val reasonsIds = ArrayList<String>()
            val masterResId = DatabaseWrapper.fetchMasterReasonIdForV3(
                actionReq.actionId,
                externalSessionId
            )
            reasonsReq.id = masterResId
            reasonsIds.clear()
            val reasonIds = DatabaseWrapper.fetchReasonsForAction(
                actionRecommended.id.toString() + "",
                externalSessionId, storeId, taskId, kpiId
            )
            reasonsIds.addAll(reasonIds)
            reasonsReq.reasons = reasonsIds
            reasonsReqList.add(reasonsReq)
            actionReq.reasons = reasonsReqList

            return actionReq
        }

        /**
         * Always returns one bucket; if no action types are found for the KPI and session, that
         * bucket has an empty action list.
         */
        @JvmStatic
        fun fetchBodyForModifiedActionsWorkFlow(
            externalSessionId: String,
            kpiId: String,
            actionsWorkFlowVersion: String,
            taskId: String,
            storeId: String
        ): UploadActionReqBody {
            val uploadActionReqBody = UploadActionReqBody()
            uploadActionReqBody.data.sessionId = externalSessionId
            val actionBucketReq = ActionBucketReq()
            actionBucketReq.actionBucketId = kpiId
            val actionsReqList = ArrayList<ActionReq>()
            val actionTypesList = DatabaseWrapper.fetchActionTypes(kpiId, externalSessionId)
           //collect the recommended actions of every action type into
           //a single bucket
            for (actionTypes in actionTypesList) {
                val actionsRecommendedList =
                    DatabaseWrapper.fetchActionsRecommendedForActionType(
                        externalSessionId,
                        actionTypes.id.toString()
                    )
                for (actionRecommended in actionsRecommendedList) {
                   //if wf is v2
                    if (actionsWorkFlowVersion == "v2") {
                        actionsReqList.add(prepareActionReqBodyForV2(actionRecommended))
                    } else {
                        //any other wf uses the v3 format
                        actionsReqList.add(
                            prepareActionReqBodyForV3(
                                actionRecommended, externalSessionId,
                                taskId, storeId, kpiId
                            )
                        )
                    }
                }
            }
            actionBucketReq.actions = actionsReqList
            uploadActionReqBody.data.actionsBuckets.add(actionBucketReq)

            return uploadActionReqBody
        }

        /**
         * Emits one request bucket per input bucket and one ActionReq per recommended action, even
         * when no option qualifies, in which case the action goes out with an empty reasons list.
         */
        @JvmStatic
        fun fetchBody(
            sessionId: String,
            actionsBuckets: List<ActionsBucket>
        ): UploadActionReqBody {

            val uploadActionReqBody = UploadActionReqBody()
            uploadActionReqBody.data.sessionId = sessionId

            for (actionBucket in actionsBuckets) {
                val actionBucketReq = ActionBucketReq()
                actionBucketReq.actionBucketId = actionBucket.id
                for (actionRecommended in actionBucket.actionsRecommended) {
                    val actionReq = ActionReq()
                    actionReq.actionId = actionRecommended.id.toString()

                    for (actionOption in actionRecommended.actionsOptions) {
                        // Matches by id against selectedItem; a null selectedItem makes this
                        // false.
                        val isOptionInOptionsSelected: Boolean =
                            if (actionRecommended.selectedItem != null) actionRecommended.selectedItem.id == actionOption.id else false
                        // An option is sent if any one of the three marks holds; for example, an
                        // option that is neither checked nor is_selected but whose id equals
                        // selectedItem's id is still included.
                        if (!actionOption.isChecked && !actionOption.isIs_selected && !isOptionInOptionsSelected) {
                            continue
                        }
                        val reasonsReq = ReasonsReq()
                        reasonsReq.id = actionOption.id
                        // The group's reasons are the option's selectedReasonsIds, in their stored
                        // order.
                        reasonsReq.reasons.addAll(actionOption.selectedReasonsIds)
                        actionReq.reasons.add(reasonsReq)
                    }
                    actionBucketReq.actions.add(actionReq)
                }
                uploadActionReqBody.data.actionsBuckets.add(actionBucketReq)
            }
            return uploadActionReqBody
        }
    }
}
