package allavio.infiviz.actionflow.perfectshelving.ui.utils

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import allavio.infiviz.R
import allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM
import allavio.infiviz.database.actions.PositionalData
import allavio.infiviz.databinding.LayoutActionsBottomSheetBinding

/**
 * Bottom sheet for the recommended action at one shelf position. The host supplies the analytics
 * callbacks. The defaults give the no-argument constructor the system uses to recreate the sheet
 * after a configuration change; such a sheet has no data and closes in onViewCreated.
 */
class ActionsBottomDialog(
        private val positionalData: PositionalData = PositionalData(imageId = 0, coordinates = null),
        private val closeButtonAnalytics: () -> Unit = {},
        private val checkResponseAnalytics: () -> Unit = {},
        private val stopTimerForResponseAnalytics: (Boolean) -> Unit = {}
) : BottomSheetDialogFragment() {

    private lateinit var binding: LayoutActionsBottomSheetBinding

    private var isTimerStarted = false

    private lateinit var viewModel: PerfectShelvingVM

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = LayoutActionsBottomSheetBinding.inflate(layoutInflater)

        // The view model is taken from the grandparent fragment, so this sheet shares state with
        // it. It must be shown two fragment levels below that owner, or requireParentFragment
        // throws.
        viewModel =
            ViewModelProvider(requireParentFragment().requireParentFragment()).get(
                PerfectShelvingVM::class.java
            )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system without its position: it closes as the close button does, so the
        // box turns red again and a tap reopens the sheet.
        if (savedInstanceState != null) {
            viewModel.refreshBoundingBox()
            dismiss()
            return
        }
        // The response timer counts as running once the view exists. It is cleared after the first
        // answer, so a later close does not stop it again with false.
        isTimerStarted = true
        binding.closeBtn.setOnClickListener {
            if (isTimerStarted) stopTimerForResponseAnalytics(false)
            closeButtonAnalytics()
            viewModel.refreshBoundingBox()
            dismiss()
        }

        binding.skuCountTv.text = positionalData.sequenceNumber

        // If no action matches imageId and actionId, null is passed and the container shows no
        // item.
        binding.actionsContainer.setItemViewModel(
                viewModel.getRecommendedActionForActionId(positionalData.imageId, positionalData.actionId)
                        ?.let { action ->
                            ShelvingActionsRecommendedViewItem(
                                    action,
                                    Uri.parse(positionalData.skuPackShot).toString(),
                                    false,
                                    onItemChanged = {
                                        checkResponseAnalytics()
                                        stopTimerForResponseAnalytics(true)
                                        isTimerStarted = false
                                        viewModel.refreshBoundingBox()
                                        viewModel.refreshUI()
                                        viewModel.checkForSubmitButton()
                                    }
                            )
                        }
        )
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

}
