/*
 * Defines three distinct integer codes, 1 to 3, for a category's visit status.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.utils

object ShelvingActionsCategoryStatus{

    const val NOT_VISITED = 1
    const val VISITED = 2
    const val SUBMITTED = 3

}
