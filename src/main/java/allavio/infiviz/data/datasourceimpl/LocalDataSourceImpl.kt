/*
 * Provides local data. Translated-string add, read and update calls pass straight to the injected
 * DAO, and store records are paged through a Pager built on StoreLocalPagingSource.
 */
package allavio.infiviz.data.datasourceimpl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import allavio.infiviz.data.StoreLocalPagingSource
import allavio.infiviz.data.datasource.LocalDataSource
import allavio.infiviz.languageselection.data.db.dao.LanguageTranslationStringsDao
import allavio.infiviz.languageselection.data.db.entity.LanguageTranslatedStringData
import allavio.infiviz.models.DbStoreModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LocalDataSourceImpl @Inject constructor(private val languageTranslationStringsDao: LanguageTranslationStringsDao) : LocalDataSource{

    /**
     * Paging calls this factory for each new source, for example after invalidation, and the
     * factory calls getSearchQuery again each time. A changed query therefore applies from the
     * next source onward. Pages hold 10 items, and the next load starts when 5 items remain
     * unseen. No placeholders are shown, and once 100 items are held, older pages are dropped.
     */
    override fun getStoreDataFromLocal(getSearchQuery: ()->String): Flow<PagingData<DbStoreModel>> = Pager(config = PagingConfig(
        pageSize = 10,
        prefetchDistance = 5,
        enablePlaceholders = false,
        maxSize = 100),
        pagingSourceFactory = {StoreLocalPagingSource(getSearchQuery())}).flow

    override suspend fun addTranslatedStringDataToDB(languageTranslatedStringData: LanguageTranslatedStringData) {
        languageTranslationStringsDao.addTranslatedStringDataToDB(languageTranslatedStringData)
    }

    /**
     * The result is nullable, and the DAO's null passes through unchanged.
     */
    override suspend fun getAllTranslatedStringData(languageCode: String):LanguageTranslatedStringData? {
       return languageTranslationStringsDao.getAllTranslatedStringData(languageCode)
    }

    override suspend fun updateTranslatedStringData(languageTranslatedStringData: LanguageTranslatedStringData) {
        languageTranslationStringsDao.updateTranslatedStringData(languageTranslatedStringData)
    }
}
