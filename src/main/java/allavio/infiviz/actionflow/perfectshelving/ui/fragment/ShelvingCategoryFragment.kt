/*
 * Opens a shelving category screen from navigation arguments and hands off to the details screen
 * when the view model asks for it. onCreate reads the arguments, copies latitude and longitude
 * into the host activity when it is a PerfectShelvingActivity, and stores the incoming session id
 * on a fragment-scoped PerfectShelvingVM. Each resume asks the view model to fill the category
 * list for the store. The layout is data-bound to that view model, and its uiNavigation LiveData
 * decides between navigating, doing nothing or showing a toast. onCreate must run first because
 * storeId, kpiTitle and viewModel are lateinit and are read by the later callbacks.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import dagger.hilt.android.AndroidEntryPoint

import allavio.infiviz.R
import allavio.infiviz.actionflow.perfectshelving.ui.activity.PerfectShelvingActivity
import allavio.infiviz.actionflow.perfectshelving.ui.utils.UINavigation
import allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM
import allavio.infiviz.databinding.FragmentShelvingCategoryBinding
import allavio.infiviz.starttour.createSession.models.ActionItem
import allavio.infiviz.utils.StringResourceLanguageUtils

@AndroidEntryPoint
class ShelvingCategoryFragment : Hilt_ShelvingCategoryFragment() {

    private lateinit var viewModel: PerfectShelvingVM
    private lateinit var storeId: String
    private lateinit var kpiTitle: String
    private lateinit var binding: FragmentShelvingCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PerfectShelvingVM::class.java)

        storeId = ShelvingCategoryFragmentArgs.fromBundle(requireArguments()).storeId
        // kpiTitle holds the kpiId argument and is later forwarded unchanged to the details
        // direction.
        kpiTitle = ShelvingCategoryFragmentArgs.fromBundle(requireArguments()).kpiId

        if (activity is PerfectShelvingActivity) {
            (activity as PerfectShelvingActivity).latitude =
                ShelvingCategoryFragmentArgs.fromBundle(requireArguments()).latitude?.toDouble()
            (activity as PerfectShelvingActivity).longitude =
                ShelvingCategoryFragmentArgs.fromBundle(requireArguments()).longitude?.toDouble()
        }

        val externalSessionId = ShelvingCategoryFragmentArgs.fromBundle(requireArguments()).sessionId

        // Only the emptiness of this value is used here, as the last argument of the details
        // direction.
        viewModel.externalSessionId = externalSessionId

    }

    override fun onResume() {
        super.onResume()
        // The category UI is rebuilt on every resume, so it also refreshes when the user returns
        // to this screen from the back stack.
        viewModel.populateCategoryUI(storeId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShelvingCategoryBinding.inflate(inflater)
        // Binding to the view lifecycle stops LiveData updates to views once the view is
        // destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.heading =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_perfect_shelving)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }
        viewModel.uiNavigation.observe(viewLifecycleOwner, {
            when (it) {
                is UINavigation.NavigateToDetailsScreen<*> -> {
                    // A null ActionItem or null fields fall back to empty strings; the last
                    // argument is true only when a non-empty session id came in, so "" gives false
                    // and "abc" gives true.
                    val actions = ShelvingCategoryFragmentDirections.actionActionsCategoryFragmentToShelvingDetailsFragment(
                        (it.data as ActionItem?)?.externalSessionId ?: "", storeId, kpiTitle,
                        (it.data as ActionItem?)?.category ?: "", viewModel.externalSessionId.isNotEmpty()
                    )
                    Navigation.findNavController(binding.root).navigate(actions)
                    // The view model is told navigation finished only after navigate() has been
                    // called.
                    viewModel.onNavigationCompleted()
                }
                is UINavigation.NavigateToNone -> {

                }
                else -> {
                    // Any navigation value other than the two handled above ends here and only
                    // shows a short localized message.
                    Toast.makeText(
                            binding.root.context,
                            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_cannot_navigate),
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }
}
