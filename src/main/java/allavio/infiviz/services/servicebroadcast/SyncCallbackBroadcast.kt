/*
 * Wraps a sync status, message and session id into a broadcast with the sync callback action and
 * sends it through the app-wide LocalBroadcastManager.
 */
package allavio.infiviz.services.servicebroadcast

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import allavio.infiviz.App
import allavio.infiviz.IntentConstants

class SyncCallbackBroadcast {

    companion object {

        fun sendSyncCallbackBroadcast(status: String, message: String,sessionId : String) {
            val intent = Intent(IntentConstants.SYNC_CALLBACK_BROADCAST).apply {
                putExtra("status", status)
                putExtra("message", message)
                putExtra("session_id", sessionId)
            }
            // Only receivers in this process that are registered for this action get it, and they
            // read the extras under the keys status, message and session_id.
            LocalBroadcastManager.getInstance(App.appInstance).sendBroadcast(intent)
        }

    }

}
