/*
 * Builds a WorkManager constraint that requires a connected network, but only when the
 * app-processing preference is set.
 */
package allavio.infiviz.workmanager;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;

import allavio.infiviz.SharedPreferences.AllavioPreferences;

public class WorkHelpers {

    public static void updateLocalDb(Context context){
        // Returns without building anything unless the app-processing preference is true.
        if(!AllavioPreferences.getIsAppProcessingPref(context)){
            return;
        }

        Constraints localDbConstraint = new Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

    }
}
