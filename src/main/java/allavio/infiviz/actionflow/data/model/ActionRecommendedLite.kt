/*
 * A lightweight action record whose checked flag and row titles can change, defaulting to
 * unchecked and empty.
 */
package allavio.infiviz.actionflow.data.model

data class ActionRecommendedLite(
    val actionId: Int,
    val actionTypeId: String,
    val actionTitle: String,
    var isChecked: Boolean = false,
    var rowTitles: ArrayList<String> = arrayListOf()
)
