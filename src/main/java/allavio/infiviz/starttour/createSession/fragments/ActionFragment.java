/*
 * Lists the store's tasks and starts them. onViewCreated reads the store from the host intent,
 * points the adapter at mActionItemList and subscribes to the activity-scoped view model.
 * loadActionItems runs fetchActionItems's SQLite queries on the calling thread and hands the
 * result to onActionItemsFetched, which refills the shared list in place. A start goes
 * onStartClick → viewModel.checkGeoFencingStatus → the geofence observer → startTask, which builds
 * a Session in createSession and picks the next screen. A skip inserts a row into
 * action_item_track and reloads, so the row then reads as skipped.
 */
package allavio.infiviz.starttour.createSession.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.geofencing.geofencing.enums.GeoFencing;
import com.allavio.geofencing.geofencing.exceptions.GeoFencingException;

import dagger.hilt.android.AndroidEntryPoint;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.actionflow.domain.ActionsRepository;
import allavio.infiviz.analytics.mixpanel.MixPanelUtils;
import allavio.infiviz.analytics.mixpanel.actions.StoreLevelActionAnalyticsUtils;
import allavio.infiviz.configs.InfiConfig;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.databinding.ActionFragmentBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.languageselection.LanguageUtils;
import allavio.infiviz.listeners.ActionListener;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.selfieattendance.SelfieAttendanceActivity;
import allavio.infiviz.selfieattendance.domain.SelfieManager;
import allavio.infiviz.starttour.createSession.NewCreateSessionActivityViewModel;
import allavio.infiviz.starttour.createSession.adapters.ActionItemAdapter;
import allavio.infiviz.starttour.createSession.listeners.OnActionItemClickListener;
import allavio.infiviz.starttour.createSession.listeners.OnActionItemsFetched;
import allavio.infiviz.starttour.createSession.listeners.OnSkipClickListener;
import allavio.infiviz.starttour.createSession.listeners.OnStartClickListener;
import allavio.infiviz.starttour.createSession.models.ActionItem;
import allavio.infiviz.starttour.session.SessionActivity;
import allavio.infiviz.survey.activities.SurveyActivity;
import allavio.infiviz.survey.activities.SurveySessionActivity;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswered;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion;
import allavio.infiviz.surveyquestionnaire.data.popupwindow.PopUpQuestionnaire;
import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow;
import allavio.infiviz.surveyquestionnaire.v2.TaskType;
import allavio.infiviz.surveyquestionnaire.v2.utils.ConvertIntToEnum;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Task tab of the store visit screen. Lists the store's tasks with today's state (visited when a
 * session of the task was made today, skipped when the user skipped it today) and starts a task:
 * selfie check when due, SKU survey, task survey without images, guidelines, or the camera. The
 * store comes from the host activity's "store" extra.
 */
