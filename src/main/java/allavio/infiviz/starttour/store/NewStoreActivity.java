/*
 * Shows the stores that have sessions with images, with a bar for how many are synced, and lets
 * the user start the background sync services. onCreate sends a logged-out user to MainActivity.
 * Otherwise it registers a broadcast receiver, starts location updates whose latest coordinates go
 * into the sync intents, wires the buttons and starts a once-a-second poll that spins the sync
 * icon while any sync service runs. Each reload (onStart, the sync broadcast, a swipe) runs
 * FetchStoreWithImages, which answers through onStoreWithImagesFetch to replace the list and
 * recompute progress. onDestroy removes the receiver, the poll and the location updates.
 */
package allavio.infiviz.starttour.store;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.MainActivity;
import allavio.infiviz.R;
import allavio.infiviz.Report.data.services.SyncReportsService;
import allavio.infiviz.Report.data.services.SyncReportsServiceFromPush;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.asyncTasks.FetchStoreWithImages;
import allavio.infiviz.languageselection.LanguageUtils;
import allavio.infiviz.logout.Logout;
import allavio.infiviz.models.DbStoreWithImageModel;
import allavio.infiviz.newListeners.OnStoreWithImagesFetch;
import allavio.infiviz.services.SyncActionService;
import allavio.infiviz.services.SyncService;
import allavio.infiviz.services.SyncShotLogService;
import allavio.infiviz.services.SyncSurveyService;
import allavio.infiviz.services.UploadQuestionnaireSurveyService;
import allavio.infiviz.services.UploadSessionService;
import allavio.infiviz.starttour.createSession.CreateSessionActivity;
import allavio.infiviz.starttour.settings.NewSettingActivity;
import allavio.infiviz.starttour.store.adapters.NewStoreAdapter;
import allavio.infiviz.task.services.SyncTaskService;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class NewStoreActivity extends LanguageBaseActivity implements OnStoreWithImagesFetch {

    private RecyclerView mStoreListRv;
    private NewStoreAdapter mAdapter;
    /**
     * The adapter was built with this list object. It is cleared and refilled in place so that
     * notifyDataSetChanged shows the new rows.
     */
    private ArrayList<DbStoreWithImageModel> mStoreWithImageList;
    private FloatingActionButton mCreateSessionFab;
    private ImageView mSettingsIv,mSyncIv, mBackIv;
    private ProgressBar mSessionProgressBar;
    private TextView mSessionProgressTv;
    private TextView mSessionProgressCountTv;
    /**
     * Registered only on the logged-in path of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver imageSyncStatus;
    private LinearLayout mSyncLayout;
    private RotateAnimation rotate;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Latest coordinates from the location callback. They stay 0.0 until the first fix arrives,
     * and every sync service intent below carries them.
     */
    private double latitude;
    private double longitude;
    private LocationCallback mLocationCallback;
    /**
     * Runs the polling loop, which reposts itself. delay is its period in milliseconds.
     */
    private Handler handler;
    private int delay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_store);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A logged-out user goes to MainActivity with a cleared task, and none of the setup below
        // runs. The layout has already been inflated above.
        if (!isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {

            // Any "infiviz.sync" broadcast reloads the list, so each one from a sync service
            // updates the rows and the progress bar.
            imageSyncStatus = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refresh();
                }
            };
            registerReceiver(imageSyncStatus, new IntentFilter("infiviz.sync"));

           //Initialize the Location Request
            mLocationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(2000)
                    .setFastestInterval(1000);

            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // When one result holds several locations, the loop leaves the last one in
                    // latitude and longitude.
                    for (Location location : locationResult.getLocations()) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                };
            };

            // initStaticText needs the layout inflated above. initialize must run before the
            // listeners below, because it assigns the views and the location client they use.
            initStaticText();
            initialize();

            // Either fine or coarse permission is enough. With neither, no updates start and the
            // coordinates sent with a sync stay 0.0.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
            }

            //Open CreateSessionActivity
            mCreateSessionFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewStoreActivity.this,CreateSessionActivity.class);
                    startActivity(intent);
                }
            });

            //Open NewSettingActivity
            mSettingsIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewStoreActivity.this,NewSettingActivity.class);
                    startActivity(intent);
                }
            });

            mBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the phone language changed, the visit store list is relaunched with a
                    // cleared task instead of a normal back step.
                    if(LanguageUtils.Companion.isPhoneLanguageChanged()){
                        LanguageUtils.Companion.launchVisitStoreListWithClearTaskFlag(NewStoreActivity.this);
                    } else {
                        onBackPressed();
                    }
                }
            });

            //Start all the syncing services
            mSyncLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A missing token logs the device out, and no service is started.
                    if  (AllavioPreferences.getTokenPref(NewStoreActivity.this) == null){
                        Logout.LogoutFromDevice();
                    } else {

                        // The questionnaire upload depends only on the survey questions preference
                        // and runs before the already-syncing check below. On Android O and later
                        // it has to be started as a foreground service.
                        if (AllavioPreferences.getSurveyQuestions(NewStoreActivity.this)) {

                            Intent questionSyncServiceIntent = new Intent(NewStoreActivity.this, UploadQuestionnaireSurveyService.class);
                            questionSyncServiceIntent.putExtra(IntentConstants.LATITUDE, latitude);
                            questionSyncServiceIntent.putExtra(IntentConstants.LONGITUDE, longitude);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(questionSyncServiceIntent);
                            } else {
                                startService(questionSyncServiceIntent);
                            }
                        }

                        // Each flag is true when that service is not running. So the condition
                        // below passes only when none of the three services is active.
                        boolean isSyncServiceRunning = !isMyServiceRunning(SyncService.class);
                        boolean isTaskServiceRunning = !isMyServiceRunning(SyncTaskService.class);
                        boolean isUploadServiceRunning = !isMyServiceRunning(UploadSessionService.class);

                        Utils.logsSync("isSyncServiceRunning: " + isSyncServiceRunning
                                + " isTaskServiceRunning: " + isTaskServiceRunning + " isUploadServiceRunning: "
                                + isUploadServiceRunning);

                        // Example: if UploadSessionService is still running,
                        // isUploadServiceRunning is false and the user only sees the
                        // already-syncing toast.
                        if (isTaskServiceRunning && isUploadServiceRunning && isSyncServiceRunning) {

                            // The report preference picks which main sync service starts,
                            // SyncReportsService or SyncService, and both get the current
                            // coordinates. ContextCompat.startForegroundService falls back to
                            // startService below Android O.
                            if (AllavioPreferences.getIsShowReport(NewStoreActivity.this)){
                                Intent syncService = new Intent(NewStoreActivity.this, SyncReportsService.class);
                                syncService.putExtra(IntentConstants.LATITUDE, latitude);
                                syncService.putExtra(IntentConstants.LONGITUDE, longitude);
                                ContextCompat.startForegroundService(NewStoreActivity.this, syncService);

                                Toast.makeText(NewStoreActivity.this,StringResourceLanguageUtils.
                                        getStringForGivenResourceId(R.string.store_screen_sync_images_in_back)+"..",
                                        Toast.LENGTH_LONG).show();
                            } else {

                                Intent syncService = new Intent(NewStoreActivity.this, SyncService.class);
                                syncService.putExtra(IntentConstants.LATITUDE, latitude);
                                syncService.putExtra(IntentConstants.LONGITUDE, longitude);
                                ContextCompat.startForegroundService(NewStoreActivity.this, syncService);

                                Toast.makeText(NewStoreActivity.this,StringResourceLanguageUtils.
                                        getStringForGivenResourceId(R.string.store_screen_sync_images_in_back)+"..",
                                        Toast.LENGTH_LONG).show();
                            }
                            // The tasks and the shot log are synced with the rest.
                            ContextCompat.startForegroundService(NewStoreActivity.this, new Intent(NewStoreActivity.this, SyncTaskService.class));
                            ContextCompat.startForegroundService(NewStoreActivity.this, new Intent(NewStoreActivity.this, SyncShotLogService.class));
                        } else {
                            Toast.makeText(NewStoreActivity.this,StringResourceLanguageUtils.
                                            getStringForGivenResourceId(R.string.store_screen_already_syncing),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            //Refresh the list
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Does the same work as refresh(). The spinner is turned off in
                            // onStoreWithImagesFetch when the fetch answers.
                            mSwipeRefreshLayout.setRefreshing(true);
                            new FetchStoreWithImages(NewStoreActivity.this).execute();
                        }
                    }
            );
        }
    }

    private void initStaticText() {
        TextView mHeaderTextView = findViewById(R.id.store_header_text);
        TextView mSyncTextView = findViewById(R.id.sync_label_txt);

        mHeaderTextView.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_screen_summary));
        mSyncTextView.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_screen_sync));

    }

    /**
     * Shows the spinner and starts an asynchronous reload. onStoreWithImagesFetch receives the
     * rows and hides the spinner again.
     */
    private void refresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        new FetchStoreWithImages(this).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three removals share one try, so an exception from one skips the ones after it and
        // is only printed.
        try {
            handler.removeCallbacksAndMessages(null);
            unregisterReceiver(imageSyncStatus);
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isLoggedIn() {
        return AllavioPreferences.getTokenPref(this) != null;
    }

    /**
     * Checks the class name against each service that ActivityManager reports as running. The
     * first match returns true, and no match returns false.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The login check is repeated here. On the logged-in path the list reloads each time the
        // screen becomes visible.
        if (!isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            refresh();
        }
    }

    private void initialize() {

        // onCreate uses this client to request location updates after initialize returns, and
        // onDestroy uses it to remove them.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mSwipeRefreshLayout = findViewById(R.id.swipe_container);
        mSyncLayout = findViewById(R.id.sync_layout);
        mBackIv = findViewById(R.id.back_iv);
        mStoreWithImageList = new ArrayList<>();
        mAdapter = new NewStoreAdapter(mStoreWithImageList,this);
        mCreateSessionFab = findViewById(R.id.create_session_fab);
        mSettingsIv = findViewById(R.id.settings_iv);
        mStoreListRv = findViewById(R.id.store_list_rv);
        mStoreListRv.setLayoutManager(new LinearLayoutManager(this));
        mStoreListRv.setAdapter(mAdapter);
        mSessionProgressBar = findViewById(R.id.store_progress_bar);
        mSessionProgressTv = findViewById(R.id.progress_tv);
        mSessionProgressCountTv = findViewById(R.id.store_progress_count_tv);

        // A 0 to 180 degree turn about the icon's centre, lasting 1000 ms at constant speed. Each
        // poll tick restarts it while a service runs.
        rotate = new RotateAnimation(0,180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());

        //Check if the service running
        handler = new Handler();
        mSyncIv = findViewById(R.id.sync_iv);
        delay = 1000;
        // The first tick comes after one delay. Each tick checks eight services and reposts
        // itself, so polling goes on until onDestroy clears the handler's callbacks.
        handler.postDelayed(new Runnable(){
            public void run() {

                //Get boolean values for all services
                boolean SyncService,UploadSessionService
                        ,SyncActionService,SyncSurveyService
                        ,SyncShotLogService,SyncReportsServiceFromPush,SyncReportsService
                ,SyncTaskService;

                //Update each boolean flag as per service running or not
                SyncService = isMyServiceRunning(SyncService.class);
                UploadSessionService = isMyServiceRunning(UploadSessionService.class);
                SyncActionService = isMyServiceRunning(SyncActionService.class);
                SyncSurveyService = isMyServiceRunning(SyncSurveyService.class);
                SyncShotLogService = isMyServiceRunning(SyncShotLogService.class);
                SyncReportsServiceFromPush = isMyServiceRunning(SyncReportsServiceFromPush.class);
                SyncReportsService = isMyServiceRunning(SyncReportsService.class);
                SyncTaskService = isMyServiceRunning(SyncTaskService.class);

                //If any one of the services is running then run animation on sync image view
                if (SyncService || UploadSessionService || SyncActionService || SyncSurveyService||
                        SyncShotLogService || SyncReportsServiceFromPush || SyncReportsService || SyncTaskService) {
                    mSyncIv.startAnimation(rotate);
                }

                handler.postDelayed(this, delay);
            }
        }, delay);


    }

    @Override
    public void onStoreWithImagesFetch(ArrayList<DbStoreWithImageModel> mStoreWithImageList) {
        int progressPercent;
        int progressCount = 0;
        // The parameter has the same name as the field, so this.mStoreWithImageList is the
        // adapter's list, refilled with the fetched rows.
        this.mStoreWithImageList.clear();
        this.mStoreWithImageList.addAll(mStoreWithImageList);

        // progressCount ends as the number of entries whose isSynced() is true.
        for (DbStoreWithImageModel model: this.mStoreWithImageList){
            if (model.isSynced()){
                progressCount = progressCount + 1;
            }
        }

        //Update progress bar UI

        if (this.mStoreWithImageList.size() > 0){
            progressPercent = (progressCount * 100) / this.mStoreWithImageList.size();
        } else {
            progressPercent = 0;
        }

        mSessionProgressBar.setProgress(progressPercent);

        // Fills the localized "x out of y" text with the synced count and the total, for example 3
        // and 7.
        mSessionProgressCountTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_screen__x_out_of_y_sessions_synced
                        , progressCount,this.mStoreWithImageList.size()));

        mSessionProgressTv.setText(progressPercent+"%");

        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
