/*
 * Drives the OSA screen of one store-level KPI. onCreateView loads the KPI's actions into the
 * activity-scoped view model, builds one CategoryQuestionsFragment page per reason step above 0,
 * and puts the pages in a tabbed ViewPager. Each time a page is selected, recompute asks the view
 * model's selection helper to work out every step's SKUs in order, and every page then redraws
 * from that shared state. submit sends nothing until each session's actions have a marked SKU or
 * are completed; it then observes the upload, hides Submit on success and locks the sessions that
 * come back.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.PermissionsActivity
import allavio.infiviz.R
import allavio.infiviz.actionflow.data.ActionSubmitState
import allavio.infiviz.actionflow.data.isActionCompletedForGivenActionId
import allavio.infiviz.actionflow.data.model.ReasonsWithCategory
import allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel
import allavio.infiviz.actionflow.uiutils.DynamicUiUtils
import allavio.infiviz.databinding.FragmentCategoryOsaBinding
import allavio.infiviz.starttour.createSession.adapters.TabAdapter
import allavio.infiviz.utils.StringResourceLanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * OSA (on-shelf availability) screen of the modified action flow (workflow v3): one page a reason
 * step after the accuracy check (CategoryQuestionsFragment), whose SKUs SelectionUtils works out
 * from the steps before it, then Submit. It shares the activity's StoreLevelActionsViewModel;
 * checkedSkusForSession looks up the SKUs already marked for a task, session and KPI.
 */
class CategoryOSAFragment : Fragment() {

    /**
     * Activity-scoped, so the child pages reach this same instance through their parent. It is
     * assigned in onCreateView, and reading it before then throws.
     */
    lateinit var storeLevelActionsViewModel: StoreLevelActionsViewModel
    private lateinit var binding: FragmentCategoryOsaBinding
    /**
     * Public because each page reads the KPI's flow version from it.
     */
    val args: CategoryFragmentArgs by navArgs()
    /**
     * Each reason is paired with its page in the order they were added to the adapter, so an index
     * here equals a tab position; showArrows relies on its size.
     */
    private val pages = ArrayList<Pair<ReasonsWithCategory, CategoryQuestionsFragment>>()

