/*
 * Shows a paged, search-filtered list of stores and keeps the list, its load-more footer and an
 * error card in step with a background store sync that reports progress through preference
 * changes. onCreate binds views and sets localized labels. It also registers this activity as a
 * preference callback and a receiver for a language-removed broadcast, starts the sync if it never
 * ran or ended with an error, and collects paging data from the view model into the adapter.
 * onChanged reacts to page-number and last-page preference changes by refreshing the adapter's
 * total count, footer and error card. The callback and receiver added in onCreate are removed in
 * onDestroy, so those registrations must stay paired.
 */
package allavio.infiviz.starttour.store

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import allavio.infiviz.App
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.SharedPreferences.AllavioPreferencesWithCallback
import allavio.infiviz.SharedPreferences.PreferenceChangedCallback
import allavio.infiviz.domain.repository.StoreRepository
import allavio.infiviz.languageselection.LanguageUtils
import allavio.infiviz.utils.InfiUtils
import allavio.infiviz.utils.StringResourceLanguageUtils

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class VisitStoreListKotlinActivity : Hilt_VisitStoreListKotlinActivity(), PreferenceChangedCallback {

    lateinit var rlError: RelativeLayout
    lateinit var tvStoresTitle: TextView
    lateinit var tvSyncTitle: TextView
    lateinit var tvLoadMoreMessage: TextView
    lateinit var btTryAgain: Button
    lateinit var cvError: CardView

    @Inject
    lateinit var storeRepository: StoreRepository

    /**
     * Set once the first non-empty list has been scrolled to the top, so later paging emissions do
     * not pull the user back to the first row.
     */
    var isItemsScrolledStopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rlError = findViewById(R.id.rlError)
        tvLoadMoreMessage = findViewById(R.id.tvErrorMessage)
        tvStoresTitle = findViewById(R.id.tvStoresTitle)
        tvSyncTitle = findViewById(R.id.tvSyncTitle)
        btTryAgain = findViewById(R.id.btTryAgain)
        cvError = findViewById(R.id.cvError)
        tvStoresTitle.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_your_stores)
        tvSyncTitle.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_sync)
        tvLoadMoreMessage.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_message_error_data_downloading)
        btTryAgain.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_try_again)

        // Registered before the sync starts below, so the activity is already listening when sync
        // progress is saved to preferences.
        AllavioPreferencesWithCallback.addCallback(this)

        // The sync restarts only when it has never run or ended with an error. When it never ran,
        // or the next page number is 1 or less, the last-page flag is saved as true before the
        // sync starts.
        if (InfiUtils.isStoresApiNotStarted() || InfiUtils.isStoresApiCompletedWithError()) {
            if (InfiUtils.isStoresApiNotStarted() || AllavioPreferences.getStorePageNumberNextPref(this) <= 1) {
                AllavioPreferencesWithCallback.saveIsLastPageForStoresList(true)
            }
            startSyncService(true)
            // Seeds the adapter's total from the cached count so it has a size before the database
            // count arrives.
            mStorePagingAdapter.totalItems = AllavioPreferences.getTotalStoreItemsCached(this)
            mStorePagingAdapter.refresh()
        }

        lifecycleScope.launch {
            viewModel.getDbStoreList(storeRepository) {
                // The query is read lazily from the search box on each load and uppercased with
                // Locale.ROOT, so matching does not change with the device locale.
                mSearchEt.text.toString().uppercase(Locale.ROOT)
            }.cachedIn(lifecycleScope)
                .collectLatest {

                    // submitData suspends while this PagingData is current, so it runs in its own
                    // coroutine. The total count is read on the IO dispatcher.
                    lifecycleScope.launch {

                        mStorePagingAdapter.submitData(it)

                        mStorePagingAdapter.totalItems = withContext(Dispatchers.IO) { viewModel.getTotalStoreListItems(storeRepository) }
                    }

                    // Waits 100 ms so the submitted items can lay out, then scrolls to the top
                    // only the first time items exist.
                    CoroutineScope(Dispatchers.Main).launch {
                        // delay for scroll to top
                        delay(100)
                        if (mStorePagingAdapter.itemCount > 0 && !isItemsScrolledStopped) {
                            isItemsScrolledStopped = true
                            mStoreRv.scrollToPosition(0)
                        }
                    }
                }
        }

        registerForBroadcast()

        btTryAgain.setOnClickListener {
            // Retry needs a network connection; without one only a long toast is shown.
            if (App.isNetworkAvailable()) {
                viewModel.retryDownloadingStoreList(storeRepository)

                val layoutManager = mStoreRv.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()

                // The count is refreshed only when the user is near the end. For example, with 40
                // items, a last visible position of 35 or more qualifies. A database total of zero
                // or less falls back to the cached total.
                if (lastPosition >= mStorePagingAdapter.itemCount - 5) {
                    lifecycleScope.launch {
                        mStorePagingAdapter.totalItems = withContext(Dispatchers.IO) {
                            if (viewModel.getTotalStoreListItems(storeRepository) <= 0) AllavioPreferences.getTotalStoreItemsCached(
                                this@VisitStoreListKotlinActivity
                            ) else viewModel.getTotalStoreListItems(storeRepository)
                        }
                        mStorePagingAdapter.refresh()
                    }

                    // notify load more item of paging adapter to immediate visual feedback on UI.
                    runOnUiThread {
                        // Re-reads the last visible position on the UI thread and redraws that
                        // row, so the load-more item updates at once.
                        val layoutManager = mStoreRv.layoutManager as LinearLayoutManager
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        mStorePagingAdapter.notifyItemChanged(lastPosition)
                    }
                }
            } else {
                Toast.makeText(
                    this,
                    R.string.store_listing_network_error,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        mSearchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                mStorePagingAdapter.refresh()
                // when search is performed, scroll to first position
                CoroutineScope(Dispatchers.Main).launch {
                    // delay for scroll to top
                    delay(100)
                    mStoreRv.scrollToPosition(0)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Registers for Language Support Removed Action
     */
    private fun registerForBroadcast() {
        val filter = IntentFilter()
        // The receiver is registered only for this custom action, and onReceive checks it again
        // before recreating the activity.
        filter.addAction("allavio.infiviz.com.LANGUAGE_SUPPORT_REMOVED")

        registerReceiver(broadcastReceiverForLanguageSupportRemoved, filter)
    }

    private val broadcastReceiverForLanguageSupportRemoved: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "allavio.infiviz.com.LANGUAGE_SUPPORT_REMOVED")
                    recreate()
            }
        }

    override fun onChanged(prefKey: String) {
        // While early pages are downloading (next page number 2 or less), a user still at the top
        // (last visible row 2 or less) is scrolled back to the first row after 100 ms.
        if (AllavioPreferencesWithCallback.isStorePageNumberPrefChanged(
                prefKey
            )
            && AllavioPreferences.getStorePageNumberNextPref(this) <= 2
        ) {
            val layoutManager = mStoreRv.layoutManager as LinearLayoutManager
            val lastPosition = layoutManager.findLastVisibleItemPosition()

            if (lastPosition <= 2) {
                // while the first pages are being downloaded, scroll to first position
                CoroutineScope(Dispatchers.Main).launch {
                    // delay for scroll to top
                    delay(100)
                    mStoreRv.scrollToPosition(0)
                }
            }
        }

        // Any page-number change near the end of the list (last visible row within five of
        // itemCount) updates the adapter total and refreshes it. As in the retry handler, a total
        // of zero or less falls back to the cached count.
        if (AllavioPreferencesWithCallback.isStorePageNumberPrefChanged(
                prefKey
            ) ) {
            val layoutManager = mStoreRv.layoutManager as LinearLayoutManager
            val lastPosition = layoutManager.findLastVisibleItemPosition()

            if (lastPosition >= mStorePagingAdapter.itemCount - 5) {
                // update item count in adapter and update UI, on the main thread
                runOnUiThread {
                    mStorePagingAdapter.totalItems =
                        if (viewModel.getTotalStoreListItems(storeRepository) <= 0) AllavioPreferences.getTotalStoreItemsCached(
                            this
                        ) else viewModel.getTotalStoreListItems(storeRepository)

                    mStorePagingAdapter.refresh()

                    // notify immediately, load more item
                    val layoutManager = mStoreRv.layoutManager as LinearLayoutManager
                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                    // Redraws the row now last visible after the refresh, so the load-more footer
                    // reflects the new state without waiting for paging.
                    mStorePagingAdapter.notifyItemChanged(lastPosition)
                }
            }
        }

        // hide progress bar on sync completed of last page with or without error
        if (AllavioPreferencesWithCallback.isLastPageForStoresPrefChanged(
                prefKey
            )
        ) {

            runOnUiThread {
                mProgressFrame.visibility = View.GONE
                // When the last-page flag is set, the final adapter row is redrawn so the footer
                // can change.
                if (AllavioPreferences.isLastPageForStoresList(this)) {
                    mStorePagingAdapter.notifyItemChanged(
                        mStorePagingAdapter.itemCount - 1
                    )
                }
                tvLoadMoreMessage.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_message_error_data_downloading)
                // show error card, when last page fails to load
                cvError.visibility =
                    if (AllavioPreferences.isLastPageForStoresList(this) && AllavioPreferences.getStorePageNumberNextPref(
                            this
                        ) > 0
                    ) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val languageRemoved = AllavioPreferences.getLanguageRemovedDialogShownStatus(this)
        // The stored flag is cleared before the dialog is shown, so the dialog appears once per
        // removal.
        if (languageRemoved) {
            AllavioPreferences.saveLanguageRemovedStatus(
                this, false
            )

            // show dialog, when language support is removed
            LanguageUtils.showLanguageSupportRemovedDialog(this)
        }

        // phone language changed while the app was running
        if (LanguageUtils.isPhoneLanguageChanged()) {
            // Relaunches the store list with a cleared task, so the screen is rebuilt in the new
            // phone language.
            LanguageUtils.launchVisitStoreListWithClearTaskFlag(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in onCreate, so a destroyed activity no longer receives
        // preference callbacks or the language broadcast.
        AllavioPreferencesWithCallback.removeCallback(this)
        unregisterReceiver(broadcastReceiverForLanguageSupportRemoved)
    }

    override fun performActionOnLanguageActivityResult() {
        // Applies the language chosen in the language screen: the base context and layout
        // direction are updated first, and then the activity is recreated so every label reloads.
        updateBaseContext()
        updateLayoutDirectionForAndroid12Plus()
        recreate()
    }
}
