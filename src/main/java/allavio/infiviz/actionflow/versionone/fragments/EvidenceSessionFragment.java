/*
 * Wires the layout to the activity-scoped ActionActivityViewModel. fetchActionImages delivers the
 * session to showSession, which refreshes the adapter, the invalid-image cards and the buttons.
 * Upload starts SyncActionService and shows the uploading state, and each UPLOAD_ACTION broadcast
 * the service sends makes the fragment fetch the images again. The receiver is registered in
 * onCreateView and unregistered in onDestroyView, so these two calls must stay paired. The field
 * session is shared by showSession, showButtons and the IInvalidCard callbacks.
 */
package allavio.infiviz.actionflow.versionone.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.ActionActivityViewModel;
import allavio.infiviz.constants.SessionSyncStatus;
import allavio.infiviz.databinding.EvidenceFragmentBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.image.models.InvalidImageModel;
import allavio.infiviz.image.viewmodels.BaseViewModel;
import allavio.infiviz.services.SyncActionService;
import allavio.infiviz.starttour.IInvalidCard;
import allavio.infiviz.starttour.InvalidCardHelpers;
import allavio.infiviz.starttour.flowenums.ScreenFlowEnums;
import allavio.infiviz.starttour.session.adapters.PhotosAdapter;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

/**
 * Evidence photos of the action session (v1 action flow, opened from KpiFragment). Shows the
 * photos with the on-device invalid / poor-quality cards and sends them with Upload; recognised
 * invalid photos go to the activity's view model, whose observer (ActionActivity) opens
 * InvalidImageFragment.
 */
public class EvidenceSessionFragment extends Fragment implements IInvalidCard {

    private EvidenceFragmentBinding binding;
    private ActionActivityViewModel viewModel;
    private InvalidCardHelpers helpers;
    private PhotosAdapter adapter;
    /**
     * Starts as an empty Session, so building the adapter and calling showButtons work before the
     * first emission arrives.
     */
    private Session session = new Session();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.evidence_fragment, container, false);
        // Scoped to the activity, so this fragment and its host activity see the same instance and
        // data.
        viewModel = new ViewModelProvider(requireActivity()).get(ActionActivityViewModel.class);

        String heading = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_evidence_images);
        binding.setHeadingTxt(heading);
        binding.topBar.setActionTitle(heading);
        binding.topBar.backBtn.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.sessionTitleTv.setText(viewModel.fetchStoreName());
        binding.bottomLayout.uploadBtnTextview.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_upload));
        binding.bottomLayout.uploadingBtnTextview.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_upload));
        // Upload sends the evidence for the action's external id and switches to the uploading
        // state at once, without waiting for a broadcast.
        binding.bottomLayout.uploadBtn.setOnClickListener(v -> {
            SyncActionService.Companion.startUploadingEvidences(requireContext(), viewModel.getExternalId());
            showButtons(SessionSyncStatus.SYNCING);
        });
        // SYNCED is neither NOT_SYNCED nor SYNCING, so both buttons stay hidden until the real
        // session arrives.
        showButtons(SessionSyncStatus.SYNCED);
        binding.replaceBtnContainer.getRoot().setVisibility(View.GONE);
        binding.archivedView.getRoot().setVisibility(View.GONE);

        // The helper calls back through this fragment's IInvalidCard methods; onUiInit must run
        // before any call to viewPopUpBasedOnInvalidImages.
        helpers = new InvalidCardHelpers(this, EvidenceSessionFragment.class.getName());
        helpers.onUiInit(binding.cardsUi);

        // Built from the empty placeholder session; showSession later supplies the real images and
        // flags.
        adapter = new PhotosAdapter(session.getImageDirections() != null ? session.getImageDirections() : new ArrayList<>(),
                getActivity(), session.isLandscape(), null, ScreenFlowEnums.MODE.EVIDENCE_SCREEN,
                viewModel.getExternalId(), new ViewModelProvider(this).get(BaseViewModel.class));
        binding.photosRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.photosRv.setAdapter(adapter);

        // Tied to the view's lifecycle, so these observers go away with the view and are added
        // again when it is recreated.
        viewModel.fetchCategory().observe(getViewLifecycleOwner(), category -> binding.categoryDetails.setText(category));
        viewModel.fetchActionImages().observe(getViewLifecycleOwner(), this::showSession);
        // The upload service tells how the evidence photos fare.
        ContextCompat.registerReceiver(requireContext(), uploadStatus, new IntentFilter("UPLOAD_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        return binding.getRoot();
    }

    private final BroadcastReceiver uploadStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are not read; every UPLOAD_ACTION broadcast just asks the view
            // model for the images again.
            viewModel.fetchActionImages();
        }
    };

    /**
     * Upload while the photos wait to be sent, the uploading state while they go up, nothing else.
     */
    private void showButtons(int status) {
        // Every child of the bottom layout is hidden first, so only the button chosen below can
        // end up visible.
        ViewGroup buttons = (ViewGroup) binding.bottomLayout.getRoot();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setVisibility(View.GONE);
        }
        // Upload appears only for NOT_SYNCED with at least one image, and uploading only for
        // SYNCING; any other status shows neither.
        boolean hasImages = session.getImageDirections() != null && !session.getImageDirections().isEmpty();
        binding.bottomLayout.uploadBtn.setVisibility(status == SessionSyncStatus.NOT_SYNCED && hasImages ? View.VISIBLE : View.GONE);
        binding.bottomLayout.uploadingBtn.setVisibility(status == SessionSyncStatus.SYNCING ? View.VISIBLE : View.GONE);
    }

    private void showSession(Session actionSession) {
        // Replaces the placeholder; the helpers get the same instance, so the cards and the
        // isLandscape callback agree with the adapter.
        session = actionSession;
        helpers.setSession(session);
        ArrayList<ImageDetails> images = session.getImageDirections() != null ? session.getImageDirections() : new ArrayList<>();
        adapter.setLandscape(session.isLandscape());
        // This flag is what isPartialSync later reports back to the helpers.
        adapter.setPartialSynced(session.isSessionUploaded());
        adapter.setImageDetailsList(images);
        adapter.notifyDataSetChanged();
        helpers.viewPopUpBasedOnInvalidImages(binding.cardsUi, images);
        // The buttons follow the stored status, so after each upload broadcast they show the state
        // the view model reports.
        showButtons(session.getStatus());
    }

    @Override
    public void onDestroyView() {
        // Matches the one registration made in onCreateView; a second unregister without a new
        // registration would throw.
        requireContext().unregisterReceiver(uploadStatus);
        helpers.onDestroy();
        super.onDestroyView();
    }

    @Override
    public Activity getActivityContext() {
        return requireActivity();
    }

    @Override
    public void updatePopUpUi(ArrayList<InvalidImageModel> invalidImageModels) {
        // postValue lets the helpers call this from any thread; the value reaches observers on the
        // main thread.
        viewModel.getPopupUiResponse().postValue(invalidImageModels);
    }

    @Override
    public boolean isPartialSync() {
        return adapter.isPartialSynced();
    }

    @Override
    public boolean isLandscape() {
        // Reads the current session, which is still the empty placeholder until the first
        // emission.
        return session.isLandscape();
    }
}
