/*
 * Gson model holding an optional column list under the column_meta key.
 */
package allavio.infiviz.database.actions

import com.google.gson.annotations.SerializedName

data class ColumnMeta(
        @SerializedName("column_meta")
        val columnMeta : List<ColumnTableMeta>?

)
