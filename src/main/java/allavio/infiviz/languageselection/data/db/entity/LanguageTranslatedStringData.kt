/*
 * One Room row per languageCode, holding its translated strings as one text value plus a
 * timestamp.
 */
package allavio.infiviz.languageselection.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "language_translated_strings_table")
data class LanguageTranslatedStringData(
    @PrimaryKey
    val languageCode:String,
    val values: String,
    val timeStamp:String
)
