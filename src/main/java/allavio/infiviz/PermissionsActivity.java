package allavio.infiviz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry screen grouped with SplashActivity and MainActivity by InfiActivityLifecycleCallback. It
 * also holds the network check the action screens run before submitting.
 */
public class PermissionsActivity extends AppCompatActivity {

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
