/*
 * Shows the details of one stored capture session, chosen by the "session_id" extra: its photos in
 * a horizontal list, the store and capture date, a step progress bar and a set of action buttons
 * whose visibility follows the session's numeric status. onCreate checks login and archival, binds
 * views and registers listeners. onResume then calls getData, which reloads the session from
 * DatabaseWrapper and starts an asynchronous photo fetch; its callback, onSessionPhotoFetched,
 * fills the adapter and calls controlButtons. Broadcast receivers and the upload error callback
 * re-read the status from the database and run updateUi and controlButtons again, so
 * mCurrentSession is the shared state that every path reads and rewrites. While the status is 2, a
 * background handler thread may poll for a processing timeout.
 */
package allavio.infiviz.starttour.session;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import allavio.infiviz.App;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.MainActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.utils.Constants;
import allavio.infiviz.actionflow.versionone.models.StepProgressStatusModel;
import allavio.infiviz.actionsurveyhelpers.SurveyActionBehaviour;
import allavio.infiviz.analytics.mixpanel.actions.StoreLevelActionAnalyticsUtils;
import allavio.infiviz.autoarchive.utils.ArchivalStatus;
import allavio.infiviz.autoarchive.utils.StorageInfo;
import allavio.infiviz.camera.activity.CameraActivity;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.asyncTasks.FetchSessionPhotos;
import allavio.infiviz.database.models.StoreTable;
import allavio.infiviz.databinding.ActivitySessionBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.image.models.InvalidImageModel;
import allavio.infiviz.image.utils.OnBayStackChanged;
import allavio.infiviz.image.utils.ViewResultClickHandler;
import allavio.infiviz.image.viewmodels.BaseViewModel;
import allavio.infiviz.masterfallbackmanager.MasterFallbackManager;
import allavio.infiviz.network.pojo.res.RealTimeScreen;
import allavio.infiviz.newListeners.OnSessionPhotoFetched;
import allavio.infiviz.services.InternalFeedbackManager;
import allavio.infiviz.services.UploadSessionQuestionnaireSurveyService;
import allavio.infiviz.starttour.IInvalidCard;
import allavio.infiviz.starttour.InvalidCardHelpers;
import allavio.infiviz.starttour.flowenums.ScreenFlowEnums;
import allavio.infiviz.starttour.session.adapters.PhotosAdapter;
import allavio.infiviz.stateprogress.StepProgressHelper;
import allavio.infiviz.stateprogress.StepProgressStatus;
import allavio.infiviz.storeTimeSpent.broadcast.TimerBroadCast;
import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow;
import allavio.infiviz.surveyquestionnaire.v2.TaskType;
import allavio.infiviz.uiUtils.DialogBox;
import allavio.infiviz.utils.InfiUtils;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SessionActivity extends LanguageBaseActivity
        implements OnSessionPhotoFetched, ViewResultClickHandler.OnViewResultClickListener, OnBayStackChanged<ImageDetails> {

    /**
     * Drives the invalid-image cards in binding.cardsUi. Its callbacks read mCurrentSession and
     * mAdapter at call time, so they see the session that getData loads later.
     */
    InvalidCardHelpers helpers;
    View viewResult;
    /**
     * Cached once toHideViewResultBtn has fetched both as non-null; if either is null, that method
     * queries the database again on its next call.
     */
    RealTimeScreen resultScreenConfig, analyticsScreenConfig;
    private ActivitySessionBinding binding;
    private BaseViewModel baseViewModel;

    private SurveyActionBehaviour surveyActionBehaviour;
    private boolean surveyEnabled;
    /**
     * Last fix reported by mLocationCallback. Both stay 0.0 until the first fix arrives, or for
     * good when no location permission was granted, and are passed as they are to resume logs and
     * uploads.
     */
    private double latitude, longitude;
    /**
     * Set to true by getData when the status is 3 and never cleared, so a later status change
     * within the same activity leaves it true.
     */
    private boolean notSynced;
    private boolean synced;
    private TextView mNotSyncTv, mCapturedOnTv, categoryDetails, mSessionTitleTv, mSyncTv, mStoreTitleTv, mResumeSessionBtnTv;
    private View mResumeSessionBtn, uploadBtn, uploadingBtn, processingBtn, pendingBtn, actionBtn;
    private Button editSurveyBtn;
    private RecyclerView mPhotosRv;
    private PhotosAdapter mAdapter;
    private FusedLocationProviderClient mFusedLocationClient;
    private Session mCurrentSession;
    /**
     * Session key read from the intent as a long and narrowed to int. The receivers, the photo
     * fetch and the existence check use this value, while most database calls use
     * mCurrentSession.getGroupId().
     */
    private int sessionId;
    /**
     * The same list instance is handed to PhotosAdapter in initialize and later refilled in place
     * by onSessionPhotoFetched, so the adapter's constructor reference stays valid.
     */
    private ArrayList<ImageDetails> mImageDetailsList;
    /**
     * Uploaded images keyed by backend id, rebuilt on every photo fetch.
     */
    private Map<Long, ImageDetails> mImageBackendIdMap;
    private Toast toast;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BroadcastReceiver imageSyncStatus, sessionUploadStatus;
    private ImageView mBackIv;
    /**
     * Handler on a dedicated HandlerThread. It is created lazily by startTimerInThread, and
     * onDestroy quits its looper.
     */
    private Handler mHandler;
    private StepProgressHelper helper;
    //the below the location call back for listening to the updates.
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * True once getData has started the store timer broadcast, so that onPause knows to stop it.
     */
    private boolean toStartTimer = false;
    /**
     * Timeout polling task. It is created at most once, so repeated status-2 refreshes do not
     * queue parallel loops.
     */
    private Runnable runnable;

    /**
     * Sends the user to MainActivity with a cleared task when no token is stored, and finishes at
     * once for a completely archived session. In both cases nothing below runs, so the receivers,
     * the location client and the views stay null, which is why onDestroy checks each one for
     * null. The rest binds views, wires the button listeners and starts location updates; loading
     * the data waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseViewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        if (!isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        Intent intent = getIntent();
        // A missing extra yields -1, which goes through the archival check and, in initialize,
        // becomes sessionId; onResume finishes the screen if no session with that id exists.
        Long sessionId = intent.getLongExtra("session_id", -1);
        boolean isSessionInAllArchivedStatus = ArchivalStatus.isSessionCompletelyArchived((int) sessionId.longValue());
        if (isSessionInAllArchivedStatus) {
            Toast.makeText(this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_archieved_message), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(SessionActivity.this, R.layout.activity_session);
        helpers = new InvalidCardHelpers(new IInvalidCard() {

            @Override
            public Activity getActivityContext() {
                return SessionActivity.this;
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                SessionActivity.this.startActivityForResult(intent, requestCode);
            }


            @Override
            public void updatePopUpUi(ArrayList<InvalidImageModel> invalidImageModels) {
                //do nothing
            }

            @Override
            public boolean isLandscape() {
                return mCurrentSession.isLandscape();
            }

            @Override
            public boolean isPartialSync() {
                return mAdapter.isPartialSynced();
            }
        });

        helpers.onUiInit(binding.cardsUi);
        // The full-screen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initStaticText();
        //To handle RTL Case
        setRTLDirectionOfProgressBarLayout();
        initialize();
        //The below is used for setting the location call back specifying the duration for the updates.
        int duration = 2000;
        int fastestDuration = 1000;
        // With these values the fused provider delivers high-accuracy fixes about every 2000 ms,
        // and never faster than every 1000 ms, even when other requests produce fixes more often.
        mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(duration).setFastestInterval(fastestDuration);
        //GPS call back
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // One result can batch several fixes. Each overwrites the previous one, so the
                // last location in the list is kept.
                for (Location location : locationResult.getLocations()) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
        };

        // Location updates are requested only when a location permission is granted. The click
        // listeners, both broadcast receivers and the timeout check below are set up either way.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A null looper makes the callbacks arrive on the calling thread's looper, which here
            // is the main thread.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        }

        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sessions in the survey-without-image flow skip the network check and the photo
                // upload. The status is set to 1 locally, the database marks the session as
                // syncing, the button switches to its uploading state and the questionnaire upload
                // service is started. All other sessions go through uploadClicked.
                if (mCurrentSession.getSurveyFlow() == SurveyFlow.V2_SURVEY_WITHOUT_IMAGE) {
                    mCurrentSession.setStatus(1);
                    DatabaseWrapper.markSessionSyncingIfSurveySessionWithoutImage(String.valueOf(mCurrentSession.getGroupId()));
                    if (surveyActionBehaviour != null) {
                        surveyActionBehaviour.drawSurveyButton();
                    }
                    uploadBtn.setVisibility(View.GONE);
                    uploadingBtn.setVisibility(View.VISIBLE);
                    uploadSurvey(String.valueOf(mCurrentSession.getGroupId()), latitude, longitude);
                    return;
                }

                uploadClicked();
            }
        });

        pendingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inflates a fresh dialog layout on every tap, so each dialog gets its own view
                // showing the configured processing-failed message.
                View dialogView = getLayoutInflater().inflate(R.layout.layout_processing_failed, null);
                DialogBox.showProcessingFailedDialog(SessionActivity.this, AllavioPreferences.getProcessingFailedMessage(SessionActivity.this), dialogView);
            }
        });

        processingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the action screen opens, logs the tap with the store, the external
                // session id, the coordinates stored on the session, the user name, the task name
                // and whether store-level sessions are enabled.
                StoreLevelActionAnalyticsUtils.Companion.logAnalyticsEventForClickOnActionFromSessionDetail(
                        SessionActivity.class.getName(), mCurrentSession.getStoreId(),
                        DatabaseWrapper.getExternalSessionId(mCurrentSession.getGroupId() + ""),
                        mCurrentSession.getLatitude(), mCurrentSession.getLongitude(),
                        AllavioPreferences.getUserNamePref(SessionActivity.this), mCurrentSession.getTaskName(),
                        Constants.INSTANCE.isStoreLevelSessionEnabled(SessionActivity.this, mCurrentSession.getStoreId()));

                IntentConstants.goToActionActivity(SessionActivity.this, mCurrentSession);
            }
        });

        viewResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar replaces the result button until ViewResultClickHandler reports
                // back. Both outcomes are posted to the main looper, because the view updates, the
                // navigation and the toast must run on the UI thread.
                showOrHideViewResultProgressBar(true);
                ViewResultClickHandler.onClick(SessionActivity.this, mCurrentSession.getGroupId(),
                        mCurrentSession.getStoreId(), new ViewResultClickHandler.OnViewResultClickListener() {
                            @Override
                            public void onSuccess() {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showOrHideViewResultProgressBar(false);
                                        IntentConstants.moveToImageResult(SessionActivity.this, mCurrentSession);
                                    }
                                });

                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showOrHideViewResultProgressBar(false);
                                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
            }
        });

        mResumeSessionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An alpha of exactly 0.5 is what onResume sets in demo mode for sessions not
                // captured in live mode. Here it serves as the disabled flag, so the tap shows a
                // toast instead of resuming.
                if (v.getAlpha() == 0.5f) {
                    InfiUtils.Companion.showToastForResumeDisabledForDevicePhotos(v.getContext());
                    return;
                }
                resumeClicked(v);
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh reruns the full reload. The spinner that getData starts is stopped only
        // when the photo callback completes.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // At this point checkAndStartTimerIfSynced sees the Session built in initialize, whose
        // status has not yet been loaded from the database. The timer is also started from
        // controlButtons once status 2 arrives.
        registerImageUploadBroadcast();
        checkAndStartTimerIfSynced();
        // The replace-images button uses the resume path; controlButtons decides when it becomes
        // visible.
        binding.replaceBtnContainer.replaceImagesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumeClicked(view);
            }
        });
        binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
    }

    /**
     * In a right-to-left layout the step numbers are drawn in descending order, so the progress
     * bar reads in the layout's direction. Any other direction value keeps the ascending order.
     */
    private void setRTLDirectionOfProgressBarLayout() {
        boolean isRight = false;
        int layoutDirection = getResources().getConfiguration().getLayoutDirection();
        switch (layoutDirection) {
            case View.LAYOUT_DIRECTION_RTL:
                isRight = true;
                break;
            case View.LAYOUT_DIRECTION_LTR:
                isRight = false;
                break;
        }
        binding.sessionStatusLayout.stateProgressBar.setStateNumberIsDescending(isRight);
    }

    /**
     * Every label is looked up through StringResourceLanguageUtils instead of coming from the
     * layout, so the texts follow the app's chosen language. This must run after setContentView,
     * because it writes through binding.
     */
    private void initStaticText() {
        binding.editSurveyBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_edit_survey));
        binding.sessionTitleTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_photos));
        binding.sessionActivityHeaderTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_session_details));
        binding.sessionStatusLayout.statusText.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_session_status));
        binding.sessionStatusLayout.capturedOnTxtLbl.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_captured_on));
        binding.sessionStatusLayout.storeTxtLbl.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_store));
        binding.replaceBtnContainer.replaceImageTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_replace_images));
        binding.archivedView.archivedDescTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_photos_archived_message));
        binding.bottomLayout.resumeSessionTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_resume_session));
        binding.bottomLayout.uploadBtnTextview.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_upload));
        binding.bottomLayout.uploadingBtnTextview.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_upload));
        binding.bottomLayout.processingBtnTextview.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_processing));
        binding.bottomLayout.pendingBtnTextview.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_pending));
        binding.bottomLayout.actionBtnTextview.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_actions));
        binding.bottomLayout.backToHomeTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_back_to_home));
        binding.viewResultTextView.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_view_results));
    }


    /**
     * Returns without action when StorageInfo reports too little storage. Otherwise it marks the
     * session as resumed, logs the resume with the current coordinates and timestamp, and passes
     * the whole Session to CameraActivity as the "session" extra, so the camera gets whatever
     * state this screen holds at the time of the tap.
     */
    private void resumeClicked(View v) {
        if (!StorageInfo.checkIfAvailableStorage(this))
            return;
        mCurrentSession.setResume(true);
        DatabaseWrapper.addResumeLog(mCurrentSession.getStoreId(),
                mCurrentSession.getCategory(),
                mCurrentSession.getPhotoType(),
                mCurrentSession.getGroupId(),
                latitude,
                longitude,
                System.currentTimeMillis());

        Log.i("TAG", "onClick: sending the flash data " + mCurrentSession.isFlash());
        startActivity(new Intent(SessionActivity.this, CameraActivity.class)
                .putExtra("session", mCurrentSession));
    }


    /**
     * Starts the questionnaire upload service only when the survey-questions preference is on.
     * From Android O onward a service started while the app may be in the background must be a
     * foreground service, so startForegroundService is used there and startService on older
     * versions.
     */
    private void uploadSurvey(String sessionId, Double latitude, Double longitude) {
        if (!AllavioPreferences.getSurveyQuestions(this))
            return;
        Intent intent = new Intent(this, UploadSessionQuestionnaireSurveyService.class);
        intent.putExtra("session_id", sessionId);
        intent.putExtra(IntentConstants.LATITUDE, latitude);
        intent.putExtra(IntentConstants.LONGITUDE, longitude);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

    }

    /**
     * Both receivers refresh the progress bar and the buttons from the session state stored in the
     * database. They are registered here and unregistered only in onDestroy, so they also fire
     * while the activity is paused.
     */
    private void registerImageUploadBroadcast() {

        imageSyncStatus = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long sessionId = intent.getLongExtra("session_id", -1);
                int resultStatus = intent.getIntExtra("FETCH_RESULT_STATUS", -1);
                // A FETCH_RESULT_STATUS of 0 is ignored, as are broadcasts for other sessions. A
                // missing status arrives as -1 and passes through.
                if (resultStatus == 0) {
                    return;
                }
                if (sessionId != mCurrentSession.getGroupId()) {
                    return;
                }
                // The state is looked up by the int sessionId field, while the filter above
                // compares against getGroupId.
                int sessionState = DatabaseWrapper.getSessionState(SessionActivity.this.sessionId);
                updateUi(sessionState);
                controlButtons(sessionState);
            }
        };
        registerReceiver(imageSyncStatus, new IntentFilter("infiviz.image_count"));


        // Reacts to every "infiviz.sync" broadcast without filtering by session and re-reads this
        // session's state each time.
        sessionUploadStatus = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int sessionState = DatabaseWrapper.getSessionState(SessionActivity.this.sessionId);
                updateUi(sessionState);
                controlButtons(sessionState);
            }
        };
        registerReceiver(sessionUploadStatus, new IntentFilter("infiviz.sync"));
    }


    /**
     * Builds the progress model from image counts: for example, 3 uploaded out of 5 gives uploaded
     * 3, remaining 2, total 5. While the UI status is one of the three action-upload states, the
     * model is replaced by the action-image progress fetched for the external session id. The
     * status and the survey-uploaded flag then drive the step helper, the buttons are recomputed
     * from the stored state, and the adapter gets the sync status passed in.
     */
    private void updateUi(int sessionState) {
        int uploadedImagesInSession = DatabaseWrapper.fetchUploadedCount(mCurrentSession.getGroupId());
        int totalImagesInSession = DatabaseWrapper.fetchTotalCount(mCurrentSession.getGroupId());
        Utils.getProgressPercentage(uploadedImagesInSession, totalImagesInSession, sessionState);

        StepProgressStatusModel model = new StepProgressStatusModel(uploadedImagesInSession,
                totalImagesInSession - uploadedImagesInSession, totalImagesInSession);
        StepProgressStatus stepProgressStatus = DatabaseWrapper.getSessionStatusForUi(mCurrentSession.getGroupId() + "");
        if (stepProgressStatus == StepProgressStatus.ACTION_UPLOADING ||
                stepProgressStatus == StepProgressStatus.ACTION_UPLOAD_FAILED ||
                stepProgressStatus == StepProgressStatus.ACTION_UPLOAD_PENDING) {
            model = DatabaseWrapper.fetchActionImageProgress(DatabaseWrapper.getExternalSessionId(mCurrentSession.getGroupId() + ""));
        }
        model.setStatus(stepProgressStatus);
        updateUiStatus(model, DatabaseWrapper.isSurveyUploadedForSession(String.valueOf(mCurrentSession.getGroupId())));
        updateButtonsWithSessionState();


        mAdapter.setSessionSyncStatus(sessionState);
        mAdapter.notifyDataSetChanged();
    }

    private void updateButtonsWithSessionState() {
        controlButtons(DatabaseWrapper.getSessionState(mCurrentSession.getGroupId()));
    }

    /**
     * Results apply only when the child returned RESULT_OK. Request 1 replaces the single image at
     * the returned index, so the child must return a valid index. Request 2 replaces the whole
     * image list. Requests 3 and 4 remove the returned images and then apply the altered-image map
     * keyed by Long. After each change the adapter receives the session's list and is redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                ImageDetails imageDetails = (ImageDetails) data.getSerializableExtra("image_details");
                int index = data.getIntExtra("index", -1);
                mCurrentSession.getImageDirections().set(index, imageDetails);
                mAdapter.notifyDataSetChanged();
            }
            if (requestCode == 2) {
                ArrayList<ImageDetails> arrayList = (ArrayList<ImageDetails>) data.getSerializableExtra("image_details");
                mCurrentSession.setImageDirections(arrayList);
                mAdapter.setImageDetailsList(mCurrentSession.getImageDirections());
                mAdapter.notifyDataSetChanged();
            }
            if (requestCode == 4 || requestCode == 3) {
                //remove the items which are as removedImageList from the imageDetailsList
                ArrayList<ImageDetails> removedImagesList = (ArrayList<ImageDetails>) data.getSerializableExtra("removed_image_details");
                mCurrentSession.removeImageDirections(removedImagesList);

                //alter the items which are present in the altered image details hashmap
                HashMap<Long, ImageDetails> hashMap = (HashMap<Long, ImageDetails>) data.getSerializableExtra("altered_iamge_list");
                mCurrentSession.alterImageDetails(hashMap);
                mAdapter.setImageDetailsList(mCurrentSession.getImageDirections());
                mAdapter.notifyDataSetChanged();


            }
        }


    }

    /**
     * @description initializing ui and other variables
     */
    private void initialize() {

        // Must run after setContentView, because every view is looked up here. The location client
        // is created first, since onCreate uses it right after this method returns.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(SessionActivity.this);
        mSessionTitleTv = findViewById(R.id.session_title_tv);
        mSwipeRefreshLayout = findViewById(R.id.swipe_container);
        Intent intent = getIntent();
        // mCurrentSession starts as an empty Session that only gets its group id below; getData
        // fills it from the database later, so the adapter is built here with the default
        // landscape and external-id values.
        sessionId = (int) intent.getLongExtra("session_id", -1);
        mCurrentSession = new Session();
        editSurveyBtn = findViewById(R.id.edit_survey_btn);
        mBackIv = findViewById(R.id.back_iv);
        mStoreTitleTv = findViewById(R.id.store_title_tv);
        mCapturedOnTv = findViewById(R.id.captured_on_tv);
        mSyncTv = findViewById(R.id.synced_tv);
        mNotSyncTv = findViewById(R.id.not_synced_tv);
        mPhotosRv = findViewById(R.id.photos_rv);
        mResumeSessionBtn = findViewById(R.id.resume_session_btn);
        mResumeSessionBtnTv = findViewById(R.id.resume_session_tv);
        uploadBtn = findViewById(R.id.upload_btn);
        uploadingBtn = findViewById(R.id.uploading_btn);
        processingBtn = findViewById(R.id.processing_btn);
        actionBtn = findViewById(R.id.action_btn);
        viewResult = findViewById(R.id.view_result);
        pendingBtn = findViewById(R.id.pending_btn);
        checkAndAddActionBtn();
        categoryDetails = findViewById(R.id.categoryDetails);
        mResumeSessionBtn = findViewById(R.id.resume_session_btn);
        mImageDetailsList = new ArrayList<>();
        mAdapter = new PhotosAdapter(mImageDetailsList, this, mCurrentSession.isLandscape(), SessionActivity.this, ScreenFlowEnums.MODE.SESSION_SCREEN
                , mCurrentSession.getExternalId(), baseViewModel);
        // When photos are archived (photo only, or photo and metadata), the list and its title are
        // replaced by the archived notice and the adapter is never attached. Any other state
        // attaches the adapter with a horizontal layout.
        ArchivalStatus.ArchivalState sessionArchivalStatus = ArchivalStatus.getSessionArchivalStatus(this.sessionId);
        if (sessionArchivalStatus == ArchivalStatus.ArchivalState.ARCHIVED_ONLY_PHOTO
                || sessionArchivalStatus == ArchivalStatus.ArchivalState.ARCHIVED_PHOTO_AND_METADATA) {
            mPhotosRv.setVisibility(View.GONE);
            mSessionTitleTv.setVisibility(View.GONE);
            findViewById(R.id.archived_view).setVisibility(View.VISIBLE);
        } else {
            mPhotosRv.setVisibility(View.VISIBLE);
            mSessionTitleTv.setVisibility(View.VISIBLE);
            findViewById(R.id.archived_view).setVisibility(View.GONE);
            mPhotosRv.setAdapter(mAdapter);
            mPhotosRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        mCurrentSession.setGroupId(sessionId);
        // A first helper without the survey flag, so that the progress layout exists before data
        // loads; getData replaces it once the task type is known.
        helper = StepProgressHelper
                .getFeatureLevelHelper(getBaseContext(), binding.sessionStatusLayout, mCurrentSession.getGroupId(), false);
        setVisibilityOfButtons();
    }

    /**
     * Hides every status-dependent button; controlButtons and onSessionPhotoFetched reveal the
     * right ones once the status is known.
     */
    private void setVisibilityOfButtons() {
        uploadBtn.setVisibility(View.GONE);
        uploadingBtn.setVisibility(View.GONE);
        processingBtn.setVisibility(View.GONE);
        actionBtn.setVisibility(View.GONE);
        viewResult.setVisibility(View.GONE);
        pendingBtn.setVisibility(View.GONE);
        binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * On every return to the screen, checks the login again and confirms the session still exists,
     * then reloads everything. A failure while loading is reported as a missing session and closes
     * the screen. The survey button behaviour is created only after getData, with the coordinates
     * known at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        if (!isSessionExist(this.sessionId)) {
            Toast.makeText(this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_session_does_not_exist), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        try {
            getData();
            MasterFallbackManager masterFallbackManager = new MasterFallbackManager();
            masterFallbackManager.callTheRealtimeApisIfRequired(this, mCurrentSession.getStoreId(), this.sessionId);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_session_does_not_exist), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        surveyActionBehaviour = SurveyActionBehaviour.addSurveyBehaviour(this,
                findViewById(R.id.action_survey_btn), mCurrentSession,
                latitude, longitude);
        updateButtonsWithSessionState();
        // Demo mode dims the resume button for non-live capture, and the click listener in
        // onCreate treats that alpha as disabled.
        if (AllavioPreferences.isDemoEnabled(this) && mCurrentSession.getCaptureMode() != CaptureMode.MODE.LIVE_MODE) {
            mResumeSessionBtn.setAlpha(0.5F);
        } else {
            mResumeSessionBtn.setAlpha(1F);
        }
        // For survey-without-image sessions the retry flag is cleared while this screen is shown.
        // onPause sets it again unless the status is 2.
        if (DatabaseWrapper.checkIfSessionIsSurveyWithoutImage(String.valueOf(mCurrentSession.getGroupId())))
            DatabaseWrapper.markSessionUploadSurveyRetry(String.valueOf(mCurrentSession.getGroupId()), false);
    }

    private boolean isSessionExist(int sessionId) {
        return DatabaseWrapper.isSessionExist(String.valueOf(sessionId));
    }

    /**
     * The store timer broadcast is stopped only if getData started it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (toStartTimer) {
            TimerBroadCast.Companion.stopTimerBroadCast(this, mCurrentSession.getStoreId());
        }
        if (DatabaseWrapper.checkIfSessionIsSurveyWithoutImage(String.valueOf(mCurrentSession.getGroupId()))
                && mCurrentSession.getStatus() != 2)
            DatabaseWrapper.markSessionUploadSurveyRetry(String.valueOf(mCurrentSession.getGroupId()), true);
    }

    /**
     * Reload sequence: show the refresh spinner, load the session into mCurrentSession, rebuild
     * the step helper with the survey flag, apply the session's flags to the buttons and the
     * adapter, set the store title, and finally launch FetchSessionPhotos, whose callback finishes
     * the refresh.
     */
    private void getData() {
        mSwipeRefreshLayout.setRefreshing(true);
        // fetchCurrentSession receives the existing Session object, and whatever it returns
        // becomes mCurrentSession.
        mCurrentSession = DatabaseWrapper.fetchCurrentSession(sessionId, mCurrentSession);
        helper = StepProgressHelper
                .getFeatureLevelHelper(getBaseContext(), binding.sessionStatusLayout,
                        mCurrentSession.getGroupId(), mCurrentSession.getTaskType() == TaskType.SURVEY);
        if (mCurrentSession != null) {
            if (mCurrentSession.getSurveyFlow() == SurveyFlow.V2_SURVEY_WITHOUT_IMAGE) {
                mResumeSessionBtn.setVisibility(View.GONE);
            }
            // Status 3 both sets notSynced and starts the store timer broadcast, which onPause
            // later stops through toStartTimer.
            if (mCurrentSession.getStatus() == 3)
                notSynced = true;
            surveyEnabled = AllavioPreferences.getStoreQuestionnaireConfig(this, mCurrentSession.getStoreId());

            if (mCurrentSession.getStatus() == 3) {
                TimerBroadCast.Companion.startTimerBroadCast(this, mCurrentSession.getStoreId());
                toStartTimer = true;
            }

            mAdapter.setLandscape(mCurrentSession.isLandscape());

            // A non-null task name from Utils.setTaskName is stored on the session, where the
            // action analytics in onCreate reads it.
            String taskName = Utils.setTaskName(mCurrentSession, this.categoryDetails);
            if (taskName != null) {
                mCurrentSession.setTaskName(taskName);
            }
            // Both sides are formatted as day, month and year in the default time zone, so only
            // the calendar day is compared. For example, a session from 23:50 yesterday checked at
            // 00:10 today gives different strings, which hides the resume and replace buttons.
            String sessionDate = new SimpleDateFormat("dd MMM,yyyy", Locale.US).format(new Date(mCurrentSession.getDateVal()));
            String currentDate = new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
            if (!sessionDate.equals(currentDate)) {
                this.mResumeSessionBtn.setVisibility(View.GONE);
                this.binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
            }
            this.mCapturedOnTv.setText(Utils.getCapturedOnDateFormat(mCurrentSession.getDateVal()));
            synced = mCurrentSession.isSessionUploaded();
        }
        // The store title is applied only when a StoreTable row is found for the session's store
        // id.
        StoreTable storeTable = DatabaseWrapper.fetchStoreTable(new String[]{mCurrentSession.getStoreId()});

        if (storeTable != null) {
            mCurrentSession.setStoreTitle(storeTable.getStore_title());
            mStoreTitleTv.setText(mCurrentSession.getStoreTitle());
        }
        // Runs asynchronously and calls back onSessionPhotoFetched with this session's photos.
        new FetchSessionPhotos(this, sessionId).execute();

    }

    /**
     * Finishes the reload begun in getData. The resume label reads "add image" for non-normal
     * tasks with no photos, and the resume text whenever photos exist. The list is refilled in
     * place, upload visibility is set and the backend-id map is rebuilt. Then the progress UI, the
     * adapter settings, the invalid-image cards and the buttons are refreshed from the session
     * status.
     */
    @Override
    public void onSessionPhotoFetched(ArrayList<ImageDetails> imageDetailsList) {

        if (mCurrentSession.getTaskType() != TaskType.NORMAL_TASK && imageDetailsList.isEmpty()) {
            this.mResumeSessionBtnTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_add_image));
        }

        if (!imageDetailsList.isEmpty()) {
            mResumeSessionBtnTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_resume_session));
        }

        /* if in case of survey state session image is hidden  */
        if ((mCurrentSession.getTaskType() == TaskType.SURVEY)) {
            if (mCurrentSession.getSurveyFlow() == SurveyFlow.V2_SURVEY_WITHOUT_IMAGE) {
                mSessionTitleTv.setVisibility(View.GONE);
            }

        }

        this.mImageDetailsList.clear();
        this.mImageDetailsList.addAll(imageDetailsList);
        mCurrentSession.setImageDirections(mImageDetailsList);
        // Upload is shown only with photos present, app-side processing enabled and status 4 or 3.
        // Survey-without-image sessions dated today show it regardless of photos.
        if (!imageDetailsList.isEmpty() && AllavioPreferences.getIsAppProcessingPref(getBaseContext()) &&
                (mCurrentSession.getStatus() == 4 || mCurrentSession.getStatus() == 3)) {
            uploadBtn.setVisibility(View.VISIBLE);
        } else {
            uploadBtn.setVisibility(View.GONE);
            uploadingBtn.setVisibility(View.GONE);
        }
        if (mCurrentSession.getSurveyFlow() == SurveyFlow.V2_SURVEY_WITHOUT_IMAGE && DateUtils.isToday(mCurrentSession.getDateVal()))
            uploadBtn.setVisibility(View.VISIBLE);
        mCurrentSession.setResume(true);
        mImageBackendIdMap = new HashMap<>();
        // Only uploaded images enter the map; when two images share a backend id, the later one is
        // kept.
        for (ImageDetails imageDetails : mImageDetailsList) {
            if (imageDetails.isUploaded()) {
                mImageBackendIdMap.put(imageDetails.getBackendId(), imageDetails);
            }
        }
        //change the ui according to the session sync status parameter
        updateUi(mCurrentSession.getStatus());
        // Partial sync is off only when notSynced is set and the session is dated today. For
        // example, a status-3 session from yesterday stays partially synced.
        mAdapter.setPartialSynced(!(notSynced && DateUtils.isToday(mCurrentSession.getDateVal())));
        mCurrentSession.setStitchImage(DatabaseWrapper.fetchImageSA(this.sessionId));
        mAdapter.setImageDetailsList(mCurrentSession.getImageDirections());
        mAdapter.setCaptureLogic(mCurrentSession.getCaptureLogic());
        mAdapter.setCaptureMode(mCurrentSession.getCaptureMode());

        mAdapter.setSessionSyncStatus(mCurrentSession.getStatus());
        mAdapter.notifyDataSetChanged();

        mSwipeRefreshLayout.setRefreshing(false);
        helpers.viewPopUpBasedOnInvalidImages(binding.cardsUi, mCurrentSession.getImageDirections());
        controlButtons(mCurrentSession.getStatus());
    }

    private void updateUiStatus(StepProgressStatusModel model, boolean isSurveyUploaded) {
        helper.updateUi(model, mCurrentSession.getTaskType() == TaskType.SURVEY, isSurveyUploaded);
    }

    /**
     * @description controls the showing and hiding of buttons by checking the status
     */
    private void controlButtons(int status) {

        // A survey task at status 2 hides upload, processing, uploading and resume, redraws the
        // survey button and skips every other rule.
        if (mCurrentSession.getTaskType() == TaskType.SURVEY && status == 2) {
            uploadBtn.setVisibility(View.GONE);
            processingBtn.setVisibility(View.GONE);
            uploadingBtn.setVisibility(View.GONE);
            mResumeSessionBtn.setVisibility(View.GONE);


            if (surveyActionBehaviour != null) {
                surveyActionBehaviour.drawSurveyButton();
            }
            return;
        }


        // Resume is hidden first and shown again only by the status branches below.
        mResumeSessionBtn.setVisibility(View.GONE);
        // Without app-side processing, only statuses 5 and 3 or 20 are handled. The early return
        // also skips the survey-button redraw at the end.
        if (!AllavioPreferences.getIsAppProcessingPref(getBaseContext())) {

            // Status 5 shows the result button when a result or analytics screen is enabled, and
            // writes the image results to the database.
            if (status == 5) {

                if (!toHideViewResultBtn()) {
                    viewResult.setVisibility(View.VISIBLE);
                    binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
                }
                DatabaseWrapper.updateImageResults(mCurrentSession.getImageDirections());
            }

            // For status 3 or 20, the resume button can appear only for a session dated today;
            // replace images also needs demo mode with non-live capture.
            if (status == 3 || status == 20) {
                if (!DateUtils.isToday(mCurrentSession.getDateVal())) {

                    mResumeSessionBtn.setVisibility(View.GONE);
                    binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
                } else {

                    showResumeButton();
                    if (AllavioPreferences.isDemoEnabled(this) && mCurrentSession.getCaptureMode() != CaptureMode.MODE.LIVE_MODE)
                        binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.VISIBLE);


                }
            }
            return;
        }
        // With processing enabled, each branch sets the buttons for its status and writes one
        // status back onto the session: 8 becomes 4, 9 becomes 1, 20 becomes 3, while 2, 5 and 6
        // stay as they are. Partial sync is turned on here and changed again only by the 3 or 20
        // branch.
        mAdapter.setPartialSynced(true);
        // Upload becomes visible only for a session dated today, but the button is re-enabled
        // either way.
        if (status == 8 || status == 4) {
            if (AllavioPreferences.getIsAppProcessingPref(getBaseContext()) && DateUtils.isToday(mCurrentSession.getDateVal())) {
                uploadBtn.setVisibility(View.VISIBLE);
            }
            enableUploadButton();
            processingBtn.setVisibility(View.GONE);
            actionBtn.setVisibility(View.GONE);
            viewResult.setVisibility(View.GONE);
            binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
            pendingBtn.setVisibility(View.GONE);
            uploadingBtn.setVisibility(View.GONE);
            mCurrentSession.setStatus(4);


        } else if (status == 9 || status == 1) {
            uploadBtn.setVisibility(View.GONE);
            uploadingBtn.setVisibility(View.VISIBLE);
            processingBtn.setVisibility(View.GONE);
            actionBtn.setVisibility(View.GONE);
            viewResult.setVisibility(View.GONE);
            binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
            pendingBtn.setVisibility(View.GONE);
            mCurrentSession.setStatus(1);

        } else if (status == 20 || status == 3) {

            // Clears partial sync only for a session dated today; an older session keeps it set.
            mAdapter.setPartialSynced(!DateUtils.isToday(mCurrentSession.getDateVal()));
            if (DateUtils.isToday(mCurrentSession.getDateVal())) {
                showResumeButton();
            } else {
                mResumeSessionBtn.setVisibility(View.GONE);
            }
            if (AllavioPreferences.getIsAppProcessingPref(getBaseContext()) && !mImageDetailsList.isEmpty()
                    && DateUtils.isToday(mCurrentSession.getDateVal())) {
                uploadBtn.setVisibility(View.VISIBLE);
            } else {
                uploadBtn.setVisibility(View.GONE);
            }
            if (mCurrentSession.getSurveyFlow() == SurveyFlow.V2_SURVEY_WITHOUT_IMAGE && DateUtils.isToday(mCurrentSession.getDateVal()))
                uploadBtn.setVisibility(View.VISIBLE);
            enableUploadButton();
            processingBtn.setVisibility(View.GONE);
            actionBtn.setVisibility(View.GONE);
            viewResult.setVisibility(View.GONE);
            if (AllavioPreferences.isDemoEnabled(this) && mCurrentSession.getCaptureMode() != CaptureMode.MODE.LIVE_MODE)
                binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.VISIBLE);
            pendingBtn.setVisibility(View.GONE);
            uploadingBtn.setVisibility(View.GONE);
            mCurrentSession.setStatus(3);

        } else if (status == 2) {
            uploadBtn.setVisibility(View.GONE);
            uploadingBtn.setVisibility(View.GONE);
            processingBtn.setVisibility(View.VISIBLE);
            pendingBtn.setVisibility(View.GONE);
            binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
            mCurrentSession.setStatus(2);
            // Status 2 is where the processing timeout starts, through checkAndStartTimerIfSynced,
            // which reads the status just set.
            checkAndStartTimerIfSynced();

        } else if (status == 5) {
            binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
            uploadBtn.setVisibility(View.GONE);
            uploadingBtn.setVisibility(View.GONE);
            processingBtn.setVisibility(View.GONE);

            if (!toHideViewResultBtn()) {
                viewResult.setVisibility(View.VISIBLE);
            }
            pendingBtn.setVisibility(View.GONE);
            mCurrentSession.setStatus(5);
            //set the results for the images
            DatabaseWrapper.updateImageResults(mCurrentSession.getImageDirections());
            // Action availability is checked again after the results are stored.
            checkAndAddActionBtn();

        } else if (status == 6) {
            uploadBtn.setVisibility(View.GONE);
            uploadingBtn.setVisibility(View.GONE);
            processingBtn.setVisibility(View.GONE);
            checkAndAddActionBtn();
            pendingBtn.setVisibility(View.GONE);
            mResumeSessionBtn.setVisibility(View.GONE);
            mCurrentSession.setStatus(6);
        }

        // With processing enabled, every status ends with a redraw of the survey button, if one
        // exists.
        if (surveyActionBehaviour != null) {
            surveyActionBehaviour.drawSurveyButton();
        }
    }

    /**
     * Resume is shown for normal tasks and for any task outside the survey-without-image flow;
     * only a non-normal task in that flow keeps it hidden.
     */
    private void showResumeButton() {
        if (mCurrentSession.getTaskType() == TaskType.NORMAL_TASK || mCurrentSession.getSurveyFlow() != SurveyFlow.V2_SURVEY_WITHOUT_IMAGE) {
            mResumeSessionBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility comes from SurveyActionBehaviour.checkActionAvailable for the current session.
     */
    private void checkAndAddActionBtn() {
        boolean available = SurveyActionBehaviour.checkActionAvailable(mCurrentSession, getBaseContext());
        actionBtn.setVisibility(available ? View.VISIBLE : View.GONE);

    }


    private void checkAndStartTimerIfSynced() {
        if (mCurrentSession.getStatus() == 2) {
            startTimerInThread();
        }
    }


    /**
     * Returns without scheduling for survey tasks or when app-side processing is off. An exception
     * from that check is logged, and the timer still starts. The handler thread and the runnable
     * are each created once, so the upload time and the timeout captured on the first start stay
     * fixed for the loop. The first check runs after 500 ms, then every 700 ms for as long as
     * checkForTheTimeout returns true.
     */
    private void startTimerInThread() {
        try {
            if (mCurrentSession.getTaskType() == TaskType.SURVEY
                    || !AllavioPreferences.getIsAppProcessingPref(App.appInstance)
            ) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (mHandler == null) {
            HandlerThread taskThread = new HandlerThread("SessionTimerForTimeoutChecker");
            taskThread.start();
            mHandler = new Handler(taskThread.getLooper());
        }
        Calendar currentCalendar = DatabaseWrapper.getSessionUploadedTime(mCurrentSession.getGroupId());

        // A timeout in milliseconds, compared against differences of currentTimeMillis values.
        long timout = AllavioPreferences.getProcessingFailedTimeout(this);
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    Log.i("SessionTimeout", "run: started timer for timeout");
                    if (checkForTheTimeout(currentCalendar, timout)) {
                        mHandler.postDelayed(this, 700);
                    }
                }
            };
            mHandler.postDelayed(runnable, 500);
        }
    }

    /**
     * Returns true to keep polling and false to stop. With an upload time of 10:00:00.000 and a
     * timeout of 60000 ms, a check at 10:01:00.500 sees 60500 ms elapsed, marks processing as
     * failed and stops. A null upload time records the synced time instead and keeps polling.
     */
    private boolean checkForTheTimeout(Calendar currentCalendar, long timout) {
        Log.i("SessionTimeout", "run: looping timer for timeout");
        long currentTime = System.currentTimeMillis();
        if (currentCalendar == null) {
            handlePreviousVersionSession();
            return true;
        }
        Log.i("SessionTimeout", "checkForTheTimeout:  passed time -> " + (
                currentTime - currentCalendar.getTimeInMillis()
        ) + "    timout is : " + timout);
        if (currentTime - currentCalendar.getTimeInMillis() > timout) {

            // The dialog appears only when the database update returns true. The layout is
            // inflated on the handler thread, and the dialog is shown on the UI thread.
            if (DatabaseWrapper.updateSessionStatusProcessingFailed(mCurrentSession.getGroupId())) {
                //update the status in the session data
                View dialogView = getLayoutInflater().inflate(R.layout.layout_processing_failed, null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogBox.showProcessingFailedDialog(SessionActivity.this
                                , AllavioPreferences.getProcessingFailedMessage(SessionActivity.this), dialogView);
                    }
                });

            }
            Log.i("SessionTimeout", "run: stopping timer for timeout");
            return false;
        }
        return true;
    }

    /**
     * Records the synced time for a session that has no uploaded time yet.
     */
    private void handlePreviousVersionSession() {
        DatabaseWrapper.updateSessionSyncedTime(mCurrentSession.getGroupId());
    }

    /**
     * @description used for disabling the upload button
     */
    private void disableUploadButton() {
        uploadBtn.setClickable(false);
        uploadBtn.setEnabled(false);
    }

    /**
     * @description used for enabling the upload button
     */
    private void enableUploadButton() {
        uploadBtn.setClickable(true);
        uploadBtn.setEnabled(true);
    }

    /**
     * @description function for handling the upload click
     */
    private void uploadClicked() {
        // Cancels the previous toast, so repeated taps do not queue messages.
        if (toast != null) {
            toast.cancel();
        }

        // Without a network, only the error toast is shown and the buttons stay as they are.
        if (!InternalFeedbackManager.isNetworkAvailable(getBaseContext())) {
            toast = Toast.makeText(SessionActivity.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_network_error), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        // The status is set to 1 locally before the survey button is redrawn, so the button
        // reflects the upload in progress.
        if (surveyActionBehaviour != null) {
            mCurrentSession.setStatus(1);
            surveyActionBehaviour.drawSurveyButton();
        }
        mResumeSessionBtn.setVisibility(View.GONE);
        uploadBtn.setVisibility(View.GONE);
        uploadingBtn.setVisibility(View.VISIBLE);
        // The button is disabled as well as hidden. It is re-enabled only by the error callback or
        // by a status branch that calls enableUploadButton.
        disableUploadButton();
        mAdapter.setPartialSynced(true);
        toast = Toast.makeText(SessionActivity.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_uploading_toast), Toast.LENGTH_SHORT);
        // For survey tasks the toast is created but not shown.
        if (mCurrentSession.getTaskType() != TaskType.SURVEY)
            toast.show();
        // On error, a toast shows the exception message, the button is re-enabled, and the real
        // state is read back from the database into the session before the UI is redrawn.
        InternalFeedbackManager.uploadSession(SessionActivity.this, mCurrentSession
                .getGroupId(), latitude, longitude, new InternalFeedbackManager.SyncCallback() {
            @Override
            public void error(Exception e) {
                Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                enableUploadButton();

                int sessionState = DatabaseWrapper.getSessionState(SessionActivity.this.sessionId);
                mCurrentSession.setStatus(sessionState);
                updateUi(sessionState);
                if (surveyActionBehaviour != null) {
                    surveyActionBehaviour.drawSurveyButton();
                }
            }

            @Override
            public void success(JSONObject responseJson) {
            }
        });
    }

    /**
     * Pending timeout checks are removed, the handler thread's looper is quit and location updates
     * are removed. Each receiver is unregistered only if it was registered, since onCreate may
     * have returned early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (runnable != null && mHandler != null) {

            // Removes every pending post, including the self-reposting runnable, before the looper
            // quits.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.getLooper().quit();
        }
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }

        if (imageSyncStatus != null) unregisterReceiver(imageSyncStatus);
        if (sessionUploadStatus != null) unregisterReceiver(sessionUploadStatus);
    }

    /**
     * Without survey behaviour, back works normally. With it, back is honoured only when
     * isGoBackOnPress returns true; otherwise the press is swallowed.
     */
    @Override
    public void onBackPressed() {


        if (surveyActionBehaviour == null) {
            super.onBackPressed();
            return;
        }

        if (surveyActionBehaviour.isGoBackOnPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Swaps the result button and its progress bar, so exactly one of them is visible.
     */
    private void showOrHideViewResultProgressBar(boolean show) {
        if (show) {
            binding.viewResultBtnProgressbar.setVisibility(View.VISIBLE);
            binding.viewResultBtn.setVisibility(View.GONE);
        } else {
            binding.viewResultBtnProgressbar.setVisibility(View.GONE);
            binding.viewResultBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These activity-level callbacks match the ones passed inline in onCreate and post to the main
     * looper, so they can be called from any thread.
     */
    @Override
    public void onSuccess() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showOrHideViewResultProgressBar(false);
                IntentConstants.moveToImageResult(SessionActivity.this, mCurrentSession);
            }
        });

    }

    @Override
    public void onFailure(String errorMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showOrHideViewResultProgressBar(false);
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Only a missing token counts as logged out.
     */
    private boolean isLoggedIn() {
        String token = AllavioPreferences.getTokenPref(this);
        if (token == null) {
            return false;
        }
        return true;
    }

    /**
     * Hides the result button only when neither the result screen nor the analytics screen is
     * configured and enabled. For example, result disabled but analytics enabled keeps the button
     * visible.
     */
    private boolean toHideViewResultBtn() {
        if (resultScreenConfig == null || analyticsScreenConfig == null) {
            resultScreenConfig = DatabaseWrapper.fetchResultScreenConfigData();
            analyticsScreenConfig = DatabaseWrapper.fetchAnalyticsSecondScreenConfigData();
        }
        boolean toHideResultBtn = resultScreenConfig == null || !resultScreenConfig.getEnabled();

        boolean toHideAnalyticsButton = analyticsScreenConfig == null || !analyticsScreenConfig.getEnabled();

        return toHideResultBtn && toHideAnalyticsButton;
    }

    /**
     * Bay edits and stack edits both store the edited image in the view model and redraw only the
     * row at position.
     */
    @Override
    public void onBayChanged(ImageDetails imageDetail, boolean isUnderEdit, int position) {
        baseViewModel.updateBayStackInfo(imageDetail);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onStackChanged(ImageDetails imageDetail, boolean isUnderEdit, int position) {
        baseViewModel.updateBayStackInfo(imageDetail);
        mAdapter.notifyItemChanged(position);

    }
}
