/*
 * Launches the app the way the system would, then follows each screen the shared harness hands
 * over, checking the permission request on the way and the first main-screen layout at the end.
 * The stub server is started once for the class, before any test runs.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program starts as Android starts it, asks for its permissions and reaches the client-id screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void launcherLeadsToClientIdScreen() throws Exception {
        Activity splash = AppHarness.launchFromManifest();
        assertEquals(SplashActivity.class, splash.getClass());

        Activity permissions = AppHarness.next(30_000);
        assertEquals(PermissionsActivity.class, permissions.getClass());
        // The shadow records the last permission request. Because containsAll is used, other
        // permissions may be asked for too and their order doesn't matter, and the list itself
        // serves as the failure message.
        List<String> asked = List.of(shadowOf(permissions).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.containsAll(List.of(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)));

        Activity main = AppHarness.allowPermissions(permissions);
        // Lets pending work on the main screen run before its views are checked.
        AppHarness.run(4_000);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(View.VISIBLE, main.findViewById(R.id.client_login_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.client_et).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
        assertTrue(AppHarness.texts(main).contains("Continue"));
    }
}
