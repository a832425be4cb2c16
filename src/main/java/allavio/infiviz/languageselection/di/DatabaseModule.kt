package allavio.infiviz.languageselection.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import allavio.infiviz.languageselection.data.db.InfivizLanguageDB
import allavio.infiviz.languageselection.data.db.dao.LanguageTranslationStringsDao

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Scoped to the singleton component, so Hilt builds one Room instance over the database file
     * and shares it with every injection.
     */
    @Provides
    @Singleton
    fun provideMyDatabase(@ApplicationContext context: Context): InfivizLanguageDB = Room.databaseBuilder(
        context,
        InfivizLanguageDB::class.java,
        "infiviz_language_db"
    ).build()

    /**
     * Each DAO is tied to whichever database instance was injected alongside it.
     */
    @Provides
    fun provideUserDao(database: InfivizLanguageDB): LanguageTranslationStringsDao = database.languageTranslationStringsDao()
}
