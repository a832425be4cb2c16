package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import allavio.infiviz.R
import allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel
import allavio.infiviz.databinding.FragmentCategoryOsaBinding
import allavio.infiviz.utils.StringResourceLanguageUtils

/**
 * OSA (on-shelf availability) category screen of the modified action flow. It shares the
 * activity's StoreLevelActionsViewModel; checkedSkusForSession looks up the SKUs already marked
 * for a task, session and KPI.
 */
class CategoryOSAFragment : Fragment() {

    lateinit var storeLevelActionsViewModel: StoreLevelActionsViewModel
    private lateinit var binding: FragmentCategoryOsaBinding

    /**
     * (taskId, externalSessionId, kpiId) -> SKUs marked per action.
     */
    val checkedSkusForSession: (String, String, String) -> HashMap<Int, HashSet<Int>> =
        CheckedSkusForSessionFunction(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_osa, container, false)
        storeLevelActionsViewModel = ViewModelProvider(requireActivity())[StoreLevelActionsViewModel::class.java]
        val heading = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_actions)
        binding.heading = heading
        binding.toolbar.setActionTitle(heading)
        binding.toolbar.backBtn.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.apiProgressLayout.root.visibility = View.GONE
        return binding.root
    }
}
