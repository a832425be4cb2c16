package allavio.infiviz.network.pojo.res

import allavio.infiviz.networkModels.Store
import com.google.gson.annotations.SerializedName

/**
 * One page of GET api/v2/stores/?page=&page_size=. next is the link of the following page (its
 * "page" query parameter drives the paging) and is null on the last page; count is the number of
 * stores over all pages.
 */
class StoreResponse {
    @SerializedName("count")
    var count: Int = 0

    @SerializedName("next")
    var next: String? = null

    /**
     * Starts empty, so a page without the key saves no stores; an explicit JSON null still stores
     * null here.
     */
    @SerializedName("results")
    var results: ArrayList<Store> = ArrayList()
}
