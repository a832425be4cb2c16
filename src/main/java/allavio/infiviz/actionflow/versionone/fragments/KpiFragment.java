package allavio.infiviz.actionflow.versionone.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import allavio.infiviz.IntentConstants;
import allavio.infiviz.R;
import allavio.infiviz.actionflow.ActionActivityViewModel;
import allavio.infiviz.actionflow.adapters.KpiListAdapter;
import allavio.infiviz.database.actions.ActionsBucket;
import allavio.infiviz.databinding.FragmentKpiBinding;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.utils.StringResourceLanguageUtils;

/**
 * Start screen of the v1 action flow (action_nav): the KPI buckets of the session. A bucket with
 * recommended actions opens KPIDetailFragment; the evidence button, while any bucket still has
 * actions, opens the camera for the session's evidence photos (the first time) and then
 * EvidenceSessionFragment.
 */
public class KpiFragment extends Fragment {

    private static final int KPI_CAMERA_REQ = 321;

    /**
     * Shared with ActionActivity and the other fragments of the flow (read by
     * HomeButtonClickListener).
     */
    ActionActivityViewModel viewModel;
    private FragmentKpiBinding binding;
    private KpiListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kpi, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(ActionActivityViewModel.class);

        binding.setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_actions));
        binding.topBar.backBtn.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.backToHomeBtn.backToHomeTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_back_to_home));
        binding.backToHomeBtn.getRoot().setOnClickListener(new HomeButtonClickListener(this));
        String evidenceText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_evidence_images);
        binding.setBtnText(evidenceText);
        binding.evidenceBtn.getRoot().setOnClickListener(v -> {
            if (viewModel.hasKpiImages()) {
                showEvidence();
            } else {
                // No evidence photos yet: the camera takes them first.
                IntentConstants.goToCameraActivityFromKpi(this, viewModel.fetchCurrentSession(viewModel.getExternalId()),
                        viewModel.fetchStoreName(), viewModel.getExternalId(), KPI_CAMERA_REQ);
            }
        });

        adapter = new KpiListAdapter(this::onBucketClicked);
        binding.rvItemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvItemsList.setAdapter(adapter);

        viewModel.getActionBucketDataObserver().observe(getViewLifecycleOwner(), buckets -> {
            adapter.replaceItems(buckets);
            boolean evidenceEnabled = adapter.getCaptureBtnEnable();
            binding.evidenceBtn.getRoot().setVisibility(evidenceEnabled ? View.VISIBLE : View.GONE);
            binding.evidenceDisabledBtn.getRoot().setVisibility(evidenceEnabled ? View.GONE : View.VISIBLE);
        });
        viewModel.fetchActionDetails();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KPI_CAMERA_REQ && resultCode == Activity.RESULT_OK) {
            viewModel.updateImages(((Session) data.getSerializableExtra(IntentConstants.SESSION)).getImageDirections());
            showEvidence();
        }
    }

    private void showEvidence() {
        NavHostFragment.findNavController(this).navigate(KpiFragmentDirections.actionKpiFragmentToEvidenceSessionFragment());
    }

    private void onBucketClicked(View view, ActionsBucket bucket) {
        NavHostFragment.findNavController(this).navigate(KpiFragmentDirections.actionKpiFragmentToKPIDetailFragment(bucket.getId()));
    }
}
