package allavio.infiviz.actionflow.data.model

import java.io.Serializable

/**
 * Session data with its action ids and selection options.
 * */

data class SessionsWithActionIds(
    val sessionId: String,
    val taskId: String,
    val sessionName: String,
    val actionBucketId: Int,
    val selectionConfigs: SelectionConfigs,
    val actionIds: ArrayList<Int>,
    val workFlowType: String,
    var options: ArrayList<String> = arrayListOf(),
) : Serializable
