package allavio.infiviz.actionsurveyhelpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.listeners.ActionListener;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswered;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion;
import allavio.infiviz.surveyquestionnaire.data.popupwindow.PopUpQuestionnaire;
import allavio.infiviz.surveyquestionnaire.utils.ShowToast;
import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

/**
 * DRY implementation for adding a survey button on screen
 */
public class SurveyActionBehaviour {

    /**
     * Context must be an AppCompatActivity, because checkAndShowPopup casts it to one when showing
     * the popup.
     */
    private final Context context;
    private final View editSurveyBtn;
    private Session mCurrentSession;
    private PopUpQuestionnaire popUpQuestionnaire;

    /**
     * Private so that instances are only made through addSurveyBehaviour. Construction already
     * wires visibility and the click listener, so the row is live before drawSurveyButton is
     * called.
     */
    private SurveyActionBehaviour(Context context,
                                  View rowLl,
                                  Session currentSession,
                                  double mlatitude,
                                  double mlongitude) {
        this.context = context;
        // The view with this id must be a TextView or a subclass, since drawSurveyButton and
        // checkAndShowPopup cast it to one.
        editSurveyBtn = rowLl.findViewById(R.id.edit_survey_btn);
        mCurrentSession = currentSession;
        // Must run after mCurrentSession is assigned, because initUi reads the field rather than
        // its parameter for the database lookups.
        initUi(currentSession, mlatitude, mlongitude);
    }

    /**
     * to draw the survey button on screen at runtime
     */
    public void drawSurveyButton() {

        // Status 0 is rewritten to 3 on the session object itself, so a status-0 session from
        // today shows as editable. The click handler sees the changed status only after this
        // method has run.
        if(mCurrentSession.getStatus() == 0){
            mCurrentSession.setStatus(3);
        }

        //the survey is editable only for a status of 3 on the session's own day
        boolean isReadOnly = mCurrentSession.getStatus() != 3 || !DateUtils.isToday(mCurrentSession.getDateVal());

        // Only the label and icon are set here. Visibility stays as initUi left it.
        drawTheSurveyButton(context, isReadOnly, ((TextView) editSurveyBtn));
    }

    /**
     * entry point for class object creation
     */
    public static SurveyActionBehaviour addSurveyBehaviour(Context context, View rowLl, Session currentSession, double mlatitude, double mlongitude) {
        return new SurveyActionBehaviour(context, rowLl, currentSession, mlatitude, mlongitude);
    }

    /**
     * to be called to check whether actions are available for the session's group id
     */
    public static boolean checkActionAvailable(Session mCurrentSession, Context baseContext) {
        //no actions if app processing is off
        if (!AllavioPreferences.getIsAppProcessingPref(baseContext)) {
            return false;
        }

        // The group id is concatenated with an empty string only to turn it into a String key.
        return DatabaseWrapper.hasActions(mCurrentSession.getGroupId() + "");
    }

