/*
 * Reports whether the device's developer options setting is on, reading it from the global
 * settings store.
 */
package com.allavio.geofencing.geofencing.security;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;
import android.provider.Settings;

public class DeveloperMode {

    @SuppressWarnings("deprecation")
    public static boolean isDevelopmentSettingsEnabled(Context context){
        UserManager um = (UserManager)context.getSystemService(Context.USER_SERVICE);
        // If the setting is absent, the default is 1 on builds of type eng and 0 otherwise.
        int devSettingEnabled = Settings.Global.getInt( context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, Build.TYPE.equals("eng") ? 1 : 0);
        if((!um.hasUserRestriction(UserManager.DISALLOW_DEBUGGING_FEATURES)) && devSettingEnabled != 0){
            return true;
        }else {
            // Otherwise the setting is read again, so any non-zero stored value still returns
            // true. Only an absent setting depends on the version: it gives false on Android 8.0
            // and later and true below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , 0) != 0;
            } else {
                return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , 1) != 0;
            }
        }
    }

}
