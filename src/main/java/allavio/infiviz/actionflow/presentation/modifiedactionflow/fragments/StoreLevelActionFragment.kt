/*
 * Shows the list of KPIs for one store, or for one session when the shared ViewModel is in
 * session-level mode, and sends each tap on a KPI to the accuracy, pricing, category or
 * perfect-shelving screen. onCreateView gets the ViewModel scoped to the host activity, so other
 * fragments of that activity share its state. onViewCreated then sets up the adapter and LiveData
 * observers, retries failed actions and checks submission status. onResume reloads the KPIs each
 * time the fragment comes back to the foreground, which refreshes the list after returning from a
 * destination screen.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import dagger.hilt.android.AndroidEntryPoint

import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.data.model.StoreLevelKpi
import allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.KPIListAdapter
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getJsonArrayOfCategoryNameFromSessionsWithActionId
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getLatitudeFromStoreLevelActionsActivity
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getLongitudeFromStoreLevelActionsActivity
import allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel
import allavio.infiviz.analytics.mixpanel.actions.StoreLevelActionAnalyticsUtils
import allavio.infiviz.databinding.FragmentStoreLevelActionBinding
import allavio.infiviz.utils.StringResourceLanguageUtils

@AndroidEntryPoint
class StoreLevelActionFragment : Hilt_StoreLevelActionFragment() {
    /**
     * Created in onCreateView, so any access before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentStoreLevelActionBinding
    lateinit var storeLevelActionsViewModel: StoreLevelActionsViewModel


    lateinit var storeId:String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoreLevelActionBinding.inflate(inflater, container, false)
        // Scoped to requireActivity(), so every fragment that asks the same activity for this
        // class gets the same instance and sees the same mode flags and session data.
        storeLevelActionsViewModel = ViewModelProvider(requireActivity()).get(StoreLevelActionsViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStaticText()

        val adapter = KPIListAdapter()
        // In session-level mode the adapter is told the list is view-only.
        adapter.isViewOnly = storeLevelActionsViewModel.isForSessionLevel
        binding.recyclerKpi.setAdapter(adapter)
        // Runs after initStaticText, so a known session name replaces the default title that was
        // just set.
        if (storeLevelActionsViewModel.sessionName != null) {
            binding.setHeading(storeLevelActionsViewModel.sessionName)
        }
        // Each emission replaces the whole list and redraws every row.
        storeLevelActionsViewModel.getStoreLevelKpiLiveData().observe(viewLifecycleOwner){
                adapter.kpiList = it!!
            adapter.notifyDataSetChanged()

        }

        // A missing "store_id" extra becomes an empty string, so the calls below always receive a
        // non-null id.
        storeId = if (requireActivity().intent.getStringExtra("store_id") == null) {
            ""
        } else {
            requireActivity().intent.getStringExtra("store_id")!!
        }

        // Runs every time the view is created, including after coming back from the back stack.
        storeLevelActionsViewModel.retryActionForFailedActions(storeId,requireContext())

        // Store-level mode checks whether the same action was already submitted for this store.
        // Session-level mode asks for the uploaded state of the whole action bucket instead.
        if(!storeLevelActionsViewModel.isForSessionLevel){
            storeLevelActionsViewModel.hasSameActionSubmittedForSpecificSession(storeId)
        }
        else{
            storeLevelActionsViewModel.getActionBucketUploadedAll()
        }
        // The disabled evidence button is drawn at half opacity so it reads as inactive.
        binding.btnEvidenceDisable.root.setAlpha(0.5f)

        // Keeps exactly one of the two evidence buttons visible: the real one when the value is
        // true, the dimmed placeholder otherwise.
        storeLevelActionsViewModel.evidenceButtonEnableLiveData.observe(viewLifecycleOwner){
            if(it){
                binding.evidenceBtn.root.setVisibility(View.VISIBLE)
                binding.btnEvidenceDisable.root.setVisibility(View.GONE)
            }
            else{
                binding.evidenceBtn.root.setVisibility(View.GONE)
                binding.btnEvidenceDisable.root.setVisibility(View.VISIBLE)
            }
        }

        adapter.setOnKPIListListener(object : KPIListAdapter.OnKPIListListener{


            override fun onCheckAccuracyClick(storeLevelKpi: StoreLevelKpi) {
                // The analytics event is logged before the check, so every tap is recorded, even
                // one that only ends in a toast.
                StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnCheckAccuracy(StoreLevelActionFragment::class.java.simpleName,storeId,getLatitudeFromStoreLevelActionsActivity(activity),getLongitudeFromStoreLevelActionsActivity(activity),AllavioPreferences.getUserNamePref(activity),storeLevelKpi.kpiName,
                    getJsonArrayOfCategoryNameFromSessionsWithActionId(storeLevelKpi.sessions))

                // KPIs with no sessions, or with any session that has no options, show a toast
                // instead of opening the accuracy screen.
                if(isKpiWithoutActions(storeLevelKpi)){

                    Toast.makeText(context,"Accuracy check not required",Toast.LENGTH_LONG).show()
                }

                else{
                    val action = StoreLevelActionFragmentDirections.actionStoreLevelActionFragmentToAccuracyFragment(storeLevelKpi)
                    Navigation.findNavController(binding.root).navigate(action)

                }

            }

            override fun onTakeAction(storeLevelKpi: StoreLevelKpi) {
                StoreLevelActionAnalyticsUtils.logAnalyticsEventForClickOnTakeActions(StoreLevelActionFragment::class.java.simpleName,storeId,getLatitudeFromStoreLevelActionsActivity(activity),getLongitudeFromStoreLevelActionsActivity(activity),AllavioPreferences.getUserNamePref(activity),storeLevelKpi.kpiName,
                    getJsonArrayOfCategoryNameFromSessionsWithActionId(storeLevelKpi.sessions))

                if(isKpiWithoutActions(storeLevelKpi)){

                    Toast.makeText(context,"No actions required",Toast.LENGTH_LONG).show()
                }
                else{

                    // Opening an action requires accuracy to be submitted first unless one of
                    // these holds: the KPI name is in this optional list, accuracy was already
                    // submitted, or the fragment is in session-level mode. For example, a
                    // store-level KPI not in the list with isAccuracySubmitted false only shows
                    // the toast.
                    val kpiNameListOptionalFOrAccuracy = AllavioPreferences.getKpiNameListOptionalFOrAccuracy(requireContext())


                    if(!kpiNameListOptionalFOrAccuracy.contains(storeLevelKpi.kpiName) && !storeLevelKpi.isAccuracySubmitted && !storeLevelActionsViewModel.isForSessionLevel){
                        Toast.makeText(requireContext(), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_toast_please_submit_accuracy),Toast.LENGTH_LONG).show()
                    }

                    else{
                        // versionFlow is lowercased before matching, so "V3-Modified" matches
                        // "v3-modified". A value that matches no branch does nothing.
                        when(storeLevelKpi.versionFlow.lowercase()){
                            "v1-tabular", "v1"-> {
                                val action  = StoreLevelActionFragmentDirections.actionStoreLevelActionFragmentToPricingFragment(storeLevelKpi)
                                Navigation.findNavController(binding.root).navigate(action)
                            }

                            "v3"->{
                                // The KPI percentage is converted to Float for the navigation
                                // argument.
                                val action  = StoreLevelActionFragmentDirections.actionStoreLevelActionFragmentToCategoryFragment(storeLevelKpi,storeLevelKpi.kpiPercentage.toFloat())
                                Navigation.findNavController(binding.root).navigate(action)
                            }

                            "v3-modified"->{
                                // A null sessionId is passed as an empty string, and the
                                // coordinates are passed as strings.
                                val action  = StoreLevelActionFragmentDirections.actionStoreLevelActionFragmentToPerfectShelvingNav(storeId,storeLevelKpi.kpiTitle,if(storeLevelActionsViewModel.sessionId == null) "" else storeLevelActionsViewModel.sessionId!!,(getLatitudeFromStoreLevelActionsActivity(activity)).toString(),(getLongitudeFromStoreLevelActionsActivity(activity).toString()))
                                Navigation.findNavController(binding.root).navigate(action)

                            }

                        }

                    }

                }

            }

        })
        binding.evidenceBtn.root.setOnClickListener {

            val action  = StoreLevelActionFragmentDirections.actionStoreLevelActionFragmentToEvidenceCategoryFragment(storeId)
            Navigation.findNavController(binding.root).navigate(action)
        }

        // In store-level mode a tap on the disabled button explains that actions must be submitted
        // first. In session-level mode the tap does nothing.
        binding.btnEvidenceDisable.root.setOnClickListener {

            if(!storeLevelActionsViewModel.isForSessionLevel){
                Toast.makeText(requireContext(), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_toast_please_submit_actions),Toast.LENGTH_SHORT).show()
            }

        }

        // Finishes the whole activity instead of popping the fragment back stack.
        binding.toolbar.backBtn.setOnClickListener{ requireActivity().finish() }
    }

    private fun initStaticText() {
        binding.setHeading(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_lbl_title))
        binding.setBtnText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_evidence_images))

    }

    override fun onResume() {
        super.onResume()
        // Reads the intent again into a local that shadows the storeId field, with the same
        // fallback to an empty string.
        val storeId = if (requireActivity().intent.getStringExtra("store_id") == null) {
            ""
        } else {
            requireActivity().intent.getStringExtra("store_id")
        }

            // Session-level mode loads KPIs for this store and the ViewModel's current sessionId.
            // Store-level mode loads every KPI for the store.
            if(storeLevelActionsViewModel.isForSessionLevel){
                storeLevelActionsViewModel.getSessionLevelKpis(storeId!!,storeLevelActionsViewModel.sessionId!!)
            }

            else{
                storeLevelActionsViewModel.getStoreLevelKpis(storeId!!)

            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns true when the KPI has no sessions at all, or when any one session has an empty
     * options list. For example, sessions with 2 and 0 options give true, while 2 and 3 give
     * false. The fragment uses this result to block both the accuracy and take-action paths.
     */
    fun isKpiWithoutActions(kpi: StoreLevelKpi):Boolean{
        if(kpi.sessions.isEmpty()){
            return true
        }
        else{
            for(sessionData in kpi.sessions){
                if(sessionData.options.isEmpty()){
                    return true
                }

            }

        }

        return false
    }


    companion object {
        private val TAG = StoreLevelActionFragment::class.java.simpleName
    }
}
