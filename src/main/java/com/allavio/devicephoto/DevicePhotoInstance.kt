/*
 * Sets up the device photo module and starts its picker screen. initDevicePhotosModule saves the
 * base URL and token to preferences and opens the Room database. startImagePickerForResult stores
 * the given session in a shared companion field. It then sends DevicePhotosActivity the session,
 * launcher session, cloud-or-device choice and evidence flag as intent extras, through a launcher
 * the caller registered.
 */
package com.allavio.devicephoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.allavio.devicephoto.constants.Constant
import com.allavio.devicephoto.data.db.Database
import com.allavio.devicephoto.data.preference.DevicePhotosPreference
import com.allavio.devicephoto.models.Session
import com.allavio.devicephoto.ui.DevicePhotosActivity
import java.io.Serializable

class DevicePhotoInstance {

    companion object {

        /**
         * Set only by startImagePickerForResult, so reading it before the first launch throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var session: Session

        fun initDevicePhotosModule(
            context: Context,
            baseUrl: String,
            token: String
        ) {
            DevicePhotosPreference.saveBaseUrlPref(context, baseUrl)
            DevicePhotosPreference.saveTokenPref(context, token)

            initDatabase(context)
        }

        private fun initDatabase(context: Context) {
            // The returned instance is discarded; the call only makes sure the singleton is built.
            Database.getDatabase(context)
        }

        fun startImagePickerForResult(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            session: Session,
            launcherSession: String,
            cloudOrDevice: String,
            isEvidence: Boolean
        ) {
            this.session = session
            val intent = Intent(activity, DevicePhotosActivity::class.java).putExtra(
                Constant.LAUNCHER_SESSION,
                launcherSession
            ).putExtra(
                Constant.CLOUD_OR_DEVICE,
                cloudOrDevice
            ).putExtra(
                Constant.SESSION,
                session as Serializable
            ).putExtra(
                Constant.IS_EVIDENCE,
                isEvidence
            )
            // The picked result comes back through the callback registered with this launcher, not
            // to this class.
            launcher.launch(intent)
        }
    }

}
