/*
 * Shows the incorrect-SKU count, current photo index and category name for a shelving category. It
 * takes its PerfectShelvingVM from the parent fragment's scope, so it reads the same data that
 * fragment loads. Observers on incorrectSkuCount and imageList update the text and, once images
 * exist, ask the view model to build the action visuals. Resume starts an analytics timer for the
 * screen and stop ends it, sending store, location, user and category details.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment.shelving_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.perfectshelving.ui.utils.UIState
import allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getLatitudeFromPerfectShelvingActivity
import allavio.infiviz.analytics.mixpanel.actions.StoreLevelActionAnalyticsUtils
import allavio.infiviz.databinding.FragmentShelvingActionsBinding
import allavio.infiviz.utils.StringResourceLanguageUtils

@AndroidEntryPoint
class ShelvingActionsFragment : Hilt_ShelvingActionsFragment() {

    private lateinit var binding: FragmentShelvingActionsBinding
    private lateinit var viewModel: PerfectShelvingVM

    companion object {
        /**
         * Creates the fragment with no arguments bundle; all its data comes from the parent's view
         * model.
         */
        @JvmStatic
        fun newInstance() = ShelvingActionsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentShelvingActionsBinding.inflate(layoutInflater)
        // Shares the view model of the parent fragment
        viewModel = ViewModelProvider(requireParentFragment()).get(PerfectShelvingVM::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStaticText()
        // The photo index text is refreshed only when the incorrect count emits, so a change of
        // currentImage alone does not update it.
        viewModel.incorrectSkuCount.observe(viewLifecycleOwner, {
            binding.photoCount.text = viewModel.currentImage.toString()
            updateIncorrectSkuCount(it)
        })

        viewModel.uiState.observe(viewLifecycleOwner, {
            when (it) {
                is UIState.Loading -> {

                }
                is UIState.Success -> {

                }
                else -> {}
            }
        })

        viewModel.imageList.observe(viewLifecycleOwner, {
            // An empty image list skips visual generation.
            if (it.isNotEmpty()) {
                // The flag is true when actions were already submitted or the session is from a
                // previous day; for example, submitted=false and previous-day=true passes true.
                viewModel.generateActionsVisuals(viewModel.actionsSubmitted || viewModel.isPreviousDaySession)
            }
        })
    }

    private fun initStaticText() {
        // The category name is read once when the view is created, and a null value leaves the
        // layout's default text in place.
        binding.viewModel?.categoryName?.let {
            binding.categoryName.text = it
        }
        binding.incorrectTitle.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_incorrect_skus)
        binding.photoTitle.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_actions_for_photo)

    }

    private fun updateIncorrectSkuCount(it: Int) {
        binding.incorrectSkuCount.text = it.toString()
    }

    override fun onResume() {
        super.onResume()
        // This timer is paired with the stop call in onStop, so every resume and stop cycle logs
        // one interval.
        StoreLevelActionAnalyticsUtils.logAnalyticsStartTimerForActionScreenShelving()
    }

    override fun onStop() {
        super.onStop()
        StoreLevelActionAnalyticsUtils.logAnalyticsStopTimerForActionScreenShelving(  ImageShelvingDetailsFragment::class.simpleName,
            viewModel.storeId,getLatitudeFromPerfectShelvingActivity(activity),getLatitudeFromPerfectShelvingActivity(activity),
            AllavioPreferences.getUserNamePref(context), viewModel.categoryName,"v3-modified")
    }
}
