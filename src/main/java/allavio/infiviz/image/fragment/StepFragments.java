/*
 * Shows a three-row progress layout built from two inputs: the session's sync state read from the
 * database, and the fetch status the broadcast receiver stores. updateUi recomputes every row
 * whenever it is called: on start, on updateSessionId, and from the receiver. The receiver is
 * registered only between onStart and onStop, so broadcasts sent while stopped are missed. The
 * database state is read again on the next start.
 */
package allavio.infiviz.image.fragment;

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

import allavio.infiviz.R;
import allavio.infiviz.constants.SessionSyncStatus;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.databinding.StepProgressLayoutBinding;
import allavio.infiviz.utils.StringResourceLanguageUtils;

/**
 * Layer over ImagePreviewActivity while the user waits for real-time results: step 1 uploading,
 * step 2 processing, step 3 done. It follows the session's sync state and the "infiviz.image_count"
 * broadcasts (StepFragmentsReceiver) sent when results are being fetched.
 */
public class StepFragments extends Fragment {

    private StepProgressLayoutBinding binding;
    private StepFragmentsReceiver receiver;
    /**
     * FETCH_RESULT_STATUS of the last broadcast: 0 fetching, 1 fetched, -1 none yet.
     */
    int fetchApiStatus = -1;
    /**
     * -1 means no session yet; updateUi does nothing until it is set.
     */
    long sessionId = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.step_progress_layout, container, false);
        if (getArguments() != null) {
            // Read as an int and widened; a missing key leaves -1.
            sessionId = getArguments().getInt("session_id", -1);
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is made on each start and holds a reference to this fragment.
        receiver = new StepFragmentsReceiver(this);
        ContextCompat.registerReceiver(requireContext(), receiver, new IntentFilter("infiviz.image_count"), ContextCompat.RECEIVER_EXPORTED);
        // Reads the state at once, because broadcasts sent while stopped were not received.
        updateUi();
    }

    @Override
    public void onStop() {
        requireContext().unregisterReceiver(receiver);
        super.onStop();
    }

    public void updateSessionId(int sessionId) {
        this.sessionId = sessionId;
        updateUi();
    }

    void updateUi() {
        // Before the view exists or a session is known there is nothing to show.
        if (binding == null || sessionId == -1) {
            return;
        }
        int state = DatabaseWrapper.getSessionState((int) sessionId);
        // Example: with state PROCESSING_FAILED and no broadcast received, uploaded is true and
        // done is false, so the step 2 loader shows with the processing text. Any fetch broadcast
        // also counts as uploaded.
        boolean uploaded = state == SessionSyncStatus.SYNCED || state == SessionSyncStatus.PROCESSED
                || state == SessionSyncStatus.PROCESSING_FAILED || fetchApiStatus != -1;
        boolean done = state == SessionSyncStatus.PROCESSED || fetchApiStatus == 1;

        binding.uploadingLayout.setVisibility(View.VISIBLE);
        binding.step1Loader.getRoot().setVisibility(uploaded ? View.GONE : View.VISIBLE);
        binding.ivStep1.setVisibility(uploaded ? View.VISIBLE : View.GONE);
        binding.step2Loader.getRoot().setVisibility(uploaded && !done ? View.VISIBLE : View.GONE);
        // The step 3 loader is always hidden; the done image marks completion instead.
        binding.step3Loader.getRoot().setVisibility(View.GONE);
        binding.doneImage.setVisibility(done ? View.VISIBLE : View.GONE);
        // The text names the furthest stage reached: processed, then processing, then uploading.
        binding.uploadingText.setText(StringResourceLanguageUtils.getStringForGivenResourceId(
                done ? R.string.step_progress_screen_dots_status_image_processed
                        : uploaded ? R.string.step_progress_screen_dots_status_image_processing
                        : R.string.step_progress_screen_dots_status_image_uploading));
    }
}
