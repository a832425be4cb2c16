/*
 * Settings screen that loads stored preferences into two switches and the user and client labels,
 * and writes each switch change straight back to preferences. It also starts a foreground service
 * for store sync, opens the sync log, and refreshes the pending-upload count every time the screen
 * becomes visible. Logout asks for confirmation, shows a progress overlay and calls the logout
 * API. On a successful, 401 or 403 reply it resets the session preferences, may wipe the
 * preference file and database, stops services and relaunches the main screen in a fresh task. The
 * overlay's visibility is shared state: back navigation is ignored while it is shown.
 */
package allavio.infiviz.starttour.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import allavio.infiviz.BaseActivity;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.MainActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.logout.Logout;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.services.SyncStoresService;
import allavio.infiviz.syncLogs.SyncLogActivity;
import allavio.infiviz.starttour.createSession.adapters.TabAdapter;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import retrofit2.Response;

/**
 * <h1>NewSettingActivity</h1>
 * <p>
 * This class shows the settings screen.<br/>
 * It shows the number of photos waiting for upload, synchronises store data
 * and holds the photo preferences.
 * We can also do logout from here.
 * </p>
 */

public class NewSettingActivity extends BaseActivity {
    private TextView mImageToUploadTv;
    private Button mSyncImageBtn;
    private Switch mProcessInstantSwitch;
    private Switch mPhotoTypeSwitch;
    private ImageView mBackIv;
    private TabAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button mLogoutBtn;
    private RelativeLayout mLogoutRlayout;
    private TextView mVersionTv;
    private Button mSyncStoreBtn;
    private TextView mUserNameTv, mClientId;
    /**
     * Made visible when logout is confirmed and hidden again when the API answers or fails;
     * onBackPressed reads its visibility to block leaving while a logout request is pending.
     */
    private FrameLayout mProgressFrame;
    /**
     * Set once the tab layout has been measured, to the layout width divided by the tab count, and
     * used as the width of the custom indicator view.
     */
    private int indicatorWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_setting);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both calls must run before the listeners below are attached, because those listeners are
        // set on fields that initialize assigns; a field left unassigned would throw a
        // NullPointerException here.
        initStaticText();
        initialize();

        // Back Button
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSyncStoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent syncStoreServiceIntent = new Intent(NewSettingActivity.this, SyncStoresService.class);
                // ContextCompat uses startForegroundService where the platform requires it and
                // plain startService on older versions. The toast only confirms that the service
                // was started, because this screen gets no result back from it.
                ContextCompat.startForegroundService(NewSettingActivity.this, syncStoreServiceIntent);
                Toast.makeText(NewSettingActivity.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.settings_screen_syncing_started), Toast.LENGTH_LONG).show();
            }
        });

        mLogoutBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.settings_screen_logout));
        mLogoutRlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog builder = new AlertDialog.Builder(NewSettingActivity.this)
                        .setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.settings_screen_logout))
                        .setMessage(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.settings_screen_are_you_sure) + "?")
                        .setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.settings_screen_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The overlay is shown before the request starts, so onBackPressed
                                // already ignores back presses while the call is in flight.
                                mProgressFrame.setVisibility(View.VISIBLE);
                                logout();
                            }})
                        .setNegativeButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.settings_screen_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }}).create();
                builder.show();
                // Called after show(), because an AlertDialog creates its buttons only when it is
                // shown.
                Utils.setDialogueBtnColor(builder);
            }
        });
        // Routes the button through the layout's click handler, so tapping either one opens the
        // same confirmation dialog.
        mLogoutBtn.setOnClickListener(view -> mLogoutRlayout.callOnClick());
        findViewById(R.id.sync_log_layout).setOnClickListener(view -> startActivity(new Intent(this, SyncLogActivity.class)));

        // These listeners are attached after initialize has set the switches from preferences, so
        // restoring the saved states does not fire a save; only user toggles are written back.
        mProcessInstantSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AllavioPreferences.saveIsProcessImagePref(NewSettingActivity.this, isChecked);
            }
        });
        mPhotoTypeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                AllavioPreferences.savePhotoTypePref(NewSettingActivity.this,isChecked);
            }
        });

    }

    private void initStaticText() {
        ((TextView) findViewById(R.id.setting_title_txt))
                .setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.settings_screens_settings));

    }

    @Override
    protected void onStart() {
        super.onStart();
        //If count is greater than 0 then only show.
        int count = DatabaseWrapper.getUploadImageCount();
        if(count>0) {
            mImageToUploadTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.settings_screen_photos_to_sync) + count );
            mImageToUploadTv.setVisibility(View.VISIBLE);
        } else {
            mImageToUploadTv.setVisibility(View.GONE);
        }
    }

    private void logout() {
        // The callback touches this activity's views and starts activities from it, so it expects
        // the activity to still be around when the reply arrives.
        ApiWrapper.logout(getApplicationContext(), new InfiCallback<JsonObject>() {
            @Override
            public void onResponse(Response<JsonObject> response) {
                // Hidden first for every reply. A code other than a success, 401 or 403 does
                // nothing more, which leaves the user on this screen, still logged in.
                mProgressFrame.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    AllavioPreferences.saveBaseUrlPref(NewSettingActivity.this, "https://app-server.example/");
                    AllavioPreferences.saveIsLoggedInPref(NewSettingActivity.this, false);
                    AllavioPreferences.saveTokenPref(NewSettingActivity.this, null);
                    AllavioPreferences.saveImageServiceRunningPref(NewSettingActivity.this, false);
                    // Unless the user chose to keep login credentials, the whole
                    // "com.allavio.infiviz.infi" preference file is wiped. The flag is read
                    // before the wipe runs.
                    if (!AllavioPreferences.getStoreLoginCredPref(NewSettingActivity.this)) {
                        SharedPreferences sharedPref = getSharedPreferences(
                                "com.allavio.infiviz.infi", 0);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.clear();
                        editor.apply();
                    }

                    // The database is cleared only when the clear-database preference is set;
                    // otherwise stored rows survive logout.
                    if (AllavioPreferences.getClearDatabasePref(NewSettingActivity.this))
                        DatabaseWrapper.clearDb();


                    // Services are stopped and pending API requests cancelled before the main
                    // screen is launched, so background work does not continue with the token that
                    // was just cleared.
                    Logout.stopAllServiceAndCancelApiRequests();

                    Intent intent = new Intent(NewSettingActivity.this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK discards the existing back stack, so
                    // pressing back on the main screen cannot return to settings after logout.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (response.code() == 401) {
                    AllavioPreferences.saveIsLoggedInPref(NewSettingActivity.this, false);
                    AllavioPreferences.saveTokenPref(NewSettingActivity.this, null);

                    AllavioPreferences.saveImageServiceRunningPref(NewSettingActivity.this, false);

                    AllavioPreferences.saveBaseUrlPref(NewSettingActivity.this, "https://app-server.example/");
                    if (!AllavioPreferences.getStoreLoginCredPref(NewSettingActivity.this)) {
                        SharedPreferences sharedPref = getSharedPreferences(
                                "com.allavio.infiviz.infi", 0);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.clear();
                        editor.apply();
                    }

                    if (AllavioPreferences.getClearDatabasePref(NewSettingActivity.this))
                        DatabaseWrapper.clearDb();
                    Logout.stopAllServiceAndCancelApiRequests();
                    startActivity(new Intent(NewSettingActivity.this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else if (response.code() == 403) {

                    AllavioPreferences.saveBaseUrlPref(NewSettingActivity.this, "https://app-server.example/");
                    AllavioPreferences.saveImageServiceRunningPref(NewSettingActivity.this, false);
                    AllavioPreferences.saveIsLoggedInPref(NewSettingActivity.this, false);
                    AllavioPreferences.saveTokenPref(NewSettingActivity.this, null);

                    if (!AllavioPreferences.getStoreLoginCredPref(NewSettingActivity.this)) {
                        SharedPreferences sharedPref = getSharedPreferences(
                                "com.allavio.infiviz.infi", 0);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.clear();
                        editor.apply();
                    }

                    if (AllavioPreferences.getClearDatabasePref(NewSettingActivity.this))
                        DatabaseWrapper.clearDb();
                    Logout.stopAllServiceAndCancelApiRequests();
                    startActivity(new Intent(NewSettingActivity.this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On a network failure only the overlay is hidden. Preferences and the session
                // stay untouched, so the user can try logging out again.
                mProgressFrame.setVisibility(View.GONE);
            }
        });
    }

    private void initialize() {
        mImageToUploadTv = (TextView) findViewById(R.id.images_to_upload_tv);
        mSyncImageBtn = (Button) findViewById(R.id.sync_photos_btn);
        mProcessInstantSwitch = (Switch) findViewById(R.id.process_switch);
        mPhotoTypeSwitch = (Switch) findViewById(R.id.shelf_switch);
        // The initial switch states come from preferences before any change listener exists, so
        // onCreate's listeners only see changes made by the user.
        mPhotoTypeSwitch.setChecked(AllavioPreferences.getPhotoTypePref(this));
        mProcessInstantSwitch.setChecked(AllavioPreferences.getIsProcessImagePref(this));
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mLogoutBtn = (Button) findViewById(R.id.logout_btn);
        mLogoutRlayout = (RelativeLayout) findViewById(R.id.rl_logout);
        mVersionTv = (TextView) findViewById(R.id.version_tv);
        mVersionTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.settings_screen_version) + ": 2.14.1");
        mSyncStoreBtn = (Button) findViewById(R.id.sync_store_btn);
        mUserNameTv = (TextView) findViewById(R.id.username_tv);
        mClientId = (TextView) findViewById(R.id.client_tv);
        mProgressFrame = (FrameLayout) findViewById(R.id.progress);
        mUserNameTv.setText(AllavioPreferences.getUserNamePref(this));
        mClientId.setText(AllavioPreferences.getClientPref(this));
        viewPager=(ViewPager) findViewById(R.id.viewPager);
        tabLayout=(TabLayout)findViewById(R.id.tabLayout);
        View mIndicator = (View)findViewById(R.id.indicator);
        // The adapter holds a single preference fragment, so the tab layout ends up with exactly
        // one tab and the indicator division below never divides by zero.
        adapter = new TabAdapter(getSupportFragmentManager());
        PreferenceFragment preferenceFragment=  new PreferenceFragment();
        adapter.addFragment( preferenceFragment,StringResourceLanguageUtils.getStringForGivenResourceId(R.string.settings_screen_label_preference));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Posting defers the measurement until after the layout pass; before that getWidth()
        // returns 0. For example, a 1080-pixel-wide layout with one tab gives indicatorWidth 1080.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                indicatorWidth = tabLayout.getWidth() /
                        tabLayout.getTabCount();

                //Assign new width
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams)
                        mIndicator.getLayoutParams();
                indicatorParams.width = indicatorWidth;
                mIndicator.setLayoutParams(indicatorParams);

            }
        });
        // Explicitly selects the first and only tab, so it starts in the selected state.
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initialize has assigned the overlay. While the
        // overlay is visible, returning early keeps the activity alive until the logout callback
        // runs.
        if(mProgressFrame!=null && mProgressFrame.getVisibility()== View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Restarts this screen so that the updated translated texts are shown.
     */
    @Override
    protected void performActionOnTranslatedDataUpdated() {
        // A new instance of this screen is started before the current one finishes, so the user
        // never sees an empty back stack at this point.
        startActivity(new Intent(this, NewSettingActivity.class));
        finish();
    }

    /**
     * Nothing to do on this screen after a language selection.
     */
    @Override
    protected void performActionOnLanguageActivityResult() {
    }

}
