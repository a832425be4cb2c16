/*
 * Shows the perfect-shelving screen for one store and category. It copies the navigation arguments
 * into a fragment-scoped PerfectShelvingVM, then hosts an image page and an actions page in a
 * ViewPager, with an indicator that slides under the tabs. Two LiveData streams from the view
 * model drive the submit button: uiState switches the progress bar and the submit/submitted
 * buttons, and buttonUIState sets the button's alpha, which the click handler reads to decide
 * whether to submit. A submit-duration analytics timer is stopped on submit and restarted on
 * upload error; if still open when the fragment is destroyed, it is stopped with a not-submitted
 * flag.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.perfectshelving.ui.fragment.shelving_details.ImageShelvingDetailsFragment
import allavio.infiviz.actionflow.perfectshelving.ui.fragment.shelving_details.ShelvingActionsFragment
import allavio.infiviz.actionflow.perfectshelving.ui.utils.ButtonUIState
import allavio.infiviz.actionflow.perfectshelving.ui.utils.UIState
import allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getJsonArrayOfCategoryNameFromActions
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.getLatitudeFromPerfectShelvingActivity
import allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel
import allavio.infiviz.analytics.mixpanel.actions.StoreLevelActionAnalyticsUtils
import allavio.infiviz.databinding.FragmentShelvingDetailsBinding
import allavio.infiviz.starttour.createSession.adapters.TabAdapter
import allavio.infiviz.utils.StringResourceLanguageUtils

@AndroidEntryPoint
class ShelvingDetailsFragment : Hilt_ShelvingDetailsFragment() {

    /**
     * Holds the tab adapter built in setupViewPager; null until the view has been created.
     */
    private var adapter: TabAdapter? = null
    private lateinit var binding: FragmentShelvingDetailsBinding
    private lateinit var viewModel: PerfectShelvingVM
    private lateinit var storeLevelActionsViewModel: StoreLevelActionsViewModel
    /**
     * Pixel width of one tab's share of the tab bar, used as the indicator's width and as the step
     * for its margin while paging; stays 0 until the posted layout pass in setupViewPager runs, so
     * scrolling before that leaves the margin at 0.
     */
    private var indicatorWidth = 0
    /**
     * One Toast is built lazily from the binding's context and reused, so repeated taps replace
     * its text instead of stacking toasts; binding must be set before its first use.
     */
    private val toast: Toast by lazy {
        Toast.makeText(binding.root.context, "", Toast.LENGTH_SHORT)
    }
    /**
     * True only after an upload error restarts the submit timer; cleared again on submit, and
     * checked in onDestroy so that open timer gets a closing stop event.
     */
    var isLogTimerForSubmitStarted = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShelvingDetailsBinding.inflate(layoutInflater)
        binding.lifecycleOwner = viewLifecycleOwner
        // Fragment-scoped, so each new fragment instance gets its own view model; the arguments
        // are assigned before setKpiId and initPerfectShelvingVM are called.
        viewModel = ViewModelProvider(this).get(PerfectShelvingVM::class.java)
        viewModel.externalSessionId = ShelvingDetailsFragmentArgs.fromBundle(requireArguments()).externalSessionId
        viewModel.storeId = ShelvingDetailsFragmentArgs.fromBundle(requireArguments()).storeId
        viewModel.categoryName = ShelvingDetailsFragmentArgs.fromBundle(requireArguments()).categoryName
        viewModel.setKpiId()
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity.
        storeLevelActionsViewModel = ViewModelProvider(requireActivity())[StoreLevelActionsViewModel::class.java]
        viewModel.isPreviousDaySession = (
            ShelvingDetailsFragmentArgs.fromBundle(requireArguments()).isPreviousDaySession
        )
        viewModel.initPerfectShelvingVM()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStaticText()
        binding.topBar.backBtn.setOnClickListener {
            Navigation.findNavController(it)
                .popBackStack()
        }
        setupViewPager()
        // Starts with the disabled look until buttonUIState reports SubmitEnabled.
        binding.submitBtn.root.alpha = 0.5F
        // Sessions already submitted show the submitted badge in place of the submit button.
        if (viewModel.actionsSubmitted) {
            binding.submitBtn.root.visibility = View.GONE
            binding.submittedBtn.root.visibility = View.VISIBLE
            isLogTimerForSubmitStarted = false
        } else {
            binding.submitBtn.root.visibility = View.VISIBLE
            binding.submittedBtn.root.visibility = View.GONE
        }
        // Runs after the submitted check and overrides it: previous-day sessions show neither
        // button, so nothing can be submitted.
        if (viewModel.isPreviousDaySession) {
            binding.submitBtn.root.visibility = View.GONE
            binding.submittedBtn.root.visibility = View.GONE
        }
        binding.submitBtn.root.setOnClickListener {
            // A half-transparent button means not all actions are answered yet
            if (it.alpha == 0.5f) {
                showToast(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_please_answer_all_actions_to_submit)).show()
            } else {
                // INVISIBLE keeps the button's space in the layout while the progress bar shows,
                // and a hidden button cannot take a second tap during the upload.
                binding.progressBar.visibility = View.VISIBLE
                it.visibility = View.INVISIBLE

                // Closes the submit timer with the submitted flag true, passing the store, the
                // user name and the categories of this store's shelving actions.
                StoreLevelActionAnalyticsUtils.logAnalyticsStopTimerForActionSubmit(
                    ShelvingActionsFragment::class.simpleName,
                    viewModel.storeId,
                    getLatitudeFromPerfectShelvingActivity(activity),
                    getLatitudeFromPerfectShelvingActivity(activity),
                    AllavioPreferences.getUserNamePref(context),
                    "PerfectShelving",
                    getJsonArrayOfCategoryNameFromActions(viewModel.getCategoryForShelving(viewModel.storeId)),
                    true,
                    "v3-modified"
                )
                isLogTimerForSubmitStarted = false
                // The actions are marked submitted right after the upload starts; if the upload
                // fails, the UploadError branch sets the flag back to false.
                viewModel.uploadActionsForShelving()
                viewModel.actionsSubmitted(true)

            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is UIState.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is UIState.UploadSuccess -> {
                    binding.submitBtn.root.visibility = View.GONE
                    binding.submittedBtn.root.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                is UIState.UploadError -> {
                    // On a failed upload the submit button returns, the submitted flag reverts,
                    // and a new timer starts, so the next attempt or leaving the screen is
                    // measured from here.
                    binding.submitBtn.root.visibility = View.VISIBLE
                    binding.submittedBtn.root.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    viewModel.actionsSubmitted(false)
                    StoreLevelActionAnalyticsUtils.logAnalyticsStartTimerForActionSubmit()
                    isLogTimerForSubmitStarted = true
                }
                is UIState.Success -> {
                    // Once data has loaded, the view model re-checks whether all actions are
                    // answered, which in turn emits on buttonUIState.
                    binding.progressBar.visibility = View.GONE
                    viewModel.checkForSubmitButton()
                }
                else -> {}
            }
        }

        viewModel.buttonUIState.observe(viewLifecycleOwner) {
            when (it) {
                is ButtonUIState.SubmitEnabled -> {
                    // These exact alpha values matter because the click handler treats alpha 0.5f
                    // as the disabled state.
                    binding.submitBtn.root.alpha = 1.0F
                }
                is ButtonUIState.SubmitDisabled -> {
                    binding.submitBtn.root.alpha = 0.5F
                }
            }
        }
    }

    private fun initStaticText() {
        binding.heading = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_perfect_shelving)
        binding.submitText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_submit)
        binding.submittedText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_submit_done)
    }

    private fun setupViewPager() {
        val fragmentAdapter =
            TabAdapter(childFragmentManager)
        adapter = fragmentAdapter
        // The order of addFragment fixes the page indices: the image page is 0 and the actions
        // page is 1, which onPageSelected relies on.
        fragmentAdapter.addFragment(
            ImageShelvingDetailsFragment.newInstance(),
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_image)
        )
        fragmentAdapter.addFragment(
            ShelvingActionsFragment.newInstance(),
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_actions)
        )

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val params = binding.indicator.layoutParams as FrameLayout.LayoutParams
                // The indicator follows the finger. With indicatorWidth 300 and a swipe halfway
                // from page 0 (position 0, offset 0.5), the margin is 150; fully on page 1 it is
                // 300.
                params.marginStart = ((position + positionOffset) * indicatorWidth).toInt()
                binding.indicator.layoutParams = params
            }

            override fun onPageSelected(position: Int) {
                // Logs only when the actions page, index 1, becomes selected; returning to the
                // image page logs nothing.
                if(position==1) {
                    StoreLevelActionAnalyticsUtils.logAnalyticsEventForScrollingToActionScreenFromImageScreen(
                        ShelvingDetailsFragment::class.simpleName,
                        viewModel.storeId,
                        getLatitudeFromPerfectShelvingActivity(activity),
                        getLatitudeFromPerfectShelvingActivity(activity),
                        AllavioPreferences.getUserNamePref(context)
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.viewPager.adapter = fragmentAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // post waits until tabLayout has been measured, so its width is non-zero. For example,
        // width 600 with two tabs gives an indicatorWidth of 300.
        binding.tabLayout.post {
            val tabWidth = binding.tabLayout.width
            indicatorWidth = tabWidth / binding.tabLayout.tabCount
            val params = binding.indicator.layoutParams as FrameLayout.LayoutParams
            params.width = indicatorWidth
            binding.indicator.layoutParams = params
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the answers on every pause, so they are kept when the user navigates away or the
        // app goes to the background.
        viewModel.saveStateOfAnswer()
    }

    /**
     * Only sets the text and returns the shared toast; the caller decides when to call show.
     */
    private fun showToast(message: String): Toast {
        toast.setText(message)
        return toast
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only if a timer restarted after a failed upload is still open. It stops that timer
        // with the submitted flag false, using the same arguments as the submit path.
        if (isLogTimerForSubmitStarted) {
            StoreLevelActionAnalyticsUtils.logAnalyticsStopTimerForActionSubmit(
                ShelvingActionsFragment::class.simpleName,
                viewModel.storeId,
                getLatitudeFromPerfectShelvingActivity(activity),
                getLatitudeFromPerfectShelvingActivity(activity),
                AllavioPreferences.getUserNamePref(context),
                "PerfectShelving",
                getJsonArrayOfCategoryNameFromActions(viewModel.getCategoryForShelving(viewModel.storeId)),
                false,
                "v3-modified"
            )
        }
    }
}
