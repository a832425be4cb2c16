package allavio.infiviz.actionflow

import com.google.gson.Gson
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.database.actions.ActionsOption

suspend fun ActionActivityViewModel.updateReasonSelectedForActionWork(data: ActionsOption?, actionTypeId: Int, actionId: Int, externalId: String) {
    // A selected option is stored as Gson JSON text; a null option stores an empty string instead.
    val res: String = if (data != null) {
        val jsonString = Gson().toJson(data)
        jsonString
    } else
        ""

    DatabaseWrapper.updateReasonSelectedForAction(res, actionTypeId, actionId, externalId)
}
