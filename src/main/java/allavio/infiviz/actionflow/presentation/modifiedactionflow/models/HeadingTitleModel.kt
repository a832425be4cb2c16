/*
 * Pairs a heading string with a title string.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.models

data class HeadingTitleModel(
    val heading: String,
    val title: String
)
