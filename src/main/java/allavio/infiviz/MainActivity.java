/*
 * Runs the app's entry screen: a splash, a client-id step, a username/password or single-sign-on
 * login, and then the hand-off to the store list. onCreate inflates the layout, calls initialize
 * to build the location request and callback and to set isLoggedIn from the saved token, then
 * calls checkAndCallApis to reset caches or start modules for a saved session. A client id goes to
 * the client API; the SSO list it returns reaches the view model, whose observer swaps the client
 * form for the login form. Both login paths end in loginCall, which stores the server settings and
 * opens the store list. With a saved session, the store list is opened by the 3-second timer or by
 * the first location fix after timeDone, whichever comes first.
 */
package allavio.infiviz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.allavio.devicephoto.DevicePhotoInstance;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.SharedPreferences.AllavioPreferencesWithCallback;
import allavio.infiviz.analytics.mixpanel.MixPanelUtils;
import allavio.infiviz.crashlytics.FirebaseCrashlyticsUtilsKt;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.databinding.ActivityMainBinding;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.EmptyCallback;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.res.AppUpdateModel;
import allavio.infiviz.network.pojo.res.ClientResponse;
import allavio.infiviz.network.pojo.res.LoginResponse;
import allavio.infiviz.selfieattendance.network.GetUserSelfies;
import allavio.infiviz.singlesignon.SSOListener;
import allavio.infiviz.singlesignon.SSOResponse;
import allavio.infiviz.singlesignon.ssoprovider.OktaSSO;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestionsDataFromApi;
import allavio.infiviz.utils.OnDeviceAiUtils;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class MainActivity extends LanguageBaseActivity implements SSOListener<SSOResponse> {
    /**
     * Location client built in initialize and shared by startLocationUpdates and
     * stopLocationUpdates.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Built in initialize with a 1000 ms interval, a 500 ms fastest interval and high accuracy.
     */
    private LocationRequest mLocationRequest;
    /**
     * Opens the store list on a fix once both isLoggedIn and timeDone are true.
     */
    private LocationCallback mLocationCallback;
    /**
     * Starts true so the first onStart requests updates; stopLocationUpdates clears it, so later
     * onStart calls skip the request and onResume restarts updates instead.
     */
    private boolean mRequestingLocationUpdates = true;
    /**
     * Set by the background thread 3 seconds after start for a saved session, or at once by a
     * successful login; the location callback waits for it.
     */
    private boolean timeDone;

    /**
     * 3-second splash timer started in onCreate; each path that opens the store list itself
     * cancels it first, so onFinish does not open a second one.
     */
    private CountDownTimer timer;

    private LinearLayout mLoginLayout;
    /**
     * Client-id form that slides in when no token is saved.
     */
    private RelativeLayout clientLoginLayout;

    /**
     * Caches the version response, so later resumes reuse it; it stays null when the body was
     * null, and the next resume calls the API again.
     */
    private AppUpdateModel appUpdateModel;
    /**
     * True when a token is saved at initialize time, or after a successful login; the timer,
     * onStart, onResume and the location callback read it.
     */
    private boolean isLoggedIn;
    /**
     * While true, the location callback hides the progress frame but does not leave this screen.
     */
    private boolean updateRequired;

    /**
     * Full-screen progress overlay shown while a client, login or SSO request runs.
     */
    private FrameLayout mProgressFrame;
    private ActivityMainBinding binding;
    private MainActivityVM viewModel;
    /**
     * Last non-empty SSO list from the view model; each logo's view id is its index into this
     * list.
     */
    private List<ClientResponse.SingleSignOn> singleSignOns;

    /**
     * False while the password text is masked; flipped on each tap of the eye icon.
     */
    private boolean passwordShown = false;

    /**
     * Splash block that shrinks when the login form is shown.
     */
    private RelativeLayout mMainSplashLayout;


    /**
     * Before the listeners below are attached, initialize must run, because it looks up
     * mProgressFrame, clientLoginLayout and mMainSplashLayout and sets isLoggedIn, which the timer
     * reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.logi("MainActivity calling onCreate");
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        viewModel = new ViewModelProvider(this).get(MainActivityVM.class);

        //hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initialize();
        checkAndCallApis();
        Utils.logi("OndeviceAi after");

        // The client id is trimmed, so input of only spaces counts as empty and gets an inline
        // error instead of a request.
        binding.clientLayout.continueBtn.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String clientId = binding.clientLayout.clientEt.getText().toString().trim();
                if (TextUtils.isEmpty(clientId)) {
                    binding.clientLayout.clientEt.setError(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_enter_client));
                    return;
                } else {
                    authenticateClient(clientId);
                }
            }
        });

        // Fields are checked in order, so only the first empty one gets an error. The SSO type is
        // stored as an empty string for a password login; the SSO path stores the provider's type
        // in onSuccess instead.
        binding.loginLayout.loginBtn.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.loginLayout.usernameEt.getText().toString().trim())) {
                    binding.loginLayout.usernameEt.setError(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_enter_username));
                } else if (TextUtils.isEmpty(binding.loginLayout.passwordEt.getText().toString().trim())) {
                    binding.loginLayout.passwordEt.setError(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_enter_password));
                } else {
                    mProgressFrame.setVisibility(View.VISIBLE);
                    AllavioPreferences.saveSSOType(MainActivity.this, "");
                    login(binding.loginLayout.usernameEt.getText().toString().trim(), binding.loginLayout.passwordEt.getText().toString().trim(), binding.clientLayout.clientEt.getText().toString().trim());
                }
            }
        });

        // Only ACTION_UP inside the eye-icon area is consumed. Any other action, or a lift outside
        // the icon, falls through to default and returns false, so the EditText still handles it.
        binding.loginLayout.passwordEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {

                        if (isPasswordShowHideClicked(binding.loginLayout.passwordEt, event)) {

                            // When passwordShown is true the text is visible, so it is masked
                            // again; otherwise the password variation is dropped and the text
                            // shows.
                            if (passwordShown) {
                                binding.loginLayout.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            } else {
                                binding.loginLayout.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT);
                            }

                            // The icons are read before passwordShown flips, so they use the old
                            // value. For example, with shown true the text gets masked, the
                            // password_hidden eye is drawn on the end side, and the flag then
                            // becomes false.
                            binding.loginLayout.passwordEt.setCompoundDrawablesWithIntrinsicBounds(getLeftPasswordDrawableForEnd(binding.loginLayout.passwordEt), null, getRightPasswordDrawableForEnd(binding.loginLayout.passwordEt), null);

                            passwordShown = !passwordShown;
                            return true;
                        }
                    }

                    default:
                        return false;
                }
            }
        });

        // Ticks are ignored; onFinish leaves for the store list only when a session exists. The
        // timer starts whether or not a token is saved.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isLoggedIn) {
                    Intent loginIntent = new Intent(MainActivity.this, VisitStoreListKotlinActivity.class);
                    startActivity(loginIntent);
                    finish();
                }
            }
        }.start();

        // With a saved token, a thread sleeps 3 seconds and then sets timeDone, which lets the
        // location callback navigate. Without one, scaleView plays the scale animation resource on
        // the splash and the client form slides in.
        if (AllavioPreferences.getTokenPref(this) != null) {

            //mark the splash time as done after 3 seconds
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(3000);
                        timeDone = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            t.start();
        } else {
            scaleView(mMainSplashLayout, 1f, 0.7f);
            loginAnim(clientLoginLayout);
        }

        Utils.logi("MainActivity calling onCreate:end");

        // The only place here that hides the client form. A non-empty list is kept and its logos
        // are drawn. A null or empty list still shows the login form, only without the SSO block.
        viewModel.getSSOList().observe(this, singleSignOns -> {
            if (singleSignOns != null && !singleSignOns.isEmpty()) {
                this.singleSignOns = singleSignOns;
                binding.loginLayout.ssoLayout.getRoot().setVisibility(View.VISIBLE);

                populateSSOLayout(singleSignOns);

            }
            binding.clientLayout.getRoot().setVisibility(View.GONE);
            binding.loginLayout.getRoot().setVisibility(View.VISIBLE);
        });
    }

    /**
     * LTR: a tap counts when x is at least the field width minus the right icon's width; for
     * example, width 600 and icon 48 accept x from 552. RTL: x must be within the left icon's
     * width. getCompoundDrawables returns null for a side without a drawable, so that side needs
     * an icon.
     */
    private boolean isPasswordShowHideClicked(EditText loginPasswordText, MotionEvent event) {

        // compound drawable index 0 is left, index 2 is right
        boolean isClicked = false;
        if (loginPasswordText.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            if (event.getX() >= (binding.loginLayout.passwordEt.getWidth() - binding.loginLayout.passwordEt.getCompoundDrawables()[2].getBounds().width())) {
                isClicked = true;
            }
        } else {
            if (event.getX() <= binding.loginLayout.passwordEt.getCompoundDrawables()[0].getBounds().width()) {
                isClicked = true;
            }
        }
        return isClicked;
    }

    /**
     * Puts the eye icon on the left only in RTL, matching the side that isPasswordShowHideClicked
     * tests.
     */
    private Drawable getLeftPasswordDrawableForEnd(EditText mPasswordEditTextBox) {

        if (mPasswordEditTextBox.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return getPasswordDrawable();
        }
        return null;
    }

    /**
     * Puts the eye icon on the right only in LTR; the two helpers together keep exactly one side
     * set.
     */
    private Drawable getRightPasswordDrawableForEnd(EditText mPasswordEditTextBox) {

        if (mPasswordEditTextBox.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            return getPasswordDrawable();
        }
        return null;
    }

    /**
     * Reads passwordShown before the toggle flips it, so the drawable reflects the state being
     * left.
     */
    private Drawable getPasswordDrawable() {
        return getDrawable(passwordShown ? R.drawable.eye_logo_password_hidden : R.drawable.eye_logo_password_visible);

    }

    /**
     * Removing all views first keeps repeated observer emissions from stacking duplicate logos.
     * Each logo is 200 by 200 pixels, loaded by Glide from the entry's logo URL. Its id is its
     * list position, for example 2 for the third entry, which handleSSOClicked uses as the index.
     */
    private void populateSSOLayout(List<ClientResponse.SingleSignOn> singleSignOns) {
        binding.loginLayout.ssoLayout.availableSso.removeAllViews();
        int position = 0;
        for (ClientResponse.SingleSignOn singleSignOn : singleSignOns) {
            ImageView ssoLogo = new ImageView(this);
            ssoLogo.setId(position);
            int logoWidth = 200;
            int logoHeight = 200;
            ssoLogo.setLayoutParams(new LinearLayout.LayoutParams(logoWidth, logoHeight));
            Glide.with(this).load(singleSignOn.getSsoLogo()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).override(logoWidth, logoHeight).into(ssoLogo);
            binding.loginLayout.ssoLayout.availableSso.addView(ssoLogo);
            position++;
            ssoLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleSSOClicked(view.getId());
                }
            });
        }
    }

    /**
     * Progress is shown first and is hidden here only when no list is held; otherwise it stays up
     * until the sign-on result arrives through this activity's SSOListener methods.
     */
    private void handleSSOClicked(int ssoUIPosition) {
        mProgressFrame.setVisibility(View.VISIBLE);
        if (singleSignOns != null && !singleSignOns.isEmpty()) {
            // The view id is used as a list index, so it must come from populateSSOLayout built
            // over this same list.
            ClientResponse.SingleSignOn singleSignOn = this.singleSignOns.get(ssoUIPosition);
            String ssoType = singleSignOn.getSsoType();
            switch (ssoType) {
                case "OKTA":
                    new OktaSSO(this);
                    break;
            }

            // The Okta flow is started with this entry's configured client id and authorization
            // URL.
            new OktaSSO(MainActivity.this)
                    .init(MainActivity.this, singleSignOn.getSsoConfig().getClientId(), singleSignOn.getSsoConfig().getAuthUrl());
        } else {
            mProgressFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Does anything only when a token is saved. Before the sync-user call, it clears cached store
     * and SKU data, resets store paging, reapplies the bay-logic setting to stored sessions and
     * calls the config API. After it, it starts the device-photo module with the saved base URL
     * and token, on-device AI, and the selfie fetch.
     */
    private void checkAndCallApis() {
        //If already logged in
        if (AllavioPreferences.getTokenPref(this) != null) {

            /*
             * If the sync user call has not been made yet, reset the cached store data and call the config API.
             */
            if (!AllavioPreferences.isSyncUserApiCalled()) {
                // The store-call flag is cleared with the tables so the store list is fetched
                // again instead of read from the emptied cache.
                AllavioPreferences.saveIsStoreCallMadePref(this, false);
                // delete database on login or user sync
                DatabaseWrapper.deleteStoreTable();
                DatabaseWrapper.deleteSkuTable();

                //store list paging starts again from the first page
                AllavioPreferences.saveStorePageIdPref(this, -1);

                // Next page 0 and not-last-page, together with the stored page id of -1, make
                // store paging restart from the first page.
                AllavioPreferencesWithCallback.INSTANCE.saveIsLastPageForStoresList(false);
                AllavioPreferencesWithCallback.INSTANCE.saveStorePageNumberNextPref(0);

                //apply the current bay logic setting to stored sessions
                boolean captureLogic = AllavioPreferences.getIsBayLogicEnabled(this);
                // Unsynced and synced sessions both take the current bay-logic flag.
                DatabaseWrapper.updateCaptureLogicForUnsyncedSessions(captureLogic, 0);
                DatabaseWrapper.updateSyncedSessionCaptureLogic(this, captureLogic);

                ApiWrapper.callConfigApi(this);

            } else {
                DevicePhotoInstance.Companion.initDevicePhotosModule(App.appInstance, AllavioPreferences.getBaseUrlPref(App.appInstance), AllavioPreferences.getTokenPref(App.appInstance));

                OnDeviceAiUtils.init(this);

                GetUserSelfies.Companion.fetch(this);
            }

            //fetch the FCM token; the result is not used here
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(new OnSuccessListener<String>() {
                        // Token requested on each saved-session start; success is ignored here,
                        // while sendFcmToken pushes it after a fresh login.
                        @Override
                        public void onSuccess(String pushToken) {
                        }
                    });
        }
    }

    /**
     * The update check runs only before login and while the static flag is unset; Cancel or a
     * non-forced Update sets that flag. Location updates restart for a session because onPause
     * stops them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //check if login is not done and dialog is not already visible before showing app update alert
        if (!isLoggedIn && !IntentConstants.isUpdateDialogShown) {
            checkAppUpdate();
        }
        if (isLoggedIn) {
            startLocationUpdates();
        }
    }

    /**
     * A successful response with a body whose client exists passes the SSO list to the view model
     * and saves a base URL built from the client id. A missing client or a non-success status
     * shows the same failure dialog. A null body shows nothing; progress is still hidden after any
     * response or a failure.
     */
    private void authenticateClient(final String clientId) {
        mProgressFrame.setVisibility(View.VISIBLE);
        ApiWrapper.clientApi(getApplicationContext(), clientId, new InfiCallback<ClientResponse>() {
            @Override
            public void onResponse(Response<ClientResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().isClient_exist()) {
                            viewModel.insertAvailableSSO(response.body().getSsoList());
                            AllavioPreferences.saveBaseUrlPref(MainActivity.this, "https://" + clientId + ".platform.example/");
                        } else {
                            AlertDialog logoutDialog;
                            logoutDialog = new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(true)
                                    .setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                                    .setMessage(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_client_does_not_exist))
                                    .setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_ok), null)
                                    .create();
                            logoutDialog.show();
                            Utils.setDialogueBtnColor(logoutDialog);
                        }
                    }
                } else {
                    AlertDialog logoutDialog;
                    logoutDialog = new AlertDialog.Builder(MainActivity.this)
                            .setCancelable(true)
                            .setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                            .setMessage(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_client_does_not_exist))
                            .setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_ok), null)
                            .create();
                    logoutDialog.show();
                    Utils.setDialogueBtnColor(logoutDialog);
                }
                mProgressFrame.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                mProgressFrame.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only the first call asks the server, unless the earlier body was null; later calls reuse
     * appUpdateModel.
     */
    private void checkAppUpdate() {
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

    /**
     * Recommended-but-not-forced shows an alert with Cancel; forced shows it without Cancel,
     * whatever the recommend flag says. With neither set, touches are re-enabled. A null model
     * changes nothing.
     */
    private void updateApp(AppUpdateModel appUpdateModel) {
        if (appUpdateModel != null) {
            if (appUpdateModel.getData().isRecommend_upgrade() && !appUpdateModel.getData().isForce_upgrade()) {
                showAppUpdateALert(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_new_version_available),
                        StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_new_version_msg), false);
            } else if (appUpdateModel.getData().isForce_upgrade()) {
                showAppUpdateALert(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_new_version_available),
                        StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_new_version_msg), true);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    /**
     * The window stops taking touches and the dialog cannot be cancelled, so a button must be
     * pressed. On a forced update, Update leaves touches blocked and the flag unset. On return,
     * onResume finds the cached model and shows the alert again.
     */
    private void showAppUpdateALert(String title, String message, final boolean isForceUpgrade) {
        //block touches on the screen while the alert is shown
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //re-enable touches if not forced update
                        if (!isForceUpgrade) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            IntentConstants.isUpdateDialogShown = true;
                        }
                        // Opens the app's own store page through a market URI built from the
                        // package name.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    }
                }).setCancelable(false);

        //if not forced update Add cancel button
        if (!isForceUpgrade) {
            // Cancel only exists for a non-forced update; it sets the flag, restores touches and
            // closes the dialog.
            builder.setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    IntentConstants.isUpdateDialogShown = true;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    dialog.dismiss();
                }
            });
        }

        AlertDialog alert = builder.create();
        alert.show();
        Utils.setDialogueBtnColor(alert);
    }

    /**
     * Password login sends an empty SSO token.
     */
    private void login(final String username, final String password, final String client) {
        login(username, password, client, "");
    }

    /**
     * On a 2xx response with a body, the server settings, the typed credentials and the token are
     * saved, and the store list opens. A 2xx without a body, a 400 or any other status shows a
     * failure dialog. Progress is hidden after every response.
     */
    private void login(final String username, final String password, final String client, final String ssoAuthToken) {
        ApiWrapper.loginCall(this, username, password, new InfiCallback<LoginResponse>() {
            @Override
            public void onResponse(Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AllavioPreferences.savePaginationPageSize(MainActivity.this, response.body().getStore_pagination_page_size());
                        AllavioPreferences.saveIsFlashAllowed(MainActivity.this, response.body().isFlash_allowed());
                        AllavioPreferences.saveIsZoomAllowed(MainActivity.this, response.body().isZoom_allowed());
                        // A max zoom of zero or below falls back to 20.
                        if(response.body().getMax_zoom() > 0) AllavioPreferences.saveZoomLevel(MainActivity.this, response.body().getMax_zoom());
                        else AllavioPreferences.saveZoomLevel(MainActivity.this, 20);
                        AllavioPreferences.saveIsShowReport(MainActivity.this, response.body().isShow_reports());
                        AllavioPreferences.setOverlayEnabled(MainActivity.this, response.body().overlayEnabled());
                        AllavioPreferences.saveUserNamePref(MainActivity.this, username);
                        AllavioPreferences.savePasswordPref(MainActivity.this, password);
                        AllavioPreferences.saveClientPref(MainActivity.this, client);
                        AllavioPreferences.saveClearDatabasePref(MainActivity.this, response.body().isClear_database_on_logout());
                        AllavioPreferences.saveOrientationChangeTempPref(MainActivity.this, response.body().isOrientation_change_temp());
                        AllavioPreferences.saveAreaOfInterestPref(MainActivity.this, response.body().isArea_of_interest());
                        AllavioPreferences.saveStoreLoginCredPref(MainActivity.this, response.body().isStore_login_cred());
                        AllavioPreferences.saveTokenPref(MainActivity.this, response.body().getToken());
                        ApiWrapper.callConfigApi(MainActivity.this.getBaseContext());
                        AllavioPreferences.saveIsLoggedInPref(MainActivity.this, true);
                        AllavioPreferences.saveProcessApiLimitPref(MainActivity.this, response.body().getProcess_api_limit());
                        // The stored group id becomes one above the larger of the server and local
                        // values. Server 5 with local 3 gives 6; server 2 with local 7 gives 8.
                        AllavioPreferences.saveGroupIdPref(MainActivity.this, response.body().getGroup_id() >= AllavioPreferences.getGroupIdPref(MainActivity.this) ?
                                response.body().getGroup_id() + 1 : AllavioPreferences.getGroupIdPref(MainActivity.this) + 1);
                        AllavioPreferences.saveIsAppProcessingPref(MainActivity.this, response.body().isIn_app_processing());
                        AllavioPreferences.saveIsLandscapePref(MainActivity.this, response.body().isIs_landscape());
                        AllavioPreferences.saveBeforeAfterAllowedPref(MainActivity.this, response.body().isBefore_after_allowed());
                        AllavioPreferences.saveOnDeviceAiEnabled(MainActivity.this, response.body().isOn_device_ai_enabled());
                        AllavioPreferences.saveBeforeAfterAllowedPref(MainActivity.this, response.body().isBefore_after_allowed());
                        DatabaseWrapper.insertTasksDb(response.body().getTasks());
                        DatabaseWrapper.insertFlagsDb(response.body().getImage_flags());
                        DatabaseWrapper.insertPeriodDb(response.body().getCalender());
                        AllavioPreferences.setNotAllowCaptureWhenPoorQualityDetected(response.body().isNotAllowCaptureWhenPoorQualityDetected());
                        sendFcmToken();

                        // Setting both flags lets the location callback navigate too, but
                        // startStoreListActivity below leaves first.
                        timeDone = true;
                        isLoggedIn = true;


                        // The required size is the midpoint of min and max; for example, min 800
                        // and max 1200 give 1000.
                        AllavioPreferences.saveRequiredHeight(MainActivity.this, (response.body().getMax_height() + response.body().getMin_height()) / 2);
                        AllavioPreferences.saveRequiredWidth(MainActivity.this, (response.body().getMax_width() + response.body().getMin_width()) / 2);

                        startLocationUpdates();

                        FirebaseCrashlyticsUtilsKt.initFirebaseCrashlyticsLogs(username, client);
                        initMixPanelForAnalytics();

                        //sync survey questions in the background
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                syncSurveyQuestions();
                            }
                        }).start();

                        // Called last, after every setting above has been saved.
                        startStoreListActivity();
                    } else {
                        AlertDialog logoutDialog;
                        logoutDialog = new AlertDialog.Builder(MainActivity.this)
                                .setCancelable(true)
                                .setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                                .setMessage(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_invalid_username_or_password))
                                .setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_ok), null)
                                .create();
                        logoutDialog.show();
                        Utils.setDialogueBtnColor(logoutDialog);
                    }
                } else if (response.code() == 400) {
                    try {
                        JSONObject responseBody = new JSONObject(response.errorBody().string());

                        AlertDialog logoutDialog;
                        logoutDialog = new AlertDialog.Builder(MainActivity.this)
                                .setCancelable(true)
                                .setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                                .setMessage(responseBody.get("error_message").toString())
                                .setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_ok), null)
                                .create();
                        logoutDialog.show();
                        Utils.setDialogueBtnColor(logoutDialog);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        AlertDialog errorDialog = new AlertDialog.Builder(MainActivity.this)
                                .setCancelable(true)
                                .setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                                .setMessage(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_invalid_username_or_password))
                                .setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_ok), null)
                                .create();
                        errorDialog.show();
                        Utils.setDialogueBtnColor(errorDialog);
                    }
                } else {
                    AlertDialog logoutDialog;
                    logoutDialog = new AlertDialog.Builder(MainActivity.this)
                            .setCancelable(true)
                            .setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                            .setMessage(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_invalid_username_or_password))
                            .setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_ok), null)
                            .create();
                    logoutDialog.show();
                    Utils.setDialogueBtnColor(logoutDialog);
                }
                mProgressFrame.setVisibility(View.GONE);
            }

            // When onComplete reports no success, the progress overlay is hidden here as well.
            @Override
            protected void onComplete(boolean isSuccess) {
                super.onComplete(isSuccess);
                if (!isSuccess) {
                    mProgressFrame.setVisibility(View.GONE);
                }
            }
        }, ssoAuthToken);
    }


    private void initMixPanelForAnalytics() {
        MixPanelUtils.Companion.initMixPanel();
    }

    /**
     * The timer is cancelled so its onFinish cannot start a second store list after this one.
     */
    private void startStoreListActivity() {
        startActivity(new Intent(this, VisitStoreListKotlinActivity.class));
        timer.cancel();
        finish();
    }

    /**
     * Pushes the current FCM token to the backend; EmptyCallback discards the result.
     */
    private void sendFcmToken() {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnSuccessListener(fcmToken -> ApiWrapper.pushFCMTokenApi(this, fcmToken, new EmptyCallback<>()));
    }

    /**
     * Builds the location request and callback, sets isLoggedIn from the saved token, looks up the
     * views onCreate uses, refills the saved username, client and password, and sets each label
     * and hint through the language lookup.
     */
    private void initialize() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        TextView versionTv = (TextView) findViewById(R.id.version_tv);
        versionTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screen_version) + " 2.14.1");
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(500);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Every location in the batch is checked; the first non-null one seen after login
                // and timeDone hides progress and, unless updateRequired is set, leaves for the
                // store list.
                for (Location location : locationResult.getLocations()) {
                    if (location != null && isLoggedIn && timeDone) {
                        mProgressFrame.setVisibility(View.GONE);
                        if (!updateRequired) {
                            Intent loginIntent = new Intent(MainActivity.this, VisitStoreListKotlinActivity.class);
                            startActivity(loginIntent);
                            timer.cancel();
                            finish();
                        }
                    }
                }
            }
        };

        isLoggedIn = AllavioPreferences.getTokenPref(this) != null;

        mLoginLayout = (LinearLayout) findViewById(R.id.login_layout);
        clientLoginLayout = (RelativeLayout) findViewById(R.id.client_login_layout);
        mMainSplashLayout = (RelativeLayout) findViewById(R.id.main_splash_layout);

        mProgressFrame = (FrameLayout) findViewById(R.id.progress);
        mProgressFrame.setVisibility(View.GONE);

        binding.loginLayout.usernameEt.setText(AllavioPreferences.getUserNamePref(this));
        binding.clientLayout.clientEt.setText(AllavioPreferences.getClientPref(this));

        binding.loginLayout.passwordEt.setText(AllavioPreferences.getPasswordPref(this));

        binding.clientLayout.setBtnText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.login_screen_continue_txt));
        binding.clientLayout.tvLabelClientId.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.login_screen_client_id));
        binding.clientLayout.clientEt.setHint(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.login_screen_client_id));
        binding.loginLayout.tvLabelUsername.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.login_screen_username));
        binding.loginLayout.tvLabelPassword.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.login_screen_password));
        binding.loginLayout.usernameEt.setHint(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.login_screen_username));
        binding.loginLayout.passwordEt.setHint(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.login_screen_password));
        binding.loginLayout.setButtonText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.login_screen_login));
        binding.loginLayout.ssoLayout.doYouWantSsoLoginTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.login_screen_do_you_want_to_login_with_sso));
        binding.loginLayout.ssoLayout.orTextview.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.login_screen_or));
    }


    /**
     * The view is drawn on a hardware layer only while the animation runs; fillAfter keeps the
     * final frame after the layer is dropped.
     */
    public void scaleView(final View v, float startScale, float endScale) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale);
        anim.setFillAfter(true);
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setLayerType(View.LAYER_TYPE_NONE, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(anim);
    }

    /**
     * Slides the view up from 500 pixels below into place over one second. The hardware layer is
     * dropped as soon as the animation starts, and the view is made visible after it begins.
     */
    public void loginAnim(final View v) {
        Animation anim = new TranslateAnimation(0, 0, 500, 0);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                v.setLayerType(View.LAYER_TYPE_NONE, null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(anim);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Requests updates on the first start of a logged-in session only; mRequestingLocationUpdates
     * is cleared on the first pause.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mRequestingLocationUpdates && isLoggedIn) {
            startLocationUpdates();
        }
    }

    /**
     * Returns silently when neither fine nor coarse permission is granted. The null looper
     * delivers callbacks on the calling thread, which here is the main thread, so the callback may
     * touch views.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback,
                null /* Looper */);
    }

    /**
     * Updates are stopped on every pause, so no fix can navigate while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    /**
     * Clearing the flag leaves later restarts to onResume rather than onStart.
     */
    private void stopLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        mRequestingLocationUpdates = false;
    }

    /**
     * Only a 2xx response with a body is stored; the task argument is passed as the literal text
     * "null".
     */
    private void syncSurveyQuestions() {
        ApiWrapper.getSurveyQuestionsFromCloud(this, new InfiCallback<SurveyQuestionsDataFromApi>() {
            @Override
            public void onResponse(Response<SurveyQuestionsDataFromApi> response) {
                if (response.isSuccessful() && response.body() != null) {
                    App.questionnaireRepository
                            .saveQuestionsForTaskInsideStoreJava(response.body().getSurveyData().getSurveyInformation(), "null");
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * SSO login uses the returned user name, an empty password, the client id currently in the
     * field and the provider's auth token; the SSO type is stored first.
     */
    @Override
    public void onSuccess(SSOResponse response) {
        AllavioPreferences.saveSSOType(this, response.getSsoType());
        login(response.getUserName(), "", binding.clientLayout.clientEt.getText().toString().trim(), response.getAuthToken());
    }

    /**
     * Hides the overlay left up by handleSSOClicked. Concatenating with an empty string makes a
     * null message show as the text null.
     */
    @Override
    public void onFailure(String message) {
        mProgressFrame.setVisibility(View.GONE);
        Toast.makeText(MainActivity.this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
