/*
 * Holds the string keys, action names and int codes that screens use to pass data through Intents,
 * plus static helpers that build those Intents and start the next screen. The helpers read fields
 * from a Session, fill in a missing external session id from the database, and pick a destination.
 * The destination can be the action flow, the store-level actions screen, the camera, guidelines,
 * image results or session creation. Other helpers send upload-progress broadcasts or build result
 * Intents carrying the session.
 */
package allavio.infiviz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.actionflow.ActionActivity;
import allavio.infiviz.actionflow.data.ActionDatabaseReadUtilsKt;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.activities.StoreLeveActionsActivity;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.Constants;
import allavio.infiviz.camera.activity.CameraActivity;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.guidelines.GuidelinesActivity;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.image.ImageResultActivityV3;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.starttour.createSession.NewCreateSessionActivity;
import allavio.infiviz.starttour.createSession.models.ActionItem;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;
import allavio.infiviz.uiUtils.DialogBox;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class IntentConstants {

    /**
     * The keys that are not final can be reassigned at runtime. Sender and receiver must then read
     * the same current value.
     */
    public static String ISFLASH = "isFlash";

    public static final String TASK_ID = "TASK_ID";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String DATE_VAL = "date_val";
    public static final String ORIENTATION = "orientation";
    public static final String CAPTURE_MODE = "capture_mode";
    public static final String MESSAGE = "message";
    public static final String SESSION = "session";
    public static final String STATUS = "status";
    public static final String RESUME = "resume";
    public static final String SESSION_ID = "session_id";
    public static final String STORE_ID = "store_id";
    public static final String SESSION_NAME = "session_name";
    public static final String IMAGE_POSITION = "image_position";
    public static final String ACTION_ITEM = "action_item";
    public static final String IMAGE_DIRECTION = "image_direction";
    public static final String SKU_LIST = "sku_list";
    public static final String EXTERNAL_SESSION_ID = "EXTERNAL_SESSION_ID";
    public static final String ACTION_ID = "ACTION_ID";
    public static final String NUMBER_OF_POLLED_COUNT = "number_of_polled_count";
    public static final String FETCH_RESULT_STATUS = "FETCH_RESULT_STATUS";
    public static final String INTERNAL_SESSION_ID = "internal_session_id";
    public static final String EXTERNAL_VERIFICATION_ID = "external_verification_id";
    public static final String INTERNAL_VERIFICATION_ID = "internal_verification_id";
    public static final String SYNCED = "synced";
    public static final String IMAGE_DETAILS = "image_details";
    /**
     * The key text is not spelled like the constant's name, so receivers must read it through this
     * constant rather than retyping the string.
     */
    public static final String ALTERED_IMAGE_DETAILS = "altered_iamge_list";
    public static final String REMOVED_IMAGE_DETAILS = "removed_image_details";
    public static final String DELETE_SESSION_LIST = "deleted_sessions_list";
    public static final String BAYS_INFO = "bays_info";
    public static final String IMAGE_DETAIL_OBJECT = "image_detail_object";
    public static final String CAPTURE_LOGIC = "capture_logic";
    public static String SURVEY_ANSWERED = "survey_answered";
    public static final String STITCH_IMAGE = "stitch_img";
    public static String ZOOM_VAL = "zoom_val";
    public static final String PREVIEW_TYPE = "preview_type";

    public static final String FROM_SCREEN = "FROM_SCREEN";

    public static final String FROM_DEMO_WORKFLOW = "from_demo_workflow";
    public static final String STORE = "store";
    public static final String IS_SURVEY_FLOW = "is_survey_flow";
    public static final String FROM_SYNC_FLOW = "from_sync_flow";
    public static final String SUCCESS_200 = "200";
    public static final String FCM_SELFIE_RESULT = "fcm_selfie_result";
    public static final String GET_RESULT = "get_result";
    public static final String SCREEN_FLOW_ENUMS = "screen_flow_enums";
    public static String SYNC_CALLBACK_BROADCAST = "sync_callback_broadcast";
    public static String EMPTY_SESSION_DELETED_BROADCAST = "empty_session_deleted_broadcast";

    public static final String DATE = "date";

    public static final String CURRENT_IMG_COUNT = "CURRENT_IMG_COUNT";
    public static final String TOTAL_IMG_COUNT = "TOTAL_IMG_COUNT";
    public static final String INDEX = "index";

    public static final String TASK_SYNCED_BROADCAST = "task_synced_broadcast";
    public static final String CATEGORY_NAME = "category_name";
    public static String LATITUDE = "latitude";
    public static String LONGITUDE = "longitude";
    public static String IS_SHOW_TIMESPENT_DIALOG = "is_show_time_spent_dialog";
    public static String SESSION_SYNC_STATUS = "session_sync_status";
    public static String IS_SYNC_CALLED_ONLY_FOR_STORES = "is_sync_called_only_for_stores";
    public static final String SHOULD_SHOW_LANGUAGE_SELECTION_SUCCESS_DIALOG = "SHOULD_SHOW_SUCCESS_DIALOG";

    /**
     * Actions sent to make activities recreate themselves when language support is removed or
     * string data changes.
     */
    public static final String ACTION_RECREATE_ACTIVITY_FOR_LANGUAGE_SUPPORT_REMOVED = "allavio.infiviz.com.LANGUAGE_SUPPORT_REMOVED";
    public static final String ACTION_RECREATE_ACTIVITY_FOR_STRING_DATA_UPDATED = "allavio.infiviz.com.RECREATE_ACTIVITY";


    //    Some App specific local objects
    public static boolean isUpdateDialogShown;

    /**
     * Extra key whose int value, one of the codes below, tells the language dialog screen which
     * case it handles; InfiActivityLifecycleCallback sends the crash-recovery code.
     */
    public static final String ACTION_INTENT_LANGUAGE_DIALOG = "ACTION_INTENT_LANGUAGE_DIALOG";
    public static final int LANGUAGE_SELECTION_DIALOG = 100002;
    public static final int LANGUAGE_SUPPORT_REMOVED_DIALOG = 100003;
    public static final int LANGUAGE_SUPPORT_FETCHING_LANGUAGE_DATA_AFTER_CRASH = 100004;
    public static final int RESULT_LANGUAGE_DIALOG_OK = 100004;
    public static final int PHONE_LANGUAGE_CHANGED_DIALOG = 100001;


    /**
     * Routes a session to its action screen. For today's session in a store with store-level
     * sessions it only shows a dialog. Otherwise it goes to the store-level actions screen or to
     * ActionActivity, depending on the session's store-level action flag.
     */
    public static void goToActionActivity(Activity context, Session mCurrentSession) {

        // Dates are compared as formatted strings, so a session from any earlier day falls through
        // to the else branch.
        if (Constants.INSTANCE.isStoreLevelSessionEnabled(context, mCurrentSession.getStoreId()) && Utils.getTodaysDate().equals(Utils.getDateForGivenTimeStampDDMMMCommaYYYY(mCurrentSession.getDateVal()))) {
            View layout_store_time_spent_dialog = context.getLayoutInflater().inflate(R.layout.layout_action_store_level_dialog, null);
            DialogBox.showActionLevelDialog(context, layout_store_time_spent_dialog, mCurrentSession);
        } else {
            if (mCurrentSession.getExternalId() == null) {
                // Only filled when missing; the group id is turned into a string key for the
                // lookup, and the value is written back onto the session so later calls reuse it.
                mCurrentSession.setExternalId(DatabaseWrapper.getExternalSessionId("" + mCurrentSession.getGroupId()));
            }

            DbStoreModel dbStoreModel = Utils.getDbStoreModel(mCurrentSession);

            if (ActionDatabaseReadUtilsKt.isStoreLevelActionEnabledForGivenSession(mCurrentSession.getExternalId())) {
                goToSessionDetailActivity3(context, mCurrentSession.getStoreId(), mCurrentSession.getExternalId(), mCurrentSession.getTaskName(), dbStoreModel.getLatitude(), dbStoreModel.getLongitude(), true);
            } else {
                // ActionActivity gets the session's database id under SESSION_ID, plus the task,
                // group and store ids and the store model.
                final Intent actionIntent = new Intent(context, ActionActivity.class);
                actionIntent.putExtra(TASK_ID, mCurrentSession.getTaskId());
                actionIntent.putExtra(GROUP_ID, mCurrentSession.getGroupId());
                actionIntent.putExtra(STORE_ID, mCurrentSession.getStoreId());
                actionIntent.putExtra(SESSION_ID, mCurrentSession.getSessionDbId());
                actionIntent.putExtra(STORE, dbStoreModel);
                context.startActivity(actionIntent);
            }
        }


    }

    /**
     * Opens the store-level actions screen. Store id and coordinates are always sent. The session
     * id and name are sent only when isForSession is true.
     */
    public static void goToSessionDetailActivity3(Context context, String storeID, String externalID, String title, double lat, double lon, boolean isForSession) {
        Intent goToSessionActivity = new Intent(context, StoreLeveActionsActivity.class);

        goToSessionActivity.putExtra(STORE_ID, storeID);
        goToSessionActivity.putExtra(LATITUDE, lat);
        goToSessionActivity.putExtra(LONGITUDE, lon);

        if (isForSession) {
            // SESSION_ID carries the external id as a String here, while goToActionActivity puts
            // the database id under the same key.
            goToSessionActivity.putExtra(SESSION_ID, externalID);
            // The session name is the title, a space, then a localized suffix, e.g. "Audit" plus
            // the suffix.
            goToSessionActivity.putExtra(SESSION_NAME, title + " " + StringResourceLanguageUtils.getStringForGivenResourceId(R.string.intent_constant));
        }
        context.startActivity(goToSessionActivity);
    }

    /**
     * FROM_SCREEN holds the calling fragment's class name; the result comes back to that
     * fragment's onActivityResult with reqCode.
     */
    public static void goToCameraActivity(Fragment activity, Session mCurrentSession, int reqCode) {
        Intent intent = new Intent(activity.getContext(), CameraActivity.class);
        intent.putExtra(IntentConstants.SESSION, mCurrentSession);
        intent.putExtra(FROM_SCREEN, activity.getClass().getName());
        activity.startActivityForResult(intent, reqCode);
    }

    public static void goToSurveyGuidelinesActivity(Fragment activity, String taskName, Session mCurrentSession, ActionItem actionItem, int reqCode) {
        Intent intent = new Intent(activity.getContext(), GuidelinesActivity.class);
        intent.putExtra(IntentConstants.SESSION, mCurrentSession);
        intent.putExtra(IntentConstants.ACTION_ITEM, actionItem);
        // TASK_ID carries the task name in this Intent, not an id.
        intent.putExtra(IntentConstants.TASK_ID, taskName);

        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Builds an Intent with no target that carries the session and action item for returning a
     * result.
     */
    public static Intent getResult(Session mCurrentSession, ActionItem actionItem) {
        Intent intent = new Intent();
        intent.putExtra(SESSION, mCurrentSession);
        intent.putExtra(IntentConstants.ACTION_ITEM, actionItem);
        return intent;
    }

    public static Intent getResult(Session mImageDirectionList) {
        Intent intent = new Intent();
        intent.putExtra(SESSION, mImageDirectionList);
        return intent;
    }

    /**
     * Two screens are started one after another. With default launch modes session creation ends
     * up above the store list, so going back from it lands on the list.
     */
    public static void backToHome(Context context, DbStoreModel dbStoreModel) {
        context.startActivity(new Intent(context, VisitStoreListKotlinActivity.class));
        context.startActivity(new Intent(context, NewCreateSessionActivity.class).putExtra(STORE, dbStoreModel));
    }

    public static void backToNewCreateSessionActivity(Context context, Session mCurrentSession) {
        // Same as backToHome but starts only the session-creation screen.
        context.startActivity(new Intent(context, NewCreateSessionActivity.class).putExtra(STORE, getDbStoreModelFromSession(mCurrentSession)));
    }

    public static void backToHome(Context context, Session mCurrentSession) {
        IntentConstants.backToHome(context, getDbStoreModelFromSession(mCurrentSession));
    }

    /**
     * Builds the store model from the session and copies the session's geofencing status onto it.
     */
    private static DbStoreModel getDbStoreModelFromSession(Session mCurrentSession) {
        DbStoreModel dbStoreModel = Utils.getDbStoreModel(mCurrentSession);
        dbStoreModel.setGeo_status(mCurrentSession.getGeo_fencing_status());
        return dbStoreModel;
    }

    public static void sendUploadActionStatus(Context baseContext, String extenalSessionId) {
        // Broadcast with the "UPLOAD_ACTION" action carrying the external session id; any receiver
        // registered for this action gets it.
        Intent uploadIntent = new Intent("UPLOAD_ACTION");
        uploadIntent.putExtra(EXTERNAL_SESSION_ID, extenalSessionId);
        baseContext.sendBroadcast(uploadIntent);
    }

    public static void sendUploadActionImageCount(Context baseContext, String extenalSessionId) {
        // Same shape as sendUploadActionStatus, under the image-count action.
        Intent uploadIntent = new Intent("UPLOAD_ACTION_IMAGE_COUNT");
        uploadIntent.putExtra(EXTERNAL_SESSION_ID, extenalSessionId);
        baseContext.sendBroadcast(uploadIntent);
    }

    public static void moveToImageResult(Context context, Session mCurrentSession) {
        // The group id is sent as a String, so the receiver must read it with getStringExtra.
        context.startActivity(new Intent(context, ImageResultActivityV3.class).putExtra(GROUP_ID, "" + mCurrentSession.getGroupId()));
    }

    /**
     * Changes the passed session before launching the camera. The image directions are emptied and
     * the title and external id are replaced. The caller's session object shows these changes
     * afterwards.
     */
    public static void goToCameraActivityFromKpi(Fragment context, Session mCurrentSession, String name, String externalId, int kpiCameraReq) {
        mCurrentSession.setImageDirections(new ArrayList<>());
        mCurrentSession.setStoreTitle(name);
        mCurrentSession.setExternalId(externalId);
        goToCameraActivity(context, mCurrentSession, kpiCameraReq);
    }
}
