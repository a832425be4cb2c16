/*
 * Shows the images of one capture session in a two-column grid and moves the session through
 * upload, processing and results. onCreate binds the layout, sets up the invalid-image card
 * helpers, calls initialize (which reads the Session from the "session" intent extra), registers a
 * receiver on SYNC_RECEIVER and starts location updates whose latest fix feeds the end-visit logs,
 * the upload call and the survey button. onStart saves the session to the database and inserts its
 * image details once. Then updateUi reads the stored session status, and updateBtnStatus turns
 * that number into the set of visible buttons and the uploading fragment. A one-shot Handler
 * timeout can mark a processing session as failed. Popups about invalid images and bay or stack
 * edits come back through the callback interfaces this activity implements.
 */
package allavio.infiviz.image;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import allavio.infiviz.App;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.actionsurveyhelpers.SurveyActionBehaviour;
import allavio.infiviz.camera.activity.CameraActivity;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.configs.InfiConfig;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.asyncTasks.InsertImageDetail;
import allavio.infiviz.databinding.ActivityImagePreviewBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.image.adapters.ImagePreviewAdapter;
import allavio.infiviz.image.fragment.StepFragments;
import allavio.infiviz.image.models.InvalidImageModel;
import allavio.infiviz.image.utils.OnBayStackChanged;
import allavio.infiviz.image.utils.ViewResultClickHandler;
import allavio.infiviz.image.viewmodels.BaseViewModel;
import allavio.infiviz.network.ProgressRequestBody;
import allavio.infiviz.newListeners.OnImageInsert;
import allavio.infiviz.services.InternalFeedbackManager;
import allavio.infiviz.starttour.IInvalidCard;
import allavio.infiviz.starttour.InvalidCardHelpers;
import allavio.infiviz.storeTimeSpent.broadcast.TimerBroadCast;
import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow;
import allavio.infiviz.surveyquestionnaire.v2.TaskType;
import allavio.infiviz.uiUtils.DialogBox;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;

