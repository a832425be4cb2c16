/*
 * Holds the session and task identifiers, plus an optional task title.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.models

data class EvidenceModel(
    val sessionId: String,
    val taskId: String,
    var taskTitle : String = ""
)
