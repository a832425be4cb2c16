package allavio.infiviz;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import allavio.infiviz.databinding.ActivityPermissionsBinding;
import allavio.infiviz.languageselection.LanguageUtils;

/**
 * Entry screen between the splash and MainActivity. It asks for the runtime permissions that the
 * app's screens only check (location for store visits, the camera for shelf photos, notifications
 * for the sync services), then goes on whatever the answer. It also holds the network check the
 * action screens run before submitting.
 */
public class PermissionsActivity extends AppCompatActivity {

    private final ActivityResultLauncher<String[]> permissionsRequest =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    answers -> LanguageUtils.Companion.moveToNextScreenFromSplash(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityPermissionsBinding.inflate(getLayoutInflater()).getRoot());
        // A recreated screen is still waiting for the answer to the first request.
        if (savedInstanceState == null) {
            permissionsRequest.launch(missingPermissions(this));
        }
    }

    /** The permissions the app uses that are not granted yet; empty when all are. */
    static String[] missingPermissions(Context context) {
        List<String> needed = new ArrayList<>(List.of(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            needed.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        needed.removeIf(permission -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
        return needed.toArray(new String[0]);
    }

    /**
     * True only when the phone has an active, connected network. It says nothing about whether the
     * server can be reached.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
