/*
 * Drives a two-step progress bar (image upload, then action submission) from a session's sync
 * status. It also mirrors each status on an optional expandable session holder. It follows the
 * three-step version's flow: the base update, then a fresh label array, then one switch that sets
 * labels, step, colour and holder call, then a closing completed-state block. There is no evidence
 * step, so the action stages are folded together. PROCESSED and ACTION_UPLOAD_PENDING share one
 * case, and ACTION_UPLOADED completes the flow.
 */
package allavio.infiviz.stateprogress;

import android.content.Context;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.versionone.models.StepProgressStatusModel;
import allavio.infiviz.databinding.SessionStepProgressStatusUiBinding;
import allavio.infiviz.starttour.createSession.viewHolder.ExpandableSessionHolder;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public class TwoStatesStepProgressHelper extends StepProgressHelper {

    /**
     * Only this constructor sets the maximum to two states; the holder-based one relies on the
     * base class.
     */
    public TwoStatesStepProgressHelper(Context context, SessionStepProgressStatusUiBinding binding) {
        super(context,binding);
        stateProgressBar.setMaxStateNumber(StateProgressBar.StateNumber.TWO);
    }

    public TwoStatesStepProgressHelper(Context context, ExpandableSessionHolder holder) {
        super(context, holder);
    }

    @Override
    public void updateUi(StepProgressStatusModel sessionSyncStatus, Boolean isSurveySession, boolean isSurveyUploaded) {
        super.updateUi(sessionSyncStatus,isSurveySession,isSurveyUploaded);
        // Each call starts with the two pending labels; the cases overwrite only the slots their
        // stage has reached.
        String[] descriptionData =
                new String[]{
                        StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_upload_pending),
                        StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_action_submission)
                };
        boolean allStatesCompleted = false;
        // No default branch: an unmatched status gets only the base update and
        // setAllStatesCompleted(false) below.
        switch (sessionSyncStatus.getStatus()) {
            case NOT_SYNCED:
            case FAILED:
            case PENDING_CONFIRMATION:
                stateProgressBar.setAllStatesCompleted(false);
                // PENDING_CONFIRMATION falls into the else branch together with FAILED.
                if (sessionSyncStatus.getStatus() == StepProgressStatus.NOT_SYNCED) {
                    markNotSynced();
                    markBlue();
                    if (holder != null)
                        holder.markImageUploadPending();

                } else {
                    // With a photo count of 5, slot 0 becomes the upload-failed text, a newline,
                    // then "5".
                    descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_upload_failed)
                            + "\n" + sessionSyncStatus.getProgressPhotoCount();
                    if (holder != null)
                        holder.markImageUploadFailed();

                    markRed();
                    markSyncFailed();
                }
                stateProgressBar.setStateDescriptionData(descriptionData);
                // The second argument is true only for FAILED and PENDING_CONFIRMATION, matching
                // the other failure cases, which pass true.
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE,
                        sessionSyncStatus.getStatus() == StepProgressStatus.FAILED ||
                                sessionSyncStatus.getStatus() == StepProgressStatus.PENDING_CONFIRMATION);
                break;
            case SYNCING:
                markSyncingStarted();
                if (holder != null)
                    holder.markSyncing(sessionSyncStatus.getProgressPhotoCount());

                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_uploading)
                        + "\n" + sessionSyncStatus.getProgressPhotoCount();
                stateProgressBar.setStateDescriptionData(descriptionData);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                markYellow();
                break;

            case SYNCED:
                markSyncingFinished();

                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processing);
                if (holder != null)
                    holder.markImageProcessingStarted();

                stateProgressBar.setStateDescriptionData(descriptionData);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                markYellow();
                break;
            case PROCESSING_FAILED:
                markProcessingFailed();
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processing_failed);
                if (holder != null)
                    holder.markImageProcessingFailed();

                stateProgressBar.setStateDescriptionData(descriptionData);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE,
                        true);
                markRed();
                break;
            case PROCESSED:
            // ACTION_UPLOAD_PENDING shows the same actions-pending labels and step as PROCESSED
            // because this bar has no evidence step to move to.
            case ACTION_UPLOAD_PENDING:
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                descriptionData[1] =
                        StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_actions_pending);
                markProcessed();
                if (holder != null)
                    holder.markActionPending();

                stateProgressBar.setStateDescriptionData(descriptionData);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                markBlue();
                break;
            case ACTION_UPLOADED:
                // Here the bar stays on step two and the case makes no colour call. The closing
                // block then adds markGrey and holder.completed because the flag is set.
                allStatesCompleted = true;
                markActionSubmitted();

                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);

                descriptionData[1] = StringResourceLanguageUtils.getStringForGivenResourceId(
                                R.string.step_progress_screen_dots_status_action_submitted
                        );

                if (holder != null)
                    holder.markActionSubmitted();

                stateProgressBar.setStateDescriptionData(descriptionData);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                break;
            case ACTION_FETCH_FAILED:
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                descriptionData[1] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_action_fetch_failed);
                if (holder != null)
                    holder.markActionFetchFailed();

                stateProgressBar.setStateDescriptionData(descriptionData);
                // A failed action fetch keeps the bar on step two with the second argument true,
                // after the processed label in slot 0.
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO, true);
                markRed();
                break;
            case ACTION_EMPTY:
                // No current step is set here; the flag alone marks the bar complete in the
                // closing block.
                allStatesCompleted = true;
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                descriptionData[1] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_no_action_required);
                // This calls markNoActionRequired on the holder, where the three-step helper calls
                // noEvidenceRequired.
                if (holder != null)
                    holder.markNoActionRequired();

                stateProgressBar.setStateDescriptionData(descriptionData);
                markGrey();
                break;
        }

        // Only ACTION_UPLOADED and ACTION_EMPTY reach this branch; it grays the bar and notifies
        // the holder after the case's own calls.
        if (allStatesCompleted) {
            markGrey();
            if (holder != null)
                holder.completed();

        }
        // Runs for every status, so the completed flag ends up false for all other statuses.
        stateProgressBar.setAllStatesCompleted(allStatesCompleted);

    }


}
