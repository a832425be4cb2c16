package allavio.infiviz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import allavio.infiviz.languageselection.LanguageUtils;

/**
 * Base of the app's screens. It shows each screen in the language chosen in the app rather than
 * the phone's, rebuilds the screen when new translated strings arrive, and hands the result of the
 * language dialog back to the screen.
 */
public class LanguageBaseActivity extends AppCompatActivity {

    /**
     * Opens LanguageDialogTransparentActivity (LanguageUtils casts the current activity to this
     * class to reach it). Every dialog path ends with RESULT_LANGUAGE_DIALOG_OK; only that result
     * reaches performActionOnLanguageActivityResult, so backing out of the dialog does nothing.
     */
    public final ActivityResultLauncher<Intent> startLanguageTransparentDialogActivityForResult =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == IntentConstants.RESULT_LANGUAGE_DIALOG_OK) {
                    performActionOnLanguageActivityResult();
                }
            });

    /**
     * Receives the broadcast sent after new translated strings were stored on the App (by the
     * language dialog or SyncService).
     */
    private final BroadcastReceiver translatedDataUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (IntentConstants.ACTION_RECREATE_ACTIVITY_FOR_STRING_DATA_UPDATED.equals(intent.getAction())) {
                performActionOnTranslatedDataUpdated();
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // The screen is built from a context carrying the selected app language.
        super.attachBaseContext(LanguageUtils.Companion.updateBaseContextLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter translatedDataUpdatedFilter = new IntentFilter(IntentConstants.ACTION_RECREATE_ACTIVITY_FOR_STRING_DATA_UPDATED);
        // Not exported: only the app's own broadcasts reach it. Unregistered in onDestroy.
        ContextCompat.registerReceiver(this, translatedDataUpdatedReceiver, translatedDataUpdatedFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // A phone language change found when a screen opens is offered once, then remembered, so
        // that isPhoneLanguageChanged stops reporting it.
        if (LanguageUtils.Companion.isPhoneLanguageChanged()) {
            LanguageUtils.Companion.showPhoneLanguageChangeDetected(this);
            LanguageUtils.Companion.updatePhoneLanguageCode();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(translatedDataUpdatedReceiver);
        super.onDestroy();
    }

    /**
     * Applies the selected app language to the configuration of the existing base context, so a
     * following recreate() or resource lookup uses it.
     */
    protected void updateBaseContext() {
        Context baseContext = getBaseContext();
        Configuration configuration = LanguageUtils.Companion.updateExistingBaseContextLocale(baseContext);
        baseContext.getResources().updateConfiguration(configuration, baseContext.getResources().getDisplayMetrics());
    }

    /**
     * From Android 12 the window keeps its layout direction across a language change, so the
     * direction of the current configuration (right-to-left for such languages) is set on the
     * window's root view.
     */
    protected void updateLayoutDirectionForAndroid12Plus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().getDecorView().setLayoutDirection(getResources().getConfiguration().getLayoutDirection());
        }
    }

    /**
     * Called after the translated strings were updated. The screen is rebuilt so every text is read
     * again through StringResourceLanguageUtils.
     */
    protected void performActionOnTranslatedDataUpdated() {
        recreate();
    }

    /**
     * Called when the language dialog returns RESULT_LANGUAGE_DIALOG_OK. Nothing by default.
     */
    protected void performActionOnLanguageActivityResult() {
    }
}
