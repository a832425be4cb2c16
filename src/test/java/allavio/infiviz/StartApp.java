package allavio.infiviz;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-in server, launches the launcher activity through
 * the manifest, follows the app to its first screen, prints the texts it shows and saves a
 * screenshot under target/screenshots/, on a phone-sized screen. Run by -Dtest=StartApp only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void start() throws Exception {
        Activity splash = AppHarness.launchFromManifest();
        System.out.println("Launcher: " + splash.getClass().getName());
        Activity screen = AppHarness.next(30_000);
        if (screen instanceof PermissionsActivity) {
            System.out.println("Permissions screen: all allowed");
            screen = AppHarness.allowPermissions(screen);
        }
        AppHarness.run(4_000);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppHarness.texts(screen)) {
            System.out.println("  | " + text);
        }
        System.out.println("Screenshot: " + AppHarness.screenshot(screen, "start").getAbsolutePath());
    }
}
