/*
 * Binds a session row in the summary list: it sets the title, installs a click handler and chooses
 * the status icon, text and colour. Clicking shows a message while the auto-archival service runs
 * or when photos and metadata are archived, and otherwise opens the survey or regular session
 * screen with the session id and date. For non-archived rows, bind reads upload counts and the
 * session's UI status from DatabaseWrapper, builds a StepProgressStatusModel and hands it to a
 * StepProgressHelper created with this holder; the public mark methods each apply one status
 * through setStatus.
 */
package allavio.infiviz.starttour.createSession.viewHolder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import allavio.infiviz.App;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.actionflow.versionone.models.StepProgressStatusModel;
import allavio.infiviz.analytics.mixpanel.actions.StoreLevelActionAnalyticsUtils;
import allavio.infiviz.autoarchive.utils.ArchivalStatus;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.services.AutoArchivalService;
import allavio.infiviz.starttour.createSession.fragments.SummaryFragment;
import allavio.infiviz.starttour.createSession.models.ExpandableSessionItem;
import allavio.infiviz.starttour.createSession.models.SummaryModel;
import allavio.infiviz.starttour.session.SessionActivity;
import allavio.infiviz.stateprogress.StepProgressHelper;
import allavio.infiviz.stateprogress.StepProgressStatus;
import allavio.infiviz.survey.activities.SurveySessionActivity;
import allavio.infiviz.utils.StringResourceLanguageUtils;

/**
 * Extends the header holder, so its constructor also looks up the header text views in this row's
 * layout, but bind is fully replaced.
 */
public class ExpandableSessionHolder extends ExpandableHeaderHolder {

    private TextView sessionTitleTv;
    public ImageView statusIv;
    /**
     * storeId, latitude and longitude are set from outside and only read when a click logs
     * analytics; if never set, they are sent as an empty string and nulls.
     */
    public String storeId = "";
    public Double latitude = null;
    public Double longitude = null;
    public final TextView statusText;


    public ExpandableSessionHolder(View itemView) {
        super(itemView);
        sessionTitleTv = itemView.findViewById(R.id.session_title_tv);
        statusIv = itemView.findViewById(R.id.status_iv);
        statusText = itemView.findViewById(R.id.statusText);
    }

