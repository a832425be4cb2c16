package allavio.infiviz.actionflow

import allavio.infiviz.database.DatabaseWrapper

suspend fun ActionActivityViewModel.insertActionAnsweredWork() {
    // Records an answered entry using the view model's externalId, storeId and taskId.
    DatabaseWrapper.insertActionAnswered(externalId, storeId, taskId)
}
