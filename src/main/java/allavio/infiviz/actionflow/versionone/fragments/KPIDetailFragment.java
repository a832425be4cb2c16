/*
 * Shows one action bucket's recommended actions, lets the user answer them, and handles submitting
 * the answers and uploading evidence images through the activity-scoped ActionActivityViewModel.
 * onViewCreated reads the bucket id from the navigation arguments, fetches the ActionAnswered
 * record and builds the list adapter. updateUi() then recomputes the read-only state, the single
 * status button, the view-only label and the feedback spinner. It runs again when the view model's
 * API response emits true, or when an UPLOAD_ACTION broadcast carries the view model's external
 * session id. Answers are saved on pause and before each submit, and the image strip and camera
 * flow come from KpiBaseFragment.
 */
package allavio.infiviz.actionflow.versionone.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.PermissionsActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.actionflow.ActionActivity;
import allavio.infiviz.actionflow.ActionActivityViewModel;
import allavio.infiviz.actionflow.adapters.KpiDetailListAdapter;
import allavio.infiviz.actionflow.uiutils.DynamicUiUtils;
import allavio.infiviz.database.actions.ActionAnswered;
import allavio.infiviz.database.actions.ActionsRecommended;
import allavio.infiviz.database.actions.ComplianceMetric;
import allavio.infiviz.database.actions.FeedbackInfo;
import allavio.infiviz.database.actions.Geolocation;
import allavio.infiviz.databinding.CaptureImageAyoutBinding;
import allavio.infiviz.databinding.FragmentKpiDetailBinding;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;
import java.util.Set;

public class KPIDetailFragment extends KpiBaseFragment implements KpiDetailListAdapter.OnSaveAnswerState {

    /**
     * Intent action the upload receiver filters on; a broadcast must use exactly this string to
     * reach updateUi().
     */
    public static final String UPLOAD_ACTION_BUCKET = "UPLOAD_ACTION";
    /**
     * Same value as the literal camera request code used in KpiBaseFragment.captureImages and
     * onActivityResult, so the two must change together.
     */
    public static final int KPI_CAMERA_REQ=123;
    /**
     * Same value as the literal gallery request code used in KpiBaseFragment.onItemClick and
     * onActivityResult.
     */
    public static final int KPI_PREVIEW_REQ=1234;
    /**
     * Passed to KpiDetailListAdapter, which posts the set of answered items here; the observer in
     * onCreateView uses it to refresh the add-image icon.
     */
    MutableLiveData<Set<ActionsRecommended>> answered = new MutableLiveData<>();
    private ActionActivityViewModel viewModel;
    private FragmentKpiDetailBinding binding;
    private BroadcastReceiver actionUpload;
    private ActionAnswered actionAnswered;
    /**
     * Set in onViewCreated from the navigation arguments; until then the upload receiver ignores
     * every broadcast.
     */
    private String actionBucketId;
    private KpiDetailListAdapter adapter;

    @Override
    protected void onAddBtnClick() {

        // The camera opens only when every action is answered and the answers are not yet synced.
        // Otherwise a toast asks the user to answer all actions, unless the bucket is synced or
        // read-only, in which case the tap does nothing.
        if(adapter.isAnsweredAll() && !actionAnswered.isAnswerSynced()){
            captureImages();
        }else if (!isSynced) {
            DynamicUiUtils.showToast(getActivity(),R.string.action_screen_old_error_answer_all);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // A synced or read-only bucket is not written back, so leaving the screen does not store
        // its answers again.
        if(isSynced){
            return;
        }
        saveAnswersState();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Utils.actionLog("Kpi detail on create called start");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kpi_detail, container, false);
        // Bound to the view lifecycle, so posts from the adapter stop reaching updateUi(Set) once
        // the view is destroyed.
        answered.observe(getViewLifecycleOwner(), set -> {
            updateUi(set);
        });
        initStaticText();

        binding.submitBtn.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs before validation, so partial answers are stored even when the
                // submit is refused below.
                saveAnswersState();

                if (!adapter.isAnsweredAll()) {
                    adapter.showRequired(true);
                    // Returns -1 when no unanswered item is found, in which case only the flags
                    // and the toast are shown.
                    int index = adapter.getUnAnsweredIndex();
                    if (index != -1) {
                        smoothScrollTo(index);
                    }
                    Toast.makeText(getContext(), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_answer_all_required_actions), Toast.LENGTH_SHORT).show();
                    return;
                }

