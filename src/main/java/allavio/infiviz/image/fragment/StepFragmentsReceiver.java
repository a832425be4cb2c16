/*
 * Listens for fetch-result broadcasts and refreshes the owning StepFragments only when the
 * broadcast carries that screen's session id.
 */
package allavio.infiviz.image.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StepFragmentsReceiver extends BroadcastReceiver {
    final StepFragments stepFragments;

    StepFragmentsReceiver(final StepFragments stepFragments) {
        super();
        this.stepFragments = stepFragments;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long sessionIdFromBroadcast = intent.getLongExtra("session_id", -1L);
        // The status is stored even when the broadcast belongs to another session, and a missing
        // extra reads as -1.
        this.stepFragments.fetchApiStatus = intent.getIntExtra("FETCH_RESULT_STATUS", -1);
        if (sessionIdFromBroadcast != this.stepFragments.sessionId) {
            return;
        }
        this.stepFragments.updateUi();
    }
}
