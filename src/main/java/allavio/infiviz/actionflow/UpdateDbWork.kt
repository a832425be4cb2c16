package allavio.infiviz.actionflow

import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.database.actions.ActionAnswered

suspend fun ActionActivityViewModel.updateDbWork(bucketAction: ActionAnswered?) {
    // Persists the changed answered action through the database wrapper unchanged.
    DatabaseWrapper.updateActionAnswered(bucketAction)
}
