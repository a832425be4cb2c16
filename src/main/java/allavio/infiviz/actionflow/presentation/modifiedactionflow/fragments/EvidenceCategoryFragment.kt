/*
 * Lists the store's evidence categories from StoreLevelActionsViewModel. When one is tapped, it
 * loads that session into the activity's ActionActivityViewModel. If the session already has KPI
 * images, the screen navigates straight to its evidence; otherwise it starts the camera and
 * navigates only after a successful result brings the image directions back. Both view models are
 * activity-scoped, so they outlive this fragment and are shared with the activity's other
 * fragments.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.IntentConstants
import allavio.infiviz.R
import allavio.infiviz.actionflow.ActionActivityViewModel
import allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.EvidenceCategoryAdapter
import allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel
import allavio.infiviz.databinding.FragmentEvidenceCategoryBinding
import allavio.infiviz.helperIntentModels.Session
import allavio.infiviz.utils.StringResourceLanguageUtils

/**
 * Evidence photos of the store-level actions: the store's sessions whose actions are done
 * (EvidenceCategoryAdapter). A session tapped opens its evidence photos (EvidenceSessionFragment,
 * on the activity's ActionActivityViewModel set to that session), through the camera the first
 * time, as KpiFragment does in the action flow.
 */
class EvidenceCategoryFragment : Fragment() {

    /**
     * Carries the store whose categories are fetched.
     */
    private val args: EvidenceCategoryFragmentArgs by navArgs()
    /**
     * Set in onCreateView; open and onActivityResult both use it.
     */
    private lateinit var actionViewModel: ActionActivityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEvidenceCategoryBinding.inflate(inflater, container, false)
        val storeLevelActionsViewModel = ViewModelProvider(requireActivity())[StoreLevelActionsViewModel::class.java]
        actionViewModel = ViewModelProvider(requireActivity())[ActionActivityViewModel::class.java]
        binding.heading = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_evidence_images)
        binding.toolbar.backBtn.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        val adapter = EvidenceCategoryAdapter(requireActivity())
        adapter.setOnCategoryClickListener(object : EvidenceCategoryAdapter.OnCategoryClickListener {
            override fun onCategoryClick(evidenceModel: Session?) {
                // Taps that deliver no session are ignored.
                evidenceModel?.let { open(it) }
            }
        })
        binding.recyclerEvidenceCategory.adapter = adapter
        // Observed, tied to the view's lifecycle, before the fetch below starts. Each new list
        // replaces the adapter's list and redraws all rows.
        storeLevelActionsViewModel.evidenceCategoryLiveData.observe(viewLifecycleOwner) {
            adapter.evidenceCategoryList = it
            adapter.notifyDataSetChanged()
        }
        storeLevelActionsViewModel.getEvidenceCategories(args.storeId)
        return binding.root
    }

    private fun open(session: Session) {
        // Loads the chosen session into the shared view model; hasKpiImages and externalId below
        // read what this sets.
        actionViewModel.insertData(requireActivity(), session.taskId, session.storeId, session.groupId, session.sessionDbId, Utils.getDbStoreModel(session))
        if (actionViewModel.hasKpiImages()) {
            showEvidence()
        } else {
            // No evidence photos yet: the camera takes them first.
            val externalId = actionViewModel.externalId!!
            // Started from this fragment, so the result comes back to onActivityResult under
            // EVIDENCE_CAMERA_REQ. externalId must have been set by insertData, or the non-null
            // assertion above throws.
            IntentConstants.goToCameraActivityFromKpi(this, actionViewModel.fetchCurrentSession(externalId),
                actionViewModel.fetchStoreName(), externalId, EVIDENCE_CAMERA_REQ)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful camera result with data continues; a cancelled camera leaves the list
        // on screen.
        if (requestCode == EVIDENCE_CAMERA_REQ && resultCode == Activity.RESULT_OK && data != null) {
            // The returned extra must be a Session. Its image directions are passed to the view
            // model before the evidence screen opens.
            actionViewModel.updateImages((data.getSerializableExtra(IntentConstants.SESSION) as Session).imageDirections)
            showEvidence()
        }
    }

    private fun showEvidence() {
        // findNavController throws if this fragment is not inside a navigation host.
        NavHostFragment.findNavController(this).navigate(EvidenceCategoryFragmentDirections.actionEvidenceCategoryFragmentToEvidenceSessionFragment())
    }

    companion object {
        /**
         * Tells this screen's camera result apart from others in onActivityResult.
         */
        private const val EVIDENCE_CAMERA_REQ = 322
    }
}
