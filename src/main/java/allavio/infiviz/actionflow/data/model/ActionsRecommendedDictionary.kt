/*
 * Bundles a recommended action with its store, task, session and KPI ids, plus a mutable set of
 * reason ids that starts empty.
 */
package allavio.infiviz.actionflow.data.model

import allavio.infiviz.database.actions.ActionsRecommended

data class ActionsRecommendedDictionary(
    val actionsRecommended: ActionsRecommended,
    val storeId: String,
    val taskId: String,
    val sessionId: String,
    val kpiId: String,
    var reasonIdSet: HashSet<Int> = hashSetOf()
)