@AndroidEntryPoint
public class ActionFragment extends Hilt_ActionFragment implements OnStartClickListener, OnSkipClickListener,
        OnActionItemClickListener, OnActionItemsFetched {

    /**
     * Only GUIDELINES_REQUEST_CODE is acted on in onActivityResult; a result for
     * CAMERA_REQUEST_CODE is just passed to super.
     */
    private static final int GUIDELINES_REQUEST_CODE = 101;
    private static final int CAMERA_REQUEST_CODE = 102;
    /**
     * The skip insert uses this constant, while fetchActionItems reads the same table under its
     * literal name, so a rename must change both places.
     */
    private static final String ACTION_ITEM_TRACK_TABLE = "action_item_track";

    /**
     * The host is told to run the store timer while the task list is in front.
     */
    public interface OnActionsItemScanned {
        /**
         * The shown code calls this only from onResume and only with true.
         */
        void toStartTimer(boolean toStart);
    }

    /**
     * Filled by inject() during onAttach in Hilt_ActionFragment, so it is set before onResume
     * passes it to the view model.
     */
    @Inject
    ActionsRepository actionsRepository;

    private ActionFragmentBinding binding;
    private OnActionsItemScanned onActionsItemScanned;
    /**
     * The adapter keeps this exact list, so it is final and only its contents are replaced;
     * assigning a new list would leave the adapter showing the old one.
     */
    private final ArrayList<ActionItem> mActionItemList = new ArrayList<>();
    private ActionItemAdapter mAdapter;
    /**
     * Read again on every onViewCreated; most methods here dereference it, so the host activity
     * must carry the store extra.
     */
    private DbStoreModel mDbStoreModel;
    /**
     * Scoped to the activity, so its LiveData outlives this fragment's view and can replay a
     * geofence result to a newly created view.
     */
    private NewCreateSessionActivityViewModel viewModel;
    /**
     * The item whose start waits for the geofence result; the observer ignores results for any
     * other item (e.g. one redelivered after the view is recreated).
     */
    private ActionItem pendingStartItem;
    private BroadcastReceiver taskSyncedReceiver;

    public ActionFragment() {
        super();
    }

    public void setOnActionsItemScanned(OnActionsItemScanned onActionsItemScanned) {
        this.onActionsItemScanned = onActionsItemScanned;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActionFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing extra yields null, and the later getter calls then throw NullPointerException.
        mDbStoreModel = (DbStoreModel) requireActivity().getIntent().getSerializableExtra(IntentConstants.STORE);
        viewModel = new ViewModelProvider(requireActivity()).get(NewCreateSessionActivityViewModel.class);

        // This fragment is passed as every listener the adapter takes, so start, skip and row taps
        // all come back to the methods below.
        mAdapter = new ActionItemAdapter(mActionItemList, requireContext(), this, this, this);
        binding.actionItemRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.actionItemRv.setAdapter(mAdapter);

        binding.storeLevelActionTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_message_perform_store_level));
        binding.rlStoreLevelAction.setVisibility(View.GONE);
        // The row is shown only for an explicit true; false or a null value keeps it hidden.
        viewModel.getStoreLevelActionLiveData().observe(getViewLifecycleOwner(), enabled ->
                binding.rlStoreLevelAction.setVisibility(Boolean.TRUE.equals(enabled) ? View.VISIBLE : View.GONE));
        binding.rlStoreLevelAction.setOnClickListener(v ->
                IntentConstants.goToSessionDetailActivity3(requireContext(), mDbStoreModel.getStore_id(), null,
                        mDbStoreModel.getTitle(), mDbStoreModel.getLatitude(), mDbStoreModel.getLongitude(), false));

        // The item check uses reference identity, so a result for an equal but different
        // ActionItem object is ignored. pendingStartItem is cleared before startTask, so a replay
        // of the same value cannot start the task twice.
        viewModel.observeGeoFencingStatus().observe(getViewLifecycleOwner(), model -> {
            if (model == null || pendingStartItem == null || model.getItem() != pendingStartItem) {
                return;
            }
            pendingStartItem = null;
            MixPanelUtils.Companion.logAnalyticsStopTimerForGeoFencing(mDbStoreModel.getStore_id(), ActionFragment.class.getName());
            startTask(model.getItem(), model.getStatus());
        });

        // Logs the visit end with the visit coordinates and the current time, then reopens the
        // store list with the task cleared.
        binding.endVisitBtn.setOnClickListener(v -> {
            DatabaseWrapper.addEndLog(mDbStoreModel.getStore_id(), mDbStoreModel.getVisit_lat(), mDbStoreModel.getVisit_long(),
                    System.currentTimeMillis());
            LanguageUtils.Companion.launchVisitStoreListWithClearTaskFlag(requireActivity());
        });

        // Tasks fetched from the server while the screen is open are shown at once.
        taskSyncedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadActionItems();
            }
        };
        // Not exported, so only broadcasts sent from inside this app reach it. It is registered
        // once per view and removed in onDestroyView.
        ContextCompat.registerReceiver(requireContext(), taskSyncedReceiver, new IntentFilter(IntentConstants.TASK_SYNCED_BROADCAST),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from capture, survey or guidelines: today's state of the tasks may have changed.
        loadActionItems();
        // Re-evaluated on each resume, so the store-level row follows any change made on another
        // screen.
        viewModel.checkStoreLevelActionEnable(actionsRepository, mDbStoreModel.getStore_id());
        if (onActionsItemScanned != null) {
            onActionsItemScanned.toStartTimer(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering must come before binding is cleared; otherwise a late broadcast could
        // reach loadActionItems after the view is gone, and the binding guard there covers only
        // that window.
        if (taskSyncedReceiver != null) {
            requireContext().unregisterReceiver(taskSyncedReceiver);
            taskSyncedReceiver = null;
        }
        binding = null;
        super.onDestroyView();
    }

    private void loadActionItems() {
        // Guards broadcasts and calls that come while no view exists.
        if (binding == null) {
            return;
        }
        // The fetch below runs on this same thread and onActionItemsFetched sets both views back
        // to GONE in the same call.
        binding.progress.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        onActionItemsFetched(fetchActionItems(mDbStoreModel.getStore_id()));
    }

    @Override
    public void onActionItemsFetched(ArrayList<ActionItem> actionItems) {
        if (binding == null) {
            return;
        }
        // Clearing and refilling the shared list and then calling notifyDataSetChanged rebinds
        // every row. A smaller result simply drops the extra rows.
        mActionItemList.clear();
        mActionItemList.addAll(actionItems);
        mAdapter.notifyDataSetChanged();
        binding.progress.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStartClick(ActionItem actionItem) {
        // Set before the check so the observer accepts the result for this item. A second start
        // tap before that result arrives replaces it, and the first item's result is then ignored.
        pendingStartItem = actionItem;
        try {
            viewModel.checkGeoFencingStatus(mDbStoreModel, actionItem);
        } catch (GeoFencingException.DeveloperModeEnabledException e) {
            // Cleared so that no later geofence emission starts this item.
            pendingStartItem = null;
            e.printStackTrace();
            Toast.makeText(requireContext(), StringResourceLanguageUtils.getStringForGivenResourceId(
                    R.string.store_listing_please_disable_developer_mode_to_use_this_app), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSkipClick(ActionItem actionItem) {
        // A task already skipped or done today is left alone, so repeated taps do not add more
        // skip rows.
        if (actionItem.isSkipped() || actionItem.isVisited()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("store_id", mDbStoreModel.getStore_id());
        values.put("task_id", actionItem.getTaskId());
        values.put("task_name", actionItem.getTaskName());
        values.put("category", actionItem.getCategory());
        values.put("photo_type", actionItem.getPhotoType());
        values.put("is_survey", actionItem.isSurvey() ? 1 : 0);
        // Only TaskType.SURVEY is stored as 1; every other task type, null included, is stored as
        // 0.
        values.put("task_type", actionItem.getTaskType() == TaskType.SURVEY ? 1 : 0);
        // fetchActionItems matches this date string against Utils.getTodaysDate(), so a skip
        // counts only on the day it was made.
        values.put("date", Utils.getTodaysDate());
        values.put("date_val", System.currentTimeMillis());
        values.put("skipped", 1);
        values.put("visit", 0);
        DatabaseWrapper.getWritableDatabase().insert(ACTION_ITEM_TRACK_TABLE, null, values);
        loadActionItems();
    }

    /**
     * A task already done today opens its latest session; any other task is started.
     */
    @Override
    public void onActionItemClick(ActionItem actionItem) {
        if (!actionItem.isVisited()) {
            onStartClick(actionItem);
            return;
        }
        // The session id is the latest one found today by fetchActionItems. SKU survey tasks open
        // the survey session screen and all others open the photo session screen.
        Class<?> screen = actionItem.isSurvey() ? SurveySessionActivity.class : SessionActivity.class;
        startActivity(new Intent(requireContext(), screen)
                .putExtra(IntentConstants.SESSION_ID, actionItem.getSessionId())
                .putExtra(IntentConstants.DATE, Utils.getTodaysDate()));
        // The click analytics event is logged only for non-survey sessions.
        if (!actionItem.isSurvey()) {
            StoreLevelActionAnalyticsUtils.Companion.logAnalyticsEventForClickOnSessionFromTaskOrSessionTab(ActionFragment.class.getName(),
                    mDbStoreModel.getStore_id(), mDbStoreModel.getLatitude(), mDbStoreModel.getLongitude(),
                    AllavioPreferences.getUserNamePref(requireContext()), actionItem.getTaskName());
        }
    }

    private void startTask(ActionItem actionItem, GeoFencing.Status geoStatus) {
        // The geofence result can come after the fragment has left its activity; requireContext
        // below would then throw.
        if (!isAdded()) {
            return;
        }
        Session session = createSession(actionItem, geoStatus);

        MixPanelUtils.Companion.logAnalyticsEventForLocalSessionIdCreated(session.getGroupId(), mDbStoreModel);
        MixPanelUtils.Companion.logAnalyticsEventForCategoryTaskStarted(session.getGroupId(), text(actionItem.getTaskName()),
                text(actionItem.getCategory()), text(actionItem.getTaskId()), text(actionItem.getPhotoType()), mDbStoreModel);

        // The first matching branch wins. A SKU survey or an image-less survey task skips the
        // selfie even when one is due, and a due selfie comes before guidelines and the camera.
        if (actionItem.isSurvey()) {
            // SKU survey: counts are entered instead of photos.
            startActivity(new Intent(requireContext(), SurveyActivity.class).putExtra(IntentConstants.SESSION, session));
        } else if (actionItem.getTaskType() == TaskType.SURVEY && actionItem.getSurveyFlow() == SurveyFlow.V2_SURVEY_WITHOUT_IMAGE) {
            showSurveyWithoutImage(session);
        } else if (SelfieManager.Companion.isShowSelfieBeforeCreateSession(requireContext())) {
            // The selfie screen continues to the guidelines or the camera with this session.
            startActivity(new Intent(requireContext(), SelfieAttendanceActivity.class)
                    .putExtra(IntentConstants.STORE, mDbStoreModel)
                    .putExtra(IntentConstants.SESSION, session)
                    .putExtra(IntentConstants.TASK_ID, actionItem.getTaskId()));
        } else if (InfiConfig.getConfig().isGuidelinesEnabled() && actionItem.isHasGuidelines()) {
            // The guidelines are stored under the task id, which the guidelines screen reads from TASK_ID.
            IntentConstants.goToSurveyGuidelinesActivity(this, actionItem.getTaskId(), session, actionItem, GUIDELINES_REQUEST_CODE);
        } else {
            IntentConstants.goToCameraActivity(this, session, CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "Proceed" on the guidelines hands the session back; the capture starts from here.
        if (requestCode == GUIDELINES_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // A result without the SESSION extra gives null, and then no camera is opened.
            Session session = (Session) data.getSerializableExtra(IntentConstants.SESSION);
            if (session != null) {
                IntentConstants.goToCameraActivity(this, session, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * A survey task without photos: its questions are answered right here. Saving stores the
     * session and the answers and opens the session, from where it is uploaded.
     */
    private void showSurveyWithoutImage(final Session session) {
        // Returns null when no questions are stored for this task in this store.
        final PopUpQuestionnaire popUpQuestionnaire = PopUpQuestionnaire.showSurveyFromTask(requireActivity(), requireView(), null,
                session.getStoreId(), session.getTaskId(), text(session.getTaskName()));
        if (popUpQuestionnaire == null) {
            // No questions stored for this task in this store.
            return;
        }
        popUpQuestionnaire.setSaveListener(new ActionListener<ArrayList<ArrayList<SurveyQuestion>>>() {
            @Override
            public void onActionPerformed(ArrayList<ArrayList<SurveyQuestion>> answers) {
                // The session is saved first, then the stored group id moves on by one so the next
                // createSession gets a fresh id. For example, a stored value of 41 gives this
                // session 41 and leaves 42.
                DatabaseWrapper.insertSession(session);
                AllavioPreferences.saveGroupIdPref(requireContext(), session.getGroupId() + 1);
                // Any answers already stored under this group id are removed first, so only this
                // set remains.
                DatabaseWrapper.clearSurveyForSession(session.getGroupId());
                // Only the first inner list of answers is saved.
                DatabaseWrapper.saveAnsweredSurvey(new SurveyAnswered(session.getGroupId(), System.currentTimeMillis(),
                        session.getLatitude(), session.getLongitude(), answers.get(0), null, false, false));
                popUpQuestionnaire.closePopup();
                // The group id serves as the session id, widened to long for the extra.
                startActivity(new Intent(requireContext(), SessionActivity.class)
                        .putExtra(IntentConstants.SESSION_ID, (long) session.getGroupId())
                        .putExtra(IntentConstants.DATE, session.getDate()));
            }
        });
    }

    /**
     * A new session for the task, under the next free group id. The group id is reserved (the
     * stored one moved on) where the session is first saved.
     */
    private Session createSession(ActionItem actionItem, GeoFencing.Status geoStatus) {
        Session session = new Session();
        session.setStoreId(mDbStoreModel.getStore_id());
        session.setStoreTitle(mDbStoreModel.getTitle());
        session.setStoreDbId(mDbStoreModel.getDb_id());
        session.setStoreRouteNo(mDbStoreModel.getRoute_no());
        session.setStoreLatitude(mDbStoreModel.getLatitude());
        session.setStoreLongitude(mDbStoreModel.getLongitude());
        session.setLatitude(mDbStoreModel.getVisit_lat());
        session.setLongitude(mDbStoreModel.getVisit_long());
        // The geofence status comes from the view model's result for this item.
        session.setGeo_fencing_status(geoStatus);
        session.setGeo_status_verified(actionItem.isGeoStatusVerified());
        session.setTaskId(actionItem.getTaskId());
        session.setTaskName(actionItem.getTaskName());
        session.setCategory(actionItem.getCategory());
        session.setPhotoType(actionItem.getPhotoType());
        session.setSurvey(actionItem.isSurvey());
        session.setTaskType(actionItem.getTaskType());
        session.setSurveyFlow(actionItem.getSurveyFlow());
        session.setProcessInstant(AllavioPreferences.getIsProcessImagePref(requireContext()));
        long now = System.currentTimeMillis();
        session.setDateVal(now);
        // The date and date_val both come from the same instant, so they cannot disagree.
        session.setDate(Utils.getDateForGivenTimeStampDDMMMCommaYYYY(now));
        // Reads the stored group id without moving it on. Only the image-less survey path here
        // moves it; the other paths leave that to the screens they open.
        session.setGroupId(AllavioPreferences.getGroupIdPref(requireContext()));
        session.setImageDirections(new ArrayList<ImageDetails>());
        return session;
    }

    /**
     * The store's tasks (those fetched for the store; without any, the tasks that came with the
     * login), each marked visited when a session of it was made today and skipped when it was
     * skipped today.
     */
    private static ArrayList<ActionItem> fetchActionItems(String storeId) {
        // Tasks keep their _id order. The store-less tasks are used only when the store has none,
        // and never mixed with the store's own.
        ArrayList<ActionItem> items = readTasks("SELECT * FROM task WHERE store_id=? ORDER BY _id", new String[]{storeId});
        if (items.isEmpty()) {
            items = readTasks("SELECT * FROM task WHERE store_id IS NULL ORDER BY _id", null);
        }
        String today = Utils.getTodaysDate();
        for (ActionItem item : items) {
            // Finds the newest non-deleted session of this task made today for this store; a task
            // with several sessions today links to the latest.
            Cursor session = DatabaseWrapper.getReadableDatabase().rawQuery(
                    "SELECT session_id FROM session_table WHERE store_id=? AND task_id=? AND date=? AND deleted=0 ORDER BY date_val DESC LIMIT 1",
                    new String[]{storeId, text(item.getTaskId()), today});
            try {
                if (session.moveToFirst()) {
                    item.setVisited(true);
                    // The session_id column feeds both the session id and the group id.
                    item.setSessionId(session.getLong(0));
                    item.setGroupId(session.getInt(0));
                }
            } finally {
                session.close();
            }
            Cursor skipped = DatabaseWrapper.getReadableDatabase().rawQuery(
                    "SELECT _id FROM action_item_track WHERE store_id=? AND task_id=? AND date=? AND skipped=1 LIMIT 1",
                    new String[]{storeId, text(item.getTaskId()), today});
            try {
                // moveToFirst is true exactly when at least one skip row exists for today.
                item.setSkipped(skipped.moveToFirst());
            } finally {
                skipped.close();
            }
        }
        return items;
    }

    private static ArrayList<ActionItem> readTasks(String query, String[] args) {
        ArrayList<ActionItem> items = new ArrayList<>();
        Cursor cursor = DatabaseWrapper.getReadableDatabase().rawQuery(query, args);
        try {
            while (cursor.moveToNext()) {
                String taskId = string(cursor, "task_id");
                String taskName = string(cursor, "task_name");
                String title = string(cursor, "task_title");
                // Guidelines count only for a task with a non-null id and a non-empty
                // fetchGuidelines result, which adds one database lookup per task row.
                ActionItem item = new ActionItem(false, string(cursor, "category"), false, string(cursor, "photo_type"),
                        taskName, number(cursor, "is_survey") == 1, taskId,
                        ConvertIntToEnum.Companion.getEnumTaskType(number(cursor, "type")),
                        ConvertIntToEnum.Companion.getEnumSurveyType(number(cursor, "survey_type")),
                        taskId != null && !DatabaseWrapper.fetchGuidelines(taskId).isEmpty());
                // A null or empty task_title falls back to the task name.
                item.setTaskTitle(title != null && !title.isEmpty() ? title : taskName);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // An absent column (index -1) and an SQL NULL both read as null, so the query still loads
        // rows without these columns.
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Numbers kept as text ("1") read as numbers; anything else reads as 0.
     */
    private static int number(Cursor cursor, String column) {
        String value = string(cursor, column);
        if (value == null) {
            return 0;
        }
        try {
            // The cast truncates toward zero. For example, "2.7" gives 2 and " 1 " gives 1, while
            // "yes" throws and gives 0.
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(String value) {
        // Turns null into an empty string for SQL bind arguments and analytics, which would
        // otherwise receive null.
        return value != null ? value : "";
    }
}
