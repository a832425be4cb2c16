package allavio.infiviz.actionflow

import allavio.infiviz.database.DatabaseWrapper

/**
 * Loads the action types for this kpi and posts them to observers.
 */
suspend fun ActionActivityViewModel.fetchActionTypesWork(kpiId: String, externalId: String) {
    val actionTypesQueryResult = DatabaseWrapper.fetchActionTypes(kpiId, externalId)
    actionTypes.postValue(actionTypesQueryResult)
}
