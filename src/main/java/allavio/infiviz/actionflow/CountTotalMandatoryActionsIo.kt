package allavio.infiviz.actionflow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the database counting on the IO dispatcher, off the caller's thread.
 */
suspend fun ActionActivityViewModel.countTotalMandatoryActionsIo(kpiId: String, externalId: String) {
    withContext(Dispatchers.IO) {
        countTotalMandatoryActionsCount(kpiId, externalId)
    }
}
