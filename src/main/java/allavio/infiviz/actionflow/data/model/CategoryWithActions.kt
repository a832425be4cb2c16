/*
 * Bundles one category's recommended actions for a session, task and KPI at a given step, carrying
 * submission flags and its SelectionConfigs.
 */
package allavio.infiviz.actionflow.data.model

import allavio.infiviz.database.actions.ActionsRecommended

/**
 * Each instance gets its own empty lists by default; only actionTypeId, which starts at -1, and
 * workFlowVersion can be reassigned.
 */
data class CategoryWithActions(
    val sessionId: String,
    val taskId : String,
    val kpiId: Int,
    val categoryName: String,
    val step: Int,
    val selectionConfigs: SelectionConfigs,
    val actionsRecommendedList:  ArrayList<ActionsRecommended> = ArrayList(),
    val actionsRecommendedLiteList:  ArrayList<ActionRecommendedLite> = ArrayList(),
    val isSubmitted: Boolean = false,
    val isActionSubmitted: Boolean = false,
    var actionTypeId: Int = -1,
    var workFlowVersion: String = "",
    val headings:  ArrayList<Pair<String, Int>> = ArrayList()
)