    /**
     * (taskId, externalSessionId, kpiId) -> SKUs marked per action.
     *
     * Exposes the fragment's view model lookup as a three-string function, passing the task, external
     * session and KPI ids through unchanged.
     */
    val checkedSkusForSession: (String, String, String) -> HashMap<Int, HashSet<Int>> =
        { taskid, externalSessionId, kpiId ->
            storeLevelActionsViewModel.fetchSkusMarkedForGivenSessionAndKpi(taskid,externalSessionId,kpiId)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_osa, container, false)
        // Taken from the activity, so the submitted set and the loaded actions are shared with
        // every fragment of that activity.
        storeLevelActionsViewModel = ViewModelProvider(requireActivity())[StoreLevelActionsViewModel::class.java]
        val kpi = args.storeLevelKpi
        binding.heading = kpi.kpiTitle
        binding.toolbar.backBtn.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.lblComplete.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_complete_below_actions)
        binding.submit = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_submit)
        binding.submitDone = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_submit_done)
        binding.apiProgressLayout.root.visibility = View.GONE
        Utils.setCircularProgressBarLayout(requireContext(), binding.progressCircular, args.kpiPercentage)
        // Compliance data comes from the last session only; with no sessions the text model is
        // never set.
        kpi.sessions.lastOrNull()?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                // Runs in the fragment's lifecycleScope, so the work stops when the fragment is
                // destroyed.
                binding.complianceTextModel = storeLevelActionsViewModel.getComplianceData(it.sessionId, kpi.kpiName)
            }
        }

        // Builds SelectionUtils, which the pages and the check handlers use.
        storeLevelActionsViewModel.submittedSessionIdsSet.clear()
        storeLevelActionsViewModel.getActionsData(kpi)
        // Pages go through childFragmentManager, which makes this fragment their parent;
        // CategoryQuestionsFragment casts requireParentFragment to this class.
        val adapter = TabAdapter(childFragmentManager)
        pages.clear()
        // Step 0 is the accuracy check's reason, answered on AccuracyFragment.
        for (reason in storeLevelActionsViewModel.getReasonsWithCategoryLiveData().value.orEmpty().filter { it.step > 0 }) {
            // A page keeps only its step and finds its reason by that step in render, so a second
            // reason with the same step would show the first one's data.
            val page = CategoryQuestionsFragment.newInstance(reason.step)
            pages.add(Pair(reason, page))
            adapter.addFragment(page, reason.reasonName)
        }
        // Runs before the adapter is attached, so pages that render in their own onCreateView find
        // their SKUs already worked out.
        recompute()
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A check on one page can change what later steps offer, so every step is worked
                // out again and every page is redrawn; pages without a view return early in
                // render.
                recompute()
                pages.forEach { it.second.render() }
                showArrows(position)
            }
        })
        // The listener does not fire for the page shown first, so the arrows are set for position
        // 0 here.
        showArrows(0)
        // The arrows are hidden at both ends, and ViewPager also clamps currentItem to the page
        // range.
        binding.leftButton.root.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem - 1 }
        binding.rightButton.root.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem + 1 }

        storeLevelActionsViewModel.isSessionPendingToSubmittedForSpecificKPI(kpi)
        storeLevelActionsViewModel.getSubmitBtnStatus().observe(viewLifecycleOwner) { pending ->
            binding.submitBtn.root.visibility = if (pending && !storeLevelActionsViewModel.isForSessionLevel) View.VISIBLE else View.GONE
            binding.submittedBtn.root.visibility = if (pending) View.GONE else View.VISIBLE
        }
        binding.submitBtn.root.setOnClickListener { submit() }
        return binding.root
    }

    /**
     * Works out each page's SKUs in step order, so a page fed from earlier steps sees their checks.
     */
    private fun recompute() {
        // Read once per pass and passed to every step.
        val accuracyOptional = Utils.checkAccuracyOptional(requireContext(), args.storeLevelKpi)
        pages.forEach {
            // Steps are processed in page order, which follows the reasons list.
            // checkedSkusForSession is handed over as the lookup for marked SKUs.
            storeLevelActionsViewModel.selectionUtils.getActionRecommendedForStepForReason(it.first.step, accuracyOptional, checkedSkusForSession)
        }
    }

    private fun showArrows(position: Int) {
        binding.leftButton.root.visibility = if (position > 0) View.VISIBLE else View.GONE
        // With one page both arrows are hidden. With none, 0 < -1 is false, so the right arrow
        // stays hidden too.
        binding.rightButton.root.visibility = if (position < pages.size - 1) View.VISIBLE else View.GONE
    }

    /**
     * Sends the KPI's answers once every SKU has a reason or is marked done.
     */
    private fun submit() {
        // While offline, only the toast is shown; nothing is checked or sent.
        if (!PermissionsActivity.isConnected(context)) {
            DynamicUiUtils.showNoInternetToast(context)
            return
        }
        val kpi = args.storeLevelKpi
        for (session in kpi.sessions) {
            // The session's action bucket id serves as the KPI id of the lookup.
            val marked = storeLevelActionsViewModel.fetchSkusMarkedForGivenSessionAndKpi(session.taskId, session.sessionId, session.actionBucketId.toString())
            // An action blocks submit when no SKU is marked for it and it is not completed; a
            // missing key counts as empty. For example, actionIds [5, 7] with marks only for 5,
            // and action 7 not completed, shows the answer-all toast and sends nothing.
            if (session.actionIds.any { marked[it].isNullOrEmpty() && !isActionCompletedForGivenActionId(it) }) {
                Toast.makeText(requireContext(), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_error_answer_all), Toast.LENGTH_SHORT).show()
                return
            }
        }
        // Each call returns a LiveData that is observed for the view's lifetime. Loading shows the
        // progress overlay, and every other state hides it.
        storeLevelActionsViewModel.submitActionsData(kpi.storeId, kpi.sessions).observe(viewLifecycleOwner) {
            if (it is ActionSubmitState.Loading) {
                binding.apiProgressLayout.root.visibility = View.VISIBLE
                return@observe
            }
            binding.apiProgressLayout.root.visibility = View.GONE
            if (it is ActionSubmitState.Success) {
                // Sets the status LiveData to not pending, so the observer in onCreateView hides
                // Submit and shows the submitted state.
                storeLevelActionsViewModel.setSubmitBtnStatus(false)
            } else if (it is ActionSubmitState.Error) {
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
            }
            // Session ids carried by any non-loading state, success or error, join the submitted
            // set. The redraw then makes those categories read-only through isEditable.
            it.data?.let { ids -> storeLevelActionsViewModel.submittedSessionIdsSet.addAll(ids) }
            pages.forEach { page -> page.second.render() }
        }
    }
}
