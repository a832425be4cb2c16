/*
 * Gives the whole process access to feature flags. initConfig must run before getConfig, which
 * returns null until then, and each call replaces the instance. The guidelines, orientation and
 * overlay flags are read from AllavioPreferences on every call, while directions are always on and
 * real-time actions always off.
 */
package allavio.infiviz.configs;

import android.content.Context;

import allavio.infiviz.SharedPreferences.AllavioPreferences;

public class InfiConfig {
    private final Context context;

    private InfiConfig(Context context) {
        this.context = context;
    }

    private static InfiConfig defaultInstance;

    public static void initConfig(Context context) {
        defaultInstance = new InfiConfig(context);
    }

    public static InfiConfig getConfig() {
        return defaultInstance;
    }

    public boolean isGuidelinesEnabled() {
        return AllavioPreferences.isGuidelinesEnabled(context);
    }

    public boolean getOrientationTempPref() {
        return AllavioPreferences.getOrientationChangeTempPref(context);
    }

    public boolean isOverlayEnabled() {
        return AllavioPreferences.isOverlayEnabled();
    }

    public boolean isDirectionsEnabled() {
        return true;
    }

    public boolean isRealTimeActionsEnabled() {
        return false;
    }

}