public class ImagePreviewActivity extends LanguageBaseActivity implements OnImageInsert, ProgressRequestBody.UploadCallbacks,
        InvalidImageFragment.OnImageAction, OnBayStackChanged<ImageDetails> {

    /**
     * Broadcast action for this screen: any broadcast with this action makes the activity re-read
     * the session status through updateUi. The receiver stays registered from onCreate to
     * onDestroy, so it also fires while the activity is paused.
     */
    public static final String SYNC_RECEIVER = "infiviz.sync";
    /**
     * Request codes checked in onActivityResult. GET_AREA_OF_INTEREST replaces one image at a
     * given index, and RETAKE_IMAGE replaces the whole image list. Request codes 3 and 4 are
     * handled there as bare literals.
     */
    public static final int GET_AREA_OF_INTEREST = 1;
    public static final int RETAKE_IMAGE = 2;
    private final String TAG = getClass().getSimpleName();
    private FrameLayout mProgressFrame;
    private Session mCurrentSession;
    private RecyclerView mImagePreviewRv;
    private RecyclerView.LayoutManager mLayoutManager;
    private ImagePreviewAdapter mImagePreviewAdapter;
    /**
     * Set to true only by onImageInsert. onStart starts InsertImageDetail while this is false, so
     * once the insert has reported back, later onStart calls do not insert again.
     */
    private boolean imageInserted;
    private View mEndVisitBtn;
    private ArrayList<Call> mCallList;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Latest fix from mLocationCallback. It stays 0.0 until the first result arrives, and for good
     * if no location permission was granted.
     */
    private double longitude;
    private double latitude;
    /**
     * Last processing-failed dialog shown. It is kept so that reaching status 5 can dismiss it.
     */
    private AlertDialog dialogue;
    private BroadcastReceiver imageSyncStatus;
    /**
     * Kept so the next upload click, or a failed upload, can cancel a toast that is still showing.
     */
    private Toast toast;
    private ActivityImagePreviewBinding binding;
    private SurveyActionBehaviour surveyActionBehaviour;
    private ImageView mBackIv;
    /**
     * Created lazily by startTimeout. While it is non-null, startTimeout schedules nothing new, so
     * each activity instance runs at most one processing timeout.
     */
    private Handler handler;
    private InvalidCardHelpers helpers;
    private BaseViewModel viewModel;
    /**
     * Timeout body. It does nothing when the database has no uploaded time for this group.
     * Otherwise it asks the database to mark the session processing-failed and refreshes the
     * screen, and it shows the dialog only when that update reports a change.
     */
    private final Runnable runnable = new Runnable() {
        public void run() {

            if (DatabaseWrapper.getSessionUploadedTime(mCurrentSession.getGroupId()) == null) return;

            boolean isUpdated = DatabaseWrapper.updateSessionStatusProcessingFailed(mCurrentSession.getGroupId());
            updateUi();
            if (isUpdated) {
                showProcessingFailedDialogue();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.logi("onCreate ImagePreview activity");
        // The binding must exist before the helpers, initStaticText and initialize use its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_preview);
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        // Bridge through which InvalidCardHelpers starts activities and pushes invalid-image
        // results back here. isLandscape reads mCurrentSession, which is set only inside
        // initialize. isPartialSync is always false on this screen.
        helpers = new InvalidCardHelpers(new IInvalidCard() {
            @NotNull
            @Override
            public Activity getActivityContext() {
                return ImagePreviewActivity.this;
            }

            @Override
            public void startActivityForResult(@NotNull Intent intent, int reqCode) {
                ImagePreviewActivity.this.startActivityForResult(intent, reqCode);
            }

            @Override
            public boolean isLandscape() {
                return mCurrentSession.isLandscape();
            }

            @Override
            public void updatePopUpUi(@NotNull ArrayList<InvalidImageModel> response) {
                ImagePreviewActivity.this.updatePopUpUi(response);
            }

            @Override
            public boolean isPartialSync() {
                return false;
            }
        });
        // Runs before initialize, which later asks the same helpers to evaluate the session's
        // images on this cards view.
        helpers.onUiInit(binding.cardsUi);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears the process-image preference each time this screen is created.
        AllavioPreferences.saveIsProcessImagePref(ImagePreviewActivity.this, false);
        Utils.logi("onUiInit");
        initStaticText();
        // Must come before every later line that uses mCurrentSession, mFusedLocationClient,
        // mBackIv or mEndVisitBtn, because initialize assigns them all.
        initialize();
        Utils.logi("initialize");
        startTaskCompletedPopup();
        // Any SYNC_RECEIVER broadcast re-reads the status and redraws the buttons.
        imageSyncStatus = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateUi();
            }
        };
        registerReceiver(imageSyncStatus, new IntentFilter(SYNC_RECEIVER));
        // High-accuracy updates every 2000 ms, accepted as often as every 1000 ms.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(2000)
                .setFastestInterval(1000);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the last location in each batch is kept, because every pass overwrites both
                // fields.
                for (Location location : locationResult.getLocations()) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
        };
        // location updates only when a location permission is granted; the rest of the screen is set up either way
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Passing a null Looper delivers the callbacks on the calling thread's looper, which
            // here is the main thread.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        }

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Writes a session end log (flag false) and a store end log, both with the current
        // coordinates and time, then returns to the home screen.
        mEndVisitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseWrapper.addSessionEndLog(mCurrentSession.getStoreId(), latitude, longitude,
                        System.currentTimeMillis(), false, mCurrentSession);
                DatabaseWrapper.addEndLog(mCurrentSession.getStoreId(), latitude, longitude,
                        System.currentTimeMillis());
                IntentConstants.backToHome(ImagePreviewActivity.this, mCurrentSession);
            }
        });


        // The invalid-image cards appear only when on-device AI is enabled.
        binding.cardsUi.getRoot().setVisibility(AllavioPreferences.getOnDeviceAiEnabled() ? View.VISIBLE : View.GONE);
        // Replace Images appears only in demo mode for non-live capture. updateBtnStatus hides it
        // again and shows it only for statuses 3, 4, 8 and 20 under the same condition.
        if (AllavioPreferences.isDemoEnabled(this) && mCurrentSession.getCaptureMode() != CaptureMode.MODE.LIVE_MODE) {
            binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.VISIBLE);
        } else {
            binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
        }

        binding.replaceBtnContainer.replaceImagesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRetakeImage();
            }
        });

    }

    /**
     * Fills the bound labels with localized strings looked up by resource id.
     */
    private void initStaticText() {
        binding.setUpload(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_upload_text));
        binding.setAction(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_actions));
        binding.setProcessing(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_processing_text));
        binding.setProcessingFailed(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_processing_failed_text));
        binding.viewResultTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_view_results_test));
        binding.replaceBtnContainer.replaceImageTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_replace_images));
        binding.editSurveyBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_edit_survey));
        binding.startNewSessionBtn.backToHomeTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_back_to_home));
    }

    /**
     * Flags the session as resumed and reopens the camera with it. This screen then finishes, so
     * the camera does not lead back to this instance.
     */
    private void startRetakeImage() {
        mCurrentSession.setResume(true);
        startActivity(new Intent(this, CameraActivity.class).putExtra("session", mCurrentSession));
        finish();
    }


    /**
     * Fills the view fields and the session and wires the adapter. The session must be read from
     * the intent before the adapter is built from its image list.
     */
    private void initialize() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mEndVisitBtn = binding.startNewSessionBtn.getRoot();
        mCallList = new ArrayList<>();
        mBackIv = binding.backIv;
        mProgressFrame = binding.progress;
        mImagePreviewRv = binding.imagePreviewRv;
        // Shows the progress frame until onImageInsert reports that the image details are stored.
        mProgressFrame.setVisibility(View.VISIBLE);
        mCurrentSession = (Session) getIntent().getSerializableExtra("session");
        // Two columns of image tiles.
        mLayoutManager = new GridLayoutManager(this, 2);
        mImagePreviewRv.setLayoutManager(mLayoutManager);
        mImagePreviewAdapter = new ImagePreviewAdapter(mCurrentSession.getImageDirections(), this,
                mCurrentSession.isLandscape(), mCurrentSession.getCaptureMode(), this);
        mImagePreviewAdapter.setCaptureLogic(mCurrentSession.getCaptureLogic());
        mImagePreviewRv.setAdapter(mImagePreviewAdapter);
        // Dims the uploading button so it looks inactive.
        binding.uploadingBtn.button.setAlpha(0.5f);
        binding.uploadBtn.button.setOnClickListener(this::uploadClicked);
        binding.processingFailedBtn.button.setOnClickListener(this::processingFailedClicked);
        Log.i(TAG, "initialize: ---> the flash is " + mCurrentSession.isFlash());
        Log.i(TAG, "initialize: ---> the flash is " + mCurrentSession.isFlash());
        // Checks the session's images and may show the invalid-image cards or popup.
        helpers.viewPopUpBasedOnInvalidImages(binding.cardsUi, mCurrentSession.getImageDirections());
        Utils.logi("on Run ML model");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(imageSyncStatus);
        if (handler != null) {
            // Cancels a pending timeout so the runnable cannot touch the database or views after
            // destroy.
            handler.removeCallbacks(runnable);
        }
        try {
            // Any exception from removing the location updates is only printed, so destroy always
            // completes.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * view result button is clicked: opens the result screen once the results are available
     */
    private void viewResultClicked(View view) {
        // Swaps the button for a progress bar until the result check answers.
        showOrHideViewResultProgressBar(true);
        ViewResultClickHandler.onClick(this, mCurrentSession.getGroupId(), mCurrentSession.getStoreId(),
                new ViewResultClickHandler.OnViewResultClickListener() {
                    @Override
                    public void onSuccess() {
                        // Both callbacks post to the main looper before touching views, so they
                        // work on whichever thread ViewResultClickHandler calls them.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            showOrHideViewResultProgressBar(false);
                            IntentConstants.moveToImageResult(ImagePreviewActivity.this, mCurrentSession);
                        });
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            showOrHideViewResultProgressBar(false);
                            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        });

                    }
                });
    }

    /**
     * Shows exactly one of the two: the progress bar or the view-result button.
     */
    private void showOrHideViewResultProgressBar(boolean isShowProgressBar) {
        if (isShowProgressBar) {
            binding.viewResultBtnProgressbar.setVisibility(View.VISIBLE);
            binding.viewResultBtn.setVisibility(View.GONE);
        } else {
            binding.viewResultBtnProgressbar.setVisibility(View.GONE);
            binding.viewResultBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * if processing-failed button is visible when processing-failed button is clicked
     *
     * @see #showProcessingFailedDialogue()
     */
    private void processingFailedClicked(View view) {
        showProcessingFailedDialogue();
    }

    private void uploadClicked(View view) {
        // Cancels the previous toast so repeated taps do not stack messages.
        if (toast != null) {
            toast.cancel();
        }
        // An empty grid means there is nothing to upload, so the method stops before any network
        // check or status change.
        if (mImagePreviewAdapter.getItemCount() == 0) {
            Toast.makeText(getBaseContext(), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_empty_image_cant_uploaded), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!InternalFeedbackManager.isNetworkAvailable(getBaseContext())) {
            toast = Toast.makeText(this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_network_error), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        // Moves the in-memory status to 1 (uploading) before the call, so the survey button
        // redraws for the uploading state.
        if (surveyActionBehaviour != null) {
            mCurrentSession.setStatus(1);
            surveyActionBehaviour.drawSurveyButton();
        }
        // The toast is always created and stored so it can be cancelled later, but it is shown
        // only for tasks that are not surveys.
        toast = Toast.makeText(this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_uploading_toast), Toast.LENGTH_SHORT);
        if (mCurrentSession.getTaskType() != TaskType.SURVEY) {
            toast.show();
        }
        // Status 1 shows the uploading button and, when the user waits for real-time actions, the
        // upload step fragment.
        updateBtnStatus(1);
        // success does nothing here. Later status changes appear only when updateUi runs again: on
        // the SYNC_RECEIVER broadcast, the timeout, onStart or a delete that empties the list.
        InternalFeedbackManager.uploadSession(this,
                mCurrentSession.getGroupId(), latitude, longitude, new InternalFeedbackManager.SyncCallback() {
                    @Override
                    public void error(Exception e) {
                        hideUploadingBtnIfPresent();
                        int mSessionState = DatabaseWrapper.getSessionState(mCurrentSession.getGroupId());
                        // restore the status stored in the database after a failed upload
                        mCurrentSession.setStatus(mSessionState);
                        if (surveyActionBehaviour != null) {
                            surveyActionBehaviour.drawSurveyButton();
                        }
                        if (toast != null) {
                            toast.cancel();
                        }
                        updateBtnStatus(mCurrentSession.getStatus());
                    }

                    @Override
                    public void success(JSONObject jsonObject) {

                    }
                });
    }

    /**
     * An empty response does nothing. Each non-empty response adds a new InvalidImageFragment on
     * top under the tag that onBackPressed checks. commitAllowingStateLoss lets this run even
     * after the state has been saved.
     */
    protected synchronized void updatePopUpUi(ArrayList<InvalidImageModel> response) {
        if (response.size() == 0) {
            return;
        }
        InvalidImageFragment invalidImageFragment = new InvalidImageFragment();
        invalidImageFragment.addAndUpdate(response);
        invalidImageFragment.onImageActionListener = this;
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_layout, invalidImageFragment, "InvalidImageFragment_tag")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Updates the session row if it exists. Otherwise it inserts the row and stores groupId +
        // 1 as the group-id preference; for example, group 41 stores 42.
        if (DatabaseWrapper.isSessionExist(String.valueOf(mCurrentSession.getGroupId()))) {
            DatabaseWrapper.updateSession(mCurrentSession);
        } else {
            DatabaseWrapper.insertSession(mCurrentSession);
            AllavioPreferences.saveGroupIdPref(this, mCurrentSession.getGroupId() + 1);
        }

        // Runs InsertImageDetail on this session through New Relic's AsyncTaskInstrumentation when
        // it is an AsyncTask, and plainly otherwise. Its completion arrives in onImageInsert.
        if (!imageInserted) {
            InsertImageDetail insertImageDetail = new InsertImageDetail(this);
            Session[] sessions = {mCurrentSession};
            if (!(insertImageDetail instanceof AsyncTask)) {
                insertImageDetail.execute(sessions);
            } else {
                AsyncTaskInstrumentation.execute((AsyncTask) insertImageDetail, sessions);
            }
        }
        mImagePreviewAdapter.notifyDataSetChanged();
        // Rebuilt on every onStart with the current coordinates. It must exist before updateUi,
        // which calls drawSurveyButton on it without a null check.
        surveyActionBehaviour = SurveyActionBehaviour.addSurveyBehaviour(this, findViewById(R.id.action_survey_btn), mCurrentSession, latitude, longitude);
        updateUi();
        updateImageCount();

    }

    /**
     * Re-reads the session status from the database and redraws the buttons, the survey button and
     * the adapter.
     */
    void updateUi() {
        // With app processing off, the five status buttons start hidden. updateBtnStatus later
        // decides the final state.
        if (!AllavioPreferences.getIsAppProcessingPref(getBaseContext())) {
            binding.uploadingBtn.getRoot().setVisibility(View.GONE);
            binding.uploadBtn.getRoot().setVisibility(View.GONE);
            binding.processingBtn.getRoot().setVisibility(View.GONE);
            binding.processingFailedBtn.getRoot().setVisibility(View.GONE);
            binding.viewActionBtn.getRoot().setVisibility(View.GONE);
        }
        binding.viewResultBtn.setOnClickListener(this::viewResultClicked);
        // Hidden by default. Only status 5 with app processing on can show it again.
        binding.viewActionBtn.getRoot().setVisibility(View.GONE);
        binding.viewActionBtn.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentConstants.goToActionActivity(ImagePreviewActivity.this, mCurrentSession);
            }
        });

        // Looks the status up by the session's database id, while most other calls use the group
        // id.
        int mSessionState = DatabaseWrapper.fetchCurrentSessionStatus(mCurrentSession.getSessionDbId());
        mCurrentSession.setStatus(mSessionState);
        updateBtnStatus(mSessionState);

        surveyActionBehaviour.drawSurveyButton();
        mImagePreviewAdapter.setSessionSyncStatus(mSessionState);
        mImagePreviewAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the six status controls first, then shows the ones that fit the status. Any status not
     * listed in the switch leaves everything hidden.
     */
    private void updateBtnStatus(int mSessionState) {
        binding.uploadBtn.getRoot().setVisibility(View.GONE);
        binding.uploadingBtn.getRoot().setVisibility(View.GONE);
        binding.processingBtn.getRoot().setVisibility(View.GONE);
        binding.processingFailedBtn.getRoot().setVisibility(View.GONE);
        binding.viewResultBtn.setVisibility(View.GONE);
        binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);

        // Every status except 3 counts as partially synced for the adapter.
        mImagePreviewAdapter.setPartialSynced(mSessionState != 3);
        // session status codes as stored in the database
        switch (mSessionState) {
            // Statuses 3, 4, 8 and 20 show Upload, but only when app processing is on and the grid
            // has images.
            case 3:
            case 4:
            case 8:
            case 20:
                if (AllavioPreferences.isDemoEnabled(this) && mCurrentSession.getCaptureMode() != CaptureMode.MODE.LIVE_MODE) {
                    binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.VISIBLE);
                }
                hideUploadingBtnIfPresent();
                if (AllavioPreferences.getIsAppProcessingPref(this)) { // app processing enabled
                    if (mImagePreviewAdapter.getItemCount() == 0) {
                        binding.uploadBtn.getRoot().setVisibility(View.GONE);
                    } else {
                        binding.uploadBtn.getRoot().setVisibility(View.VISIBLE);
                    }
                } else { // app processing disabled
                    binding.uploadingBtn.getRoot().setVisibility(View.GONE);
                    binding.uploadBtn.getRoot().setVisibility(View.GONE);
                }
                break;
            // Status 5 means results are ready. It dismisses the failure dialog, drops the
            // uploading fragment after 2000 ms, and shows View Result and, when the database has
            // actions for the group, View Actions. It then cancels the timeout and writes the
            // image results.
            case 5:
                checkAndHideDialogue();
                binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
                // new Handler() binds to the current thread's looper.
                new Handler().postDelayed(() -> {
                    hideUploadingBtnIfPresent();
                }, 2000);
                if (!AllavioPreferences.getIsAppProcessingPref(getBaseContext())) {
                    binding.viewActionBtn.getRoot().setVisibility(View.GONE);
                    binding.viewResultBtn.setVisibility(View.GONE);

                } else {
                    binding.viewActionBtn.getRoot().setVisibility(DatabaseWrapper.hasActions("" + mCurrentSession.getGroupId()) ? View.VISIBLE : View.GONE);
                    binding.viewResultBtn.setVisibility(View.VISIBLE);
                }
                checkAndRemoveCallback();
                DatabaseWrapper.updateImageResults(mCurrentSession.getImageDirections());
                break;
            // Status 2 means processing. It arms the one-shot failure timeout, keeps the upload
            // layer, and shows the processing button for tasks that are not surveys.
            case 2:

                startTimeout();
                showUploadLayerIfNotPresent(mSessionState);
                binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
                if (mCurrentSession.getTaskType() != TaskType.SURVEY) {
                    binding.processingBtn.getRoot().setVisibility(View.VISIBLE);
                }
                break;
            // Statuses 1 and 9 both show the uploading state. The upload layer is always given 1.
            case 1:
            case 9:
                binding.uploadingBtn.getRoot().setVisibility(View.VISIBLE);
                binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
                showUploadLayerIfNotPresent(1);
                break;
            // Status 6 means processing failed. It cancels the timeout and shows the
            // processing-failed button for tasks that are not surveys.
            case 6:
                checkAndRemoveCallback();
                hideUploadingBtnIfPresent();
                binding.replaceBtnContainer.replaceImagesBtn.setVisibility(View.GONE);
                if (mCurrentSession.getTaskType() != TaskType.SURVEY) {
                    binding.processingFailedBtn.getRoot().setVisibility(View.VISIBLE);
                }
                break;
        }
        if (surveyActionBehaviour != null) {
            surveyActionBehaviour.drawSurveyButton();
        }
    }

    private void checkAndHideDialogue() {
        if (dialogue != null) {
            dialogue.dismiss();
        }
    }

    /**
     * Removes the pending runnable but leaves handler non-null, so startTimeout schedules nothing
     * more for this activity instance.
     */
    private void checkAndRemoveCallback() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Surveys and sessions with app processing off get no timeout. If those checks throw, the
     * exception is printed and scheduling goes ahead. The delay comes from a preference.
     */
    private void startTimeout() {
        try {
            if (mCurrentSession.getTaskType() == TaskType.SURVEY) {
                return;
            }
            if (!AllavioPreferences.getIsAppProcessingPref(App.appInstance)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handler != null) {
            return;
        }
        handler = new Handler();
        handler.postDelayed(runnable, AllavioPreferences.getProcessingFailedTimeout(this));
    }

    /**
     * shows the processing failed dialogue
     */
    private void showProcessingFailedDialogue() {
        // The layout is inflated with no parent because the dialog hosts it, which is why the lint
        // warning is suppressed. Each call replaces the stored dialog reference.
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.layout_processing_failed, null);
        dialogue = DialogBox.showProcessingFailedDialog(this, AllavioPreferences.getProcessingFailedMessage(this), view);
    }

    /**
     * Acts only when the user waits for real-time actions. Any exception from the removal, for
     * example a commit after the state was saved, is caught and printed.
     */
    private void hideUploadingBtnIfPresent() {
        if (AllavioPreferences.getUserWaitForRealTimeActions(this)) {
            try {
                StepFragments uploadingFragment = getUploadingFragment();
                if (uploadingFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(uploadingFragment).commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null whenever the wait-for-real-time-actions preference is off, even if a
     * StepFragments instance is attached.
     */
    private StepFragments getUploadingFragment() {
        if (AllavioPreferences.getUserWaitForRealTimeActions(this)) {
            return (StepFragments) (getSupportFragmentManager().findFragmentByTag("StepFragments"));
        }
        return null;
    }

    /**
     * The parameter is not read. replace removes every fragment in fragment_layout, which includes
     * an InvalidImageFragment there, before adding the step fragment. An existing step fragment
     * only gets the current group id.
     */
    private void showUploadLayerIfNotPresent(int mSessionState) {

        if (AllavioPreferences.getUserWaitForRealTimeActions(this)) {
            Fragment f = getSupportFragmentManager().findFragmentByTag("StepFragments");
            if (f == null) {
                f = new StepFragments();
                Bundle bundle = new Bundle();
                bundle.putInt("session_id", mCurrentSession.getGroupId());
                f.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout,
                        f, "StepFragments").commitAllowingStateLoss();
            } else {
                ((StepFragments) (f)).updateSessionId(mCurrentSession.getGroupId());
            }
        }
    }

    /**
     * Writes the task name and the current image count into the title.
     */
    private void updateImageCount() {
        Utils.setTaskNameWithCount(mCurrentSession, binding.title, mCurrentSession.getImageDirections().size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // if user retakes or edits images, reflect that change in the current session
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GET_AREA_OF_INTEREST) {
                // The result must carry a valid "index". The -1 default is not a position that set
                // accepts.
                ImageDetails imageDetails = (ImageDetails) data.getSerializableExtra("image_details");
                int index = data.getIntExtra("index", -1);
                mCurrentSession.getImageDirections().set(index, imageDetails);
                mImagePreviewAdapter.notifyDataSetChanged();
                helpers.viewPopUpBasedOnInvalidImages(binding.cardsUi, mCurrentSession.getImageDirections());
            }
            if (requestCode == RETAKE_IMAGE) {
                ArrayList<ImageDetails> imageDetailsList = (ArrayList<ImageDetails>) data.getSerializableExtra("image_details");
                mCurrentSession.setImageDirections(imageDetailsList);
                mImagePreviewAdapter.setmImageDirectionList(mCurrentSession.getImageDirections());
                mImagePreviewAdapter.notifyDataSetChanged();
                helpers.viewPopUpBasedOnInvalidImages(binding.cardsUi, mCurrentSession.getImageDirections());
            }
            // Codes 3 and 4 first remove the returned images, then apply the altered-image map
            // read under the key "altered_iamge_list".
            if (requestCode == 4 || requestCode == 3) {
                ArrayList<ImageDetails> removedImageList = (ArrayList<ImageDetails>) data.getSerializableExtra("removed_image_details");
                mCurrentSession.removeImageDirections(removedImageList);
                HashMap alteredImageList = (HashMap) data.getSerializableExtra("altered_iamge_list");
                mCurrentSession.alterImageDetails(alteredImageList);
                mImagePreviewAdapter.setmImageDirectionList(mCurrentSession.getImageDirections());
                mImagePreviewAdapter.notifyDataSetChanged();
                helpers.viewPopUpBasedOnInvalidImages(binding.cardsUi, mCurrentSession.getImageDirections());
            }
        }
    }

    @Override
    public void onImageInsert() {
        mProgressFrame.setVisibility(View.GONE);
        imageInserted = true;
        mImagePreviewAdapter.notifyDataSetChanged();
    }

    /**
     * Upload progress callbacks are deliberately empty on this screen.
     */
    @Override
    public void onProgressUpdate(int percentage) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onBackPressed() {
        if (getUploadingFragment() != null || this.getSupportFragmentManager().findFragmentByTag("InvalidImageFragment_tag") != null) {
            return;
        }
        if (surveyActionBehaviour != null) {
            if (surveyActionBehaviour.isGoBackOnPress()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing unless the task-done animation preference is set. It hides the popup when
     * real-time actions are disabled. Otherwise it plays the thumbs-up GIF once and hides the
     * popup 700 ms after the animation ends.
     */
    private void startTaskCompletedPopup() {
        if (!AllavioPreferences.isTaskDoneAnim(this)) {
            return;
        }
        final View view = findViewById(R.id.taskCompletedPopUp);
        if (!InfiConfig.getConfig().isRealTimeActionsEnabled()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide
                .with(this)
                .asGif().load(R.drawable.ic_thumbsup)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(
                            final GifDrawable resource,
                            Object model,
                            Target<GifDrawable> target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view != null) {
                                            view.setVisibility(View.GONE);
                                        }
                                    }
                                }, 700);
                            }
                        });
                        // Returning false lets Glide still put the GIF into the ImageView.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into((ImageView) view.findViewById(R.id.iv_thumbsup_gif));
    }

    @Override
    protected void onResume() {
        // Starts the store timer broadcast while this screen is visible, and onPause stops it.
        super.onResume();
        TimerBroadCast.Companion.startTimerBroadCast(this, mCurrentSession.getStoreId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TimerBroadCast.Companion.stopTimerBroadCast(this, mCurrentSession.getStoreId());
    }

    @Override
    public void deleteImage(@NotNull InvalidImageModel item) {
        deleteSurveyIfAssociatedWithThisImage(item.getItem().getImageUri());
        mCurrentSession.getImageDirections().remove(item.getItem());
        mImagePreviewAdapter.setmImageDirectionList(mCurrentSession.getImageDirections());
        mImagePreviewAdapter.notifyDataSetChanged();
        updateImageCount();
        helpers.deleteImage(item);
        helpers.updateUi();

        if (mCurrentSession.getImageDirections().isEmpty()) {
            deleteSessionLevelSurveyIfExists(mCurrentSession.getGroupId());
            updateUi();
        }
    }

    /**
     * Deletes every survey stored for the session, except in the V2 survey-with-image flow.
     */
    private void deleteSessionLevelSurveyIfExists(int sesssionId) {
        // surveys of the V2 survey-with-image flow are kept
        if (mCurrentSession.getSurveyFlow() == SurveyFlow.V2_SURVEY_WITH_IMAGE) {
            return;
        }
        DatabaseWrapper.clearSurveyForSession(sesssionId);
    }

    private void deleteSurveyIfAssociatedWithThisImage(String uri) {
        DatabaseWrapper.clearSurveyForImage(uri);
    }

    @Override
    public void saveImage(@NotNull InvalidImageModel model) {
        DatabaseWrapper.updateImageInfoTable(model);
        helpers.updateUi();
        mImagePreviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBayChanged(ImageDetails item, boolean isIncremented, int position) {
        viewModel.updateBayStackInfo(item);
        mImagePreviewAdapter.notifyItemChanged(position);
    }

    @Override
    public void onStackChanged(ImageDetails item, boolean isIncremented, int position) {
        viewModel.updateBayStackInfo(item);
        mImagePreviewAdapter.notifyItemChanged(position);
    }
}