    /**
     * initialize the ui components with the latest state
     */
    private void initUi(final Session currentSession, final double mlatitude, final double mlongitude) {

        //show the survey button only if the questionnaire is enabled for this store
        editSurveyBtn.setVisibility(AllavioPreferences.getStoreQuestionnaireConfig(context, currentSession.getStoreId()) ? View.VISIBLE : View.GONE);

        // Questions are keyed by store and task, while answers below are keyed by group.
        ArrayList<SurveyQuestion> questions = DatabaseWrapper.getQuestionsFromDb(mCurrentSession.getStoreId(), mCurrentSession.getTaskId());
        ArrayList<SurveyAnswered> surveyAnswers = DatabaseWrapper.getSurveyAnswer(mCurrentSession.getGroupId());

        //for survey we need both survey question in db and survey answer in db
        if (questions.isEmpty() || surveyAnswers.isEmpty()) {
            // This overrides the store config above, so the button stays hidden until both lists
            // have at least one entry.
            editSurveyBtn.setVisibility(View.GONE);
        }

        editSurveyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //only display perphoto questions
                boolean showSurveyPerPhotoConfig = DatabaseWrapper.isShowPerPhoto(mCurrentSession.getStoreId(), mCurrentSession.getTaskId());
                //show questions after every photo
                boolean showSurveyAfterEveryPhoto = DatabaseWrapper.isShowAfterEveryPhoto(mCurrentSession.getStoreId(), mCurrentSession.getTaskId());

                // Recomputed on every click, so a session whose day has passed since the row was
                // drawn opens read only.
                boolean isReadOnly = mCurrentSession.getStatus() != 3 || !DateUtils.isToday(mCurrentSession.getDateVal());

                // Per-photo options apply only to the existing survey flow. Every other flow
                // always gets a single per-store answer set.
                if(mCurrentSession.getSurveyFlow() != SurveyFlow.EXISTING_SURVEY){
                    showSurveyPerPhotoConfig = false;
                    showSurveyAfterEveryPhoto = false;
                }

                checkAndShowPopup(v, currentSession, mlatitude, mlongitude, showSurveyPerPhotoConfig, showSurveyAfterEveryPhoto, false, isReadOnly);
            }
        });

    }

    /**
     * check and show survey popup on survey button clicked
     */
    private void checkAndShowPopup(View v, Session currentSession, double mlatitude, double mlongitude, boolean showSurveyPerPhotoConfig, boolean showSurveyAfterEveryPhotoConfig, boolean isBackPressed, boolean isReadOnly) {

        //draw button, edit to view mode for read only
        drawTheSurveyButton(context, isReadOnly, ((TextView) editSurveyBtn));

        // Either flag alone makes the popup show one question set per image.
        boolean showSurveyPerPhoto = showSurveyPerPhotoConfig || showSurveyAfterEveryPhotoConfig;

        ArrayList<SurveyAnswered> surveyAnswered = DatabaseWrapper.getSurveyAnswer(currentSession.getGroupId());
        // ArrayList.clone is shallow: the list is new but the SurveyAnswered elements are shared
        // with the returned list.
        surveyAnswered = (ArrayList<SurveyAnswered>) surveyAnswered.clone();

        try {
            // The task name is passed twice, once for each of the last two parameters.
            popUpQuestionnaire = PopUpQuestionnaire.showSurveyPopupFromSessionScreen(((AppCompatActivity) context), v, currentSession.getImageDirections(), showSurveyPerPhoto, surveyAnswered, isReadOnly, currentSession.getStoreId(), currentSession.getTaskName(), currentSession.getTaskName());
        } catch (Exception e) {
            // A failure to show is only logged. The popupQuestionnaire field is then cleared so
            // no listener is attached to a popup from an earlier click.
            popUpQuestionnaire = null;
            e.printStackTrace();
            Log.i("Questionnaire", "checkAndShowPopup: " + e.getMessage());
        }

        if (popUpQuestionnaire != null) {
            // Copied into a final local so the anonymous listener can capture it.
            boolean finalShowSurveyPerPhoto = showSurveyPerPhoto;
            popUpQuestionnaire.setSaveListener(new ActionListener<ArrayList<ArrayList<SurveyQuestion>>>() {
                @Override
                public void onActionPerformed(ArrayList<ArrayList<SurveyQuestion>> success) {
                    ArrayList<SurveyAnswered> surveyAnswerData = new ArrayList<>();//contains the multiple questions from different perphoto

                    if (finalShowSurveyPerPhoto) {// for per photo question
                        int i = 0;
                        // The n-th question list is paired with the n-th entry of
                        // getImageDirections. success must not have more lists than there are
                        // images, or get(i) throws.
                        for (ArrayList<SurveyQuestion> questions : success) {
                            surveyAnswerData.add(new SurveyAnswered(mCurrentSession.getGroupId(), System.currentTimeMillis(), mlatitude, mlongitude, questions, ((ImageDetails) mCurrentSession.getImageDirections().get(i)).getImageUri(), showSurveyPerPhotoConfig, showSurveyAfterEveryPhotoConfig));
                            i++;
                        }
                    } else {//for per store question
                        // Only the first list is stored; any further lists in success are dropped.
                        // success must hold at least one list.
                        surveyAnswerData.add(new SurveyAnswered(mCurrentSession.getGroupId(), System.currentTimeMillis(), mlatitude, mlongitude, success.get(0), null, showSurveyPerPhotoConfig, showSurveyAfterEveryPhotoConfig));
                    }

                    // Old answers for the group are removed first so the save replaces them
                    // instead of adding duplicates. If a save below throws, the cleared rows are
                    // not restored.
                    DatabaseWrapper.clearSurveyForSession(mCurrentSession.getGroupId());

                    for (SurveyAnswered surveyAnswer : surveyAnswerData) {//saving into database
                        DatabaseWrapper.saveAnsweredSurvey(surveyAnswer);
                    }

                    //closing popup on save
                    popUpQuestionnaire.closePopup();

                    //showing toast on save method on success
                    ShowToast.Companion.show(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_action_behaviour_toast_success));

                }
            });
        }
    }

    /**
     * change the survey button text and image if session mode is readOnly
     * for read Only the text will be view survey text
     */
    private void drawTheSurveyButton(Context context, boolean isReadOnly, TextView editSurveyBtn) {
        // Both branches apply the same tint. Only the text and the icon differ.
        if (isReadOnly) {
            editSurveyBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_action_behaviour_view_survey));
            Drawable cancelBtnDrawable = context.getResources().getDrawable(R.drawable.ic_eye_read_only);
            DrawableCompat.setTint(cancelBtnDrawable, context.getResources().getColor(R.color.text_color));
            editSurveyBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(cancelBtnDrawable, null, null, null);
        } else {
            editSurveyBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_action_behaviour_edit_survey));
            Drawable cancelBtnDrawable = context.getResources().getDrawable(R.drawable.ic_edit_btn);
            DrawableCompat.setTint(cancelBtnDrawable, context.getResources().getColor(R.color.text_color));
            editSurveyBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(cancelBtnDrawable, null, null, null);
        }
    }

    /**
     * Returns false when this call consumed the back press by closing an open popup. Returns true
     * when the caller may go on with its own back handling.
     */
    public boolean isGoBackOnPress() {
        if (popUpQuestionnaire != null && popUpQuestionnaire.isPopupShowing()) {
            popUpQuestionnaire.closePopup();
            return false;
        }
        return true;
    }
}
