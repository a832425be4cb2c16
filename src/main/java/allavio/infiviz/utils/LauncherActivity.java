package allavio.infiviz.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import allavio.infiviz.MainActivity;

/**
 * Finds the activity a foreground-service notification opens: the app's launcher activity (the
 * MAIN/LAUNCHER entry of the manifest), so a tap starts the app as its icon does.
 */
public final class LauncherActivity {

    private LauncherActivity() {
    }

    /**
     * The manifest's launcher activity class, or MainActivity when the package has none that can
     * be loaded.
     */
    public static Class<?> getLauncherActivity(Context context) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName component = launchIntent != null ? launchIntent.getComponent() : null;
            if (component != null) {
                return Class.forName(component.getClassName(), false, context.getClassLoader());
            }
        } catch (ClassNotFoundException | RuntimeException e) {
            e.printStackTrace();
        }
        return MainActivity.class;
    }
}
