/*
 * Drives a three-step progress bar (image upload, action submission, evidence upload) from a
 * session's sync status. It also mirrors each status on an optional expandable session holder.
 * updateUi first runs the base-class update. It then builds a fresh three-slot label array and
 * picks the current step, any colour call and the holder call in one switch on the status. A
 * closing block applies the completed state, which only ACTION_UPLOADED and ACTION_EMPTY set. The
 * holder field may be null, so every call on it is guarded.
 */
package allavio.infiviz.stateprogress;

import android.content.Context;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.versionone.models.StepProgressStatusModel;
import allavio.infiviz.databinding.SessionStepProgressStatusUiBinding;
import allavio.infiviz.starttour.createSession.viewHolder.ExpandableSessionHolder;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public class ThreeStatesStepProgressHelper extends StepProgressHelper {

    /**
     * Only this binding-based constructor fixes the bar at three states; the holder-based
     * constructor below leaves the maximum as the base class sets it.
     */
    public ThreeStatesStepProgressHelper(Context context, SessionStepProgressStatusUiBinding stateProgressBarBinding) {
        super(context, stateProgressBarBinding);
        stateProgressBar.setMaxStateNumber(StateProgressBar.StateNumber.THREE);
    }

    public ThreeStatesStepProgressHelper(Context context, ExpandableSessionHolder holder) {
        super(context, holder);
    }

    @Override
    public void updateUi(StepProgressStatusModel sessionSyncStatus, Boolean isSurveySession, boolean isSurveyUploaded) {
        // The base update runs before the per-status changes below, so anything it sets on the bar
        // can be overridden by the switch.
        super.updateUi(sessionSyncStatus, isSurveySession, isSurveyUploaded);
        // A new array is built on each call, so no label carries over from an earlier status.
        // Every slot starts with its step's pending label. Each case overwrites only the slots its
        // stage has reached; SYNCING, for example, replaces slot 0 and leaves slots 1 and 2 as
        // they are.
        String[] descriptionData =
                new String[]{
                        StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_upload_pending),
                        StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_action_submission),
                        StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_evidence_upload)
                };
        // Only the ACTION_UPLOADED and ACTION_EMPTY cases set this flag. The closing block reads
        // it to pass either true or false to setAllStatesCompleted.
        boolean allStateCompleted = false;

        // There is no default branch, so a status matching no case runs only the base update and
        // the closing setAllStatesCompleted(false).
        switch (sessionSyncStatus.getStatus()) {
            case NOT_SYNCED:
            case PENDING_CONFIRMATION:
            case FAILED:
                // PENDING_CONFIRMATION takes the else branch with FAILED and gets the same failure
                // label, red colour and holder call. Only NOT_SYNCED keeps the default pending
                // label.
                if (sessionSyncStatus.getStatus() == StepProgressStatus.NOT_SYNCED) {
                    markNotSynced();
                    markBlue();
                    if (holder != null)
                        holder.markImageUploadPending();

                } else {
                    markSyncFailed();
                    if (holder != null)
                        holder.markImageUploadFailed();

                    // The photo count goes on a second line of the label; with a count of 3 the
                    // slot reads the failed text, a newline, then "3".
                    descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_upload_failed)
                            + "\n" + sessionSyncStatus.getProgressPhotoCount();
                    markRed();
                }
                // This case clears the completed flag here, and the closing block clears it again
                // because the flag stays false.
                stateProgressBar.setAllStatesCompleted(false);
                stateProgressBar.setStateDescriptionData(descriptionData);
                // The second argument is true for FAILED and PENDING_CONFIRMATION and false for
                // NOT_SYNCED. The failure cases below (PROCESSING_FAILED, ACTION_UPLOAD_FAILED,
                // ACTION_FETCH_FAILED) likewise pass true.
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
                // Unlike SYNCING, this label carries no photo count; the bar stays on step one
                // while the images are processed.
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processing);
                if (holder != null)
                    holder.markImageProcessingStarted();
                markSyncingFinished();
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
                markProcessed();
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                // Once processing is done, step one shows its processed label and the bar moves to
                // step two with the actions-pending label.
                descriptionData[1] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_actions_pending);
                if (holder != null)
                    holder.markActionPending();

                stateProgressBar.setStateDescriptionData(descriptionData);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                markBlue();
                break;
            case ACTION_UPLOAD_PENDING:
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                descriptionData[1] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_action_submitted);
                // From ACTION_UPLOAD_PENDING on, slots 0 and 1 always hold the processed and
                // submitted labels, and only slot 2 changes between the evidence cases.
                descriptionData[2] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_evidence_upload_pending);
                if (holder != null)
                    holder.evidenceUploadPending();

                markActionSubmitted();
                stateProgressBar.setStateDescriptionData(descriptionData);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                markBlue();
                break;
            case ACTION_UPLOADING:
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                descriptionData[1] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_action_submitted);
                // The count is appended on its own line, as in the image-upload cases, so slot 2
                // shows the uploading text above the current photo count.
                descriptionData[2] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_evidence_uploading_n)
                        + "\n" + sessionSyncStatus.getProgressPhotoCount();
                markEvidenceUploading();
                if (holder != null)
                    holder.markEvidenceUploading(sessionSyncStatus.getProgressPhotoCount());

                stateProgressBar.setStateDescriptionData(descriptionData);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                markYellow();
                break;
            case ACTION_UPLOAD_FAILED:
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                descriptionData[1] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_action_submitted);
                descriptionData[2] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_evidence_upload_failed_n)
                        + "\n" + sessionSyncStatus.getProgressPhotoCount();
                markEvidenceUploadFailed();
                if (holder != null)
                    holder.markEvidenceUploadFailed();

                stateProgressBar.setStateDescriptionData(descriptionData);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE, true);
                markRed();
                break;
            case ACTION_UPLOADED:
                markEvidenceUploadComplete();

                // This case sets no current step number. The bar is shown as finished through the
                // flag, which the closing block passes to setAllStatesCompleted.
                allStateCompleted = true;
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                descriptionData[1] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_action_submitted);
                descriptionData[2] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_evidence_uploaded);
                if (holder != null)
                    holder.markEvidenceUploadComplete();

                stateProgressBar.setStateDescriptionData(descriptionData);
                markGrey();
                break;
            case ACTION_FETCH_FAILED:
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                descriptionData[1] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_action_fetch_failed);
                // Slot 2 is reset to the plain evidence-upload label, and the bar drops back to
                // step two with the second argument true, since no actions were fetched.
                descriptionData[2] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_evidence_upload);
                if (holder != null)
                    holder.markActionFetchFailed();

                stateProgressBar.setStateDescriptionData(descriptionData);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO, true);
                markRed();
                break;
            case ACTION_EMPTY:
                // Like ACTION_UPLOADED, this case ends the flow without a current step. The labels
                // state that no action and no evidence are needed.
                allStateCompleted = true;
                descriptionData[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                descriptionData[1] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_no_action_required);
                descriptionData[2] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_no_evidence_required);
                if (holder != null)
                    holder.noEvidenceRequired();

                stateProgressBar.setStateDescriptionData(descriptionData);
                markGrey();
                break;
        }

        // Completion runs markGrey again and tells the holder the session is complete, after the
        // case's own holder call.
        if (allStateCompleted) {
            markGrey();
            if (holder != null)
                holder.completed();

        }
        // Runs for every status, so any status other than the two completed ones leaves the
        // completed flag false.
        stateProgressBar.setAllStatesCompleted(allStateCompleted);

    }


}
