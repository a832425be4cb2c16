/*
 * Base for the helpers that show a session's step progress on a StateProgressBar. Static factories
 * choose the one-, two- or three-state variant from the survey flag, stored preferences and, for a
 * positive group id, a database check. Constructors either bind an existing layout or create a bar
 * and text view for a list holder. updateUi records which state failed, if any, and the message
 * for it, and the bar's tap listener reads those two fields to show a toast. Subclasses call
 * updateUi first, then use the protected mark methods to set status text and colours.
 */
package allavio.infiviz.stateprogress;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.actionflow.versionone.models.StepProgressStatusModel;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.databinding.SessionStepProgressStatusUiBinding;
import allavio.infiviz.starttour.createSession.viewHolder.ExpandableSessionHolder;
import allavio.infiviz.stateprogress.component.StateItem;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public abstract class StepProgressHelper {
    /**
     * Failed state and its message, both reset by every updateUi call and read at tap time; null
     * means a tap shows nothing.
     */
    private StateProgressBar.StateNumber failedStateNumber;
    private String messageText;
    protected final StateProgressBar stateProgressBar;
    /**
     * Null when built from a layout binding, and subclasses check it before each callback.
     */
    protected final ExpandableSessionHolder holder;
    protected final TextView mStatusTv;
    protected final Context context;

    /**
     * Group id -1 skips the database check, so without survey flow the choice rests on preferences
     * alone.
     */
    public static StepProgressHelper getFeatureLevelHelper(Context context, SessionStepProgressStatusUiBinding stateProgressBarBinding) {
        return getFeatureLevelHelper(context, stateProgressBarBinding, -1, false);
    }

    /**
     * Checked in order, and the first match wins. Example: not a survey, processing and action
     * screen on, group 12 not matched by the database check, add-image on: ThreeStates. With
     * add-image off, the result is TwoStates.
     */
    public static StepProgressHelper getFeatureLevelHelper(Context context, SessionStepProgressStatusUiBinding stateProgressBarBinding, int groupId, boolean isSurveyFlow) {
        if (isSurveyFlow)
            return new OneStatesStepProgressHelper(context, stateProgressBarBinding);

        if (!AllavioPreferences.getIsAppProcessingPref(context) || !AllavioPreferences.getActionScreen(context))
            return new OneStatesStepProgressHelper(context, stateProgressBarBinding);

        // The positive-id guard keeps the default -1 from reaching the database; a processed
        // session lacking an external id falls back to one state.
        if (groupId > 0 &&
                DatabaseWrapper.isSessionProcessedNotHavingExternalId(groupId))
            return new OneStatesStepProgressHelper(context, stateProgressBarBinding);

        if (AllavioPreferences.getActionScreenAddImage(context))
            return new ThreeStatesStepProgressHelper(context, stateProgressBarBinding);

        return new TwoStatesStepProgressHelper(context, stateProgressBarBinding);
    }

    public static StepProgressHelper getFeatureLevelHelper(Context context, ExpandableSessionHolder holder, boolean isSurveyFlow) {
        return getFeatureLevelHelper(context, -1, holder, isSurveyFlow);
    }

    /**
     * Same decision order as the binding overload, but each helper is built around the holder.
     */
    public static StepProgressHelper getFeatureLevelHelper(Context context, int groupId, ExpandableSessionHolder holder, boolean isSurveyFlow) {
        if (isSurveyFlow)
            return new OneStatesStepProgressHelper(context, holder);

        if (!AllavioPreferences.getIsAppProcessingPref(context) || !AllavioPreferences.getActionScreen(context))
            return new OneStatesStepProgressHelper(context, holder);

        if (groupId > 0 &&
                DatabaseWrapper.isSessionProcessedNotHavingExternalId(groupId))
            return new OneStatesStepProgressHelper(context, holder);

        if (AllavioPreferences.getActionScreenAddImage(context))
            return new ThreeStatesStepProgressHelper(context, holder);

        return new TwoStatesStepProgressHelper(context, holder);
    }


    /**
     * Creates its own bar and text view rather than binding a layout. The initial colours equal
     * markGrey's pair, so an untouched bar looks like a completed one.
     */
    public StepProgressHelper(Context context, ExpandableSessionHolder holder) {
        this.context = context;
        this.holder = holder;

        stateProgressBar = new StateProgressBar(context);
        mStatusTv = new TextView(context);

        stateProgressBar.setCurrentStateDescriptionColor(ContextCompat.getColor(context, R.color.grey), ContextCompat.getColor(context, R.color.black_light));
        stateProgressBar.setCompletedDescriptionColor(ContextCompat.getColor(context, R.color.green));
        stateProgressBar.setStateDescriptionColor(ContextCompat.getColor(context, R.color.grey));

        stateProgressBar.enableAnimationToCurrentState(false);
        // Five lines leave room for multi-line descriptions, such as the label plus photo count
        // shown while syncing.
        stateProgressBar.setMaxDescriptionLine(5);
        // The listener reads the fields when tapped, so it reflects the latest updateUi call; only
        // a tap on the failed state's number shows the toast.
        stateProgressBar.setOnStateItemClickListener(new OnStateItemClickListener() {
            @Override
            public void onStateItemClick(StateProgressBar stateProgressBar, StateItem stateItem, int stateNumber, boolean isCurrentState) {
                // Show the error message when the failed state is tapped
                if (messageText != null && failedStateNumber != null && failedStateNumber.getValue() == stateNumber)
                    Toast.makeText(context, messageText, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter is the layout binding, not a bar: its bar and status text are used directly,
     * and holder is null.
     */
    public StepProgressHelper(Context context, SessionStepProgressStatusUiBinding stateProgressBar) {
        this.stateProgressBar = stateProgressBar.stateProgressBar;
        mStatusTv = stateProgressBar.statusText;
        this.context = context;
        this.holder = null;

        this.stateProgressBar.setCurrentStateDescriptionColor(ContextCompat.getColor(context, R.color.grey), ContextCompat.getColor(context, R.color.black_light));
        this.stateProgressBar.setCompletedDescriptionColor(ContextCompat.getColor(context, R.color.green));
        this.stateProgressBar.setStateDescriptionColor(ContextCompat.getColor(context, R.color.grey));
        this.stateProgressBar.enableAnimationToCurrentState(false);
        this.stateProgressBar.setMaxDescriptionLine(5);
        this.stateProgressBar.setOnStateItemClickListener(new OnStateItemClickListener() {
            @Override
            public void onStateItemClick(StateProgressBar stateProgressBar, StateItem stateItem, int stateNumber, boolean isCurrentState) {
                // Show the error message when the failed state is tapped
                if (messageText != null && failedStateNumber != null && failedStateNumber.getValue() == stateNumber)
                    Toast.makeText(context, messageText, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // The status text is the same for every state; the arguments are not used
    private void setStatusText(int textId, int drawableId, String colorCode) {
        mStatusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_session_status));
        // A fixed colour, applied whichever mark method made the call.
        mStatusTv.setTextColor(Color.parseColor("#0080FF"));
    }

    /**
     * Like every status mark method here, this ends in setStatusText, so they all set the same
     * text and colour.
     */
    protected void markSyncingStarted() {
        setStatusText(R.string.session_screen_syncing, R.drawable.ic_syncing, "#ffcc00");
    }

    protected void markSyncingFinished() {
        setStatusText(R.string.session_screen_synced, R.drawable.ic_synced, "#33FF35");
    }

    protected void markProcessed() {
        setStatusText(R.string.session_screen_processed, R.drawable.ic_stats, "#33FF35");
    }

    protected void markNotSynced() {
        setStatusText(R.string.session_screen_not_synced, R.drawable.ic_cancel, "#ff0000");
    }

    protected void markSyncFailed() {
        setStatusText(R.string.session_screen_failed_, R.drawable.ic_failed, "#ff0000");
    }

    protected void markActionSubmitted() {
        setStatusText(R.string.session_screen_action_submitted, R.drawable.ic_synced, "#33FF35");
    }

    protected void markProcessingFailed() {
        setStatusText(R.string.step_progress_screen_processing_failed_status_text, R.drawable.ic_failed, "#ff0000");
    }

    protected void markEvidenceUploading() {
        setStatusText(R.string.step_progress_screen_syncing_evidance_photos, R.drawable.ic_syncing, "#ffcc00");
    }

    protected void markEvidenceUploadFailed() {
        setStatusText(R.string.step_progress_screen_evidance_upload_failed, R.drawable.ic_failed, "#ff0000");
    }

    protected void markEvidenceUploadComplete() {
        setStatusText(R.string.step_progress_screen_evidance_upload_complete, R.drawable.ic_synced, "#33FF35");
    }

    /**
     * Each colour helper replaces the current-state description colour pair set by the one before,
     * which is why updateUi's completion path can override earlier choices.
     */
    protected void markRed() {
        stateProgressBar.setCurrentStateDescriptionColor(ContextCompat.getColor(context, R.color.red_color),
                ContextCompat.getColor(context, R.color.red_light_color));
    }

    /**
     * Uses the same green for both colours, unlike the other helpers.
     */
    protected void markGreen() {
        stateProgressBar.setCurrentStateDescriptionColor(ContextCompat.getColor(context, R.color.green),
                ContextCompat.getColor(context, R.color.green));
    }

    protected void markYellow() {
        stateProgressBar.setCurrentStateDescriptionColor(ContextCompat.getColor(context, R.color.yellow_color),
                ContextCompat.getColor(context, R.color.yellow_light_color));
    }

    protected void markBlue() {
        stateProgressBar.setCurrentStateDescriptionColor(ContextCompat.getColor(context, R.color.blue_color),
                ContextCompat.getColor(context, R.color.blue_light_color));
    }

    protected void markGrey() {
        stateProgressBar.setCurrentStateDescriptionColor(ContextCompat.getColor(context, R.color.grey),
                ContextCompat.getColor(context, R.color.black_light));
    }

    /**
     * The failed state is ONE for upload, survey and processing failures, TWO for a failed action
     * fetch and THREE for a failed evidence upload; every other status leaves both fields null.
     * Example: FAILED stores state ONE and the images message, so tapping state 1 shows it and
     * tapping state 2 does nothing.
     */
    public void updateUi(StepProgressStatusModel sessionSyncStatus, Boolean isSurveySession, boolean isSurveyUploaded) {
        // Reset first so a message from an earlier failure does not survive a later status.
        messageText = null;
        failedStateNumber = null;

        switch (sessionSyncStatus.getStatus()) {
            case SYNCED:
                // A synced session whose survey upload flag is false still counts as failed at
                // state ONE.
                if (!isSurveyUploaded) {
                    failedStateNumber = StateProgressBar.StateNumber.ONE;
                    messageText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_survey_could_not_uploaded_msg);
                }
                break;
            case NOT_SYNCED:
                break;
            case SYNCING:
                break;
            case PROCESSED:
                break;
            case PENDING_CONFIRMATION:
            case FAILED:
                failedStateNumber = StateProgressBar.StateNumber.ONE;
                messageText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_images_could_not_uploaded_msg);
                break;
            case PROCESSING_FAILED:
                failedStateNumber = StateProgressBar.StateNumber.ONE;
                messageText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_images_could_not_processed_msg);
                break;
            case ACTION_EMPTY:
                break;
            case ACTION_UPLOADED:
                break;
            case ACTION_FETCH_FAILED:
                failedStateNumber = StateProgressBar.StateNumber.TWO;
                messageText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_actions_could_not_fetched_msg);
                break;
            case ACTION_UPLOADING:
                break;
            case ACTION_UPLOAD_FAILED:
                failedStateNumber = StateProgressBar.StateNumber.THREE;
                messageText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.step_progress_screen_evidence_images_could_not_uploaded_msg);
                break;
            default:
                break;
        }
    }
}
