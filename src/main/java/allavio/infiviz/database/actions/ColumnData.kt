/*
 * Gson model holding an optional column list under the column_data key.
 */
package allavio.infiviz.database.actions

import com.google.gson.annotations.SerializedName

data class ColumnData(
        @SerializedName("column_data")
        val columnMeta: List<ColumnTableMeta>?

)
