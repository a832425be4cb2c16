/*
 * Backs a screen that walks through the images of one session and shows the recommended shelving
 * actions for each. On start it reads every recommended action from the repository, groups the
 * actions and their box positions by image id, and publishes that map with the image list through
 * LiveData. The action list, the box views and tap hit-testing all read that shared map, the image
 * list and the 1-based currentImage. Answers live in the same objects, so box states and checked
 * options are written back to the repository before the upload call. externalSessionId and kpiId
 * must be set before init, save or upload run.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.viewmodel

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import allavio.infiviz.App
import allavio.infiviz.R
import allavio.infiviz.actionflow.domain.ShelvingRepository
import allavio.infiviz.actionflow.perfectshelving.data.ImagePositionalDataWithActionsRecommended
import allavio.infiviz.actionflow.perfectshelving.ui.utils.ButtonUIState
import allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsRecommendedViewItem
import allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsTextViewItem
import allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingCategoryViewItem
import allavio.infiviz.actionflow.perfectshelving.ui.utils.UINavigation
import allavio.infiviz.actionflow.perfectshelving.ui.utils.UIState
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.database.actions.PositionalData
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.network.ApiClient
import allavio.infiviz.network.RetrofitError
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.starttour.createSession.models.ActionItem
import allavio.infiviz.uiUtils.GenericRecyclerViewItem
import allavio.infiviz.uiUtils.RectView
import allavio.infiviz.utils.StringResourceLanguageUtils

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Every read and write of session, action and image data goes through the injected repository.
 */
