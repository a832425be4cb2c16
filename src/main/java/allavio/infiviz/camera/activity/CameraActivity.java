/*
 * Hosts the camera fragment full screen for a session passed in the launching intent. Unless the
 * camera was opened from an action-flow screen, a store time-spent timer is started on resume and
 * stopped on pause. On destroy, the camera-screen analytics timer started in onCreate is stopped
 * with session details.
 */
package allavio.infiviz.camera.activity;

import android.os.Bundle;
import android.view.WindowManager;

import allavio.infiviz.App;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.actionflow.versionone.fragments.KPIDetailFragment;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments.EvidenceCategoryFragment;
import allavio.infiviz.actionflow.versionone.fragments.KpiFragment;
import allavio.infiviz.analytics.mixpanel.MixPanelUtils;
import allavio.infiviz.camera.BaseCameraActivity;
import allavio.infiviz.camera.fragment.CameraFragment;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.image.PoorQualityImageFragment;
import allavio.infiviz.storeTimeSpent.broadcast.TimerBroadCast;

import java.util.ArrayList;

public class CameraActivity extends BaseCameraActivity {
    private String fromScreen;
    private final String TAG = this.getClass().getSimpleName();
    private ArrayList<ImageDetails> mImageDirectionList;
    private Session mCurrentSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        MixPanelUtils.Companion.logAnalyticsStartTimerForCameraScreen();

        // The session extra is needed: for any non-action source screen, onResume and onPause
        // dereference it. Only onDestroy guards against its absence.
        mCurrentSession = (Session) getIntent().getSerializableExtra("session");
        fromScreen = getIntent().getStringExtra("FROM_SCREEN");

        CameraFragment fragment = (CameraFragment) CameraFragment.newInstance(mCurrentSession, fromScreen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation and the freshly built instance is otherwise dropped.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, CameraFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is only logged and super is not called, so the back key does not close the camera.
        Utils.logi("camera back pressed");

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isActionScreen()){
            return;
        }
        TimerBroadCast.Companion.startTimerBroadCast(this, mCurrentSession.getStoreId());
    }

    /**
     * True when opened from the KPI detail, KPI or evidence category screens, which skip the store
     * timer handling.
     */
    private boolean isActionScreen(){
        return (fromScreen != null && ( fromScreen.equals(KPIDetailFragment.class.getName()) || fromScreen.equals(KpiFragment.class.getName())
                || fromScreen.equals(EvidenceCategoryFragment.class.getName())));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(isActionScreen()){
            return;
        }
        TimerBroadCast.Companion.stopTimerBroadCast(this, mCurrentSession.getStoreId());
        // Only when no poor-quality image fragment instance is present are the session's current
        // image directions kept in the field.
        if (PoorQualityImageFragment.getInstance() == null) {
            this.mImageDirectionList = mCurrentSession.getImageDirections();

            if (null != fromScreen && fromScreen.equals(KPIDetailFragment.class.getName())) {
                setResult(RESULT_OK, IntentConstants.getResult(mCurrentSession));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Failures while reading session fields or logging are swallowed so that super.onDestroy
        // still runs.
        try {
            MixPanelUtils.Companion.logAnalyticsStopTimerForCameraScreen(mCurrentSession.getStoreId(), mCurrentSession.getTaskName(), AllavioPreferences.getUserNamePref(App.appInstance), AllavioPreferences.getClientPref(App.appInstance), mCurrentSession.getCategory());
        } catch (Exception e) {

        }
        super.onDestroy();
    }


}
