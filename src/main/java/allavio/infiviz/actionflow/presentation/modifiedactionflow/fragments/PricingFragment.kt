/*
 * Shows the pricing actions for one store-level KPI and lets the user answer each recommended
 * action, give reasons, and submit the answers. The activity-scoped view model supplies the
 * category-wise action data, the submit status and the compliance text, and it holds the set of
 * submitted session ids. Each category and, when expanded, its child rows are flattened into one
 * list for the recycler adapter, and the adapter's answer callbacks write each change back to the
 * view model. Submit checks connectivity, answers and reasons, calls the backend, then locks the
 * rows and swaps the submit button for a done button. An analytics timer starts when a pending
 * status is shown, and it is stopped either by a submit response that carries data or by
 * onDestroyView.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.PermissionsActivity
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.data.ActionSubmitState
import allavio.infiviz.actionflow.presentation.modifiedactionflow.activities.StoreLeveActionsActivity
import allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.PricingAdapter
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getJsonArrayOfCategoryNameFromSessionsWithActionId
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getJsonArrayOfCategoryNameFromSessionsWithActionIdAlongWithSessionIdsSet
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getLatitudeFromStoreLevelActionsActivity
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getLongitudeFromStoreLevelActionsActivity
import allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel
import allavio.infiviz.actionflow.uiutils.DynamicUiUtils
import allavio.infiviz.analytics.mixpanel.actions.StoreLevelActionAnalyticsUtils
import allavio.infiviz.databinding.FragmentPricingBinding
import allavio.infiviz.utils.StringResourceLanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PricingFragment : Hilt_PricingFragment() {

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentPricingBinding? = null
    /**
     * Non-null accessor that throws if it is read before onCreateView or after onDestroyView has
     * cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Navigation arguments; storeLevelKpi supplies the title, percentage, ids, sessions and
     * workflow version used throughout this screen.
     */
    val args: PricingFragmentArgs by navArgs()

    /**
     * True only while a submit timer started by the status observer has not yet been stopped;
     * onDestroyView reads it to stop that timer with a not-submitted flag.
     */
    var isLogTimerForSubmitStarted: Boolean = false

    /**
     * Assigned in onViewCreated, so it must not be touched before then.
     */
    private lateinit var storeLevelActionsViewModel: StoreLevelActionsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPricingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment, so state such as submittedSessionIdsSet
        // outlives this fragment's view.
        storeLevelActionsViewModel = ViewModelProvider(requireActivity()).get(
            StoreLevelActionsViewModel::class.java
        )

        // Sets the localized button and label texts before any data arrives.
        initStaticText()

        binding.apply {
            heading = args.storeLevelKpi.kpiTitle
            // The circular progress indicator is drawn from the KPI percentage converted to Float.
            Utils.setCircularProgressBarLayout(
                binding.root.context,
                circularLayout,
                args.storeLevelKpi.kpiPercentage.toFloat()
            )
        }


        //init click listeners
        binding.toolbar.backBtn.setOnClickListener {
            // Goes back through the activity's navigation host instead of this fragment's own
            // controller.
            StoreLeveActionsActivity.navHostFragment.navController.popBackStack()
        }

        // The set lives on the activity-scoped view model, so it is emptied here. Otherwise the
        // editability check in the data observer would treat sessions from an earlier visit as
        // submitted.
        storeLevelActionsViewModel.submittedSessionIdsSet.clear()

        // The adapter calls this with the clicked accordion's type and value. It adds a fixed
        // screen label, location, user name, KPI name and variant to the event.
        val logEventClickOnAccordion: (String?, String?) -> Unit = { acType, acValue ->
            StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnAccordion(
                "ModifiedActionsV1",
                acType,
                getLatitudeFromStoreLevelActionsActivity(activity),
                getLongitudeFromStoreLevelActionsActivity(activity),
                AllavioPreferences.getUserNamePref(activity),
                args.storeLevelKpi.kpiName,
                acValue, "v3-modified"
            )
        }

        //adapter section
        val adapter = PricingAdapter(
            requireActivity(),
            logEventClickOnAccordion
        )

        // In session-level mode the adapter shows the answers without letting them be changed.
        adapter.isViewOnly = storeLevelActionsViewModel.isForSessionLevel

        binding.recyclerPricing.apply {
            this.adapter = adapter
        }

        //data section for table
        storeLevelActionsViewModel.getCategoryWiseActionsData(
            args.storeLevelKpi,
            Utils.checkAccuracyOptional(
                requireContext(),
                args.storeLevelKpi
            )
        )

        // Each emission rebuilds the whole flat list, with a header row followed by its children
        // only if the header is expanded.
        storeLevelActionsViewModel.getCategoryWiseActionsLiveData().observe(
            viewLifecycleOwner
        ) {
            val list = arrayListOf<ExpandableWrapper>()
            for (categoryListActions in it) {
                // Example: a submitted category outside session-level mode is collapsed and not
                // editable. An unsubmitted category is always expanded, and it stays editable
                // unless its session id was added to submittedSessionIdsSet by a submit during
                // this visit.
                val expandableWrapper = ExpandableWrapper(
                    isExpanded = if (categoryListActions.isActionSubmitted)
                        storeLevelActionsViewModel.isForSessionLevel else true,
                    isEditable = !categoryListActions.isActionSubmitted
                            && !storeLevelActionsViewModel.submittedSessionIdsSet.contains(
                        categoryListActions.sessionId
                    ),
                    categoryWithActions = categoryListActions,
                    storeId = args.storeLevelKpi.storeId,
                    taskId = categoryListActions.taskId,
                    externalSessionId = categoryListActions.sessionId,
                    workFlowVersion = args.storeLevelKpi.versionFlow,
                    kpiId = categoryListActions.kpiId.toString()
                )

                // A category with no child rows is dropped entirely, header included.
                if (expandableWrapper.childList.isNotEmpty()) {
                    list.add(expandableWrapper)

                    if (expandableWrapper.isExpanded) {
                        // Children follow their header directly, so list positions match what the
                        // adapter draws.
                        list.addAll(expandableWrapper.childList)
                    }
                }
            }

            // Compliance text is loaded for the session of the last emitted category. An empty
            // emission loads nothing.
            if (it.isNotEmpty()) //load compliance data of the last session
                setComplianceData(
                    it[it.size - 1].sessionId,
                    args.storeLevelKpi.kpiName
                )

            adapter.list = list
        }

        // The adapter calls this whenever an answer or a reason changes on a row.
        adapter.setOnSaveAnswerState(object : PricingAdapter.OnSaveAnswerState {
            override fun saveAnswersState(
                expandableWrapper: ExpandableWrapper?,
                isAnyOptionSelected: Boolean,
                isReasonSelected: Boolean,
                reasonId: Int
            ) {
                // Nothing is saved when either the wrapper or its recommended action is null.
                expandableWrapper?.let {
                    it.actionsRecommended?.let { ar ->
                        if (isReasonSelected) {
                            // Reason path: stores the chosen reason id together with the store,
                            // task, session and KPI ids and the selected flag.
                            storeLevelActionsViewModel.updateActionsChecked(
                                ar.id, reasonId,
                                it.storeId,
                                it.taskId,
                                it.externalSessionId,
                                it.kpiId,
                                isAnyOptionSelected
                            )
                        } else {
                            //clear all reasons if action is hit as completed
                            if (isAnyOptionSelected) {
                                // When the action is marked done, any reasons saved earlier for it
                                // are deleted first. kpiId was stored as a String from an Int, so
                                // toInt restores it.
                                storeLevelActionsViewModel.deleteAllReasonsIfActionCompletedSelectedForAnAction(
                                    ar.id, it.kpiId.toInt()
                                )
                            }

                            // Without a reason, only the checked flag is saved, keyed by action
                            // id, session and action type.
                            storeLevelActionsViewModel.updateActionsCheckedForV1(
                                ar.id,
                                it.externalSessionId,
                                ar.actionTypeId.toInt(),
                                isAnyOptionSelected
                            )
                        }
                    }
                }
            }

        })


        //Submit Buttons Functionalities
        storeLevelActionsViewModel.isSessionPendingToSubmittedForSpecificKPI(
            args.storeLevelKpi
        )
        // Status true means pending. Because LiveData redelivers its latest value to a new
        // observer, the timer starts again each time the view is recreated while the status is
        // pending.
        storeLevelActionsViewModel.getSubmitBtnStatus().observe(viewLifecycleOwner, { status ->
            if (status) {
                //pending
                if (storeLevelActionsViewModel.isForSessionLevel) {
                    // Session-level mode hides both buttons and starts no timer.
                    binding.submitBtn.root.visibility = View.GONE
                    binding.submittedBtn.root.visibility = View.GONE
                    isLogTimerForSubmitStarted = false
                } else {
                    StoreLevelActionAnalyticsUtils.logAnalyticsStartTimerForActionSubmit()
                    isLogTimerForSubmitStarted = true

                    binding.submitBtn.root.visibility = View.VISIBLE
                    binding.submittedBtn.root.visibility = View.GONE
                }
            } else {

                //completed
                isLogTimerForSubmitStarted = false

                // Completed: only the done button shows.
                binding.submitBtn.root.visibility = View.GONE
                binding.submittedBtn.root.visibility = View.VISIBLE
            }
        })

        // The checks run in order: connectivity, every question answered, then reasons. Each
        // failing check returns before the analytics event and the backend call.
        binding.submitBtn.root.setOnClickListener {
            if (PermissionsActivity.isConnected(context)) {
                //check all questions answered
                if (!adapter.isAnsweredAll()) {
                    // -1 means no unanswered row was found, so the list only scrolls to a valid
                    // position.
                    val unAnsweredIndex = adapter.getUnAnsweredIndex()
                    if (unAnsweredIndex != -1) {
                        binding.recyclerPricing.smoothScrollToPosition(
                            unAnsweredIndex
                        )
                    }
                    return@setOnClickListener
                }

                //check reason for all questions selected
                if (!adapter.checkReasonSelected()) {
                    // Shows the localized reason-missing message.
                    Toast.makeText(
                        binding.submitBtn.root.context,
                        StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.modified_action_pls_select_reason
                        )
                        , Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

                //log analytics event
                StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnSubmitForV1V3(
                    "ModifiedActionsV1",
                    args.storeLevelKpi.storeId,
                    getLatitudeFromStoreLevelActionsActivity(activity),
                    getLongitudeFromStoreLevelActionsActivity(activity),
                    AllavioPreferences.getUserNamePref(activity),
                    args.storeLevelKpi.kpiName,
                    getJsonArrayOfCategoryNameFromSessionsWithActionId(
                        args.storeLevelKpi.sessions
                    ),
                    args.storeLevelKpi.versionFlow
                )

                //send answers to backend API
                storeLevelActionsViewModel.submitActionsData(
                    args.storeLevelKpi.storeId,
                    args.storeLevelKpi.sessions
                ).observe(viewLifecycleOwner, {
                    // Every tap subscribes a new observer to the LiveData returned by
                    // submitActionsData. Loading shows the progress overlay, and every other state
                    // hides it and locks the rows.
                    when (it) {
                        is ActionSubmitState.Loading -> {
                            binding.apiProgressLayout.root
                                .visibility = View.VISIBLE
                        }
                        else -> {

                            // On success the buttons are swapped here, and the status is also set
                            // to false, so the status observer reaches the same completed state.
                            if (it is ActionSubmitState.Success) {
                                binding.submitBtn.root.visibility = View.GONE
                                binding.submittedBtn.root.visibility = View.VISIBLE
                                storeLevelActionsViewModel.setSubmitBtnStatus(false)
                            } else if (it is ActionSubmitState.Error) {
                                Toast.makeText(
                                    requireContext(),
                                    it.message, Toast.LENGTH_LONG
                                ).show()
                            }

                            // Data is read for any non-loading state, including Error. Adding
                            // these ids to the shared set makes later rebuilds of the list mark
                            // those sessions not editable.
                            it.data?.let { data ->

                                //storing the session ids of the task submitted successfully
                                storeLevelActionsViewModel.submittedSessionIdsSet.addAll(data)

                                // Stops the timer with a submitted flag, listing categories
                                // filtered by the submitted session ids.
                                StoreLevelActionAnalyticsUtils.logAnalyticsStopTimerForActionSubmit(
                                    "ModifiedActionsV1",
                                    args.storeLevelKpi.storeId,
                                    getLatitudeFromStoreLevelActionsActivity(
                                        activity
                                    ),
                                    getLongitudeFromStoreLevelActionsActivity(
                                        activity
                                    ),
                                    AllavioPreferences.getUserNamePref(activity),
                                    args.storeLevelKpi.kpiName,
                                    getJsonArrayOfCategoryNameFromSessionsWithActionIdAlongWithSessionIdsSet(
                                        args.storeLevelKpi.sessions,
                                        storeLevelActionsViewModel.submittedSessionIdsSet
                                    ),
                                    true,
                                    args.storeLevelKpi.versionFlow
                                )
                                // Cleared so that onDestroyView does not stop the same timer a
                                // second time.
                                isLogTimerForSubmitStarted = false

                            }

                            // Hidden after every non-loading state, whatever its outcome.
                            binding.apiProgressLayout.root
                                .visibility = View.GONE

                            //controlling edit mode
                            for (expandableWrapper in adapter.list) {
                                //for parent list enable disable
                                expandableWrapper.isEditable = false

                                // Every row loses edit mode. Collapsed rows also push the change
                                // into their hidden children through updateEditableForChildList.
                                if (!expandableWrapper.isExpanded) {
                                    //child list enabled disabled
                                    expandableWrapper.updateEditableForChildList()
                                }
                            }

                            // A full refresh is used because isEditable may have changed on every
                            // row.
                            adapter.notifyDataSetChanged()
                        }
                    }
                })


            } else {
                //no internet msg
                DynamicUiUtils.showNoInternetToast(context)
            }
        }

    }

    companion object {
        private const val TAG = "PricingFragment"
    }

    /**
     * Fills the binding's submit texts and label through StringResourceLanguageUtils, looked up by
     * resource id.
     */
    private fun initStaticText() {
        binding.apply {
            submit = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_submit)
            submitDone = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_submit_done)
            lblComplete.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_complete_below_actions)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A timer still running here means no submit response with data arrived, so it is stopped
        // with a not-submitted flag.
        if (isLogTimerForSubmitStarted) {
            StoreLevelActionAnalyticsUtils.logAnalyticsStopTimerForActionSubmit(
                "ModifiedActionsV1",
                args.storeLevelKpi.storeId,
                getLatitudeFromStoreLevelActionsActivity(
                    activity
                ),
                getLongitudeFromStoreLevelActionsActivity(
                    activity
                ),
                AllavioPreferences.getUserNamePref(activity),
                args.storeLevelKpi.kpiName,
                getJsonArrayOfCategoryNameFromSessionsWithActionId(
                    args.storeLevelKpi.sessions
                ),
                false,
                args.storeLevelKpi.versionFlow
            )
        }
        // Drops the view binding, and any later access through binding throws.
        _binding = null
    }

    /**
     * Launched on Main in the fragment's lifecycleScope, because the result is assigned to the
     * binding's compliance text once getComplianceData returns inside the coroutine.
     */
    fun setComplianceData(externalSessionId: String, kpiTypeName: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.complianceTextModel = storeLevelActionsViewModel.getComplianceData(
                externalSessionId, kpiTypeName
            )
        }
    }

}
