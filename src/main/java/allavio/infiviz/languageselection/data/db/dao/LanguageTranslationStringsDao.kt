/*
 * Room DAO over the translation table; each suspend call inserts, updates or looks up one
 * language's row by its primary key.
 */
package allavio.infiviz.languageselection.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import allavio.infiviz.languageselection.data.db.entity.LanguageTranslatedStringData

@Dao
interface LanguageTranslationStringsDao {
    /**
     * REPLACE makes a second insert with an existing languageCode overwrite that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addTranslatedStringDataToDB(languageTranslatedStringData: LanguageTranslatedStringData)

    /**
     * languageCode is the primary key, so at most one row matches, and null is returned when none
     * is stored.
     */
    @Query("SELECT * FROM language_translated_strings_table WHERE languageCode= :languageCode")
    suspend fun getAllTranslatedStringData(languageCode: String): LanguageTranslatedStringData?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTranslatedStringData(languageTranslatedStringData: LanguageTranslatedStringData)
}
