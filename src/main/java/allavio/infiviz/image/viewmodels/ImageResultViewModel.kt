/*
 * Loads and holds the data behind an image-result screen and its analytics tabs for one group id,
 * and publishes it through LiveData. Database reads run on the IO dispatcher inside
 * viewModelScope. setData must run first, because groupId is lateinit and every database query
 * uses it. Result images are loaded once and cached, and their count is posted; single images are
 * then read by position. The analytics config is loaded once, and each tab position gets its own
 * LiveData, built by matching the tab's visuals to stored chart rows by chart id.
 */
package allavio.infiviz.image.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import allavio.infiviz.R
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.image.utils.AnalyticsConstants
import allavio.infiviz.image.utils.AnalyticsDonutViewItem
import allavio.infiviz.image.utils.AnalyticsTableViewItem
import allavio.infiviz.network.pojo.res.BBoxTypeConfig
import allavio.infiviz.network.pojo.res.RealTimeScreen
import allavio.infiviz.network.pojo.res.instntresults.AnalyticsScreen
import allavio.infiviz.network.pojo.res.instntresults.Brands
import allavio.infiviz.network.pojo.res.instntresults.Image
import allavio.infiviz.uiUtils.GenericRecyclerViewItem
import allavio.infiviz.utils.StringResourceLanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageResultViewModel : ViewModel() {
    private lateinit var groupId : String
    /**
     * Null until the first database load, which is what makes getResults start a fetch;
     * fechImageResult throws if it is called before then.
     */
    private var imagesSkuList : ArrayList<Image>? = null
    /**
     * Assigned only when the stored result config has a bboxType, so reading it otherwise throws.
     */
    lateinit var realTimeConfigs : BBoxTypeConfig
    /**
     * Carries the number of result images, not the images.
     */
    val imageResultData = MutableLiveData<Int>()
    val analyticsTabData = MutableLiveData<RealTimeScreen>()
    /**
     * Replaced on every createViewData call and searched by filterAnalyticsScreenData.
     */
    private var analyticsScreenData = ArrayList<AnalyticsScreen>()
    /**
     * Entries are added by getVisuals and never removed, so each tab position is built at most
     * once per ViewModel.
     */
    val analyticsTabDataLiveDataMap = HashMap<Int,LiveData<List<GenericRecyclerViewItem>>>()
    private var analyticsScreenConfig : RealTimeScreen? = null
    fun setData(groupId : String) {
        this.groupId = groupId
    }

    fun getSessionId(): String {
        return groupId
    }

    fun fetchResultConfigAsync() {
        val screenConfigData = DatabaseWrapper.fetchResultScreenConfigData()
        screenConfigData?.let {
            it.bboxType?.let {
                realTimeConfigs = it
            }
        }
    }

    /**
     * With a cached list it reposts the size (for example, 5 images posts 5) without querying
     * again; otherwise it launches a load that posts later. Either way it returns the same
     * LiveData.
     */
    fun getResults() : LiveData<Int> {
        imagesSkuList?.let {
            imageResultData.postValue(it.size)
        }?:run {
            viewModelScope.launch {
                fetchResults()
            }
        }
        return imageResultData
    }

    /**
     * The config is read before the results, so realTimeConfigs is already assigned when observers
     * receive the count.
     */
    suspend fun fetchResults() {
        withContext(Dispatchers.IO) {
            fetchResultConfigAsync()
            fetchResultAsync()
        }
    }

    /**
     * Blocking read meant to run on the IO dispatcher via fetchResults; the !! throws if the
     * database returns null.
     */
    fun fetchResultAsync() {
        imagesSkuList = DatabaseWrapper.fetchResultScreenData(groupId)
        imageResultData.postValue(imagesSkuList!!.size)
    }

    /**
     * Requires results to be loaded and position to be in 0 until the list size.
     */
    fun fechImageResult(position: Int): Image {
        return imagesSkuList!![position]
    }


    fun fetchAnalyticsConfigData() : LiveData<RealTimeScreen> {

        // A loaded config means analyticsTabData already holds it; calls made before the load
        // finishes each launch another load.
        analyticsScreenConfig?.let {
            return analyticsTabData
        }

        viewModelScope.launch {
            fetchAnalyticsConfigFromDb()
        }
        return analyticsTabData
    }

    private suspend fun fetchAnalyticsConfigFromDb() {
        withContext(Dispatchers.IO) {
            analyticsScreenConfig = DatabaseWrapper.fetchAnalyticsSecondScreenConfigData()
            analyticsTabData.postValue(analyticsScreenConfig!!)
        }
    }

    /**
     * Returns nothing; callers observe analyticsTabDataLiveDataMap[position]. A repeat call for
     * the same position returns early, so the first build stands.
     */
    fun getVisuals(position : Int) {
        val liveData = MutableLiveData<List<GenericRecyclerViewItem>>()
        if (analyticsTabDataLiveDataMap.containsKey(position)) {
            return
        }

        analyticsTabDataLiveDataMap[position] = liveData

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val viewItems = createViewData(position)
                liveData.postValue(viewItems)
            }
        }

    }

    /**
     * If the analytics config is not loaded yet, the visuals are null and an empty list is
     * returned.
     */
    private suspend fun createViewData(pos: Int) : List<GenericRecyclerViewItem> {
        val analyticsTableDataList = ArrayList<GenericRecyclerViewItem>()
        withContext(Dispatchers.IO) {
            val tempList = analyticsScreenConfig?.layout?.tabs?.get(pos)?.visuals
            // Falls back to the group id when no external session id is stored
            val exernalSessionId = DatabaseWrapper.getExternalSessionId(groupId)?:groupId
            // Fetched again for every tab, overwriting the shared rows.
            analyticsScreenData = DatabaseWrapper.fetchImageAnalyticsTable(exernalSessionId)
            tempList?.let { visualsList ->
                for (i in visualsList.indices) {
                    val analyticsScreen = filterAnalyticsScreenData(visualsList[i].id)
                    // Any visual type other than TABLE is built as a donut chart.
                    if (visualsList[i].type == AnalyticsConstants.TABLE) {
                        analyticsTableDataList.add(
                            AnalyticsTableViewItem(
                                visualsList[i].heading,
                                visualsList[i].subHeading,
                                analyticsScreen.subHeadingValue,
                                analyticsScreen.columns,
                                analyticsScreen.datasets
                            )
                        )
                    } else {
                        analyticsTableDataList.add(
                            AnalyticsDonutViewItem(
                                visualsList[i].heading,
                                visualsList[i].subHeading,
                                analyticsScreen.subHeadingValue,
                                createHashMapFromArrayList(analyticsScreen.brands),
                                analyticsScreen.datasets,
                                StringResourceLanguageUtils.getStringForGivenResourceId(
                                    R.string.image_result_text_no_chart_data
                                )
                            )
                        )
                    }
                }
            }


        }
        return analyticsTableDataList
    }

    /**
     * Keys brands by brandId; brands without an id are dropped, and for a duplicate id the later
     * entry wins.
     */
    private fun createHashMapFromArrayList(brandsList: ArrayList<Brands>?) : HashMap<String, Brands> {
        val hashMap = HashMap<String,Brands>()
        brandsList?.let {
            for (i in it.indices) {
                it[i].brandId?.let {id ->
                    hashMap[id] = it[i]
                }
            }
        }
        return hashMap
    }
    /**
     * Returns the first row whose chartID equals id; a null id or no match gives a new empty
     * AnalyticsScreen, so the view item is built from its defaults.
     */
    private fun filterAnalyticsScreenData(id: String?): AnalyticsScreen {
        id?.let {
            for (item in analyticsScreenData) {
                if (it == item.chartID) {
                    return item
                }
            }
        }
        return AnalyticsScreen()
    }


}
