package allavio.infiviz.actionflow

import allavio.infiviz.database.DatabaseWrapper

suspend fun ActionActivityViewModel.fetchMasterReasonAndSubReasonsWork(externalId: String, actionTypeId: Int) {
    // The action type id is converted to text for the database lookup.
    val reasonsQueryResult = DatabaseWrapper.fetchMasterReasonsAndSubReasons(externalId, actionTypeId.toString())
    masterActionsAndOptions.postValue(reasonsQueryResult)
}
