/*
 * Pages through store records matching a search query. It turns a zero-based page-number key into
 * the limit and offset passed to fetchStoreListWithOffsetAndLimit. Paging calls load for each key
 * and getRefreshKey when it refreshes.
 */
package allavio.infiviz.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import allavio.infiviz.data.utils.fetchStoreListWithOffsetAndLimit
import allavio.infiviz.models.DbStoreModel
import java.io.IOException
import retrofit2.HttpException

const val PAGING_PAGE_SIZE  = 10

class StoreLocalPagingSource (
    private val searchQuery: String
) :
    PagingSource<Long, DbStoreModel>() {

    /**
     * Recovers the anchor's page key from a neighbour: prevKey plus 1, or nextKey minus 1 when
     * there is no previous page.
     */
    override fun getRefreshKey(state: PagingState<Long, DbStoreModel>) = state.anchorPosition?.let {
        state.closestPageToPosition(it)?.prevKey?.plus(1)
            ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
    }
    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, DbStoreModel> {
        val pageNumber = params.key ?: 0

        // With a page size of 10, page 3 starts at item 30.
        val offsetItem = ((pageNumber) * PAGING_PAGE_SIZE)

        return try {
            val response =
                fetchStoreListWithOffsetAndLimit(
                    PAGING_PAGE_SIZE,offsetItem.toInt(),searchQuery)

            val prevKey = if (pageNumber != 0L) pageNumber.minus(1) else null
            // Only an empty result ends paging, so a short but non-empty page still gets a next
            // key.
            val nextKey = if (response.isNotEmpty()) pageNumber.plus(1) else null

            LoadResult.Page(
                data = response,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: IOException) {
            // Other exception types are not caught here and propagate.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
