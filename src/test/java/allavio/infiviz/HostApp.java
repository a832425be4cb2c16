package allavio.infiviz;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowStatFs;

import allavio.infiviz.services.UploadSessionService;

/**
 * Host side of the tests: the manifest's App, started as Android starts it. Android creates the
 * manifest's content providers (here Firebase's FirebaseInitProvider) before Application.onCreate;
 * Robolectric does not (robolectric#8461), so this does that step and then runs App.onCreate. It
 * also names the VM as Android's, which is what the app's libraries look at to pick their platform.
 */
public class HostApp extends App {
    /** An exception that escaped to a thread's top (the app crashed); the harness fails the test with it. */
    static volatile Throwable crash;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        // The app's Retrofit calls deliver their callbacks on the main thread on Android (Retrofit
        // and OkHttp tell Android by this VM name); under the JVM they would arrive on OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
        // The phone's clock shows today. Robolectric's Android clock starts near 1970, so Android's
        // own date helpers (DateUtils.isToday) would take today's sessions for old ones.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // On a phone a crash ends the app. Here a crash of the main thread is kept for the test to
        // fail with; one on another thread (possibly left over from an earlier test's app) is
        // printed. Set before Crashlytics chains its own handler to it: without one, Crashlytics
        // would end the whole test JVM.
        crash = null;
        Thread main = Looper.getMainLooper().getThread();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread == main) {
                crash = e;
            } else {
                e.printStackTrace();
            }
        });
        // The phone's cameras, a back and a front one (Robolectric's camera service has none, and
        // CameraX ends the app when a screen binds a camera that is not there). They report no
        // stream configurations, so CameraX finds them unusable and the app's camera-failed path
        // runs, where demo photos stand in for captures.
        CameraManager cameras = (CameraManager) getSystemService(CAMERA_SERVICE);
        int[] lenses = {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT};
        for (int id = 0; id < lenses.length; id++) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, lenses[id]);
            shadowOf(cameras).addCamera(String.valueOf(id), camera);
        }
        // UploadSessionService's onBind gives no binder: Android then never calls the binding's
        // onServiceConnected, while Robolectric would call it with null.
        shadowOf(this).declareComponentUnbindable(new ComponentName(this, UploadSessionService.class));
        // A phone's defaults (Robolectric's settings start empty): date and time set automatically,
        // and the device's ANDROID_ID, which the app sends with its FCM token.
        Settings.Global.putInt(getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c1d2e3a4b6c7d");
        // The phone's storage: 32 GB with 8 GB free (Robolectric's reports none, which the app
        // takes for a full phone).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_388_608, 2_097_152, 2_097_152);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name))
                            .create(provider);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
