/*
 * Drives a single-step progress bar for a session's upload and image processing. updateUi first
 * lets the base class record any tap-to-show error message. It then maps the status to one
 * description string, a colour pair, a status text and, when a holder is present, a matching
 * holder callback. Which branch runs also depends on the app-processing preference and on whether
 * the session is a survey. A finished step ends with the bar flagged complete, the holder told so
 * and the colours reset to grey.
 */
package allavio.infiviz.stateprogress;

import android.content.Context;
import android.util.Log;

import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.actionflow.versionone.models.StepProgressStatusModel;
import allavio.infiviz.databinding.SessionStepProgressStatusUiBinding;
import allavio.infiviz.starttour.createSession.viewHolder.ExpandableSessionHolder;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public class OneStatesStepProgressHelper extends StepProgressHelper {

    /**
     * Binds an inflated layout and caps its bar at a single state; holder stays null here, so
     * every holder call below is skipped.
     */
    public OneStatesStepProgressHelper(Context context, SessionStepProgressStatusUiBinding stateProgressBarBinding) {
        super(context, stateProgressBarBinding);
        stateProgressBar.setMaxStateNumber(StateProgressBar.StateNumber.ONE);
    }

    /**
     * Holder-based variant: the base class creates its own bar and text view, and the holder
     * receives the status callbacks.
     */
    public OneStatesStepProgressHelper(Context context, ExpandableSessionHolder holder) {
        super(context, holder);
    }

    @Override
    public void updateUi(StepProgressStatusModel sessionSyncStatus, Boolean isSurveySession, boolean isSurveyUploaded) {

        // Must run first: it clears and then resets the failed state number and message that the
        // tap listener shows, so a stale error never outlives its status.
        super.updateUi(sessionSyncStatus, isSurveySession, isSurveyUploaded);

        // Stays true only for states in which the single step is finished
        boolean isAllStatesCompleted = true;
        // Default text, left unchanged only by the NOT_SYNCED branch; the array has one element,
        // matching the single state.
        String currentDescription[] = new String[]{StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_upload_pending)};
        if (isSurveySession)
            currentDescription = new String[]{StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_upload_pending)};

        switch (sessionSyncStatus.getStatus()) {
            case PROCESSING_FAILED:
                // With app processing turned off, nothing is drawn for this status, and the step
                // still counts as unfinished.
                if (AllavioPreferences.getIsAppProcessingPref(context)) {
                    markRed();
                    if (holder != null)
                        holder.markImageProcessingFailed();
                    currentDescription[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processing_failed);
                    stateProgressBar.setStateDescriptionData(currentDescription);
                    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE, true);
                }
                isAllStatesCompleted = false;
                break;

            // With processing on, this is the finished case: the early break skips the reset to
            // false, so the step counts as complete and gets the grey completion colours at the
            // end.
            case PROCESSED:
                if (AllavioPreferences.getIsAppProcessingPref(context)) {
                    currentDescription[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_processed);
                    if (holder != null)
                        holder.markImageProcessed();
                    stateProgressBar.setStateDescriptionData(currentDescription);
                    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    break;
                }
                isAllStatesCompleted = false;
                break;

            case SYNCED:
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                // Non-survey sessions with processing on treat the upload as only the first half:
                // images are now being processed, so the step shows yellow and stays unfinished.
                if (AllavioPreferences.getIsAppProcessingPref(context) && !isSurveySession) {
                    markSyncingFinished();
                    currentDescription[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_images_processing);
                    markYellow();
                    if (holder != null)
                        holder.markImageProcessingStarted();
                    isAllStatesCompleted = false;
                } else {
                    // Reached when processing is off or the session is a survey; a non-survey
                    // upload is complete here, while a survey also needs isSurveyUploaded.
                    currentDescription[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_uploaded);
                    if (!isSurveySession) {
                        markSyncingFinished();
                        if (holder != null)
                            holder.markImageUploaded();
                    } else {
                        if (isSurveyUploaded) {
                            markSyncingFinished();
                            currentDescription[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_survey_uploaded);
                            if (holder != null)
                                holder.markImageUploaded();
                        } else {
                            // Survey answers are not yet uploaded although the images synced, so
                            // the step is shown as pending in red and left unfinished.
                            markNotSynced();
                            currentDescription[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_upload_pending);
                            stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE, true);
                            markRed();
                            if (holder != null)
                                holder.markImageUploadPending();
                            isAllStatesCompleted = false;
                        }
                    }
                }
                stateProgressBar.setStateDescriptionData(currentDescription);
                break;

            case SYNCING:
                markSyncingStarted();
                // Example: a progress count of "3/10" gives the uploading label, a newline, and
                // "3/10" on a second line of the description.
                currentDescription[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_uploading)
                        + "\n" + sessionSyncStatus.getProgressPhotoCount();

                // A survey with no photos reports "0/0", so the count is dropped in favour of the
                // plain uploading label.
                if (isSurveySession && sessionSyncStatus.getProgressPhotoCount().equals("0/0"))
                    currentDescription[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_uploading);

                Log.w("StepProgress", "Syncing" + currentDescription[0]);
                if (holder != null)
                    holder.markSyncing(sessionSyncStatus.getProgressPhotoCount());
                stateProgressBar.setStateDescriptionData(currentDescription);
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                markYellow();
                isAllStatesCompleted = false;
                break;

            case NOT_SYNCED:
            case PENDING_CONFIRMATION:
            case FAILED:
                // One block for three statuses: NOT_SYNCED keeps the default pending text in blue.
                // FAILED and PENDING_CONFIRMATION get the failed label with the photo count
                // appended directly, shown in red.
                if (sessionSyncStatus.getStatus() == StepProgressStatus.NOT_SYNCED) {
                    markNotSynced();
                    markBlue();
                    if (holder != null) {
                        holder.markImageUploadPending();
                    }
                } else {
                    markSyncFailed();
                    currentDescription[0] = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_dots_status_image_upload_failed)
                            + sessionSyncStatus.getProgressPhotoCount();
                    if (holder != null)
                        holder.markImageUploadFailed();
                    markRed();

                }
                stateProgressBar.setAllStatesCompleted(false);
                stateProgressBar.setStateDescriptionData(currentDescription);
                // The second argument is true only for FAILED and PENDING_CONFIRMATION, the same
                // statuses for which the base class stored a tap message.
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE,
                        sessionSyncStatus.getStatus() == StepProgressStatus.FAILED ||
                                sessionSyncStatus.getStatus() == StepProgressStatus.PENDING_CONFIRMATION);
                isAllStatesCompleted = false;
                break;

            // Action statuses and any others reach here and leave the step unfinished without
            // touching the bar.
            default:
                isAllStatesCompleted = false;
                break;
        }

        // Runs after the switch, so the grey colours replace any colour chosen above; in the
        // finished branches no other colour was set, so grey is the only one applied.
        if (isAllStatesCompleted) {
            if (holder != null)
                holder.completed();
            markGrey();
        }
        // Called for every status, so a bar that was complete is cleared again when the status
        // goes back to an unfinished one.
        stateProgressBar.setAllStatesCompleted(isAllStatesCompleted);
    }

}
