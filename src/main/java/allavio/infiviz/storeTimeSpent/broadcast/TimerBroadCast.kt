/*
 * Sends broadcasts asking a listener to start or stop timing a store. Both helpers build an Intent
 * with the TIMER_BROADCAST action, attach the store id and a TIMER_START or TIMER_STOP flag under
 * the Constant keys, and send it through the given Context.
 */
package allavio.infiviz.storeTimeSpent.broadcast

import android.content.Context
import android.content.Intent
import allavio.infiviz.storeTimeSpent.data.Constant

class TimerBroadCast {

    companion object {
        fun startTimerBroadCast(context: Context, storeId: String) {
            val intent = Intent(Constant.TIMER_BROADCAST).apply {
                putExtra(Constant.STORE_ID, storeId)
                putExtra(Constant.TIMER_BEHAVIOUR, Constant.TIMER_START)
            }
            context.sendBroadcast(intent)
        }

        fun stopTimerBroadCast(context: Context, storeId: String) {
            val intent = Intent(Constant.TIMER_BROADCAST).apply {
                putExtra(Constant.STORE_ID, storeId)
                putExtra(Constant.TIMER_BEHAVIOUR, Constant.TIMER_STOP)
            }
            context.sendBroadcast(intent)
        }
    }
}
