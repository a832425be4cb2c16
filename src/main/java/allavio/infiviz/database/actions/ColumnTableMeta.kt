/*
 * One table column's display title and string id, as parsed by Gson.
 */
package allavio.infiviz.database.actions

import com.google.gson.annotations.SerializedName

data class ColumnTableMeta(
        @SerializedName("title")
        val title: String,
        @SerializedName("id")
        val id: String
)
