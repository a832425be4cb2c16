/*
 * Decides whether there is enough free storage to keep capturing by comparing free space with the
 * user's minimum-threshold preference. When storage is low, it either blocks with an alert or
 * starts the auto-archival service and reports that archiving is in progress.
 */
package allavio.infiviz.autoarchive.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.allavio.archivalmodule.storageinfo.utils.StorageHealthCheck;

import allavio.infiviz.App;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.autoarchive.StorageAlertDialog;
import allavio.infiviz.services.AutoArchivalService;

public class StorageInfo {

    public static boolean checkIfAvailableStorage(Activity cxt) {
        // Once archiving has been triggered from this path and the service has stopped, storage
        // that is still low gets a blocking alert instead of another service start.
        if (App.isArchivalDoneFromCameraScreen && StorageHealthCheck.Companion.ifStorageLow(AllavioPreferences.getMinThresholdSpace(App.appInstance)) && !App.isMyServiceRunning(AutoArchivalService.class)) {
            String msg = cxt.getString(R.string.mem_module_critical_memory);
            StorageAlertDialog.Companion.show(cxt, msg);
            return false;
        } else if (StorageHealthCheck.Companion.ifStorageLow(AllavioPreferences.getMinThresholdSpace(App.appInstance))) {
            if (!App.isMyServiceRunning(AutoArchivalService.class) && AllavioPreferences.isUserLoggedIn(App.appInstance)) {
                Intent archivalIntent = new Intent(App.appInstance, AutoArchivalService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    cxt.startForegroundService(archivalIntent);
                } else {
                    cxt.startService(archivalIntent);
                }
                // Records that archiving was triggered here, so the next low-storage check after
                // the service stops takes the alert branch.
                App.isArchivalDoneFromCameraScreen = true;
            }
            Toast.makeText(cxt, cxt.getString( R.string.archiving_in_progress_msg), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
