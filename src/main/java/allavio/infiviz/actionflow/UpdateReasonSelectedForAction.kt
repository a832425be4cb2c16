package allavio.infiviz.actionflow

import allavio.infiviz.database.actions.ActionsOption

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the database update for the selected reason on the IO dispatcher
suspend fun ActionActivityViewModel.updateReasonSelectedForActionAsync(answerStructure: ActionsOption?, actionTypeId: Int,
                                          actionId: Int, externalSessionId: String) =
    withContext(Dispatchers.IO) {
        // Blocking database work runs on the IO dispatcher, and the caller suspends until it
        // finishes.
        updateReasonSelectedForActionWork(answerStructure, actionTypeId, actionId, externalSessionId)
    }
