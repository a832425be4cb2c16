/*
 * Shows a shimmer until the shared ViewModel's selfieGuidelines first emits. Each emission then
 * rebuilds the numbered list from scratch. The button reads the stored mode of verification on
 * every click, so a change in the mode applies without recreating the screen.
 */
package allavio.infiviz.selfieattendance.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.databinding.FragmentSelfieGuidelinesBinding
import allavio.infiviz.databinding.LayoutSelfieGuidelinesItemsBinding
import allavio.infiviz.network.pojo.res.selfieattendance.GetUserSelfieResponse

/**
 * Start screen of SelfieAttendanceActivity (selfie_attendance_nav): the selfie guidelines that
 * GetUserSelfies saved; Take selfie opens the camera of the config's mode of verification.
 */
class SelfieGuidelinesFragment : Fragment() {

    private lateinit var binding: FragmentSelfieGuidelinesBinding
    private val activityViewModel: SelfieViewModel by lazy {
        ViewModelProvider(requireActivity())[SelfieViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelfieGuidelinesBinding.inflate(inflater, container, false)
        // The shimmer runs until showGuidelines is first called. An empty list stops it and leaves
        // the container empty.
        binding.shimmerViewContainer.startShimmer()
        binding.takeSelfieBtn.setOnClickListener {
            // Any mode other than exactly "on_device", including a missing one, leads to the
            // on-cloud camera.
            val onDevice = AllavioPreferences.getSelfieModeOfVerification(requireContext()) == "on_device"
            findNavController().navigate(
                if (onDevice) R.id.action_selfieGuidelinesFragment_to_onDeviceSelfieCameraFragment
                else R.id.action_selfieGuidelinesFragment_to_onCloudSelfieCameraFragment
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityViewModel.selfieGuidelines.observe(viewLifecycleOwner) { showGuidelines(it) }
    }

    private fun showGuidelines(guidelines: ArrayList<GetUserSelfieResponse.Guidelines>) {
        binding.shimmerViewContainer.stopShimmer()
        binding.shimmerViewContainer.visibility = View.GONE
        // Clearing first makes a later emission replace the items instead of appending to them.
        binding.selfieGuidelineItemContainer.removeAllViews()
        guidelines.forEachIndexed { index, guideline ->
            val item = LayoutSelfieGuidelinesItemsBinding.inflate(layoutInflater, binding.selfieGuidelineItemContainer, true)
            // Numbering starts at one, so the item at index 0 shows "1".
            item.guidelineNumber.text = (index + 1).toString()
            item.selfieGuidelineTitle.text = guideline.title
            item.selfieGuidelineDesc.text = guideline.description
        }
    }
}
