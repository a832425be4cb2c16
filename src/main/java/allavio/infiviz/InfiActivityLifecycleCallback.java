/*
 * Checks device settings each time any activity resumes. It marks the splash screen as visited. It
 * opens the language dialog screen to reload language data when splash was never reached and no
 * translated strings are held. It warns when developer options are on. Unless a preference or a
 * stored token on an entry screen exempts it, it also warns when date and time are not set
 * automatically. Each warning dialog's button opens the matching system settings screen. The
 * dialog is kept in a field so onActivityPaused can dismiss it. The other lifecycle callbacks do
 * nothing.
 */
package allavio.infiviz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.allavio.geofencing.geofencing.security.DeveloperMode;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.languageselection.ui.LanguageDialogTransparentActivity;
import allavio.infiviz.uiUtils.DialogBox;
import allavio.infiviz.utils.StringResourceLanguageUtils;

/**
 * Runs the developer-mode and automatic-time checks whenever any activity resumes. The dialog
 * fields are shared by all activities.
 */
public class InfiActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Latest developer-mode dialog; replaced on each resume where developer options are on, and
     * dismissed and set to null on pause.
     */
    private AlertDialog dialogue;

    /**
     * Holds the most recent time dialog. It is cleared on pause like the field above.
     */
    private AlertDialog timeDialogue;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof SplashActivity) {
            // Set before the check below so that resuming the splash screen itself never starts
            // the language dialog screen.
            App.appInstance.isSplashScreenVisited = true;
        }
        // Both conditions must hold: splash never resumed in this process and the translated
        // string data is empty, e.g. after the process was restarted on an inner screen.
        if (!App.appInstance.isSplashScreenVisited && App.appInstance.getTranslatedStringData().length() <= 0) {
            Intent langActivityIntent = new Intent(App.appInstance, LanguageDialogTransparentActivity.class);
            // The crash-recovery code tells the language dialog screen why it was opened.
            langActivityIntent.putExtra(IntentConstants.ACTION_INTENT_LANGUAGE_DIALOG, IntentConstants.LANGUAGE_SUPPORT_FETCHING_LANGUAGE_DATA_AFTER_CRASH);
            App.appInstance.startActivity(langActivityIntent);
        }

        checkForDeveloperMode(activity);

        // When this preference is set, the time check here is skipped. The developer-mode check
        // above still runs.
        if (AllavioPreferences.getDeviceTimeChange(activity))
            return;

        // Entry screens skip the automatic time check once a token exists
        if (activity instanceof MainActivity || activity instanceof PermissionsActivity || activity instanceof SplashActivity) {
            if (AllavioPreferences.getTokenPref(activity) != null)
                return;
        }

        // Any exception from reading settings or showing the dialog is printed, and the resume
        // goes on without a warning.
        try {
            if (!isTimeAutomatic(activity))
                displayPopUp(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isTimeAutomatic(Context c) {
        // From API 17 the auto-time flag is read from the Global settings table, before that from
        // the System table; a missing value counts as 0, meaning not automatic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return android.provider.Settings.Global.getInt(c.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return android.provider.Settings.System.getInt(c.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 0) == 1;
        }
    }

    private void checkForDeveloperMode(Activity activity) {
        try {
            if (isDeveloperModeEnabled()) {
                displayPopUpToDisableDeveloperMode(activity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static boolean isDeveloperModeEnabled() {
        return DeveloperMode.isDevelopmentSettingsEnabled(App.appInstance);
    }

    private void displayPopUp(Activity activity) {
        // The inflated view becomes the dialog's action item; tapping it opens the system date
        // settings with request code 0, delivered to this activity's onActivityResult.
        View action_item = activity.getLayoutInflater().inflate(R.layout.layout_processing_failed, null);
        timeDialogue = DialogBox.showProcessingFailedDialog(activity, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.infilifecycle_screen_phone_date_inaccurate_warning), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.infilifecycle_screen_setting), action_item, view -> {
            activity.startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 0);
        });

    }

    private void displayPopUpToDisableDeveloperMode(Activity activity) {
        View action_item = activity.getLayoutInflater().inflate(R.layout.layout_developer_mode_dialog, null);
        // Same pattern as displayPopUp, but the button opens developer options with request code
        // 1.
        dialogue = DialogBox.showAlertForDeveloperMode(activity, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.infilifecycle_screen_please_disable_developer_mode_to_use_this_app), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.infilifecycle_screen_setting), action_item, view -> {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 1);
        });

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The dialogs are dismissed on pause so they do not outlive the activity they were shown on.
        if (dialogue != null) {
            dialogue.dismiss();
            dialogue = null;
        }

        if (timeDialogue != null) {
            timeDialogue.dismiss();
            timeDialogue = null;
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
