/*
 * Keeps a local store list in sync with a paged remote endpoint and exposes it as paging data.
 * getAndSaveStoreListToLocalDb picks the starting page from preferences and calls
 * makeStoreListApiCall. The shared callback saves each page locally under the current update key,
 * stores the next page number and requests that page itself, so pages are fetched one after
 * another. After the final page, stores not tagged with the current key are deleted. Preferences
 * hold the page cursor, the last-page flag and the update key that these calls share.
 */
package allavio.infiviz.data

import android.content.Context
import android.net.Uri

import androidx.paging.PagingData

import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.SharedPreferences.AllavioPreferencesWithCallback
import allavio.infiviz.data.datasource.LocalDataSource
import allavio.infiviz.data.datasource.RemoteDataSource
import allavio.infiviz.data.utils.convertAndSaveStoreObjectToLocalFromApiResponse
import allavio.infiviz.data.utils.deleteSkusOfStoreId
import allavio.infiviz.data.utils.deleteStoresNotRecentlyUpdated
import allavio.infiviz.data.utils.fetchStoreIdsNotRecentlyUpdated
import allavio.infiviz.domain.repository.StoreRepository
import allavio.infiviz.models.DbStoreModel
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.network.pojo.res.StoreResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll

import retrofit2.Response

class StoreRepositoryImpl(
    private val context: Context,
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource
) : StoreRepository {

    /**
     * Stays -1 until a successful response body sets it from resp.count, and
     * getStoreListTotalItems returns it unchanged.
     */
    private var totalStoreItems = -1

    /**
     * Each getStoreList call replaces this, and the callback reads it later when it re-emits the
     * local query, so the latest search filter is used.
     */
    var getSearchQuery: () -> String = { "" }
    var storeListFlow: MutableSharedFlow<PagingData<DbStoreModel>> = MutableSharedFlow()

    override fun getStoreList(getSearchQuery: () -> String): Flow<PagingData<DbStoreModel>> {
        this.getSearchQuery = getSearchQuery
        CoroutineScope(Dispatchers.IO).launch {
            // The initial local emit is skipped only while the next-page cursor is 0 or less and
            // the last-page flag is still false.
            if (AllavioPreferences.getStorePageNumberNextPref(context) <= 0 && !AllavioPreferences.isLastPageForStoresList(context)) return@launch
            storeListFlow.emitAll(localDataSource.getStoreDataFromLocal(getSearchQuery))
        }
        return storeListFlow
    }

    override fun getStoreListTotalItems(): Int = totalStoreItems

    /**
     * The last-page flag is cleared first. A stored page of 0 or less, or forceUpdate, restarts
     * from page 1 and refreshes the cached page size from config.
     */
    override fun getAndSaveStoreListToLocalDb(forceUpdate: Boolean) {
        AllavioPreferencesWithCallback.saveIsLastPageForStoresList(false)

        var pageNumber: Int = AllavioPreferences.getStorePageNumberNextPref(context)
        if (pageNumber <= 0 || forceUpdate) {
            AllavioPreferencesWithCallback.saveStorePageNumberNextPref(1)
            AllavioPreferences.savePaginationPageSizeCached(context, AllavioPreferences.getPaginationPageSizeFromConfig(context))
            pageNumber = 1
        }
        makeStoreListApiCall(pageNumber)
    }

    private val callback = object: InfiCallback<StoreResponse>() {
        override fun onResponse(response: Response<StoreResponse>) {

            if (response.isSuccessful) {
                val storePageNumberNextPref: Int = AllavioPreferences.getStorePageNumberNextPref(context)
                val resp: StoreResponse? = response.body()

                // When the stored cursor is 0 or 1, a new timestamp becomes the update key, and
                // every page saved in this pass is tagged with it.
                if (storePageNumberNextPref == 0) {
                    AllavioPreferencesWithCallback.saveStoreUpdateKey(System.currentTimeMillis().toString())
                } else if (storePageNumberNextPref == 1) {
                    AllavioPreferencesWithCallback.saveStoreUpdateKey(System.currentTimeMillis().toString())
                }
                if(resp != null) {
                    GlobalScope.launch (Dispatchers.IO){
                        AllavioPreferences.saveTotalStoreItemsCached(context, resp.count)
                        totalStoreItems = resp.count

                        // Saving the page and moving the cursor run in this deferred task.
                        // Awaiting it below makes the local emit happen only after the page is
                        // written.
                        val apiCall = GlobalScope.async(Dispatchers.IO) {
                            val updateKey = AllavioPreferences.getStoreUpdateKey(context)
                            convertAndSaveStoreObjectToLocalFromApiResponse(
                                resp,
                                updateKey
                            )
                            // A null next link marks the last page: the cursor goes to 0, the
                            // cached size and total go to -1, and stores from older passes are
                            // removed.
                            if (resp.next == null) {
                                AllavioPreferencesWithCallback.saveStorePageNumberNextPref(0)
                                AllavioPreferencesWithCallback.saveIsLastPageForStoresList(true)
                                AllavioPreferences.savePaginationPageSizeCached(context, -1)
                                AllavioPreferences.saveTotalStoreItemsCached(context, -1)
                                getAndDeleteAllStoreAndRelatedData()
                            } else {
                                // The page number comes from the next link's "page" query
                                // parameter, so a link ending in "?page=3" saves 3 as the cursor
                                // and requests page 3. If the parameter is missing, the list is
                                // marked finished and the cursor is saved as 0.
                                val pageNo = response.body()?.next
                                    .let { Uri.parse(it) }
                                    .getQueryParameter("page")
                                    ?.toInt()
                                if (pageNo == null) {
                                    AllavioPreferencesWithCallback.saveIsLastPageForStoresList(true)
                                    AllavioPreferences.saveTotalStoreItemsCached(context, -1)
                                }
                                GlobalScope.async(Dispatchers.IO) {
                                    AllavioPreferencesWithCallback.saveStorePageNumberNextPref(
                                        pageNo ?: 0
                                    )
                                }
                                if (pageNo != null) makeStoreListApiCall(pageNo)
                            }
                        }

                        apiCall.await()
                        // This uses the cursor read before the page was handled, so only the first
                        // page of a pass re-emits the local query.
                        if (storePageNumberNextPref == 0
                            || storePageNumberNextPref == 1) {
                            storeListFlow.emitAll(localDataSource.getStoreDataFromLocal(getSearchQuery))
                        }
                    }
                }
            } else {
                // Unsuccessful responses and failures both set the last-page flag, which ends
                // paging without touching the stored cursor.
                AllavioPreferencesWithCallback.saveIsLastPageForStoresList(true)
            }
        }

        override fun onFailure(t: Throwable) {
            AllavioPreferencesWithCallback.saveIsLastPageForStoresList(true)
        }
    }

    /**
     * Runs each request on the IO dispatcher, and the callback calls this again for each following
     * page.
     */
    fun makeStoreListApiCall(page: Int?) {
        GlobalScope.launch(Dispatchers.IO) {
            remoteDataSource.getStoreListResponse(page, callback)
        }
    }

    // Removes stores (and their SKUs) that were not saved under the current update key.
    private fun getAndDeleteAllStoreAndRelatedData() {
        // The key is read before it is cleared, so deletion compares against this pass's key while
        // the next pass starts with an empty key.
        val storeUpdateKey = AllavioPreferences.getStoreUpdateKey(context)
        AllavioPreferencesWithCallback.saveStoreUpdateKey("")
        fetchStoreIdsNotRecentlyUpdated(storeUpdateKey).forEach { _storeId ->
            deleteSkusOfStoreId(_storeId)
            deleteSkusOfStoreId(_storeId)
        }
        deleteStoresNotRecentlyUpdated(storeUpdateKey)
    }
}
