/*
 * Describes an action type parsed from JSON by Gson, with its template text, optional reasons and
 * optional column layout for its table.
 */
package allavio.infiviz.database.actions

import com.google.gson.annotations.SerializedName

data class ActionTypes(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("template_text")
        val templateText: String,
        @SerializedName("associated_reasons")
        val associatedReasons: List<ActionsOption>?,
        @SerializedName("action_table")
        val actionTable: ColumnMeta?
)
