/*
 * Lists stores for a tour, follows the device location, and checks each store visit against a
 * geofence before opening the selfie screen or the session screen. onCreate first wires the views
 * through initialize, then starts location updates that keep writing into the latitude and
 * longitude fields. Those two fields are read by every sync intent and every visit record. A store
 * tap calls the view model's geofencing check, and the observer registered in onCreate turns the
 * result into a dialog or into moveNextActivity. The sync button starts background upload
 * services. Two self-reposting handlers animate the sync icon and toggle a red dot until
 * onDestroy, and onResume runs an app-update check guarded by the static flag
 * IntentConstants.isUpdateDialogShown.
 */
package allavio.infiviz.starttour.store;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.allavio.geofencing.geofencing.GeoFencingInstance;
import com.allavio.geofencing.geofencing.exceptions.GeoFencingException;
import com.allavio.geofencing.geofencing.interfaces.GeoFencingDialogModel;

import allavio.infiviz.App;
import allavio.infiviz.BaseActivity;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.Faqs.FaqActivity;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.R;
import allavio.infiviz.Report.data.alarm.AlarmForReportNotification;
import allavio.infiviz.Report.data.services.SyncReportsService;
import allavio.infiviz.Report.data.services.SyncReportsServiceFromPush;
import allavio.infiviz.Report.ui.AllReports;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.analytics.mixpanel.MixPanelUtils;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.asyncTasks.FetchStoresFromDb;
import allavio.infiviz.listeners.OnInsertToStoreDb;
import allavio.infiviz.listeners.OnStoresFetched;
import allavio.infiviz.logout.Logout;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.res.AppUpdateModel;
import allavio.infiviz.selfieattendance.SelfieAttendanceActivity;
import allavio.infiviz.selfieattendance.domain.SelfieManager;
import allavio.infiviz.services.SyncActionService;
import allavio.infiviz.services.SyncService;
import allavio.infiviz.services.SyncShotLogService;
import allavio.infiviz.services.SyncSurveyService;
import allavio.infiviz.services.UploadQuestionnaireSurveyService;
import allavio.infiviz.services.UploadSessionService;
import allavio.infiviz.starttour.createSession.NewCreateSessionActivity;
import allavio.infiviz.starttour.settings.NewSettingActivity;
import allavio.infiviz.starttour.store.adapters.VisitStorePagingAdapter;
import allavio.infiviz.starttour.store.listeners.OnVisitClickListener;
import allavio.infiviz.task.services.SyncTaskService;
import allavio.infiviz.uiUtils.DialogBox;
import allavio.infiviz.utils.StringResourceLanguageUtils;
import allavio.infiviz.workmanager.WorkHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Also registered as a store-insert listener, so an insert triggers a database fetch whose result
 * comes back through onStoresFetched.
 */
public class VisitStoreListAcitivty extends BaseActivity implements OnStoresFetched, OnInsertToStoreDb {
    /**
     * List that filter searches; initialize sets it to an empty list.
     */
    private ArrayList<DbStoreModel> mDbStoreList;
    private LinearLayout mSyncLayout;
    /**
     * Latest fix from the location callback; both stay 0.0 until a first fix arrives or when
     * location permission was never granted.
     */
    private double latitude, longitude;
    private FusedLocationProviderClient mFusedLocationClient;
    protected RecyclerView mStoreRv;
    protected VisitStorePagingAdapter mStorePagingAdapter;
    protected EditText mSearchEt;
    protected FrameLayout mProgressFrame;
    private boolean storesFetched;
    private OnVisitClickListener onVisitClickListener;
    private ImageView mMenuIv;
    private ImageView mSyncIv, red_dot;
    private RotateAnimation rotate;
    /**
     * handler drives the sync-icon poll and redDotHandler drives the red-dot poll; each Runnable
     * reposts itself, so they run until onDestroy clears them.
     */
    private Handler handler, redDotHandler;
    /**
     * Poll periods in milliseconds, set in initialize to 1000 and 2000.
     */
    private int delay, delay_for_red_dot;
    /**
     * Cached version-check response, so later resumes reuse it instead of calling the API again;
     * it stays null while no non-null body has arrived.
     */
    private AppUpdateModel appUpdateModel;

