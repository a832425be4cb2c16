/*
 * Dagger module that binds the LocalDataSource interface to LocalDataSourceImpl, built on the
 * injected LanguageTranslationStringsDao.
 */
package allavio.infiviz.di

import dagger.Module
import dagger.Provides
import allavio.infiviz.data.datasource.LocalDataSource
import allavio.infiviz.data.datasourceimpl.LocalDataSourceImpl
import allavio.infiviz.languageselection.data.db.dao.LanguageTranslationStringsDao
import javax.inject.Singleton

@Module
class LocalDataModule {
    /**
     * Singleton scope means every consumer in the component shares one LocalDataSourceImpl and its
     * DAO.
     */
    @Singleton
    @Provides
    fun providesLocalDataSource(languageTranslationStringsDao: LanguageTranslationStringsDao): LocalDataSource {
        return LocalDataSourceImpl(languageTranslationStringsDao)
    }
}
