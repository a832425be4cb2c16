/*
 * Declares the local storage operations: a paged flow of stored store records filtered by a search
 * query, plus suspend calls that add, read by language code and update translated string data.
 */
package allavio.infiviz.data.datasource

import androidx.paging.PagingData
import allavio.infiviz.languageselection.data.db.entity.LanguageTranslatedStringData
import allavio.infiviz.models.DbStoreModel
import kotlinx.coroutines.flow.Flow

@Suppress("MaxLineLength")
interface LocalDataSource{
    /**
     * The query is supplied as a function, so an implementation can read its current value each
     * time it is invoked.
     */
    fun getStoreDataFromLocal(getSearchQuery:()->String) : Flow<PagingData<DbStoreModel>>
    suspend fun addTranslatedStringDataToDB(languageTranslatedStringData: LanguageTranslatedStringData)
    suspend fun getAllTranslatedStringData(languageCode: String):LanguageTranslatedStringData?
    suspend fun updateTranslatedStringData(languageTranslatedStringData: LanguageTranslatedStringData)
}