    protected VisitStoreListActivityViewModel viewModel;
    private GeoFencingDialogModel geoFencingDialogModel;
    /**
     * Set just before a geofencing check starts and cleared by the observer, so status values that
     * arrive without a tap are ignored.
     */
    private boolean isVisitStoreClicked = false;

    private LocationRequest mLocationRequest;

    private LocationCallback mLocationCallback;
    /**
     * Makes sure the location-fetch analytics timer is stopped only once per activity instance, on
     * the first non-zero fix.
     */
    private boolean isLocationFetchedTimeTracked;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending Runnable, which breaks the self-reposting poll loops;
        // without it they would keep touching views of the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        redDotHandler.removeCallbacksAndMessages(null);
        // Resets the shared geofencing status, so the next observer does not act on this screen's
        // last result.
        viewModel.clearGeoFencingStatus();
        try {
            // Wrapped in try so that a failure here cannot stop the teardown.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_store_list_acitivty);
        // Must be assigned before any store tap, because the click listener built in initialize
        // calls viewModel.checkGeoFencingStatus.
        viewModel = ViewModelProviders.of(this).get(VisitStoreListActivityViewModel.class);
        geoFencingDialogModel = GeoFencingInstance.Companion.getInstance(App.appInstance).getGeoFencingDialogModelApi();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Asks WorkHelpers to schedule the local database refresh for this context.
        WorkHelpers.updateLocalDb(this);

        // Must run before the location request and the listeners below, since it creates
        // mFusedLocationClient and looks up mSyncLayout, mMenuIv, mSearchEt and mProgressFrame.
        initialize();
        initStaticText();
        // The matching stop call is in the location callback below, so the timer measures how long
        // the first usable fix takes.
        MixPanelUtils.Companion.logAnalyticsStartTimerForGeoFencingLatLongFetch();
        // High-accuracy updates are asked for about every 2000 ms and accepted as often as every
        // 1000 ms.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(2000)
                .setFastestInterval(1000);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Location location;
                List<Location> locations = locationResult.getLocations();
                // A batch can hold several fixes, and each one overwrites the fields, so the last
                // location in the batch wins.
                for (int i = 0; i < locations.size(); i++) {
                    location = locations.get(i);
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // A 0.0 coordinate is treated as "no fix yet", so the timer stops on the first
                    // fix where both values are non-zero.
                    if (!isLocationFetchedTimeTracked && latitude != 0 && longitude != 0) {
                        isLocationFetchedTimeTracked = true;
                        MixPanelUtils.Companion.logAnalyticsStopTimerForGeoFencingLatLongFetch("", VisitStoreListAcitivty.class.getName());
                    }
                }
            }
        };
        // When reports are enabled, the report-notification alarm is set up again on each creation
        // of this screen.
        if (AllavioPreferences.getIsShowReport(this)) {
            Log.i("TAG", "onCreate: ready for calling alarm");
            new AlarmForReportNotification(this).setAlarm();
        }


        // Either fine or coarse permission is enough; with neither, no updates are requested and
        // the visit and sync coordinates stay 0.0.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null /* Looper */);
        }

        mSyncLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no stored token the device is logged out and no sync service starts.
                if(AllavioPreferences.getTokenPref(VisitStoreListAcitivty.this) == null) {
                    Logout.LogoutFromDevice();
                    return;
                }

                // The questionnaire upload starts on every tap when the preference is set, whether
                // or not the other sync services are already running.
                if (AllavioPreferences.getSurveyQuestions(VisitStoreListAcitivty.this)) {
                    Intent myIntent = new Intent(VisitStoreListAcitivty.this, UploadQuestionnaireSurveyService.class);
                    myIntent.putExtra(IntentConstants.LATITUDE, latitude);
                    myIntent.putExtra(IntentConstants.LONGITUDE, longitude);

                    // From Android O on, a service started from the background has to be started
                    // as a foreground service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(myIntent);
                    } else {
                        startService(myIntent);
                    }
                }

                // A new sync starts only when SyncService, SyncTaskService and
                // UploadSessionService are all idle; if any one of them is running, the "already
                // syncing" toast is shown instead.
                if (!isMyServiceRunning(SyncService.class) && !isMyServiceRunning(SyncTaskService.class)
                        && !isMyServiceRunning(UploadSessionService.class)) {
                    // Accounts with reports enabled sync through SyncReportsService, and all
                    // others go through SyncService with the stores-only flag off.
                    if (AllavioPreferences.getIsShowReport(VisitStoreListAcitivty.this)) {
                        Intent i = new Intent(VisitStoreListAcitivty.this, SyncReportsService.class);
                        i.putExtra(IntentConstants.LATITUDE, latitude);
                        i.putExtra(IntentConstants.LONGITUDE, longitude);
                        ContextCompat.startForegroundService(VisitStoreListAcitivty.this, i);
                        Toast.makeText(VisitStoreListAcitivty.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_screen_sync_images_in_back) + "..", Toast.LENGTH_LONG).show();

                    } else {

                        startSyncService(false);
                        Toast.makeText(VisitStoreListAcitivty.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_screen_sync_images_in_back) + "..", Toast.LENGTH_LONG).show();

                    }
                    // The SKU surveys counted since the last sync go up with it.
                    Intent surveys = new Intent(VisitStoreListAcitivty.this, SyncSurveyService.class);
                    surveys.putExtra(IntentConstants.LATITUDE, latitude);
                    surveys.putExtra(IntentConstants.LONGITUDE, longitude);
                    // The survey sync goes out in both branches of the report check, so it runs on
                    // every sync that gets past the running-service test.
                    ContextCompat.startForegroundService(VisitStoreListAcitivty.this, surveys);

                } else {
                    Toast.makeText(VisitStoreListAcitivty.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_already_syncing), Toast.LENGTH_SHORT).show();
                }
            }
        });
        mMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });

        checkForIntentData();
        viewModel.observeGeoFencingStatus().observe(this, new Observer<DbStoreModel>() {
            @Override
            public void onChanged(DbStoreModel dbStoreModel) {
                // The flag is cleared before the null check, so a null result still ends the
                // pending tap, but the progress frame stays visible in that case.
                if (isVisitStoreClicked) {
                    isVisitStoreClicked = false;
                    if (dbStoreModel != null) {
                        MixPanelUtils.Companion.logAnalyticsStopTimerForGeoFencing(dbStoreModel.getStore_id(), VisitStoreListAcitivty.class.getName());
                        mProgressFrame.setVisibility(View.GONE);
                        // VERIFY_DISABLED and WITHIN_DEFINED_RANGE open the store at once; the
                        // other known statuses show a dialog and open the store only on the
                        // positive button. Any other status does nothing.
                        switch (dbStoreModel.getGeo_status()) {
                            case VERIFY_DISABLED:
                                moveNextActivity(dbStoreModel);
                                break;
                            case OUT_OF_DEFINED_RANGE:
                                // When unverified visits are allowed, the dialog offers proceed
                                // and cancel; the message is built from the configured radius in
                                // meters.
                                if (AllavioPreferences.isUnverifiedGeoStoreVisitAllowed(VisitStoreListAcitivty.this)) {
                                    String outOfRangeMessage = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_you_are_not_in_range_of) + ' ' + AllavioPreferences.getGeoLocationRadius() + ' ' + StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_meters_of_store_do_you_still_want_to_proceed);
                                    geoFencingDialogModel.showGeoFencingMessageDialog(VisitStoreListAcitivty.this, getLayoutInflater(), outOfRangeMessage, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.geo_fencing_dialog_proceed), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.geo_fencing_dialog_cancel), true, (dialog, which) -> {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            moveNextActivity(dbStoreModel);
                                        }
                                    });
                                } else {
                                    // When unverified visits are not allowed, the dialog uses an
                                    // OK button in place of cancel, and the store still opens only
                                    // on the positive button.
                                    String outOfRangeMessage = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_you_are_not_in_range_of) + ' ' + AllavioPreferences.getGeoLocationRadius() + " meters of the store. Please go near the store and retry";
                                    geoFencingDialogModel.showGeoFencingMessageDialog(VisitStoreListAcitivty.this, getLayoutInflater(), outOfRangeMessage, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.geo_fencing_dialog_proceed), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.geo_fencing_dialog_ok), false, (dialog, which) -> {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            moveNextActivity(dbStoreModel);
                                        }
                                    });

                                }
                                break;
                            case VERIFY_ERROR:
                                // The location could not be verified on this attempt; the user is
                                // asked to check that location is on and retry.
                                String verifyErrorMessage = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_your_location_could_not_be_verified_please_check_if_your_location_is_on_and_retry);
                                geoFencingDialogModel.showGeoFencingMessageDialog(VisitStoreListAcitivty.this, getLayoutInflater(), verifyErrorMessage, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.geo_fencing_dialog_proceed), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.geo_fencing_dialog_ok), false, (dialog, which) -> {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        moveNextActivity(dbStoreModel);
                                    }
                                });
                                break;
                            case VERIFY_ERROR_RETRY_CONSUMED:
                                // Verification retries are used up, and the user chooses whether
                                // to proceed without a verified location.
                                String retryConsumedMessage = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_we_are_not_able_to_verify_your_location_do_you_want_to_proceed_anyway);
                                geoFencingDialogModel.showGeoFencingMessageDialog(VisitStoreListAcitivty.this, getLayoutInflater(), retryConsumedMessage, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.geo_fencing_dialog_proceed), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.geo_fencing_dialog_cancel), true, (dialog, which) -> {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        moveNextActivity(dbStoreModel);
                                    }
                                });
                                break;
                            case WITHIN_DEFINED_RANGE:
                                moveNextActivity(dbStoreModel);
                                break;
                            default:
                                break;

                        }
                    }
                }
            }
        });
    }

    /**
     * The hint comes from the language utility rather than the layout, so it follows the app's
     * chosen language.
     */
    private void initStaticText() {
        mSearchEt.setHint(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_search_store));
    }

    private void checkForIntentData() {
        boolean isTimeSpentDialogVisible = getIntent().getBooleanExtra(IntentConstants.IS_SHOW_TIMESPENT_DIALOG, false);
        if (isTimeSpentDialogVisible) {
            // The stored value is formatted as seconds. For example, 3725 gives sec 5, then 62
            // minutes gives min 2, then hour 1, shown as "01 : 02 : 05".
            long timeSpent = DatabaseWrapper.getTimeSpentByStore(getIntent().getStringExtra("store_id"));
            String dialogTitle = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.time_spent_dialog_message);
            String dialogMessage, dialogDate;

            int sec = (int) (timeSpent % 60);
            timeSpent /= 60;
            int min = (int) (timeSpent % 60);
            timeSpent /= 60;
            // Hours are not wrapped at 24 and are only padded below 10; for example, 90000 seconds
            // shows as "25 : 00 : 00".
            int hour = (int) (timeSpent);
            String secString = sec < 10 ? "0" + sec : "" + sec;
            String minString = min < 10 ? "0" + min : "" + min;
            String hourString = hour < 10 ? "0" + hour : "" + hour;

            dialogMessage = hourString + " : " + minString + " : " + secString;

            String pattern = "EEEE, dd/MM/yyyy";
            // For right-to-left layouts the weekday moves to the end, so the pattern becomes
            // "dd/MM/yyyy, EEEE" in place of "EEEE, dd/MM/yyyy".
            if (getResources().getConfiguration().getLayoutDirection() != View.LAYOUT_DIRECTION_LTR) {
                pattern = "dd/MM/yyyy, EEEE";
            }

            dialogDate = new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
            DialogBox.showTimeSpentDialog(this, dialogTitle, dialogMessage, dialogDate, getLayoutInflater().inflate(R.layout.layout_time_spent, null));
        }
        // The extra is removed whether or not the dialog was shown, so a later call on the same
        // Intent does not show it again.
        getIntent().removeExtra(IntentConstants.IS_SHOW_TIMESPENT_DIALOG);
    }

    /**
     * Starts SyncService with the current coordinates; isForStoresOnly is passed through as
     * IS_SYNC_CALLED_ONLY_FOR_STORES, and the sync button always passes false.
     */
    protected void startSyncService(boolean isForStoresOnly) {

        Utils.logsSync("new sync service called");
        Intent myIntent = new Intent(this, SyncService.class);

        myIntent.putExtra(IntentConstants.LATITUDE, latitude);
        myIntent.putExtra(IntentConstants.LONGITUDE, longitude);
        myIntent.putExtra(IntentConstants.IS_SYNC_CALLED_ONLY_FOR_STORES, isForStoresOnly);

        ContextCompat.startForegroundService(this, myIntent);
        Utils.logi("new sync service startForegroundService called");

    }

    /**
     * Returns true if the service is running; else false
     *
     * @param serviceClass classname of the service
     * @return returns true if the service is running; else false
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the fully qualified class name with each running service; on newer Android
        // versions getRunningServices reports only the caller's own services, and those are the
        // ones checked here.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    private void checkAppUpdate() {
        // The first call goes to the version API, and later calls reuse the cached body; if that
        // body is null, updateApp does nothing and the next resume asks the API again.
        if (appUpdateModel == null) {
            ApiWrapper.checkVersionApi(getApplicationContext(), new InfiCallback<AppUpdateModel>() {
                @Override
                public void onResponse(Response<AppUpdateModel> response) {
                    appUpdateModel = response.body();
                    updateApp(appUpdateModel);
                }
            });

        } else {
            updateApp(appUpdateModel);
        }
    }

    private void updateApp(AppUpdateModel appUpdateModel) {


        if (appUpdateModel != null) {
            // A recommended but not forced update gets a dismissible dialog, a forced update gets
            // one with no cancel button, and when neither applies the touch block is lifted.
            if (appUpdateModel.getData().isRecommend_upgrade() && !appUpdateModel.getData().isForce_upgrade()) {
                showAppUpdateALert(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_new_version_available), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_new_version_msg), false);
            } else if (appUpdateModel.getData().isForce_upgrade()) {
                showAppUpdateALert(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_new_version_available), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_new_version_msg), true);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }


    private void showAppUpdateALert(String title, String msg, final boolean isForceUpgrade) {
        // FLAG_NOT_TOUCHABLE makes this activity's window ignore touches while the dialog's own
        // window stays usable.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        final AlertDialog.Builder builder = new AlertDialog.Builder(VisitStoreListAcitivty.this)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // On a forced update the touch block and the static flag are left as they
                        // are, so the screen stays blocked and onResume shows the dialog again
                        // when the user comes back.
                        if (!isForceUpgrade) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            IntentConstants.isUpdateDialogShown = true;
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));

                    }
                })
                .setCancelable(false);

        // Only an optional update gets a cancel button; it lifts the touch block and sets the
        // static flag so this app visit does not prompt again.
        if (!isForceUpgrade) {
            builder.setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    IntentConstants.isUpdateDialogShown = true;
                    dialog.dismiss();
                }
            });
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Runs after show, so the dialog's buttons exist when their colors are set.
        Utils.setDialogueBtnColor(alertDialog);

    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_temp, popup.getMenu());
        Menu menu = popup.getMenu();
        MenuItem reportMenu = menu.findItem(R.id.report_menu);
        // The report entry is shown only when the report preference is on; the other entries only
        // get their titles translated.
        reportMenu.setVisible(AllavioPreferences.getIsShowReport(this));
        MenuItem settingMenu = menu.findItem(R.id.setting_menu);
        settingMenu.setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_settings));
        MenuItem summaryMenu = menu.findItem(R.id.summary_menu);
        summaryMenu.setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_summary));
        MenuItem faqMenu = menu.findItem(R.id.faq_menu);
        faqMenu.setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_faqs));
        MenuItem reportsMenu = menu.findItem(R.id.report_menu);
        reportsMenu.setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_report));
        try {
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is attached after show; that works because menu clicks can only happen
        // later.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Setting the flag on any choice means that coming back from the opened screen
                // does not start the update check in onResume.
                IntentConstants.isUpdateDialogShown = true;
                if (menuItem.getItemId() == R.id.summary_menu) {
                    startActivity(new Intent(VisitStoreListAcitivty.this, NewStoreActivity.class));
                    return true;
                } else if (menuItem.getItemId() == R.id.setting_menu) {
                    startActivity(new Intent(VisitStoreListAcitivty.this, NewSettingActivity.class));
                    return true;
                } else if (menuItem.getItemId() == R.id.faq_menu) {
                    startActivity(new Intent(VisitStoreListAcitivty.this, FaqActivity.class));
                    return true;
                } else if (menuItem.getItemId() == R.id.report_menu) {
                    // The report branch falls through to the final return, which also returns
                    // true.
                    startActivity(new Intent(VisitStoreListAcitivty.this, AllReports.class));
                }
                return true;
            }
        });

    }


    void filter(String text) {
        text = text.toLowerCase();
        ArrayList<DbStoreModel> temp = new ArrayList();

        for (DbStoreModel d : mDbStoreList) {
            // A store matches when the lowercased query appears in its title, its store id, or its
            // route number as text; for example, "12" matches route 120.
            if (d.getTitle().toLowerCase().contains(text.toLowerCase())
                    || d.getStore_id().toLowerCase().contains(text)
                    || String.valueOf(d.getRoute_no()).toLowerCase().contains(text)) {
                temp.add(d);
            }
        }

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void initialize() {
        // Created here, before onCreate calls requestLocationUpdates and onDestroy calls
        // removeLocationUpdates on it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSyncLayout = (LinearLayout) findViewById(R.id.sync_layout);
        red_dot = (ImageView) findViewById(R.id.red_dot);
        mDbStoreList = new ArrayList<>();
        mStoreRv = findViewById(R.id.store_rv);

        onVisitClickListener = new OnVisitClickListener() {
            @Override
            public void onVisitClick(final DbStoreModel dbStoreModel) {
                mProgressFrame.setVisibility(View.VISIBLE);
                // Stamps the tap-time coordinates on the store so that the geofencing check
                // measures from them.
                dbStoreModel.setVisit_lat(latitude);
                dbStoreModel.setVisit_long(longitude);
                try {
                    // The flag is raised before the check, so the observer accepts the result the
                    // check posts.
                    isVisitStoreClicked = true;
                    viewModel.checkGeoFencingStatus(dbStoreModel);
                } catch (GeoFencingException.DeveloperModeEnabledException e) {
                    mProgressFrame.setVisibility(View.GONE);
                    View view = getLayoutInflater().inflate(R.layout.layout_developer_mode_dialog, null);
                    DialogBox.showAlertForDeveloperMode(VisitStoreListAcitivty.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_please_disable_developer_mode_to_use_this_app), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_setting), true, view, v -> startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 1));
                    e.printStackTrace();
                }
            }
        };
        mStorePagingAdapter = new VisitStorePagingAdapter();
        mStorePagingAdapter.setOnVisitClickListener(onVisitClickListener);

        mStoreRv.setLayoutManager(new LinearLayoutManager(this));
        mStoreRv.scrollToPosition(0);
        mStoreRv.setAdapter(mStorePagingAdapter);
        mSearchEt = findViewById(R.id.search_box);


        mProgressFrame = findViewById(R.id.progress);
        mMenuIv = findViewById(R.id.menu_iv);

        // A half turn about the icon's center over 1000 ms at constant speed, started again on
        // each poll while a sync runs.
        rotate = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());

        handler = new Handler();
        redDotHandler = new Handler();

        mSyncIv = (ImageView) findViewById(R.id.sync_iv);
        delay = 1000;
        delay_for_red_dot = 2000;
        handler.postDelayed(new Runnable() {
            // Checks all eight upload and sync services each second, so the icon keeps turning
            // while any one of them runs and stops once all are idle.
            public void run() {
                if (isMyServiceRunning(UploadSessionService.class) || isMyServiceRunning(SyncService.class)
                        || isMyServiceRunning(SyncActionService.class) || isMyServiceRunning(SyncSurveyService.class)
                        || isMyServiceRunning(SyncShotLogService.class) || isMyServiceRunning(SyncReportsServiceFromPush.class)
                        || isMyServiceRunning(SyncTaskService.class) || isMyServiceRunning(SyncReportsService.class)) {
                    mSyncIv.startAnimation(rotate);
                }
                handler.postDelayed(this, delay);
            }
        }, delay);

        redDotHandler.postDelayed(new Runnable() {
            public void run() {
                // Shows the red dot while the new-report preference is set, checked every two
                // seconds.
                if (AllavioPreferences.getIsNewReport(VisitStoreListAcitivty.this))
                    red_dot.setVisibility(View.VISIBLE);
                else
                    red_dot.setVisibility(View.GONE);
                redDotHandler.postDelayed(this, delay_for_red_dot);
            }
        }, delay_for_red_dot);


        mStoreRv.setAdapter(mStorePagingAdapter);
    }

    private void moveNextActivity(DbStoreModel dbStoreModel) {
        MixPanelUtils.Companion.logAnalyticsEventForStoreVisitStarted(dbStoreModel);
        mProgressFrame.setVisibility(View.GONE);
        // Stamps the store again with the newest fix, which can differ from the one taken at tap
        // time once the dialog has been answered.
        dbStoreModel.setVisit_lat(latitude);
        dbStoreModel.setVisit_long(longitude);
        // Stores a visit log entry with the store id, the coordinates and the current time in
        // epoch milliseconds before the next screen opens.
        DatabaseWrapper.addVisitLog(dbStoreModel.getStore_id(), latitude, longitude, System.currentTimeMillis());
        // Stores that need a selfie go through the attendance screen; the others go straight to
        // session creation. Both receive the store under the "store" extra.
        if (SelfieManager.Companion.isShowSelfieForStore(VisitStoreListAcitivty.this, dbStoreModel.getStore_id())) {
            startActivity(new Intent(VisitStoreListAcitivty.this, SelfieAttendanceActivity.class).putExtra("store", dbStoreModel));
        } else {
            startActivity(new Intent(VisitStoreListAcitivty.this, NewCreateSessionActivity.class).putExtra("store", dbStoreModel));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!IntentConstants.isUpdateDialogShown) { // only show if not shown already in this app visit
            checkAppUpdate();
        }

    }


    @Override
    public void onStoresFetched(ArrayList<DbStoreModel> mStoreDbList) {
    }

    /**
     * Called after a store insert; starts FetchStoresFromDb with the inserted id and this activity
     * as listener, so the result comes back through onStoresFetched, which takes no action here.
     */
    @Override
    public void onInsertToStoreDb(long id) {

        new FetchStoresFromDb(id, this).execute();
    }
}
