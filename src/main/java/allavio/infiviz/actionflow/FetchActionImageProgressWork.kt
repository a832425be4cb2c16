package allavio.infiviz.actionflow

import allavio.infiviz.database.DatabaseWrapper

suspend fun ActionActivityViewModel.fetchActionImageProgressWork() {
    val action = DatabaseWrapper.fetchActionImageProgress(externalId)
    // Status is replaced with the session status before observers see it.
    action.status = DatabaseWrapper.getSessionStatusForUi(externalId)
    progressImages.postValue(action)
}