                adapter.showRequired(false);
                if(PermissionsActivity.isConnected(getContext())) {
                    // Upload is attempted only with a connection; without one the user gets a
                    // toast and nothing is queued.
                    viewModel.uploadAction(getContext(), actionAnswered);
                }else{
                    DynamicUiUtils.showNoInternetToast(getContext());
                }
            }
        });

        binding.uploadBtn.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PermissionsActivity.isConnected(getContext())) {
                    // Uploads the evidence for this bucket id; like submit, it is skipped with a
                    // toast when offline.
                    viewModel.uploadEvidences(getActivity(), actionBucketId);
                }else {
                    DynamicUiUtils.showNoInternetToast(getContext());
                }
            }
        });
        binding.submittedBtn.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_answer_submitted),Toast.LENGTH_SHORT).show();
            }
        });


        // The receiver lives on the activity from here until onDestroy.
        registerActionUploadBroadcast();
        // Must run after binding is inflated, because the base class reaches the capture layout
        // through getCaptureImageBinding(). It must also run before onViewCreated, which calls
        // updateSessionImages and needs the preview adapter that postOnCreate creates.
        postOnCreate();
        // The add-image section is shown or hidden purely from a stored preference, independent of
        // sync state.
        binding.captureImageIv.getRoot().setVisibility(AllavioPreferences.getActionDetailScrrenAddImage(getContext())?View.VISIBLE:View.GONE);
        Utils.actionLog("Kpi detail on create called end");
        return binding.getRoot();
    }

    private void initStaticText() {
        binding.setSubmitDone(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_submit_done));
        binding.setSubmit(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_submit));
        binding.setUpload(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_upload_text));
        binding.setUploading(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_uploading_text));
        binding.viewOnlyTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_view_only));
        binding.captureImageIv.addImageTitle.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.camera_screen_click_below_icon));
        binding.actionTitleLblTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_actions));
        binding.actionSubTitleLblTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_complete_these_actions_to_meet_target_compliance));
        binding.feedbackComplaintTitle.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_write_feedback_complaint));
        binding.feedbackComplaintSubTitle.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_select_from_dropdown));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void smoothScrollTo(int index) {

        // Takes the Y offset of the list child at that index. The scroll is posted to the scroll
        // view's queue, and fling(0) is called before smoothScrollTo to that offset.
        float y = binding.rvKpiDetailsList.getChildAt(index).getY();
        binding.nestedScrollingView.post(() -> {
            binding.nestedScrollingView.fling(0);
            binding.nestedScrollingView.smoothScrollTo(0, (int) y);
        });
    }

    private void registerActionUploadBroadcast() {
        // An existing receiver is unregistered first, so re-creating the view does not leave two
        // receivers on the activity.
        if (actionUpload != null)
            getActivity().unregisterReceiver(actionUpload);
        actionUpload = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (actionBucketId == null)
                    return;

                String sessionId = intent.getStringExtra(allavio.infiviz.IntentConstants.EXTERNAL_SESSION_ID);
                // Only broadcasts whose session id equals the view model's external id refresh
                // this screen; a missing id is ignored.
                if (sessionId != null && sessionId.equals(viewModel.getExternalId())) {
                    updateUi();
                }
            }
        };
        getActivity().registerReceiver(actionUpload, new IntentFilter(UPLOAD_ACTION_BUCKET));
    }

    private void updateUi() {
        Log.e("ACTION BUCKET ID=>4",actionBucketId);
        actionAnswered = viewModel.fetchActionAnswered(actionBucketId);
        // The bucket becomes read-only when its answers are synced or when the view model reports
        // the data was not fetched on the same date. For example, unsynced answers with
        // fetchOnSameDate() false still give isSynced true, hide submit, lock the list and show
        // the view-only label.
        isSynced = actionAnswered.isAnswerSynced() || !viewModel.fetchOnSameDate();
        updateBtn(viewModel.getActionStatus(actionBucketId));
        // Overrides updateBtn, which shows submit for status 0, so a stale bucket can never be
        // submitted.
        if (!viewModel.fetchOnSameDate()) {
            binding.submitBtn.getRoot().setVisibility(View.GONE);
        }
        adapter.updateList(actionAnswered.getActionBucket().getActionsRecommended(),
                actionAnswered.isAnswerSynced() ||
                        !viewModel.fetchOnSameDate());
        binding.viewOnlyTv.setVisibility(actionAnswered.isAnswerSynced() || !
                viewModel.fetchOnSameDate() ? View.VISIBLE : View.GONE);
        updateUi(adapter.getAnsweredItems());
        // The feedback section appears only when the bucket has a non-null, non-empty feedback
        // list.
        if(actionAnswered.getActionBucket().getFeedbackItems()!=null&&
                actionAnswered.getActionBucket().getFeedbackItems().size()!=0) {
            binding.feedbackView.setVisibility(View.VISIBLE);
            initSpinner();
        }else{
            binding.feedbackView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the status on the current record, hides all four buttons, then shows the one for
     * status 0 (submit), 1 (submitted), 2 (upload) or 3 (uploading). Any other value leaves all
     * four hidden.
     */
    private void updateBtn(int status) {
        if(actionAnswered !=null)
        {
            actionAnswered.setSynced(status);
        }
        binding.submitBtn.getRoot().setVisibility(View.GONE);
        binding.submittedBtn.getRoot().setVisibility(View.GONE);
        binding.uploadBtn.getRoot().setVisibility(View.GONE);
        binding.uploadingBtn.getRoot().setVisibility(View.GONE);
        switch (status) {
            case 0:
                binding.submitBtn.getRoot().setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.submittedBtn.getRoot().setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.uploadBtn.getRoot().setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.uploadingBtn.getRoot().setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initSpinner() {
        binding.feedbackSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayList<FeedbackInfo> feedbackInfos = new ArrayList<>();
        feedbackInfos.addAll(actionAnswered.getActionBucket().getFeedbackItems());
        // Inserting FeedbackInfo.getDummy() at index 0 makes it the spinner's first entry, ahead
        // of the bucket's items; each entry is displayed through ArrayAdapter's default text
        // rendering.
        feedbackInfos.add(0, FeedbackInfo.getDummy());

        ArrayAdapter dataAdapter = new ArrayAdapter<FeedbackInfo>(getContext(), android.R.layout.simple_spinner_item, feedbackInfos);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.feedbackSpinner.setAdapter(dataAdapter);
    }

    /**
     * When read-only, the add-image card and title are hidden. Otherwise the icon uses the enabled
     * drawable only when the answered count equals the adapter's item count and the record is
     * unsynced, so 3 of 3 answered shows the enabled icon and 2 of 3 shows the plain one.
     */
    private void updateUi(Set<ActionsRecommended> answeredItems) {

        if (isSynced) {
            binding.captureImageIv.addImageCard.setVisibility(View.GONE);
            binding.captureImageIv.addImageTitle.setVisibility(View.GONE);
            return;
        }
        // The LiveData observer can fire while the fragment has no activity, so the drawable is
        // only set when one exists.
        if (getActivity() != null)
            binding.captureImageIv.addImageCard.setImageDrawable(getActivity().getResources().getDrawable(
                    answeredItems.size() == this.adapter.getItemCount()
                            && !actionAnswered.isAnswerSynced() ? R.drawable.ic_add_image_kpi_enabled : R.drawable.ic_add_image_kpi));
    }

    @Override
    public void saveAnswersState() {
        Utils.actionLog("Save answer from kpi");
        actionAnswered.setAnsweredGeoLocation(getCurrentGeoLocation());
        viewModel.userAnswered(actionAnswered);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.actionLog("Kpi detail onViewCreated called start");
        actionBucketId = KPIDetailFragmentArgs.fromBundle(getArguments()).getId();
        // Scoped to the activity, so this fragment shares its state and LiveData with the activity
        // and its other fragments.
        viewModel = new ViewModelProvider(getActivity()).get(ActionActivityViewModel.class);
        viewModel.getApiResponse().observe(getViewLifecycleOwner(), b -> {
            if (b) {
                updateUi();
            }
        });
        // Each progress change also re-derives the visible button from the bucket status.
        viewModel.getShowProgress().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showProgress(aBoolean);
            }
        });

        showProgress(false);
        actionAnswered = viewModel.fetchActionAnswered(actionBucketId);
        updateTopCardUi(actionAnswered);
        // Loads the record's saved images into the base session and marks it unsynced, showing the
        // add-image card. The read-only state is applied afterwards by updateUi().
        updateSessionImages(actionAnswered.getSelectedImages(), false);
        // Copies the session's images back onto the record so later saves carry them.
        updateSession();
        binding.setHeading(actionAnswered.getActionBucket().getTitle());
        binding.rvKpiDetailsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must exist before updateUi() below, which pushes the recommended actions into it.
        adapter = new KpiDetailListAdapter(answered, this);
        binding.rvKpiDetailsList.setAdapter(adapter);

        binding.topBar.backBtn.setOnClickListener(view1 -> Navigation.findNavController(view1).popBackStack());
        updateUi();
        Utils.actionLog("Kpi detail onViewCreated called end");
    }

    /**
     * Toggles the progress overlay and refreshes the status button on every call, including the
     * initial call with false.
     */
    private void showProgress(Boolean aBoolean) {
        binding.apiProgressLayout.getRoot().
                setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        updateBtn(viewModel.getActionStatus(this.actionBucketId));
    }

    private void updateTopCardUi(ActionAnswered actionAnswered) {
        // Only the first compliance metric feeds the top card; with none, the card keeps its
        // layout defaults.
        if (actionAnswered.getActionBucket().getComplianceMetrics() != null && actionAnswered.getActionBucket().getComplianceMetrics().size() > 0) {
            ComplianceMetric metric = actionAnswered.getActionBucket().getComplianceMetrics().get(0);
            binding.topCardTitle.setText(metric.getCardTitle());
            binding.topCardDescription.setText(metric.getSummaryAsString());
            binding.topCardDescription.setText(actionAnswered.getActionBucket().getDescription());
            DynamicUiUtils.updateDynamicUi(metric, binding.dynamicUiItem);
        }
    }

    /**
     * Runs after camera and gallery results through the base onActivityResult. It refreshes the
     * strip, then writes the session's image list onto the record so the next save persists it.
     */
    @Override
    protected void updateSession() {
        super.updateSession();
        actionAnswered.setImageUri(getSelectedImages());
    }

    @Override
    protected CaptureImageAyoutBinding getCaptureImageBinding() {
        return binding.captureImageIv;
    }

    @Override
    public Geolocation getCurrentGeoLocation() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ActionActivity) {
            return ((ActionActivity) activity).getCurrentGeoLocation();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration made in onCreateView.
        super.onDestroy();
        if (actionUpload != null)
            getActivity().unregisterReceiver(actionUpload);
    }
}
