/*
 * Holds a compliance title and message, both reassignable after construction.
 */
package allavio.infiviz.actionflow.data.model

data class ComplianceTextModel(
    var complianceTitle: String,
    var complianceMessage: String
)