class PerfectShelvingVM @Inject constructor(
    private val repository: ShelvingRepository
) : ViewModel() {

    /**
     * Set by setKpiId. When true, and the session is not from a previous day, checkForSubmitButton
     * enables submit even with unanswered actions.
     */
    var isOptionalKpi = false
    /**
     * Makes every list rebuilt on paging read-only, and turns off the optional-KPI shortcut for
     * the submit button.
     */
    var isPreviousDaySession: Boolean = false


    /**
     * Uses postValue, so it can be called from any thread, and observers see only the latest
     * count.
     */
    fun setIncorrectSkuCount(count : Int){
        _incorrectSkuCount.postValue(count)
    }
    /**
     * 1-based: createViewDataForActions and getBBoxOfPoint read imageList at currentImage - 1.
     * Callers must keep it between 1 and the image count.
     */
    var currentImage = 1
        private set
    /**
     * Set to true in init when the bucket status is nonzero, or by actionsSubmitted(status).
     * Paging then renders the actions read-only.
     */
    var actionsSubmitted = false
        private set

    /**
     * The reference is replaced in one step from an IO thread and read from other threads.
     * Volatile makes the new map visible to readers, who see either the old map or the finished
     * new one.
     */
    @Volatile
    private var imagePositionalDataWithActionsRecommendedMap = HashMap<Long, ImagePositionalDataWithActionsRecommended>() // groups positional data and recommended actions by image backend id
    /**
     * Carries Loading, Success with the grouped map, RefreshBoundingBox, UploadSuccess and
     * UploadError states.
     */
    private val _uiState = MutableLiveData<UIState<HashMap<Long, ImagePositionalDataWithActionsRecommended>>>()
    val uiState: LiveData<UIState<HashMap<Long, ImagePositionalDataWithActionsRecommended>>>
        get() = _uiState
    /**
     * One-shot navigation event. onNavigationCompleted resets it to NavigateToNone so the same
     * event is not handled again.
     */
    private val _uiNavigation: MutableLiveData<UINavigation<ActionItem>> = MutableLiveData()
    val uiNavigation: LiveData<UINavigation<ActionItem>>
        get() = _uiNavigation

    /**
     * Enabled or disabled state of the submit button, decided in checkForSubmitButton.
     */
    private val _buttonUIState: MutableLiveData<ButtonUIState<Any>> = MutableLiveData()
    val buttonUIState: LiveData<ButtonUIState<Any>>
        get() = _buttonUIState


    /**
     * Category rows built by createViewData.
     */
    private val _perfectShelvingCategory: MutableLiveData<List<GenericRecyclerViewItem>> =
        MutableLiveData()
    val perfectShelvingCategory: LiveData<List<GenericRecyclerViewItem>>
        get() = _perfectShelvingCategory

    /**
     * Action rows for the image at currentImage, rebuilt on every page change or refresh.
     */
    private val _perfectShelvingActions: MutableLiveData<List<GenericRecyclerViewItem>> =
        MutableLiveData()
    val perfectShelvingActions: LiveData<List<GenericRecyclerViewItem>>
        get() = _perfectShelvingActions

    /**
     * Receives null when the repository returns no image list, because fetchImages posts
     * list?.size.
     */
    private val _totalImageCount = MutableLiveData<Int>()
    val totalImageCount: LiveData<Int>
        get() = _totalImageCount

    /**
     * Read through .value on worker threads. Since fetchImages uses postValue, the new list shows
     * up only after the main thread applies it; until then, reads see null or the old list.
     */
    private val _imageList = MutableLiveData<List<ImageDetails>>()
    val imageList: LiveData<List<ImageDetails>>
        get() = _imageList


    /**
     * Session identifiers read by the repository calls. storeId is also set by populateCategoryUI,
     * and kpiId by setKpiId.
     */
    var categoryName: String = ""
    var storeId: String = ""
    var externalSessionId: String = ""
    var kpiId: String = ""

    /**
     * Moves one image forward and rebuilds its action list. For example, going from 1 to 2 shows
     * the actions of imageList[1], read-only if the actions were submitted or the session is from
     * a previous day.
     */
    fun incrementCurrentImage() {
        ++currentImage

        generateActionsVisuals(actionsSubmitted || isPreviousDaySession)
    }

    /**
     * Mirror of incrementCurrentImage, one image back.
     */
    fun decrementCurrentImage() {
        --currentImage

        generateActionsVisuals(actionsSubmitted || isPreviousDaySession)
    }

    /**
     * A nonzero action-bucket status counts as already submitted. Loading is posted before
     * grouping starts, and Success is posted when createTransformationForActionsForEachImage
     * finishes.
     */
    fun initPerfectShelvingVM() {

        viewModelScope.launch {
            val status = repository.getActionBucketStatus(externalSessionId, kpiId)
            if (status != 0) {
                actionsSubmitted = true
            }

            _uiState.postValue(UIState.Loading())


            createTransformationForActionsForEachImage()
        }


    }

    /**
     * Stores storeId first, because createViewData reads the field, not the argument.
     */
    fun populateCategoryUI(storeId: String) {
        this.storeId = storeId
        viewModelScope.launch {
            val finalList = createViewData()
            _perfectShelvingCategory.postValue(finalList)
        }


    }

    /**
     * Records the flag and rebuilds the current image's list, using the same flag as the read-only
     * switch.
     */
    fun actionsSubmitted(status: Boolean) {
        actionsSubmitted = status
        viewModelScope.launch {
            refreshUI(status)
        }
    }

    /**
     * Always rebuilds as editable, whatever actionsSubmitted holds.
     */
    fun refreshUI() {
        viewModelScope.launch {
            refreshUI(false)
        }
    }

    private suspend fun refreshUI(status: Boolean) {

        val finalList = createViewDataForActions(status)
        _perfectShelvingActions.postValue(finalList)
    }

    /**
     * Rebuilds the list for the current image with the given read-only flag and posts it from a
     * coroutine.
     */
    fun generateActionsVisuals(isReadOnly: Boolean) {
        viewModelScope.launch {
            val finalList = createViewDataForActions(isReadOnly)
            _perfectShelvingActions.postValue(finalList)
        }
    }

    /**
     * Runs the blocking category query on the IO dispatcher. Each category becomes a row whose
     * click starts navigation.
     */
    private suspend fun createViewData(): List<GenericRecyclerViewItem> {
        return withContext(Dispatchers.IO) {
            val categoryViewItem = ArrayList<GenericRecyclerViewItem>()
            val categoriesList = getCategoryForShelving(storeId)
            for (category in categoriesList) {

                // The click first posts navigation and marks the session visited, then flags the
                // item as visited in memory.
                categoryViewItem.add(ShelvingCategoryViewItem(category) { actionItem ->
                    onItemClick(actionItem)
                    actionItem.isVisited = true
                })

            }
            return@withContext categoryViewItem

        }

    }

    /***
     * Pre Processing steps to group positional data for every image, so that we can show bounding boxes
     */
    private suspend fun createTransformationForActionsForEachImage() {
        // For example, actions 5 and 9 on image 100 and action 7 on image 200 give {100: boxes
        // [p5, p9], actions {5, 9}; 200: boxes [p7], actions {7}}.
        withContext(Dispatchers.IO) {
            // A fresh map is built so that running this again does not append duplicate boxes.
            val imagePositionalDataWithActionsRecommendedMap = HashMap<Long, ImagePositionalDataWithActionsRecommended>()
            val listOfActionsRecommended =
                repository.getActionsRecommendedForShelving(externalSessionId)
            for (actionsRecommended: ActionsRecommended in listOfActionsRecommended) {



                // The grouping key comes from the action's positional data, not from the action
                // itself.
                val imageBackendId: Long =
                    actionsRecommended.positionalData.imageId
                val positionalData: PositionalData = actionsRecommended.positionalData


                // An existing entry gets this box added to its list and this action added under
                // its id.
                if (imagePositionalDataWithActionsRecommendedMap.containsKey(imageBackendId) && null != imagePositionalDataWithActionsRecommendedMap[imageBackendId]) {
                    val imagePositionalDataWithActionsRecommended =
                        imagePositionalDataWithActionsRecommendedMap[imageBackendId]
                    imagePositionalDataWithActionsRecommended!!.positionalData.add(positionalData)
                    // Keyed by action id, so a repeated id replaces the action in this map but
                    // still adds a second box to the list.
                    imagePositionalDataWithActionsRecommended.actionsRecommendedForThisImage[actionsRecommended.id.toLong()] =
                        actionsRecommended

                } else {
                    // The first action seen for an image creates its holder.
                    val imagePositionalDataWithActionsRecommended =
                        ImagePositionalDataWithActionsRecommended()
                    imagePositionalDataWithActionsRecommended.positionalData.add(positionalData)
                    imagePositionalDataWithActionsRecommended.actionsRecommendedForThisImage[actionsRecommended.id.toLong()] =
                        actionsRecommended
                    imagePositionalDataWithActionsRecommendedMap[imageBackendId] =
                        imagePositionalDataWithActionsRecommended
                }





            }

            // The field is swapped only after grouping is complete, so readers never see a
            // half-built map.
            this@PerfectShelvingVM.imagePositionalDataWithActionsRecommendedMap = imagePositionalDataWithActionsRecommendedMap
            // Images are fetched and posted before Success, so observers reacting to Success can
            // find the image list posted.
            fetchImages()
            _uiState.postValue(UIState.Success(imagePositionalDataWithActionsRecommendedMap))


        }

    }

    /**
     * Returns null when the image has no recommended actions.
     */
    fun getPositionalDataForImage(imageBackendId: Long): List<PositionalData>? {
        val imagePositionalDataWithActionsRecommended =
            imagePositionalDataWithActionsRecommendedMap[imageBackendId]
        return imagePositionalDataWithActionsRecommended?.positionalData
    }

    /**
     * Two lookups, first by image id and then by action id. Returns null if either is missing.
     */
    fun getRecommendedActionForActionId(imageBackendId: Long, actionId:Long): ActionsRecommended? {
        val imagePositionalDataWithActionsRecommended =
            imagePositionalDataWithActionsRecommendedMap[imageBackendId]
       return  imagePositionalDataWithActionsRecommended?.actionsRecommendedForThisImage?.get(actionId)


    }

    /**
     * Sorts the actions of one image into the two caller-owned lists. Both lists are cleared
     * first, so the results hold only this image.
     */
    private fun getActionsShownAndNotShownInPhoto(imageBackendId: Long, actionsNotShownInPhoto: ArrayList<ActionsRecommended>, actionsShownInPhoto: ArrayList<ActionsRecommended>) {
        actionsNotShownInPhoto.clear()
        actionsShownInPhoto.clear()
        val imagePositionalDataWithActionsRecommended =
            imagePositionalDataWithActionsRecommendedMap[imageBackendId]

        val actionsRecommendedForThisImage = imagePositionalDataWithActionsRecommended?.actionsRecommendedForThisImage
        if(actionsRecommendedForThisImage != null) {
            for (entry in actionsRecommendedForThisImage.entries) {
                // An action counts as shown only when all four box edges are present. Any missing
                // edge puts it under not shown.
                if(entry.value.positionalData != null && entry.value.positionalData.coordinates != null
                    && entry.value.positionalData.coordinates != null
                    && (entry.value.positionalData.coordinates?.left != null)
                    && (entry.value.positionalData.coordinates?.top != null)
                    && (entry.value.positionalData.coordinates?.right != null)
                    && (entry.value.positionalData.coordinates?.bottom != null)){
                    actionsShownInPhoto.add(entry.value)
                }

                else
                    actionsNotShownInPhoto.add(entry.value)
            }
        }
    }

    /**
     * Order of rows: the not-shown header and its actions, then the shown header, then the shown
     * actions. When both groups are empty, only the no-actions text appears. Returns an empty list
     * until imageList has a value.
     */
    private suspend fun createViewDataForActions(isReadOnly : Boolean): List<GenericRecyclerViewItem> {
        return withContext(Dispatchers.IO) {
            val actionViewItems = ArrayList<GenericRecyclerViewItem>()
            val actionsNotShownInPhoto = ArrayList<ActionsRecommended>()
            val actionsShownInPhoto = ArrayList<ActionsRecommended>()
            if(imageList.value == null)
                return@withContext ArrayList()

            // Picks the image by its backend id at the 0-based position currentImage - 1.
            getActionsShownAndNotShownInPhoto(imageList.value!![currentImage -1].backendId, actionsNotShownInPhoto, actionsShownInPhoto)


            if (actionsNotShownInPhoto.isNotEmpty()) {
                val header = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_actions_not_shown_in_photo)
                actionViewItems.add(ShelvingActionsTextViewItem(header))
            }

            for (actionsRecommended: ActionsRecommended in actionsNotShownInPhoto) {


                // Each row's callback asks the view to redraw the boxes and recomputes whether
                // submit is allowed.
                actionViewItems.add(
                    ShelvingActionsRecommendedViewItem(
                        actionsRecommended,
                        Uri.parse(actionsRecommended.positionalData.skuPackShot).toString(),
                        isReadOnly,
                        ) {
                        _uiState.postValue(
                            UIState.RefreshBoundingBox()
                        )
                            checkForSubmitButton()
                    })
            }

            if (actionsShownInPhoto.isNotEmpty()) {
                val header = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_actions_shown_in_photo)
                actionViewItems.add(ShelvingActionsTextViewItem(header))
            }

            if(actionsShownInPhoto.isEmpty() && actionsNotShownInPhoto.isEmpty()){
                val noActionsString = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_no_actions_required_for_this_image)
                actionViewItems.add(ShelvingActionsTextViewItem(noActionsString))
            }

            // Shown-in-photo actions get the same callback as the rows above.
            for (actionsRecommended: ActionsRecommended in actionsShownInPhoto) {


                actionViewItems.add(
                    ShelvingActionsRecommendedViewItem(
                        actionsRecommended,
                        Uri.parse(actionsRecommended.positionalData.skuPackShot).toString(),
                        isReadOnly,
                        ) {
                        _uiState.postValue(
                            UIState.RefreshBoundingBox()
                        )
                            checkForSubmitButton()
                    })
            }



            return@withContext actionViewItems

        }

    }

    /**
     * Lets the view ask for a redraw of the boxes from outside the action rows.
     */
    fun refreshBoundingBox() {
        _uiState.postValue(UIState.RefreshBoundingBox())

    }

    /**
     * Runs on IO because it walks the whole map. For example, an optional KPI in a current-day
     * session enables submit even with unanswered actions, while the same case in a previous-day
     * session is disabled until every action is answered.
     */
    fun checkForSubmitButton(){
        viewModelScope.launch(Dispatchers.IO){
            if(isAllActionsAnswered() || (isOptionalKpi && !isPreviousDaySession)){
                _buttonUIState.postValue(ButtonUIState.SubmitEnabled())
            }
            else{
                _buttonUIState.postValue(ButtonUIState.SubmitDisabled())

            }

        }
    }

    /**
     * Blocking repository query, called from the IO block in createViewData.
     */
    fun getCategoryForShelving(storeId: String): List<ActionItem> {
        return repository.getCategoriesForShelving(storeId, externalSessionId)
    }

    /**
     * The visited mark needs a non-null item, but navigation is posted even for null.
     */
    internal fun onItemClick(actionItem: ActionItem?) {
        actionItem?.let {
            repository.markSessionVisitedIfUnvisited(it.externalSessionId)
        }
        _uiNavigation.postValue(UINavigation.NavigateToDetailsScreen(actionItem))
    }


    fun onNavigationCompleted() {
        _uiNavigation.postValue(UINavigation.NavigateToNone())
    }

    /**
     * Posts the count and the list together. The returned LiveData may still hold the old value,
     * because postValue applies later.
     */
    private fun fetchImages(): LiveData<List<ImageDetails>> {
        val list = repository.getImages(externalSessionId)
        _totalImageCount.postValue(list?.size)
        _imageList.postValue(list)
        return imageList
    }

    /**
     * Kept from the last getRectViews call. getBBoxOfPoint reuses the two ratios, so boxes must be
     * drawn before taps are tested.
     */
    private var finalWidth: Int = 0
    private var finalHeight: Int = 0
    private var imageToViewRatioWidth: Float = 0F
    private var imageToViewRatioHeight: Float = 0F
    /**
     * Ratio means image pixels per view pixel. For example, a 3000-pixel-wide image in a
     * 1000-pixel view gives 3, so a stored left of 600 is drawn at 200.
     */
    fun getRectViews(
        context: Context?,
        imageDetails: ImageDetails,
        imageData: List<PositionalData>,
        imageView: ImageView,
        isRefresh:Boolean
    ): ArrayList<RectView> {
        finalHeight = imageView.height
        finalWidth = imageView.width
        // Prefers the stored compressed-image size, since box coordinates are divided by these
        // ratios.
        val imageHeight = DatabaseWrapper.fetchCompressedImageHeight(imageDetails.imageUri)
        val imageWidth = DatabaseWrapper.fetchCompressedImageWidth(imageDetails.imageUri)



        // If either compressed dimension is 0, both ratios fall back to the width and height in
        // ImageDetails.
        if (imageHeight == 0 || imageWidth == 0) {
            imageToViewRatioHeight =
                imageDetails.height.toFloat() / imageView.height

            imageToViewRatioWidth =
                imageDetails.width.toFloat() / imageView.width
        } else {
            imageToViewRatioHeight =
                imageHeight.toFloat() / imageView.height

            imageToViewRatioWidth =
                imageWidth.toFloat() / imageView.width
        }


        val listOfViews = ArrayList<RectView>()


        // Boxes with any missing edge are skipped, which matches the not-shown grouping.
        for (data: PositionalData in imageData) {
            if ((data.coordinates?.left) != null && (data.coordinates?.right) != null && (data.coordinates?.top) != null && (data.coordinates?.bottom) != null) {
                // toInt truncates to whole pixels, so 601 / 3 = 200.33 draws at 200.
                val left = ((data.coordinates?.left)!! / imageToViewRatioWidth).toInt().toFloat()
                val top = ((data.coordinates?.top)!! / imageToViewRatioHeight).toInt().toFloat()
                val right = ((data.coordinates?.right)!! / imageToViewRatioWidth).toInt().toFloat()
                val bottom =
                    ((data.coordinates?.bottom)!! / imageToViewRatioHeight).toInt().toFloat()

                val rect = RectF(
                    left,
                    top,
                    right,
                    bottom
                )
                // on refresh, white boxes go back to red
                if(isRefresh && data.bBoxState == 2){
                    // This changes the shared PositionalData held in the map, so the reset
                    // persists and saveStateOfAnswer writes it out.
                    data.bBoxState = 1
                }
                // Built with the given context, which may be null, while the colors below use the
                // ImageView's context.
                val rectView = RectView(context)

                val rect1Paint = Paint()
                setColor(imageView.context, rect1Paint, data.bBoxState)
                // Outline only, 7 pixels wide, colored by box state.
                rect1Paint.strokeWidth = 7F
                rect1Paint.style = Paint.Style.STROKE // Remove the solid fill
                rectView.setPaint(rect1Paint)
                rectView.setRect(rect)


                val textViewPaint = Paint()
                // The box is labeled with its sequence number, drawn with a default Paint.
                rectView.setTextToDraw(data.sequenceNumber)
                rectView.setTextViewPaint(textViewPaint)


                // The fill color follows the same state number as the outline.
                val backGroundColor = Paint()
                setBackgroundColor(imageView.context, backGroundColor, data.bBoxState)
                rectView.setBackgroundPaint(backGroundColor)

                listOfViews.add(rectView)


            }
        }

        return listOfViews
    }

    /***
     * 3 box states :
     * 1 : RED
     * 2 : WHITE
     * 3 : GREEN
     */
    private fun setColor(context: Context?, paint: Paint, bBoxState: Int) {
        // A state outside 1 to 3 leaves the paint's default color. The parsed literal is used only
        // when there is no context or resources.
        when (bBoxState) {
            1 -> {
                val red = if (context != null && context.resources != null) {
                    context.resources.getColor(R.color.red_800)
                } else {
                    Color.parseColor("#c62828")
                }
                paint.color = red
            }
            2 -> {
                val white = if (context != null && context.resources != null) {
                    context.resources.getColor(R.color.white)
                } else {
                    Color.parseColor("#c62828")
                }
                paint.color = white
            }
            3 -> {
                val actionGreen = if (context != null && context.resources != null) {
                    context.resources.getColor(R.color.actions_green)
                } else {
                    Color.parseColor("#c62828")
                }
                paint.color = actionGreen
            }
        }
    }


    /**
     * Written only through setIncorrectSkuCount.
     */
    private val _incorrectSkuCount = MutableLiveData<Int>()
    var  incorrectSkuCount: LiveData<Int> = _incorrectSkuCount

    /**
     * States 1 and 2 share one fill resource, and state 3 uses another. Any other state leaves the
     * paint untouched.
     */
    private fun setBackgroundColor(context: Context?, paint: Paint, bBoxState: Int) {
        when (bBoxState) {
            1 -> {
                val list = if (context != null && context.resources != null) {
                    context.resources.getColor(R.color.l_red)
                } else {
                    Color.parseColor("#00000000")
                }
                paint.color = list
            }
            2 -> {

                val list = if (context != null && context.resources != null) {
                    context.resources.getColor(R.color.l_red)
                } else {
                    Color.parseColor("#00000000")
                }
                paint.color = list
            }
            3 -> {
                val list = if (context != null && context.resources != null) {
                    context.resources.getColor(R.color.l_green)
                } else {
                    Color.parseColor("#00000000")
                }
                paint.color = list
            }
        }
    }

    /**
     * Converts each box to view coordinates using the ratios from the last getRectViews call. The
     * first box containing the point decides the result: it is returned only if its state is 1,
     * otherwise null, even if a later box also contains the point. Needs imageList to have a
     * value.
     */
    fun getBBoxOfPoint(xPoint: Int, yPoint: Int): PositionalData? {

        val iterator = getPositionalDataForImage(imageList.value!![currentImage - 1].backendId)
            if (iterator != null) {

            for(data : PositionalData in iterator) {


                if ((data.coordinates?.left) != null && (data.coordinates?.right) != null && (data.coordinates?.top) != null && (data.coordinates?.bottom) != null) {
                    val left = (data.coordinates?.left)!! / imageToViewRatioWidth
                    val top = (data.coordinates?.top)!! / imageToViewRatioHeight
                    val right = (data.coordinates?.right)!! / imageToViewRatioWidth
                    val bottom = (data.coordinates?.bottom)!! / imageToViewRatioHeight

                    // Strict comparisons, so a tap exactly on an edge misses. With ratio 3, a box
                    // from 300 to 600 spans view x 100 to 200, and a tap at 150 hits it.
                    if (xPoint > left && xPoint < right && yPoint > top && yPoint < bottom) {
                        if (data.bBoxState == 1)
                            return data
                        else {
                            return null
                        }

                    }
                }
            }
        }

        return null
    }

    /**
     * Writes every action on every image back through the repository. These are blocking calls,
     * run from the IO coroutine in uploadActionsForShelving.
     */
    fun saveStateOfAnswer() {
        val iterator = imagePositionalDataWithActionsRecommendedMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val dataForImage = entry.value
            for ((_, actionsRecommended) in dataForImage.actionsRecommendedForThisImage) {

                repository.updatePositionalDataUIState(
                    actionsRecommended.id.toString(),
                    actionsRecommended.positionalData.bBoxState,
                    actionsRecommended.positionalData.imageId.toInt()
                )
                val listOfActionsOptions = actionsRecommended.actionsOptions
                // When the first option has no reasons, its checked flag is saved as the action's
                // completion.
                if((listOfActionsOptions.isNotEmpty() && listOfActionsOptions[0].reasons.isEmpty())) {
                    repository.updateActionsRecommendedCompleted(
                        actionsRecommended.id,
                        externalSessionId,
                        actionsRecommended.actionsOptions[0].isChecked
                    )
                }
                // A second option's reasons are each saved with their own selected flag.
                if(actionsRecommended.actionsOptions.size > 1)  {
                    for (reasonItem in actionsRecommended.actionsOptions[1].reasons) {

                        repository.updateActionsRecommendedAnswered(
                            actionsRecommended.id,
                            reasonItem.id.toInt(),
                            storeId,
                            "",
                            externalSessionId,
                            kpiId,
                            reasonItem.isSelected

                        )
                    }
                }


            }
        }
    }

    fun uploadActionsForShelving() {
        // Launched in GlobalScope, so the save and upload are not cancelled when the ViewModel is
        // cleared. Saving first lets the upload read the answers just stored.
        GlobalScope.launch(Dispatchers.IO) {
            saveStateOfAnswer()
            repository.uploadShelvingActions(
                externalSessionId,
                kpiId,
                "v3",
                "",
                storeId,
                object : InfiCallback<ResponseBody>() {
                    override fun onResponse(response: Response<ResponseBody>) {
                        // Marks the answers synced before posting UploadSuccess.
                        if (response.isSuccessful) {
                            repository.setActionAnsweredSynced(externalSessionId, kpiId)
                            _uiState.postValue(UIState.UploadSuccess())


                        } else {

                            // If converting the error body throws, the exception is printed
                            // and an UploadError is posted.
                            try {

                                // Converts the error body to a RetrofitError, then posts its
                                // message and shows it in a toast using the application instance.
                                val retrofitErrorConverter = ApiClient.getRetrofitErrorConverter()
                                val converter =
                                    retrofitErrorConverter.convert(response.errorBody()) as RetrofitError?
                                _uiState.postValue(UIState.UploadError(converter?.errorMessage))
                                Toast.makeText(
                                    App.appInstance,
                                    converter?.errorMessage,
                                    Toast.LENGTH_SHORT
                                ).show()

                            } catch (e: Exception) {
                                e.printStackTrace()
                                _uiState.postValue(UIState.UploadError(e.message))
                            }

                        }
                    }

                    // Runs the base failure handling, then posts the throwable's message as an
                    // UploadError.
                    override fun onFailure(t: Throwable) {
                        super.onFailure(t)
                        _uiState.postValue(UIState.UploadError(t.message))
                    }
                }
            )
        }
    }

    /**
     * Both values arrive asynchronously. Until the coroutine finishes, kpiId keeps its old value
     * and isOptionalKpi stays false.
     */
    fun setKpiId() {
        viewModelScope.launch {
            kpiId = repository.getKpiIdForPlanogram(externalSessionId).toString()
            isOptionalKpi = repository.isKpiOptional(kpiId.toInt(), externalSessionId)
        }

    }

    /**
     * Only actions with more than one option are checked. Each counts as answered when its first
     * or second option is checked, and an empty map gives true. For example, an action with both
     * options unchecked makes the result false.
     */
    private fun isAllActionsAnswered() : Boolean{
        val iterator = imagePositionalDataWithActionsRecommendedMap.entries.iterator()

        var  allAnswered = true
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val dataForImage = entry.value
            for ((_, actionsRecommended) in dataForImage.actionsRecommendedForThisImage) {

                if(actionsRecommended.actionsOptions.size>1){
                    if(!actionsRecommended.actionsOptions[0].isChecked && !actionsRecommended.actionsOptions[1].isChecked)
                        allAnswered = false
                }
            }
        }
        return allAnswered
    }


}
