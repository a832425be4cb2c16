/*
 * Broadcast receiver whose onReceive ignores both arguments and returns without doing anything.
 */
package allavio.infiviz.autoarchive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ArchivingListener : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

    }

}
