/*
 * Pages through a list of flagged photos and reports each one the user deletes or keeps. The list
 * is filled in one of two ways. addAndUpdate can fill it before or after the view exists.
 * Otherwise, when no listener is set and the host is ActionActivity, it is filled once from the
 * activity-scoped view model. Each button tap goes through takeCurrent, which drops the current
 * page, refreshes the arrows and pops the back stack once nothing is left. The removed item is
 * then sent to the listener, or posted to the view model when there is no listener.
 */
package allavio.infiviz.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import allavio.infiviz.R
import allavio.infiviz.actionflow.ActionActivityViewModel
import allavio.infiviz.databinding.FragmentInvalidImageBinding
import allavio.infiviz.image.adapters.InvalidImagePagerAdapter
import allavio.infiviz.image.models.InvalidImageModel
import allavio.infiviz.utils.StringResourceLanguageUtils

/**
 * Pop-up over the capture / evidence screens paging through the photos the on-device model found
 * invalid. For each, the user deletes it or keeps it (save). The photos come from addAndUpdate, or
 * (action flow) from ActionActivityViewModel.popupUiResponse; the choice goes to
 * onImageActionListener, or else to the view model's deleteClicked / saveClicked. The pop-up
 * closes when no photo is left.
 */
class InvalidImageFragment : Fragment() {

    /**
     * When an implementation is set, the view model is never looked up or used.
     */
    interface OnImageAction {
        fun deleteImage(item: InvalidImageModel)
        fun saveImage(model: InvalidImageModel)
    }

    /**
     * Must be assigned before onCreateView runs, because that is where the fallback to
     * ActionActivityViewModel is decided.
     */
    @JvmField
    var onImageActionListener: OnImageAction? = null

    /**
     * The same instance lives for the fragment's whole life: addAndUpdate fills it in place, and
     * onCreateView passes this instance to the adapter.
     */
    private val models = ArrayList<InvalidImageModel>()
    private lateinit var binding: FragmentInvalidImageBinding
    private lateinit var adapter: InvalidImagePagerAdapter
    private var actionViewModel: ActionActivityViewModel? = null

    /**
     * Replaces the contents rather than appending. Before the view exists the adapter is
     * uninitialised, so only the list changes and onCreateView picks it up.
     */
    fun addAndUpdate(response: ArrayList<InvalidImageModel>) {
        models.clear()
        models.addAll(response)
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invalid_image, container, false)
        if (onImageActionListener == null && activity is allavio.infiviz.actionflow.ActionActivity) {
            actionViewModel = ViewModelProvider(requireActivity())[ActionActivityViewModel::class.java]
            // Seeds from the LiveData's current value only if addAndUpdate has not already filled
            // the list. Later changes to popupUiResponse are not observed here.
            if (models.isEmpty()) actionViewModel?.popupUiResponse?.value?.let { models.addAll(it) }
        }
        binding.tvDescription.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_invalid_image_title)
        binding.deleteBtnText.text = "Delete"
        binding.viewResultsText.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_ok)

        // Built before the updateArrows call and the click listeners below, all of which read the
        // adapter.
        adapter = InvalidImagePagerAdapter(childFragmentManager, models)
        binding.pagerPopup.adapter = adapter
        binding.pagerPopup.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateArrows()
        })
        // ViewPager clamps out-of-range indices, and the arrows are hidden at the ends anyway.
        binding.ivLeftArrow.setOnClickListener { binding.pagerPopup.currentItem = binding.pagerPopup.currentItem - 1 }
        binding.ivRightArrow.setOnClickListener { binding.pagerPopup.currentItem = binding.pagerPopup.currentItem + 1 }
        // takeCurrent returns null on an empty pager, so taps after the last photo report nothing.
        binding.deleteBtn.setOnClickListener { takeCurrent()?.let { deleted(it) } }
        binding.saveBtn.setOnClickListener { takeCurrent()?.let { saved(it) } }
        updateArrows()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The shared flag is true from onStart until onDestroyView or close, so it also stays true
        // while the fragment is stopped.
        showing = true
    }

    override fun onDestroyView() {
        showing = false
        super.onDestroyView()
    }

    /**
     * Removes the page at the current index. Example: with one photo left, removal brings the
     * count to 0 and close runs, but the model is still returned so it can be reported.
     */
    private fun takeCurrent(): InvalidImageModel? {
        if (adapter.count == 0) return null
        val model = adapter.removeItem(binding.pagerPopup.currentItem)
        updateArrows()
        // popBackStack is queued, so the fragment is still attached when deleted or saved runs
        // straight after.
        if (adapter.count == 0) close()
        return model
    }

    private fun deleted(model: InvalidImageModel) {
        // A non-null listener call yields Unit, so the elvis falls through to the view model only
        // when the listener is null.
        onImageActionListener?.deleteImage(model) ?: actionViewModel?.deleteClicked?.postValue(model)
    }

    private fun saved(model: InvalidImageModel) {
        onImageActionListener?.saveImage(model) ?: actionViewModel?.saveClicked?.postValue(model)
    }

    /**
     * Example: with 3 pages at index 0, left is hidden and right is shown; at index 2, right is
     * hidden. With 0 pages both are hidden. INVISIBLE keeps the buttons' space so the layout does
     * not shift.
     */
    private fun updateArrows() {
        val current = binding.pagerPopup.currentItem
        binding.ivLeftArrow.visibility = if (current > 0) View.VISIBLE else View.INVISIBLE
        binding.ivRightArrow.visibility = if (current < adapter.count - 1) View.VISIBLE else View.INVISIBLE
    }

    private fun close() {
        // Cleared here at once because onDestroyView only runs after the queued pop has executed.
        showing = false
        parentFragmentManager.popBackStack()
    }

    companion object {
        /**
         * A single companion flag for every instance, set by whichever instance last started or
         * tore down its view.
         */
        private var showing = false

        /**
         * True while a pop-up is on screen.
         */
        @JvmStatic
        fun isShowing(): Boolean = showing
    }
}