    @Override
    public void bind(final SummaryModel summaryModel) {
        // Both archived states count for the status display, but the click handler blocks only
        // ARCHIVED_PHOTO_AND_METADATA, so an ARCHIVED_ONLY_PHOTO row shows as archived yet still
        // opens its session.
        boolean isArchived = summaryModel.getSessionItem().getArchivalState() ==
                ArchivalStatus.ArchivalState.ARCHIVED_PHOTO_AND_METADATA || summaryModel.getSessionItem().getArchivalState() ==
                ArchivalStatus.ArchivalState.ARCHIVED_ONLY_PHOTO;
        final ExpandableSessionItem expandableSessionItem = summaryModel.getSessionItem();
        // A new listener is set on every bind, replacing the old one, so a recycled row never
        // opens the session it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            // Kept per listener so a repeated tap cancels the previous archived message instead of
            // stacking toasts.
            Toast toast;

            @Override
            public void onClick(View v) {
                // The running archival service takes precedence over every other case, including
                // archived rows.
                if (App.isMyServiceRunning(AutoArchivalService.class)) {
                    Toast.makeText(v.getContext(), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_archiving_in_progress_msg), Toast.LENGTH_SHORT).show();
                } else if (summaryModel.getSessionItem().getArchivalState() == ArchivalStatus.ArchivalState.ARCHIVED_PHOTO_AND_METADATA) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(itemView.getContext(), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_archived_message), Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // Screen choice uses the item's isSurvey flag, whereas the status display
                    // below asks the database whether the session is a survey.
                    if (expandableSessionItem.isSurvey()) {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), SurveySessionActivity.class)
                                .putExtra("session_id", expandableSessionItem.getSessionId())
                                .putExtra("date", expandableSessionItem.getDate()));
                    } else {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), SessionActivity.class)
                                .putExtra("session_id", expandableSessionItem.getSessionId())
                                .putExtra("date", expandableSessionItem.getDate()));

                        // Analytics are logged only for regular sessions, after the activity start
                        // is requested, using the current storeId and coordinates.
                        String userName = AllavioPreferences.getUserNamePref(itemView.getContext());
                        StoreLevelActionAnalyticsUtils.Companion.logAnalyticsEventForClickOnSessionFromTaskOrSessionTab(SummaryFragment.class.getName(),
                                storeId, latitude, longitude, userName, expandableSessionItem.getTaskName());
                    }
                }
            }
        });
        // Prefers the display name; only a null value falls back to taskName, so an empty display
        // name shows an empty title.
        if (expandableSessionItem.getTaskNameToDisplay() == null)
            sessionTitleTv.setText(expandableSessionItem.getTaskName());
        else
            sessionTitleTv.setText(expandableSessionItem.getTaskNameToDisplay());

        // Returning here skips all database reads; archived rows keep the gray archived status.
        if (isArchived) {
            setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_archived), R.drawable.ic_archived_new, R.color.gray_text_color);
            return;
        }

        long sessionId = expandableSessionItem.getSessionId();
        int completedProgress = DatabaseWrapper.fetchUploadedCount(sessionId);
        int totalProgress = DatabaseWrapper.fetchTotalCount(sessionId);
        // For example 3 uploaded of 5 total builds the model as (3, 2, 5), the middle value being
        // total minus uploaded.
        StepProgressStatusModel contextStatus = new StepProgressStatusModel(completedProgress, totalProgress - completedProgress, totalProgress);

        boolean isSurveySession = DatabaseWrapper.checkIfSessionIsSurvey(String.valueOf(sessionId));
        // The helper depends on whether the database marks the session as a survey, and receives
        // this holder along with the context.
        StepProgressHelper stepProgressHelper = StepProgressHelper.getFeatureLevelHelper(itemView.getContext(), this, isSurveySession);

        // The status decides both which counts are reported and, through the helper, what the row
        // shows.
        StepProgressStatus statusForUi = DatabaseWrapper.getSessionStatusForUi("" + sessionId);

        // Action-upload states report progress of the action images instead of the session images
        if (statusForUi == StepProgressStatus.ACTION_UPLOADING || statusForUi == StepProgressStatus.ACTION_UPLOAD_FAILED || statusForUi == StepProgressStatus.ACTION_UPLOAD_PENDING) {
            // Action image progress is looked up by the external session id, and the returned
            // model replaces the count-based one built above.
            String externalSessionId = DatabaseWrapper.getExternalSessionId("" + sessionId);
            contextStatus = DatabaseWrapper.fetchActionImageProgress(externalSessionId);
        }

        // Set after the possible replacement so whichever model is passed on carries the current
        // status.
        contextStatus.setStatus(statusForUi);

        // Whether a survey has been uploaded for this session is passed to the helper as the
        // evidence flag.
        boolean isEvidence = DatabaseWrapper.isSurveyUploadedForSession(String.valueOf(sessionId));
        stepProgressHelper.updateUi(contextStatus, isSurveySession,isEvidence);
    }

    /**
     * Takes a ready string plus resource ids for the drawable and colour; the colour id is
     * resolved through the context's resources before being applied.
     */
    public void setStatus(String statusText, int drawableId, int textColor) {
        statusIv.setImageDrawable(itemView.getContext().getDrawable(drawableId));
        this.statusText.setText(statusText);
        this.statusText.setTextColor(itemView.getContext().getResources().getColor(textColor));
    }

    /**
     * Each mark method pairs a localized string with an icon and colour through setStatus: pending
     * states use the default text colour, failures red, in-progress states yellow, and finished
     * states green.
     */
    public void markImageUploadPending() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_upload_pending), R.drawable.ic_image_upload_pending_new, R.color.default_text_color);
    }

    public void markImageUploadFailed() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_image_upload_failed), R.drawable.ic_session_upload_failed_new, R.color.progress_red_color);
    }

    public void markSyncing(String progressPercentage) {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_syncing), R.drawable.ic_processing_new, R.color.progress_yellow_color);
    }

    public void markImageUploaded() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_image_uploaded), R.drawable.ic_session_uploaded_new, R.color.progress_green_color);
    }

    public void markImageProcessingStarted() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_image_processing), R.drawable.ic_processing_new, R.color.progress_yellow_color);
    }

    public void markImageProcessed() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_image_processed), R.drawable.ic_processing_new, R.color.progress_yellow_color);
    }

    public void markImageProcessingFailed() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_image_processing_failed), R.drawable.ic_session_upload_failed_new, R.color.progress_red_color);
    }

    public void markActionPending() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_action_pending), R.drawable.ic_actions_pending_new, R.color.default_text_color);
    }

    public void markActionFetchFailed() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_action_fetch_failed), R.drawable.ic_action_failed_new, R.color.progress_red_color);
    }

    public void markActionSubmitted() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_action_submitted), R.drawable.ic_action_success_new, R.color.progress_green_color);
    }

    public void markNoActionRequired() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_action_not_required), R.drawable.ic_action_success_new, R.color.progress_green_color);
    }

    public void markEvidenceUploading(String progress) {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_evidence_uploading), R.drawable.ic_evidence_processing_icon_new, R.color.progress_yellow_color);
    }

    public void markEvidenceUploadFailed() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_evidence_upload_failed), R.drawable.ic_evidence_upload_failed_new, R.color.progress_red_color);
    }

    public void markEvidenceUploadComplete() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_evidence_uploaded), R.drawable.ic_evidence_uploaded_new, R.color.progress_green_color);
    }

    public void noEvidenceRequired() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_no_evidence_required), R.drawable.ic_evidence_uploaded_new, R.color.progress_green_color);
    }

    public void evidenceUploadPending() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_evidence_upload_pending), R.drawable.ic_evidence_upload_pending_icon_new, R.color.default_text_color);
    }

    public void completed() {
        setStatus(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.summary_screen_task_completed), R.drawable.ic_task_completed_icon_new, R.color.progress_green_color);
    }
}
