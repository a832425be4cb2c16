/*
 * Shows one shelf photo at a time from the image list held by the parent fragment's
 * PerfectShelvingVM, with left and right arrows, a "current / total" counter and an incorrect-SKU
 * count. Live data from the view model drives the screen: a non-empty image list triggers the
 * first load, the total count sets the counter and arrow state, and a RefreshBoundingBox UI state
 * reloads the current photo. Each load clears the overlay and draws the boxes for that photo's
 * positional data, then draws them again once Glide has put the image into the container. Tapping
 * inside a box opens an action dialog unless actions are submitted or the session is from a
 * previous day. Analytics events and timers are logged around arrow clicks, box taps, the dialog
 * and the screen's visible time.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment.shelving_details

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.perfectshelving.ui.utils.ActionsBottomDialog
import allavio.infiviz.actionflow.perfectshelving.ui.utils.UIState
import allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getLatitudeFromPerfectShelvingActivity
import allavio.infiviz.analytics.mixpanel.actions.StoreLevelActionAnalyticsUtils
import allavio.infiviz.database.actions.PositionalData
import allavio.infiviz.databinding.FragmentImageShelvingDetailsBinding
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.utils.StringResourceLanguageUtils

@AndroidEntryPoint
class ImageShelvingDetailsFragment() : Hilt_ImageShelvingDetailsFragment() {

    companion object {
        /**
         * Creates a new instance of the fragment.
         */
        @JvmStatic
        fun newInstance() = ImageShelvingDetailsFragment()
    }

    /**
     * Last value from the view model's totalImageCount; moveRight compares against it to decide
     * when to dim the right arrow.
     */
    private var totalImageCount: Int = 0
    lateinit var binding: FragmentImageShelvingDetailsBinding
    lateinit var viewModel: PerfectShelvingVM
    /**
     * Starts empty, so the arrow and touch handlers do nothing until the image list observer has
     * stored a non-empty list.
     */
    var imageDetailsList: List<ImageDetails> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageShelvingDetailsBinding.inflate(layoutInflater)
        // Scoped to the parent fragment, so this screen shares the view model's state, including
        // currentImage, with the parent and any sibling that asks the same way.
        viewModel = ViewModelProvider(requireParentFragment()).get(PerfectShelvingVM::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initStaticText()

        // Only RefreshBoundingBox has an effect here; Loading, Success and every other state are
        // ignored.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is UIState.Loading -> {
                }
                is UIState.Success -> {

                }
                is UIState.RefreshBoundingBox -> {
                    // Reloads the current photo and passes isRefresh = true through to
                    // getRectViews.
                    updateImage(true)
                }
                else->{

                }
            }
        }


        // An empty list is ignored, so the previously stored list and the image on screen stay as
        // they are.
        viewModel.imageList.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                imageDetailsList = list
                updateUI()
            }
        }

        // With a single image both arrows are dimmed before the counter is refreshed.
        viewModel.totalImageCount.observe(viewLifecycleOwner) {
            totalImageCount = it
            if (it == 1) {
                disableBothButton()
            }
            updateImageCountUI()
        }

        // The arrow logs its click only when a list is loaded; moveRight itself also returns early
        // if the arrow is dimmed.
        binding.rightButton.root.setOnClickListener {
            if (imageDetailsList.isNotEmpty()) {
                StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnShelvingFabButton(
                    ImageShelvingDetailsFragment::class.simpleName,
                    viewModel.storeId,
                    getLatitudeFromPerfectShelvingActivity(activity),
                    getLatitudeFromPerfectShelvingActivity(activity),
                    AllavioPreferences.getUserNamePref(context),
                    viewModel.categoryName,
                    "v3-modified",
                    "RIGHT_BUTTON"
                )
                moveRight()
            }
        }
        binding.leftButton.root.setOnClickListener {
            if (imageDetailsList.isNotEmpty()) {
                StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnShelvingFabButton(
                    ImageShelvingDetailsFragment::class.simpleName,
                    viewModel.storeId,
                    getLatitudeFromPerfectShelvingActivity(activity),
                    getLatitudeFromPerfectShelvingActivity(activity),
                    AllavioPreferences.getUserNamePref(context),
                    viewModel.categoryName,
                    "v3-modified",
                    "LEFT_BUTTON"
                )
                moveLeft()
            }
        }
        // The listener returns false on every path, so the event is left to the view's own
        // handling while a hit box still opens the dialog.
        binding.imageContainer.setOnTouchListener { v, event ->
            when {
                viewModel.actionsSubmitted -> {
                    false
                }
                viewModel.isPreviousDaySession -> {
                    return@setOnTouchListener false
                }
                else -> {
                    // Touch coordinates are relative to imageContainer and truncated to whole
                    // pixels before the view model looks up the box containing that point.
                    val clickedXLocation = event.x.toInt()
                    val clickedYLocation = event.y.toInt()
                    val positionalData: PositionalData? =
                        viewModel.getBBoxOfPoint(clickedXLocation, clickedYLocation)
                    positionalData?.bBoxState = 2
                    if (positionalData != null) {

                        StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnBoundingBoxShelving(
                            ImageShelvingDetailsFragment::class.simpleName,
                            viewModel.storeId,
                            getLatitudeFromPerfectShelvingActivity(activity),
                            getLatitudeFromPerfectShelvingActivity(activity),
                            AllavioPreferences.getUserNamePref(context),
                            viewModel.categoryName,
                            "v3-modified"
                        )
                        showActionBottomDialog(positionalData)
                    }
                    // Redraws the current photo's boxes, using the 1-based currentImage as index
                    // (currentImage 1 reads element 0), and also resets the incorrect-SKU count
                    // from the view model's data.
                    if (imageDetailsList.isNotEmpty()) updateBoundingBox(
                        imageDetailsList[viewModel.currentImage - 1],
                        false
                    )
                    return@setOnTouchListener false
                }
            }

        }
        // Keeps the on-screen count in step with setIncorrectSkuCount, which updateBoundingBox
        // calls on every draw.
        viewModel.incorrectSkuCount.observe(viewLifecycleOwner) {
            updateIncorrectSkuCount(it)
        }


    }

    private fun initStaticText() {
        binding.categoryName.text = viewModel.categoryName
        binding.incorrectTitle.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_incorrect_skus)
        binding.photoTitle.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_photo)
        binding.instructionClickArrow.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_click_arrow_button)

    }

    /**
     * The counter is 1-based, for example "2 / 5" when currentImage is 2 and five images exist.
     */
    private fun updateImageCountUI() {
        binding.photoCount.text = "${viewModel.currentImage} / $totalImageCount"
        // Order matters: disableRightButton re-enables the left arrow, so the left check runs
        // second; with one image and currentImage 1 both arrows end dimmed because
        // enableRightButton only acts on lists of two or more.
        if (viewModel.currentImage == imageDetailsList.size) disableRightButton()
        if (viewModel.currentImage == 1) disableLeftButton()
    }

    private fun updateUI() {
        updateImage()
    }

    private fun moveLeft() {
        // An alpha of 0.5 is the only record of a disabled arrow, so the dimmed state doubles as
        // the guard against stepping past the first image.
        if (binding.leftButton.root.alpha == 0.5f) return
        enableRightButton()
        // Checked before decrementing: moving from image 2 lands on image 1, which has no left
        // neighbour.
        if (viewModel.currentImage == 2) disableLeftButton()    //if count comes to first image
        viewModel.decrementCurrentImage()
        updateImage()
        updateImageCountUI()
    }

    private fun moveRight() {
        if (binding.rightButton.root.alpha == 0.5f) return
        enableLeftButton()
        // Checked before incrementing: with 3 images and currentImage 2, 2 + 1 >= 3 dims the right
        // arrow as the view moves to image 3.
        if (viewModel.currentImage + 1 >= totalImageCount) disableRightButton()    //if count comes to last image
        viewModel.incrementCurrentImage()
        updateImage()
        updateImageCountUI()
    }

    /**
     * Dimming one arrow always lights the other, except that the right arrow stays dimmed when the
     * list holds one image.
     */
    private fun disableLeftButton() {
        enableRightButton()
        binding.leftButton.root.alpha = 0.5f
    }

    private fun disableRightButton() {
        enableLeftButton()
        binding.rightButton.root.alpha = 0.5f
    }

    private fun enableRightButton() {
        if (imageDetailsList.size > 1) binding.rightButton.root.alpha = 1.0f
    }

    private fun enableLeftButton() {
        binding.leftButton.root.alpha = 1.0f
    }

    private fun disableBothButton() {
        binding.leftButton.root.alpha = 0.5f
        binding.rightButton.root.alpha = 0.5f
    }

    /**
     * Clears the overlay and draws boxes for the current image right away, then starts the Glide
     * load; the bounding boxes are drawn a second time after the image arrives.
     */
    private fun updateImage(isRefresh :Boolean = false) {
        binding.progressBar.visibility = View.VISIBLE
        binding.imageContainer.drawBoxes(null)
        updateBoundingBox(
            imageDetailsList[viewModel.currentImage - 1],
            isRefresh
        )
        Glide.with(binding.root.context)
            .load(imageDetailsList[viewModel.currentImage - 1].imageUri).addListener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Hides the spinner on failure; returning false lets Glide apply its own
                    // failure handling to the target.
                    binding.progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Waits for the next pre-draw pass after the drawable is set, so getRectViews
                    // is handed the container once it holds the loaded image.
                    binding.imageContainer.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // Removed on first call so the redraw runs once per load rather than
                            // on every frame.
                            binding.imageContainer.viewTreeObserver.removeOnPreDrawListener(this)
                            binding.progressBar.visibility = View.GONE
                            updateBoundingBox(
                                imageDetailsList[viewModel.currentImage - 1],
                                isRefresh
                            )
                            return true
                        }
                    })
                    // Returning false lets Glide still set the drawable into imageContainer
                    // itself.
                    return false
                }

            }
        ).into(binding.imageContainer)
    }

    /**
     * Looks up positional data by the image's backendId; with no data the count is set to 0 and an
     * empty list is passed, which draws nothing.
     */
    fun updateBoundingBox(imageDetails: ImageDetails, isRefresh: Boolean) {
       val positionalData = viewModel.getPositionalDataForImage(imageDetails.backendId)
        if (positionalData != null) {
            viewModel.setIncorrectSkuCount(positionalData.size)
            drawBoundingBoxOverImage(imageDetails, positionalData, isRefresh)
        } else {
            viewModel.setIncorrectSkuCount(0)
            drawBoundingBoxOverImage(imageDetails, mutableListOf(), isRefresh)
        }
    }

    private fun updateIncorrectSkuCount(incorrectSkuCount: Int) {
        binding.incorrectSkuCount.text = incorrectSkuCount.toString()
    }

    /**
     * The three callbacks log a close click, a response click and, with whether the action was
     * responded to, the stop of the response timer started below.
     */
    private fun showActionBottomDialog(positionalData: PositionalData) {
        val dialog = ActionsBottomDialog(
            positionalData,
            {
                StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnOverlayCloseButton(
                    ImageShelvingDetailsFragment::class.simpleName,
                    viewModel.storeId,
                    getLatitudeFromPerfectShelvingActivity(activity),
                    getLatitudeFromPerfectShelvingActivity(activity),
                    AllavioPreferences.getUserNamePref(context),
                    viewModel.categoryName,
                    "v3-modified"
                )
            },
            {
                StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnOverlayResponse(
                    ImageShelvingDetailsFragment::class.simpleName,
                    viewModel.storeId,
                    getLatitudeFromPerfectShelvingActivity(activity),
                    getLatitudeFromPerfectShelvingActivity(activity),
                    AllavioPreferences.getUserNamePref(context),
                    viewModel.categoryName
                )
            },
            { actionResponded: Boolean ->
                StoreLevelActionAnalyticsUtils.logAnalyticsStopTimerActionResponseOnOverlayShelving(
                    ImageShelvingDetailsFragment::class.simpleName,
                    viewModel.storeId,
                    getLatitudeFromPerfectShelvingActivity(activity),
                    getLatitudeFromPerfectShelvingActivity(activity),
                    AllavioPreferences.getUserNamePref(context),
                    viewModel.categoryName,
                    actionResponded
                )
            }
        )
        // Turns off dismissal by back press or an outside touch, so the dialog is closed only
        // through its own controls and its callbacks.
        dialog.setCancelable(false)
        dialog.show(childFragmentManager, "ActionsBottomDialog")
        // Started after show so the timer measures from when the dialog is on screen until the
        // third callback stops it.
        StoreLevelActionAnalyticsUtils.logAnalyticsStartTimerForActionResponseOnOverlayShelving()
    }


    private fun drawBoundingBoxOverImage(
        imageDetails: ImageDetails,
        imageData: List<PositionalData>,
        isRefresh: Boolean
    ) {
        // Draws the rect views built by the view model for this image's positional data over the image
        if (imageData.isEmpty()) return
        val boxes = viewModel.getRectViews(
            binding.root.context, imageDetails,imageData,
            binding.imageContainer ,isRefresh
        )
        // Leaves the overlay as it is when the view model builds no rect views; updateImage has
        // already cleared it with drawBoxes(null) before each load.
        if (boxes.isNotEmpty()) binding.imageContainer.drawBoxes(boxes)
    }

    /**
     * Starts the screen timer each time the fragment resumes; onStop stops it and logs the
     * screen's context.
     */
    override fun onResume() {
        super.onResume()
        StoreLevelActionAnalyticsUtils.logAnalyticsStartTimerForImageScreenShelving()
    }

    /**
     * Runs whenever the fragment leaves the screen, pairing with the timer started in onResume.
     */
    override fun onStop() {
        super.onStop()
        StoreLevelActionAnalyticsUtils.logAnalyticsStopTimerForImageScreenShelving(
            ImageShelvingDetailsFragment::class.simpleName,
            viewModel.storeId,
            getLatitudeFromPerfectShelvingActivity(activity),
            getLatitudeFromPerfectShelvingActivity(activity),
            AllavioPreferences.getUserNamePref(context),
            viewModel.categoryName,
            "v3-modified"
        )
    }
}
