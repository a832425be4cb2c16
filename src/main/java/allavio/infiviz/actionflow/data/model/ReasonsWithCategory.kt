/*
 * Ties one reason, keyed by master, reason and store IDs, to its categories.
 */
package allavio.infiviz.actionflow.data.model

data class ReasonsWithCategory(
    val masterReasonId : String,
    val reasonId: String,
    val storeId: String,
    val reasonName: String,
    val step: Int,
    val categoryWithActions:  ArrayList<CategoryWithActions> = ArrayList()
)
