/*
 * Shows paged stores followed by one extra row that reports loading progress. getItemCount adds
 * that row and getItemViewType gives the last position the loader type. onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills the loader from stored pagination
 * preferences and totalItems, which the caller sets. onVisitClickListener is lateinit, so it must
 * be assigned before the first bind, or reading it throws.
 */
package allavio.infiviz.starttour.store.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import allavio.infiviz.App
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.databinding.ListLoadingItemBinding
import allavio.infiviz.databinding.VisitStoreItemBinding
import allavio.infiviz.models.DbStoreModel
import allavio.infiviz.starttour.store.listeners.OnVisitClickListener
import allavio.infiviz.utils.StringResourceLanguageUtils

class VisitStorePagingAdapter : PagingDataAdapter<DbStoreModel, RecyclerView.ViewHolder>(DbStoreDiffCallBack()) {

    private val storeItemViewType = 1
    private var loaderViewType = 0
    /**
     * Total store count used for the loader text and visibility; its starting value of 0 is
     * treated by onBindViewHolder as unknown.
     */
    var totalItems = 0
    lateinit var onVisitClickListener: OnVisitClickListener

    override fun getItemCount(): Int {
        return super.getItemCount() + addExtraItemForLoading()
    }

    // One trailing slot is always kept for the loader row
    private fun addExtraItemForLoading(): Int {
        if (isStoresApiLoading()) {
            return 1
        }
        return 1
    }

    /**
     * True when more store pages remain and the next-page number is above 0.
     */
    private fun isStoresApiLoading(): Boolean {
        return (!AllavioPreferences.isLastPageForStoresList(App.appInstance) &&
                AllavioPreferences.getStorePageNumberNextPref(App.appInstance) > 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VisitStoreViewHolder) {
            // getItem on a PagingDataAdapter can return null for placeholders and can trigger
            // loading of nearby pages; the holder accepts a nullable model.
            holder.bind(getItem(position), onVisitClickListener)
        } else {

            // The row is shown only if more pages remain and either totalItems is 0 or less, or
            // fewer than totalItems are counted as loaded. On the last page it is always hidden.
            var message = ""
            val pageNumberNext = AllavioPreferences.getStorePageNumberNextPref(App.appInstance)
            // A next-page value of 0 is treated as page 1, so currentItemCount becomes 0 and no
            // message is shown. With next page 3 and page size 20, currPageNumber is 3 and
            // currentItemCount is 40.
            val currPageNumber = if (pageNumberNext == 0) pageNumberNext + 1 else pageNumberNext
            val currentItemCount = (currPageNumber - 1) * AllavioPreferences.getPaginationPageSize(App.appInstance)
            // 1 until totalItems excludes 0 and totalItems itself, so the counter is hidden before
            // any page loads and once the count reaches the total. With 40 and 100 the text is
            // 40/100 followed by the localized suffix.
            if (currentItemCount in 1 until totalItems) {
                message = StringBuilder().append(currentItemCount).append("/").append(totalItems)
                    .append(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_stores_loaded)).toString()
            }
            // The loader stays visible while more pages are expected
            (holder as LoadingViewHolder).bind(message, !((totalItems <= 0 && !AllavioPreferences.isLastPageForStoresList(App.appInstance))
                    || (!AllavioPreferences.isLastPageForStoresList(App.appInstance) && currentItemCount < totalItems)),onVisitClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Every view type other than storeItemViewType, here loaderViewType 0, produces a
        // LoadingViewHolder.
        return if (viewType == storeItemViewType) {
            VisitStoreViewHolder(
                VisitStoreItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            LoadingViewHolder(
                ListLoadingItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // itemCount already includes the extra row, so the last position is the loader and
            // every earlier one is a store. With 5 stores, positions 0 to 4 are stores and 5 is
            // the loader.
            itemCount - 1 -> loaderViewType
            else -> storeItemViewType
        }
    }
}
