/*
 * Shows the accuracy screen for one store-level KPI taken from the navigation arguments. It reads
 * the activity-scoped view model's accuracy LiveData and turns each category into an expandable
 * group row, followed by its child rows when expanded, then hands that flat list to the adapter.
 * Checkbox taps come back through a listener that records the check in the view model and,
 * depending on the workflow version, also updates the action for that version. The submit button
 * submits every session of the KPI, logs analytics and locks all rows. A submit timer starts in
 * the observer and stops either on submit or in onDestroyView, and isLogTimerForSubmitStarted
 * links those paths.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.presentation.modifiedactionflow.activities.StoreLeveActionsActivity
import allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.AccuracyMainAdapter
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getLatitudeFromStoreLevelActionsActivity
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getLongitudeFromStoreLevelActionsActivity
import allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel
import allavio.infiviz.actionflow.uiutils.OnCheckedClickListener
import allavio.infiviz.analytics.mixpanel.actions.StoreLevelActionAnalyticsUtils
import allavio.infiviz.databinding.FragmentAccuracyBinding
import allavio.infiviz.utils.StringResourceLanguageUtils
import org.json.JSONArray

@AndroidEntryPoint
class AccuracyFragment : Hilt_AccuracyFragment() {
    companion object {
        private const val TAG = "AccuracyFragment"
    }

    private var _binding: FragmentAccuracyBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView clears _binding, so it is only
     * valid while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * storeLevelKpi supplies the heading, store id, KPI name, version flow and the sessions used
     * on submit.
     */
    val args: AccuracyFragmentArgs by navArgs()
    private lateinit var storeLevelActionsViewModel: StoreLevelActionsViewModel
    /**
     * True while a submit timer started by the observer has not yet been stopped; onDestroyView
     * reads it to decide whether to log the stop.
     */
    var isLogTimerForSubmitStarted = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentAccuracyBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStaticText()
        // Scoped to requireActivity, so this fragment shares the instance, including
        // isForSessionLevel and the accuracy LiveData, with the hosting activity.
        storeLevelActionsViewModel =
            ViewModelProvider(requireActivity()).get(StoreLevelActionsViewModel::class.java)

        binding.heading = args.storeLevelKpi.kpiTitle
        val checkedClickListener = object : OnCheckedClickListener<ExpandableWrapper> {
            // Nothing happens when the item is null or has no recommended action; otherwise the
            // check is always recorded first, before any version-specific call.
            override fun onClickItem(checkedView: View?, item: ExpandableWrapper?, isChecked: Boolean) {
                item?.actionsRecommended?.let { action ->
                    storeLevelActionsViewModel.updateActionsChecked(
                        actionId = action.id,
                        reasonId = item.reasonId,
                        storeId = item.storeId,
                        taskId = item.taskId,
                        externalSessionId = item.externalSessionId,
                        kpiId = item.kpiId,
                        isChecked = isChecked
                    )
                    // The version is compared case-insensitively. For v3 the extra call runs only
                    // when checking, never when unchecking, and passes false as its last argument.
                    if (item.workFlowVersion.lowercase()=="v3"&& isChecked){
                        storeLevelActionsViewModel.updateActionsCCompletedForV3(
                            action.id,
                            item.externalSessionId,
                            action.actionTypeId.toInt(),
                            false
                        )

                    }
                    else if (item.workFlowVersion.lowercase()=="v1" || item.workFlowVersion.lowercase()=="v1-tabular") {
                        // For v1 and v1-tabular, any isActionCompleted other than 2 updates at
                        // once. For example, a value of 1 updates directly, while 2 falls through
                        // to the reason check below.
                        if(action.isActionCompleted!=2){
                            storeLevelActionsViewModel.updateActionsCheckedForV1(
                                actionId = action.id,
                                externalSessionId = item.externalSessionId,
                                actionTypeId = action.actionTypeId.toInt(),
                                isChecked = isChecked,
                                isUpdateFromAccuracy = true
                            )
                            // Leaves onClickItem so the reason-gated update below does not run a
                            // second time.
                            return
                        }
                        // Completed actions are only updated when no reason is recorded for them
                        if(storeLevelActionsViewModel.isReasonAvailableForSpecificActionWise(action.id,item.kpiId.toInt())
                            ==0) {
                            storeLevelActionsViewModel.updateActionsCheckedForV1(
                                actionId = action.id,
                                externalSessionId = item.externalSessionId,
                                actionTypeId = action.actionTypeId.toInt(),
                                isChecked = isChecked,
                                isUpdateFromAccuracy = true
                            )
                        }
                    }
                }
            }
        }
        // The accordion callback's string is logged as the category name for the click event.
        val onExpandableGroupClick : (String?) -> Unit = { expand ->
            StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnAccordion(
                screenName = AccuracyFragment::class.simpleName,
                storeId = args.storeLevelKpi.storeId,
                latitude = getLatitudeFromStoreLevelActionsActivity(activity = activity),
                longitude = getLongitudeFromStoreLevelActionsActivity(activity = activity),
                userName = AllavioPreferences.getUserNamePref(activity),
                kpiTypeName = args.storeLevelKpi.kpiName,
                categoryName = expand,
                workFlowVersion = "ACCURACY"
            )
        }
        // The adapter gets the checkbox listener for child rows and the analytics lambda for
        // accordion clicks.
        val accuracyMainAdapter = AccuracyMainAdapter(requireActivity(), checkedClickListener,onExpandableGroupClick)
        // In session-level mode the rows are view-only and the bottom buttons are hidden.
        accuracyMainAdapter.isViewOnly = storeLevelActionsViewModel.isForSessionLevel
        binding.recyclerAccuracy.adapter = accuracyMainAdapter
        binding.bottomBtnLayout.visibility =
            if (storeLevelActionsViewModel.isForSessionLevel) View.GONE else View.VISIBLE
        // Bound to viewLifecycleOwner, so emissions stop when the view is destroyed and binding is
        // valid inside the callback.
        storeLevelActionsViewModel.getAccuracyLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // Rebuilt from scratch on each emission and assigned wholesale to the adapter.
                val list = ArrayList<ExpandableWrapper>()
                binding.lblSelectSKU.text = it.reasonName
                // Button visibility is set once per category, so the last category decides. For
                // example, with categories [unsubmitted, submitted] and not session-level, the
                // submit button ends up hidden and the submitted button visible. With no
                // categories, the buttons keep whatever visibility they had.
                for (categoryWithActions in it.categoryWithActions) {
                    if (!categoryWithActions.isSubmitted) {
                        if (storeLevelActionsViewModel.isForSessionLevel) {
                            binding.submitBtn.root.visibility = View.GONE
                            binding.submittedBtn.root.visibility = View.VISIBLE
                        } else {
                            binding.submitBtn.root.visibility = View.VISIBLE
                            binding.submittedBtn.root.visibility = View.GONE
                        }
                    } else {
                        binding.submitBtn.root.visibility = View.GONE
                        binding.submittedBtn.root.visibility = View.VISIBLE
                    }
                    // An unsubmitted category is editable and starts expanded. A submitted one
                    // starts collapsed and is editable only in session-level mode.
                    val expandableWrapper = ExpandableWrapper(
                        categoryWithActions = categoryWithActions,
                        isEditable = if (categoryWithActions.isSubmitted) {
                            storeLevelActionsViewModel.isForSessionLevel
                        } else {
                            true
                        },
                        isExpanded = !categoryWithActions.isSubmitted,
                        storeId = it.storeId,
                        reasonId = it.reasonId.toInt(),
                        taskId = categoryWithActions.taskId,
                        externalSessionId = categoryWithActions.sessionId,
                        workFlowVersion = args.storeLevelKpi.versionFlow,
                        kpiId = categoryWithActions.kpiId.toString()

                    )
                    list.add(expandableWrapper)
                    // Children follow their group only when expanded, so the adapter list
                    // interleaves group rows with their child rows.
                    if (expandableWrapper.isExpanded){
                        list.addAll(expandableWrapper.childList)
                    }
                }
                accuracyMainAdapter.list = list
                // True only when not session-level and the submit button is showing. It is
                // recomputed on every emission, so each emission that meets this logs a start
                // again.
                isLogTimerForSubmitStarted =
                    binding.bottomBtnLayout.visibility == View.VISIBLE && binding.submitBtn.root.visibility == View.VISIBLE

                if (isLogTimerForSubmitStarted) {
                    StoreLevelActionAnalyticsUtils.logAnalyticsStartTimerForAccuracySubmit()
                }
            }
        )
        binding.submitBtn.root.setOnClickListener {
            // The buttons are swapped before the view model calls, so the screen shows submitted
            // state immediately.
            binding.submitBtn.root.visibility = View.GONE
            binding.submittedBtn.root.visibility = View.VISIBLE
            var sessionList: JSONArray = JSONArray()
            // One submitAccuracyData call per session with the KPI name; the session names are
            // collected into the JSON array sent with both analytics events.
            for(session in args.storeLevelKpi.sessions) {


                storeLevelActionsViewModel.submitAccuracyData(
                       session.sessionId,
                    args.storeLevelKpi.kpiName
                )
                sessionList.put(session.sessionName)

            }
            StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnSubmitAccuracy(
                screenName = AccuracyFragment::class.simpleName,
                storeId = args.storeLevelKpi.storeId,
                latitude = getLatitudeFromStoreLevelActionsActivity(activity = activity),
                longitude = getLongitudeFromStoreLevelActionsActivity(activity = activity),
                userName = AllavioPreferences.getUserNamePref(activity),
                kpiTypeName = args.storeLevelKpi.kpiName,
                categoryJsonList = sessionList
            )
            // Stops the timer as submitted, then the flag is cleared so onDestroyView does not log
            // a second stop.
            StoreLevelActionAnalyticsUtils.logAnalyticsStopTimerForAccuracySubmit(
                screenName = AccuracyFragment::class.simpleName,
                storeId = args.storeLevelKpi.storeId,
                latitude = getLatitudeFromStoreLevelActionsActivity(activity = activity),
                longitude = getLongitudeFromStoreLevelActionsActivity(activity = activity),
                userName = AllavioPreferences.getUserNamePref(activity),
                kpiTypeName = args.storeLevelKpi.kpiName,
                categoryJsonList = sessionList,
                isAccuracySubmitted = true
            )
            isLogTimerForSubmitStarted = false
            // Locks every row. Collapsed groups also pass the lock to their children, because
            // those children are not in the adapter list.
            accuracyMainAdapter.list.forEach { expandableWrapper ->
                expandableWrapper.isEditable = false
                if (!expandableWrapper.isExpanded) expandableWrapper.updateEditableForChildList()
            }
            // Any row may have changed its editable state, so the whole list is redrawn.
            accuracyMainAdapter.notifyDataSetChanged()
            Toast.makeText(requireContext(), "Accuracy Submitted", Toast.LENGTH_LONG).show()
        }
        // Requested after the observer is registered; the result arrives through the LiveData
        // observed above.
        storeLevelActionsViewModel.getAccuracyData(args.storeLevelKpi)
        binding.toolbar.backBtn.setOnClickListener {
            // Pops through the activity's static navHostFragment rather than this fragment's own
            // nav controller.
            StoreLeveActionsActivity.navHostFragment.navController.popBackStack()
        }
    }

    /**
     * Runs before the view model is fetched, so it touches only the binding. submit and submitDone
     * are binding variables, while the labels are set directly, all via
     * StringResourceLanguageUtils.
     */
    private fun initStaticText() {
        binding.apply {
            lblCheckAccuracy.text  =  StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_complete_below_actions)
            lblSelectSKU.text  =  StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_lbl_select_SKU)
            submit =  StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_submit)
            submitDone = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_submit_done)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving with the timer still running logs a stop. isAccuracySubmitted then reflects
        // whether the submitted button was visible at that moment.
        if (isLogTimerForSubmitStarted) {
            var sessionList: JSONArray = JSONArray()
            for(session in args.storeLevelKpi.sessions) {

                sessionList.put(session.sessionName)
            }
            StoreLevelActionAnalyticsUtils.logAnalyticsStopTimerForAccuracySubmit(
                screenName = AccuracyFragment::class.simpleName,
                storeId = args.storeLevelKpi.storeId,
                latitude = getLatitudeFromStoreLevelActionsActivity(activity = activity),
                longitude = getLongitudeFromStoreLevelActionsActivity(activity = activity),
                userName = AllavioPreferences.getUserNamePref(activity),
                kpiTypeName = args.storeLevelKpi.kpiName,
                categoryJsonList = sessionList,
                isAccuracySubmitted = binding.submittedBtn.root.visibility == View.VISIBLE
            )
        }
        // Cleared last because the block above still reads the binding.
        _binding = null
    }
}
