/*
 * Renders one reason step of the OSA screen as a flat list: each category row is followed by its
 * SKU rows, built from the reasons held in the parent's view model. Checks made in the list go
 * straight to that view model. The parent calls render to refresh the page after recomputing or
 * submitting, and the page itself keeps only its step, in its arguments.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.OSAAdapter
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper
import allavio.infiviz.actionflow.uiutils.OnCheckedClickListener
import allavio.infiviz.databinding.FragmentCategoryQuestionsBinding

/**
 * One page of the OSA screen (CategoryOSAFragment): for one reason step, the SKUs of each
 * category (session) of the KPI, checked for that reason, or on the last page (reason -1) for
 * the action done.
 */
class CategoryQuestionsFragment : Fragment() {

    /**
     * Non-null only while the view exists. render treats null as nothing to draw, so the parent
     * may call it on pages whose views are gone.
     */
    private var binding: FragmentCategoryQuestionsBinding? = null
    private lateinit var adapter: OSAAdapter

    /**
     * The page must be a child of CategoryOSAFragment; under any other parent this cast throws.
     */
    private val osaFragment get() = requireParentFragment() as CategoryOSAFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pageBinding = FragmentCategoryQuestionsBinding.inflate(inflater, container, false)
        val viewModel = osaFragment.storeLevelActionsViewModel
        adapter = OSAAdapter(requireActivity(), object : OnCheckedClickListener<ExpandableWrapper> {
            override fun onClickItem(view: View?, item: ExpandableWrapper, isChecked: Boolean) {
                // Rows without an action are ignored.
                val action = item.actionsRecommendedLite ?: return
                // Reason id -1 marks the action itself as completed. Any other reason marks the
                // SKU as checked for that reason, together with the store, task, session and KPI.
                if (item.reasonId == -1) {
                    viewModel.updateActionsCCompletedForV3(action.actionId, item.externalSessionId, action.actionTypeId.toInt(), isChecked)
                } else {
                    viewModel.updateActionsCheckedForV3(action.actionId, action.actionTypeId.toInt(), item.reasonId, item.storeId,
                        item.taskId, item.externalSessionId, item.kpiId, isChecked)
                }
            }
        }) { _, _ -> }
        // In the session-level view the list is read only.
        adapter.isViewOnly = viewModel.isForSessionLevel
        pageBinding.recyclerCategory.adapter = adapter
        binding = pageBinding
        // Draws at once, because the parent may have recomputed before this view existed.
        render()
        return pageBinding.root
    }

    /**
     * Lists the page's categories, each with its SKUs, as SelectionUtils last worked them out.
     */
    fun render() {
        if (binding == null) return
        val viewModel = osaFragment.storeLevelActionsViewModel
        val step = requireArguments().getInt(STEP)
        // If no reason has this step, the list stays as it was.
        val reason = viewModel.getReasonsWithCategoryLiveData().value?.firstOrNull { it.step == step } ?: return
        val list = ArrayList<ExpandableWrapper>()
        for (category in reason.categoryWithActions) {
            // A category stays editable only if neither its data nor this screen's submitted set
            // marks its session as submitted. For example, a session id returned by a submit turns
            // the category read-only on the next render.
            val wrapper = ExpandableWrapper(
                categoryWithActions = category,
                isExpanded = true,
                isEditable = !category.isActionSubmitted && !viewModel.submittedSessionIdsSet.contains(category.sessionId),
                storeId = reason.storeId,
                reasonId = reason.reasonId.toInt(),
                taskId = category.taskId,
                externalSessionId = category.sessionId,
                workFlowVersion = osaFragment.args.storeLevelKpi.versionFlow,
                kpiId = category.kpiId.toString()
            )
            list.add(wrapper)
            // Each category row is followed directly by its children, since the rows start
            // expanded.
            list.addAll(wrapper.childList)
        }
        adapter.list = list
        // The whole list is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val STEP = "step"

        /**
         * The step goes into the arguments so it survives the fragment being recreated.
         */
        fun newInstance(step: Int) = CategoryQuestionsFragment().apply {
            arguments = Bundle().apply { putInt(STEP, step) }
        }
    }
}
