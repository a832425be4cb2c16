/*
 * Hosts the retake camera fragment for a single image. It unpacks the image, session id,
 * orientation, flash, zoom and capture settings from the launching intent and hands them to the
 * fragment. A supplied store id drives the time-spent timer on resume and pause. On destroy, the
 * analytics timer is stopped using the session looked up by the image's group id.
 */
package allavio.infiviz.camera.activity;

import android.os.Bundle;
import android.view.WindowManager;

import allavio.infiviz.App;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.analytics.mixpanel.MixPanelUtils;
import allavio.infiviz.camera.BaseCameraActivity;
import allavio.infiviz.camera.fragment.CameraFragment;
import allavio.infiviz.camera.fragment.RetakeCameraFragment;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.image.PoorQualityImageFragment;
import allavio.infiviz.storeTimeSpent.broadcast.TimerBroadCast;

public class RetakeCameraActivity extends BaseCameraActivity {
    private String imageUri;
    private String imageDirections;
    private boolean isLandscape;
    private String externalSessionId;
    private String fromScreen;
    private String captureLogic;
    private boolean isSurveyFlow;
    private ImageDetails imageDetail;
    private boolean isFlash;
    private int position;
    private int zoom_val;
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retate_camera);
        MixPanelUtils.Companion.logAnalyticsStartTimerForCameraScreen();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fromScreen = getIntent().getStringExtra("FROM_SCREEN");
        imageUri = getIntent().getStringExtra("image_details");
        // Defaults to -1 when the caller passes no position.
        position = getIntent().getIntExtra("image_position", -1);
        imageDirections = getIntent().getStringExtra("image_direction");
        isLandscape = getIntent().getBooleanExtra("orientation", false);
        externalSessionId = getIntent().getStringExtra("EXTERNAL_SESSION_ID");
        captureLogic = getIntent().getStringExtra("capture_logic");
        isSurveyFlow = getIntent().getBooleanExtra("is_survey_flow", false);
        imageDetail = (ImageDetails) getIntent().getSerializableExtra("image_detail_object");
        isFlash = getIntent().getBooleanExtra(IntentConstants.ISFLASH, false);
        // Zoom defaults to 0 and flash to off when these extras are absent.
        zoom_val = getIntent().getIntExtra(IntentConstants.ZOOM_VAL, 0);
        storeId = getIntent().getStringExtra("store_id");
        imageUri = getIntent().getStringExtra("image_details");
        // Added only on first creation, since the fragment manager restores the existing one after
        // recreation. It uses the same tag as the regular camera fragment.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, RetakeCameraFragment.newInstance(externalSessionId, imageDetail, position, imageUri, imageDirections, isLandscape, isFlash, zoom_val, fromScreen, isSurveyFlow, captureLogic), CameraFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a store id the timer is neither started here nor stopped in onPause, which keeps
        // the two calls paired.
        if (storeId == null) return;
        TimerBroadCast.Companion.startTimerBroadCast(this, storeId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (storeId == null) return;
        TimerBroadCast.Companion.stopTimerBroadCast(this, storeId);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the poor-quality image fragment instance is present, leaving
        // that screen in control.
        if(PoorQualityImageFragment.getInstance() == null) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The session is fetched by the image's group id because no session object arrives in
            // the intent. A missing image detail or session throws, and that is swallowed so
            // super.onDestroy still runs.
            Session mCurrentSession = DatabaseWrapper.fetchCurrentSession(imageDetail.getGroupId());
            MixPanelUtils.Companion.logAnalyticsStopTimerForCameraScreen(imageDetail.getStoreId(), mCurrentSession.getTaskName(),AllavioPreferences.getUserNamePref(App.appInstance),AllavioPreferences.getClientPref(App.appInstance),mCurrentSession.getCategory());
        } catch (Exception e) {

        }
        super.onDestroy();
    }
}
