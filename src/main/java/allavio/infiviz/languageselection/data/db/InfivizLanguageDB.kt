/*
 * Declares the Room database with one table of translated strings keyed by language code, and
 * exposes its single DAO for reads and writes.
 */
package allavio.infiviz.languageselection.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import allavio.infiviz.languageselection.data.db.dao.LanguageTranslationStringsDao
import allavio.infiviz.languageselection.data.db.entity.LanguageTranslatedStringData

/**
 * Schema version given to Room; changing the entity requires raising it together with a migration.
 */
private const val  DB_VERSION = 1

@Database(
    entities = [LanguageTranslatedStringData::class], version = DB_VERSION,
    exportSchema = false
)
abstract class InfivizLanguageDB : RoomDatabase() {
    abstract fun languageTranslationStringsDao(): LanguageTranslationStringsDao
}
