package allavio.infiviz.starttour.createSession.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the fragment on every broadcast it receives; the intent's action and extras are
 * ignored.
 */
class SummaryFragment$1 extends BroadcastReceiver
{
    final /* synthetic */ SummaryFragment this$0;
    
     SummaryFragment$1(final SummaryFragment this$0) {
        this.this$0 = this$0;
    }
    
    public void onReceive(final Context context, final Intent intent) {
        this.this$0.refresh();
    }
}
