/*
 * Contract for syncing the store list into the local database and reading it back as paged,
 * searchable data.
 */
package allavio.infiviz.domain.repository

import androidx.paging.PagingData
import allavio.infiviz.models.DbStoreModel
import kotlinx.coroutines.flow.Flow

interface StoreRepository {
    fun getAndSaveStoreListToLocalDb(forceUpdate: Boolean)
    fun getStoreListTotalItems(): Int
    fun getStoreList(getSearchQuery:() -> String): Flow<PagingData<DbStoreModel>>
}
